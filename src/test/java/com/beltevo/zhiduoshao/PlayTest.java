/*
 * Plays the question screens, whose levels alternate between FirstActivity and SecondActivity. It
 * covers where jian_begin leads for a stored "passLevel", and how an answer is marked, counted and
 * followed by the other screen type. It also covers the last level leading to FinishActivity,
 * leaving before the pending advance runs, and the totals FinishActivity prints.
 */
package com.beltevo.zhiduoshao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import tv.z44e2.cc4e77.R;

public class PlayTest extends AppTest {

	@Test
	public void beginOpensTheStoredLevelOrTheFinish() throws Exception {
		prefs.edit().putInt("passLevel", 5).commit();
		open(JianActivity.class);
		host.tap("jian_begin");
		assertTrue(host.top() instanceof FirstActivity);
		assertEquals("水在标准大气压下多少度沸腾？", text(R.id.mian_question_wen));
		assertEquals("100度", text(R.id.mian_question_B));
		// 32, the last level, counts as all passed, so begin opens FinishActivity.
		prefs.edit().putInt("passLevel", 32).commit();
		host.tap("back");
		host.tap("jian_begin");
		assertTrue(host.top() instanceof FinishActivity);
	}

	@Test
	public void anAnswerCountsOnceThenTheOtherScreenFollows() throws Exception {
		open(FirstActivity.class);
		// B is right on level 1: it turns green and the praise toast shows.
		host.touch(host.find("mian_question_B"));
		host.frames(300);
		assertEquals(Color.GREEN, ((TextView) host.find("mian_question_B")).getCurrentTextColor());
		assertEquals("恭喜你回答正确", ShadowToast.getTextOfLatestToast());
		// A second answer on the same level is ignored: no further toast is shown.
		host.touch(host.find("mian_question_A"));
		host.frames(300);
		assertEquals(1, ShadowToast.shownToastCount());
		// The move to the next level waits, then passLevel becomes 2 and rightcount 1.
		host.frames(1000);
		assertTrue(host.top() instanceof SecondActivity);
		assertEquals(2, prefs.getInt("passLevel", 0));
		assertEquals(1, prefs.getInt("rightcount", 0));
		assertEquals("一年有多少个月？", text(R.id.mian_question_wen));

		// On level 2, A is wrong: it turns red and the other toast shows. passLevel still advances
		// to 3 while rightcount stays at 1.
		host.touch(host.find("mian_question_A"));
		host.frames(300);
		assertEquals(Color.RED, ((TextView) host.find("mian_question_A")).getCurrentTextColor());
		assertEquals("很遗憾你回答错误", ShadowToast.getTextOfLatestToast());
		host.frames(1000);
		assertTrue(host.top() instanceof FirstActivity);
		assertEquals(3, prefs.getInt("passLevel", 0));
		assertEquals(1, prefs.getInt("rightcount", 0));
	}

	@Test
	public void answeringTheLastLevelOpensTheFinish() throws Exception {
		for (Class<? extends android.app.Activity> screen : new Class[] { FirstActivity.class, SecondActivity.class }) {
			// Answering level 31 on either screen type ends on FinishActivity with passLevel 32.
			prefs.edit().putInt("passLevel", 31).commit();
			open(screen);
			host.tap("mian_question_A");
			assertTrue(host.top() instanceof FinishActivity);
			assertEquals(32, prefs.getInt("passLevel", 0));
			host.top().finish();
		}
	}

	@Test
	public void leavingCancelsThePendingAdvance() throws Exception {
		open(JianActivity.class);
		open(FirstActivity.class);
		// touch(), not tap(), so the advance is still pending when endText leaves.
		host.touch(host.find("mian_question_B"));
		host.tap("endText");
		assertTrue(host.top() instanceof JianActivity);
		open(SecondActivity.class);
		host.touch(host.find("mian_question_B"));
		host.tap("back");
		assertTrue(host.top() instanceof JianActivity);
		// passLevel never moved, so neither pending advance ran.
		assertEquals(1, prefs.getInt("passLevel", 1));
	}

	@Test
	public void theFinishShowsTheStoredCounts() throws Exception {
		// FinishActivity formats both stored numbers into its labels.
		prefs.edit().putInt("passLevel", 32).putInt("rightcount", 20).commit();
		open(FinishActivity.class);
		assertEquals("总共32关", text(R.id.passlevel));
		assertEquals("你答对了20关", text(R.id.rightcount));
	}
}
