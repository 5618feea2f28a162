/*
 * Attaches a MediaController anchored to the VideoView, so its controls sit over the video, then
 * points the view at the parsed link and calls start at once. VideoView allows start before the
 * video is prepared and begins playing when it is ready.
 */
package com.weldedex.yaylahaber;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video of the "link" extra, with play, pause and seek controls.
 */
public class VideoPlayer extends BaseDetay {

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
}
