/*
 * Keeps a TouchRippleView's wrapper frame, its target and its round overlay in step with the
 * target's laid-out size. Once the target has a positive size, that size is copied onto the
 * wrapper and the listener removes itself. Otherwise, the wrapper's measured size is copied onto
 * the target. In both cases, the overlay becomes a square 5 percent smaller than the longer side,
 * with margins centring it.
 */
package com.dranevia;

import android.view.View;
import android.view.ViewGroup;

final class LayoutSyncListener implements View.OnLayoutChangeListener {
	
	private TouchRippleView owner;
	
	LayoutSyncListener(TouchRippleView owner) {
		this.owner = owner;
	}

	@Override
	public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
			int oldRight, int oldBottom) {

		final int shrinkPercent = 5; // 系数
		/*总宽度*/
		int w = right - left; 
		/*总高度*/
		int h = bottom - top;
		if (w > 0 && h > 0) {
			// After this removal, later size changes of the target no longer resize the wrapper or
			// overlay.
			owner.target.removeOnLayoutChangeListener(owner.layoutListener);
			ViewGroup.LayoutParams wrapperLp = owner.wrapper.getLayoutParams();
			wrapperLp.width = w;
			wrapperLp.height = h;
			owner.wrapper.setLayoutParams(wrapperLp);
		} else {
			// If the wrapper has not been measured either, w and h stay zero and the overlay gets
			// side 0.
			if (owner.wrapper.getMeasuredWidth() > 0 && owner.wrapper.getMeasuredHeight() > 0) {
				w = owner.wrapper.getMeasuredWidth();
				h = owner.wrapper.getMeasuredHeight();
				ViewGroup.LayoutParams targetLp = owner.target.getLayoutParams();
				targetLp.width = w;
				targetLp.height = h;
				owner.target.setLayoutParams(targetLp);
			}
		}
		/*覆盖层的布局参数*/
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) owner.getLayoutParams();
		/*缩放系数*/
		final int shrink = -shrinkPercent * Math.max(w, h) / 100; 
		/*宽度*/
		int side = Math.max(w, h) + shrink;

		// With w=200 and h=100, shrink is -10, so the overlay is a 190-pixel square.
		lp.width = side;
		lp.height = side;
 
		// Centres the square overlay. With w=200 and h=100, offset=90, so the left margin is 5 and the
		// top margin is -45. When w equals h, neither margin changes.
		int offset = Math.abs(w - h) + shrink;
		if (w < h) {
			lp.leftMargin = -offset / 2;
			lp.topMargin = -shrink / 2;
		} else if (h < w) {
			lp.leftMargin = -shrink / 2;
			lp.topMargin = -offset / 2;
		}
		owner.setLayoutParams(lp);
	}

}
