/*
 * Shows a scrollable list of columnists that arrives ready-made in the launching intent, and
 * offers a search box that fetches a remote XML feed for a typed name. onCreate reads the list,
 * the ad list and an ad index from the intent extras, then wraps mAdapter in swipe and slide-in
 * adapters. getView reads each row from liste_yazarlar and loads its photo through the shared
 * ImageLoader singleton. A row tap opens YazarlarDetay with the whole list and the tapped
 * position. A submitted search runs a background parse and either opens AramaSonuc_Yazarlar with
 * the hits or shows a "no result" dialog. The ad data is passed on unchanged to either screen.
 */
package com.weldedex.yaylahaber;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.SwipeDismissAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.weldedex.yaylahaber.parse.DOMAyristirici;
import com.weldedex.yaylahaber.parse.ReklamListe;
import com.weldedex.yaylahaber.parse.YazarlarListe;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * Implements OnDismissCallback only so it can be handed to the SwipeDismissAdapter built in
 * onCreate.
 */
public class Yazarlar extends BaseActivity implements OnDismissCallback {
	/* Dinamik Değişkenler Sınıfı*/

	/** Yazarlar Listesi*/
	YazarlarListe liste_yazarlar;

	/** Animasyon Nesnesi*/
	Animation anim;

	/** Random Değer Oluşturmak için*/
	Random rnd = new Random();

	/** Reklam Sayısı*/
	int reklam_sayisi;

	/** Reklam Random*/
	int reklam_random;

	/** Reklamlar*/
	ReklamListe reklamListe;

	/** Ekran Boyut Sınıfı*/
	Point ekranBoyutu;

	/** Üst Bardaki arama menüsü*/
	private Menu mOptionsMenu;
	/**
	 * Assigned in onCreateOptionsMenu; the row click listener and the search task read it later to
	 * clear the query.
	 */
	SearchView searchView;

	/**
	 * Also assigned in onCreateOptionsMenu and collapsed after a row or search result opens
	 * another screen.
	 */
	MenuItem searchItem;

	/** Yeniden Yükleme Menüsü*/
	SwipeRefreshLayout swipeLayout;

	/** ListView*/
	ListView listView;

	/** Universal Image Loader için gerekli Değişkenler*/
	DisplayImageOptions options_liste;

