/*
 * Level-select page with eight slots. onCreate reads the page index from the number_count extra
 * and the unlock limit from passLevel in the config prefs. Each slot shows its level number and
 * gets a click listener only if that level is at most passLevel. Tapping an open slot stores that
 * level as passLevel and replaces this screen with FirstActivity; fanhui opens GuanActivity.
 */
package com.beltevo.zhiduoshao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.galis.weixinstudy.GuanActivity;

import tv.z44e2.cc4e77.R;

public class ZJActivity extends Activity implements OnClickListener {
	/**
	 * Zero-based page index from the number_count extra, or 0 when the extra is absent.
	 */
	private int level;
	private SharedPreferences prefs;
	private int passLevel;
	/**
	 * The level just before this page's first slot: page 2 gives 16, so the slots show levels 17
	 * to 24.
	 */
	private int baseLevel;

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.fanhui) {
			// Starts GuanActivity without finishing this screen.
			startActivity(new Intent(ZJActivity.this, GuanActivity.class));
		} else {
			// Overwrites passLevel with the chosen level. onCreate reads the same key as the
			// unlock limit.
			Editor editor = prefs.edit();
			Intent intent = new Intent(ZJActivity.this, FirstActivity.class);
			switch (v.getId()) {

			case R.id.number_1:

				editor.putInt("passLevel", baseLevel + 1);
				break;
			case R.id.number_2:

				editor.putInt("passLevel", baseLevel + 2);
				break;
			case R.id.number_3:

				editor.putInt("passLevel", baseLevel + 3);
				break;
			case R.id.number_4:

				editor.putInt("passLevel", baseLevel + 4);
				break;
			case R.id.number_5:

				editor.putInt("passLevel", baseLevel + 5);
				break;
			case R.id.number_6:

				editor.putInt("passLevel", baseLevel + 6);
				break;
			case R.id.number_7:

				editor.putInt("passLevel", baseLevel + 7);
				break;
			case R.id.number_8:

				editor.putInt("passLevel", baseLevel + 8);
				break;
			default:
				break;
			}
			// commit is synchronous, so the chosen level is stored before FirstActivity starts.
			editor.commit();
			startActivity(intent);
			ZJActivity.this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zj_main);
		Intent intent = getIntent();
		level = intent.getIntExtra("number_count", 0);

		prefs = getSharedPreferences("config", Context.MODE_PRIVATE);
		// Defaults to 1, so on a first run only the first slot of page 0 is open.
		passLevel = prefs.getInt("passLevel", 1);

		TextView number_1 = (TextView) findViewById(R.id.number_1);
		TextView number_2 = (TextView) findViewById(R.id.number_2);
		TextView number_3 = (TextView) findViewById(R.id.number_3);
		TextView number_4 = (TextView) findViewById(R.id.number_4);
		TextView number_5 = (TextView) findViewById(R.id.number_5);
		TextView number_6 = (TextView) findViewById(R.id.number_6);
		TextView number_7 = (TextView) findViewById(R.id.number_7);
		TextView number_8 = (TextView) findViewById(R.id.number_8);

		// eight levels per page
		baseLevel = level * 8;
		// Locked slots get no click listener, so onClick only sees open levels. For example,
		// passLevel 10 on page 1 (baseLevel 8) opens slots 1 and 2, which are levels 9 and 10.
		if ((baseLevel + 1) <= passLevel) {
			number_1.setText("第" + (baseLevel + 1) + "关");
			number_1.setOnClickListener(this);
		} else {
			number_1.setText("未解锁");
		}

		if ((baseLevel + 2) <= passLevel) {
			number_2.setText("第" + (baseLevel + 2) + "关");
			number_2.setOnClickListener(this);
		} else {
			number_2.setText("未解锁");
		}

		if ((baseLevel + 3) <= passLevel) {
			number_3.setText("第" + (baseLevel + 3) + "关");
			number_3.setOnClickListener(this);
		} else {
			number_3.setText("未解锁");
		}

		if ((baseLevel + 4) <= passLevel) {
			number_4.setText("第" + (baseLevel + 4) + "关");
			number_4.setOnClickListener(this);
		} else {
			number_4.setText("未解锁");
		}

		if ((baseLevel + 5) <= passLevel) {
			number_5.setText("第" + (baseLevel + 5) + "关");
			number_5.setOnClickListener(this);
		} else {
			number_5.setText("未解锁");
		}

		if ((baseLevel + 6) <= passLevel) {
			number_6.setText("第" + (baseLevel + 6) + "关");
			number_6.setOnClickListener(this);
		} else {
			number_6.setText("未解锁");
		}

		if ((baseLevel + 7) <= passLevel) {
			number_7.setText("第" + (baseLevel + 7) + "关");
			number_7.setOnClickListener(this);
		} else {
			number_7.setText("未解锁");
		}

		if ((baseLevel + 8) <= passLevel) {
			number_8.setText("第" + (baseLevel + 8) + "关");
			number_8.setOnClickListener(this);
		} else {
			number_8.setText("未解锁");
		}
		TextView fanhui = (TextView) findViewById(R.id.fanhui);
		fanhui.setOnClickListener(this);
	}
}
