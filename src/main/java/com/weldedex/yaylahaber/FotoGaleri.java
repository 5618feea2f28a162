/*
 * Shows a list of photo albums received from the launching activity. Each row shows the album's
 * title and a rounded cover image loaded by Universal Image Loader, inside swipe-dismiss and
 * swing-in animation adapters. Tapping a row parses that album's RSS on a background task and
 * opens BuyukGaleri with the photo URLs. Submitting a search normalises the query, parses a search
 * feed and opens AramaSonuc_Galeri, or shows a no-results dialog. The adapter and the tap handler
 * both read the shared liste, and image-loader setup in onCreate comes before any row is drawn.
 */
package com.weldedex.yaylahaber;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.weldedex.yaylahaber.parse.DOMAyristirici;
import com.weldedex.yaylahaber.parse.GaleriFotograflarListe;
import com.weldedex.yaylahaber.parse.GaleriListe;

import java.util.ArrayList;

public class FotoGaleri extends ActionBarActivity implements OnDismissCallback {

	/**
	 * Source for the adapter's row count and row content, and for the RSS link of the tapped
	 * album.
	 */
	public GaleriListe liste;
	/**
	 * Written by each tap task's background step and read in its onPostExecute on the main thread;
	 * it is nulled when parsing throws.
	 */
	public GaleriFotograflarListe liste_fotograflar;
	DisplayImageOptions options;
	ListView listView;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	MenuItem searchItem;
	SearchView searchView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.galeri);

		// Configures the global ImageLoader before the list adapter is attached, so getView can
		// call displayImage.
		initImageLoader(getApplicationContext());
		
		// Covers are cached in memory only and scaled to exactly fit the ImageView. They are
		// decoded as RGB_565 (2 bytes per pixel instead of 4) and drawn with a corner radius of 5;
		// an empty or failing URL shows fotograf_yok.
		options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.fotograf_yok)
			.showImageOnFail(R.drawable.fotograf_yok)
			.cacheInMemory(true)
			.cacheOnDisk(false)
			.considerExifParams(true)
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new RoundedBitmapDisplayer(5))
			.build();
		
		getSupportActionBar().setTitle("Fotoğraf Galerisi");
		
		// Requires a Serializable GaleriListe under "liste"; if the intent has no extras,
		// getExtras() returns null and this line throws.
		liste = (GaleriListe) getIntent().getExtras().get("liste");

		listView = (ListView) findViewById(R.id.galeri_liste);

		// GaleriAdapter supplies the views, SwipeDismissAdapter reports swiped rows to this
		// activity's onDismiss, and the outer adapter animates rows in from the bottom.
		SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(
				new SwipeDismissAdapter(
					GaleriAdapter, 
					this
					)
				);

		// Rows start animating after 300 ms, and the animation adapter needs the list view to
		// track which positions have already appeared.
		swingBottomInAnimationAdapter.setInitialDelayMillis(300);
		swingBottomInAnimationAdapter.setAbsListView(listView);
		listView.setAdapter(swingBottomInAnimationAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
				class GaleriGetir extends AsyncTask<Void, Void, Void> {

					final ProgressDialog progress = new ProgressDialog(FotoGaleri.this);

					@Override
					protected void onPreExecute() {
						progress.setMessage("Fotoğraflar yükleniyor...");
						progress.setTitle(getResources().getString(R.string.app_name));
						progress.show();
					}

					@Override
					protected Void doInBackground(Void... params) {
						try {
							DOMAyristirici Parser = new DOMAyristirici();
							// Runs network access and XML parsing off the main thread, using the
							// tapped album's RSS link.
							liste_fotograflar = Parser.xmlParcala_GaleriFotograflar(liste.getItem(position).getAlbumRss());
						} catch (Exception e) {
							// A parse failure finishes this activity, and onPostExecute then opens
							// no viewer, neither an empty one nor the previous album's.
							liste_fotograflar = null;
							finish();
						}
						return null;
					}

					@SuppressLint("NewApi")
					@Override
					protected void onPostExecute(Void result) {
						super.onPostExecute(result);
						if (liste_fotograflar == null) {
							progress.dismiss();
							return;
						}
						
						// Only the photo URL strings are collected, because the viewer receives
						// them as a string list extra.
						ArrayList<String> fotoString = new ArrayList<String>();
						
						for (int j = 0; j < liste_fotograflar.getItemCount(); j++) {
							fotoString.add(liste_fotograflar.getItem(j).getFotograf());
						}
						
						Intent intent = new Intent(FotoGaleri.this, BuyukGaleri.class);
						intent.putStringArrayListExtra("fotoString", fotoString);
						// The viewer opens at index 0, with yaziGizle set to true and an empty
						// Bilgi string.
						intent.putExtra("yaziGizle", true);
						intent.putExtra("pos", 0);
						intent.putExtra("Bilgi", "");
		                // With SINGLE_TOP, a BuyukGaleri that is already on top of the task
		                // receives this intent instead of a second instance being created.
		                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		                // makeCustomAnimation and startActivity with options exist only from
		                // JELLY_BEAN, so older devices start the viewer without the fade.
		                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
		                	Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fade_in, R.anim.fade_out).toBundle();
		                	startActivity(intent, bndlanimation);
		                } else {
		                	startActivity(intent);
		                }
		                
						progress.dismiss();
					}
				}
				new GaleriGetir().execute();
			}
		});
	}

	/**
	 * Callback for swiped rows; its body is empty, so liste and the row count stay as they were.
	 */
	@Override
	public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {

	}

	/**
	 * Maps each position in liste to a row view; getItem and getItemId return the position itself
	 * rather than the album.
	 */
	private BaseAdapter GaleriAdapter = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;

			// Recycled rows are reused; a new row is inflated against parent for its layout params
			// but not attached, because ListView adds it itself.
			if (view == null) {
				view = getLayoutInflater().inflate(R.layout.galeri_item, parent, false);
			}

			TextView textView = (TextView) view.findViewById(R.id.galeri_item_yazi);
			ImageView imageView = (ImageView) view.findViewById(R.id.galeri_item_foto);
			
			textView.setText(liste.getItem(position).getBaslik());
			imageLoader.displayImage(liste.getItem(position).getKapakFoto(), imageView, options);

			return view;

		}

		@Override
		public int getCount() {
			return (liste.getItemCount());
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Enables the Up arrow, which onOptionsItemSelected handles through android.R.id.home by
		// finishing.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getMenuInflater().inflate(R.menu.galeri_menu, menu);

		searchItem = menu.findItem(R.id.galeri_arama);
		// The support-library SearchView is reached through MenuItemCompat, since the action view
		// belongs to a support menu item.
		searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
		searchView.setOnQueryTextListener(queryTextListener);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {

		// Holds the latest search result, written on the background thread and read in
		// onPostExecute.
		public GaleriListe liste_arama;

		@Override
		public boolean onQueryTextSubmit(String query) {

			// Example: "Yayla Şölen" lowercases to "yayla şölen", spaces become "%20", and ş→s and
			// ö→o, giving "yayla%20solen". Lowercasing uses the default locale, so under Turkish
			// "I" becomes "ı", which is then mapped to "i".
			String Sorgu = query.toLowerCase();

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

			// Listing "%" as allowed keeps the inserted %20 sequences intact instead of turning
			// them into %2520, while other unsafe characters are still percent-encoded, e.g. "a&b"
			// becomes "a%26b".
			final String aramaLink = "http://newsportal.example/rss/albumara_" + Uri.encode(Sorgu, "%") + ".xml";

			class Ara extends AsyncTask<Void, Void, Void> {

				final ProgressDialog progress = new ProgressDialog(FotoGaleri.this);

				@Override
				protected void onPreExecute() {
					progress.setMessage("Aranıyor...");
					progress.setTitle(getResources().getString(R.string.app_name));
					progress.show();
				}

				@Override
				protected Void doInBackground(Void... params) {

					try {
						DOMAyristirici Parser = new DOMAyristirici();
						liste_arama = Parser.xmlParcala_Galeri(aramaLink);
					} catch (Exception e) {
						// a failed search finds nothing, not the previous search's results
						liste_arama = null;
						Log.d("Hata", e.getMessage() + "");
					}
					return null;
				}

				@SuppressLint("NewApi")
				@Override
				protected void onPostExecute(Void result) {

					super.onPostExecute(result);
					progress.dismiss();

					// A null result (parse failed) and an empty result both lead to the "no
					// results" dialog.
					if (liste_arama != null && liste_arama.getItemCount() > 0) {

						Bundle bundle = new Bundle();
						bundle.putSerializable("liste", liste_arama);

						Intent intent = new Intent(FotoGaleri.this, AramaSonuc_Galeri.class);
						intent.putExtras(bundle);
		                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		                
		                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
		                	Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
		                	startActivity(intent, bndlanimation);
		                } else {
		                	startActivity(intent);
		                }
		                
		                // The search box is cleared and collapsed only on JELLY_BEAN and later,
		                // and only when it still holds text.
		                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							if (searchView.getQuery().length() > 0) {
								searchView.setQuery("", false);
								searchItem.collapseActionView();
							}
		                }

					} else {
						AlertDialog.Builder builder = new AlertDialog.Builder(FotoGaleri.this);

						builder.setMessage("Sonuç Bulunamadı.").setTitle(getResources().getString(R.string.app_name)).setCancelable(false);

						builder.setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
							@Override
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

			// Returning false lets SearchView also perform its default submit action after the
			// search task has started.
			return false;
		}

		@Override
		public boolean onQueryTextChange(String arg0) {
			// Typing alone starts no search; only submission does.
			return false;
		}
	};

	/**
	 * Every exit goes through here, whether by Up, by Back or by a parse failure in the tap task,
	 * so each one gets the fade transition.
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
	 * Global config: loader threads run at priority 3 (5 − 2), and each URI is kept at one size in
	 * memory. The disk cache holds 50 MiB under MD5 file names with a 2 MiB LRU memory cache, and
	 * the newest requests load first (LIFO), so rows currently on screen come before ones scrolled
	 * away.
	 */
	@SuppressWarnings("deprecation")
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024)
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(1024 * 1024).tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
				.build();
		ImageLoader.getInstance().init(config);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the cached bitmaps when the gallery closes and detaches the adapter from the list.
		imageLoader.clearMemoryCache();
		GaleriAdapter.notifyDataSetChanged();
        listView.setAdapter(null);
	}
}
