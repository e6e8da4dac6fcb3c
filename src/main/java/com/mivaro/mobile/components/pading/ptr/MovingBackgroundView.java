package com.mivaro.mobile.components.pading.ptr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.components.R;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import text.CommonUtils2;

/**
 * Draws two bitmaps side by side and shifts them each frame so they scroll as one endless strip. A
 * background thread requests a redraw about every 50 ms.
 */
public class MovingBackgroundView extends View implements Runnable {

	/**
	 * Static, so stop() on any instance ends the loops of all instances.
	 */
	private static boolean RUN = false;//线程run标识
	private boolean reverseBackroundFirst;
	private boolean isVertical = false;

	private long timeDelta;//延迟
	private long timeNow;//当前时间
	private Rect mRectFrom;
	private Rect mRectTo;
	private Rect mMirrorRectFrom;
	private Rect mMirrorRectTo;
	private Paint fpsPaint;
	private Bitmap mBackground;
	private Bitmap mBackgroundMirror;
	
	private int step = 10;    //滚动参数
	private int scroll = 0;   //滚动变量 
	private int framesCount = 0;
	private int framesCountAvg = 0;
	private long framesTimer = 0;
	private long timePrevFrame = 0;
	private long now;
	private int mWidth;//控件宽度
	private int mHeight;//控件高度

	public MovingBackgroundView(Context context) {
		super(context);
		init();
	}

	public MovingBackgroundView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MovingBackgroundView(Context context, AttributeSet attrs,
								int defStyle) {
		super(context, attrs, defStyle);

		init();
	}

	private void init() {
		fpsPaint = new Paint();
		fpsPaint.setColor(Color.BLACK);

		mBackground = BitmapFactory.decodeResource(getResources(),
				R.drawable.cpt_ptr_car_back1);

		mBackgroundMirror = BitmapFactory.decodeResource(getResources(),
				R.drawable.cpt_ptr_car_back2);

		mRectFrom = new Rect();
		mRectTo = new Rect();

		mMirrorRectFrom = new Rect();
		mMirrorRectTo = new Rect();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (isVertical) {// 垂直方向 上下滚动
			mRectFrom.set(0, 0, mWidth, mHeight - scroll);
			mRectTo.set(0, scroll, mWidth, mHeight);

			mMirrorRectFrom.set(0, mHeight - scroll, mWidth, mHeight);
			mMirrorRectTo.set(0, 0, mWidth, scroll);

			if (!reverseBackroundFirst) {
				canvas.drawBitmap(mBackground, mRectFrom, mRectTo, null);
				canvas.drawBitmap(mBackgroundMirror, mMirrorRectFrom,
						mMirrorRectTo, null);
			} else {
				canvas.drawBitmap(mBackground, mMirrorRectFrom, mMirrorRectTo,
						null);
				canvas.drawBitmap(mBackgroundMirror, mRectFrom, mRectTo, null);
			}

			scroll += step;
			if (scroll >= mHeight) {
				scroll = 0;//垂直方向 上下滚动 判断 
				reverseBackroundFirst = !reverseBackroundFirst;
			}

		} else {// 水平方向 左右滚动
			// Horizontal example: width 400, scroll 100. Source x 100..400 of the leading bitmap
			// is drawn at 0..300, and source 0..100 of the other is drawn at 300..400.
			mRectFrom.set(scroll, 0, mWidth, mHeight);
			mRectTo.set(0, 0, mWidth - scroll, mHeight);

			mMirrorRectFrom.set(0, 0, scroll, mHeight);
			mMirrorRectTo.set(mWidth - scroll, 0, mWidth, mHeight);

			if (!reverseBackroundFirst) {
				canvas.drawBitmap(mBackground, mRectFrom, mRectTo, null);
				canvas.drawBitmap(mBackgroundMirror, mMirrorRectFrom,
						mMirrorRectTo, null);
			} else {
				canvas.drawBitmap(mBackground, mMirrorRectFrom, mMirrorRectTo,
						null);
				canvas.drawBitmap(mBackgroundMirror, mRectFrom, mRectTo, null);
			}

			// Each draw advances 10 px. On reaching the full width, scroll wraps to 0 and the
			// bitmaps swap roles, so the trailing image keeps going where the leading one ended.
			scroll += step;
			if (scroll >= mWidth) {
				scroll = 0;
				reverseBackroundFirst = !reverseBackroundFirst;
			}
		}

		// Counts draws; about once a second the count is stored in framesCountAvg and restarted.
		now = System.currentTimeMillis();
		framesCount++;
		if (now - framesTimer > 1000) {
			framesTimer = now;
			framesCountAvg = framesCount;
			framesCount = 0;
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mWidth = w;//控件宽度
		mHeight = h;//控件高度
		if (SuningLog.logEnabled) {
			SuningLog.e("MovingBackgroundView", CommonUtils2.buildMixedFive("onSizeChanged---(", w, ",", h, ")"));
		}
		// Scaling both bitmaps to the view size lets the source rects use view coordinates one to
		// one. Each size change rescales the already scaled bitmap.
		mBackground = Bitmap.createScaledBitmap(mBackground, mWidth, mHeight,
				true);
		mBackgroundMirror = Bitmap.createScaledBitmap(mBackgroundMirror,
				mWidth, mHeight, true);
	}

	@Override
	public void run() {
		while (RUN) {
			timeNow = System.currentTimeMillis();
			timeDelta = timeNow - timePrevFrame;
			// Sleeps out the rest of the 50 ms, capping the loop at about 20 redraws per second.
			if (timeDelta < 50) {
				try {
					Thread.sleep(50 - timeDelta);
				} catch (InterruptedException e) {
					// An interrupt clears RUN, so the loop ends after this pass.
					stop();
					if (SuningLog.logEnabled) {
						SuningLog.e("MovingBackgroundView", e);
					}
				}
			}

			timePrevFrame = System.currentTimeMillis();
			// postInvalidate because this runs off the UI thread.
			postInvalidate();
		}
	}

	public void start() {
		RUN = true;
		// Every call starts a new thread running this loop.
		new Thread(this).start();
	}

	public void stop() {
		RUN = false;
	}
}
