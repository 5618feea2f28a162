/*
 * Serializable, append-only list of YorumItem. Yorumlar receives it as an intent extra and reads
 * it through getItemCount and getItem.
 */
package com.weldedex.yaylahaber.parse;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

public class YorumListe implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<YorumItem> _itemlist = new Vector<YorumItem>(0);
	private int _itemcount = 0;

	/**
	 * Package-private, so lists are built inside this package.
	 */
	void addItem(YorumItem item) {
		_itemlist.add(item);
		_itemcount++;
	}

	public YorumItem getItem(int location) {
		return _itemlist.get(location);
	}

	public int getItemCount() {
		return _itemcount;
	}
}
