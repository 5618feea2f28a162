/*
 * Splash screen that sets up push notifications and animates loading dots. It then checks for a
 * network before loading the category list, the first category's news feed and the ads feed on a
 * background task. On success it splits the news into the first ten items and the rest, passes
 * everything to Liste as serialized extras and closes itself. With no network, or when the
 * category list or news feed comes back missing or empty, a dialog offers a retry or exit.
 */
package com.weldedex.yaylahaber;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com.groboot.pushapps.PushManager;
import com.weldedex.yaylahaber.parse.DOMAyristirici;
import com.weldedex.yaylahaber.parse.KategoriListe;
import com.weldedex.yaylahaber.parse.RSSFeed;
import com.weldedex.yaylahaber.parse.ReklamListe;

import java.util.Timer;
import java.util.TimerTask;

public class Giris extends Activity {

    RSSFeed feed;
	KategoriListe kategoriListe;
	ReklamListe reklamListe;
    TextView yukleniyor;
    Timer sayac1;
    private String KATEGORIURL = "http://newsportal.example/rss/katagoriler.xml";
    private String REKLAMURL = "http://newsportal.example/rss/reklamlar.xml";
    /**
     * Both start empty and are filled only in onPostExecute after a successful load.
     */
    RSSFeed liste_feed = new RSSFeed();
    RSSFeed manset_feed = new RSSFeed();
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.giris);
		
		// Push setup errors are swallowed, so the splash screen continues without push
		// notifications.
		try {
			PushManager.init(getApplicationContext(), getResources().getString(R.string.GOOGLE_API_PROJECT_ID), getResources().getString(R.string.PUSHAPPS_APP_TOKEN));
			PushManager.getInstance(getApplicationContext()).setShouldStackNotifications(true);
			PushManager.getInstance(getApplicationContext()).setNotificationIcon(R.drawable.ic_launcher);
			PushManager.getInstance(getApplicationContext()).setDeviceIDType(2);
		} catch (Exception e) {

		}
		
        yukleniyor = (TextView) findViewById(R.id.yazar_isim);
        yukleniyor.setText(".");
        
		// yükleniyor animasyonu
        final Handler handler = new Handler();
        // Cycles "." → ".." → "..." → "."; any other text is left unchanged.
        final Runnable Update1 = new Runnable() {
            public void run() {
        		if (yukleniyor.getText().toString().equals(".")) {
        			yukleniyor.setText("..");
        		} else if (yukleniyor.getText().toString().equals("..")) {
        			yukleniyor.setText("...");
        		} else if (yukleniyor.getText().toString().equals("...")) {
        			yukleniyor.setText(".");
        		}
            }
        };
        sayac1 = new Timer();
        // Timer callbacks run on a background thread and cannot touch views, so each tick posts
        // Update1 to the main-thread Handler, first after 500 ms and then every 500 ms.
        sayac1.schedule(new TimerTask() {
        	public void run() {
        		handler.post(Update1);
        	}
        }, 500, 500);
        // yükleniyor animasyonu bitiş
        ConnectivityManager conMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo() returns null with no network, so that check must come before the
        // others.
        if ( conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isConnected()
                && conMgr.getActiveNetworkInfo().isAvailable() ) {
            new AsyncLoadXMLFeed().execute();
        }
        else {
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    		
            builder
            .setMessage("Lütfen internet bağlantınızı kontrol edin.")
            .setTitle(getResources().getString(R.string.app_name))
            .setCancelable(false)
            .setNegativeButton("Çıkış",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
            	finish();
                }
            });
            builder.setPositiveButton("Yeniden Dene", new DialogInterface.OnClickListener() {
            	@Override
            	public void onClick(DialogInterface dialog, int id) {
       				// Each retry runs a new task instance, because an AsyncTask can be executed
       				// only once.
       				new AsyncLoadXMLFeed().execute();
            	}
            });
            AlertDialog alert = builder.create();
            alert.show();          
        }
	}
	
	// The dots stop when the splash screen closes, after the hand-over to Liste or on exit.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		sayac1.cancel();
	}

	private class AsyncLoadXMLFeed extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
            try {
                // XML Parser nesnesini olusturma
                DOMAyristirici Parser = new DOMAyristirici();
                // Kategori, haber ve reklam XML'lerini parse et
                kategoriListe = Parser.xmlParcala_Kategori(KATEGORIURL);
                // Order matters: the news feed comes from the first category's link, so a throw at
                // any step skips the later ones and leaves their fields unchanged.
                feed = Parser.xmlParcala(kategoriListe.getItem(0).getRssLink());
                reklamListe = Parser.xmlParcala_Reklam(REKLAMURL);
            } catch (Exception e) {
            	// Failure is only logged here; onPostExecute detects it through the null and empty
            	// checks.
            	Log.d("Hata", e.getMessage() + "");
            }
	        return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			// Only the categories and the news feed decide between retry and hand-over;
			// reklamListe is passed on even if it is null.
			if (feed == null || kategoriListe == null || feed.getItemCount() == 0 || kategoriListe.getItemCount() == 0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(Giris.this);
		
		        builder
		        .setMessage("Lütfen internet bağlantınızı kontrol edin.")
		        .setTitle(getResources().getString(R.string.app_name))
		        .setCancelable(false)
		        .setNegativeButton("Çıkış",new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog,int id) {
		            	finish();
		            }
		        });
	            builder.setPositiveButton("Yeniden Dene", new DialogInterface.OnClickListener() {
	            	@Override
	            	public void onClick(DialogInterface dialog, int id) {
	            		new AsyncLoadXMLFeed().execute();
	            	}
	            });
	        AlertDialog alert = builder.create();
	        alert.show();         		    
				
			}else {
				// Example: with 25 items, manset_feed gets items 0–9 and liste_feed items 10–24
				// (15 items). With 10 or fewer items, both refer to the same feed object.
				if (feed.getItemCount() > 10) {
					for (int j = 0; j < 10; j++) {
						manset_feed.addItem(feed.getItem(j));
					}
					for (int i = 0; i < feed.getItemCount(); i++){
						if (i > 9) {
							liste_feed.addItem(feed.getItem(i));	
						}
					}
				}else {
					manset_feed = feed;
					liste_feed = feed;
				}
				
	            // RSS listesini Liste Activitsine yollama
	            Bundle bundle = new Bundle();
	            bundle.putSerializable("liste_feed", liste_feed);
	            bundle.putSerializable("manset_feed", manset_feed);
	            bundle.putSerializable("feed", feed);
	            bundle.putSerializable("reklamListe", reklamListe);
	            bundle.putSerializable("kategoriListe", kategoriListe);
	            // ve son olarak Liste adl Activityi ata
	            Intent intent = new Intent(Giris.this, Liste.class);
	            // Liste opens on the first category, whose title and link match the feed loaded
	            // above.
	            intent.putExtra("baslik", kategoriListe.getItem(0).getBaslik());
	            intent.putExtra("link", kategoriListe.getItem(0).getRssLink());
	            intent.putExtras(bundle);
	            startActivity(intent);
	            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	            // Finishing removes the splash screen from the back stack, so Back from Liste does
	            // not return here.
	            finish();
	            
			}
			
		}
		
	}

}
