package com.weldedex.yaylahaber.parse;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

/**
 * A news feed: the items of one category, search or split, in feed order.
 */
public class RSSFeed implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<RSSItem> _itemlist = new Vector<RSSItem>(0);
	private int _itemcount = 0;

	public void addItem(RSSItem item) {
		_itemlist.add(item);
		_itemcount++;
	}

	public RSSItem getItem(int location) {
		return _itemlist.get(location);
	}

	public int getItemCount() {
		return _itemcount;
	}
}
