package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.pay.PaySdkContext;
import com.mivaro.mobile.paysdk.pay.R;

import text.CommonUtils2;

/**
 * Vertical letter index that reports the letter under the finger to the listener.
 */
public class LettersListView extends View {
    private String[] letters;
    Paint paint;
    int selectedIndex = -1;
    boolean dimmed = false;
    public LettersListView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LettersListView(Context context,
			AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

    public LettersListView(Context context) {
        super(context);
        init();
    }

    private void init() {
    	// Letters come from the application resources, not the view's own context.
    	letters = PaySdkContext.getApplication().getResources().getStringArray(R.array.paysdk_uppercase_letters);
        paint = new Paint();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
    		super.onDraw(canvas);
        	if (dimmed){
        		  String sColor = "#40000000";
        		  canvas.drawColor(Color.parseColor(sColor));
        	}
        
        final int h = getHeight();
        final int w = getWidth();
        LogUtils2.logDebug("EPA_", CommonUtils2.newBuilderString("w:").append(getWidth()).append("H:").append(getHeight()).toString());
        // Each letter gets an equal integer slot: height 520 with 26 letters gives 20 px. The
        // array must not be empty.
        int def = h / letters.length;
        for (int i = 0; i < letters.length; i++) {
            // Text is 80% of the smaller of slot height and view width: slot 20, width 30 gives
            // 16.
            if (w > def) {
                paint.setTextSize((float) (def * 0.8));
            } else {
                paint.setTextSize((float) (w * 0.8));
            }
            paint.setColor(VoiceUtils.getPayColor(R.color.paysdk_color_blue));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }
            float x = (w / 2) - paint.measureText(letters[i]) / 2;
            LogUtils2.logDebug("EPA_", CommonUtils2.newBuilderString("mLetters=").append(letters[i]).toString());
            // Baseline sits at the bottom of slot i, so letter 0 is drawn at y = 20 for 20 px
            // slots.
            canvas.drawText(letters[i], x, i * def + def, paint);
            // Reset per letter so the selected colour and bold do not leak into the next letter.
            paint.reset();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // setListener must be called before touches arrive; the listener is used without a null
        // check.
        final OnLetterTouchListener cacheListener = listener;
        double height = getHeight();
        double count = letters.length;
        // Height 520, 26 letters, y 105 gives 105 / 20 = 5.25, index 5. Casting truncates toward
        // zero, so a y just above the top also maps to 0.
        final int index = (int)(event.getY() / (height / count));
        if (index >= 0 && index < letters.length) {
            String l = letters[index];
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    cacheListener.onLetterTouched(l, event);
                    selectedIndex = index;
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    cacheListener.onLetterTouched(l, event);
                    selectedIndex = index;
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    dimmed = false;
                    cacheListener.onLetterTouched(l, event);
                    selectedIndex = -1;
                    invalidate();
                    break;
            }
        } else {
            dimmed = false;
            selectedIndex = -1;
            invalidate();
            // Outside the letters the selection is cleared and an empty string is reported.
            cacheListener.onLetterTouched("", event);
        }
        // Always consumed so the view keeps receiving MOVE and UP for the gesture.
        return true;
    }

    OnLetterTouchListener listener;

    public void setListener(OnLetterTouchListener listener) {
        this.listener = listener;
    }

    public interface OnLetterTouchListener {

        void onLetterTouched(String letter, MotionEvent event);
    }
}
