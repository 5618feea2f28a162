/*
 * Loads a chosen category's feed in the background and hands it to the next screen. KategoriAc
 * shows a progress dialog, parses the link into the calling ListeKategori's feed2, then, back on
 * the main thread, splits the items into headlines (manset_feed2) and list items (liste_feed2). It
 * then finishes the calling screen and starts the next one, with the feeds, menu and ad data as
 * extras. A missing or empty feed instead shows a dialog whose buttons go to KategoriAcCikis and
 * KategoriAcYenile. An AsyncTask instance can execute only once, so a retry builds a new task.
 */
package com.weldedex.yaylahaber;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.weldedex.yaylahaber.parse.DOMAyristirici;

class KategoriAc extends AsyncTask<Void, Void, Void>
 {
	 
	/**
	 * Built in the constructor with the activity as context; dismissed before the next screen
	 * starts or before the error dialog appears.
	 */
	final ProgressDialog progress;
	private final String link;
	/**
	 * Index into activity.kategoriListe; that entry's title picks the split size and becomes the
	 * next screen's title.
	 */
	private final int position;
	/**
	 * The screen that started the task; it holds the feeds this task fills and is finished once
	 * the next screen starts. KategoriAcCikis and KategoriAcYenile reach it through this field.
	 */
	final   ListeKategori activity;
	
	
	KategoriAc(ListeKategori kategori, String link, int position)  
	{
		activity=kategori;
		this.link=link;
		this.position=position;
		progress = new ProgressDialog(activity);
	}
	
	

	/**
	 * Runs on the main thread before doInBackground, so the dialog is up for the whole parse.
	 */
	@Override
	protected void onPreExecute() 
	{					    		
		progress.setMessage("Kategori yükleniyor...");
		progress.setTitle(activity.getResources().getString(R.string.app_name));
		progress.show();
	}
	

	/**
	 * Runs off the main thread, so it only writes feed2 and touches no views; onPostExecute reads
	 * feed2 after this returns.
	 */
	@Override
	protected Void doInBackground(Void... params) {

		try 
		{
			DOMAyristirici myParser = new DOMAyristirici();
			// If parsing throws, feed2 keeps whatever it held before, and null shows the retry dialog.
			activity.feed2 = myParser.xmlParcala(link);					
		} catch (Exception e) {
		
			// Appending "" turns a null exception message into the text "null", so the log call
			// always gets a string.
			Log.d("Hata", e.getMessage()+"");
		}
		return null;
	}
			
	@SuppressWarnings("deprecation")
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		
		
		// An empty feed is treated the same as a null one and shows the retry dialog.
		if (activity.feed2!=null && activity.feed2.getItemCount()!=0)
		{			
			// Every category other than the one titled exactly "Anasayfa" reopens this list screen
			// with 5 headlines; "Anasayfa" goes to Liste with 10. The comparison is
			// case-sensitive.
			if(!activity.kategoriListe.getItem(position).getBaslik().equals("Anasayfa"))
			{
										
				// For example, 8 items give headlines 0 to 4 and list items 5 to 7. With 5 or
				// fewer, both names point at the same feed object, so the pager and the list show
				// the same items.
				if(activity.feed2.getItemCount()>5)
				{
					for(int i=0;i<5;i++)
					{
						activity.manset_feed2.addItem(activity.feed2.getItem(i));        					
					}
					for(int i=0;i<activity.feed2.getItemCount();i++)
					{
						if(i>4)
						{
							activity.liste_feed2.addItem(activity.feed2.getItem(i));
						}       					        				
					}
				}
				else
				{
					activity.manset_feed2 = activity.feed2;
					activity.liste_feed2 = activity.feed2;
				}
				
				try 
				{
						
		    		// Reuses the intent that launched this screen, so the same screen opens again.
		    		// putExtras and putExtra overwrite the keys the old category left, and these
		    		// are the keys ListeKategori.onCreate reads.
		    		Intent i = activity.getIntent();
		    		Bundle b = new Bundle();
		    		b.putSerializable("feed", activity.feed2);
		    		b.putSerializable("liste_feed", activity.liste_feed2);
		    		b.putSerializable("manset_feed", activity.manset_feed2);
		    		b.putSerializable("kategoriListe", activity.kategoriListe);
		    		b.putSerializable("reklamListe", activity.reklamListe);
		    		i.putExtra("reklam_random", activity.reklam_random);
		    		i.putExtras(b);
		    		i.putExtra("link", link);
		    		i.putExtra("baslik", activity.kategoriListe.getItem(position).getBaslik());
		    		// Dismissed before the activity finishes, since the dialog belongs to that
		    		// activity's window.
		    		progress.dismiss();
		    		activity.finish();
		    		// ActivityOptions.makeCustomAnimation exists only from API 16 (JELLY_BEAN);
		    		// older devices start the screen without the fade.
		    		if(Build.VERSION.SDK_INT >=android.os.Build.VERSION_CODES.JELLY_BEAN)
					{
		    			Bundle bndlanimation = 
								 ActivityOptions.makeCustomAnimation(activity.getApplicationContext(), R.anim.fade_in,R.anim.fade_out).toBundle();
				    			activity.startActivity(i, bndlanimation);
					}
					else
					{
						activity.startActivity(i);
					}
		    				    		
				}  
	    		catch (Exception e) 
	    		{
					Log.d("Hata", e.getMessage()+"");
				}				
	             
			}
			
			else
			{
			
				// Here the cut is at 10: for example, 14 items give headlines 0 to 9 and list
				// items 10 to 13.
				if(activity.feed2.getItemCount()>10)
				{
					for(int i=0;i<10;i++)
					{
						activity.manset_feed2.addItem(activity.feed2.getItem(i));        					
					}
					for(int i=0;i<activity.feed2.getItemCount();i++)
					{
						if(i>9)
						{
							activity.liste_feed2.addItem(activity.feed2.getItem(i));
						}       					        				
					}
				}
				else
				{
					activity.manset_feed2 = activity.feed2;
					activity.liste_feed2 = activity.feed2;
				}
				
				try 
				{
						
		    		// The target is named explicitly here, with the same set of extras as the
		    		// other branch.
		    		Intent i = new Intent(activity, Liste.class);
		    		Bundle b = new Bundle();
		    		b.putSerializable("feed", activity.feed2);
		    		b.putSerializable("liste_feed", activity.liste_feed2);
		    		b.putSerializable("manset_feed", activity.manset_feed2);
		    		b.putSerializable("kategoriListe", activity.kategoriListe);
		    		b.putSerializable("reklamListe", activity.reklamListe);
		    		i.putExtra("reklam_random", activity.reklam_random);
		    		i.putExtras(b);
		    		i.putExtra("link", link);
		    		i.putExtra("baslik", activity.kategoriListe.getItem(position).getBaslik());
		    		progress.dismiss();
		    		activity.finish();
		    		if(Build.VERSION.SDK_INT >=android.os.Build.VERSION_CODES.JELLY_BEAN)
					{
		    			Bundle bndlanimation = 
								 ActivityOptions.makeCustomAnimation(activity.getApplicationContext(), R.anim.fade_in,R.anim.fade_out).toBundle();
				    			activity.startActivity(i, bndlanimation);
					}
					else
					{
						activity.startActivity(i);
					}
		    	    		
				}  
		    	catch (Exception e) 
		    	{
		    		Log.d("Hata", e.getMessage()+"");
				}
					
			}	    	    		
		}
		else
		{				
			progress.dismiss();
			// Not cancelable, so the user must pick exit or retry; retry reuses this task's link
			// and position.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage("Lütfen internet bağlantınızı kontrol edin.")
			.setTitle(activity.getResources().getString(R.string.app_name))
			.setCancelable(false)
			.setNegativeButton("Çıkış", new KategoriAcCikis(this));
				
					         builder.setPositiveButton("Yeniden Dene", new KategoriAcYenile(this, link, position));
					           

			AlertDialog alert = builder.create();
			alert.show();
					
						
		}	   
	}	
}
