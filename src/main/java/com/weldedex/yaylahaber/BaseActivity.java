package com.weldedex.yaylahaber;

import android.support.v7.app.ActionBarActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Base of the list screens: gives them the shared ImageLoader that each one configures in onCreate.
 */
public class BaseActivity extends ActionBarActivity {

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Stops the thread that sets up a screen's slide timer 4 s after onCreate. The join lets a
	 * thread that has already woken finish setting that timer, so the caller can cancel it next.
	 */
	static void kurucuyuDurdur(Thread thread) {
		thread.interrupt();
		try {
			thread.join();
		} catch (InterruptedException e) {
		}
	}
}
