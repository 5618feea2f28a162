/*
 * Runs a search from two places, the main list's search view and a category screen's. Each search
 * waits for the load, checks the result screen's rows, then checks the detail screen that tapping
 * a row opens. The second test also checks that a query with no match shows a dialog instead of a
 * result screen, which is closed with its positive button.
 */
package com.weldedex.yaylahaber;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class AramaTest extends UygulamaTesti {

	@Test
	public void haberAramasiSonuclariListelerVeDetayiAcar() throws Exception {
		Liste liste = baslat();
		liste.searchView.setQuery("Güneş Enerjisi", true);
		bekle();
		AramaSonuc sonuc = ac(AramaSonuc.class);
		ListView satirlar = (ListView) sonuc.findViewById(R.id.arama_liste);
		// One row for this query. The count comes from AramaSonuc's adapter, so it equals the
		// result feed's item count.
		assertEquals(1, satirlar.getAdapter().getCount());

		satirlar.performItemClick(null, 0, 0);
		DetayMain detay = ac(DetayMain.class);
		assertEquals("Yaylada güneş enerjisi santrali açıldı", ((TextView) detay.findViewById(R.id.title5)).getText().toString());
	}

	@Test
	public void kategoridenAramaDaDetayiAcarBulunamayanUyarir() throws Exception {
		Liste liste = baslat();
		cekmece(liste, "Gündem");
		ListeKategori gundem = ac(ListeKategori.class);
		gundem.searchView.setQuery("Kış Lastiği", true);
		bekle();
		AramaSonuc sonuc = ac(AramaSonuc.class);
		((ListView) sonuc.findViewById(R.id.arama_liste)).performItemClick(null, 0, 0);
		assertEquals("Kış lastiği denetimi", ((TextView) ac(DetayMain.class).findViewById(R.id.title5)).getText().toString());

		gundem.searchView.setQuery("uzay gemisi", true);
		bekle();
		dugme(dialog("Sonuç Bulunamadı."), DialogInterface.BUTTON_POSITIVE);
	}
}
