/*
 * Receives the bound music service. On connect it stores the binder in JianActivity and then posts
 * message 0; that order matters because JianHandler plays through musicBinder. Disconnection does
 * nothing.
 */
package com.beltevo.zhiduoshao;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.model.sound.service.MusicBinder;

final class JianServiceConnection implements ServiceConnection {

	private JianActivity jianActivity;

	JianServiceConnection(JianActivity jianActivity) {
		this.jianActivity = jianActivity;
	}

	public final void onServiceConnected(ComponentName name, IBinder service) {
		jianActivity.musicBinder = (MusicBinder) service;
		jianActivity.soundHandler.sendEmptyMessage(0);
	}

	public final void onServiceDisconnected(ComponentName name) {
	}
}
