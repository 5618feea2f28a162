/*
 * Serializable record of one comment, holding the _adsoyad, _tarih, _yorum and _haberlink strings.
 * Yorumlar shows the first three in a row and puts all but the date into the complaint mail.
 */
package com.weldedex.yaylahaber.parse;

import java.io.Serializable;

public class YorumItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * All four fields stay null until set, so readers may receive null from any getter.
	 */
	private String _adsoyad = null;
	private String _tarih = null;
	private String _yorum = null;
	private String _haberlink = null;

	public String getAdSoyad() {
		return _adsoyad;
	}

	public void setAdSoyad(String AdSoyad) {
		this._adsoyad = AdSoyad;
	}

	public String getTarih() {
		return _tarih;
	}

	public void setTarih(String Tarih) {
		this._tarih = Tarih;
	}

	public String getYorum() {
		return _yorum;
	}

	public void setYorum(String Yorum) {
		this._yorum = Yorum;
	}

	public String getHaberLink() {
		return _haberlink;
	}

	public void setHaberLink(String HaberLink) {
		this._haberlink = HaberLink;
	}

}
