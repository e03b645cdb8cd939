package com.android.model.sound.service;

import android.media.MediaPlayer;
import android.os.Binder;

import java.io.FileDescriptor;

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

	public final synchronized void play(boolean serviceConnection, FileDescriptor fd) {
		
		try {
			// A new player is created on every call and stored on the service.
			service.player = new MediaPlayer();	
			final float volume = service.getMusicVolume();
			service.player.setVolume(volume, volume);
			service.player.setDataSource(fd);
			// prepare() runs synchronously and must finish before start() can be called.
			service.player.prepare();
			service.player.setLooping(true);
			service.player.start();
		} catch (Exception e) {
		}
	}


}
