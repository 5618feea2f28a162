/*
 * Reads the photo addresses, the caption and the start page from the intent's extras. A ViewPager
 * then pages through the photos, and the adapter builds one ImageView for each page. Images load
 * through the shared loader, set up by DetayMain, and fit inside the page without cropping. The
 * caption is set once and stays the same on every page.
 */
package com.weldedex.yaylahaber;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

/**
 * The photos of "fotoString" full screen, one a page, opening at "pos". "Bilgi" is the caption,
 * hidden when "yaziGizle" is true.
 */
public class BuyukGaleri extends BaseDetay {

	ArrayList<String> fotoString;
	DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buyuk_galeri);
		// Sets up the shared loader through DetayMain before any page asks it for an image.
		DetayMain.initImageLoader(getApplicationContext());
		options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.yukleniyor_buyuk)
			.showImageForEmptyUri(R.drawable.fotograf_yok)
			.showImageOnFail(R.drawable.fotograf_yok)
			.cacheInMemory(true)
			.cacheOnDisk(false)
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		getSupportActionBar().setTitle("Geri Dön");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Gives the adapter its count and pages, so it must be set before setAdapter below,
		// because the pager asks for the count as soon as it is attached.
		fotoString = getIntent().getExtras().getStringArrayList("fotoString");
		TextView bilgi = (TextView) findViewById(R.id.buyuk_bilgi);
		// getBoolean gives false for a missing key, so the caption shows unless the caller asks to
		// hide it; a missing "Bilgi" leaves it empty.
		if (getIntent().getExtras().getBoolean("yaziGizle")) {
			bilgi.setVisibility(View.GONE);
		} else {
			bilgi.setText(getIntent().getExtras().getString("Bilgi"));
		}

		ViewPager viewPager = (ViewPager) findViewById(R.id.buyuk_pager);
		viewPager.setAdapter(ImagePagerAdapter);
		// Called after setAdapter, so it jumps straight to that page. A missing "pos" reads as 0,
		// the first photo, and ViewPager moves a value past the end back to the last page.
		viewPager.setCurrentItem(getIntent().getExtras().getInt("pos"));
	}

	private PagerAdapter ImagePagerAdapter = new PagerAdapter() {

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Builds a new ImageView for each page. ViewPager keeps only the pages near the
			// current one and removes the rest through destroyItem, so views are not reused.
			ImageView imageView = new ImageView(BuyukGaleri.this);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageLoader.displayImage(fotoString.get(position), imageView, options);
			container.addView(imageView, 0);
			// The view itself is the page key, which isViewFromObject matches by equality.
			return imageView;
		}

		@Override
		public int getCount() {
			return fotoString.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	};
}
