/*
 * The helper is stored in QuestionLoader before the database opens. The two-second pause runs even
 * after a fast open, and only then does the handler switch screens.
 */
package com.beltevo.zhiduoshao;

/**
 * Readies the question database off the main thread, waits out the splash, then sends message 0
 * to SplashActivity's handler.
 */
final class SplashThread extends Thread {

	private SplashActivity activity;

	SplashThread(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// 建库: the first open runs QuestionDbHelper.onCreate, which fills the question table
		QuestionLoader.dbHelper = new QuestionDbHelper(activity.getApplicationContext());
		QuestionLoader.dbHelper.getWritableDatabase();
		// An interrupt only cuts the wait short; the message is still sent.
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.handler.sendEmptyMessage(0);
	}
}
