package com.weldedex.yaylahaber;

import android.support.v7.app.ActionBarActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Base of the list screens: gives them the shared ImageLoader that each one configures in onCreate.
 */
public class BaseActivity extends ActionBarActivity {

	protected ImageLoader imageLoader = ImageLoader.getInstance();
}
