/*
 * Prints, without asserting, the headline titles up to the pager's page count, the title, date and
 * description of each news row the list has laid out, and the label of every drawer entry.
 */
package com.weldedex.yaylahaber;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

/**
 * The app's start (README): launches Giris against the portal stand-in, lets it load until Liste
 * shows, and prints what Liste shows.
 */
public class Baslat extends UygulamaTesti {

	@Test
	public void uygulama() throws Exception {
		Liste liste = baslat();
		System.out.println(liste.getString(R.string.app_name) + ": " + liste.getSupportActionBar().getTitle());
		System.out.println("Manşetler:");
		for (int i = 0; i < liste.viewPager.getAdapter().getCount(); i++) {
			// Indexes manset_feed by pager page, so it relies on one page for each headline.
			System.out.println("  " + (i + 1) + " - " + liste.manset_feed.getItem(i).getTitle());
		}
		System.out.println("Haberler:");
		// getChildCount counts only the rows the ListView has created for the screen, not every
		// feed item.
		for (int i = 0; i < liste.lv.getChildCount(); i++) {
			View satir = liste.lv.getChildAt(i);
			System.out.println("  " + yazi(satir, R.id.title5) + " | " + yazi(satir, R.id.tv_Tarih) + " | " + yazi(satir, R.id.tvAciklama));
		}
		System.out.println("Menü:");
		ListView cekmece = (ListView) liste.findViewById(R.id.left_drawer);
		for (int i = 0; i < cekmece.getAdapter().getCount(); i++) {
			// Drawer rows are built by calling the adapter's getView directly with no recycled
			// view, so entries that are off screen are printed too.
			System.out.println("  " + yazi(cekmece.getAdapter().getView(i, null, cekmece), R.id.menu_baslik));
		}
	}

	private static CharSequence yazi(View gorunum, int id) {
		return ((TextView) gorunum.findViewById(id)).getText();
	}
}
