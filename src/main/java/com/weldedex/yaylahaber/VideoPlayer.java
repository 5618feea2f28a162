package com.weldedex.yaylahaber;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video of the "link" extra, with play, pause and seek controls.
 */
public class VideoPlayer extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_player);
		getSupportActionBar().setTitle("Geri Dön");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		VideoView videoView = (VideoView) findViewById(R.id.videoView);
		MediaController kontrol = new MediaController(this);
		kontrol.setAnchorView(videoView);
		videoView.setMediaController(kontrol);
		videoView.setVideoURI(Uri.parse(getIntent().getExtras().getString("link")));
		videoView.start();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
