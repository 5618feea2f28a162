package com.weldedex.yaylahaber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import portal.Portal;

/**
 * Runs the app as its users do, from Giris, against the portal stand-in, one screen built from the
 * intent the screen before it sent.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class UygulamaTesti {

	@BeforeClass
	public static void portal() throws Exception {
		Portal.baslat();
	}

	/** Runs the main looper until the app's background loads are done and their results shown. */
	static void bekle() throws InterruptedException {
		ThreadPoolExecutor havuz = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		for (int bos = 0; bos < 3; ) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
			bos = havuz.getActiveCount() == 0 && havuz.getQueue().isEmpty() ? bos + 1 : 0;
		}
	}

	/** Starts the app at its launcher and returns Liste once Giris has handed over and closed. */
	static Liste baslat() throws InterruptedException {
		Giris giris = Robolectric.setupActivity(Giris.class);
		bekle();
		kapat(giris);
		return ac(Liste.class);
	}

	/** Destroys the screen, as the system does once it has finished or is left. */
	static void kapat(Activity ekran) {
		InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(ekran);
	}

	/** The threads running now, once those in the app's code (earlier screens' waits) have ended. */
	static Set<Thread> calisanlar() throws InterruptedException {
		for (Map.Entry<Thread, StackTraceElement[]> is : Thread.getAllStackTraces().entrySet()) {
			if (is.getKey() != Thread.currentThread() && Arrays.toString(is.getValue()).contains("com.weldedex.yaylahaber.")) {
				is.getKey().join(5000);
			}
		}
		return new HashSet<Thread>(Thread.getAllStackTraces().keySet());
	}

	/** Checks that no timer, nor thread in the app's code, started since then is still running. */
	static void kalanYok(Set<Thread> onceki) throws InterruptedException {
		for (Map.Entry<Thread, StackTraceElement[]> is : Thread.getAllStackTraces().entrySet()) {
			String yigin = Arrays.toString(is.getValue());
			if (!onceki.contains(is.getKey()) && (yigin.contains("java.util.TimerThread") || yigin.contains("com.weldedex.yaylahaber."))) {
				is.getKey().join(1000);
				assertFalse(is.getKey().getName() + " " + yigin, is.getKey().isAlive());
			}
		}
	}

	/** Checks that no progress dialog is left on screen. */
	static void yukleniyorKalmadi() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
		}
	}

	/** The intent that the last screen sent, checked to be for this class. */
	static Intent gonderilen(Class<?> sinif) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(sinif.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Builds the screen that the last screen started, from the intent it sent. */
	static <T extends Activity> T ac(Class<T> sinif) throws InterruptedException {
		T sonraki = Robolectric.buildActivity(sinif, gonderilen(sinif)).setup().get();
		// Robolectric gives a screen's Resources the JVM's class loader, which loads the
		// framework's drawable classes (a ProgressDialog's spinner) apart from the sandbox's
		// own; the sandbox's loader, as the application's Resources have, mends that.
		ReflectionHelpers.setField(sonraki.getResources(), "mClassLoader", sonraki.getClassLoader());
		ReflectionHelpers.setField(sonraki.getResources(), "mDrawableInflater", null);
		bekle();
		return sonraki;
	}

	/** The intent in the chooser that the last screen started. */
	static Intent secici() {
		Intent secici = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, secici.getAction());
		return secici.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	/** Taps the drawer entry whose label starts with this text. */
	static void cekmece(Activity ekran, String baslik) throws InterruptedException {
		ListView liste = (ListView) ekran.findViewById(R.id.left_drawer);
		for (int i = 0; i < liste.getAdapter().getCount(); i++) {
			View satir = liste.getAdapter().getView(i, null, liste);
			if (((TextView) satir.findViewById(R.id.menu_baslik)).getText().toString().startsWith(baslik)) {
				liste.performItemClick(satir, i, i);
				bekle();
				return;
			}
		}
		fail("no drawer entry " + baslik);
	}

	/** Taps the pager's first page. The app adds each page at child index 0, so it is the last child. */
	static void ilkSayfa(ViewGroup sayfalar) {
		sayfalar.getChildAt(sayfalar.getChildCount() - 1).performClick();
	}

	/** Chooses the options menu item with this id, as a tap on it does. */
	static void secenek(Activity ekran, int id) throws InterruptedException {
		ekran.onOptionsItemSelected(new RoboMenuItem(id));
		bekle();
	}

	/** The dialog shown last, checked for its message. */
	static AlertDialog dialog(String mesaj) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(mesaj, shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	/** Taps the dialog's button (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE). */
	static void dugme(AlertDialog dialog, int hangi) throws InterruptedException {
		dialog.getButton(hangi).performClick();
		bekle();
	}

	/** Taps the item at this position of the popup menu shown last. */
	static void acilirMenu(int sira) {
		shadowOf(Looper.getMainLooper()).idle();
		WindowManagerGlobal pencereler = WindowManagerGlobal.getInstance();
		String[] adlar = pencereler.getViewRootNames();
		ListView liste = listeBul(pencereler.getRootView(adlar[adlar.length - 1]));
		liste.performItemClick(liste.getAdapter().getView(sira, null, liste), sira, sira);
	}

	private static ListView listeBul(View gorunum) {
		if (gorunum instanceof ListView) {
			return (ListView) gorunum;
		}
		for (int i = 0; gorunum instanceof ViewGroup && i < ((ViewGroup) gorunum).getChildCount(); i++) {
			ListView liste = listeBul(((ViewGroup) gorunum).getChildAt(i));
			if (liste != null) {
				return liste;
			}
		}
		return null;
	}
}
