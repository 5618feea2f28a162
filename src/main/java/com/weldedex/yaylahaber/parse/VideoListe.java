/*
 * Append-only Serializable list of VideoItem on a raw Vector. addItem raises the count that
 * getItemCount returns, and getItem casts by index.
 */
package com.weldedex.yaylahaber.parse;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

public class VideoListe implements Serializable{
	
	private static final long serialVersionUID = 1L;

	private List _itemlist = new Vector(0);
	private int _itemcount = 0;

	public void addItem(VideoItem item) {
		_itemlist.add(item);
		_itemcount++;
	}

	public VideoItem getItem(int location) {
		return (VideoItem) _itemlist.get(location);
	}

	public int getItemCount() {
		return _itemcount;
	}

}
