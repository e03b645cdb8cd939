/*
 * Drives background music for JianActivity through its musicBinder, using the isbo preference
 * (default true) as the on/off flag. Message 0 plays the edf.mp3 asset only if the flag is on.
 * Message 1 toggles the flag: it stops and stores false, or replays and stores true.
 */
package com.beltevo.zhiduoshao;

import android.content.SharedPreferences.Editor;
import android.content.res.AssetFileDescriptor;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class JianHandler extends Handler {

	private JianActivity activity;

	JianHandler(JianActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		boolean isBo = this.activity.prefs.getBoolean("isbo", true);
		if (msg.what == 0) {
			// 播放逻辑
			if (isBo) {
				try {
					AssetFileDescriptor afd = activity.getAssets().openFd(
							"edf.mp3");

					activity.musicBinder.play(true, afd);
					// The descriptor is closed once play returns. Any failure to open or play is
					// printed and swallowed.
					afd.close();
				} catch (Exception e) {

					e.printStackTrace();
				}

			}

		}
		if (msg.what == 1) {
			if (isBo) {
				// 暂停
				Editor editor = activity.prefs.edit();
				editor.putBoolean("isbo", false);
				editor.commit();
				activity.musicBinder.stop();

			} else {
				// 播放
				try {
					Log.i(activity.TAG, "重新播放");
					AssetFileDescriptor afd = activity.getAssets().openFd(
							"edf.mp3");
					activity.musicBinder.play(true, afd);
					afd.close();
				} catch (Exception e) {

					e.printStackTrace();
				}
				// True is stored even when the replay above threw, so the flag follows the toggle
				// rather than the playback result.
				Editor editor = activity.prefs.edit();
				editor.putBoolean("isbo", true);
				editor.commit();

			}
		}
	}
}