	/**
	 * The order is needed: the image loader is configured and liste_yazarlar is set before the
	 * list view first asks the adapter for rows.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yazarlar_liste);
		initImageLoader(getApplicationContext());

		/* Universal Image Loader Optionları*/
		options_liste = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.yukleniyor_buyuk)
		.showImageForEmptyUri(R.drawable.fotograf_yok)
		.showImageOnFail(R.drawable.fotograf_yok)
		.cacheInMemory(true)
		.cacheOnDisk(false)
		.displayer(new RoundedBitmapDisplayer(3))
		.imageScaleType(ImageScaleType.EXACTLY)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();

		// The launching intent must carry extras holding a YazarlarListe under this key, because
		// getCount and getView read it without a null check.
		liste_yazarlar = (YazarlarListe) this.getIntent().getExtras().get("liste_yazarlar");

		listView = (ListView) findViewById(R.id.yazarlar_liste);
		// mAdapter produces the rows; SwipeDismissAdapter adds swipe gestures, and the outer
		// adapter slides each row in from below as it first appears.
		SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(new SwipeDismissAdapter(mAdapter, Yazarlar.this));
		// The first slide-in animation waits 300 ms.
		swingBottomInAnimationAdapter.setInitialDelayMillis(300);
		// The animation adapter needs the list view itself to know which rows are being shown.
		swingBottomInAnimationAdapter.setAbsListView(listView);

		listView.setAdapter(swingBottomInAnimationAdapter);
		listView.setOnItemClickListener(mListener);

		/* Ekran Boyutları Alınıyor*/
		Display display = getWindowManager().getDefaultDisplay();
		// Used in getView to scale row margins to the screen height.
		ekranBoyutu = EkranBoyutu.ekranBoyutu(display);

		reklamListe = (ReklamListe) this.getIntent().getExtras().get("reklamListe");
		// getInt gives 0 when the key is absent, so reklam_random falls back to 0.
		reklam_random = this.getIntent().getExtras().getInt("reklam_random");
		anim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		getSupportActionBar().setTitle("Yazarlar");
	}

	/**
	 * Clearing the static set means the next opening of this screen fades every photo in again.
	 * The memory cache belongs to the ImageLoader singleton, so other screens lose their cached
	 * bitmaps too.
	 */
	protected void onDestroy()   {
		super.onDestroy();
		AnimateFirstDisplayListener.displayedImages.clear();
		imageLoader.clearMemoryCache();
		mAdapter.notifyDataSetChanged();
		listView.setAdapter(null);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Inflate the menu; this adds items to the action bar if it is present.  
		getMenuInflater().inflate(R.menu.galeri_menu, menu);

		// The search item is defined in galeri_menu; its action view must be a support SearchView
		// or the cast fails.
		searchItem = menu.findItem(R.id.galeri_arama);
		searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
		searchView.setOnQueryTextListener(queryTextListener);

		// The support menu's items take an expand listener only through MenuItemCompat. Older
		// devices get a close listener instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// On collapse, the list is re-pointed at mAdapter directly and the click listener is
			// set again.
			MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
				@Override
				public boolean onMenuItemActionCollapse(MenuItem item) {
					// Arama kapanınca asıl liste geri yükleniyor
					searchView.setQuery("", false);
					listView.setAdapter(mAdapter);
					listView.setOnItemClickListener(mListener);
					return true; // Return true to collapse action view  
				}

				@Override
				public boolean onMenuItemActionExpand(MenuItem item) {
					return true; // Return true to expand action view  
				}
			});
		} else {
			// Returning false keeps SearchView's default close behaviour of clearing and hiding
			// the field.
			searchView.setOnCloseListener(new SearchView.OnCloseListener() {
				@Override
				public boolean onClose() {
					return false;
				}
			});
		}
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar's up arrow, enabled in onCreateOptionsMenu, closes this screen through
		// the overridden finish.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * This liste_yazarlar shadows the activity's field, so search hits are held here and never
	 * replace the list on screen.
	 */
	SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
		/** Son aramanın sonuç listesi*/
		YazarlarListe liste_yazarlar;

		@Override
		public boolean onQueryTextChange(String newText) {
			// Returning false leaves typing to SearchView's default handling; searches run only on
			// submit.
			return false;
		}

		@Override
		public boolean onQueryTextSubmit(String query) {
			// Spaces are escaped and Turkish letters folded; any other character that a URL reserves
			// is encoded below. Example: "Çağrı Öz" becomes "çağrı öz", then "cagri%20oz", giving
			// makaleara_cagri%20oz.xml.
			String Sorgu = query.toLowerCase();
			// The replaced "%20" survives the Uri.encode call below because "%" is passed as an
			// allowed character.
			if (Sorgu.contains(" ")) {
				Sorgu = Sorgu.replace(" ", "%20");
			}
			if (Sorgu.contains("ç")) {
				Sorgu = Sorgu.replace("ç", "c");
			}
			if (Sorgu.contains("ğ")) {
				Sorgu = Sorgu.replace("ğ", "g");
			}
			if (Sorgu.contains("ş")) {
				Sorgu = Sorgu.replace("ş", "s");
			}
			if (Sorgu.contains("ü")) {
				Sorgu = Sorgu.replace("ü", "u");
			}
			if (Sorgu.contains("ö")) {
				Sorgu = Sorgu.replace("ö", "o");
			}
			if (Sorgu.contains("ı")) {
				Sorgu = Sorgu.replace("ı", "i");
			}
			// Example: after folding, "ali veli" becomes "ali%20veli" and the request goes to
			// makaleara_ali%20veli.xml.
			final String aramaLink = "http://haber.example/rss/makaleara_"+Uri.encode(Sorgu, "%")+".xml";
			class Ara extends AsyncTask<Void, Void, Void> {
				/**
				 * Created when the task object is built on the UI thread, then shown in
				 * onPreExecute and dismissed in onPostExecute, both of which run on that thread.
				 */
				final ProgressDialog progress = new ProgressDialog(Yazarlar.this);
				@Override
				protected void onPreExecute()   {
					progress.setMessage("Aranıyor...");
					progress.setTitle(getResources().getString(R.string.app_name));
					progress.show();
				}
				@Override    
				protected Void doInBackground(Void... args) {
					// Download and parsing run on the background thread so the UI stays responsive
					// during the network call.
					try {
						DOMAyristirici Parser = new DOMAyristirici();
						liste_yazarlar = Parser.xmlParcala_Yazarlar(aramaLink);
					} catch (Exception e) {
						// a failed search finds nothing, not the previous search's results
						liste_yazarlar = null;
						Log.d("Hata", e.getMessage()+"");
					}
					return null;
				}
				protected void onPostExecute(Void unused)   {
					super.onPostExecute(unused);
					progress.dismiss();
					// A null list (failed request) and an empty list (zero hits) both lead to the
					// dialog branch.
					if (liste_yazarlar != null && liste_yazarlar.getItemCount()>0) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("liste_yazarlar", liste_yazarlar);
						bundle.putSerializable("reklamListe", reklamListe);
						Intent intent = new Intent(Yazarlar.this,AramaSonuc_Yazarlar.class);
						intent.putExtra("reklam_random", reklam_random);
						intent.putExtras(bundle);
						// With SINGLE_TOP, an AramaSonuc_Yazarlar already on top of the stack is
						// reused instead of stacked again.
						intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						// ActivityOptions exists only from API 16 on; older devices start without
						// the custom transition.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							Bundle bndlanimation = 
									ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation,R.anim.animation2).toBundle();
							startActivity(intent, bndlanimation);
						} else {
							startActivity(intent);
						}
						// Clearing and collapsing after launch means the search box is empty when
						// the user returns to this screen.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							if (searchView.getQuery().length()>0) {
								searchView.setQuery("", false);
								searchItem.collapseActionView();
							}
						}
					} else {
						AlertDialog.Builder builder = new AlertDialog.Builder(Yazarlar.this);
						builder.setMessage("Sonuç Bulunamadı.")
						.setTitle(getResources().getString(R.string.app_name))
						.setCancelable(false);
						// The dialog is not cancelable, so this button is the way to close it.
						builder.setPositiveButton("Tamam",
								new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						});
						AlertDialog alert = builder.create();
						alert.show();
					}
				}
			}
			new Ara().execute();

			return false;
		}
	};

	/**
	 * Opens the detail screen with the full list and the tapped index as "pos", so the detail
	 * screen picks the entry itself.
	 */
	AdapterView.OnItemClickListener mListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("liste_yazarlar", liste_yazarlar);
			Intent intent = new Intent(Yazarlar.this,YazarlarDetay.class);
			bundle.putSerializable("reklamListe", reklamListe);
			intent.putExtra("reklam_random", reklam_random);
			intent.putExtras(bundle);
			// position counts from the top of the list view; no header is added here, so it
			// matches the index in liste_yazarlar.
			intent.putExtra("pos", position);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				Bundle bndlanimation = 
						ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation,R.anim.animation2).toBundle();
				startActivity(intent, bndlanimation);
			} else {
				startActivity(intent);
			}
			// Same clear-and-collapse step as after a search, so a pending query does not remain
			// when the user comes back.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				if (searchView.getQuery().length()>0) {
					searchView.setQuery("", false);
					searchItem.collapseActionView();
				}
			}
		}
	};

	/**
	 * Builds each row straight from liste_yazarlar; the row count comes from getItemCount on that
	 * list.
	 */
	private BaseAdapter mAdapter =  new BaseAdapter() {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) { 

			View listItem = convertView;

			// A recycled row view is reused and only a new one is inflated, so every field below
			// is set again for each position.
			if (null == listItem) 
				listItem = getLayoutInflater().inflate(R.layout.yazarlar_item, parent, false); 

			ImageView yazar_resim = (ImageView) listItem.findViewById(R.id.yazarlar_resim);
			TextView yazar_isim = (TextView) listItem.findViewById(R.id.yazar_isim);
			TextView yazar_baslik = (TextView) listItem.findViewById(R.id.yazarlar_baslik);
			TextView yazar_aciklama = (TextView) listItem.findViewById(R.id.yazarlar_aciklama);
			TextView yazar_tarih = (TextView) listItem.findViewById(R.id.yazarlar_tarih);

			String FotoURL = liste_yazarlar.getItem(position).getResim();


			// Margins are rebuilt per row from the screen height.
			RelativeLayout rl = (RelativeLayout) listItem.findViewById(R.id.relativeLayout_item_Bg);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Integer division: on a 1920-pixel-tall screen, 1920/150 gives 12 pixels on the left,
			// top and right, with no bottom margin.
			lp.setMargins(ekranBoyutu.y/150, ekranBoyutu.y/150, ekranBoyutu.y/150, 0);
			rl.setLayoutParams(lp);

			/* Resim U-L-I ile yükleniyor*/
			imageLoader.displayImage(FotoURL, yazar_resim, options_liste, animateFirstListener);

			yazar_isim.setText(liste_yazarlar.getItem(position).getIsim());
			yazar_baslik.setText(liste_yazarlar.getItem(position).getBaslik());
			yazar_aciklama.setText(liste_yazarlar.getItem(position).getDetay());
			yazar_tarih.setText(liste_yazarlar.getItem(position).getTarih());

			return listItem; 
		}

		// The id is just the position, since the entries carry no separate key here.
		public long getItemId(int position) {

			return position;
		}

		// Returns the position itself, not the list entry.
		public Object getItem(int position) {

			return position;
		}

		public int getCount() {

			return liste_yazarlar.getItemCount();
		}};
		@Override
		protected void onPostCreate(Bundle savedInstanceState) {
			super.onPostCreate(savedInstanceState);
		}

		@Override
		public void onConfigurationChanged(Configuration newConfig) {
			super.onConfigurationChanged(newConfig);
		}

		/**
		 * Fades a photo in only the first time its URL finishes loading, so scrolling back to an
		 * already shown photo does not flash again.
		 */
		private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

			/**
			 * Static and synchronized because loading callbacks may come from several listener
			 * uses, and the set must outlive a single row view.
			 */
			static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (loadedImage != null) {
					ImageView imageView = (ImageView) view;
					// The check and the add are two separate calls, so two loads of the same URL
					// finishing together can both fade.
					boolean firstDisplay = !displayedImages.contains(imageUri);
					if (firstDisplay) {
						// The fade lasts 500 ms.
						FadeInBitmapDisplayer.animate(imageView, 500);
						displayedImages.add(imageUri);
					}
				}
			}
		}

		private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

		/**
		 * Configures the process-wide ImageLoader singleton, which every displayImage call in this
		 * screen relies on.
		 */
		public static void initImageLoader(Context context) {
			// Loader threads run at priority 3, below normal. Memory holds up to 2 MB in
			// least-recently-used order. LIFO serves the newest request first, which favours rows
			// the user has just scrolled to.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
			.threadPriority(Thread.NORM_PRIORITY - 2)
			.denyCacheImageMultipleSizesInMemory()
			.diskCacheFileNameGenerator(new Md5FileNameGenerator())
			.diskCacheSize(50 * 1024 * 1024) // 50 Mb
			.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
			.memoryCacheSize(2 * 1024 * 1024)
			.tasksProcessingOrder(QueueProcessingType.LIFO)
			.writeDebugLogs()
			.build();
			// Initialize ImageLoader with configuration.
			ImageLoader.getInstance().init(config);
		}

		@Override
		public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
		}

		/**
		 * Every exit path ends here, including back and the up arrow, so all of them use the fade
		 * transition.
		 */
		@Override
		public void finish() {
			super.finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
		/**
		 * Routing back through finish applies the same fade transition as the up arrow.
		 */
		@Override 
		public void onBackPressed() {
			finish();
		}
}
