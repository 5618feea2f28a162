/*
 * Runs the main news screen: a ViewPager of headline images that pages itself, a list of the
 * remaining news items, and a side drawer of categories, with search and manual refresh in the
 * action bar. onCreate takes the prepared feeds, the ad list and the category list from the
 * starting Intent, binds three adapters to the fields manset_feed, liste_feed and kategoriListe,
 * and starts two timers: one rewrites the headline caption and one turns the pages. Refresh,
 * drawer selection and search each run an AsyncTask that parses a remote XML feed off the UI
 * thread. Back on the UI thread, the task either rebinds the adapters or starts another Activity
 * with the parsed data in its extras. The adapters read the feed fields each time they are called,
 * so a field must be replaced before its adapter is set again.
 */
package com.weldedex.yaylahaber;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.linearlistview.LinearListView;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.viewpagerindicator.LinePageIndicator;
import com.weldedex.yaylahaber.parse.DOMAyristirici;
import com.weldedex.yaylahaber.parse.GaleriListe;
import com.weldedex.yaylahaber.parse.KategoriListe;
import com.weldedex.yaylahaber.parse.RSSFeed;
import com.weldedex.yaylahaber.parse.ReklamListe;
import com.weldedex.yaylahaber.parse.VideoListe;
import com.weldedex.yaylahaber.parse.YazarlarListe;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Uygulamanın manşet, en son eklenen haberleri, kategorileri listelediği Activity.
 */
