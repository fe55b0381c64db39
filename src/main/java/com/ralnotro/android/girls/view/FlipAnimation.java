/*
 * Rotates the animated view about its vertical centre line with a Camera while swapping the
 * visibility of two other ImageViews. The angle runs from 0 to 90 degrees, then jumps to -90 and
 * returns to 0, so the back of the turn is never drawn. initialize must run before the first
 * frame, because it creates the Camera and sets the pivot.
 */
package com.ralnotro.android.girls.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

/**
 * Turns a cell half a turn about its vertical axis. At half way the from image is hidden and the
 * to image shown, so the turn ends on the to image, not mirrored.
 */
public class FlipAnimation extends Animation {
	
	private Camera mCamera;
	private ImageView mFromView, mToView;
	private boolean mForward;
	private float mCenterX, mCenterY;
	
	public FlipAnimation(ImageView fromView, ImageView toView, boolean forward, int duration) {
		mFromView = fromView;
		mToView = toView;
		mForward = forward;
		setDuration(duration);
		setInterpolator(new AccelerateDecelerateInterpolator());
	}
	
	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		mCenterX = width / 2f;
		mCenterY = height / 2f;
		mCamera = new Camera();
	}
	
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// After the interpolator, 0.25 gives 45 degrees and 0.75 gives 135, which the branch below
		// turns into -45.
		float degrees = 180f * interpolatedTime;
		if (interpolatedTime >= 0.5f) {
			// The second half turns from the other edge back to flat, showing the to image.
			degrees -= 180f;
			mFromView.setVisibility(View.GONE);
			mToView.setVisibility(View.VISIBLE);
		}
		if (!mForward) {
			degrees = -degrees;
		}
		
		Matrix matrix = t.getMatrix();
		mCamera.save();
		mCamera.rotateY(degrees);
		mCamera.getMatrix(matrix);
		mCamera.restore();
		// The Camera turns about the origin, so the pivot is moved there first and back
		// afterwards, turning the view about its centre.
		matrix.preTranslate(-mCenterX, -mCenterY);
		matrix.postTranslate(mCenterX, mCenterY);
	}
}
