/*
 * Tests the columnist screens: the list from the portal's makaleler feed and the detail screen's
 * fields and page counter. It also covers the detail's mail, share and open-in-browser actions and
 * its two page taps, plus the column search reached from a category screen's drawer.
 */
package com.weldedex.yaylahaber;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class YazarlarTest extends UygulamaTesti {

	static String yazi(YazarlarDetay detay, int id) {
		return ((TextView) detay.findViewById(id)).getText().toString();
	}

	@Test
	public void makaleDetayiGezinirPaylasirVeYazaraYazar() throws Exception {
		Liste liste = baslat();
		cekmece(liste, "Yazarlar");
		Yazarlar yazarlar = ac(Yazarlar.class);
		ListView satirlar = (ListView) yazarlar.findViewById(R.id.yazarlar_liste);
		assertEquals(3, satirlar.getAdapter().getCount());

		satirlar.performItemClick(null, 0, 0);
		YazarlarDetay detay = ac(YazarlarDetay.class);
		assertEquals("Ayşe Yılmaz", yazi(detay, R.id.yazar_detay_adi));
		assertEquals("Yaylanın geleceği", yazi(detay, R.id.yazar_detay_baslik));
		assertEquals("16.12.2026", yazi(detay, R.id.yazar_detay_tarih));
		assertEquals("Yaylalarımızı korumak hepimizin işi.", yazi(detay, R.id.yazar_detay_aciklama));
		// The counter shows the one-based position over the total, here the first of three
		// columns.
		assertEquals("1/3", yazi(detay, R.id.sayfa_sayisi));

		detay.findViewById(R.id.yazar_email).performClick();
		// The mail tap goes through a chooser and targets the column author's address from the
		// feed.
		assertEquals("ayse@site.example", secici().getData().getSchemeSpecificPart());
		secenek(detay, R.id.paylas);
		// The share text is the title, a space, then the column's link.
		assertEquals("Yaylanın geleceği http://newsportal.example/makale/1", secici().getStringExtra(Intent.EXTRA_TEXT));
		// webde_ac starts Browser, whose WebView should load the column's link.
		secenek(detay, R.id.webde_ac);
		Browser tarayici = ac(Browser.class);
		assertEquals("http://newsportal.example/makale/1", shadowOf((WebView) tarayici.findViewById(R.id.webView)).getLastLoadedUrl());

		// relativeLayout1 on the first column wraps around to the last one (3/3); relativeLayout2
		// on the last wraps back to the first, so the first author shows again.
		detay.findViewById(R.id.relativeLayout1).performClick();
		YazarlarDetay son = ac(YazarlarDetay.class);
		assertEquals("3/3", yazi(son, R.id.sayfa_sayisi));
		son.findViewById(R.id.relativeLayout2).performClick();
		assertEquals("Ayşe Yılmaz", yazi(ac(YazarlarDetay.class), R.id.yazar_detay_adi));
	}

	@Test
	public void kategoridenAcilanMakaleVeMakaleAramasi() throws Exception {
		Liste liste = baslat();
		cekmece(liste, "Spor");
		ListeKategori spor = ac(ListeKategori.class);
		cekmece(spor, "Yazarlar");
		Yazarlar yazarlar = ac(Yazarlar.class);
		((ListView) yazarlar.findViewById(R.id.yazarlar_liste)).performItemClick(null, 1, 1);
		assertEquals("Mehmet Demir", yazi(ac(YazarlarDetay.class), R.id.yazar_detay_adi));

		// The portal searches author, title and description together, folded as Portal.katla folds
		// them, so a full author name matches one column.
		yazarlar.searchView.setQuery("Zeynep Kaya", true);
		bekle();
		AramaSonuc_Yazarlar sonuc = ac(AramaSonuc_Yazarlar.class);
		assertEquals(1, sonuc.liste_yazarlar.getItemCount());
		((ListView) sonuc.findViewById(R.id.yazarlar_liste)).performItemClick(null, 0, 0);
		assertEquals("Kış yolunda tedbir", yazi(ac(YazarlarDetay.class), R.id.yazar_detay_baslik));

		// No column holds this text, so the no-result alert appears and its positive button closes
		// it.
		yazarlar.searchView.setQuery("roman", true);
		bekle();
		dugme(dialog("Sonuç Bulunamadı."), DialogInterface.BUTTON_POSITIVE);
	}
}
