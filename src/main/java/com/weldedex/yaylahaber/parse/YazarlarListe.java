/*
 * Serializable, Vector-backed list of YazarlarItem that supports append, removal and clearing,
 * with a separate count field that getItemCount returns.
 */
package com.weldedex.yaylahaber.parse;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

public class YazarlarListe implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<YazarlarItem> _itemlist = new Vector<YazarlarItem>(0);
	private int _itemcount = 0;

	public void addItem(YazarlarItem item) {
		_itemlist.add(item);
		_itemcount++;
	}

	public void itemSil(YazarlarItem item) {
		_itemlist.remove(item);
		_itemcount--;
	}

	public YazarlarItem getItem(int location) {
		return _itemlist.get(location);
	}

	public int getItemCount() {
		return _itemcount;
	}

	/**
	 * Clears the list and zeroes the count in one step, so getItemCount reads 0 afterwards.
	 */
	public void Clear() {
		_itemlist.clear();
		_itemcount = 0;
	}

}
