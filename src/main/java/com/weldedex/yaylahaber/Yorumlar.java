/*
 * Shows the comments of one news item and lets the reader act on them. The comment list arrives
 * serialized in the launching intent. An anonymous BaseAdapter binds each YorumItem to a row of a
 * LinearListView, and tapping a row opens a popup menu to copy that comment or mail a complaint
 * about it. Tapping the write area starts YorumYaz with the same haberId. A saved font_sayac
 * preference enlarges the row texts after the adapter is set.
 */
package com.weldedex.yaylahaber;

import android.app.ActivityOptions;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.PopupMenu;
import android.text.ClipboardManager;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.linearlistview.LinearListView;
import com.weldedex.yaylahaber.parse.YorumListe;

public class Yorumlar extends ActionBarActivity {

	YorumListe _yorumlar;
	LinearListView yorumlarListe;
	RelativeLayout yorumYaz;
	String yorumlarLink, haberId;
	SharedPreferences mSharedPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yorumlar);

		getSupportActionBar().setTitle("Geri Dön");

		// The intent must carry a YorumListe under "_yorumlar". getExtras returns null when no
		// extras were put, and a missing list makes the getItemCount check below throw.
		_yorumlar = (YorumListe) getIntent().getExtras().get("_yorumlar");

		yorumlarListe = (LinearListView) findViewById(R.id.yorumlarListe);
		TextView yorumYok = (TextView) findViewById(R.id.tv_YorumYok);

		yorumYaz = (RelativeLayout) findViewById(R.id.relativeLayout_yorumlar);

		haberId = getIntent().getExtras().getString("haberId");

		// font_sayac defaults to 0, which means no enlargement. A value of 1 adds 5 px and 2 adds
		// 10 px to each text below; any other value is ignored.
		mSharedPrefs = getSharedPreferences("xmlFile", MODE_PRIVATE);
		int font_sayac = mSharedPrefs.getInt("font_sayac", 0);

		yorumYaz.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Yorumlar.this, YorumYaz.class);
				intent.putExtra("haberId", haberId);
				// ActivityOptions.makeCustomAnimation exists only from API 16, so older devices
				// start YorumYaz without the custom animation.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {				    				    
				    Bundle bndlanimation = 
				    ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation,R.anim.animation2).toBundle();
				    startActivity(intent, bndlanimation);
				} else {
					startActivity(intent);
				}		
			}
		});

		// With no comments the adapter is never set, so the list stays empty and the placeholder
		// text keeps showing. INVISIBLE would still reserve the placeholder's space.
		if (_yorumlar.getItemCount() > 0) {
			yorumYok.setVisibility(View.INVISIBLE);
			yorumlarListe.setAdapter(mAdapter);
		}

		// Enlarge the comment texts according to the saved font setting
		if (_yorumlar.getItemCount() > 0) {
			if (font_sayac == 1) {
				// getTextSize returns pixels, so setting COMPLEX_UNIT_PX adds exactly the step:
				// 30.6 px becomes (int) 30 + 5 = 35 px. The loop expects getChildAt to return a
				// row for every adapter position right after setAdapter.
				for (int j = 0; j < yorumlarListe.getAdapter().getCount(); j++) {
					View v = yorumlarListe.getChildAt(j);
					TextView adsoyad = (TextView) v
							.findViewById(R.id.yorum_AdSoyad);
					TextView tarih = (TextView) v
							.findViewById(R.id.yorum_Tarih);
					TextView yorum = (TextView) v.findViewById(R.id.tv_Yorum);
					
					adsoyad.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) adsoyad.getTextSize() + 5);				
					tarih.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) tarih.getTextSize() + 5);				
					yorum.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) yorum.getTextSize() + 5);
				}
			} else if (font_sayac == 2) {
				// Same as the branch above with a 10 px step, so 30.6 px becomes 40 px.
				for (int j = 0; j < yorumlarListe.getAdapter().getCount(); j++) {
					View v = yorumlarListe.getChildAt(j);
					TextView adsoyad = (TextView) v
							.findViewById(R.id.yorum_AdSoyad);
					TextView tarih = (TextView) v
							.findViewById(R.id.yorum_Tarih);
					TextView yorum = (TextView) v.findViewById(R.id.tv_Yorum);
										
					adsoyad.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) adsoyad.getTextSize() + 10);				
					tarih.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) tarih.getTextSize() + 10);				
					yorum.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) yorum.getTextSize() + 10);
				}
			}
		}

	}

	public boolean onCreateOptionsMenu(Menu menu) {		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getMenuInflater().inflate(R.menu.bos, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Leaving through the up arrow or the back key ends here, so either way the screen closes with
	 * the fade_in/fade_out transition.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

	}
	
	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * The row count comes from _yorumlar, and each row is rebuilt from the item at its position;
	 * getView reads _yorumlar directly and does not use getItem.
	 */
	private BaseAdapter mAdapter = new BaseAdapter() {

		public View getView(final int pos, View inView, ViewGroup parent) {
			View v = inView;
			// Reuses the recycled row when one is given and inflates yorum_item only otherwise.
			// Every text and listener is then set again, so no data from a previous position
			// stays.
			if (v == null) {
				v = getLayoutInflater().inflate(R.layout.yorum_item, parent, false);
			}

			TextView yorum_AdSoyad = (TextView) v.findViewById(R.id.yorum_AdSoyad);

			TextView yorum_Tarih = (TextView) v.findViewById(R.id.yorum_Tarih);

			TextView tv_Yorum = (TextView) v.findViewById(R.id.tv_Yorum);

			yorum_AdSoyad.setText(_yorumlar.getItem(pos).getAdSoyad());

			yorum_Tarih.setText(_yorumlar.getItem(pos).getTarih());

			tv_Yorum.setText(_yorumlar.getItem(pos).getYorum());

			final RelativeLayout lay = (RelativeLayout) v
					.findViewById(R.id.relativeLayout_item_Bg);
			
			// pos is final and captured, so the popup and its actions refer to the row bound here.
			// A new listener replaces the old one on each bind.
			lay.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					PopupMenu popup = new PopupMenu(Yorumlar.this, lay);

					popup.getMenuInflater().inflate(R.menu.yorum,
							popup.getMenu());
					popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
						public boolean onMenuItemClick(MenuItem menuItem) {
							int item = menuItem.getItemId();
							if (item == R.id.yorumu_kopyala) {
								// Below API 11 only the android.text clipboard exists, and it
								// takes plain text. From API 11 the android.content clipboard
								// takes a ClipData, whose label is the toast text. Both branches
								// show the same toast.
								if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
									ClipboardManager clipboard = (ClipboardManager) 
											getSystemService(CLIPBOARD_SERVICE); 
									clipboard.setText(_yorumlar.getItem(pos).getYorum());
									Toast.makeText(getApplicationContext(),
											"Yorum kopyalandı.",
											Toast.LENGTH_SHORT).show();
								} else {
									android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
											getSystemService(CLIPBOARD_SERVICE); 
									ClipData clip = ClipData.newPlainText("Yorum kopyalandı.", _yorumlar.getItem(pos).getYorum());
									clipboard.setPrimaryClip(clip);
									Toast.makeText(getApplicationContext(),
											"Yorum kopyalandı.",
											Toast.LENGTH_SHORT).show();
								}

							} else if (item == R.id.sikayet_et) {
								// A mailto SENDTO intent offers only apps that handle mail
								// addresses. The body carries the item's news link, name and
								// comment so the report identifies the comment.
								Intent intent = new Intent(Intent.ACTION_SENDTO,
										Uri.fromParts("mailto",
												"destek@site.example", null));
								intent.putExtra(Intent.EXTRA_SUBJECT, "Yorum Şikayet");
								intent.putExtra(Intent.EXTRA_TEXT, "Merhaba, bu yorum hoşuma gitmedi ve kaldırılmasını istiyorum. Haber Linki: "+_yorumlar.getItem(pos).getHaberLink()+" , Ad Soyad: "+_yorumlar.getItem(pos).getAdSoyad()+", Yorum: "+_yorumlar.getItem(pos).getYorum());
								startActivity(Intent.createChooser(intent,
										"Bir e-posta istemcisi seçin"));
							}
							return true;
						}
					});

					popup.show();
				}
			});

			return v;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public int getCount() {
			return _yorumlar.getItemCount();
		}
	};

}
