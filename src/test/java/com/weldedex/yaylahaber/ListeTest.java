/*
 * Exercises Liste and ListeKategori: the headline pager and its auto-advance, the rows after the
 * headlines, the drawer, refresh, and a category feed that fails to load. calisanlar and kalanYok
 * bracket two tests to show that screens destroyed with kapat leave no timer or app thread
 * running. The pos extra is an index into the whole feed, headlines first, so list rows are offset
 * by the headline count.
 */
package com.weldedex.yaylahaber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weldedex.yaylahaber.parse.RSSFeed;

import org.junit.Test;

import java.util.Set;

public class ListeTest extends UygulamaTesti {

	@Test
	public void anasayfaMansetleriHaberleriVeCekmeceyiGosterir() throws Exception {
		// The snapshot is taken before baslat, so any thread the app starts afterwards counts as
		// new in kalanYok.
		Set<Thread> onceki = calisanlar();
		Liste liste = baslat();
		// the caption is written by a timer every 100 ms
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		TextView manset = (TextView) liste.findViewById(R.id.tvTarih);
		// The caption puts the one-based page number before the headline's title.
		assertEquals("1 - Yaylada güneş enerjisi santrali açıldı", manset.getText().toString());

		// Row 0 is the first feed item after the ten headlines.
		View satir = liste.lv.getChildAt(0);
		assertEquals("Süt fiyatları açıklandı", ((TextView) satir.findViewById(R.id.title5)).getText().toString());
		assertEquals("13.12.2026 16:00", ((TextView) satir.findViewById(R.id.tv_Tarih)).getText().toString());
		assertEquals("Kooperatif yeni fiyatı duyurdu.", ((TextView) satir.findViewById(R.id.tvAciklama)).getText().toString());

		ListView cekmece = (ListView) liste.findViewById(R.id.left_drawer);
		// The drawer row at index 2 should carry the sports label and icon; getCreatedFromResId
		// tells which resource the drawable came from.
		View spor = cekmece.getAdapter().getView(2, null, cekmece);
		assertEquals("Spor", ((TextView) spor.findViewById(R.id.menu_baslik)).getText().toString());
		assertEquals(R.drawable.ic_spor, shadowOf(((ImageView) spor.findViewById(R.id.menu_icon)).getDrawable()).getCreatedFromResId());

		// the pager advances by itself about 4 s after the screen opens
		Thread.sleep(4400);
		shadowOf(Looper.getMainLooper()).idle();
		// After one auto-advance the pager sits on page 1, and the caption follows it with number
		// 2.
		assertEquals(1, liste.viewPager.getCurrentItem());
		assertEquals("2 - Kar yolları kapattı", manset.getText().toString());

		// closing the screen stops both timers; Giris's dots stopped when it closed
		kapat(liste);
		kalanYok(onceki);
	}

	@Test
	public void kapananEkranlarinZamanlayicilariDurur() throws Exception {
		Set<Thread> onceki = calisanlar();
		Liste liste = baslat();
		// Liste, a category screen and a detail screen are each destroyed as soon as the next one
		// is built, so every timer they started must stop on destroy.
		cekmece(liste, "Gündem");
		kapat(liste);
		ListeKategori gundem = ac(ListeKategori.class);
		gundem.lv.getChildAt(0).performClick();
		kapat(gundem);
		// each screen is closed before its auto-advance timer starts
		kapat(ac(DetayMain.class));
		kalanYok(onceki);
	}

	@Test
	public void mansetVeSatirDetayiFeeddekiYerindeAcar() throws Exception {
		Liste liste = baslat();
		// Tapping the first headline page should start DetayMain at feed position 0.
		ilkSayfa(liste.viewPager);
		assertEquals(0, gonderilen(DetayMain.class).getIntExtra("pos", -1));

		// list row 0 comes after the 10 headlines: feed position 10
		liste.lv.getChildAt(0).performClick();
		DetayMain detay = ac(DetayMain.class);
		assertEquals("Süt fiyatları açıklandı", ((TextView) detay.findViewById(R.id.title5)).getText().toString());
	}

	@Test
	public void yenileAkisiYenidenYukleyipBoler() throws Exception {
		Liste liste = baslat();
		// The old feed object is kept to show that refresh replaced it rather than reusing it.
		RSSFeed onceki = liste.feed;
		secenek(liste, R.id.menu_yenile);
		assertNotSame(onceki, liste.feed);
		// The new feed is split again, into ten headlines and two rows.
		assertEquals(10, liste.manset_feed.getItemCount());
		assertEquals(2, liste.lv.getChildCount());
	}

	@Test
	public void kategoriBesMansetleAcilirAnasayfaOnla() throws Exception {
		Liste liste = baslat();
		cekmece(liste, "Gündem");
		ListeKategori gundem = ac(ListeKategori.class);
		assertEquals("Gündem", gundem.getSupportActionBar().getTitle());
		// A category screen takes five headlines instead of ten, so its list starts at feed
		// position 5.
		assertEquals(5, gundem.viewPager.getAdapter().getCount());
		assertEquals(2, gundem.lv.getChildCount());

		// refresh splits the category as it was opened, so row 0 is still feed position 5
		secenek(gundem, R.id.menu_yenile);
		assertEquals(5, gundem.viewPager.getAdapter().getCount());
		gundem.lv.getChildAt(0).performClick();
		assertEquals(5, gonderilen(DetayMain.class).getIntExtra("pos", -1));

		// a category of exactly 5 is not split: pager and list both show the whole feed
		cekmece(gundem, "Spor");
		ListeKategori spor = ac(ListeKategori.class);
		// With nothing split off, row 1 is feed item 1, and its title shows on the detail screen.
		spor.lv.getChildAt(1).performClick();
		assertEquals("Güreş turnuvası kayıtları başladı", ((TextView) ac(DetayMain.class).findViewById(R.id.title5)).getText().toString());

		// Choosing the home entry from a category's drawer finishes that screen and starts Liste
		// with its ten-headline pager.
		cekmece(spor, "Anasayfa");
		assertTrue(spor.isFinishing());
		assertEquals(10, ac(Liste.class).viewPager.getAdapter().getCount());
	}

	@Test
	public void kategoriYuklenemezseYenidenDenerVeyaKapanir() throws Exception {
		Liste liste = baslat();
		// The portal answers an unknown feed name with 404 and an empty feed, so opening this
		// category fails to load.
		liste.kategoriListe.getItem(1).setRssLink("http://newsportal.example/rss/yok.xml");
		cekmece(liste, "Gündem");
		// The progress dialog must be gone before the error alert is handled; its negative button
		// then finishes Liste.
		yukleniyorKalmadi();
		dugme(dialog("Lütfen internet bağlantınızı kontrol edin."), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(liste.isFinishing());

		cekmece(baslat(), "Spor");
		ListeKategori spor = ac(ListeKategori.class);

		// KategoriAc is run by hand on the open Spor screen against the same missing feed.
		new KategoriAc(spor, "http://newsportal.example/rss/yok.xml", 2).execute();
		bekle();
		yukleniyorKalmadi();
		// The positive button retries the load, which fails again and raises a second alert; its
		// negative button finishes Spor.
		dugme(dialog("Lütfen internet bağlantınızı kontrol edin."), DialogInterface.BUTTON_POSITIVE);
		dugme(dialog("Lütfen internet bağlantınızı kontrol edin."), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(spor.isFinishing());
	}
}
