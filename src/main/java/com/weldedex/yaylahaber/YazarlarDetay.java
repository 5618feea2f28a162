/*
 * Shows one columnist entry from a list passed in the launching intent, with an ad image, and lets
 * the user step backward or forward through the list, email the author, share the entry or open
 * its link in the in-app browser. Stepping finishes this activity and restarts it with the same
 * intent after rewriting its "pos" and "reklam_random" extras, so onCreate rebuilds the whole
 * screen from those extras each time. The position wraps around at both ends of the list. Images
 * load through a globally configured image loader, whose memory cache is cleared when the activity
 * is destroyed.
 */
package com.weldedex.yaylahaber;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.weldedex.yaylahaber.parse.ReklamListe;
import com.weldedex.yaylahaber.parse.YazarlarListe;

import java.util.Random;

public class YazarlarDetay extends BaseDetay  {
	/**
	 * Shared generator that both navigation listeners use to pick the ad index for the next
	 * screen.
	 */
	Random rnd = new Random();
	ReklamListe reklamListe;
	YazarlarListe liste_yazarlar;
	String Baslik;
	TextView yazar_adi, makale_baslik, aciklama, tarih,sayfa_sayisi;
	ImageView yazar_resim, img_reklam;
	/**
	 * pos is the zero-based index into liste_yazarlar that is on screen; reklam_random is the ad
	 * index read from the intent.
	 */
	int pos,reklam_random;
	SharedPreferences mSharedPrefs;
	DisplayImageOptions options;
	Point ekranBoyutu;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yazarlar_detay);
		
		// Runs before the displayImage calls below, so the loader is initialised by the time they
		// run.
		initImageLoader(getApplicationContext());
		// Shared options for the author photo and the ad: a placeholder while loading, a fallback
		// image for empty or failed URLs, memory-only caching, and RGB_565 decoding, which uses
		// two bytes per pixel instead of four.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.yukleniyor_buyuk)
				.showImageForEmptyUri(R.drawable.fotograf_yok)
				.showImageOnFail(R.drawable.fotograf_yok).cacheInMemory(true)
				.cacheOnDisk(false).imageScaleType(ImageScaleType.EXACTLY)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		
		// The launching intent must carry the list and index extras, because getExtras() and the
		// list are dereferenced with no null check.
		liste_yazarlar=(YazarlarListe)getIntent().getExtras().get("liste_yazarlar");
		pos=getIntent().getExtras().getInt("pos");
		getSupportActionBar().setTitle("Geri Dön");
		ScrollView sv=(ScrollView) findViewById(R.id.sv);
		sv.setVerticalFadingEdgeEnabled(true);
		yazar_adi=(TextView)findViewById(R.id.yazar_detay_adi);
		makale_baslik=(TextView)findViewById(R.id.yazar_detay_baslik);
		tarih=(TextView)findViewById(R.id.yazar_detay_tarih);
		reklamListe = (ReklamListe) getIntent().getExtras().get(
				"reklamListe");
		img_reklam = (ImageView) findViewById(R.id.yazar_img_reklam);
		reklam_random=getIntent().getExtras().getInt("reklam_random");
		aciklama=(TextView)findViewById(R.id.yazar_detay_aciklama);
		yazar_resim=(ImageView)findViewById(R.id.yazar_detay_resim);
		sayfa_sayisi=(TextView)findViewById(R.id.sayfa_sayisi);
		mSharedPrefs=getSharedPreferences("xmlFile", Context.MODE_PRIVATE);
		// Font step: 0 keeps the layout sizes, 1 adds 5 px and 2 adds 10 px to the four text views
		// below; any other value behaves like 0.
		int font_sayac=mSharedPrefs.getInt("font_sayac", 0);
		
		yazar_adi.setText(liste_yazarlar.getItem(pos).getIsim());
		makale_baslik.setText(liste_yazarlar.getItem(pos).getBaslik());
		tarih.setText(liste_yazarlar.getItem(pos).getTarih());
		aciklama.setText(liste_yazarlar.getItem(pos).getDetay());
		
		imageLoader.displayImage(liste_yazarlar.getItem(pos).getResim(), yazar_resim,options);
		// Shown one-based, e.g. pos 0 in a list of 12 reads "1/12".
		sayfa_sayisi.setText(""+(pos+1)+"/"+liste_yazarlar.getItemCount());
		
		// Skips the ad load when the ad list is empty; otherwise reklam_random must be in
		// 0..count-1, and the listeners below draw it with nextInt(count).
		if (reklamListe.getItemCount() != 0) {
			imageLoader.displayImage(reklamListe.getItem(reklam_random).getResim(), img_reklam,options);
		}
		
		RelativeLayout detay=(RelativeLayout) findViewById(R.id.rl_detay2);
		Display display = getWindowManager().getDefaultDisplay();
		ekranBoyutu  = EkranBoyutu.ekranBoyutu(display);
		// The tag on the photo view picks the margins: "dikey" gives all four sides height/90,
		// e.g. 1280/90 = 14 px; "yatay" gives the left and right sides width/5, e.g. 1280/5 = 256
		// px, with height/90 at top and bottom. A tag with neither word keeps the layout's own
		// params.
		if(yazar_resim.getTag().toString().contains("dikey")){
			RelativeLayout.LayoutParams dty=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
			dty.setMargins(ekranBoyutu.y/90, ekranBoyutu.y/90, ekranBoyutu.y/90, ekranBoyutu.y/90);
			detay.setLayoutParams(dty);}
		if(yazar_resim.getTag().toString().contains("yatay")){
			RelativeLayout.LayoutParams dty=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
			dty.setMargins(ekranBoyutu.x/5, ekranBoyutu.y/90, ekranBoyutu.x/5, ekranBoyutu.y/90);	
			detay.setLayoutParams(dty);}
		
		if(font_sayac==1){
			// Sizes are read back in pixels and set in pixels, so the added 5 px is not scaled
			// again by screen density.
			yazar_adi.setTextSize(TypedValue.COMPLEX_UNIT_PX, yazar_adi.getTextSize()+5);
			makale_baslik.setTextSize(TypedValue.COMPLEX_UNIT_PX, makale_baslik.getTextSize()+5);
			tarih.setTextSize(TypedValue.COMPLEX_UNIT_PX, tarih.getTextSize()+5);
			aciklama.setTextSize(TypedValue.COMPLEX_UNIT_PX, aciklama.getTextSize()+5);
		}
		else if(font_sayac==2){
			// The cast drops any fractional pixel before the addition, e.g. 42.7 px becomes 52 px.
			yazar_adi.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)yazar_adi.getTextSize()+10);
			makale_baslik.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)makale_baslik.getTextSize()+10);
			tarih.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)tarih.getTextSize()+10);
			aciklama.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)aciklama.getTextSize()+10);
		}
		
		TextView mail_gonder=(TextView)findViewById(R.id.yazar_email);
		mail_gonder.setText(liste_yazarlar.getItem(pos).getEmail());
		
		// Opens a chooser addressed to the author with an empty subject and body; ACTION_SENDTO
		// with a mailto URI limits the choice to email apps.
		mail_gonder.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
						"mailto", liste_yazarlar.getItem(pos).getEmail(), null));
				intent.putExtra(Intent.EXTRA_SUBJECT, "");
				intent.putExtra(Intent.EXTRA_TEXT, "");
				startActivity(Intent.createChooser(intent,
						"Bir e-posta istemcisi seçin"));
			}
		});
		
		RelativeLayout oncekiHaber=(RelativeLayout) findViewById(R.id.relativeLayout1);
		oncekiHaber.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An exception while rebuilding or starting the intent is only logged.
				try{
					int reklam_random = 0;

					// Draws a fresh ad index for the next screen; with no ads it stays 0, and
					// onCreate skips the ad anyway.
					if (reklamListe.getItemCount() != 0) {
						int reklam_sayisi = reklamListe.getItemCount();
						reklam_random = rnd.nextInt(reklam_sayisi); 
					}
					
					// Previous wraps from the first entry to the last, e.g. pos 0 in 5 entries
					// goes to 4.
					if (pos == 0) {
						// Reuses this activity's intent, so the list extras carry over and only
						// the two indexes change before the restart.
						Intent intent = getIntent();
						intent.putExtra("pos",
								liste_yazarlar.getItemCount() - 1);
						intent.putExtra("reklam_random", reklam_random);
						// finish() here also plays the fade transition set in the override below.
						YazarlarDetay.this.finish();
						YazarlarDetay.this.startActivity(intent);
					} else {
						Intent intent = getIntent();
						intent.putExtra("pos", pos - 1);
						intent.putExtra("reklam_random", reklam_random);
						YazarlarDetay.this.finish();
						YazarlarDetay.this.startActivity(intent);
					}
				}catch(Exception e){
					Log.d("HATA",e.toString());
				}
			}
		});
		
		RelativeLayout sonrakiHaber=(RelativeLayout) findViewById(R.id.relativeLayout2);
		sonrakiHaber.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					int reklam_random = 0;

					if (reklamListe.getItemCount() != 0) {
						int reklam_sayisi = reklamListe.getItemCount();
						reklam_random = rnd.nextInt(reklam_sayisi); 
					}
					
					// Next wraps from the last entry back to the first, e.g. pos 4 in 5 entries
					// goes to 0.
					if (pos == liste_yazarlar.getItemCount() - 1) {
						Intent intent = getIntent();
						intent.putExtra("pos", 0);
						intent.putExtra("reklam_random", reklam_random);
						YazarlarDetay.this.finish();
						YazarlarDetay.this.startActivity(intent);
					} else {
						Intent intent = getIntent();
						intent.putExtra("pos", pos + 1);
						intent.putExtra("reklam_random", reklam_random);
						YazarlarDetay.this.finish();
						YazarlarDetay.this.startActivity(intent);
					}
				}catch(Exception e){
					Log.d("HATA",e.toString());
				}
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Share sends the title and the link as plain text through a chooser; this branch and the
		// browser branch still return the superclass result.
		if (id == R.id.paylas) {

			String mesaj = liste_yazarlar.getItem(pos).getBaslik() + " "
					+ liste_yazarlar.getItem(pos).getLink();
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, mesaj);
			startActivity(Intent.createChooser(intent, "Bu Makaleyi Paylaş"));

		}else if(item.getItemId()==android.R.id.home){
			finish();
			return true;
		}else if(id==R.id.webde_ac){
			Intent intent=new Intent(this, Browser.class);
			intent.putExtra("link", liste_yazarlar.getItem(pos).getLink());
			// The custom fade bundle needs API 16; older devices start the browser with the
			// default transition.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
    			Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fade_in,R.anim.fade_out).toBundle();
    			startActivity(intent, bndlanimation);
    		}
    		else startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Routes back through finish() so it gets the same fade as the other exits.
	 */
	@Override
	public void onBackPressed() {
		this.finish();
	}
	@Override
	public void finish() {
		super.finish();
		// Called right after super.finish() so the fade replaces the default exit animation.
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
	/**
	 * Builds the singleton loader's configuration: a disk cache with MD5-hashed file names, a 2 MB
	 * LRU memory cache holding one size per image, lower-priority loader threads, and
	 * newest-request-first ordering.
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024)
				// 50 Mb
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(1 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs()
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the in-memory bitmaps when this screen goes away, since each navigation step
		// destroys it and creates it again.
		imageLoader.clearMemoryCache();  
	}
	
}
