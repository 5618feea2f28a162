/*
 * Covers the launcher screen Giris. On a normal start it loads the categories, the first
 * category's feed and the ads, then hands over to Liste. With no active network it animates its
 * dots and offers a retry-or-exit alert.
 */
package com.weldedex.yaylahaber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.weldedex.yaylahaber.parse.ReklamListe;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GirisTest extends UygulamaTesti {

	@Test
	public void girisKategorileriIlkKategoriyiVeReklamlariYukleyipListeyiAcar() throws Exception {
		Liste liste = baslat();

		assertEquals("Anasayfa", liste.getSupportActionBar().getTitle());
		// The pager holds ten headlines, and the list holds the remaining feed items, here two
		// rows.
		assertEquals(10, liste.viewPager.getAdapter().getCount());
		assertEquals(2, liste.lv.getChildCount());
		assertEquals(9, liste.kategoriListe.getItemCount());
		// The ad list reaches Liste as a serializable intent extra, so it is read back from
		// Liste's own intent.
		assertEquals(2, ((ReklamListe) liste.getIntent().getSerializableExtra("reklamListe")).getItemCount());
	}

	@Test
	public void baglantiYokkenUyarirYenidenDenerVeyaKapanir() throws Exception {
		ConnectivityManager baglanti = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the app is made to see no connection.
		shadowOf(baglanti).setActiveNetworkInfo(null);

		Giris giris = Robolectric.setupActivity(Giris.class);
		TextView noktalar = (TextView) giris.findViewById(R.id.yazar_isim);
		assertEquals(".", noktalar.getText().toString());
		// Waiting 600 ms and then draining the main looper runs the pending dot update, which
		// lengthens the text by one dot.
		Thread.sleep(600);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("..", noktalar.getText().toString());

		// The negative button finishes Giris. A second Giris is then set up, and its positive
		// button retries; the test expects the retry to end in Liste.
		dugme(dialog("Lütfen internet bağlantınızı kontrol edin."), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(giris.isFinishing());

		Giris yeniden = Robolectric.setupActivity(Giris.class);
		dugme(dialog("Lütfen internet bağlantınızı kontrol edin."), DialogInterface.BUTTON_POSITIVE);
		assertEquals("Anasayfa", ac(Liste.class).getSupportActionBar().getTitle());
	}
}
