/*
 * Handles the exit button of KategoriAc's load-failure dialog by finishing the screen that the
 * task belongs to.
 */
package com.weldedex.yaylahaber;

import android.content.DialogInterface;

class KategoriAcCikis implements DialogInterface.OnClickListener {
	   final KategoriAc gorev;
	
	KategoriAcCikis (KategoriAc ac)
	{
		gorev=ac;
	}
	     public void onClick(DialogInterface dialog, int id) 
	     {
	    	 gorev.activity.finish();
	     }
	 }
