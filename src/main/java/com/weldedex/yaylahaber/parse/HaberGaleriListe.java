/*
 * Serializable, Vector-backed list of HaberGaleriItem that only grows; its count field is raised
 * with each add.
 */
package com.weldedex.yaylahaber.parse;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

public class HaberGaleriListe implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<HaberGaleriItem> _itemlist = new Vector<HaberGaleriItem>(0);
	private int _itemcount = 0;

	/**
	 * Package-private, so only classes in this package can fill the list.
	 */
	void addItem(HaberGaleriItem item) {
		_itemlist.add(item);
		_itemcount++;
	}

	public HaberGaleriItem getItem(int location) {
		return _itemlist.get(location);
	}

	public int getItemCount() {
		return _itemcount;
	}
}
