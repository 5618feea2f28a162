/*
 * Shows one feed category as a screen with an auto-advancing headline pager above a list of
 * further items, plus a side drawer of entries that selectItem dispatches. onCreate reads the
 * feeds, the category menu and the ad data from the intent extras that KategoriAc writes, then
 * binds mAdapter to liste_feed, ImagePagerAdapter to manset_feed and menuAdapter to kategoriListe.
 * Two timers post to a main-thread handler: one updates the caption every 100 ms, the other
 * advances the pager every 4 s. Refresh and search parse feeds in AsyncTasks and then either
 * rebind the adapters or open another screen, and tapping a headline or a list item opens
 * DetayMain at that item's index in the full feed. onCreateOptionsMenu must have run before a
 * refresh or a search reset, because it sets searchView, searchItem and mOptionsMenu.
 */
package com.weldedex.yaylahaber;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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

@SuppressLint({ "ShowToast", "ShowToast", "ShowToast" })
@TargetApi(Build.VERSION_CODES.JELLY_BEAN) 
@SuppressWarnings("deprecation")	
public class ListeKategori extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
{
	// Shows liste_feed through mAdapter; when search collapses, the adapter and the click listener
	// are attached again.
	LinearListView lv;
	// Reassigned in onCreate. Each instance is created on the main thread, so runnables posted
	// from timer threads run where views can be changed.
	Handler handler=new Handler();
	// Auto-advance timer. Only thread creates it, after its 4 s sleep, so it is null until then
	// and onDestroy checks for that.
	Timer sayac;
	// Caption timer, created in onCreate and cancelled unconditionally in onDestroy.
	Timer sayac1;
	// Only waits 4 s and then creates sayac; it does not advance pages itself.
	Thread thread;
	Animation anim;
    SearchView searchView;
    MenuItem searchItem;
    // The list items, the pager items and the full feed they come from. Clicks pass feed to
    // DetayMain with an index into it, and Yenile replaces all three.
    RSSFeed liste_feed;
	RSSFeed manset_feed;
	RSSFeed feed;
	// Filled by KategoriAc for the category chosen in the drawer, which reads it back when it
	// builds the next screen's extras.
	RSSFeed feed2;
	// Created once with the activity; KategoriAc appends items to these same objects.
	RSSFeed liste_feed2 = new RSSFeed();
	RSSFeed manset_feed2 = new RSSFeed();
	ViewPager viewPager;
	TextView baslik;
	SwipeRefreshLayout swipeLayout;
	
	// Category title from the extras; the overridden setTitle stores it, and onDrawerClosed
	// restores it after the open drawer showed the app name.
	CharSequence barBaslik;
	private ListView mDrawerList;
	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;
	LinePageIndicator mIndicator;
	// Display settings for list thumbnails and pager images. Both cache in memory only and decode
	// as RGB_565, which takes 2 bytes per pixel instead of 4.
	DisplayImageOptions options_liste;
	DisplayImageOptions options_manset;
    // This category's feed address from the "link" extra; Yenile parses it again on refresh.
    String link2;
    // Drawer entries. In selectItem each entry's RSS link decides what a tap does, and in
    // KategoriAc its title decides the split.
    KategoriListe kategoriListe;
    boolean menuTiklandi=false;
    // Screen size as a Point; x and y set the pager height, the margins and the target size of the
    // pager images.
    Point ekranBoyutu;
	Random rnd = new Random();
    SharedPreferences mSharedPrefs;
	SharedPreferences.Editor mPrefsEditor;
	// Set in onCreateOptionsMenu; setButtonRefreshState looks up the refresh item in it.
	private Menu mOptionsMenu;
	// The ad data is only passed on, to DetayMain, AramaSonuc, Yazarlar and a reopened category
	// screen.
	ReklamListe reklamListe;
	int reklam_sayisi;
	int reklam_random;

	
	
	
	  @Override
	    public void onCreate(Bundle savedInstanceState)
	    {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.feed_liste); 
	        
