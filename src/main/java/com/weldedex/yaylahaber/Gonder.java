/*
 * When the send button is tapped, checks that both fields are filled. If so, it builds a mailto
 * intent to the address in R.string.iletisim_eposta, with a fixed subject and a body joining the
 * name and the news, and offers it through a chooser. Otherwise a dialog that cannot be dismissed
 * by back lets the user return to the form or close the screen.
 */
package com.weldedex.yaylahaber;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * The reader's news for the portal's desk. A filled form opens an e-mail client addressed to the
 * desk with the reader's name and news; an empty field gets YorumYaz's dialog.
 */
public class Gonder extends BaseDetay {

	EditText adsoyad, haber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gonder);
		getSupportActionBar().setTitle("Haber Gönder");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		adsoyad = (EditText) findViewById(R.id.gonder_AdSoyad);
		haber = (EditText) findViewById(R.id.gonder_Haber);
		findViewById(R.id.button_HaberGonder).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// matches("") is true only for the empty string, so a field that holds only spaces
				// counts as filled.
				if (!adsoyad.getText().toString().matches("") && !haber.getText().toString().matches("")) {
					// ACTION_SENDTO with a mailto URI limits the choice to apps that handle
					// e-mail.
					Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getString(R.string.iletisim_eposta), null));
					intent.putExtra(Intent.EXTRA_SUBJECT, "Haber Gönder");
					intent.putExtra(Intent.EXTRA_TEXT, "Ad Soyad: " + adsoyad.getText() + ", Haber: " + haber.getText());
					startActivity(Intent.createChooser(intent, "Bir e-posta istemcisi seçin"));
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(Gonder.this);
					// Because of setCancelable(false), back and taps outside the dialog do not
					// close it; one of its two buttons must be pressed.
					builder.setMessage("Lütfen tüm alanları doldurun.")
							.setTitle(getResources().getString(R.string.app_name))
							.setCancelable(false)
							.setNegativeButton("Tamam", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.dismiss();
								}
							});
					builder.setPositiveButton("Çıkış", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// Goes through BaseDetay's finish, closing the form with the fade
							// transition and dropping what was typed.
							finish();
						}
					});
					builder.create().show();
				}
			}
		});
	}
}
