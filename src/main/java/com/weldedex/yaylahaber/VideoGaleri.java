/*
 * Takes a VideoListe from the "liste" extra and lists each entry's title and photo. A tap starts
 * VideoPlayer with that entry's link and the fade transition. The adapter and the click listener
 * both index liste by row position, so rows and videos stay in the same order.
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
import com.weldedex.yaylahaber.parse.VideoListe;

/**
 * The videos of the "liste" extra, a row each with title and photo, in FotoGaleri's layouts. A
 * row opens VideoPlayer with the video's link.
 */
public class VideoGaleri extends BaseDetay {

	VideoListe liste;
	DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.galeri);
		// Sets up the shared loader through Liste before any row shows a photo.
		Liste.initImageLoader(getApplicationContext());
		// No loading drawable is set, so a recycled row's image view keeps its previous picture
		// until the new photo loads. An empty address or a failure shows the no-photo drawable.
		options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.fotograf_yok)
			.showImageOnFail(R.drawable.fotograf_yok)
			.cacheInMemory(true)
			.cacheOnDisk(false)
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new RoundedBitmapDisplayer(5))
			.build();
		getSupportActionBar().setTitle("Video Galerisi");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// A missing extra leaves liste null, and getCount fails when the list first draws.
		liste = (VideoListe) getIntent().getExtras().get("liste");
		ListView listView = (ListView) findViewById(R.id.galeri_liste);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(VideoGaleri.this, VideoPlayer.class);
				// Only the link is passed on; VideoPlayer reads it from its "link" extra.
				intent.putExtra("link", liste.getItem(position).getLink());
				startActivity(intent, ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fade_in, R.anim.fade_out).toBundle());
			}
		});
	}

	private BaseAdapter mAdapter = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when offered; the title is set every time, so no old text
			// stays.
			View view = convertView;
			if (view == null) {
				view = getLayoutInflater().inflate(R.layout.galeri_item, parent, false);
			}
			((TextView) view.findViewById(R.id.galeri_item_yazi)).setText(liste.getItem(position).getBaslik());
			imageLoader.displayImage(liste.getItem(position).getFotograf(), (ImageView) view.findViewById(R.id.galeri_item_foto), options);
			return view;
		}

		@Override
		public int getCount() {
			// An empty list gives no rows.
			return liste.getItemCount();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the VideoItem; the click listener indexes liste itself.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	};
}
