/*
 * Each test gets its own StartApp, so the activity stack and music service start fresh. open()
 * starts a screen, lets 100 ms of frames run and returns whatever is on top. text() reads a
 * TextView on the current top screen.
 */
package com.beltevo.zhiduoshao;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.lanvotro.GameConfig;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/** The app's screens run by the start's host; the statics that outlive a test are set anew. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
	final StartApp host = new StartApp();
	final Application app = host.app;
	final SharedPreferences prefs = app.getSharedPreferences("config", Context.MODE_PRIVATE);

	@Before
	public void ready() {
		// Tests that open game screens directly, without the splash, still find a helper here.
		QuestionLoader.dbHelper = new QuestionDbHelper(app);
		// Unlocks taps and clears every card's animating flag, which CardsTest sets by hand.
		GameConfig.locked = false;
		Arrays.fill(GameConfig.animating, false);
	}

	Activity open(Class<? extends Activity> screen) throws Exception {
		host.start(new Intent(app, screen));
		host.frames(100);
		return host.top();
	}

	String text(int id) {
		return ((TextView) host.top().findViewById(id)).getText().toString();
	}
}
