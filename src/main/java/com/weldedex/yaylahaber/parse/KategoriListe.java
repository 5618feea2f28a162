/*
 * Append-only Serializable list of KategoriItem on a raw Vector, cast back to KategoriItem on
 * read.
 */
package com.weldedex.yaylahaber.parse;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

public class KategoriListe implements Serializable{
	
	private static final long serialVersionUID = 1L;

	private List _itemlist = new Vector(0);
	/**
	 * Raised with each addItem, so it stays equal to the list size.
	 */
	private int _itemcount = 0;

	public void addItem(KategoriItem item) {
		_itemlist.add(item);
		_itemcount++;
	}

	public KategoriItem getItem(int location) {
		return (KategoriItem) _itemlist.get(location);
	}

	public int getItemCount() {
		return _itemcount;
	}

}
