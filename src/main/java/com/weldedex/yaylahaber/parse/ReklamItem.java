/*
 * Serializable pair of strings, _resim and _link. The setters are package-private, so only this
 * package fills them, while the getters are public.
 */
package com.weldedex.yaylahaber.parse;

import java.io.Serializable;

//reklam Class 

public class ReklamItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String _resim = null;
	private String _link = null;

	void setResim(String resim) {
		this._resim = resim;
	}

	void setLink(String link) {
		this._link = link;
	}

	public String getResim() {
		return _resim;
	}

	public String getLink() {
		return _link;
	}
}
