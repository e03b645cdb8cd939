/*
 * Shows the about page with one switch tied to the "config" preferences. The card screens read the
 * stored value to choose between flipping on their own and flipping on tap.
 */
package com.beltevo.zhiduoshao;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;

import tv.z44e2.cc4e77.R;

/**
 * 关于界面. Its switch shows "isZiChecked" (true when unset) and AboutMeCheckListener stores each
 * change.
 */
public class AboutMeActivity extends Activity {
	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		prefs = getSharedPreferences("config", Context.MODE_PRIVATE);
		CompoundButton aboutSwitch = (CompoundButton) findViewById(R.id.about_switch);
		// An unset key counts as on, so a fresh install starts with automatic flipping.
		aboutSwitch.setChecked(prefs.getBoolean("isZiChecked", true));
		aboutSwitch.setOnCheckedChangeListener(new AboutMeCheckListener(this));
	}
}
