/*
 * Stand-in for com.bootstrap.Stt, an outside library that no registry serves. SplashActivity
 * calls only getTime(Context) at launch and uses no result; this notes the launch time in the log.
 */
package com.bootstrap;

import android.content.Context;
import android.util.Log;

public final class Stt {

	public static void getTime(Context context) {
		Log.i("Stt", context.getPackageName() + " launched at " + System.currentTimeMillis());
	}
}
