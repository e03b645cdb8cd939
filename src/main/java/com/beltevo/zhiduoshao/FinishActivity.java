/*
 * Completion screen that reads the saved level count and correct-answer count from the private
 * "config" preferences and shows both in two text views. It only reads these values and never
 * writes them.
 */
package com.beltevo.zhiduoshao;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import tv.z44e2.cc4e77.R;

/**
 * 通关界面
 */
public class FinishActivity extends Activity {
	private SharedPreferences prefs;
	private int passLevel ;// 玩家通到第几关标志
	private int rightCount = 0;// 玩家答对了几关了?

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.finishi_main);
		prefs = getSharedPreferences("config", Context.MODE_PRIVATE);
		// 获取passLevel这个名字,如果没有得到就返回默认值 1
		passLevel = prefs.getInt("passLevel", 1);
		// Defaults to 0 when no answer count has been saved yet.
		rightCount = prefs.getInt("rightcount", 0);

		// 显示这两个关数 的TextView
		TextView textView2, textView3;
		textView2 = (TextView) findViewById(R.id.passlevel);
		textView3 = (TextView) findViewById(R.id.rightcount);
		textView2.setText("总共" + passLevel + "关");
		textView3.setText("你答对了" + rightCount + "关");

	}
}
