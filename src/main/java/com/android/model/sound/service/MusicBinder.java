package com.android.model.sound.service;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Binder;

public final class MusicBinder extends Binder {

	private MusicPlayService service;

	public MusicBinder(MusicPlayService service) {
		this.service = service;
	}

	/**
	 * Does nothing when no player exists, for example after onUnbind released it.
	 */
	public final synchronized void stop() {
		if (service.player != null) {
			service.player.stop();
		}
	}

	public final synchronized void play(boolean serviceConnection, AssetFileDescriptor afd) {
		
		try {
			// The player before it is released, and a new one is created and stored on the service.
			if (service.player != null) {
				service.player.release();
			}
			service.player = new MediaPlayer();	
			final float volume = service.getMusicVolume();
			service.player.setVolume(volume, volume);
			// the asset is a part of the apk's file, from its offset for its length
			service.player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			// prepare() runs synchronously and must finish before start() can be called.
			service.player.prepare();
			service.player.setLooping(true);
			service.player.start();
		} catch (Exception e) {
			e.printStackTrace();
			service.player.release();
			service.player = null;
		}
	}


}
