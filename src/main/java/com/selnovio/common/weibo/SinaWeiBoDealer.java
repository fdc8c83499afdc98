package com.selnovio.common.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.weibo.net.ShareActivity;

public class SinaWeiBoDealer {

	/**
	 * Returns the Intent that opens the share screen, or null when the device has no network
	 * connection. May be called off the UI thread.
	 */
	public Intent login(Activity activity) {
		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return null;
		}
		return new Intent(activity, ShareActivity.class);
	}
}
