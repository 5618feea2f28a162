/*
 * Append-only Serializable list of GaleriFotograflarItem backed by a raw Vector. Items are added
 * with addItem and read back by index with a cast.
 */
package com.weldedex.yaylahaber.parse;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

public class GaleriFotograflarListe implements Serializable{
	
public GaleriFotograflarListe (){    
    
}

private static final long serialVersionUID = 1L;

private List _itemlist = new Vector(0);
    /**
     * Raised by one in addItem right after each add, so it matches the list size; getItemCount
     * returns it.
     */
    private int _itemcount = 0;
    
    public void addItem(GaleriFotograflarItem item) {
        _itemlist.add(item);
        _itemcount++;
    }
    
    public GaleriFotograflarItem getItem(int location) {
        return (GaleriFotograflarItem)_itemlist.get(location);
    }
    
    public int getItemCount() {
        return _itemcount;
    }

}
