/*
 * Handles the retry button of KategoriAc's failure dialog by running a new KategoriAc for the same
 * link and position, since an AsyncTask instance runs once.
 */
package com.weldedex.yaylahaber;

import android.content.DialogInterface;

class KategoriAcYenile implements DialogInterface.OnClickListener {
	
	   final KategoriAc gorev;
	   private final String link;
	   private final int position;
	
	KategoriAcYenile (KategoriAc ac, String link, int position)
	{
		gorev=ac;
		this.link=link;
		this.position=position;
	}
	     public void onClick(DialogInterface dialog, int id) 
	     {
	    	 new KategoriAc(gorev.activity, link, position).execute();
	     }
	 }
