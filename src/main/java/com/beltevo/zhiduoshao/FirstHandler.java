/*
 * Moves play on from FirstActivity. On message 0 it records progress in prefs and replaces the
 * activity with the next screen, which is chosen by the new level.
 */
package com.beltevo.zhiduoshao;

import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.Message;

/**
 * Message 0 advances passLevel, saves rightCount and opens SecondActivity.
 */
final class FirstHandler extends Handler {

	private FirstActivity activity;

	FirstHandler(FirstActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			Intent intent = new Intent(activity, SecondActivity.class);
			Editor editor = this.activity.prefs.edit();
			activity.passLevel = activity.passLevel + 1;
			editor.putInt("passLevel", activity.passLevel);
			editor.putInt("rightcount", this.activity.rightCount);
			// Levels up to 31 go on to SecondActivity. For example, passLevel 31 becomes 32 above,
			// so FinishActivity opens instead.
			if (activity.passLevel < 32) {
				activity.startActivity(intent);
			} else {
				Intent finishIntent = new Intent(activity,
						FinishActivity.class);
				editor.putInt("passLevel", activity.passLevel);
				editor.putInt("rightcount", this.activity.rightCount);
				activity.startActivity(finishIntent);
			}
			// Both branches share this commit, so the keys are written before this activity
			// finishes.
			editor.commit();
			activity.finish();
		}
	}
}
