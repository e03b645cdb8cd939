/*
 * Main menu that binds MusicPlayService in onStart and unbinds it in onDestroy, through one
 * JianServiceConnection. The start button opens the question screen, or the completion screen once
 * the saved passLevel reaches 32. Other buttons open the level list, the about page or an exit
 * confirmation, and the sound toggle only posts message 1 to soundHandler.
 */
package com.beltevo.zhiduoshao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ToggleButton;

import com.android.model.sound.service.MusicBinder;
import com.android.model.sound.service.MusicPlayService;
import com.galis.weixinstudy.GuanActivity;

import tv.z44e2.cc4e77.R;

public class JianActivity extends Activity implements View.OnClickListener {

	String TAG = "JianActivity";
	SharedPreferences prefs;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = getSharedPreferences("config", Context.MODE_PRIVATE);// 获取
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jianjie);

		Button jian_begin = (Button) findViewById(R.id.jian_begin);
		Button jian_guanka = (Button) findViewById(R.id.jian_guanka);
		ToggleButton customTglBtn = (ToggleButton) findViewById(R.id.customTglBtn);
		Button jian_about = (Button) findViewById(R.id.jian_about);
		Button jian_tuichu = (Button) findViewById(R.id.jian_tuichu);
		jian_begin.setOnClickListener(this);
		jian_guanka.setOnClickListener(this);
		customTglBtn.setOnClickListener(this);
		jian_about.setOnClickListener(this);
		jian_tuichu.setOnClickListener(this);

	}

	MusicBinder musicBinder;

	/**
	 * Created once per activity, so the same connection object is passed to both bindService and
	 * unbindService.
	 */
	private ServiceConnection musicConnection = new JianServiceConnection(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the bind in onStart; unbinding can lead MusicPlayService's onUnbind to release
		// its player.
		unbindService(musicConnection);
	}

	Handler soundHandler = new JianHandler(this);

	@Override
	protected void onStart() {
		super.onStart();
		Intent intent = new Intent(getApplicationContext(), MusicPlayService.class);
		// BIND_AUTO_CREATE creates the service if it is not running, so binding alone is enough to
		// bring the music service up.
		bindService(intent, musicConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jian_begin:
			Intent intent = new Intent(JianActivity.this, FirstActivity.class);
			// Defaults to 1. Levels 1 to 31 go to the question screen, and 32 or more go to the
			// finish screen, matching the 32 pictures in IconRes.
			int passLevel = prefs.getInt("passLevel", 1);
			if (passLevel < 32) {
				startActivity(intent);// 跳到题目界面
			} else { // 玩完后通关跳到通关界面
				Intent finishIntent = new Intent(JianActivity.this, FinishActivity.class);
				startActivity(finishIntent);
			}
			break;
		case R.id.jian_guanka:
			Intent intentguan = new Intent(JianActivity.this, GuanActivity.class);
			startActivity(intentguan);// 跳到关卡界面
			break;
		case R.id.customTglBtn:

			// The toggle's checked state is not read here; soundHandler's message 1 does all the
			// sound handling.
			soundHandler.sendEmptyMessage(1);
			break;
		case R.id.jian_about:
			Intent aboutIntent = new Intent(JianActivity.this, AboutMeActivity.class);
			startActivity(aboutIntent);// 跳到关于界面
			break;
		case R.id.jian_tuichu:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("退出提示");
			builder.setMessage("你真的要离开我么？");
			// A null listener makes the cancel button simply close the dialog.
			builder.setNegativeButton("取消", null);
			builder.setPositiveButton("确定", new JianExitDialogListener(this));
			builder.show();
			break;
		}
	}
}
