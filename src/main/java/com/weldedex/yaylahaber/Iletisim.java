/*
 * Wires the telephone and e-mail views to implicit intents built from string resources.
 * ACTION_DIAL with a tel URI fills the dialler without placing a call, so no call permission is
 * needed. ACTION_SENDTO with a mailto URI is shown in a chooser.
 */
package com.weldedex.yaylahaber;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

/**
 * The portal's contact screen: address, telephone and e-mail. The telephone opens the dialler
 * and the e-mail an e-mail client.
 */
public class Iletisim extends BaseDetay {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iletisim);
		getSupportActionBar().setTitle("İletişim");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		findViewById(R.id.iletisim_telefon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", getString(R.string.iletisim_telefon), null)));
			}
		});
		findViewById(R.id.iletisim_eposta).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike Gonder, this sets no subject or body, so the client opens with only the
				// address filled in.
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getString(R.string.iletisim_eposta), null));
				startActivity(Intent.createChooser(intent, "Bir e-posta istemcisi seçin"));
			}
		});
	}
}
