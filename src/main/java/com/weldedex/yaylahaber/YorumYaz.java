/*
 * Collects a name, an email and a comment for the news item whose id arrives as the "haberId"
 * extra, and sends them to the server as one HTTP GET on a background task. The submit button
 * starts the task only when all three fields are non-empty; otherwise a dialog lets the user keep
 * editing or leave the screen. The task URL-encodes each value into the query string and reads the
 * response body as text. Back on the UI thread, a body containing "basarili" counts as success and
 * clears the fields; anything else, including a network error, counts as failure.
 */
package com.weldedex.yaylahaber;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class YorumYaz extends ActionBarActivity{

	String haberId;
	EditText adsoyad,email,yorum;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.yorum_yaz);
		
		getSupportActionBar().setTitle("Geri Dön");
		haberId = getIntent().getExtras().getString("haberId");
		adsoyad=(EditText)findViewById(R.id.editText_AdSoyad);
		email=(EditText)findViewById(R.id.editText_Email);
		yorum=(EditText)findViewById(R.id.editText_Yorum);
		
		Button gonder=(Button)findViewById(R.id.button_YorumGonder);
		gonder.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// matches("") is true only for the empty string, so a field holding only spaces
				// passes this check.
				if(!adsoyad.getText().toString().matches("") && !email.getText().toString().matches("") && !yorum.getText().toString().matches("")){
					// Creates a new task on each click, because an AsyncTask instance can be
					// executed only once.
					new yorumGonder().execute();
				}
				else{
					AlertDialog.Builder builder = new AlertDialog.Builder(
							YorumYaz.this);
					AlertDialog alert;

					builder.setMessage("Lütfen tüm alanları doldurun.")
							.setTitle(getResources().getString(R.string.app_name))
							.setCancelable(false)
							.setNegativeButton("Tamam",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.dismiss();
										}
									});
					builder.setPositiveButton("Çıkış",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									YorumYaz.this.finish();
								}
							});
					alert = builder.create();
					alert.show();
				}
			}
		});
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.bos, menu);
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
	
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	public void onBackPressed() {
		this.finish();
	}
	
	private class yorumGonder extends AsyncTask<Void, Void, Void> {

		/**
		 * line stays null if the request throws, and onPostExecute treats that as failure.
		 */
		String url,line=null;
		
		// Encodes user input for use as a query parameter
		private String kodla(String deger) {
			try {
				return URLEncoder.encode(deger, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				return deger;
			}
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			// The field values are read on the background thread, and each one is UTF-8
			// percent-encoded, e.g. "Ali Veli" becomes "Ali+Veli".
			url="http://news-portal.example/rss/yorumekle.php?Hid="+kodla(haberId)+"&AdSoyad="+kodla(adsoyad.getText().toString())+"&Email="+kodla(email.getText().toString())+"&Yorum="+kodla(yorum.getText().toString());
			
			// Replaces any literal space in the assembled URL with %20, because HttpGet rejects
			// spaces in a URI.
			if(url.contains(" ")){
				url=url.replace(" ","%20");
			}
			DefaultHttpClient httpClient = new DefaultHttpClient();
			try {
				HttpGet httpGet = new HttpGet(url);
				HttpResponse httpResponse = httpClient.execute(httpGet);
				line=EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
			} catch (Exception e) {
				Log.d("Xml okuma hatası", e.toString());
			} finally {
				// Shuts down the connection manager on both the success and error paths, so each
				// task's client releases its connections.
				httpClient.getConnectionManager().shutdown();
			}

			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Success only requires the marker to appear somewhere in the body.
			if(line != null && line.contains("basarili")){
				Toast.makeText(YorumYaz.this, "Yorum gönderildi. Yönetici onayından sonra yayınlanacaktır.", Toast.LENGTH_SHORT).show();
				adsoyad.setText("");
				email.setText("");
				yorum.setText("");
			}
			else{
				Toast.makeText(YorumYaz.this, "Yorum gönderme başarısız. Lütfen tekrar deneyin.", Toast.LENGTH_SHORT).show();
			}
		}
		
	}
}
