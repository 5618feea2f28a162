/*
 * Serializable, Vector-backed list of ReklamItem. Items can be appended, removed or cleared, and a
 * separate count field is returned by getItemCount.
 */
package com.weldedex.yaylahaber.parse;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

public class ReklamListe implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<ReklamItem> _itemlist = new Vector<ReklamItem>(0);
	private int _itemcount = 0;

	public void addItem(ReklamItem item) {
		_itemlist.add(item);
		_itemcount++;
	}

	public void itemSil(ReklamItem item) {
		_itemlist.remove(item);
		_itemcount--;
	}

	public ReklamItem getItem(int location) {
		return _itemlist.get(location);
	}

	public int getItemCount() {
		return _itemcount;
	}

	/**
	 * Empties the list and sets the count to 0 together, so both are back at zero.
	 */
	public void Clear() {
		_itemlist.clear();
		_itemcount = 0;
	}
}
