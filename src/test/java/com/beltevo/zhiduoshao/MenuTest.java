/*
 * Drives JianActivity, the menu, through the real screens. It covers the background music and its
 * toggle, stored as "isbo", and the chapter and level pickers, where "passLevel" decides which
 * levels are open. It also covers the about switch that sets the flip mode, and the exit dialog.
 * Music state comes from MusicPlayService's private player, read through StartApp.
 */
package com.beltevo.zhiduoshao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.widget.CompoundButton;

import com.galis.weixinstudy.GuanActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import tv.z44e2.cc4e77.R;

public class MenuTest extends AppTest {

	@Test
	public void musicPlaysOnTheMenuAndTheToggleStopsAndRestartsIt() throws Exception {
		Activity menu = open(JianActivity.class);
		assertTrue(host.musicPlaying());
		// Switching off stops the player and stores false, which the next menu obeys.
		host.tap("customTglBtn");
		assertFalse(host.musicPlaying());
		assertFalse(prefs.getBoolean("isbo", true));
		// Finishing the only menu leaves no bound client, so StartApp calls onUnbind.
		menu.finish();
		host.frames(100);
		// unbound, the service lets its player go
		assertNull(ReflectionHelpers.getField(host.music, "player"));
		// A new menu reads "isbo" as false and stays quiet until switched back on.
		open(JianActivity.class);
		assertFalse(host.musicPlaying());
		host.tap("customTglBtn");
		assertTrue(host.musicPlaying());
		assertTrue(prefs.getBoolean("isbo", false));
		// the end button opens another menu, which plays anew: the track before it must end
		MediaPlayer before = ReflectionHelpers.getField(host.music, "player");
		// jian_begin opens the level 1 question screen, whose endText starts another JianActivity.
		host.tap("jian_begin");
		host.tap("endText");
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState());
		assertTrue(host.musicPlaying());
	}

	@Test
	public void aChapterShowsItsLevelsAndOpensAnUnlockedOne() throws Exception {
		// passLevel 10 opens levels up to 10. A chapter spans eight, so chapter 2 shows 9 and 10
		// open and six locked.
		prefs.edit().putInt("passLevel", 10).commit();
		open(JianActivity.class);
		host.tap("jian_guanka");
		assertTrue(host.top() instanceof GuanActivity);
		host.tap("chapter_2");
		// Chapter 2 is index 1 in GuanActivity's CHAPTERS.
		assertEquals(1, host.top().getIntent().getIntExtra("number_count", -1));
		String[] levels = new String[8];
		for (int n = 1; n <= 8; n++) {
			levels[n - 1] = text(app.getResources().getIdentifier("number_" + n, "id", app.getPackageName()));
		}
		assertArrayEquals(new String[] { "第9关", "第10关", "未解锁", "未解锁", "未解锁", "未解锁", "未解锁", "未解锁" }, levels);
		// A locked level opens nothing; the screen stays on ZJActivity.
		host.tap("number_3");
		assertTrue(host.top() instanceof ZJActivity);
		host.tap("fanhui");
		assertTrue(host.top() instanceof GuanActivity);
		host.tap("chapter_2");
		// Level 9 opens FirstActivity with its question, and passLevel is set to the chosen level,
		// down from 10.
		host.tap("number_1");
		assertTrue(host.top() instanceof FirstActivity);
		assertEquals(9, prefs.getInt("passLevel", 0));
		assertEquals("长城位于哪个国家？", text(R.id.mian_question_wen));
	}

	@Test
	public void theAboutSwitchStoresTheFlipMode() throws Exception {
		open(JianActivity.class);
		host.tap("jian_about");
		// On by default, since "isZiChecked" is unset.
		assertTrue(((CompoundButton) host.find("about_switch")).isChecked());
		host.tap("about_switch");
		assertFalse(prefs.getBoolean("isZiChecked", true));
		host.tap("back");
		host.tap("jian_begin");
		// With the switch off, the grid answers taps through FirstItemClickListener.
		assertTrue(((FirstActivity) host.top()).gridView.getOnItemClickListener() instanceof FirstItemClickListener);
	}

	@Test
	public void exitAsksFirst() throws Exception {
		Activity menu = open(JianActivity.class);
		// The exit button only raises a dialog; its buttons are tapped by their text.
		host.tap("jian_tuichu");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出提示", shadowOf(dialog).getTitle());
		assertEquals("你真的要离开我么？", shadowOf(dialog).getMessage());
		// Cancel closes the dialog and leaves the menu running; OK then finishes it.
		host.tap("取消");
		assertFalse(dialog.isShowing());
		assertFalse(menu.isFinishing());
		host.tap("jian_tuichu");
		host.tap("确定");
		assertTrue(menu.isFinishing());
	}
}
