package com.weldedex.yaylahaber.parse;

import java.io.Serializable;

/**
 * One news item. yorum, galeri and descFotolar are the addresses of its comment, gallery and
 * text-photo feeds. video is "" when the item has no video. Setters are package-private, so only
 * the parse package fills an item.
 */
public class RSSItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String _title = null, _description = null, _date = null, _image = null,
			_link = null, _haberId = null, _yorum = null, _video = "", _galeri = null,
			_descFotolar = null;

	void setTitle(String title) {
		this._title = title;
	}

	void setDescription(String description) {
		this._description = description;
	}

	void setDate(String date) {
		this._date = date;
	}

	void setImage(String image) {
		this._image = image;
	}

	void setLink(String link) {
		this._link = link;
	}

	void setHaberId(String haberId) {
		this._haberId = haberId;
	}

	void setYorum(String yorum) {
		this._yorum = yorum;
	}

	void setVideo(String video) {
		this._video = video;
	}

	void setGaleri(String galeri) {
		this._galeri = galeri;
	}

	void setDescFotolar(String descFotolar) {
		this._descFotolar = descFotolar;
	}

	public String getTitle() {
		return _title;
	}

	public String getDescription() {
		return _description;
	}

	public String getDate() {
		return _date;
	}

	public String getImage() {
		return _image;
	}

	public String getLink() {
		return _link;
	}

	public String getHaberId() {
		return _haberId;
	}

	public String getYorum() {
		return _yorum;
	}

	public String getVideo() {
		return _video;
	}

	public String getGaleri() {
		return _galeri;
	}

	public String getDescFotolar() {
		return _descFotolar;
	}
}
