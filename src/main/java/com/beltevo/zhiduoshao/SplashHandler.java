/*
 * Only message 0 does anything: it starts JianActivity, then finishes the splash so back from the
 * menu does not return to it.
 */
package com.beltevo.zhiduoshao;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Message 0, sent by SplashThread once the database is ready, opens the menu and ends the splash.
 */
final class SplashHandler extends Handler {

	private SplashActivity activity;

	SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.startActivity(new Intent(activity, JianActivity.class));
			activity.finish();
		}
	}
}
