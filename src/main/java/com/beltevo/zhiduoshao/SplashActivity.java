/*
 * Calls Stt.getTime, then shows the splash layout without a title bar and starts a SplashThread.
 * The title bar must be removed before setContentView. A SplashHandler is built together with the
 * activity.
 */
package com.beltevo.zhiduoshao;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.bootstrap.Stt;

import tv.z44e2.cc4e77.R;

public class SplashActivity extends Activity {
	Handler handler = new SplashHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Stt.getTime(this);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		SplashThread splashThread = new SplashThread(this);
		splashThread.start();

	}

}
