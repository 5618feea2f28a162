package com.groboot.pushapps;

import android.content.Context;

/**
 * Stand-in for the push-notification service's SDK, which no registry serves. There is no push
 * service here: it takes Giris's settings and sends nothing.
 */
public class PushManager {

	private static final PushManager instance = new PushManager();

	public static void init(Context context, String projectId, String appToken) {
	}

	public static PushManager getInstance(Context context) {
		return instance;
	}

	public void setShouldStackNotifications(boolean stack) {
	}

	public void setNotificationIcon(int icon) {
	}

	public void setDeviceIDType(int type) {
	}
}
