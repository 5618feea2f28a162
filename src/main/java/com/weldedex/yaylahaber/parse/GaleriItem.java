/*
 * Serializable holder for three strings, _baslik, _kapakfoto and _albumrss. Each has a getter and
 * setter pair and is null until set.
 */
package com.weldedex.yaylahaber.parse;

import java.io.Serializable;

public class GaleriItem implements Serializable{
	
    /**
     * Kept at 1 so instances serialized earlier still deserialize while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
	
	private String _baslik = null, _kapakfoto = null, _albumrss = null;
    
    public GaleriItem (){    			    
        
    }    
    
    public String getBaslik() {
        return _baslik;
    }
    
    public void setBaslik(String baslik) {
        this._baslik = baslik; 
    }
    
    public String getKapakFoto() {
        return _kapakfoto;
    }
    
    public void setKapakFoto(String kapakfoto) {
        this._kapakfoto = kapakfoto; 
    }
    
    public String getAlbumRss() {
        return _albumrss;
    }
    
    public void setAlbumRss(String albumrss) {
        this._albumrss = albumrss; 
    }

}
