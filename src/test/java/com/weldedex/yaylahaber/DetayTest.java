/*
 * Opens DetayMain from Liste's first headline page and checks its text, layout, ad, photo list,
 * large gallery and video. It also checks previous/next wrap-around, sharing and opening in the
 * browser. Robolectric shadows read the started intents, the video's URI and the WebView's last
 * loaded address.
 */
package com.weldedex.yaylahaber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;

public class DetayTest extends UygulamaTesti {

	/** DetayMain for the first headline, opened from Liste as the app opens it. */
	static DetayMain ilkHaber() throws Exception {
		Liste liste = baslat();
		ilkSayfa(liste.viewPager);
		return ac(DetayMain.class);
	}

	@Test
	public void detayHaberiReklamiFotograflariVeVideoyuGosterir() throws Exception {
		DetayMain detay = ilkHaber();
		assertEquals("Yaylada güneş enerjisi santrali açıldı", ((TextView) detay.findViewById(R.id.title5)).getText().toString());
		assertEquals("Köyün elektriği artık güneşten geliyor.", ((TextView) detay.findViewById(R.id.txtTelefon)).getText().toString());
		assertEquals("16.12.2026 09:00", ((TextView) detay.findViewById(R.id.tv_Tarih)).getText().toString());
		// Shows the item's place and the feed size: the first of twelve headlines.
		assertEquals("1/12", ((TextView) detay.findViewById(R.id.sayfa_sayisi)).getText().toString());
		// DetayMain gives the pager new rule-less params, so the title and date must sit below it
		View foto = detay.findViewById(R.id.viewPager_Detay);
		// Compares bottoms with tops, so only vertical order is checked: the photo pager must end
		// at or above where the title and the date begin.
		assertTrue(foto.getBottom() <= detay.findViewById(R.id.title5).getTop() && foto.getBottom() <= detay.findViewById(R.id.tv_Tarih).getTop());

		detay.findViewById(R.id.img_reklam).performClick();
		Intent reklam = shadowOf(detay).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, reklam.getAction());
		// Only the prefix is checked, so the test passes whichever ad entry is shown.
		assertTrue(reklam.getDataString().startsWith("http://newsportal.example/"));

		// the item's photo, then its text photo, then its two gallery photos
		assertEquals("[http://newsportal.example/resim/h101.png, http://newsportal.example/resim/h101-d1.png, "
				+ "http://newsportal.example/resim/h101-g1.png, http://newsportal.example/resim/h101-g2.png]", detay.fotoString.toString());
		ilkSayfa((ViewPager) detay.findViewById(R.id.viewPager_Detay));
		BuyukGaleri galeri = ac(BuyukGaleri.class);
		// Four pages, one for each address checked in fotoString above.
		assertEquals(4, ((ViewPager) galeri.findViewById(R.id.buyuk_pager)).getAdapter().getCount());
		// The caption is the headline title, so this launch did not ask BuyukGaleri to hide it.
		assertEquals("Yaylada güneş enerjisi santrali açıldı", ((TextView) galeri.findViewById(R.id.buyuk_bilgi)).getText().toString());

		detay.findViewById(R.id.habervideosuYazi).performClick();
		VideoPlayer oynatici = ac(VideoPlayer.class);
		// getVideoURIString reads the URI passed to setVideoURI, which VideoPlayer took from its
		// link extra.
		assertEquals("http://newsportal.example/video/101.mp4", shadowOf((VideoView) oynatici.findViewById(R.id.videoView)).getVideoURIString());
	}

	@Test
	public void oncekiSonuncuyaSonrakiIlkeDoner() throws Exception {
		DetayMain detay = ilkHaber();
		// Previous from the first item wraps to the last one and finishes the current screen.
		detay.findViewById(R.id.relativeLayout1).performClick();
		assertTrue(detay.isFinishing());
		DetayMain son = ac(DetayMain.class);
		assertEquals("12/12", ((TextView) son.findViewById(R.id.sayfa_sayisi)).getText().toString());
		// The twelfth item has no video, so the video label is hidden but keeps its space
		// (INVISIBLE rather than GONE).
		assertEquals(View.INVISIBLE, son.findViewById(R.id.habervideosuYazi).getVisibility());

		son.findViewById(R.id.relativeLayout2).performClick();
		// Next from the last item wraps back to the first.
		assertEquals("1/12", ((TextView) ac(DetayMain.class).findViewById(R.id.sayfa_sayisi)).getText().toString());
	}

	@Test
	public void paylasirVeWebdeAcar() throws Exception {
		DetayMain detay = ilkHaber();
		secenek(detay, R.id.paylas);
		// The shared text is the title, a space, then the news link.
		assertEquals("Yaylada güneş enerjisi santrali açıldı http://newsportal.example/haber/101", secici().getStringExtra(Intent.EXTRA_TEXT));

		secenek(detay, R.id.webde_ac);
		Browser tarayici = ac(Browser.class);
		// getLastLoadedUrl reads the address passed to loadUrl, which Browser takes from its link
		// extra.
		assertEquals("http://newsportal.example/haber/101", shadowOf((WebView) tarayici.findViewById(R.id.webView)).getLastLoadedUrl());
	}
}
