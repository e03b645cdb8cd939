/*
 * Checks the start of the app. The splash fills the question table and hands over to the menu,
 * loadQuestion refuses a level past the table, and the table keeps its 32 rows when onCreate runs
 * again.
 */
package com.beltevo.zhiduoshao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.database.DatabaseUtils;

import org.junit.Test;

public class LaunchTest extends AppTest {

	@Test
	public void splashReadiesTheQuestionsThenOpensTheMenu() throws Exception {
		// Cleared, so the helper in place afterwards is the one SplashThread made.
		QuestionLoader.dbHelper = null;
		host.launch();
		Activity splash = host.top();
		assertTrue(splash instanceof SplashActivity);
		host.waitForSplash();
		assertTrue(host.top() instanceof JianActivity);
		assertTrue(splash.isDestroyed());
		assertEquals("中国的首都是哪座城市？", QuestionLoader.loadQuestion(app, 1).getQuestionText());
	}

	@Test
	public void aLevelWithNoQuestionIsRefused() {
		// Level 33 is one past the 32 in the table.
		assertThrows(IllegalArgumentException.class, () -> QuestionLoader.loadQuestion(app, 33));
	}

	@Test
	public void theTableIsFilledFromTheAssetOnce() {
		SQLiteDatabase db = QuestionLoader.dbHelper.getWritableDatabase();
		// a second CREATE TABLE would throw
		QuestionLoader.dbHelper.onCreate(db);
		assertEquals(32, DatabaseUtils.queryNumEntries(db, "question"));
	}
}
