/*
 * Persists a checkbox's state: each toggle writes the new checked value under the isZiChecked key
 * of the activity's prefs and commits it synchronously.
 */
package com.beltevo.zhiduoshao;

import android.content.SharedPreferences.Editor;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

final class AboutMeCheckListener implements OnCheckedChangeListener {
	private AboutMeActivity activity;

	AboutMeCheckListener(AboutMeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		Editor editor = activity.prefs.edit();
		editor.putBoolean("isZiChecked", isChecked);
		editor.commit();
	}
}
