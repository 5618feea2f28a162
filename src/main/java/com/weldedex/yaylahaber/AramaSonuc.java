/*
 * Reads the result feed, the ad list and the ad choice from the launching intent's extras, then
 * shows each feed item as a row with its image, title, date and description. A tap passes the same
 * feed and ad data to DetayMain, with the tapped position. The field initialiser creates the
 * adapter before onCreate runs. That works because the adapter reads feed only when the list asks
 * for rows, and by then onCreate has set it.
 */
package com.weldedex.yaylahaber;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.weldedex.yaylahaber.parse.RSSFeed;
import com.weldedex.yaylahaber.parse.ReklamListe;

/**
 * News search results, in the rows of Liste's list. A row opens DetayMain at its position in the
 * result feed.
 */
public class AramaSonuc extends BaseDetay {

	/**
	 * Result items. The adapter takes its row count and row contents from here, and the whole feed
	 * goes to DetayMain so the detail screen can page through every result.
	 */
	RSSFeed feed;
	ReklamListe reklamListe;
	/**
	 * Read from the extras and handed to DetayMain unchanged; this screen does nothing else with
	 * it. A missing extra reads as 0.
	 */
	int reklam_random;
	DisplayImageOptions options_liste;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.arama_sonuc);
		// Sets up the shared loader before any row asks imageLoader for an image, so it is ready
		// by the time getView runs.
		Liste.initImageLoader(getApplicationContext());
		// Row images show a loading drawable while they load and a no-photo drawable for an empty
		// address or a failure. They are cached in memory only, drawn with 5-pixel rounded corners
		// and decoded as RGB_565, two bytes a pixel instead of four.
		options_liste = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.yukleniyor_buyuk)
			.showImageForEmptyUri(R.drawable.fotograf_yok)
			.showImageOnFail(R.drawable.fotograf_yok)
			.cacheInMemory(true)
			.cacheOnDisk(false)
			.displayer(new RoundedBitmapDisplayer(5))
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		getSupportActionBar().setTitle("Geri Dön");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// getExtras() is not checked for null, so the launching intent must carry these extras; a
		// missing "feed" leaves feed null and getCount fails when the list first draws.
		feed = (RSSFeed) getIntent().getExtras().get("feed");
		reklamListe = (ReklamListe) getIntent().getExtras().get("reklamListe");
		reklam_random = getIntent().getExtras().getInt("reklam_random");

		ListView listView = (ListView) findViewById(R.id.arama_liste);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("feed", feed);
				bundle.putSerializable("reklamListe", reklamListe);
				Intent intent = new Intent(AramaSonuc.this, DetayMain.class);
				intent.putExtras(bundle);
				// The list position equals the feed index, because the adapter maps row n to
				// feed.getItem(n), so DetayMain opens at the tapped item.
				intent.putExtra("pos", position);
				intent.putExtra("reklam_random", reklam_random);
				// SINGLE_TOP stops a second DetayMain from being created when one is already on
				// top of the task; that instance receives the intent instead.
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// Opening uses the custom animation pair; closing goes through BaseDetay's finish
				// with the fade pair.
				startActivity(intent, ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle());
			}
		});
	}

	private BaseAdapter mAdapter = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused when the list offers one. Every field is set again below,
			// so no text from the previous item stays.
			View listItem = convertView;
			if (listItem == null) {
				listItem = getLayoutInflater().inflate(R.layout.liste_item, parent, false);
			}
			// The image is loaded through the shared loader off the UI thread, and the loading
			// drawable shows until it arrives.
			imageLoader.displayImage(feed.getItem(position).getImage(), (ImageView) listItem.findViewById(R.id.my_image), options_liste);
			((TextView) listItem.findViewById(R.id.title5)).setText(feed.getItem(position).getTitle());
			((TextView) listItem.findViewById(R.id.tv_Tarih)).setText(feed.getItem(position).getDate());
			((TextView) listItem.findViewById(R.id.tvAciklama)).setText(feed.getItem(position).getDescription());
			return listItem;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the RSSItem; the click listener indexes the feed directly
			// instead.
			return position;
		}

		@Override
		public int getCount() {
			// An empty feed gives a list with no rows.
			return feed.getItemCount();
		}
	};
}
