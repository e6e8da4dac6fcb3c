package com.mivaro.mobile.epa.logonpwdmanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Draws a clockwise arc from 12 o'clock whose sweep is progress/max of a full circle.
 */
public class RLPCircleProgressView extends View {

	private Timer timer;
	private long max = 100;
	private int progress = 0;
	private long duration = 1000;
	private int strokeColor = Color.parseColor("#ffffe7b8");
	private final RectF arcRect = new RectF();
	private final Paint paint = new Paint();

	public RLPCircleProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = this.getWidth();
		int height = this.getHeight();
		// Uses the smaller side so the arc stays circular in non-square views, anchored at the
		// top-left.
		if (width != height) {
			int min = Math.min(width, height);
			width = min;
			height = min;
		}
		paint.setAntiAlias(true);
		paint.setColor(strokeColor);
		canvas.drawColor(Color.TRANSPARENT);
		paint.setStrokeWidth(2);
		paint.setStyle(Paint.Style.STROKE);
		// The 1px inset keeps the 2px stroke inside the view bounds.
		arcRect.left = 1;
		arcRect.top = 1;
		arcRect.right = width - 1;
		arcRect.bottom = height - 1;
		float percent = (float) progress / (float) max;
		float sweepAngle = percent * 360;
		canvas.drawArc(arcRect, -90, sweepAngle, false, paint);
	}

	/**
	 * Ticks every duration/max ms on a Timer thread: 3000 gives 30 ms per step over 100 steps. A
	 * duration below 100 gives a period of 0, which Timer.schedule rejects.
	 */
	public void start(long duration) {
		this.duration = duration;
		if (timer == null) {
			timer = new Timer();
		}
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				progress++;
				RLPCircleProgressView.this.setProgress(progress);
				if (progress == max) {
					timer.cancel();
				}
			}
		}, 0, this.duration / max);
	}

	/**
	 * postInvalidate lets this be called from the timer thread.
	 */
	public void setProgress(final int progress) {
		this.progress = progress;
		this.postInvalidate();
	}
}
