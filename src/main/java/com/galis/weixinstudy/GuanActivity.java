/*
 * Every chapter view shares this activity as its click listener. onClick finds the clicked view's
 * index in CHAPTERS, passes it as a zero-based chapter number and closes this page.
 */
package com.galis.weixinstudy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import com.beltevo.zhiduoshao.ZJActivity;

import tv.z44e2.cc4e77.R;

/**
 * 关卡界面: four chapters of eight levels. Chapter i opens ZJActivity with "number_count" i.
 */
public class GuanActivity extends Activity implements OnClickListener {
	private static final int[] CHAPTERS = { R.id.chapter_1, R.id.chapter_2,
			R.id.chapter_3, R.id.chapter_4 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guan);
		for (int id : CHAPTERS) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// The index itself is the extra: chapter_2 sends 1, and MenuTest shows ZJActivity turning
		// that into levels 9 to 16.
		for (int i = 0; i < CHAPTERS.length; i++) {
			if (CHAPTERS[i] == v.getId()) {
				Intent intent = new Intent(GuanActivity.this, ZJActivity.class);
				intent.putExtra("number_count", i);
				startActivity(intent);
				// ZJActivity's fanhui opens this page anew
				finish();
			}
		}
	}
}
