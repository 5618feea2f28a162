/*
 * Serializable holder for seven strings, all null until set. The setters are package-private, so
 * only classes in this package can fill an item. Every getter is public, for readers elsewhere.
 */
package com.weldedex.yaylahaber.parse;

import java.io.Serializable;

public class YazarlarItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * None of these is final, so an item can be refilled through its setters from within the
	 * package.
	 */
	private String _isim = null, _resim = null, _baslik = null, _detay = null,
			_tarih = null, _link = null, _email = null;

	void setIsim(String isim) {
		this._isim = isim;
	}

	void setResim(String resim) {
		this._resim = resim;
	}

	void setBaslik(String baslik) {
		this._baslik = baslik;
	}

	void setDetay(String detay) {
		this._detay = detay;
	}

	void setTarih(String tarih) {
		this._tarih = tarih;
	}

	void setLink(String link) {
		this._link = link;
	}

	void setEmail(String email) {
		this._email = email;
	}

	public String getIsim() {
		return _isim;
	}

	public String getResim() {
		return _resim;
	}

	public String getBaslik() {
		return _baslik;
	}

	public String getDetay() {
		return _detay;
	}

	public String getLink() {
		return _link;
	}

	public String getTarih() {
		return _tarih;
	}

	public String getEmail() {
		return _email;
	}

}
