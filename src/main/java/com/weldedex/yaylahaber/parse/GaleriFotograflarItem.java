/*
 * Serializable holder for two strings, _fotograf and _kategori_id, each null until its setter is
 * called.
 */
package com.weldedex.yaylahaber.parse;

import java.io.Serializable;

public class GaleriFotograflarItem implements Serializable{	
	
public GaleriFotograflarItem (){    			    
    
} 

/**
 * Fixed at 1 so serialized copies stay readable while the fields keep a compatible shape.
 */
private static final long serialVersionUID = 1L;

private String _fotograf = null, _kategori_id = null;

public String getFotograf() {
	return _fotograf;
}

public void setFotograf(String fotograf) {
	this._fotograf = fotograf;
}

public String getKategoriId() {
	return _kategori_id;
}

public void setKategoriId(String kategori_id) {
	this._kategori_id = kategori_id;
}

}
