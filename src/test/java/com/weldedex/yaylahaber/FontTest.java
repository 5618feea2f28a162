/*
 * Cycles the drawer's font entry through its levels. At each level it opens a news detail, its
 * first comment and the first column, and reads three text sizes from them. The label checks fix
 * the order Normal, Büyük, Çok Büyük and back to Normal. The size checks compare each level with
 * Normal.
 */
package com.weldedex.yaylahaber;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.linearlistview.LinearListView;

import org.junit.Test;

public class FontTest extends UygulamaTesti {

	static String etiket(Liste liste) {
		ListView cekmece = (ListView) liste.findViewById(R.id.left_drawer);
		// The font entry is the drawer's eighth row (index 7), and its label names the current
		// level.
		return GaleriTest.satir(cekmece, 7, R.id.menu_baslik);
	}

	static float boyut(View ekran, int id) {
		return ((TextView) ekran.findViewById(id)).getTextSize();
	}

	/** Text sizes of the news detail, its first comment and the first column at the current level. */
	static float[] boyutlar() throws Exception {
		DetayMain detay = DetayTest.ilkHaber();
		detay.findViewById(R.id.relativeLayout_yorumlar).performClick();
		bekle();
		View yorum = ((LinearListView) ac(Yorumlar.class).findViewById(R.id.yorumlarListe)).getChildAt(0);
		Liste liste = baslat();
		cekmece(liste, "Yazarlar");
		Yazarlar yazarlar = ac(Yazarlar.class);
		((ListView) yazarlar.findViewById(R.id.yazarlar_liste)).performItemClick(null, 0, 0);
		YazarlarDetay makale = ac(YazarlarDetay.class);
		// The three sizes are read in a fixed order (detail text, comment, column text), and the
		// final loop compares them index by index.
		return new float[] { boyut(detay.getWindow().getDecorView(), R.id.txtTelefon), boyut(yorum, R.id.tv_Yorum),
				boyut(makale.getWindow().getDecorView(), R.id.yazar_detay_aciklama) };
	}

	@Test
	public void fontDuzeyiDonerVeYazilariBuyutur() throws Exception {
		float[] normal = boyutlar();
		Liste liste = baslat();
		assertEquals("Font: Normal", etiket(liste));

		cekmece(liste, "Font");
		assertEquals("Font: Büyük", etiket(liste));
		float[] buyuk = boyutlar();

		cekmece(liste, "Font");
		assertEquals("Font: Çok Büyük", etiket(liste));
		float[] cokBuyuk = boyutlar();

		cekmece(liste, "Font");
		assertEquals("Font: Normal", etiket(liste));
		for (int i = 0; i < 3; i++) {
			assertEquals(normal[i] + 5, buyuk[i], 0.01);
			// Büyük is the Normal size plus 5, and Çok Büyük is the truncated Normal size plus 10:
			// a Normal size of 16.5 gives 21.5 and 26.
			assertEquals((int) normal[i] + 10, cokBuyuk[i], 0.01);
		}
	}
}
