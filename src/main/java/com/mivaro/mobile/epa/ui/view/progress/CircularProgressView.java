package com.mivaro.mobile.epa.ui.view.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Indeterminate spinner of the pull-to-refresh headers: an arc that turns while it grows and
 * shrinks. The update listeners of this package move arcStart, sweepAngle and rotationAngle.
 */
public class CircularProgressView extends View {

	private static final float MIN_SWEEP = 15f;
	private static final float MAX_SWEEP = 270f;

	float arcStart;
	float sweepAngle = MIN_SWEEP;
	float rotationAngle;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private ValueAnimator rotationAnimator;
	private ValueAnimator growAnimator;
	private ValueAnimator shrinkAnimator;

	public CircularProgressView(Context context) {
		this(context, null);
	}

	public CircularProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircularProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.BUTT);
		paint.setColor(Color.rgb(0x2d, 0x8c, 0xf0));
		paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		float inset = paint.getStrokeWidth() / 2 + getPaddingLeft();
		int size = Math.min(w, h);
		bounds.set(inset, inset, size - inset, size - inset);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawArc(bounds, rotationAngle + arcStart - 90, sweepAngle, false, paint);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (getVisibility() == VISIBLE) {
			startAnimation();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		stopAnimation();
		super.onDetachedFromWindow();
	}

	@Override
	public void setVisibility(int visibility) {
		int old = getVisibility();
		super.setVisibility(visibility);
		if (visibility != old) {
			if (visibility == VISIBLE) {
				startAnimation();
			} else {
				stopAnimation();
			}
		}
	}

	public void startAnimation() {
		stopAnimation();
		arcStart = 0;
		sweepAngle = MIN_SWEEP;
		rotationAngle = 0;
		rotationAnimator = ValueAnimator.ofFloat(0f, 360f);
		rotationAnimator.setDuration(2000);
		rotationAnimator.setInterpolator(new LinearInterpolator());
		rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
		rotationAnimator.addUpdateListener(new RotationUpdateListener(this));
		rotationAnimator.start();
		growAnimator = ValueAnimator.ofFloat(MIN_SWEEP, MAX_SWEEP);
		growAnimator.setDuration(600);
		growAnimator.addUpdateListener(new ProgressInvalidateListener(this));
		growAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(android.animation.Animator animation) {
				shrink();
			}
		});
		growAnimator.start();
	}

	private void shrink() {
		if (growAnimator == null) {
			return;
		}
		// The arc's start moves forward until only MIN_SWEEP of it is left, then it grows again.
		shrinkAnimator = ValueAnimator.ofFloat(arcStart, arcStart + sweepAngle - MIN_SWEEP);
		shrinkAnimator.setDuration(600);
		shrinkAnimator.addUpdateListener(new ArcAnimationListener(this, arcStart, sweepAngle));
		shrinkAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(android.animation.Animator animation) {
				if (growAnimator != null) {
					growAnimator.start();
				}
			}
		});
		shrinkAnimator.start();
	}

	public void stopAnimation() {
		ValueAnimator grow = growAnimator;
		growAnimator = null;
		if (grow != null) {
			grow.removeAllListeners();
			grow.cancel();
		}
		if (shrinkAnimator != null) {
			shrinkAnimator.removeAllListeners();
			shrinkAnimator.cancel();
			shrinkAnimator = null;
		}
		if (rotationAnimator != null) {
			rotationAnimator.cancel();
			rotationAnimator = null;
		}
	}
}
