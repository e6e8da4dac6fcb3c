package com.mivaro.mobile.epa.ui.view.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.mivaro.mobile.epa.R;

/**
 * 自定义的进度条，在进度条的上方会有一个气泡随着进度的改变而移动
 * 
 */
public class SaundProgressBar extends ProgressBar {

	public SaundProgressBar(Context context) {
		this(context, null);
	}

	private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

	private Drawable indicator;

	private int indicatorOffset = 5;

	public SaundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Returns 0 when max is 0 or negative, so there is no division by zero. For example, progress
	 * 30 of max 120 gives 0.25.
	 */
	private float getProgressRatio(int progress) {
		float ratio = 0;
		if (getMax() > 0) {
			ratio = (float) progress / getMax();
		}
		return ratio;
	}

	public SaundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		textPaint.density = getResources().getDisplayMetrics().density;
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(10);
		textPaint.setFakeBoldText(true);

		// Attributes are read by raw index, so 0 to 5 must match the attribute order of
		// R.styleable.SaundProgressBar.
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.SaundProgressBar, defStyle, 0);
		if (ta != null) {
			textPaint
					.setTextSize(ta.getDimension(4, 10));
			textPaint.setColor(ta.getColor(3,
					Color.WHITE));
		
			int textAlign = ta.getInt(2, 1); // 0
												// left,
												// 1
												// center,
												// 2
												// right
			if (textAlign == 0) {
				textPaint.setTextAlign(Paint.Align.LEFT);
			} else if (textAlign == 1) {
				textPaint.setTextAlign(Paint.Align.CENTER);
			} else if (textAlign == 2) {
				textPaint.setTextAlign(Paint.Align.RIGHT);
			}

			int textStyle = ta.getInt(5, 1); // 0
												// normal
												// 1
												// Bold
												// 2
												// Italic
			if (textStyle == 0) {
				textPaint.setTextSkewX(0);
				textPaint.setFakeBoldText(false);
			} else if (textStyle == 1) {
				textPaint.setTextSkewX(0);
				textPaint.setFakeBoldText(true);
			} else if (textStyle == 2) {
				textPaint.setTextSkewX(-0.25f);
				textPaint.setFakeBoldText(false);
			}
			
			indicator = ta.getDrawable(1);
			indicatorOffset = (int) ta.getDimension(0,
					0);
			
			ta.recycle();
		}
	}

	private int getIndicatorHeight() {
		if (indicator == null) {
			return 0;
		}
		// Adds 20 px below the indicator's bounds height. If the bounds were never set, this still
		// returns 20.
		return indicator.copyBounds().height() + 20;
	}

	private void updateProgressLayers() {
		Drawable drawable = getProgressDrawable();
		if (drawable != null && drawable instanceof LayerDrawable) {
			LayerDrawable layer = (LayerDrawable) drawable;
			float ratio = getProgressRatio(getProgress());
			Drawable background = layer
					.findDrawableByLayerId(R.id.progress);
			int width = layer.getBounds().right - layer.getBounds().left;
			if (background != null) {
				Rect backgroundBounds = background.getBounds();
				// The progress layer's right edge is left + width * ratio, rounded. For example,
				// width 200 and ratio 0.25 give left + 50.
				backgroundBounds.right = backgroundBounds.left + (int) (width
						* ratio + 0.5F);
				background.setBounds(backgroundBounds);
			}

			Drawable foreground = layer.findDrawableByLayerId(R.id.pattern);
			if (foreground != null) {
				if (background != null) {
					// adjust with the background bounds
					Rect foregroundBounds = background.copyBounds();
					int left = foregroundBounds.left;
					int right = foregroundBounds.right;
					left += 1;
					foregroundBounds.left = left <= right ? left
							: foregroundBounds.left;
					foregroundBounds.right = right > 0 ? right - 1
							: foregroundBounds.right;
					foreground.setBounds(foregroundBounds);
				} else {
					Rect foregroundBounds = foreground.getBounds();
					foregroundBounds.right = foregroundBounds.left + (int) (width
							* ratio + 0.5F);
					foreground.setBounds(foregroundBounds);
				}
			}
		}
	}

	/**
	 * Takes effect on the next measure and draw; nothing is requested here.
	 */
	public void setIndicator(Drawable drawable) {
		indicator = drawable;
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		Drawable drawable = getProgressDrawable();
		if (indicator != null) {
			if (drawable != null && drawable instanceof LayerDrawable) {
				LayerDrawable layer = (LayerDrawable) drawable;
				// Moves each layer's top down by the indicator height, leaving room for the bubble
				// above the bar.
				for (int i = 0; i < layer.getNumberOfLayers(); i++) {
					layer.getDrawable(i).getBounds().top = getIndicatorHeight();
					layer.getDrawable(i).getBounds().bottom = layer
							.getDrawable(i).getBounds().height()
							+ getIndicatorHeight();
				}
			} else if (drawable != null) {
				drawable.getBounds().top = indicator.getIntrinsicHeight();
				drawable.getBounds().bottom = drawable.getBounds().height()
						+ getIndicatorHeight();
			}
		}

		// Layer bounds must be updated before super.onDraw, or the bar draws the previous ratio.
		updateProgressLayers();

		super.onDraw(canvas);

		if (indicator != null) {
			// Saved and restored so the translate does not affect later drawing.
			canvas.save();
			int xTranslate = 0;
			if (drawable != null && drawable instanceof LayerDrawable) {
				xTranslate = ((LayerDrawable) drawable).findDrawableByLayerId(
						R.id.progress).getBounds().right;
			} else if (drawable != null) {
				xTranslate = drawable.getBounds().right;
			}
			// Centres the bubble on the progress edge, then applies the offset and left padding.
			// For example, edge 50, indicator width 30, offset 5 and padding 10 give x = 40.
			xTranslate -= ((indicator == null) ? 0 : indicator.copyBounds()
					.width()) / 2;
			xTranslate -= indicatorOffset;
			xTranslate += getPaddingLeft();
			canvas.translate(xTranslate, 0);
			indicator.draw(canvas);

			// Rounded percentage, so a ratio of 0.666 shows "67%".
			String drawText = Math.round(getProgressRatio(getProgress()) * 100)
					+ "%";
			canvas.drawText(
					drawText,
					((indicator == null) ? 0
							: (indicator.copyBounds().width() / 2)),
					(getIndicatorHeight() / 2) + 1, textPaint);
			canvas.restore();
		}
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Height grows by the indicator area only when an indicator is set.
		if (indicator != null) {
			setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight()
					+ getIndicatorHeight());
		}
	}

	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
		// Redraws so the bubble and its percentage follow the new progress.
		invalidate();
	}

}
