/*
 * On each finger down over the target, plays the ripple. The overlay is pivoted at the touch
 * point, stretched horizontally from 35 percent to full width, and faded in and then out.
 */
package com.dranevia;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;

final class PressListener implements View.OnTouchListener {
	
	private TouchRippleView owner;
	
	PressListener(TouchRippleView owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			owner.setPivotX(event.getX());
			owner.setPivotY(event.getY());
			AnimatorSet set = new AnimatorSet();
			set.playTogether(ObjectAnimator.ofFloat(owner, "scaleX", new float[] { 0.35f, 1f }),
					ObjectAnimator.ofFloat(owner, "alpha", new float[] { 0.0f, 0.3f, 1f, 0.0f }));
			set.start();

			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the target's own click handling still
		// runs.
		return false;
	}

}
