/*
 * Drives the photo and video galleries from Liste's drawer and checks what the portal's album,
 * album-search and video feeds produce on screen. Each screen is built by ac from the intent the
 * screen before it sent. Each test starts the app afresh with baslat.
 */
package com.weldedex.yaylahaber;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;

public class GaleriTest extends UygulamaTesti {

	/**
	 * Asks the adapter for a fresh row view at this position instead of reading a laid-out child,
	 * so it works even if the ListView has not laid that row out yet; id picks the TextView whose
	 * text is returned.
	 */
	static String satir(ListView liste, int sira, int id) {
		return ((TextView) liste.getAdapter().getView(sira, null, liste).findViewById(id)).getText().toString();
	}

	@Test
	public void albumlerListelenirAlbumFotograflariBuyukGaleridedir() throws Exception {
		Liste liste = baslat();
		cekmece(liste, "Foto Galeri");
		FotoGaleri galeri = ac(FotoGaleri.class);
		ListView albumler = (ListView) galeri.findViewById(R.id.galeri_liste);
		assertEquals(2, albumler.getAdapter().getCount());
		assertEquals("Yayla Şenliği", satir(albumler, 0, R.id.galeri_item_yazi));

		// A click with a null view still reaches the list's item-click listener. bekle lets the
		// album's photo feed load before BuyukGaleri is built.
		albumler.performItemClick(null, 0, 0);
		bekle();
		BuyukGaleri buyuk = ac(BuyukGaleri.class);
		assertEquals(3, ((ViewPager) buyuk.findViewById(R.id.buyuk_pager)).getAdapter().getCount());
		// The info panel is expected hidden when the pager first opens.
		assertEquals(View.GONE, buyuk.findViewById(R.id.buyuk_bilgi).getVisibility());
	}

	@Test
	public void albumAramasiSonuclariAcarBulunamayanUyarir() throws Exception {
		Liste liste = baslat();
		cekmece(liste, "Foto Galeri");
		FotoGaleri galeri = ac(FotoGaleri.class);
		// The portal lower-cases the query and the titles and maps Turkish letters to ASCII on
		// both sides before matching, so this query finds exactly one album.
		galeri.searchView.setQuery("Kış", true);
		bekle();
		AramaSonuc_Galeri sonuc = ac(AramaSonuc_Galeri.class);
		assertEquals(1, sonuc.liste.getItemCount());
		assertEquals("Kış Manzaraları", satir((ListView) sonuc.findViewById(R.id.galeri_liste), 0, R.id.galeri_item_yazi));

		// This query matches no album, so the expected result is the no-result alert, closed with
		// its positive button.
		galeri.searchView.setQuery("deniz", true);
		bekle();
		dugme(dialog("Sonuç Bulunamadı."), DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void videolarListelenirVideoOynaticidaAcilir() throws Exception {
		Liste liste = baslat();
		cekmece(liste, "Video Galeri");
		VideoGaleri videolar = ac(VideoGaleri.class);
		ListView satirlar = (ListView) videolar.findViewById(R.id.galeri_liste);
		assertEquals(2, satirlar.getAdapter().getCount());
		assertEquals("Festivalden kareler", satir(satirlar, 1, R.id.galeri_item_yazi));

		// Row 1 should open VideoPlayer. The player's VideoView address is read back through
		// Robolectric's shadow.
		satirlar.performItemClick(null, 1, 1);
		VideoPlayer oynatici = ac(VideoPlayer.class);
		assertEquals("http://newsportal.example/video/108.mp4", shadowOf((VideoView) oynatici.findViewById(R.id.videoView)).getVideoURIString());
	}
}
