/*
 * Serializable holder for two strings, _baslik and _rssLink, and an int _icon, each with a getter
 * and setter.
 */
package com.weldedex.yaylahaber.parse;

import java.io.Serializable;

public class KategoriItem implements Serializable{
	
	private static final long serialVersionUID = 1L;

	private String _baslik = null, _rssLink = null;
    /**
     * Unlike the strings, this field defaults to 0 rather than null until setIcon is called.
     */
    private int _icon;
    
    public KategoriItem (){    
        
    }  
    
    public String getBaslik() {
        return _baslik;
    }
    
    public void setBaslik(String Baslik) {
        this._baslik = Baslik;                
    }
    
    public int getIcon() {
        return _icon;
    }
    
    public void setIcon(int icon) {
        this._icon = icon;                
    }
    
    public String getRssLink() {
        return _rssLink;
    }
    
    public void setRssLink(String RssLink) {
        this._rssLink = RssLink;                
    }
    
}
