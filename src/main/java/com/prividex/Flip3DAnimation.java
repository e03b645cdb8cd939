/*
 * Rotates a view about a vertical axis through a given centre while moving it in depth, frame by
 * frame. The angle moves linearly with interpolated time from fromDegrees to toDegrees. The depth
 * offset grows from 0 to depthZ when reverse is set and shrinks from depthZ to 0 otherwise. The
 * Camera is created in initialize, so applyTransformation relies on initialize having run first.
 */
package com.prividex;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 这个类利用帧动画提供了一个沿Y轴的3D旋转.
 * 旋转中心坐标由构造参数指定
 */
public final class Flip3DAnimation extends Animation {

	private final float depth; // 深度
	private final float fromDegrees; // 起始度
	private final float toDegrees; // 结束度
	private Camera camera; // 相机
	private final float centerX;
	private final float centerY;
	private final boolean reverse;

	/**
	 * 创建一个3D旋转
	 * 
	 * @param fromDegrees
	 *            开始角度
	 * @param toDegrees
	 *            结束角度
	 * @param centerX
	 *            中心点x
	 * @param centerY
	 *            中心点y
	 * @param depthZ
	 *            深度
	 * @param reverse
	 *            是否倒转
	 */
	public Flip3DAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ, boolean reverse) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.depth = depthZ;
		this.reverse = reverse;
	}

	@Override
	public final void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}


	/**
	 * 帧动画的变换
	 * 
	 * @param interpolatedTime
	 *            时间进度
	 * @param trans
	 *            当前状态
	 */
	@Override
	protected final void applyTransformation(float interpolatedTime, Transformation trans) {
		final float fromDegrees = this.fromDegrees;
		// Example: from 0 to -90 at interpolated time 0.5 gives -45 degrees.
		float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
		final float centerX = this.centerX;
		final float centerY = this.centerY;
		final Camera camera = this.camera;
		final Matrix matrix = trans.getMatrix();

		// Saving and restoring around the camera steps makes each frame start from an untouched
		// camera.
		camera.save();
		if (reverse) {
			// With depth 310 at time 0.5, both branches give 155; they differ in which end sits at
			// 0.
			camera.translate(0.0f, 0.0f, (depth * interpolatedTime));
		} else {
			camera.translate(0.0f, 0.0f, (depth * (1.0f - interpolatedTime)));
		}
		camera.rotateY(degrees); // 沿着Y 旋转 degrees
		camera.getMatrix(matrix);
		camera.restore();

		
		// Moving the centre to the origin before the camera transform and back after it makes the
		// turn happen about centerX, centerY instead of the view's top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}

}
