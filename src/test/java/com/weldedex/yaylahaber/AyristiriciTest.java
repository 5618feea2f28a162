/*
 * Checks two rules of the parse package's lists. A feed that cannot be fetched or parsed gives
 * zero items from three different parser methods. Clear brings the count back to zero after an
 * add, for two of the list types.
 */
package com.weldedex.yaylahaber;

import static org.junit.Assert.assertEquals;

import com.weldedex.yaylahaber.parse.DOMAyristirici;
import com.weldedex.yaylahaber.parse.ReklamItem;
import com.weldedex.yaylahaber.parse.ReklamListe;
import com.weldedex.yaylahaber.parse.YazarlarItem;
import com.weldedex.yaylahaber.parse.YazarlarListe;

import org.junit.Test;

public class AyristiriciTest extends UygulamaTesti {

	@Test
	public void okunamayanBeslemeBosListeVerir() {
		DOMAyristirici ayristirici = new DOMAyristirici();
		// no such feed (404), an answer that is not XML, and a host that does not resolve
		assertEquals(0, ayristirici.xmlParcala("http://newsportal.example/rss/yok.xml").getItemCount());
		assertEquals(0, ayristirici.xmlParcala_Yorum("http://newsportal.example/rss/yorumekle.php").getItemCount());
		// The .invalid domain never resolves, so this case covers a failed host lookup rather than
		// an HTTP error.
		assertEquals(0, ayristirici.xmlParcala_Kategori("http://unreachable.invalid/katagoriler.xml").getItemCount());
	}

	@Test
	public void temizlenenListeBosSayilir() {
		ReklamListe reklamlar = new ReklamListe();
		reklamlar.addItem(new ReklamItem());
		reklamlar.Clear();
		assertEquals(0, reklamlar.getItemCount());
		YazarlarListe makaleler = new YazarlarListe();
		makaleler.addItem(new YazarlarItem());
		makaleler.Clear();
		assertEquals(0, makaleler.getItemCount());
	}
}
