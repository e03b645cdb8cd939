/*
 * When the grid's layout animation ends, flips each cell that already has a child view from its
 * cover tile to the picture piece at the same index. A fresh CardFlipper is used for each cell,
 * and cells with no view yet are skipped.
 */
package com.beltevo.zhiduoshao;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.prividex.CardFlipper;

final class SecondAnimationListener implements AnimationListener {

	private SecondActivity activity;

	SecondAnimationListener(SecondActivity activity) {
		this.activity = activity;
	}

	public final void onAnimationEnd(Animation animation) {
		for (int index = 0; index < activity.gridSize * activity.gridSize; index++) {
			if (activity.gridView.getChildAt(index) != null) {

				CardFlipper flipper = new CardFlipper();
				flipper.flip(activity.gridView.getChildAt(index),
						activity.tiles[index], activity.pieces[index], index);
			}
		}
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}

}
