/*
 * Serializable holder whose _foto string is read and written through getFoto and setFoto; it
 * starts null.
 */
package com.weldedex.yaylahaber.parse;

import java.io.Serializable;

public class HaberGaleriItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String _foto = null, _kucukFoto = null;

	public String getFoto() {
		return _foto;
	}

	public void setFoto(String foto) {
		this._foto = foto;
	}
}
