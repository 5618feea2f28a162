/*
 * Serializable holder for three strings, _baslik, _link and _fotograf, each null until its public
 * setter is called.
 */
package com.weldedex.yaylahaber.parse;

import java.io.Serializable;

public class VideoItem implements Serializable{
	
	/**
	 * Fixed at 1 so serialized instances stay readable while the field set stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String _baslik = null, _link = null, _fotograf = null;
    
    public VideoItem (){ 
    }  
    
    public String getBaslik() {
        return _baslik;
    }
    
    public void setBaslik(String Baslik) {
        this._baslik = Baslik;                
    }
    
    public String getLink() {
        return _link;
    }
    
    public void setLink(String Link) {
        this._link = Link;                
    }
    
    public String getFotograf() {
        return _fotograf;
    }
    
    public void setFotograf(String Fotograf) {
        this._fotograf = Fotograf;                
    }  
    
}
