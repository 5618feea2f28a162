/*
 * Append-only Serializable list of GaleriItem on a Vector, with a counter that addItem keeps equal
 * to the list size.
 */
package com.weldedex.yaylahaber.parse;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

public class GaleriListe implements Serializable{
	
	private static final long serialVersionUID = 1L;

	public GaleriListe() {

	}

	private List<GaleriItem> _itemlist = new Vector<GaleriItem>(0);
	private int _itemcount = 0;

	public void addItem(GaleriItem item) {
		_itemlist.add(item);
		_itemcount++;
	}

	/**
	 * An index outside 0 to getItemCount() - 1 makes Vector.get throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public GaleriItem getItem(int location) {
		return _itemlist.get(location);
	}

	public int getItemCount() {
		return _itemcount;
	}

}
