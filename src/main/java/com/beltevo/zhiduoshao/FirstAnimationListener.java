package com.beltevo.zhiduoshao;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.prividex.CardFlipper;

/**
 * When the grid's layout animation ends, every laid-out card flips from its secImages image to
 * the tile at the same index. Children not yet created return null and are skipped.
 */
final class FirstAnimationListener implements AnimationListener {

	private FirstActivity activity;

	FirstAnimationListener(FirstActivity activity) {
		this.activity = activity;
	}

	public final void onAnimationEnd(Animation animation) {
		for (int index = 0; index < activity.gsize * activity.gsize; index++) {
			if (activity.gridView.getChildAt(index) != null) {

				CardFlipper flipper = new CardFlipper();
				flipper.flip(activity.gridView.getChildAt(index),
						activity.secImages[index], activity.tiles[index],
						index);
			}
		}
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}

}
