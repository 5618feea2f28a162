/*
 * Shows one news item from a feed passed in the launching intent: its title, text, date, an
 * optional video link, a banner ad and a swiping photo pager. onCreate fills the views and sizes
 * the pager to the screen. It then starts GaleriOlustur, which parses the item's photo lists off
 * the main thread and only afterwards gives the pager its adapter, which reads the shared
 * fotoString list. A background thread waits four seconds and then starts a Timer that moves the
 * pager one page every four seconds on the main thread through handler. The previous and next
 * buttons relaunch this activity with a changed pos, and onDestroy cancels the timer and detaches
 * the adapter.
 */
package com.weldedex.yaylahaber;

import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.viewpagerindicator.LinePageIndicator;
import com.weldedex.yaylahaber.parse.DOMAyristirici;
import com.weldedex.yaylahaber.parse.HaberGaleriListe;
import com.weldedex.yaylahaber.parse.RSSFeed;
import com.weldedex.yaylahaber.parse.ReklamListe;
import com.weldedex.yaylahaber.parse.YorumListe;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class DetayMain extends BaseDetay{
	
	/**
	 * Stays null until the background thread's four second wait is over, which is why onDestroy
	 * checks it before cancelling.
	 */
	Timer sayac;
	Thread thread;
	Handler handler = new  Handler();
	SharedPreferences mSharedPrefs;
	String yorumlarLink,Baslik;
	/**
	 * pos is the index of the shown item in feed; reklam_random is the index of the shown ad in
	 * reklamListe.
	 */
	int pos, reklam_random;
	YorumListe _yorumlar;
	RSSFeed feed;
	ReklamListe reklamListe;
	// Empty until loaded, so a photo list that fails to load leaves the others on the pager.
	HaberGaleriListe galeriListe = new HaberGaleriListe(), descFotolarListe = new HaberGaleriListe();
	TextView title,desc,tarih,sayfa_sayisi,habervideosuYazi;
	RelativeLayout yorumlariOku,yorumYaz;
	ImageView img_reklam;
	Point ekranBoyutu;
	ViewPager viewPager_Detay;
	/**
	 * URLs of the pager pages in this order: main image, photos from the text, then gallery
	 * photos. The adapter counts and loads from this list, and the big gallery receives all of it.
	 */
	ArrayList<String> fotoString = new ArrayList<String>();
	DisplayImageOptions options;
	LinePageIndicator mIndicator;
	Random rnd=new Random();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detay);
		
		initImageLoader(getApplicationContext());
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.fotograf_yok)
		.showImageOnFail(R.drawable.fotograf_yok)
		.cacheInMemory(true)
		.cacheOnDisk(false)
		.considerExifParams(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		
		// Listelerden gelen sayilari aliyoruz...
		feed = (RSSFeed)getIntent().getExtras().get("feed");
		reklamListe = (ReklamListe)getIntent().getExtras().get("reklamListe");
		// pos must be a valid index into feed, since every item lookup below uses it.
		pos = getIntent().getExtras().getInt("pos");
		// The ad index is chosen by the caller, or by the previous and next buttons here, within
		// the size of reklamListe.
		reklam_random = getIntent().getExtras().getInt("reklam_random");
		getSupportActionBar().setTitle("Geri Dön");
		
		ScrollView sv = (ScrollView)findViewById(R.id.sv);
		sv.setVerticalFadingEdgeEnabled(true);
		title = (TextView)findViewById(R.id.title5);
		desc = (TextView)findViewById(R.id.txtTelefon);
		tarih = (TextView)findViewById(R.id.tv_Tarih);
		img_reklam = (ImageView)findViewById(R.id.img_reklam);
		viewPager_Detay = (ViewPager)findViewById(R.id.viewPager_Detay);
		sayfa_sayisi=(TextView)findViewById(R.id.sayfa_sayisi);
		mIndicator = (LinePageIndicator)findViewById(R.id.indicator_detay);
		yorumlariOku = (RelativeLayout)findViewById(R.id.relativeLayout_yorumlar);
		yorumYaz = (RelativeLayout)findViewById(R.id.relativeLayout_yorumyap);
		// font_sayac defaults to 0, which leaves the text sizes from the layout unchanged.
		mSharedPrefs = getSharedPreferences("xmlFile", MODE_PRIVATE);
		int font_sayac = mSharedPrefs.getInt("font_sayac", 0);
		yorumlarLink = feed.getItem(pos).getYorum();
		habervideosuYazi = (TextView)findViewById(R.id.habervideosuYazi);
		
		// Haberin görsel bilgi alanlari
		title.setText(feed.getItem(pos).getTitle());
		desc.setText(feed.getItem(pos).getDescription());
		tarih.setText(feed.getItem(pos).getDate());
		
		// With no ads, the ad image gets no picture from this code and no click handler.
		if (reklamListe.getItemCount()!=0){
		imageLoader.displayImage(reklamListe.getItem(reklam_random).getResim(), img_reklam, options);
		img_reklam.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String reklamLink=reklamListe.getItem(reklam_random).getLink();
				
				// Only links containing http or Http open in a browser; a tap on any other link
				// does nothing.
				if (reklamLink.contains("http")||reklamLink.contains("Http")){
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(reklamLink));
				startActivity(browserIntent);
				}
			}
		});
		}
		// Shows the position one based, e.g. pos 0 in a 12 item feed reads 1/12.
		sayfa_sayisi.setText((pos+1)+"/"+feed.getItemCount());
		Baslik = feed.getItem(pos).getTitle();
		RelativeLayout detay = (RelativeLayout)findViewById(R.id.rl_detay2);
		Display display = getWindowManager().getDefaultDisplay();
		// This screen size drives the layout below and the image target size used in the adapter.
		ekranBoyutu = EkranBoyutu.ekranBoyutu(display);					
		
		// Detay sayfasinin yatay ve dikey modlarindaki davranisi
		if (viewPager_Detay.getTag().toString().contains("dikey")){
			RelativeLayout.LayoutParams lp11 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ekranBoyutu.y/3);
			lp11.setMargins(ekranBoyutu.y/90,ekranBoyutu.y/90,ekranBoyutu.y/90,ekranBoyutu.y/90);
			viewPager_Detay.setLayoutParams(lp11);
			
			RelativeLayout.LayoutParams dty = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			dty.setMargins(ekranBoyutu.y/90,ekranBoyutu.y/90,ekranBoyutu.y/90,ekranBoyutu.y/90);
			detay.setLayoutParams(dty);
		}
		// In landscape the pager height is a third of the width, so a width of 1920 gives 640. The
		// detail block gets side margins of a fifth of the width, 384 in that case, which narrows
		// the text column.
		if (viewPager_Detay.getTag().toString().contains("yatay")){
			RelativeLayout.LayoutParams lp31 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ekranBoyutu.x/3);
			lp31.setMargins(ekranBoyutu.x/90,ekranBoyutu.x/90,ekranBoyutu.x/90,ekranBoyutu.x/90);
			viewPager_Detay.setLayoutParams(lp31);
			
			
			RelativeLayout.LayoutParams dty = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			dty.setMargins(ekranBoyutu.x/5,ekranBoyutu.y/90,ekranBoyutu.x/5,ekranBoyutu.y/90);
			detay.setLayoutParams(dty);
		}
		
			// Level 1 adds 5 pixels to each of the four text sizes. Level 2 adds 10 but first
			// truncates the current size, so 42.5 becomes 52. Values other than 1 and 2 leave the
			// sizes alone.
			if(font_sayac==1){	
				desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, desc.getTextSize()+5);
				title.setTextSize(TypedValue.COMPLEX_UNIT_PX, title.getTextSize()+5);
				tarih.setTextSize(TypedValue.COMPLEX_UNIT_PX, tarih.getTextSize()+5);
				habervideosuYazi.setTextSize(TypedValue.COMPLEX_UNIT_PX, habervideosuYazi.getTextSize()+5);					
			}
			else if(font_sayac==2){
				desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) desc.getTextSize()+10);
				title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) title.getTextSize()+10);
				tarih.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) tarih.getTextSize()+10);
				habervideosuYazi.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) habervideosuYazi.getTextSize()+10);
			}
			// An empty video string hides the link and sets its height to zero, so it takes no
			// space. Otherwise the link is shown at content height with its whole text underlined.
			if(feed.getItem(pos).getVideo().length()<1){
				habervideosuYazi.setVisibility(View.INVISIBLE);
				ViewGroup.LayoutParams params = habervideosuYazi.getLayoutParams();
				params.height = 0;
				habervideosuYazi.setLayoutParams(params);
				}
			else {			
				habervideosuYazi.setVisibility(View.VISIBLE);
				ViewGroup.LayoutParams params = habervideosuYazi.getLayoutParams();
				params.height =LayoutParams.WRAP_CONTENT;
				habervideosuYazi.setLayoutParams(params);
				habervideosuYazi.setLayoutParams(params);
				SpannableString content = new SpannableString(
						"Haberin videosu için tıklayın.");
				content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
				habervideosuYazi.setText(content);
			}
			
			// Starts building the photo list; the pager has no adapter until this task finishes.
			new GaleriOlustur().execute();
		    	
			handler = new Handler();
			// Advances the pager one page with animation and wraps from the last page back to the
			// first, e.g. with 3 photos the pages go 0, 1, 2, 0. It runs on the main thread
			// because the timer posts it through handler.
			final Runnable Update = new Runnable() {
				public void run() {
					if(viewPager_Detay.getCurrentItem()==ImagePagerAdapter.getCount()-1){
						viewPager_Detay.setCurrentItem(0 ,true);
					}
					else{
						viewPager_Detay.setCurrentItem(viewPager_Detay.getCurrentItem()+1 ,true);
					}
				}
			};

			// Waits 4 seconds before creating the timer, which then fires after 100 ms and every
			// 4000 ms after that. If the wait is interrupted, the timer is never created and sayac
			// stays null.
			thread = new Thread(){
				public void run(){
					try {
						sleep(4000);
						sayac=new Timer();
						sayac.schedule(new TimerTask() {
							public void run() {
								handler.post(Update);
							}
						}, 100, 4000); 
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}	
			};
			thread.start();
			// Opens the video player with the item's video link; on Jelly Bean and later it uses a
			// fade animation.
			habervideosuYazi.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(DetayMain.this,VideoPlayer.class);
					intent.putExtra("link", feed.getItem(pos).getVideo());
					 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
							Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.fade_in, R.anim.fade_out).toBundle();
							startActivity(intent, bndlanimation);
					    }
					    else{
					    	startActivity(intent);
					    }
				    
					}});
			
			// Yorumlari okuma butonu
			yorumlariOku.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					
					// Comments are parsed off the main thread. On an error no comments are passed
					// on, never null nor an earlier load's.
					class yorumlariAc extends AsyncTask<Void,Void,Void>{
						
						/**
						 * Each tap creates its own task and dialog; the dialog is dismissed just
						 * before the comments screen starts.
						 */
						final ProgressDialog progress = new ProgressDialog(DetayMain.this);
						@Override
						protected void onPreExecute() {
							progress.setMessage("Yorumlar yükleniyor...");
							progress.setTitle(getResources().getString(R.string.app_name));
							progress.show();
						}
						@Override
						protected Void doInBackground(Void... params) {
							
							try{
								
								DOMAyristirici Parser = new DOMAyristirici();
								// Writes the shared field _yorumlar, which onPostExecute then
								// reads on the main thread.
								_yorumlar = Parser.xmlParcala_Yorum(feed.getItem(pos).getYorum());
							}catch(Exception e){
								_yorumlar = new YorumListe();
							}
		    				    				
		    				return null;
						}
						@Override
		    			protected void onPostExecute(Void result) {
							super.onPostExecute(result);
		    				
							Intent intent = new Intent(DetayMain.this,Yorumlar.class);
	    					Bundle bundle = new Bundle();
	    					// The list travels as a Serializable extra together with the news id.
	    					// SINGLE_TOP reuses a comments screen already on top instead of
	    					// stacking another.
	    					bundle.putSerializable("_yorumlar", _yorumlar);
	    					intent.putExtras(bundle);
	    					intent.putExtra("haberId", feed.getItem(pos).getHaberId());
	    					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    					progress.dismiss();
	    					 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
	    						 Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation, R.anim.animation2).toBundle();
	    						 startActivity(intent, bndlanimation);
	    					    }
	    					    else{
	    					    	startActivity(intent);
	    					    }
						}
					} new yorumlariAc().execute();		
			}});
			yorumYaz.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
						// Writing a comment needs only the news id, so nothing is loaded before
						// this screen opens.
						Intent intent = new Intent(DetayMain.this,YorumYaz.class);
						intent.putExtra("haberId", feed.getItem(pos).getHaberId());
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
							Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation, R.anim.animation2).toBundle();
							startActivity(intent, bndlanimation);
					    }
					    else{
					    	startActivity(intent);
					    }
						
				}
			});
			
			final RelativeLayout oncekiHaber = (RelativeLayout)findViewById(R.id.relativeLayout1);
			oncekiHaber.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
				try{
					// Draws a new ad index from 0 to count minus 1 for the next screen; with no
					// ads it stays 0.
					int reklam_random1 = 0;
					
					if (reklamListe.getItemCount()!=0){
						int reklam_sayisi1=reklamListe.getItemCount();
						reklam_random1=rnd.nextInt(reklam_sayisi1);
					} 
					
					// Moving back from the first item wraps to the last, e.g. in a 12 item feed
					// pos 0 goes to 11. The same intent is reused with new extras, so feed and
					// reklamListe carry over; finish closes this screen and startActivity opens a
					// fresh one at the new position.
					if(pos==0){	
						Intent intent = getIntent();
						intent.putExtra("pos", feed.getItemCount()-1);	
						intent.putExtra("reklam_random", reklam_random1);
						finish();
						startActivity(intent);
					}
					else{
						Intent intent = getIntent();
						intent.putExtra("pos", pos-1);
						intent.putExtra("reklam_random", reklam_random1);
						finish();
						startActivity(intent);
					}
				}catch(Exception e){
					// Any failure while switching is only logged under HATA, and the current
					// screen stays.
					Log.d("HATA", e.toString());
				}
					
					
				}
			});
			final RelativeLayout sonrakiHaber = (RelativeLayout)findViewById(R.id.relativeLayout2);
			sonrakiHaber.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
				try{
					int reklam_random2 = 0;
					
					if (reklamListe.getItemCount()!=0){
						int reklam_sayisi2=reklamListe.getItemCount();
						reklam_random2=rnd.nextInt(reklam_sayisi2);
					} 
					
					// Moving forward from the last item wraps to the first, e.g. pos 11 of 12 goes
					// to 0.
					if(pos==feed.getItemCount()-1){	
						Intent intent = getIntent();
						intent.putExtra("pos", 0);
						intent.putExtra("reklam_random",reklam_random2);
						finish();
						startActivity(intent);
					}
					else{
						Intent intent = getIntent();
						intent.putExtra("pos", pos+1);
						intent.putExtra("reklam_random",reklam_random2);
						finish();
						startActivity(intent);
					}
				}catch(Exception e){
					Log.d("HATA", e.toString());
				}
					
					
				}
			});	
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Shares the title and link, joined by a space, as plain text through a chooser.
		if (id == R.id.paylas) {
			String mesaj = feed.getItem(pos).getTitle()+" "+feed.getItem(pos).getLink();
			Intent intent = new Intent(Intent.ACTION_SEND);     
			intent.setType("text/plain");       
			intent.putExtra(Intent.EXTRA_TEXT, mesaj);     
			startActivity(Intent.createChooser(intent,"Bu Haberi Paylaş"));	
			
		}
		else if(id==android.R.id.home){
			finish();
			return true;
		}
		else if(id==R.id.webde_ac){
			Intent intent = new Intent(DetayMain.this,Browser.class);
			intent.putExtra("link", feed.getItem(pos).getLink());
			 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
					Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.fade_in, R.anim.fade_out).toBundle();
					startActivity(intent, bndlanimation);
			    }
			    else{
			    	startActivity(intent);
			    }				
		}
		// Share and open on the web also reach this line, so the base class still sees those
		// items.
		return super.onOptionsItemSelected(item);	}

	@Override
	public void onBackPressed() {
		// Calls finish directly so that the fade transition set in finish also applies to Back.
		finish();
	}
	@Override
	public void finish(){
		super.finish();
		// Runs on every finish, including the relaunch from the previous and next buttons, and
		// replaces the default exit animation with a fade.
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out); 	
		

	}
	/**
	 * Configures the image loader singleton with 50 MiB of disk cache under MD5 file names and a 2
	 * MiB LRU memory cache. It keeps one size of each image in memory and serves the newest
	 * requests first. onCreate calls it each time with the application context.
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
			.threadPriority(Thread.NORM_PRIORITY - 2)
			.denyCacheImageMultipleSizesInMemory()
			.diskCacheFileNameGenerator(new Md5FileNameGenerator())
			.diskCacheSize(50 * 1024 * 1024) // 50 MiB
			.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
			.memoryCacheSize(1 * 1024 * 1024)
			.tasksProcessingOrder(QueueProcessingType.LIFO)
			.writeDebugLogs()
			.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}
	/**
	 * Frees cached bitmaps and detaches the adapter so that the pager releases its pages.
	 */
	protected void onDestroy() {
		
		
		super.onDestroy();
		imageLoader.clearMemoryCache();
		ImagePagerAdapter.notifyDataSetChanged();
		viewPager_Detay.setAdapter(null);	
		// The slide timer and the thread that starts it stop with the screen.
		kurucuyuDurdur(thread);
		// Null when the background thread has not yet passed its wait.
		if(sayac!=null){
			sayac.cancel();
		}
		
		
	};
	
	// Detay sayfasinda slide eden fotolarin adaptörü
		private PagerAdapter ImagePagerAdapter = new PagerAdapter() {
				
			@Override
	        public Object instantiateItem(ViewGroup container, final int position) {
	        // Add the ImageView programatically
				final ImageView imageView = new ImageView(DetayMain.this);
				imageView.setScaleType(ScaleType.FIT_XY);
				// The target size is the screen width by a third of its height, which matches the
				// portrait pager height.
				ImageSize targetSize = new ImageSize(ekranBoyutu.x, ekranBoyutu.y/3);
			imageLoader.loadImage(fotoString.get(position),targetSize, options, new SimpleImageLoadingListener(){
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					imageView.setImageResource(R.drawable.yukleniyor_buyuk);
					
				}
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					imageView.setImageBitmap(loadedImage);
				}
				@Override
		        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		        String message = null;
		        // Each listed failure type maps to its own Turkish message, shown as a short
		        // toast.
		        switch (failReason.getType()) {
		                case IO_ERROR:
		                    message = "Fotoğraf bulunamadı.";
		                    break;
		                case DECODING_ERROR:
		                    message = "Fotoğraf decode edilemedi.";
		                    break;
		                case NETWORK_DENIED:
		                    message = "İndirme hatası. Lütfen bağlantınızı kontrol edin.";
		                    break;
		                case OUT_OF_MEMORY:
		                    message = "Yetersiz bellek.";
		                    break;
		                case UNKNOWN:
		                    message = "Bilinmeyen hata.";
		                    break;
		        }
		        Toast.makeText(DetayMain.this, message, Toast.LENGTH_SHORT).show();   
				}
				
			});
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
									
							// Opens the full screen gallery at the tapped position, passing the
							// whole URL list and the news title.
							Intent intent = new Intent(DetayMain.this,BuyukGaleri.class);
							intent.putStringArrayListExtra("fotoString", fotoString);
							intent.putExtra("pos", position);
							intent.putExtra("Bilgi", Baslik);
							intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
						    	Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.fade_in, R.anim.fade_out).toBundle();
						    	startActivity(intent, bndlanimation);
						    }
						    else{
						    	startActivity(intent);
						    }					
			}});
	        
				// The view itself is the page key, which isViewFromObject compares and destroyItem
				// removes.
				container.addView(imageView, 0);	    
				return imageView;
			}
			@Override
			public int getCount() {
				// Zero until GaleriOlustur fills the list.
				return fotoString.size();
			}
			
			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view.equals(object);
			}
			@Override
			public void restoreState(Parcelable state, ClassLoader loader) {
				
			}
			@Override
			public Parcelable saveState() {
				
				// No pager state is saved or restored.
				return null;
			}
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		};
	
	/**
	 * Parses the gallery and in-text photo lists in the background, then on the main thread builds
	 * fotoString and attaches the adapter.
	 */
	private class GaleriOlustur extends  AsyncTask<Void,Void,Void>{
		@Override
		protected Void doInBackground(Void... params) {
			
			try{
				DOMAyristirici Parser = new DOMAyristirici();
				// If the first parse throws, neither list is replaced. If only the second throws,
				// the gallery is kept and the text photos stay empty. Either way the error is
				// dropped silently.
				galeriListe = Parser.xmlParcala_HaberGaleri(feed.getItem(pos).getGaleri());
				descFotolarListe = Parser.xmlParcala_HaberGaleri(feed.getItem(pos).getDescFotolar());
			}catch(Exception e){}
			return null;
		}
			

		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			try{

			// With one main image, 2 text photos and 3 gallery photos this builds 6 pages, and the
			// gallery starts at index 3.
			if (feed.getItem(pos).getImage()!= null){
				fotoString.add(feed.getItem(pos).getImage());
			}
			
			for (int j=0; j<descFotolarListe.getItemCount();j++) {
			fotoString.add(descFotolarListe.getItem(j).getFoto());
			}
			
			for (int j=0; j<galeriListe.getItemCount();j++) {
			fotoString.add(galeriListe.getItem(j).getFoto());
			}

			// The adapter is set only after the list is complete, so getCount sees the final size.
			viewPager_Detay.setAdapter(ImagePagerAdapter);
			
			// The line indicator is attached only when there is more than one photo.
			if(fotoString.size()>1)
			mIndicator.setViewPager(viewPager_Detay);	
			}catch(NullPointerException e){		
			}
		}
	}	
}
