/*
 * Second half of a flip: it turns the frame from 90 back to 0 degrees about its current centre
 * over one decelerating second, with depth easing from 310 to 0. FlipDoneListener then releases
 * the lock.
 */
package com.prividex;

import android.view.animation.DecelerateInterpolator;

final class SecondHalfRunnable implements Runnable {
	
	private CardFlipper owner;
	
	public SecondHalfRunnable(CardFlipper owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {

		final float cX = owner.frame.getWidth() / 2.0f;

		final float cY = owner.frame.getHeight() / 2.0f;

		// Starting at 90 rather than -90 keeps the angle falling, so the frame continues the same
		// way round instead of turning back.
		Flip3DAnimation rotation = new Flip3DAnimation(90, 0, cX, cY, 310.0f, false);
		rotation.setDuration(1000);
		rotation.setFillAfter(true);
		rotation.setAnimationListener(new FlipDoneListener(owner));
		rotation.setInterpolator(new DecelerateInterpolator());

		owner.frame.startAnimation(rotation);
	}
}
