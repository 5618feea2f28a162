/*
 * Tests the comment screens opened from DetayMain. It covers listing a news item's comments, the
 * popup menu on a comment (copy, complaint mail), the empty state, and writing a comment through
 * YorumYaz. The writing test depends on the portal keeping accepted comments in memory, so a
 * comment just sent is listed when Yorumlar opens again.
 */
package com.weldedex.yaylahaber;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.linearlistview.LinearListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class YorumTest extends UygulamaTesti {

	/** DetayMain for the news of this list row on Liste, opened as the app opens it. */
	static DetayMain satirHaberi(int satir) throws Exception {
		Liste liste = baslat();
		// Tapping the row sends the intent that ac then builds DetayMain from.
		liste.lv.getChildAt(satir).performClick();
		return ac(DetayMain.class);
	}

	static String yazi(View gorunum, int id) {
		return ((TextView) gorunum.findViewById(id)).getText().toString();
	}

	@Test
	public void yorumlarGosterilirKopyalanirSikayetEdilir() throws Exception {
		// The detail screen from DetayTest.ilkHaber is expected to belong to a news item with two
		// comments.
		DetayMain detay = DetayTest.ilkHaber();
		detay.findViewById(R.id.relativeLayout_yorumlar).performClick();
		// The tap starts a background load; bekle waits for it so that Yorumlar has been started
		// before ac reads its intent.
		bekle();
		Yorumlar yorumlar = ac(Yorumlar.class);
		LinearListView satirlar = (LinearListView) yorumlar.findViewById(R.id.yorumlarListe);
		assertEquals(2, satirlar.getChildCount());
		View ilk = satirlar.getChildAt(0);
		assertEquals("Ali Veli", yazi(ilk, R.id.yorum_AdSoyad));
		assertEquals("16.12.2026 10:15", yazi(ilk, R.id.yorum_Tarih));
		assertEquals("Çok güzel bir haber.", yazi(ilk, R.id.tv_Yorum));
		// INVISIBLE, not GONE, is expected for the empty-state text while comments exist.
		assertEquals(View.INVISIBLE, yorumlar.findViewById(R.id.tv_YorumYok).getVisibility());

		// Tapping the comment background opens a popup menu; item 0 copies the comment text to the
		// clipboard.
		ilk.findViewById(R.id.relativeLayout_item_Bg).performClick();
		acilirMenu(0);
		ClipboardManager pano = (ClipboardManager) yorumlar.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("Çok güzel bir haber.", pano.getPrimaryClip().getItemAt(0).getText().toString());

		// Item 1 sends a complaint mail through a chooser, to the support address with the
		// complaint subject.
		ilk.findViewById(R.id.relativeLayout_item_Bg).performClick();
		acilirMenu(1);
		Intent sikayet = secici();
		assertEquals(Intent.ACTION_SENDTO, sikayet.getAction());
		assertEquals("destek@site.example", sikayet.getData().getSchemeSpecificPart());
		assertEquals("Yorum Şikayet", sikayet.getStringExtra(Intent.EXTRA_SUBJECT));

		yorumlar.findViewById(R.id.relativeLayout_yorumlar).performClick();
		// The write button forwards the news id as a string extra to YorumYaz.
		assertEquals("101", gonderilen(YorumYaz.class).getStringExtra("haberId"));
	}

	@Test
	public void yorumYoksaBosYazisiGorunur() throws Exception {
		DetayMain detay = satirHaberi(0);
		// Row 0's news has no comments in the feed, so the empty text shows and no rows are added.
		detay.findViewById(R.id.relativeLayout_yorumlar).performClick();
		bekle();
		Yorumlar yorumlar = ac(Yorumlar.class);
		assertEquals(View.VISIBLE, yorumlar.findViewById(R.id.tv_YorumYok).getVisibility());
		assertEquals(0, ((LinearListView) yorumlar.findViewById(R.id.yorumlarListe)).getChildCount());
	}

	@Test
	public void yazilanYorumPortaldaSaklanipYorumlardaGorunur() throws Exception {
		DetayMain detay = satirHaberi(1);
		detay.findViewById(R.id.relativeLayout_yorumyap).performClick();
		YorumYaz form = ac(YorumYaz.class);
		EditText adsoyad = (EditText) form.findViewById(R.id.editText_AdSoyad);
		EditText email = (EditText) form.findViewById(R.id.editText_Email);
		EditText yorum = (EditText) form.findViewById(R.id.editText_Yorum);

		adsoyad.setText("Deniz Ak");
		form.findViewById(R.id.button_YorumGonder).performClick();
		// With only the name filled, the form finds empty fields itself and alerts without
		// sending.
		dugme(dialog("Lütfen tüm alanları doldurun."), DialogInterface.BUTTON_NEGATIVE);

		// blank but not empty: the form sends it, the portal refuses it, the form keeps it
		email.setText(" ");
		yorum.setText("Su geldi mi?");
		// Portal.yorumEkle trims each field, so a lone space counts as missing and the portal
		// answers 400. The app then shows the failure toast and keeps the comment text.
		form.findViewById(R.id.button_YorumGonder).performClick();
		bekle();
		assertEquals("Yorum gönderme başarısız. Lütfen tekrar deneyin.", ShadowToast.getTextOfLatestToast());
		assertEquals("Su geldi mi?", yorum.getText().toString());

		email.setText("deniz@site.example");
		form.findViewById(R.id.button_YorumGonder).performClick();
		bekle();
		// With every field given, the portal stores the comment and answers 200; the app shows the
		// success toast and clears the comment field.
		assertEquals("Yorum gönderildi. Yönetici onayından sonra yayınlanacaktır.", ShadowToast.getTextOfLatestToast());
		assertEquals("", yorum.getText().toString());

		// Reopening the comments reads the feed again, and the stored comment is expected at row
		// 0.
		detay.findViewById(R.id.relativeLayout_yorumlar).performClick();
		bekle();
		View satir = ((LinearListView) ac(Yorumlar.class).findViewById(R.id.yorumlarListe)).getChildAt(0);
		assertEquals("Deniz Ak", yazi(satir, R.id.yorum_AdSoyad));
		assertEquals("Su geldi mi?", yazi(satir, R.id.tv_Yorum));
	}
}