	        // The same file stores font_sayac, which the drawer reads and selectItem cycles.
	        mSharedPrefs = this.getSharedPreferences("xmlFile", MODE_PRIVATE);
			mPrefsEditor = mSharedPrefs.edit();
			
			      
		 	// Configures the shared ImageLoader before the adapters below start requesting images.
		 	ListeKategori.initImageLoader(getApplicationContext());

	        
	        // Rounded corners of 5 px, with placeholders for loading, for an empty or null URI and
	        // for failure; EXACTLY decodes each image down to its target view size.
	        options_liste = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.yukleniyor_buyuk)
				.showImageForEmptyUri(R.drawable.fotograf_yok)
				.showImageOnFail(R.drawable.fotograf_yok)
				.cacheInMemory(true)
				.cacheOnDisk(false)
				.displayer(new RoundedBitmapDisplayer(5))
				.imageScaleType(ImageScaleType.EXACTLY)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();	
	        
	        // No loading image here, because instantiateItem sets the loading drawable itself in
	        // onLoadingStarted.
	        options_manset = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.fotograf_yok)
			.showImageOnFail(R.drawable.fotograf_yok)
			.cacheInMemory(true)
			.cacheOnDisk(false)
			.imageScaleType(ImageScaleType.EXACTLY)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();	 
	        
	        // Caption over the pager, brought to the front so the pager does not cover it.
	        baslik = (TextView)findViewById(R.id.tvTarih); 
	        baslik.bringToFront();
	        viewPager = (ViewPager)findViewById(R.id.pager); 
	        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
	        swipeLayout.setOnRefreshListener(this);
	        swipeLayout.setColorScheme(R.color.yaziUstunde,
                    R.color.beyaz,
                    R.color.yaziUstunde,
                    R.color.beyaz);
	        // The swipe gesture is disabled; refreshes come from the menu item, which still drives
	        // this layout's refreshing indicator.
	        swipeLayout.setEnabled(false);
	        // Each key matches one that KategoriAc writes; getInt gives 0 when reklam_random is
	        // absent.
	        liste_feed = (RSSFeed) getIntent().getExtras().get("liste_feed");
			manset_feed = (RSSFeed) getIntent().getExtras().get("manset_feed");
			feed = (RSSFeed) getIntent().getExtras().get("feed");	
			kategoriListe = (KategoriListe) getIntent().getExtras().get("kategoriListe");		
			reklamListe = (ReklamListe) getIntent().getExtras().get("reklamListe");
			reklam_random = getIntent().getExtras().getInt("reklam_random");
	        link2 = getIntent().getExtras().getString("link");  
	        barBaslik = getIntent().getExtras().getCharSequence("baslik"); 
	        
	        lv = (LinearListView)findViewById(R.id.lvListe);
			mIndicator = (LinePageIndicator)findViewById(R.id.indicator);
	        
			Display display = getWindowManager().getDefaultDisplay();
			ekranBoyutu = EkranBoyutu.ekranBoyutu(display);
    		
			 // The layout's tag tells which orientation variant was inflated. For a portrait
			 // height of 1920 px, the pager is 640 px high with left, top and right margins of 12
			 // px, since 1920/150 rounds down to 12.
			 if (viewPager.getTag().toString().contains("dikey"))
			 {
	    			RelativeLayout.LayoutParams lp11 = new RelativeLayout.LayoutParams(
	    				RelativeLayout.LayoutParams.MATCH_PARENT, ekranBoyutu.y/3);
	    					lp11.setMargins(ekranBoyutu.y/150, ekranBoyutu.y/150, ekranBoyutu.y/150, 0);	        	
	    			 viewPager.setLayoutParams(lp11);
	    		 }
	    		 // Landscape variant: with a width of 1920 px, the pager is 640 px high, inset 384
	    		 // px on each side, with a top margin of 12 px. Both checks run, and a tag that
	    		 // matches neither keeps the size from the XML.
	    		 if (viewPager.getTag().toString().contains("yatay"))
	    		 {
	    			 RelativeLayout.LayoutParams lp31 = new RelativeLayout.LayoutParams(
	    					 RelativeLayout.LayoutParams.MATCH_PARENT, ekranBoyutu.x/3);
	    			 lp31.setMargins(ekranBoyutu.x/5, ekranBoyutu.x/150, ekranBoyutu.x/5, 0);	        	
	    			 viewPager.setLayoutParams(lp31);
	    		 }
    		
	        
			if(barBaslik!=null)
			{
				setTitle(barBaslik);
			}
			else
			{
				setTitle(barBaslik);   
			}
	        
			// Fade that replays on the caption each time the pager advances.
			anim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			mDrawerList = (ListView) findViewById(R.id.left_drawer);
			// Drawer rows come from kategoriListe through menuAdapter, and taps go to selectItem.
			mDrawerList.setAdapter(menuAdapter);   
			mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
			mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	        getSupportActionBar().setHomeButtonEnabled(true);

			// Ties the drawer to the action bar's home icon; onPostCreate and
			// onConfigurationChanged keep its indicator in step.
			mDrawerToggle = new ActionBarDrawerToggle(
					this, 
					mDrawerLayout,
					R.drawable.ic_drawer,
					R.string.drawer_open, 
					R.string.drawer_close			
					) {

				// Puts back the category title that the open drawer replaced with the app name,
				// and rebuilds the options menu.
				public void onDrawerClosed(View view) {	
					getSupportActionBar().setTitle(barBaslik);
					supportInvalidateOptionsMenu();
					menuTiklandi=true;
				}

				public void onDrawerOpened(View drawerView) {
					getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
					supportInvalidateOptionsMenu();
					menuTiklandi=true;
				}
			};

		
			mDrawerLayout.setDrawerListener(mDrawerToggle);
			// Pager pages and indicator marks both count manset_feed.
			viewPager.setAdapter(ImagePagerAdapter);
			mIndicator.setViewPager(viewPager);
			lv.setDividerThickness(getResources().getDimensionPixelSize(R.dimen.padding_small));
			lv.setAdapter(mAdapter);
			lv.setOnItemClickListener(mListener);
			
			handler = new Handler();    	
			
			
			// The caption shows a 1-based page number and the headline title; for example, page
			// index 2 gives "3 - " followed by that item's title.
			final Runnable Update1 = new Runnable() {
				public void run() {
					int sayi=viewPager.getCurrentItem()+1;
					baslik.setText(""+sayi+" - "+manset_feed.getItem(viewPager.getCurrentItem()).getTitle());
				}
			};
			
			// Updates the caption every 100 ms, starting after 100 ms, so it catches both manual
			// swipes and automatic advances.
			sayac1 = new Timer();
			sayac1.schedule(new TimerTask() {
				@Override
				public void run() {
					// Timer threads may not touch views, so the update is posted to the
					// main-thread handler.
					handler.post(Update1);
				}
			}, 100,100);
			
			
			// Replaces the handler again. Update1's task reads the field at each tick, so both
			// timers post to this one.
			handler = new Handler();    	
			
			final Runnable Update = new Runnable() {				
				public void run() {					
					// On the last page it wraps back to the first: with 5 headlines, the indices
					// run 0, 1, 2, 3, 4, 0.
					if(viewPager.getCurrentItem()==ImagePagerAdapter.getCount()-1)
					{
						viewPager.setCurrentItem(0,true);
						baslik.startAnimation(anim);
					}
					else
					{
						viewPager.setCurrentItem(viewPager.getCurrentItem() + 1,true);
					}
					baslik.startAnimation(anim);
				}
			};
			
			
			// Sleeps 4 s before creating sayac, whose first tick comes 100 ms later and then every
			// 4000 ms, so the first automatic advance is about 4.1 s after onCreate.
			thread = new Thread(){
		        @Override
		        public void run(){
		            try {
		                sleep(4000);
		                sayac = new Timer();
						sayac.schedule(new TimerTask() {
							@Override
							public void run() {
								handler.post(Update);
							}
						}, 100,4000);
		            } catch (InterruptedException e) {
		                // If interrupted during the sleep, the thread exits without creating
		                // sayac, which then stays null.
		                e.printStackTrace();
		            }
		        }
		    };

		    thread.start();    
	    }

	  @Override
	  public void onRefresh()  
	  {
		
		  // Closes the drawer whether or not a network is present.
		  mDrawerLayout.closeDrawer(mDrawerList);
		  
		  ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			// Needs an active network that reports both connected and available;
			// getActiveNetworkInfo is null when there is no network, which the first test covers.
			if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isConnected() && conMgr.getActiveNetworkInfo().isAvailable()) 
			{
				new Yenile().execute();	
				// searchView and searchItem come from onCreateOptionsMenu; the query is cleared
				// without being submitted.
				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
				{
					searchView.setQuery("", false);
					searchItem.collapseActionView();
				}
												 				
			}
			else
			{
		        // Stops the spinners that the refresh menu item started.
		        swipeLayout.setRefreshing(false);
				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
				{
					
					setButtonRefreshState(false);
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				 builder.setMessage("Lütfen internet bağlantınızı kontrol edin.")
				        .setTitle(getResources().getString(R.string.app_name))
				        .setCancelable(false)
				        .setNegativeButton("Çıkış", new DialogInterface.OnClickListener() {
				               public void onClick(DialogInterface dialog, int id) {
				            	   finish();
				               }
				           });
				           
				         // Retry runs onRefresh again, so the connection is checked again each
				         // time.
				         builder.setPositiveButton("Yeniden Dene", new DialogInterface.OnClickListener() {
					               public void onClick(DialogInterface dialog, int id) {
					            	   onRefresh();
					               }
					           });
				           

				AlertDialog alert = builder.create();
				alert.show();
						
			}				        
	  }
	   
	  
		@Override
		protected void onDestroy() 
		{				
			super.onDestroy();						
			// The timers and the thread that starts the auto-advance timer stop with the screen.
			sayac1.cancel();
			kurucuyuDurdur(thread);
			if(sayac!=null)
			{
				sayac.cancel();
			}
			// The fade-in record is static and shared by every instance, so it is emptied here and
			// images fade in again on the next screen.
			AnimateFirstDisplayListener.displayedImages.clear();
			imageLoader.clearMemoryCache();
			mAdapter.notifyDataSetChanged();
			ImagePagerAdapter.notifyDataSetChanged();
			// Detaching the adapters makes the pager and the list drop their item views.
			viewPager.setAdapter(null);
			lv.setAdapter(null);						
			
		}	
	  
		@Override
		public boolean onCreateOptionsMenu(Menu menu) 
		{
			
			getMenuInflater().inflate(R.menu.kategori, menu);	
			// Kept for setButtonRefreshState.
			mOptionsMenu = menu;			
			
			
			searchItem = menu.findItem(R.id.arama);
			searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
			searchView.setOnQueryTextListener(queryTextListener);
			// Opening the search field closes the drawer.
			searchView.setOnSearchClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View arg0) 
				{				
					mDrawerLayout.closeDrawer(mDrawerList); 
					menuTiklandi=false;
				}
			});
			
			// Expand and collapse listeners are used from API 14; older versions get only a close
			// listener.
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			{
				MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {					
					@Override
					public boolean onMenuItemActionExpand(MenuItem item) 
					{			
						// Returning true lets the search item expand.
						return true;
					}					
					@Override
					public boolean onMenuItemActionCollapse(MenuItem item) 
					{
						// On collapse, the query is cleared and the list's adapter and click
						// listener are attached again, which restores the category list.
						searchView.setQuery("", false);
						lv.setAdapter(mAdapter);
						lv.setOnItemClickListener(mListener);					
						return true;
					}
				});
			}
			else
			{
				searchView.setOnCloseListener(new SearchView.OnCloseListener() {				
					@Override
					public boolean onClose() 
					{
						// Returning false keeps SearchView's default close behaviour of clearing
						// and dismissing the field.
						return false;
					}
				});
			}
						
			return true;		
		}
		
		@Override
		public boolean onOptionsItemSelected(MenuItem item) 
		{			
			// The drawer toggle takes the home icon tap first and opens or closes the drawer.
			if (mDrawerToggle.onOptionsItemSelected(item)) 
		    {
		      return true;
		    }
			 // The refresh item starts both spinners before onRefresh checks the network;
			 // onRefresh or Yenile turn them off again.
			 if (item.getItemId()==R.id.menu_yenile)
			 {
				 if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.JELLY_BEAN)
				 {
					 setButtonRefreshState(true);
				 }
				 swipeLayout.setRefreshing(true);
				 onRefresh();		        	 		        		     			 
			 }   
			 
			 return super.onOptionsItemSelected(item);
		}	  
	  
		// Swaps the refresh item's icon for the yenile_progress layout while a refresh runs and
		// puts the icon back when refreshing is false; mOptionsMenu must already be set.
		private void setButtonRefreshState(boolean refreshing) 
		{
			MenuItem item = mOptionsMenu.findItem(R.id.menu_yenile);
			if (refreshing) 
			{
				item.setActionView(R.layout.yenile_progress);
			} 
			else 
			{
				item.setActionView(null);
			}
		}
	  
	
	
	
	// Builds list rows from liste_feed. getItem and getItemId both return the position, and each
	// row reads its data from liste_feed by that index.
	private BaseAdapter mAdapter = new BaseAdapter() {
		

		// Shared by all rows, so each image URI fades in only on its first display.
		private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

		@Override
		public int getCount() {
			return liste_feed.getItemCount();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}    

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) 
		{
			View listItem = convertView;
						
				// Reuses a recycled row when one is passed and inflates liste_item only when none
				// is.
				if (listItem == null)
				{
					listItem = getLayoutInflater().inflate(R.layout.liste_item, parent, false);
				}	
				
									
			final ImageView myImage = (ImageView) listItem.findViewById(R.id.my_image);
			final TextView tvTitle = (TextView) listItem.findViewById(R.id.title5);
			final TextView tvDate = (TextView) listItem.findViewById(R.id.tv_Tarih);
			final TextView tvDesc = (TextView) listItem.findViewById(R.id.tvAciklama);
			String FotoURL = liste_feed.getItem(position).getImage();
			RelativeLayout rl = (RelativeLayout) listItem.findViewById(R.id.relativeLayout_item_Bg);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);       
				
				// Every row gets side and top margins of one 150th of the screen height, 12 px on
				// a 1920 px screen, the same as the portrait pager.
				lp.setMargins(ekranBoyutu.y/150, ekranBoyutu.y/150, ekranBoyutu.y/150, 0);
				rl.setLayoutParams(lp);
						
			// Fills myImage asynchronously; a null or empty URL shows the fotograf_yok drawable.
			imageLoader.displayImage(FotoURL, myImage, options_liste, animateFirstListener);
			tvTitle.setText(liste_feed.getItem(position).getTitle());
			tvDate.setText(liste_feed.getItem(position).getDate()); 
			tvDesc.setText(liste_feed.getItem(position).getDescription()); 	
			
			return listItem;
		}
	};
	
	
	LinearListView.OnItemClickListener mListener = new LinearListView.OnItemClickListener() 
	{
		
		@Override
		public void onItemClick(LinearListView parent, View view, int position, long id)
		{
			int poz = position;
			
			// a feed of more than five items was split, so the list starts at its sixth entry
			if(feed.getItemCount()>5)
			{
				poz += 5;
			}
									
			// DetayMain receives the whole feed with the index and the ad data;
			// FLAG_ACTIVITY_SINGLE_TOP reuses it if it is already on top.
			Bundle b = new Bundle();				
			b.putSerializable("feed", feed);
			Intent i = new Intent(ListeKategori.this, DetayMain.class);
			b.putSerializable("reklamListe", reklamListe);
    		i.putExtras(b); 
    		i.putExtra("pos", poz);	
    		i.putExtra("reklam_random", reklam_random);
    		i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			if(Build.VERSION.SDK_INT >=android.os.Build.VERSION_CODES.JELLY_BEAN)
			{
				Bundle bndlanimation = 
						ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation,R.anim.animation2).toBundle();
    			startActivity(i, bndlanimation);
			}
			else
			{
				startActivity(i);
			}
			
			// After the new screen starts, a pending query is cleared and the field collapsed,
			// which also reattaches the list adapter through the collapse listener.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			{
				if(searchView.getQuery().length()>0)
				{
					searchView.setQuery("", false);
					searchItem.collapseActionView();
				}
			}
			
		}
	};
	
	
	// Builds one full-width ImageView per headline in manset_feed; the view itself is the page
	// key, which isViewFromObject compares.
	private PagerAdapter ImagePagerAdapter = new PagerAdapter() {
				
		@Override
		public int getCount() {
			
			return manset_feed.getItemCount();
						
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
			
		}
		// No page state is kept across restores, and saveState returns null.
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		
		}
		@Override
		public Parcelable saveState() {			
			return null;
			
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			// Removes the page view that instantiateItem added.
			container.removeView((View) object);					
				
		}
			
				
		@Override
		public Object instantiateItem(ViewGroup view, final int position) 
		{			
			// FIT_XY stretches the bitmap to the view's bounds, ignoring its aspect ratio.
			final ImageView imageView = new ImageView(ListeKategori.this);						
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);			
			
			// Decodes to about the screen width by a third of its height, for example 1080 × 640
			// on a 1080 × 1920 screen, which matches the portrait pager.
			ImageSize targetSize = new ImageSize(ekranBoyutu.x, ekranBoyutu.y/3);  				
			// loadImage only delivers a bitmap, so the callbacks below set the placeholder and the
			// result on imageView themselves.
			imageLoader.loadImage(manset_feed.getItem(position).getImage(), targetSize, options_manset, new SimpleImageLoadingListener() 
	        {
	            @Override
	            public void onLoadingStarted(String imageUri, View view) 
	            {
	                imageView.setImageResource(R.drawable.yukleniyor_buyuk);
	            }
	            @Override
	            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) 
	            {
	            
	            	imageView.setImageBitmap(loadedImage);
	                	                	                
	            }
	            @Override
	            public void onLoadingFailed(String imageUri, View view, FailReason failReason) 
	            {
	            	String message = null;
                    // The message follows the failure type, and each failed page shows its own
                    // toast.
                    switch (failReason.getType()) 
                    {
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
                    Toast.makeText(ListeKategori.this, message, Toast.LENGTH_SHORT).show();	                    
	            }
	        });
			
			
			// A headline position needs no shift: headlines are the first items of feed, or feed
			// itself when it has 5 or fewer items.
			imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{					
					Bundle b = new Bundle();				
					b.putSerializable("feed", feed);
					Intent i = new Intent(ListeKategori.this, DetayMain.class);
					b.putSerializable("reklamListe", reklamListe);
		    		i.putExtras(b); 
		    		i.putExtra("pos", position);	
		    		i.putExtra("reklam_random", reklam_random);
		    		i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    		
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
					{
						Bundle bndlanimation = 
								ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation,R.anim.animation2).toBundle();
		    			startActivity(i, bndlanimation);
					}
					else
					{
						startActivity(i);
					}
					
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
					{
						if(searchView.getQuery().length()>0)
						{
							searchView.setQuery("", false);
							searchItem.collapseActionView();
						}
					}
					
				}
			});
			
			// Index 0 makes the page view the container's first child; ViewPager lays pages out by
			// position itself.
			view.addView(imageView, 0);
			return imageView;					
		}					
	};
	
	
	// Builds drawer rows from kategoriListe, each with its entry's icon and title.
	private BaseAdapter menuAdapter = new BaseAdapter() {

		@Override
		public int getCount() {
			return kategoriListe.getItemCount();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}    

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) 
		{
			View listItem = convertView;
			
			if (listItem == null)
			{
				listItem = getLayoutInflater().inflate(R.layout.slide_menu_item, parent, false);
			}
				
			ImageView menuIcon = (ImageView)listItem.findViewById(R.id.menu_icon);
			TextView menuBaslik = (TextView) listItem.findViewById(R.id.menu_baslik);
					
			menuIcon.setImageResource(kategoriListe.getItem(position).getIcon());
			// The entry whose title contains "Font: Normal" shows the current size label instead
			// of its own title.
			if(!kategoriListe.getItem(position).getBaslik().contains("Font: Normal"))
			{
				menuBaslik.setText(kategoriListe.getItem(position).getBaslik());
			}
			else
			{
				// Reads font_sayac each time the row is drawn, with 0 as the default. Only 0, 1
				// and 2 set a label, and these are the values selectItem cycles through.
				int font_sayac=mSharedPrefs.getInt("font_sayac", 0);
				
				if(font_sayac==0)
				{
					menuBaslik.setText("Font: Normal");
				}
				else if(font_sayac==1)
				{
					menuBaslik.setText("Font: Büyük");
				}
				else if(font_sayac==2)
				{
					menuBaslik.setText("Font: Çok Büyük");
				}
			}
			return listItem;
		}
	};
	
	private class DrawerItemClickListener implements ListView.OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		{
			selectItem(position, view);
		}
	}
	
	
	// Decides what a drawer tap does from substrings of the entry's RSS link, tested in order:
	// xml, FotoGaleri, VideoGaleri, Yazarlar, Iletisim, Font, Gonder. The first match wins, so a
	// link containing "xml" opens as a category even if it also contains a later word.
	public void selectItem(int position, View v) 
	{		
		String link = kategoriListe.getItem(position).getRssLink();		
		
		if(link.contains("xml"))
		{
			// KategoriAc replaces this screen once the category loads.
			new KategoriAc(this, link, position).execute();
		}
		
		else if(link.contains("FotoGaleri"))
		{						
			// The gallery, video and author lists each come from a fixed feed address, not from
			// link. The progress dialog stays up until the next screen starts, the empty-list
			// notice is confirmed or a failed load has finished this screen.
			class GaleriGetir extends AsyncTask<Void, Void, Void> {
				GaleriListe liste;
				final ProgressDialog progress = new ProgressDialog(ListeKategori.this);
						
				@Override
				protected void onPreExecute() {
					progress.setMessage("Galeri yükleniyor...");
					progress.setTitle(getResources().getString(R.string.app_name));
					progress.show();
				}
					
			   	
				
				@Override
				protected Void doInBackground(Void... params) {
					
					try 
					{
						String rssLink = "http://news.example/rss/albumler.xml"; 
						DOMAyristirici myParser = new DOMAyristirici();
						// When this throws, liste is never assigned and stays null.
						liste = myParser.xmlParcala_Galeri(rssLink);					
					} catch (Exception e) {
						
						finish();
					}
						
					return null;
				}
						
				@Override
				protected void onPostExecute(Void result) {
					super.onPostExecute(result);
					// A failed load has finished this screen: there is nothing to show.
					if(liste==null)
					{
						progress.dismiss();
						return;
					}
					
					if(liste.getItemCount()>0)
					{
						Intent i = new Intent(ListeKategori.this, FotoGaleri.class);
						Bundle b = new Bundle();	
						// FotoGaleri gets the list only, without the ad data.
						b.putSerializable("liste", liste);
						i.putExtras(b);		
						
						if(Build.VERSION.SDK_INT >=android.os.Build.VERSION_CODES.JELLY_BEAN)
						{
							Bundle bndlanimation = 
									ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation,R.anim.animation2).toBundle();
			    			startActivity(i, bndlanimation);
						}
						else
						{
							startActivity(i);
						}
						progress.dismiss();
							
					}
					else
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(ListeKategori.this);
						builder.setMessage("Galeride hiç fotoğraf yok.")
						.setTitle(getResources().getString(R.string.app_name))
						.setCancelable(false);
						
				        builder.setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
				            	  public void onClick(DialogInterface dialog, int id)
				                {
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
					
		}
		
		else if(link.contains("VideoGaleri"))
		{
			// Same flow as GaleriGetir, with the video feed and VideoGaleri as the target.
			class VideoGaleriGetir extends AsyncTask<Void, Void, Void> {
				VideoListe liste_video;
				final ProgressDialog progress = new ProgressDialog(ListeKategori.this);
						
				@Override
				protected void onPreExecute() {
					// Uses the same message as the FotoGaleri branch.
					progress.setMessage("Galeri yükleniyor...");
					progress.setTitle(getResources().getString(R.string.app_name));
					progress.show();
				}
					
			   	
				
				@Override
				protected Void doInBackground(Void... params) {
					
					try 
					{
						String rssLink = "http://news.example/rss/videolar.xml"; 
						DOMAyristirici myParser = new DOMAyristirici();
						liste_video = myParser.xmlParcala_Video(rssLink);					
					} catch (Exception e) {
						
						finish();
					}
						
					return null;
				}
						
				@Override
				protected void onPostExecute(Void result) {
					super.onPostExecute(result);
					// A failed load has finished this screen: there is nothing to show.
					if(liste_video==null)
					{
						progress.dismiss();
						return;
					}
					
					if(liste_video.getItemCount()>0)
					{
						Intent i = new Intent(ListeKategori.this, VideoGaleri.class);
						Bundle b = new Bundle();	
						b.putSerializable("liste", liste_video);
						i.putExtras(b);	
						if(Build.VERSION.SDK_INT >=android.os.Build.VERSION_CODES.JELLY_BEAN)
						{
							Bundle bndlanimation = 
									ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation,R.anim.animation2).toBundle();
			    			startActivity(i, bndlanimation);
						}
						else
						{
							startActivity(i);
						}
						progress.dismiss();
						
					}
					else
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(ListeKategori.this);
						builder.setMessage("Galeride hiç video yok.")
						.setTitle(getResources().getString(R.string.app_name))
						.setCancelable(false);
						
				        builder.setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
				            	  public void onClick(DialogInterface dialog, int id)
				                {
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
				
		}
		
		
		else if(link.contains("Yazarlar"))
		{
			// Same flow as the gallery tasks, except that Yazarlar also gets the ad data.
			class YazarlarGetir extends AsyncTask<Void, Void, Void> {
				YazarlarListe liste_yazarlar;
				final ProgressDialog progress = new ProgressDialog(ListeKategori.this);
						
				@Override
				protected void onPreExecute() {
					progress.setMessage("Makaleler yükleniyor...");
					progress.setTitle(getResources().getString(R.string.app_name));
					progress.show();
				}
					
			   	
				
				@Override
				protected Void doInBackground(Void... params) {
					
					try 
					{
						String rssLink = "http://columns.example/makaleler.xml"; 
						DOMAyristirici myParser = new DOMAyristirici();
						liste_yazarlar = myParser.xmlParcala_Yazarlar(rssLink);					
					} catch (Exception e) {
							
						finish();
					
					}
					return null;
				}
						
				@Override
				protected void onPostExecute(Void result) {
					super.onPostExecute(result);
					// A failed load has finished this screen: there is nothing to show.
					if(liste_yazarlar==null)
					{
						progress.dismiss();
						return;
					}
					
					if(liste_yazarlar.getItemCount()>0)
					{
						Intent i = new Intent(ListeKategori.this, Yazarlar.class);
						Bundle b = new Bundle();	
						b.putSerializable("liste_yazarlar", liste_yazarlar);
						b.putSerializable("reklamListe", reklamListe);
						i.putExtra("reklam_random", reklam_random);
						i.putExtras(b);	
						
						if(Build.VERSION.SDK_INT >=android.os.Build.VERSION_CODES.JELLY_BEAN)
						{
							Bundle bndlanimation = 
									ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation,R.anim.animation2).toBundle();
			    			startActivity(i, bndlanimation);
						}
						else
						{
							startActivity(i);
						}
						
						Log.i("SAYI ", ""+liste_yazarlar.getItemCount());
						progress.dismiss();
						
					}
					else
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(ListeKategori.this);
						builder.setMessage("Hiç makale bulunamadı.")
						.setTitle(getResources().getString(R.string.app_name))
						.setCancelable(false);
						
				        builder.setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
				            	  public void onClick(DialogInterface dialog, int id)
				                {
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
				
		}
		else if(link.contains("Iletisim"))
		{
			// Iletisim and Gonder are opened with no extras.
			Intent i = new Intent(ListeKategori.this, Iletisim.class);
			
			if(Build.VERSION.SDK_INT >=android.os.Build.VERSION_CODES.JELLY_BEAN)
			{
				Bundle bndlanimation = 
						ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation,R.anim.animation2).toBundle();
    			startActivity(i, bndlanimation);
			}
			else
			{
				startActivity(i);
			}
		}
		
		else if(link.contains("Font"))
		{
			// Cycles 0, 1, 2, 0 on each tap; commit writes synchronously, so menuAdapter reads the
			// new value the next time it draws the row.
			int font_sayac=mSharedPrefs.getInt("font_sayac", 0);
			
			if(font_sayac<2)
			{
				font_sayac++;
				mPrefsEditor.putInt("font_sayac", font_sayac);
				mPrefsEditor.commit();
			}
			else
			{
				mPrefsEditor.putInt("font_sayac", 0);
				mPrefsEditor.commit();
			}									
		}
		else if(link.contains("Gonder"))
		{
			Intent i = new Intent(ListeKategori.this, Gonder.class);
			
			if(Build.VERSION.SDK_INT >=android.os.Build.VERSION_CODES.JELLY_BEAN)
			{
				Bundle bndlanimation = 
						ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation,R.anim.animation2).toBundle();
    			startActivity(i, bndlanimation);
			}
			else
			{
				startActivity(i);
			}									
		}
						
			
		// Marks the tapped row as checked, whichever branch ran.
		mDrawerList.setItemChecked(position, true);
		// The drawer stays open after a font tap and closes for every other entry.
		if(!link.contains("Font"))
		{
			mDrawerLayout.closeDrawer(mDrawerList);
		}
					
	}
	
		
	// Every title change also goes to barBaslik, which onDrawerClosed puts back.
	@Override
	public void setTitle(CharSequence title) 
	{
		barBaslik = title;
		getSupportActionBar().setTitle(barBaslik);		
	}
	
	
	// Syncs the drawer indicator once restoration is done and the drawer's open state is known.
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	// Configures the ImageLoader singleton: decode threads at priority 3 (NORM_PRIORITY 5 minus
	// 2), a 50 MB disk cache (52,428,800 bytes) with files named by the MD5 of the URI, a 2 MB LRU
	// memory cache, one size per image in memory, and the newest requests served first.
	public static void initImageLoader(Context context) {		
		
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
		.threadPriority(Thread.NORM_PRIORITY - 2)
		.denyCacheImageMultipleSizesInMemory()
		.diskCacheFileNameGenerator(new Md5FileNameGenerator())
		.diskCacheSize(50 * 1024 * 1024) 
		.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
		.memoryCacheSize(2 * 1024 * 1024)
		.tasksProcessingOrder(QueueProcessingType.LIFO)
		.writeDebugLogs() 
		.build();
		        
        ImageLoader.getInstance().init(config);
    }

	// fades an image in only the first time its URI is displayed
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static and synchronized; onDestroy and Yenile clear it so images fade in again after a
		 * reload.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// When there is no bitmap, nothing is recorded.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// contains scans the whole list, so the check grows with the number of images
				// shown.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
		 
	// Refetches link2 and splits it as KategoriAc split the category. More than 5 items give 5
	// headlines with the rest in the list, so 12 items become 5 + 7, which the list's position
	// shift in mListener expects. With 5 or fewer, both use the same feed.
	private class Yenile extends AsyncTask<Void, Void, Void> {	

	    	@Override
	    	protected Void doInBackground(Void... params) {
	    		
	    		try {
	    			DOMAyristirici myParser = new DOMAyristirici();
	    			// If parsing throws, feed keeps its previous items, and onPostExecute rebuilds
	    			// the screen from them.
	    			feed = myParser.xmlParcala(link2);
	    		
	    		} catch (Exception e) {

	    				Log.d("Hata", e.getMessage()+"");
	    			
	    		}
	    	    	
	    		return null;
	    	}
	    	
	    	
	    
	    	
	    	@Override
	    	protected void onPostExecute(Void result) {
	    	    super.onPostExecute(result);
	    
	    		// A feed with no items shows the retry dialog instead.
	    		if (feed.getItemCount()!=0)
	    		{
	    			try
	    			{
	    				// New objects on each refresh, so the split starts from empty feeds.
	    				manset_feed = new RSSFeed();
	    				liste_feed = new RSSFeed();
	    				 				
	    				if(feed.getItemCount()>5)
	    				{
	    					for(int i=0;i<5;i++)
	        				{
	        					manset_feed.addItem(feed.getItem(i));        					
	        				}
	    					for(int i=0;i<feed.getItemCount();i++)
	        				{
	    						if(i>4)
	    						{
	    							liste_feed.addItem(feed.getItem(i));
	    						}       					        				
	        				}
	    				}
	    				else
	    				{
	    					manset_feed = feed;
	    					liste_feed = feed;
	    				}
	    				

	    				
	    				// Clearing the record makes the new list images fade in again.
	    				AnimateFirstDisplayListener.displayedImages.clear();
	    	 			// Detaching and reattaching the adapters makes the pager and the list
	    	 			// rebuild every view from the new feeds; the indicator is then reset to
	    	 			// the first page and bound to the pager again.
	    	 			viewPager.setAdapter(null);
		    			lv.setAdapter(null);
		    			lv.setAdapter(mAdapter);
		    			viewPager.setAdapter(ImagePagerAdapter);
		    			mIndicator.setCurrentItem(0);
		        		mIndicator.setViewPager(viewPager);
		        		swipeLayout.setRefreshing(false);	      
		        		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
						{
		        			setButtonRefreshState(false);
						}	    	    		
	    				    	    		
	    			}  
		    		catch (Exception e) {
	 
	    				Log.d("Hata", e.getMessage()+"");
	    		}           
	    	    
	    		}	    	    		
	    		
	    		else
	    		{	    			
	    			swipeLayout.setRefreshing(false);
	    			if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
					{
	    				setButtonRefreshState(false);
					}
	    			AlertDialog.Builder builder = new AlertDialog.Builder(ListeKategori.this);
	    			 builder.setMessage("Lütfen internet bağlantınızı kontrol edin.")
	    			        .setTitle(getResources().getString(R.string.app_name))
	    			        .setCancelable(false)
	    			        .setNegativeButton("Çıkış", new DialogInterface.OnClickListener() {
	    			               public void onClick(DialogInterface dialog, int id) {
	    			            	   finish();
	    			               }
	    			           });
	    			           
	    			         // Retry here starts Yenile directly, without the network check that
	    			         // onRefresh makes.
	    			         builder.setPositiveButton("Yeniden Dene", new DialogInterface.OnClickListener() {
	    				               public void onClick(DialogInterface dialog, int id) {
	    				            	   new Yenile().execute();
	    				               }
	    				           });
	    			           

	    			AlertDialog alert = builder.create();
	    			alert.show();
	    					
	    						
	    		}
	    	}
	    }
	 
	 
		// Searches on submit only; onQueryTextChange does nothing and returns false while the user
		// types.
		SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() 
		{
			@Override
			public boolean onQueryTextChange(String arg0) {
				
				return false;
			}
	
			@SuppressWarnings("deprecation")
			@Override
			public boolean onQueryTextSubmit(String query) {				
				
				// the search URL expects plain ASCII with encoded spaces
				String Sorgu=query.toLowerCase();
				// Lowercasing uses the default locale. For example, "Güneş Enerjisi" becomes
				// "güneş enerjisi", then "gunes%20enerjisi". Spaces and these six Turkish letters
				// are replaced, and any other character that a URL reserves is encoded below.
				if(Sorgu.contains(" "))
				{
					Sorgu=Sorgu.replace(" ", "%20");
				}
				if(Sorgu.contains("ç"))
				{
					Sorgu=Sorgu.replace("ç", "c");
				}
				if(Sorgu.contains("ğ"))
				{
					Sorgu=Sorgu.replace("ğ", "g");
				}
				if(Sorgu.contains("ş"))
				{
					Sorgu=Sorgu.replace("ş", "s");
				}
				if(Sorgu.contains("ü"))
				{
					Sorgu=Sorgu.replace("ü", "u");
				}
				if(Sorgu.contains("ö"))
				{
					Sorgu=Sorgu.replace("ö", "o");
				}
				if(Sorgu.contains("ı"))
				{
					Sorgu=Sorgu.replace("ı", "i");
				}
				
				// Uri.encode leaves "%" alone so that the %20 inserted above is not encoded again
				// as %2520; for example, "a b" ends as haberara_a%20b.xml.
				final String aramaLink = "http://news.example/rss/haberara_"+Uri.encode(Sorgu, "%")+".xml";
			
				// Parses the search feed in the background. Results open AramaSonuc with the ad
				// data, and an empty or failed search shows a notice.
				class Ara extends AsyncTask<Void, Void, Void> {			
					RSSFeed feed_arama;
					final ProgressDialog progress = new ProgressDialog(ListeKategori.this);
				    
				    @Override
				    protected void onPreExecute() {
				    	
				    	progress.setMessage("Aranıyor...");
				    	progress.setTitle(getResources().getString(R.string.app_name));
				    	progress.show();
				    }
				    
				   	
				    
				    @Override
				    protected Void doInBackground(Void... params) {
				    	
				    	try 
				    	{				    		
				    		// feed_arama stays null when parsing throws, and onPostExecute treats
				    		// that as no results.
				    		DOMAyristirici Parser = new DOMAyristirici();
				    		feed_arama = Parser.xmlParcala(aramaLink);				    				    				    		
				    	} catch (Exception e) {
				    		
				    		Log.d("Hata", e.getMessage()+"");
				    	}
				    	return null;
				    }
				    
				    @Override
				    protected void onPostExecute(Void result) {
				        super.onPostExecute(result);				    
				        
				        // The progress dialog closes before either outcome.
				        progress.dismiss();
				        
				        if(feed_arama!=null && feed_arama.getItemCount()>0)
				    	{	    
				        	Bundle b = new Bundle();
							b.putSerializable("feed",feed_arama);
							b.putSerializable("reklamListe", reklamListe);
							Intent i = new Intent(ListeKategori.this, AramaSonuc.class);
							i.putExtra("reklam_random", reklam_random);
				    		i.putExtras(b);
				    		i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				    		if(Build.VERSION.SDK_INT >=android.os.Build.VERSION_CODES.JELLY_BEAN)
							{
								Bundle bndlanimation = 
										ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation,R.anim.animation2).toBundle();
				    			startActivity(i, bndlanimation);
							}
							else
							{
								startActivity(i);
							}
							
							// The search field is cleared and collapsed only after results open;
							// when nothing is found, the query stays in the field.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
							{
								if(searchView.getQuery().length()>0)
								{
									searchView.setQuery("", false);
									searchItem.collapseActionView();
								}
							}
							
				    	}
				        
				    	else
				    	{
				    		AlertDialog.Builder builder = new AlertDialog.Builder(ListeKategori.this);
				    		builder.setMessage("Sonuç Bulunamadı.")
				    		.setTitle(getResources().getString(R.string.app_name))
				    		.setCancelable(false);
	
				            builder.setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
				                      public void onClick(DialogInterface dialog, int id)
				                    {
				                  	  dialog.dismiss();
				                  	 
				                 }
				            });   		         		           
				    		AlertDialog alert = builder.create();
				    		alert.show();		            
				    	}
				    	
				    }
				    
				}
				    
				new Ara().execute();
				
				// Returning false lets SearchView also run its default submit action.
				return false;
			}
	    	 
		};
}
