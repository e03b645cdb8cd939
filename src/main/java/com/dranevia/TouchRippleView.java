/*
 * Press overlay for an existing view. The public constructor takes the target out of its parent
 * and puts a FrameLayout holding the target and this oval view in its place, at the same index and
 * with the target's old layout params. PressListener animates the overlay on touch, and
 * LayoutSyncListener sizes the wrapper and overlay after layout. Both listeners read the
 * package-private target, wrapper and layoutListener fields.
 */
package com.dranevia;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * 点击效果
 */
public final class TouchRippleView extends View {
	
	private static final int SHADOW_COLOR = Color.parseColor("#59787878");

	private Context context;
	View target;
	FrameLayout wrapper;
	private OnTouchListener touchListener = new PressListener(this); 
	
	/**
	 * 在监听到布局改变时，布局需要移动 左侧， 上侧，右侧<br>
	 * 布局边距移动
	 */
	View.OnLayoutChangeListener layoutListener = new LayoutSyncListener(this);

	
	/**
	 * 
	 * @param context 上下文对象
	 * @param attr 属性 (未使用)
	 * @param defStyle 样式 (未使用)
	 */
	private TouchRippleView(final Context context, final AttributeSet attr, final int defStyle) {
		super(context, null, 0);
		this.context = context;
		// Starts fully transparent; only the press animation makes it visible.
		this.setAlpha(0F);
		OvalShape shape = new OvalShape();
		ShapeDrawable bgDrawable = new ShapeDrawable(shape);
		Paint paint = bgDrawable.getPaint();
		paint.setColor(SHADOW_COLOR);
		this.setBackgroundDrawable(bgDrawable);
	}
	
	
	public TouchRippleView(Context context, View targetView) {
		this(context, null, 0);
		target = targetView;
		// With a null target nothing is wrapped and no listeners are added.
		if (target != null) {
			// Requires the target to already have margin-capable layout params; they move to the
			// wrapper unchanged.
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
			ViewParent viewParent = target.getParent();
			wrapper = new FrameLayout(context);
			if (viewParent instanceof ViewGroup) {
				ViewGroup parent = (ViewGroup) viewParent;
				// 计算view在parent的index
				final int index = parent.indexOfChild(target);
				parent.removeView(target);
				// Using the same index and params keeps the wrapper where the target was among its
				// siblings.
				parent.addView(wrapper, index, lp);
				// The copy with zeroed margins stops the target from being offset twice, since the
				// wrapper now carries the original margins.
				ViewGroup.MarginLayoutParams targetLp = new ViewGroup.MarginLayoutParams(lp);
				targetLp.leftMargin = 0;
				targetLp.topMargin = 0;
				targetLp.rightMargin = 0;
				targetLp.bottomMargin = 0;
				target.setLayoutParams(targetLp);
				wrapper.addView(target);
				// Added after the target, so the overlay draws on top of it.
				wrapper.addView(this);
				parent.invalidate();
			}
			target.setOnTouchListener(touchListener);
			target.addOnLayoutChangeListener(layoutListener);
		}
	}
}