public class Liste extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Its text is rewritten every 100 ms by the Update1 task in onCreate, with the 1-based page
	 * number and the title of the page currently shown.
	 */
	TextView baslik; // Gösterilen manşette en üstte çıkan haberin başlığı
	
	/**
	 * Filled once in onCreate. The pager height, each list row's margins and the headline image
	 * target size are all derived from its x and y, so they scale together.
	 */
	Point ekranBoyutu; // Ekran boyutunu alan değişken. Gönderildiği EkranBoyutu sınıfı sayesinde ekran boyutu alınır.
	ViewPager viewPager; // Manşetlerin listelendiği ViewPager
	MenuItem searchItem; // Arama Menu Butonu
	SearchView searchView; // Aranan kelimenin alındığı SearchView
	
	/**
	 * Stays 0 when reklamListe is empty, because it is drawn only for a non-zero count. It is
	 * passed unchanged as the "reklam_random" extra to the detail, search, author and category
	 * screens, so one ad choice holds across them.
	 */
	int reklam_random; // Rastgele belirlenen baner reklamın numarası
	int reklam_sayisi; // Reklam haber listesinde bulunan reklamların sayısı
	
	/**
	 * The headline options set no loading placeholder because ImagePagerAdapter sets its own in
	 * onLoadingStarted; the list options add one and round the corners.
	 */
	DisplayImageOptions options_manset; // ImageLoader'ın foto gösterimi için kullandığı değişken. Manşet için
	DisplayImageOptions options_liste; // ImageLoader'ın foto gösterimi için kullandığı değişken. Haber liste öğeleri için
	
	/**
	 * manset_feed backs ImagePagerAdapter and liste_feed backs mAdapter. The detail screen always
	 * receives the whole of feed plus an index, so page and row positions are mapped back into
	 * feed before being sent.
	 */
	RSSFeed manset_feed; // Manşet için kullanılan RSSFeed objesi
	RSSFeed liste_feed; // Haber kısmı için kullanılan RSSFeed objesi
	RSSFeed feed; // XML dosyalarından alınan tüm haberler için tek liste
	
	/**
	 * Written by kategoriAc's background step and read by its onPostExecute.
	 */
	RSSFeed feed2; // Seçilen kategori için yüklenen haberler
	
	
	ReklamListe reklamListe; // Kaç adet reklam olduğunu ve hangi reklamın seçildiği bilgisinin yollandığı nesne
	KategoriListe kategoriListe; // Kategorilerin listelenip yollandığı nesne
	/**
	 * Yenile parses this address again on every refresh, so a refresh reloads whichever feed this
	 * screen was opened with.
	 */
	String link2; // Gelen kategori adresini yada manşet adresini bu value'ya atıyoruz.
                  // Yenile işlemini bunun üzerinden yapıyoruz.

	CharSequence barBaslik; // Barda yazan başlık
	
	/**
	 * A LinearListView, which builds one view per adapter item, is bound to mAdapter and
	 * mListener.
	 */
	LinearListView lv; // Haber listesi için kullanılan arayüz
	/**
	 * Created on the UI thread, so runnables posted to it from the timer threads run on the main
	 * thread, where views may be touched.
	 */
	Handler handler = new Handler();
	
	/**
	 * Created only inside thread after its 4 s sleep, so it is null until then; onDestroy checks
	 * it for null before cancelling.
	 */
	Timer sayac; // Manşetin otomatik kaydırılmasını tetikleyen zamanlayıcı
	Timer sayac1; // Manşet başlığını güncelleyen zamanlayıcı
	Thread thread; // sayac'ı 4 sn sonra kuran iş parçacığı
	
	/**
	 * Replayed on baslik each time the Update task turns the page.
	 */
	Animation anim; // Manşet başlığındaki fade efekti belirlendi.
	/**
	 * Set to true by both drawer callbacks and to false when the search button is clicked.
	 */
	boolean menuTiklandi; // Çekmece menüsü açılıp kapandığında işaretlenir
	 
	 /**
	  * Used once, in onCreate, to pick reklam_random.
	  */
	 Random rnd = new Random();
	
	 @Override
	 public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		
		// Every findViewById below depends on this layout being set first; before it they return
		// null.
		setContentView( R.layout.feed_liste );
		
		// The "font_sayac" counter read by the drawer is kept in this file.
		mSharedPrefs = getSharedPreferences( "xmlFile", MODE_PRIVATE );
		// The editor is shared with the "Font" branch of selectItem, which commits the counter
		// through it.
		mPrefsEditor = mSharedPrefs.edit();
		
		// The image loader has to be configured before any adapter below asks it for an image.
		initImageLoader( getApplicationContext() );
		// Row images use memory cache only, are scaled to exactly fit the view, are drawn with a 5
		// px corner radius, and use RGB_565, which stores 2 bytes per pixel instead of 4.
		options_liste = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.yukleniyor_buyuk )
			.showImageForEmptyUri(R.drawable.fotograf_yok )
			.showImageOnFail(R.drawable.fotograf_yok )
			.cacheInMemory( true )
			.cacheOnDisk( false )
			.displayer( new RoundedBitmapDisplayer( 5 ) )
			.imageScaleType( ImageScaleType.EXACTLY )
			.considerExifParams(true)
			.bitmapConfig( Bitmap.Config.RGB_565 )
			.build();
		
		// Headline images keep the same memory-only, exact-scale, RGB_565 settings but skip the
		// rounded displayer, since the pager sets the bitmap itself.
		options_manset = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.fotograf_yok )
			.showImageOnFail(R.drawable.fotograf_yok )
			.cacheInMemory( true )
			.cacheOnDisk( false )
			.imageScaleType( ImageScaleType.EXACTLY )
			.considerExifParams( true )
			.bitmapConfig( Bitmap.Config.RGB_565 )
			.build();
	
		// The caption view sits in the same layout as the pager; bringToFront keeps it drawn above
		// the pager images.
		baslik = (TextView) findViewById( R.id.tvTarih ) ;
		baslik.bringToFront();
		viewPager = (ViewPager) findViewById( R.id.pager );
		
		// The swipe gesture is turned off. Refresh starts only from the menu item, which calls
		// setRefreshing(true) itself so the layout's spinner still shows.
		swipeLayout = (SwipeRefreshLayout) findViewById( R.id.swipe_container );
		swipeLayout.setOnRefreshListener( this );
		swipeLayout.setColorScheme(R.color.yaziUstunde, R.color.beyaz,
				R.color.yaziUstunde, R.color.beyaz);
		swipeLayout.setEnabled( false );
		
		// Diğer activity'den gönderilen değerler...
		liste_feed = (RSSFeed) getIntent().getExtras().get("liste_feed");
		manset_feed = (RSSFeed) getIntent().getExtras().get("manset_feed");
		feed = (RSSFeed) getIntent().getExtras().get("feed");
		reklamListe = (ReklamListe) getIntent().getExtras().get("reklamListe");
		kategoriListe = (KategoriListe) getIntent().getExtras().get("kategoriListe");
		link2 = getIntent().getExtras().getString("link");
		barBaslik = getIntent().getExtras().getCharSequence("baslik");
		
		lv = (LinearListView) findViewById( R.id.lvListe );
		mIndicator = (LinePageIndicator)findViewById(R.id.indicator);
		
		// Random.nextInt needs a bound above zero, hence the check. With 3 ads the pick is 0, 1 or
		// 2.
		if ( reklamListe.getItemCount() != 0 ) {
			reklam_sayisi = reklamListe.getItemCount(); // Toplam reklam sayısı
			reklam_random = rnd.nextInt( reklam_sayisi ); // Rastgele seçilen reklamın numarası random olarak oluşturulur.
		}
		
		Display display = getWindowManager().getDefaultDisplay();
		ekranBoyutu = EkranBoyutu.ekranBoyutu( display );
		
		// ViewPager için boyutlandırma
		if( viewPager.getTag().toString().contains( "dikey" ) ) {
			RelativeLayout.LayoutParams lp11 = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ekranBoyutu.y / 3 );
			lp11.setMargins( ekranBoyutu.y / 150, ekranBoyutu.y / 150, ekranBoyutu.y / 150, 0 ); 
			viewPager.setLayoutParams( lp11 );
		}
		if( viewPager.getTag().toString().contains( "yatay" ) ) {
			RelativeLayout.LayoutParams lp31 = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ekranBoyutu.x / 3 );
			lp31.setMargins( ekranBoyutu.x / 5, ekranBoyutu.x / 150, ekranBoyutu.x / 5, 0 );
			viewPager.setLayoutParams( lp31 );
		}
		// setTitle is overridden below to also store the title in barBaslik, which onDrawerClosed
		// puts back.
		if ( barBaslik != null ) {
			setTitle( barBaslik );
		} else {
			setTitle( barBaslik );
		}
		
		// Manşet başlığı için fade efekti...
		anim = AnimationUtils.loadAnimation( this, R.anim.fade_in );

		// The drawer list shows one row per kategoriListe item; clicks go through
		// DrawerItemClickListener to selectItem.
		mDrawerLayout = (DrawerLayout) findViewById( R.id.drawer_layout );
		
		mDrawerList = (ListView) findViewById( R.id.left_drawer );
		// menuAdapter reads kategoriListe, so it is attached only after that extra has been read
		// above.
		mDrawerList.setAdapter( menuAdapter );
		mDrawerList.setOnItemClickListener( new DrawerItemClickListener() );
		mDrawerLayout.setDrawerShadow( R.drawable.drawer_shadow,
				GravityCompat.START );
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		// Opening the drawer shows the app name in the bar and closing it restores barBaslik; each
		// change asks for the options menu to be rebuilt.
		mDrawerToggle = new ActionBarDrawerToggle( this, mDrawerLayout,
				R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close ) {

			public void onDrawerClosed( View view ) {
				getSupportActionBar().setTitle( barBaslik );
				supportInvalidateOptionsMenu();
	            menuTiklandi = true;
			}

			public void onDrawerOpened( View drawerView ) {
				getSupportActionBar().setTitle( getResources().getString( R.string.app_name ) );
				supportInvalidateOptionsMenu();
	            menuTiklandi = true;
			}
		};
		
		// The toggle also serves as the drawer listener, so its open and close callbacks above
		// fire.
		mDrawerLayout.setDrawerListener( mDrawerToggle );
		
		// ImagePagerAdapter reads manset_feed, which is filled above. The indicator reads the
		// pager's adapter, so it is attached after setAdapter.
		viewPager.setAdapter( ImagePagerAdapter );
		mIndicator.setViewPager(viewPager);
		
		// LinearListView öğeleri arasındaki boşluk.
		lv.setDividerThickness( getResources().getDimensionPixelSize( R.dimen.padding_small) );
		// Adapter'lar bağlanılır ve işleme hazır hale getirilir.
		lv.setAdapter(mAdapter);
		// mListener turns a row index into an index of the full feed before opening the detail
		// screen.
		lv.setOnItemClickListener( mListener );

		// Both runnables post through the handler field as it is when they run; each value it
		// takes is a UI-thread Handler.
		handler = new Handler();
		// Converts the 0-based page index to a 1-based label: on page index 2 the caption reads "3
		// - " followed by that item's title.
		Runnable Update1 = new Runnable() {

			@Override
			public void run() {
				int sayi = viewPager.getCurrentItem() + 1;
		
				baslik.setText( sayi + " - " + manset_feed.getItem( viewPager.getCurrentItem() ).getTitle() );
			}
		};

		// Fires first after 100 ms and then every 100 ms. TimerTask runs on the timer's own
		// thread, so the view update is posted to the handler and not done here.
		sayac1 = new Timer();
		sayac1.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.post( Update1 );

			}
		}, 100, 100);
		
		handler = new Handler();
		// Pages forward and wraps to the first page after the last: with 10 headlines, index 9
		// goes to 0 and index 4 goes to 5.
		Runnable Update = new Runnable() {

			@Override
			public void run() {
				if ( viewPager.getCurrentItem() == ImagePagerAdapter.getCount() -1 ) {
					viewPager.setCurrentItem( 0 ,true );
					baslik.startAnimation( anim );
				} else {
					viewPager.setCurrentItem( viewPager.getCurrentItem() + 1,true );
				}
				
				baslik.startAnimation( anim );
			}
		};

		// Sleeps 4 s, then starts a timer that first fires 100 ms later and then every 4 s, so the
		// first automatic page turn comes about 4.1 s after onCreate. If interrupted during the
		// sleep, sayac is never created.
		thread = new Thread() {

			@Override
			public void run() {
				try {
					sleep( 4000 );
					sayac = new Timer();
					sayac.schedule(new TimerTask() {
						@Override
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
	}
	
	/**
	 * Bağlantı varsa haberleri yeniden yükler, yoksa kullanıcıya uyarı gösterir.
	 */
	@Override
	public void onRefresh() {
		// The drawer is closed first so the refreshed content is not hidden behind it.
		mDrawerLayout.closeDrawer( mDrawerList );
		
		ConnectivityManager conMgr = ( ConnectivityManager ) getSystemService( Context.CONNECTIVITY_SERVICE );
		
		// A refresh runs only if there is an active network that is both connected and available;
		// getActiveNetworkInfo returns null when there is none.
		if ( conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isConnected() && conMgr.getActiveNetworkInfo().isAvailable() ) {		     
			
			// On JELLY_BEAN and up, any open search is cleared and collapsed so the refreshed list
			// is what shows.
			new Yenile().execute();
			if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
				searchView.setQuery( "", false );
				searchItem.collapseActionView();
			}
			
		} else {
			// With no network, both the swipe spinner and the menu progress view are stopped
			// before the dialog appears. The dialog cannot be cancelled: "Çıkış" closes the screen
			// and "Yeniden Dene" runs this check again.
			swipeLayout.setRefreshing(false);
			if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
				setButtonRefreshState( false );
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(Liste.this);
			builder.setMessage("Lütfen internet bağlantınızı kontrol edin.").setTitle( getResources().getString( R.string.app_name ) ).setCancelable(false)
					.setNegativeButton("Çıkış",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									finish();
								}
							});
			builder.setPositiveButton("Yeniden Dene",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							onRefresh();
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
		}
		
	}

	/**
	 * Manşetleri ve listeyi güncelleme işlemi. 
	 * Eğer feed verisinin item değeri 0'dan farklı ise manşet ve liste verileri oluşturulur.
	 * Değilse, kullanıcıya hata mesajı verilir...
	 */
	private class Yenile extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground( Void... params ) {
			// The parse runs off the UI thread. If it throws, feed keeps its previous value and
			// onPostExecute rebuilds the screen from that.
			try {
				DOMAyristirici myParser = new DOMAyristirici();
				feed = myParser.xmlParcala( link2 );
				
			} catch ( Exception e ) {
				Log.d("Hata", e.getMessage() + "");
			}

			return null;
		}
		
		// Buda onRefresh içerisinde RSSFeed yenileme işlemidir.
		@Override
		protected void onPostExecute( Void result ) {
			super.onPostExecute( result );
			// Splits the feed into headlines and list. With 25 items, items 0 to 9 go to
			// manset_feed and items 10 to 24 (15 items) to liste_feed. With 10 or fewer, both
			// fields point to the same feed holding every item; mListener's index shift uses the
			// same 10 threshold.
			if ( feed.getItemCount() != 0 ) {
				manset_feed = new RSSFeed();
				liste_feed = new RSSFeed();
				try {
					if ( feed.getItemCount() > 10 ) { // items değeri 10'dan büyük ise
						for ( int j = 0; j < 10; j++ ) { // manşet grafiği için 10 array doldurulur. 0-9 arası
							manset_feed.addItem( feed.getItem( j ) );
						}
						// Starting at 0 and skipping i up to 9 copies exactly the items from index
						// 10 on.
						for ( int i = 0; i < feed.getItemCount(); i++ ) { // ve kalan Array'daki veriler liste_feed objesine aktarılır.
							if ( i > 9 ) {
								liste_feed.addItem( feed.getItem( i ) );
							}
						}
					} else { // Değil ise
						manset_feed = feed;
						liste_feed = feed;
					}
					
					// Emptied so every image fades in again after the reload.
					AnimateFirstDisplayListener.displayedImages.clear();
					// Setting each adapter to null and then back makes the pager and the list drop
					// their old views and rebuild them from the new feed fields; the indicator
					// goes back to page 0 and is rebound.
					viewPager.setAdapter( null );
					lv.setAdapter( null );
					
					lv.setAdapter( mAdapter ); // Adapterlar tekrar yüklenen değerlere göre oluşsun diye geri set ediliyor.
					viewPager.setAdapter( ImagePagerAdapter );
					mIndicator.setCurrentItem( 0 );
					mIndicator.setViewPager( viewPager );
					
					
					swipeLayout.setRefreshing(false);
					if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
						setButtonRefreshState( false );
					}
					
				} catch ( Exception e ) {
					Log.d("Hata", e.getMessage() + "");
				}
			} else {
				// An empty feed gets the same non-cancelable dialog. Retry creates a new Yenile
				// because an AsyncTask instance can execute only once.
				swipeLayout.setRefreshing(false);
				if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
					setButtonRefreshState( false );
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(Liste.this);
				builder.setMessage("Lütfen internet bağlantınızı kontrol edin.").setTitle( getResources().getString( R.string.app_name ) ).setCancelable(false)
						.setNegativeButton("Çıkış",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										finish();
									}
								});
				builder.setPositiveButton("Yeniden Dene",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
				                new Yenile().execute();
							}
						});
				AlertDialog alert = builder.create();
				alert.show();
			}
		}
	}
	
	/**
	 * Kapanırken görüntü önbelleğini ve adapter'ları temizler.
	 */
	@Override
	protected void onDestroy() {
		// Timers, the image fade list, the memory cache and both adapters are released with the
		// screen.
		super.onDestroy();
		// The timers and the thread that starts the auto-advance timer stop with the screen.
		sayac1.cancel();
		kurucuyuDurdur( thread );
		if ( sayac != null ) {
			sayac.cancel();
		}
		AnimateFirstDisplayListener.displayedImages.clear();
		imageLoader.clearMemoryCache();
		mAdapter.notifyDataSetChanged();
		ImagePagerAdapter.notifyDataSetChanged();
		viewPager.setAdapter( null );
		lv.setAdapter( null );
		
	}
	
	/**
	 * Üst menüyü oluşturur, arama görünümünü ve dinleyicilerini bağlar.
	 */
	
	private Menu mOptionsMenu;
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
       // The search item's action view is a support SearchView, fetched through MenuItemCompat.
       getMenuInflater().inflate( R.menu.kategori, menu );
       mOptionsMenu = menu;
       
       searchItem = menu.findItem( R.id.arama );
       searchView = (SearchView) MenuItemCompat.getActionView( searchItem );
       
       // Queries go to queryTextListener. Clicking the search button closes the drawer so the
       // search field is not covered.
       searchView.setOnQueryTextListener( queryTextListener );
       searchView.setOnSearchClickListener(new View.OnClickListener() {
          
           @Override
           public void onClick(View arg0) {
               mDrawerLayout.closeDrawer( mDrawerList );
                menuTiklandi = false;
           }
       });
       
       // The expand and collapse listener is attached only on ICE_CREAM_SANDWICH and up.
       // Collapsing clears the query and rebinds the list adapter and its click listener.
       if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ) {
	       MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
	       	@Override
	           public boolean onMenuItemActionExpand(MenuItem item) {
	       		
	               return true;  // Return true to expand action view
	           }

	           @Override
	           public boolean onMenuItemActionCollapse(MenuItem item) {
	        	   searchView.setQuery( "", false );
	        	   lv.setAdapter( mAdapter );
					lv.setOnItemClickListener( mListener );
	               return true;  // Return true to collapse action view
	           }
	       });
       } else {
    	   // On older versions, returning false lets the SearchView clear and close itself as
    	   // usual.
    	   searchView.setOnCloseListener( new SearchView.OnCloseListener() {
			
			@Override
			public boolean onClose() {
				return false;
			}
		});
    	   
       }
       
       // Returning true makes the inflated menu show.
       return true;
    }
	
	@Override
	public boolean onOptionsItemSelected( MenuItem item ) {

		// The drawer toggle handles the home button first. The refresh item switches on both the
		// menu progress view and the swipe spinner before onRefresh, and onRefresh's paths switch
		// them off.
		if ( mDrawerToggle.onOptionsItemSelected(item) ) {
    		return true;
    	} else if ( item.getItemId() == R.id.menu_yenile ) {
			if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
				setButtonRefreshState( true );
			}
			swipeLayout.setRefreshing( true );
			onRefresh();
		}
		return super.onOptionsItemSelected( item );
	}
	
	/**
	 * Replaces the refresh icon with a progress layout while refreshing and restores it with null.
	 * mOptionsMenu must already be set.
	 */
	private void setButtonRefreshState( boolean refreshing ) {
		MenuItem item = mOptionsMenu.findItem( R.id.menu_yenile );
		if ( refreshing ) {
			item.setActionView( R.layout.yenile_progress );
		} else {
			item.setActionView( null );
		}
	}
	
	/**
     * Slayt menüdeki öğe tıklamalarını selectItem'a iletir.
     */
    private class DrawerItemClickListener implements
            ListView.OnItemClickListener {
        /**
         * Forwards the clicked row's position and view to selectItem.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            selectItem(position, view);
        }
    }
 
    /**
     * Chooses the action by which substring the category's RSS link contains, testing in the order
     * written: a link containing "xml" takes the first branch even if it also contains a later
     * keyword.
     */
    public void selectItem(int position, View v) {
    	String link = kategoriListe.getItem( position ).getRssLink();
    	if ( link.contains( "xml" ) ) {
    		// Keeps link and position as fields so the retry button can build a new task with the
    		// same arguments.
    		class kategoriAc extends AsyncTask<Void, Void, Void> {
    	    	
    	 		/**
    	 		 * Shown in onPreExecute and dismissed on each result path of onPostExecute.
    	 		 */
    	 		final ProgressDialog progress = new ProgressDialog( Liste.this );  
    	 		private final String link;
    	 		private final int position;
    	 		
    	 		kategoriAc( String link, int position ) {
    	 			this.link = link;
    	 			this.position = position;
    	 		}
    	 		
    	        @Override
    	        protected void onPreExecute() {
    	            progress.setMessage( "Kategori yükleniyor..." );
    	            progress.setTitle( getResources().getString( R.string.app_name ) );
    	            progress.show();
    	        }
    	       
    	        @Override
    	        protected Void doInBackground( Void... params ) {
    	            try {
    	                DOMAyristirici Parser = new DOMAyristirici();
    	                // Runs off the UI thread; the result is left in the Activity's feed2
    	                // field.
    	                feed2 = Parser.xmlParcala( link );             
    	            } catch ( Exception e ) {
    	                Log.d( "Hata", e.getMessage() + "" );
    	            }
    	            return null;
    	        }
    	       
    	        @Override
    	        protected void onPostExecute( Void result ) {
    	            super.onPostExecute( result );
    	            if ( feed2 != null && feed2.getItemCount() != 0 ) {
    	                // The home category splits at 10 items and the others at 5. A 12-item
    	                // category gives 5 headlines and 7 list items; one of 5 or fewer puts
    	                // every item in both.
    	                if ( ( kategoriListe.getItem(position).getBaslik().equals("Anasayfa") ) ) {
    	                  
    	                    if( feed2.getItemCount() > 10 ) {
    	                        for ( int j=0; j<10; j++) {
    	                            manset_feed2.addItem( feed2.getItem( j ) );
    	                        }
    	                        for ( int i=0; i<feed2.getItemCount(); i++ ) {
    	                            if ( i > 9 ) {
    	                                liste_feed2.addItem( feed2.getItem( i ) );
    	                            }
    	                        }
    	                    } else {
    	                        manset_feed2 = feed2;
    	                        liste_feed2 = feed2;
    	                    }
    	                } else {
    	                   
    	                    if( feed2.getItemCount() > 5 ) {
    	                        for ( int j=0; j<5; j++) {
    	                            manset_feed2.addItem( feed2.getItem( j ) );
    	                        }
    	                        for ( int i=0; i<feed2.getItemCount(); i++ ) {
    	                            if ( i > 4 ) {
    	                                liste_feed2.addItem( feed2.getItem( i ) ); 
    	                            }
    	                        }
    	                    } else {
    	                        manset_feed2 = feed2;
    	                        liste_feed2 = feed2;
    	                    }   
    	                } 
    	                try {
    	                	Intent intent;
    	                	
    	                	// Anasayfa bu Activity'yi yeniden açar, diğer kategoriler ListeKategori'yi
    	                	if ( kategoriListe.getItem( position ).getBaslik().equals( "Anasayfa" ) ) {
    	                		// The home category reuses the Intent that started this screen, so
    	                		// the putExtra calls below overwrite its old keys with the new
    	                		// data.
    	                		intent = getIntent();
    	                	} else {
    	                		intent = new Intent( Liste.this, ListeKategori.class );
    	                	}
    	                	
    	                	// These keys match the ones onCreate reads, so the reopened screen or
    	                	// ListeKategori gets feed, both splits, the category list and the ads.
    	                	Bundle bundle = new Bundle();
    	                	bundle.putSerializable( "feed", feed2 );
    	                	bundle.putSerializable( "liste_feed", liste_feed2 );
    	                	bundle.putSerializable( "manset_feed", manset_feed2 );
    	                	bundle.putSerializable( "kategoriListe", kategoriListe );
    	                	bundle.putSerializable( "reklamListe", reklamListe );
    	                	intent.putExtra( "reklam_random", reklam_random );
    	                	intent.putExtras( bundle );
    	                	intent.putExtra( "link", link );
    	                	intent.putExtra(  "baslik", kategoriListe.getItem( position ).getBaslik() );
    	                	progress.dismiss();
    	                	// This screen is finished before the next one starts, so Back does not
    	                	// return to it.
    	                	Liste.this.finish();
	    					if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
	    						Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fade_in,R.anim.fade_out).toBundle();
	    						startActivity(intent, bndlanimation);
	    					} else {
	    						startActivity(intent);
	    					}
    	                } catch ( Exception e ) {
    	                    Log.d( "Hata", e.getMessage() + "" );
    	                }
    	            } else {
    	            	// On an empty or missing feed, the progress dialog is closed and a
    	            	// non-cancelable dialog offers exit or a retry with a new kategoriAc for
    	            	// the same link and position.
    	            	progress.dismiss();
    	            	AlertDialog.Builder builder = new AlertDialog.Builder(
								Liste.this);
						builder.setMessage(
								"Lütfen internet bağlantınızı kontrol edin.")
								.setTitle( getResources().getString( R.string.app_name ) )
								.setCancelable(false)
								.setNegativeButton("Çıkış",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												finish();
											}
										});
						builder.setPositiveButton("Yeniden Dene",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										new kategoriAc( link, position )
										.execute();
									}
								});
						AlertDialog alert = builder.create();
						alert.show();

    	               
    	            }
    	        }      
    	    } 	
    		new kategoriAc( link, position ).execute();

    	} else if ( link.contains( "FotoGaleri" ) ) {
    		// Loads the photo gallery from a fixed feed address. If parsing throws, this Activity
    		// is finished from the background thread and liste stays null.
    		class GaleriGetir extends AsyncTask<Void, Void, Void> {

    			GaleriListe liste;
    			final ProgressDialog progress = new ProgressDialog( Liste.this );

    			@Override
    			protected void onPreExecute() {
    				progress.setMessage( "Galeri yükleniyor..." );
    				progress.setTitle( getResources().getString( R.string.app_name ) );
    				progress.show();
    			}

    			@Override
    			protected Void doInBackground( Void... params ) {
    				try {
    				DOMAyristirici Parser = new DOMAyristirici();
    				liste = Parser
    						.xmlParcala_Galeri( "http://news-site.example/rss/albumler.xml" );
    				} catch ( Exception e ) {
    					Liste.this.finish();
    				}
    				return null;
    			}

    			protected void onPostExecute( Void unused ) {
    				super.onPostExecute( unused );
    				// A failed load has finished this screen: there is nothing to show.
    				if ( liste == null ) {
    					progress.dismiss();
    					return;
    				}

    				// A non-empty gallery opens FotoGaleri with the list under "liste". An empty
    				// one shows a dialog, and the progress dialog stays up beneath it until
    				// "Tamam" is pressed.
    				if ( liste.getItemCount() > 0 ) {
    					Intent intent = new Intent( Liste.this, FotoGaleri.class );

    					Bundle bundle = new Bundle();
    					bundle.putSerializable( "liste", liste );
    					intent.putExtras( bundle );

    					if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
    						Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation,R.anim.animation2).toBundle();
    						startActivity(intent, bndlanimation);
    					} else {
    						startActivity(intent);
    					}
    					progress.dismiss();
    				} else {
    					AlertDialog.Builder builder = new AlertDialog.Builder(
    							Liste.this);
    					builder.setMessage(
    							"Galeride hiç fotoğraf yok.")
    							.setTitle( getResources().getString( R.string.app_name ) )
    							.setCancelable(false);
    					builder.setPositiveButton("Tamam",
    							new DialogInterface.OnClickListener() {
    								public void onClick(DialogInterface dialog,
    										int id) {
    									dialog.dismiss();
    									progress.dismiss();
    								}
    							});
    					AlertDialog alert = builder.create();
    					alert.show();
    				}
    			}
    		}    
    		new GaleriGetir().execute();
    	} else if ( link.contains( "VideoGaleri" ) ) {
    		// Same flow as GaleriGetir, but for the video feed, opening VideoGaleri.
    		class VideoGaleriGetir extends AsyncTask<Void, Void, Void> {

    			VideoListe liste_video;
    			final ProgressDialog progress = new ProgressDialog( Liste.this );

    			@Override
    			protected void onPreExecute() {
    				progress.setMessage( "Galeri yükleniyor..." );
    				progress.setTitle( getResources().getString(R.string.app_name ) );
    				progress.show();
    			}

    			@Override
    			protected Void doInBackground( Void... params ) {
    				try {
    				DOMAyristirici Parser = new DOMAyristirici();
    				liste_video = Parser.xmlParcala_Video( "http://news-site.example/rss/videolar.xml" );
    				} catch ( Exception e ) {
    					Liste.this.finish();
    				}
    				return null;
    			}

    			protected void onPostExecute( Void unused ) {
    				super.onPostExecute( unused );
    				// A failed load has finished this screen: there is nothing to show.
    				if ( liste_video == null ) {
    					progress.dismiss();
    					return;
    				}

    				// Non-empty results open VideoGaleri; otherwise "Tamam" closes both the
    				// message and the progress dialog.
    				if ( liste_video.getItemCount() > 0 ) {
    					Intent intent = new Intent( Liste.this, VideoGaleri.class );

    					Bundle bundle = new Bundle();
    					bundle.putSerializable( "liste", liste_video );
    					intent.putExtras( bundle );

    					if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
    						Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation,R.anim.animation2).toBundle();
    						startActivity(intent, bndlanimation);
    					} else {
    						startActivity(intent);
    					}
    					progress.dismiss();
    				} else {
    					AlertDialog.Builder builder = new AlertDialog.Builder(
    							Liste.this);
    					builder.setMessage(
    							"Galeride hiç video yok.")
    							.setTitle( getResources().getString( R.string.app_name ) )
    							.setCancelable(false);
    					builder.setPositiveButton("Tamam",
    							new DialogInterface.OnClickListener() {
    								public void onClick(DialogInterface dialog,
    										int id) {
    									dialog.dismiss();
    									progress.dismiss();
    								}
    							});
    					AlertDialog alert = builder.create();
    					alert.show();
    				}
    			}
    		}    
    		new VideoGaleriGetir().execute();
    		
    	} else if ( link.contains( "Yazarlar" ) ) {
    		// Same flow for the article feed, except the author screen also receives the ad list
    		// and reklam_random.
    		class YazarlarGetir extends AsyncTask<Void, Void, Void> {

    			YazarlarListe liste_yazarlar;
    			final ProgressDialog progress = new ProgressDialog( Liste.this );

    			@Override
    			protected void onPreExecute() {
    				progress.setMessage( "Makaleler yükleniyor..." );
    				progress.setTitle( getResources().getString( R.string.app_name ) );
    				progress.show();
    			}

    			@Override
    			protected Void doInBackground( Void... params ) {
    				try {
    				DOMAyristirici Parser = new DOMAyristirici();
    				liste_yazarlar = Parser.xmlParcala_Yazarlar( "http://news-site.example/rss/makaleler.xml" );
    				} catch ( Exception e ) {
    					Liste.this.finish();
    				}
    				return null;
    			}

    			protected void onPostExecute( Void unused ) {
    				super.onPostExecute( unused );
    				// A failed load has finished this screen: there is nothing to show.
    				if ( liste_yazarlar == null ) {
    					progress.dismiss();
    					return;
    				}

    				// Non-empty results open Yazarlar with the ad data; otherwise "Tamam" closes
    				// both dialogs.
    				if ( liste_yazarlar.getItemCount() > 0 ) {
    					Intent intent = new Intent( Liste.this, Yazarlar.class );

    					Bundle bundle = new Bundle();
    					bundle.putSerializable( "liste_yazarlar", liste_yazarlar );
    					bundle.putSerializable( "reklamListe", reklamListe );
    					intent.putExtra( "reklam_random", reklam_random );
    					intent.putExtras( bundle );

    					if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
    						Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation,R.anim.animation2).toBundle();
    						startActivity(intent, bndlanimation);
    					} else {
    						startActivity(intent);
    					}
    					progress.dismiss();
    				} else {
    					AlertDialog.Builder builder = new AlertDialog.Builder(
    							Liste.this);
    					builder.setMessage(
    							"Hiç makale bulunamadı.")
    							.setTitle( getResources().getString( R.string.app_name ) )
    							.setCancelable(false);
    					builder.setPositiveButton("Tamam",
    							new DialogInterface.OnClickListener() {
    								public void onClick(DialogInterface dialog,
    										int id) {
    									dialog.dismiss();
    									progress.dismiss();
    								}
    							});
    					AlertDialog alert = builder.create();
    					alert.show();
    				}
    			}
    		}
    		new YazarlarGetir().execute();
    	} else if ( link.contains( "Iletisim" ) ) {
    		// Needs no data, so the contact screen opens at once, with the custom animation on
    		// JELLY_BEAN and up.
    		Intent intent = new Intent( this, Iletisim.class );
    		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
				Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation,R.anim.animation2).toBundle();
				startActivity(intent, bndlanimation);
			} else {
				startActivity(intent);
			}
    	} else if ( link.contains( "Font" ) ) {
    		// Cycles the stored counter 0 → 1 → 2 → 0, so a click at 2 writes 0. commit writes it
    		// at once, and menuAdapter turns the value into the row label.
    		int font_sayac = mSharedPrefs.getInt( "font_sayac", 0 );
    		if ( font_sayac < 2 ) {
    			mPrefsEditor.putInt( "font_sayac", ++font_sayac );
        		mPrefsEditor.commit();
    		} else {
    			mPrefsEditor.putInt( "font_sayac", 0 );
        		mPrefsEditor.commit();
    		}
    	} else if ( link.contains( "Gonder" ) ) {
    		// Opens the Gonder screen at once, like the contact branch.
    		Intent intent = new Intent( this, Gonder.class );
    		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
				Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation,R.anim.animation2).toBundle();
				startActivity(intent, bndlanimation);
			} else {
				startActivity(intent);
			}
    	}

        // Marks the clicked row as checked. For "Font" the drawer stays open after the size is
        // cycled.
        mDrawerList.setItemChecked(position, true);
        if ( !link.contains( "Font" ) ) {
        	mDrawerLayout.closeDrawer( mDrawerList );
        }

    }
 
    @Override
    public void setTitle( CharSequence title ) {
    	// Storing the title lets onDrawerClosed put it back after the drawer showed the app name.
    	barBaslik = title;
    	getSupportActionBar().setTitle( barBaslik );
    }
    
    @Override
    protected void onPostCreate( Bundle savedInstanceState ) {
        super.onPostCreate( savedInstanceState );
        // Syncs the toggle icon with the drawer state after restoration.
        mDrawerToggle.syncState();
    }
    
    @Override
    public void onConfigurationChanged( Configuration newConfig ) {
        super.onConfigurationChanged( newConfig );
        // Passes configuration changes to the toggle so its icon matches the new configuration.
        mDrawerToggle.onConfigurationChanged( newConfig );
    }
    
    /**
     * ImageLoader'ı bellek ve disk önbelleği ayarlarıyla başlatır.
     */
    public static void initImageLoader( Context context ) {
        // Disk cache of 50 MB with MD5 file names; memory LRU cache of 2 MB keeping one size per
        // image; loader threads at NORM_PRIORITY - 2 (3); LIFO order, so the most recently
        // requested image is loaded first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
            .threadPriority(Thread.NORM_PRIORITY - 2)
            .denyCacheImageMultipleSizesInMemory()
            .diskCacheFileNameGenerator( new Md5FileNameGenerator())
            .diskCacheSize( 50 * 1024 * 1024 ) // 50 Mb
            .memoryCache( new LruMemoryCache( 2 * 1024 * 1024 ) )
            .memoryCacheSize( 2 * 1024 * 1024)
            .tasksProcessingOrder( QueueProcessingType.LIFO )
            .writeDebugLogs()
            .build();
        ImageLoader.getInstance().init(config);
    }
   
    /**
     * The swipe container; its spinner is switched on and off by hand around each refresh.
     */
    SwipeRefreshLayout swipeLayout;
    SharedPreferences mSharedPrefs; // Değerleri cihaz hafızasına kaydetmek, önceden kaydedilenleri çekmek için kullanıyoruz
    SharedPreferences.Editor mPrefsEditor; // SharedPreferences kısmın içine değerleri yazma 
    private DrawerLayout mDrawerLayout; // Slayt menü için Drawer Layout
    private ListView mDrawerList; // Slayt menü açılınca gözüken liste
    /**
     * Created in onCreate and used by onPostCreate, onConfigurationChanged and
     * onOptionsItemSelected.
     */
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Bound to viewPager in onCreate and rebound after each refresh.
     */
    LinePageIndicator mIndicator;
    
    LinearListView.OnItemClickListener mListener = new LinearListView.OnItemClickListener() {
        
        
        @Override
        public void onItemClick( LinearListView parent, View view, int position, long id ) {
            // When the feed holds more than 10 items it was split, so list row 0 is feed item 10.
            // The row index is shifted by 10 so it points into the full feed sent to DetayMain.
            if ( feed.getItemCount() > 10 ) {
                // Example: with 25 items, row 3 holds feed item 13, which is what DetayMain
                // receives as "pos".
                position = position + 10;
            }
            
            // The whole feed, the ads and the ad pick go with the index. SINGLE_TOP reuses a
            // DetayMain already on top of the stack.
            Bundle bundle = new Bundle();
            bundle.putSerializable( "feed", feed );
            bundle.putSerializable( "reklamListe", reklamListe );
            
            Intent intent = new Intent( Liste.this, DetayMain.class );
            intent.putExtras( bundle );
            intent.putExtra( "pos", position );
            intent.putExtra( "reklam_random", reklam_random );
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
				Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation,R.anim.animation2).toBundle();
				startActivity(intent, bndlanimation);
			} else {
				startActivity(intent);
			}
            // Any open search is cleared and collapsed once the detail screen is started.
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
            if ( searchView.getQuery().length() > 0 ) {
                searchView.setQuery( "", false );
                searchItem.collapseActionView();
            }
            }
        }
    };
    SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
        
        // Holds only the latest search result, set by Ara's background step.
        RSSFeed feed_arama;
        @Override
        public boolean onQueryTextSubmit( String query ) {
            // Turns the query into the file-name form of the search feed: "Güzel Yayla" is
            // lowercased to "güzel yayla", the space becomes "%20" and the Turkish letters are
            // replaced, giving "guzel%20yayla".
            String Sorgu = query.toLowerCase();
            
            if ( Sorgu.contains( " " ) ) {
                Sorgu = Sorgu.replace( " ","%20" );
            }
            
            if ( Sorgu.contains( "ç" ) ) {
                Sorgu = Sorgu.replace( "ç", "c" );
            }
            
            if ( Sorgu.contains( "ğ" ) ) {
                Sorgu = Sorgu.replace( "ğ", "g" );
            }
            
            if ( Sorgu.contains( "ş" ) ) {
                Sorgu = Sorgu.replace( "ş", "s" );
            }
            
            if ( Sorgu.contains( "ü" ) ) {
                Sorgu = Sorgu.replace( "ü", "u" );
            }
            
            if ( Sorgu.contains( "ö" ) ) {
                Sorgu = Sorgu.replace( "ö", "o" );
            }
            
            if ( Sorgu.contains( "ı" ) ) {
                Sorgu = Sorgu.replace( "ı", "i" );
            }
            
           // The normalised query becomes part of the file name in the search URL, with any
           // other character that a URL reserves encoded.
           final String aramaLink = "http://news-site.example/rss/haberara_" + Uri.encode( Sorgu, "%" ) + ".xml";

            // Created per submit so each search runs in a new AsyncTask.
            class Ara extends AsyncTask < Void, Void, Void > {

                final ProgressDialog progress = new ProgressDialog( Liste.this );

                @Override
                protected void onPreExecute() {
                    progress.setMessage( "Aranıyor..." );
                    progress.setTitle( getResources().getString( R.string.app_name ) );
                    progress.show();
                }

                @Override
                protected Void doInBackground( Void...params ) {
                    try {
                        DOMAyristirici Parser = new DOMAyristirici();
                        // Only the search result is replaced. The Activity's feed field is not
                        // changed.
                        feed_arama = Parser.xmlParcala( aramaLink );
                    } catch ( Exception e ) {
                        // a failed search finds nothing, not the previous search's results
                        feed_arama = null;
                        Log.d( "Hata", e.getMessage() + "" );
                    }

                    return null;
                }

                @Override
                protected void onPostExecute( Void result ) {
                    super.onPostExecute( result );
                    // The progress dialog is closed before either result path.
                    progress.dismiss();
                    // Results open AramaSonuc with the found feed and the ad data; a null or empty
                    // result shows "Sonuç Bulunamadı.".
                    if ( feed_arama != null && feed_arama.getItemCount() > 0 ) {
                        
                        Bundle bundle = new Bundle();
                        bundle.putSerializable( "feed", feed_arama );
                        bundle.putSerializable( "reklamListe", reklamListe );
                        
                        Intent intent = new Intent( Liste.this, AramaSonuc.class );
                        intent.putExtra( "reklam_random", reklam_random );
                        intent.putExtras( bundle );
                        intent.setFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
                        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
            				Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation,R.anim.animation2).toBundle();
            				startActivity(intent, bndlanimation);
            			} else {
            				startActivity(intent);
            			}
                        // Once the results screen is started, the search field is cleared and
                        // collapsed.
                        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
                        if ( searchView.getQuery().length() > 0 ) {
                            searchView.setQuery( "", false );
                            searchItem.collapseActionView();
                        }
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder( Liste.this );
                        builder.setMessage( "Sonuç Bulunamadı." ).setTitle( getResources().getString( R.string.app_name ) ).setCancelable( false );
                        builder.setPositiveButton( "Tamam", new DialogInterface.OnClickListener() {
         					   public void onClick(DialogInterface dialog,
         							   int id) {
         						   dialog.dismiss();
         					   }
         				   });
         				   AlertDialog alert = builder.create();
         				   alert.show();
                    }
                    
                }
            }
            new Ara().execute();
            // Returning false lets the SearchView do its default submit handling after the task is
            // started.
            return false;
        }

        @Override
        public boolean onQueryTextChange( String arg0 ) {
            // Typing does nothing by itself; a search runs only on submit.
            return false;
        }
    };
    
    
    
    /**
     * Builds one row per liste_feed item, reading the field on each call, so a new feed shows once
     * the adapter is set again.
     */
    private BaseAdapter mAdapter = new BaseAdapter() {
        private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
        
        @Override
        public View getView( int position, View convertView, ViewGroup parent ) {
            View listItem = convertView;
            // A passed-in view is reused and only filled again; a new one is inflated only when
            // there is none.
            if ( listItem == null ) {
                listItem = getLayoutInflater().inflate( R.layout.liste_item, parent, false );
            }
            
            ImageView myImage = (ImageView) listItem.findViewById( R.id.my_image );
            TextView tvTitle = (TextView) listItem.findViewById( R.id.title5 );
            TextView tvDate = (TextView) listItem.findViewById( R.id.tv_Tarih );
            TextView tvDesc = (TextView) listItem.findViewById( R.id.tvAciklama );
            
            String FotoURL = liste_feed.getItem( position ).getImage();
            RelativeLayout rl = (RelativeLayout) listItem.findViewById( R.id.relativeLayout_item_Bg );
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams( 
            ViewGroup.LayoutParams.MATCH_PARENT, 
            ViewGroup.LayoutParams.WRAP_CONTENT );
            // Same y/150 margin rule as the portrait pager, so rows line up with it.
            lp.setMargins( ekranBoyutu.y / 150, ekranBoyutu.y / 150, ekranBoyutu.y / 150, 0); 
            rl.setLayoutParams( lp );
            
            // animateFirstListener fades an image in the first time its address is shown.
            imageLoader.displayImage( FotoURL, myImage, options_liste, animateFirstListener );
            
            tvTitle.setText( liste_feed.getItem( position ).getTitle() );
            
            tvDate.setText( liste_feed.getItem( position ).getDate() );
            tvDesc.setText( liste_feed.getItem( position ).getDescription() );
             
            return listItem;
        }
        
        @Override
        public long getItemId( int position ) {
            // The click listener works from the row index alone, so both methods give that index.
            return position;
        }
        
        @Override
        public Object getItem( int position ) {
            return position;
        }
        
        @Override
        public int getCount() {
            // Read from liste_feed each time, so it follows the field as refresh replaces it.
            return liste_feed.getItemCount();
        }
    };
  
    /**
     * Builds one drawer row per kategoriListe item.
     */
    private BaseAdapter menuAdapter = new BaseAdapter() {
        

        
        @Override
        public View getView( int position, View convertView, ViewGroup parent ) {
            View listItem = convertView;
            if ( listItem == null ) {
                listItem = getLayoutInflater().inflate( R.layout.slide_menu_item, parent, false );
            }
            
            ImageView menuIcon = (ImageView) listItem.findViewById( R.id.menu_icon );
            TextView menuBaslik = (TextView) listItem.findViewById( R.id.menu_baslik );
            
            
            menuIcon.setImageResource( kategoriListe.getItem( position ).getIcon() );
            // The font row is found by its title; its label follows the stored counter: 0 "Font:
            // Normal", 1 "Font: Büyük", 2 "Font: Çok Büyük", the same range the "Font" branch of
            // selectItem cycles through.
            if ( !kategoriListe.getItem( position ).getBaslik().contains( "Font: Normal" ) ) {
                menuBaslik.setText( kategoriListe.getItem( position ).getBaslik() );
            } else {
            	int font_sayac = mSharedPrefs.getInt( "font_sayac", 0 );
            	if ( font_sayac == 0 ) {
            		menuBaslik.setText( "Font: Normal" );
            	} else if ( font_sayac == 1 ) {
            		menuBaslik.setText( "Font: Büyük" );
            	} else if ( font_sayac == 2 ){
            		menuBaslik.setText( "Font: Çok Büyük" );
            	}
            }
            return listItem;
        }
        
        @Override
        public long getItemId( int position ) {
            return position;
        }
        
        @Override
        public Object getItem( int position ) {
            return position;
        }
        
        @Override
        public int getCount() {
            // One drawer row per category, read from kategoriListe on each call.
            return kategoriListe.getItemCount();
        }
    };
    
    /**
     * One page per manset_feed item, each an ImageView created when the pager asks for it.
     */
    private PagerAdapter ImagePagerAdapter = new PagerAdapter() {
        
        @Override
        public int getCount() {
            return manset_feed.getItemCount();
        }

        @Override
        public Object instantiateItem( ViewGroup view, final int position ) {
            
            final ImageView imageView = new ImageView( Liste.this );
            imageView.setScaleType( ImageView.ScaleType.FIT_XY );
            
            // The target is the screen width by one third of the height, the same height as the
            // portrait pager. loadImage does not bind a view, so the listener sets the placeholder
            // and the bitmap itself.
            ImageSize targetSize = new ImageSize( ekranBoyutu.x, ekranBoyutu.y / 3 );
            imageLoader.loadImage( manset_feed.getItem( position ).getImage(), targetSize, options_manset,  new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted( String imageUri, View view ) {
                	 imageView.setImageResource( R.drawable.yukleniyor_buyuk );
                }

                @Override
                public void onLoadingComplete(String imageUri, View view,
                        Bitmap loadedImage) {
                        imageView.setImageBitmap( loadedImage );
                      
                }
 
                @Override
                public void onLoadingFailed( String imageUri, View view, FailReason failReason ) {
                    // Each failure type gets its own short Turkish message in a Toast.
                    String message = null;
                    switch ( failReason.getType() ) {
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
                    Toast.makeText(Liste.this, message, Toast.LENGTH_SHORT).show();
     
                }
            });
            
            
            
            // The page index is sent as is because the headlines are the first items of feed in
            // the same order, so page 4 is feed item 4.
            imageView.setOnClickListener( new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                	Bundle bundle = new Bundle();
                    bundle.putSerializable( "feed", feed );
                    bundle.putSerializable( "reklamListe", reklamListe );
                    
                    Intent intent = new Intent( Liste.this, DetayMain.class );
                    intent.putExtras( bundle );
                    intent.putExtra( "pos", position );
                    intent.putExtra( "reklam_random", reklam_random );
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
        				Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation,R.anim.animation2).toBundle();
        				startActivity(intent, bndlanimation);
        			} else {
        				startActivity(intent);
        			}
                    if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
                    if ( searchView.getQuery().length() > 0 ) {
                        searchView.setQuery( "", false );
                        searchItem.collapseActionView();
                    }
                    }
                }
            });
            
            
            
            // The page's own view is returned as its key, which is why isViewFromObject compares
            // the view with the object.
            view.addView( imageView, 0 );
            return imageView;
        }

        @Override
        public boolean isViewFromObject( View view, Object object ) {
            return view.equals( object );
        }
        
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {}
        
        @Override
        public Parcelable saveState() {
            // Nothing is saved, and restoreState ignores what it gets.
            return null;
        }
        
        @Override
        public void destroyItem( ViewGroup container, int position, Object object ) {
            // Removes the view instantiateItem added, once the pager no longer keeps that page.
            container.removeView( (View) object );
        }

    };
    
    
    /**
     * Filled by kategoriAc and sent as the list and headline extras when a category opens.
     */
    RSSFeed liste_feed2 = new RSSFeed(); // ListeKategori'ye gönderilen liste haberleri
    RSSFeed manset_feed2 = new RSSFeed(); // ListeKategori'ye gönderilen manşet haberleri
    
    /**
     * The static list is shared by every instance, so an image fades in 500 ms only the first time
     * its address is shown. A row showing the same image again is drawn without the fade until
     * refresh or onDestroy empties the list.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener { // Foto gösterim kısmı...

        static final List < String > displayedImages = Collections.synchronizedList( new LinkedList < String > () );

        @Override
        public void onLoadingComplete( String imageUri, View view, Bitmap loadedImage ) {
            if ( loadedImage != null ) {
            	
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains( imageUri );
                if ( firstDisplay ) {
                    FadeInBitmapDisplayer.animate( imageView, 500 );
                    displayedImages.add( imageUri );
                    
                }
            }
        }
    }
}
