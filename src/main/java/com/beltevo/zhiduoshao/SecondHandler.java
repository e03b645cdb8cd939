/*
 * Advances from SecondActivity once an answer is scored. Message 0 raises passLevel by one, stores
 * it with rightCount, and opens FirstActivity, or FinishActivity once the new level reaches 32.
 */
package com.beltevo.zhiduoshao;

import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.Message;

final class SecondHandler extends Handler {

	private SecondActivity activity;

	SecondHandler(SecondActivity activity) {
		this.activity = activity;
	}
	
	public final void handleMessage(Message msg) {
		if (msg.what == 0) {
			// 跳转吧
			Intent intent = new Intent(activity, FirstActivity.class);
			Editor editor = this.activity.prefs.edit();
			activity.passLevel = activity.passLevel + 1;
			editor.putInt("passLevel", activity.passLevel);
			editor.putInt("rightcount", this.activity.rightCount);
			if (activity.passLevel < 32) {
				activity.startActivity(intent);
			} else {
				Intent finishIntent = new Intent(activity,
						FinishActivity.class);
				editor.putInt("passLevel", activity.passLevel);
				editor.putInt("rightcount", this.activity.rightCount);
				activity.startActivity(finishIntent);
			}
			editor.commit();
			// The commit comes before finish in both branches, so progress is written even when
			// the finish screen opens.
			activity.finish();
		}
	}
}
