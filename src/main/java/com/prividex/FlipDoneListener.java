/*
 * Ends a flip: when the second half stops, it clears that item's animating flag and the global
 * lock in GameConfig.
 */
package com.prividex;

import android.view.animation.Animation;

import com.lanvotro.GameConfig;

final class FlipDoneListener implements Animation.AnimationListener {
	
	private CardFlipper owner;
	
	FlipDoneListener(CardFlipper owner){
		this.owner = owner;
	}

	@Override
	public final void onAnimationStart(Animation arg0) {

	}

	@Override
	public final void onAnimationEnd(Animation arg0) {
		// owner.index must be between 0 and 7, the size of GameConfig.animating.
		GameConfig.animating[owner.index] = false;
		GameConfig.locked = false;
	}

	@Override
	public final void onAnimationRepeat(Animation arg0) {

	}

}
