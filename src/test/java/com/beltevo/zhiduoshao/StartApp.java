/*
 * Hosts the app inside Robolectric for the tests and for manual runs. start() pushes activity
 * controllers onto a stack. Each frame() draws the screen and runs 16 ms of the main looper, then
 * follow() starts the activities the app asked for, unwinds finished ones through the right
 * lifecycle calls, and unbinds the music service. One instance carries this state across calls, so
 * each test creates its own.
 */
package com.beltevo.zhiduoshao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.model.sound.service.MusicPlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tv.z44e2.cc4e77.R;

/**
 * The start: runs the app with Robolectric as its host, from the manifest's launcher activity,
 * taps the views named in -Dtaps and prints each screen, saving a PNG of it under target/screens/.
 * Not a test (surefire's default includes skip it):
 * mvn -q test -Dtest=StartApp -Dtaps=jian_begin,mian_question_B
 *
 * A tap is a view's id name, cai_grid#N for card N, the text of a dialog button, or back. It plays
 * the part of the host that Robolectric leaves out: it binds MusicPlayService as Android does and
 * calls its onUnbind when the last client has gone, lets MediaPlayer take any data source, draws
 * 16 ms frames so animations run, and keeps the activity stack.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Controllers in start order; the last one is the screen on top.
	 */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	/**
	 * Activities already given stop(), so neither start() nor follow() pauses or stops one twice.
	 */
	private final Set<Activity> stopped = new HashSet<>();
	/**
	 * Made by the first start() and then kept; tests read its player field.
	 */
	MusicPlayService music;
	private final Intent musicIntent = new Intent(app, MusicPlayService.class);
	/**
	 * Whether any connection was bound at the last follow(), so onUnbind fires on the change to
	 * none rather than on every frame.
	 */
	private boolean musicBound;
	/**
	 * Reused while the window size stays the same; it exists only to be drawn into, and its pixels
	 * are never read.
	 */
	private Bitmap frameBitmap;
	/**
	 * Toasts already printed, so show() reports only a new one.
	 */
	private int toasts;
	/**
	 * Numbers the PNGs in step order.
	 */
	private int screens;

	@Test
	public void run() throws Exception {
		// Removes earlier shots so the folder holds only this run; listFiles gives null when the
		// folder does not exist yet.
		File[] old = new File("target/screens").listFiles();
		for (int i = 0; old != null && i < old.length; i++) {
			old[i].delete();
		}
		launch();
		show("launch");
		waitForSplash();
		show("splash");
		// Blank entries, from an empty property or doubled commas, are skipped, as are taps after
		// the app has ended.
		for (String tap : System.getProperty("taps", "").split(",")) {
			if (top() == null || tap.isEmpty()) {
				continue;
			}
			tap(tap.trim());
			show(tap.trim());
		}
	}

	/** Starts the launcher activity that the manifest names. */
	void launch() throws Exception {
		// The launcher entry of the manifest, so the real splash starts.
		start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		frames(100);
	}

	/** SplashThread sleeps in real time before it hands over to the menu. */
	void waitForSplash() throws Exception {
		// SplashThread sleeps on a real thread, so this waits in wall time, capped at ten seconds.
		// Each round still draws a frame, so the handler's message is delivered and follow() sees
		// the menu start.
		long deadline = System.currentTimeMillis() + 10000;
		while (top() instanceof SplashActivity && System.currentTimeMillis() < deadline) {
			Thread.sleep(16);
			frame();
		}
		frames(3000);
	}

	/**
	 * null once every activity has finished.
	 */
	Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	boolean musicPlaying() {
		MediaPlayer player = ReflectionHelpers.getField(music, "player");
		// Playing means the shadow player is in STARTED; a player that was released or never made
		// counts as stopped.
		return player != null && shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED;
	}

	/** Touches the named view as a finger does, then lets about 3 s of frames pass. */
	void tap(String name) throws Exception {
		if (name.equals("back")) {
			// Down then up, as a key press; the activity's own handling decides whether it
			// finishes.
			top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		} else {
			touch(find(name));
		}
		// 3000 ms covers the app's delays seen in the tests, such as the move to the next level
		// after an answer, so the next tap sees a settled screen.
		frames(3000);
	}

	View find(String name) {
		// A showing dialog's buttons are matched by their text first, so a name such as 确定 reaches
		// them before any id lookup.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			for (int which : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE }) {
				if (dialog.getButton(which).getText().toString().equals(name)) {
					return dialog.getButton(which);
				}
			}
		}
		String[] part = name.split("#");
		// The part before # is an id name looked up on the top activity.
		View view = top().findViewById(app.getResources().getIdentifier(part[0], "id", app.getPackageName()));
		if (view != null && part.length > 1) {
			// A grid's children are only its visible cells, so card N is child N minus the first
			// visible position: with cards 3 to 6 on screen, card 5 is child 2.
			view = ((ViewGroup) view).getChildAt(Integer.parseInt(part[1]) - ((AdapterView<?>) view).getFirstVisiblePosition());
		}
		// Hidden views count as absent, so a test cannot tap what a user could not see.
		if (view == null || !view.isShown()) {
			throw new IllegalArgumentException("no view " + name + " on " + top().getClass().getSimpleName());
		}
		return view;
	}

	void touch(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// The view's centre in window coordinates, sent to the root so the event passes through
		// every parent, as a finger's would.
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Held down for 50 ms before the release, so press feedback such as the ripple can begin.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		view.getRootView().dispatchTouchEvent(
				MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		// Runs what the release posted, such as the click, without moving the clock on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void frames(int millis) throws Exception {
		// Steps of 16 ms, so 100 gives seven frames (0 to 96); it stops early once the app has
		// ended.
		for (int t = 0; t < millis && top() != null; t += 16) {
			frame();
		}
	}

	/** Stamps the window's drawing time and draws the screen, so its animations step, then 16 ms pass. */
	private void frame() throws Exception {
		View decor = top().getWindow().getDecorView();
		Object attachInfo = ReflectionHelpers.getField(decor, "mAttachInfo");
		// Only an attached, laid-out window is drawn; before that the decor has no attach info or
		// size.
		if (attachInfo != null && decor.getWidth() > 0) {
			if (frameBitmap == null || frameBitmap.getWidth() != decor.getWidth() || frameBitmap.getHeight() != decor.getHeight()) {
				frameBitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			}
			// draw() steps view animations by this time, so it must be the clock's current value
			// on every frame.
			ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
			decor.draw(new Canvas(frameBitmap));
		}
		// Posted work and the paused choreographer's frames for these 16 ms run here, then
		// follow() applies any starts or finishes they caused.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		follow();
	}

	/** Starts the activity of the intent on top, as Android does. */
	void start(Intent intent) throws Exception {
		// Done once per host, on the first start.
		if (music == null) {
			// an hour-long track: Robolectric's looping playback doubles its pending events at each loop
			ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
			// animators step with the clock, frame by frame, as on a screen's vsync
			ShadowChoreographer.setPaused(true);
			ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
			// The binder is registered for the service's name, so every bindService from the app
			// connects to this same instance.
			music = Robolectric.setupService(MusicPlayService.class);
			shadowOf(app).setComponentNameAndServiceForBindService(
					new ComponentName(app, MusicPlayService.class), music.onBind(musicIntent));
		}
		// Lifecycle order as on a device: the old top pauses, the new one is created and resumed,
		// then the old one stops.
		Activity below = top();
		// Pausing is skipped for an activity already stopped, since a stopped activity is also
		// paused.
		if (below != null && !stopped.contains(below)) {
			stack.get(stack.size() - 1).pause();
		}
		stack.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup());
		// stopped.add is true only the first time, so an activity is stopped once.
		if (below != null && stopped.add(below)) {
			stack.get(stack.size() - 2).stop();
		}
	}

	/** Does what Android's activity stack does with the activities started and finished since. */
	private void follow() throws Exception {
		// Every startActivity since the last frame is handled in order, including any made by the
		// screens just started.
		for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null;) {
			start(next);
		}
		// Walks from the top down, so removing an entry leaves the lower indices intact.
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> gone = stack.get(i);
			if (!gone.get().isFinishing()) {
				continue;
			}
			stack.remove(i);
			// i equals the new size only when the removed one was on top; a finished activity
			// lower down is just stopped and destroyed.
			if (i == stack.size() && !stack.isEmpty()) {
				// the one under it gets the screen back
				ActivityController<? extends Activity> back = stack.get(i - 1);
				// The leaving top pauses before the one under it resumes, which is restarted first
				// if it had been stopped.
				if (!stopped.contains(gone.get())) {
					gone.pause();
				}
				if (stopped.remove(back.get())) {
					back.restart();
				}
				back.resume();
			}
			if (stopped.add(gone.get())) {
				gone.stop();
			}
			gone.destroy();
		}
		// The connections still bound: all that were ever bound minus those unbound.
		Set<ServiceConnection> bound = new HashSet<>(shadowOf(app).getBoundServiceConnections());
		bound.removeAll(shadowOf(app).getUnboundServiceConnections());
		// onUnbind fires only on the change from some connections to none, and a later bind sets
		// the flag again.
		if (musicBound && bound.isEmpty()) {
			music.onUnbind(musicIntent);
		}
		musicBound = !bound.isEmpty();
	}

	/** Prints the screen and saves a PNG of it. */
	private void show(String step) throws Exception {
		Activity top = top();
		System.out.println("== " + step + ": " + (top == null ? "the app has ended" : top.getClass().getSimpleName()));
		if (top == null) {
			return;
		}
		print(top.getWindow().getDecorView());
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("  dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage()
					+ " [" + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText()
					+ "] [" + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "]");
		}
		System.out.println("  music: " + (musicPlaying() ? "playing" : "stopped"));
		View decor = top.getWindow().getDecorView();
		// A fresh bitmap for each shot, unlike frame's reused one, since this one is written out.
		Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(shot);
		decor.draw(canvas);
		if (dialog != null && dialog.isShowing()) {
			// dimmed behind, as Android shows a dialog
			View window = dialog.getWindow().getDecorView();
			canvas.drawColor(0x99000000);
			// The dialog's window is drawn centred over the dimmed screen.
			canvas.translate((shot.getWidth() - window.getWidth()) / 2f, (shot.getHeight() - window.getHeight()) / 2f);
			window.draw(canvas);
		}
		// Names such as 03-FirstActivity.png, so the files sort by step.
		File file = new File("target/screens", String.format("%02d-%s.png", ++screens, top.getClass().getSimpleName()));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("  screenshot: " + file);
	}

	/** The picture that card i of the grid shows now. */
	static Bitmap card(GridView grid, int i) {
		// Child i is a visible cell, so i counts from the first visible card.
		return ((BitmapDrawable) ((ImageView) grid.getChildAt(i).findViewById(R.id.myImage)).getDrawable()).getBitmap();
	}

	private void print(View view) {
		// A hidden view and everything under it are left out.
		if (!view.isShown()) {
			return;
		}
		String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			TextView text = (TextView) view;
			// The text colour as six hex digits, with alpha masked off; switches also show on or
			// off.
			System.out.println(String.format("  %s \"%s\" #%06X%s", id, text.getText(), text.getCurrentTextColor() & 0xFFFFFF,
					view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? " [on]" : " [off]") : ""));
		}
		// A grid prints the colour at each card's centre, which tells backs from faces, instead of
		// walking into its cells.
		if (view instanceof GridView) {
			for (int i = 0; i < ((GridView) view).getChildCount(); i++) {
				Bitmap card = card((GridView) view, i);
				System.out.println(String.format("  %s#%d card #%06X", id, i,
						card.getPixel(card.getWidth() / 2, card.getHeight() / 2) & 0xFFFFFF));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
