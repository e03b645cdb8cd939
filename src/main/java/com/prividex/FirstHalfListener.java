/*
 * Ends the first half of a flip: once the frame is edge-on, it shows the back bitmap and posts
 * SecondHalfRunnable to turn the frame back.
 */
package com.prividex;

import android.view.animation.Animation;

final class FirstHalfListener implements Animation.AnimationListener {

	private CardFlipper owner;

	FirstHalfListener(CardFlipper owner) {
		this.owner = owner;
	}

	@Override
	public final void onAnimationStart(Animation animation) {

	}

	@Override
	public final void onAnimationEnd(final Animation animation) {
		owner.image.setImageBitmap(owner.backBitmap);
		owner.frame.post(new SecondHalfRunnable(owner));
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

}
