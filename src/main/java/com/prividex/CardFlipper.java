/*
 * Runs a two-stage flip on a grid item. It records the back bitmap and item index, then turns the
 * item's frame from 0 to -90 degrees about its centre. FirstHalfListener then swaps in the back
 * picture and starts the second half.
 */
package com.prividex;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import tv.z44e2.cc4e77.R;

public final class CardFlipper {

	
	Bitmap backBitmap;

	ImageView image;

	int index;

	ViewGroup frame;

	public final void flip(View view, Bitmap ago, Bitmap back, int i) {

		backBitmap = back;

		index = i;

		image = (ImageView) view.findViewById(R.id.myImage);
		
		this.frame = (ViewGroup) view.findViewById(R.id.frameLayout);

		final float cX = frame.getWidth() / 2.0f;

		final float cY = frame.getHeight() / 2.0f;
		
		// With reverse set, the depth offset grows to 310 while the frame turns edge-on over one
		// accelerating second.
		Flip3DAnimation rotation = new Flip3DAnimation(0, -90, cX, cY, 310.0f, true);
		rotation.setDuration(1000);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new FirstHalfListener(this));

		frame.startAnimation(rotation);
	}

}
