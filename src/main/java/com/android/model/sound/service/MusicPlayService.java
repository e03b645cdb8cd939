/*
 * Bound service that owns the MediaPlayer field which MusicBinder replaces and plays. Each onBind
 * call returns a new binder over this service, and onUnbind releases and clears the player.
 */
package com.android.model.sound.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

public class MusicPlayService extends Service {


	MediaPlayer player;


	@Override
	public IBinder onBind(Intent intent) {
		return new MusicBinder(this);
	}
	
	
	/**
	 * 获取媒体音量
	 */
	protected final float getMusicVolume() {

		AudioManager mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Returns the music stream's current level as a fraction of its maximum. For example,
		// level 6 of a maximum of 15 gives 0.4, which the binder uses for both channel volumes.
		return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ (float) mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); 
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		if(player != null){
			player.release();
			player = null;
		}
		return super.onUnbind(intent);
	}


}
