/*
 * Checks the contact screen and the news-submission form, both opened from Liste's drawer. Phone
 * and e-mail taps must start dial and mail intents that carry the contact strings from the
 * resources. The form must refuse an incomplete entry and otherwise pass a mail holding both
 * fields to a chooser.
 */
package com.weldedex.yaylahaber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

public class IletisimGonderTest extends UygulamaTesti {

	@Test
	public void iletisimAdresTelefonVeEpostaGosterir() throws Exception {
		Liste liste = baslat();
		cekmece(liste, "İletişim");
		Iletisim iletisim = ac(Iletisim.class);
		assertEquals(iletisim.getString(R.string.iletisim_adres), ((TextView) iletisim.findViewById(R.id.iletisim_adres)).getText().toString());

		iletisim.findViewById(R.id.iletisim_telefon).performClick();
		// getNextStartedActivity removes the intent it returns, so each later check reads the next
		// started screen.
		Intent arama = shadowOf(iletisim).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, arama.getAction());
		assertEquals(iletisim.getString(R.string.iletisim_telefon), arama.getData().getSchemeSpecificPart());

		iletisim.findViewById(R.id.iletisim_eposta).performClick();
		// The e-mail tap goes through a chooser; secici unwraps the mail intent inside it.
		assertEquals(iletisim.getString(R.string.iletisim_eposta), secici().getData().getSchemeSpecificPart());
	}

	@Test
	public void gonderBosAlaniUyarirDoluHaberiMasayaYollar() throws Exception {
		Liste liste = baslat();
		cekmece(liste, "Haber Gönder");
		Gonder gonder = ac(Gonder.class);
		((EditText) gonder.findViewById(R.id.gonder_AdSoyad)).setText("Deniz Ak");
		// Only the name is filled, so the expected result is the fill-all-fields alert.
		gonder.findViewById(R.id.button_HaberGonder).performClick();
		dugme(dialog("Lütfen tüm alanları doldurun."), DialogInterface.BUTTON_NEGATIVE);

		((EditText) gonder.findViewById(R.id.gonder_Haber)).setText("Köprüde su birikti.");
		gonder.findViewById(R.id.button_HaberGonder).performClick();
		// With both fields filled, the form sends a SENDTO mail to the resource address, and its
		// body holds both entered values.
		Intent eposta = secici();
		assertEquals(Intent.ACTION_SENDTO, eposta.getAction());
		assertEquals(gonder.getString(R.string.iletisim_eposta), eposta.getData().getSchemeSpecificPart());
		assertTrue(eposta.getStringExtra(Intent.EXTRA_TEXT).contains("Deniz Ak"));
		assertTrue(eposta.getStringExtra(Intent.EXTRA_TEXT).contains("Köprüde su birikti."));
	}
}
