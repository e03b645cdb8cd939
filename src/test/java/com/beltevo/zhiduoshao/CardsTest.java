/*
 * Checks the 2 by 2 card grids of FirstActivity and SecondActivity. It covers what each card shows
 * before and after flipping in both flip modes, the GameConfig lock and per-card animating flags
 * that gate taps, how the picture is cut into tiles, and the ripple over an answer option. shown()
 * reads a cell's current bitmap through StartApp.card.
 */
package com.beltevo.zhiduoshao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.dranevia.TouchRippleView;
import com.lanvotro.GameConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import tv.z44e2.cc4e77.R;

public class CardsTest extends AppTest {

	private Bitmap shown(int card) {
		return StartApp.card((GridView) host.top().findViewById(R.id.cai_grid), card);
	}

	@Test
	public void withAutoFlipEveryCardTurnsToItsTileOnceTheGridHasAppeared() throws Exception {
		FirstActivity first = (FirstActivity) open(FirstActivity.class);
		assertEquals(4, ((GridView) first.findViewById(R.id.cai_grid)).getChildCount());
		// (320 px, the shorter side of Robolectric's screen, less one 10 px gap) / 2
		assertEquals(155, shown(0).getWidth());
		for (int i = 0; i < 4; i++) {
			assertSame(first.secImages[i], shown(i));
		}
		// Three seconds of frames are enough for every automatic flip to finish.
		host.frames(3000);
		for (int i = 0; i < 4; i++) {
			assertSame(first.tiles[i], shown(i));
		}
		// In SecondActivity the backs are tiles and the faces are pieces.
		SecondActivity second = (SecondActivity) open(SecondActivity.class);
		assertSame(second.tiles[3], shown(3));
		host.frames(3000);
		for (int i = 0; i < 4; i++) {
			assertSame(second.pieces[i], shown(i));
		}
	}

	@Test
	public void withTapFlipATappedCardTurnsToItsTile() throws Exception {
		// commit(), not apply(), so the value is stored before the screen opens.
		prefs.edit().putBoolean("isZiChecked", false).commit();
		FirstActivity first = (FirstActivity) open(FirstActivity.class);
		host.tap("cai_grid#1");
		// Only the tapped card turns; card 0 keeps its back.
		assertSame(first.tiles[1], shown(1));
		assertSame(first.secImages[0], shown(0));
		SecondActivity second = (SecondActivity) open(SecondActivity.class);
		host.tap("cai_grid#2");
		assertSame(second.pieces[2], shown(2));
		assertSame(second.tiles[0], shown(0));
	}

	@Test
	public void tapsFlipOneCardAtATimeAndThreeAtMost() throws Exception {
		prefs.edit().putBoolean("isZiChecked", false).commit();
		FirstActivity first = (FirstActivity) open(FirstActivity.class);
		// A bare touch, without tap()'s three seconds, catches the flip midway while it still
		// holds the lock.
		host.touch(host.find("cai_grid#0"));
		host.frames(500);
		assertTrue(GameConfig.locked);
		// This tap lands while card 0's flip holds the lock, so card 1 stays face down. Once that
		// flip ends, both the lock and card 0's flag are cleared.
		host.tap("cai_grid#1");
		assertSame(first.secImages[1], shown(1));
		assertFalse(GameConfig.locked);
		assertFalse(GameConfig.animating[0]);
		// a card whose flip is under way does not start another
		GameConfig.animating[1] = true;
		host.tap("cai_grid#1");
		assertSame(first.secImages[1], shown(1));
		GameConfig.animating[1] = false;
		// After these, cards 0, 1 and 2 are up and the tap on card 3 is refused, three being the
		// most that turn.
		host.tap("cai_grid#1");
		host.tap("cai_grid#2");
		host.tap("cai_grid#3");
		assertSame(first.tiles[2], shown(2));
		assertSame(first.secImages[3], shown(3));
	}

	@Test
	public void thePictureIsCutIntoTilesRowByRow() throws Exception {
		// FirstActivity's tiles and SecondActivity's pieces are both cut from a picture, so both
		// are checked the same way.
		Bitmap[][] cuts = { ((FirstActivity) open(FirstActivity.class)).tiles,
				((SecondActivity) open(SecondActivity.class)).pieces };
		for (Bitmap[] tiles : cuts) {
			for (int i = 0; i < 4; i++) {
				// the picture is a disc on white: a tile's outer corner is white, its inner one is not
				int x = i % 2 == 0 ? 0 : tiles[i].getWidth() - 1;
				// For tile 3, at the bottom right, x and y are width-1 and height-1, which must be
				// white, while (0, 0), next to the picture's centre, must not be.
				int y = i / 2 == 0 ? 0 : tiles[i].getHeight() - 1;
				assertEquals(Color.WHITE, tiles[i].getPixel(x, y));
				assertNotEquals(Color.WHITE, tiles[i].getPixel(tiles[i].getWidth() - 1 - x, tiles[i].getHeight() - 1 - y));
			}
		}
	}

	@Test
	public void pressingAnOptionRipplesOverItAndStillAnswers() throws Exception {
		open(FirstActivity.class);
		// B is the right answer on level 1, so this touch also answers.
		TextView option = (TextView) host.find("mian_question_B");
		FrameLayout wrapper = (FrameLayout) option.getParent();
		// The ripple is the wrapper's second child, so it draws over the option.
		View ripple = wrapper.getChildAt(1);
		assertTrue(ripple instanceof TouchRippleView);
		assertEquals(0f, ripple.getAlpha(), 0f);
		host.touch(option);
		// At 48 ms, three frames in, the ripple is visible and still growing toward full scale.
		host.frames(48);
		assertTrue(ripple.getAlpha() > 0f);
		assertTrue(ripple.getScaleX() < 1f);
		assertEquals("恭喜你回答正确", ShadowToast.getTextOfLatestToast());
		// the wrapper takes the text's size; the oval is a square a twentieth smaller than its longer side
		assertEquals(option.getWidth(), wrapper.getLayoutParams().width);
		assertEquals(option.getHeight(), wrapper.getLayoutParams().height);
		// For a 200 by 60 option, side is 200 and the oval is 200 - 10 = 190 px wide; the integer
		// division rounds the cut down.
		int side = Math.max(option.getWidth(), option.getHeight());
		assertEquals(side - 5 * side / 100, ripple.getLayoutParams().width);
	}
}
