package com.mivaro.mobile.paysdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mivaro.mobile.paysdk.ResArray;
import com.mivaro.mobile.paysdk.ResColor;
import com.mivaro.mobile.paysdk.SdkContext;
import com.mivaro.mobile.paysdk.utils.ResUtil;
import com.mivaro.mobile.paysdk.utils.log.Logger;

public class LettersListView extends View {
	private String[] letters;
	Paint paint;
	OnLetterTouchListener listener;
	int selectedIndex = -1;
	boolean pressed = false;

	public LettersListView(Context context) {
		super(context);
		init();
	}

	public LettersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LettersListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		// Letters come from the SDK context's resources, not the view's own context.
		letters = SdkContext.getContext().getResources().getStringArray(ResArray.letters);
		paint = new Paint();
	}

	public void setOnLetterTouchListener(OnLetterTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		return super.dispatchTouchEvent(e);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (pressed) {
			// While a finger is down, the whole strip is tinted to show it is active.
			canvas.drawColor(Color.parseColor("#40000000"));
		}

		int h = getHeight();
		int w = getWidth();
		Logger.debug("w:" + getWidth() + "H:" + getHeight());
		// Each letter gets an equal slice of the height; with 27 letters on a 540px view each
		// slice is 20px.
		int eachHeight = h / letters.length;
		for (int i = 0; i < letters.length; i++) {

			// Text size is 80% of the smaller of slice height and view width, so letters fit
			// either way.
			if (w > eachHeight) {
				paint.setTextSize((float) (0.8 * eachHeight)); // mLetters的大小

			} else {

				paint.setTextSize((float)(0.8* w));
			}

			paint.setColor(ResUtil.getColor(ResColor.lettersText)); // mLetters的颜色
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);// 设置画笔的锯齿效果
			if (i == selectedIndex) {
				paint.setColor(Color.parseColor("#3399ff"));
				paint.setFakeBoldText(true);
			}
			float xpos = w / 2 - paint.measureText(letters[i]) / 2;
			
			Logger.debug("mLetters=" + letters[i]);
			// The baseline sits at the bottom of letter i's slice.
			canvas.drawText(letters[i], xpos, eachHeight * i + eachHeight,
					paint);
			// Resetting clears the highlight colour and bold so the next letter starts from
			// defaults.
			paint.reset();// 重置画笔
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();

		OnLetterTouchListener listener = this.listener;

		// A floating-point slice height keeps the index accurate when the height does not divide
		// evenly.
		double eachHeight = getHeight() / (double) letters.length;
		final int index = (int) (event.getY() / eachHeight);

		// Touches above or below the strip clear the selection and report an empty letter.
		if (index >= 0 && index < letters.length) {

			String s = letters[index];
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				pressed = true;
				// listener is called without a null check, so one must be set before touches
				// arrive.
				listener.onLetterTouched(s, event);
				selectedIndex = index;
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
				pressed = false;
				listener.onLetterTouched(s, event);
				selectedIndex = -1;
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				listener.onLetterTouched(s, event);
				selectedIndex = index;
				invalidate();
				break;
			default:
				break;
			}
		} else { // 取消
			pressed = false;
			selectedIndex = -1;
			invalidate();
			listener.onLetterTouched("", event);
		}

		return true;
	}

}
