package com.weldedex.yaylahaber;

import android.view.MenuItem;

/**
 * Base of the screens opened over another: up and back close them with the fade transition, as
 * the detail screens do.
 */
public class BaseDetay extends BaseActivity {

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
