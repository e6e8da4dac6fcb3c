package com.mivaro.mobile.epa.sncard.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;


import java.lang.ref.WeakReference;

/**
 * A text view that counts down by step once per second. When it reaches stopAt it shows finishText
 * and is enabled again.
 */
public class CountDownView extends TextView {

    private View.OnClickListener clickListener;

    private int remaining = 0;
    private int duration = 0;
    private int stopAt = 0;
    private int step = 1;
    private String format = "%s秒";
    private String finishText;

    private Handler handler = new CountDownHandler(this);

    /**
     * 0 means never started, 1 running, 2 finished. isStarted is true for both 1 and 2.
     */
    private int state = 0;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A step of 0 is ignored and the previous step is kept, since a zero step would never reach
     * stopAt. The listener passed in is not set on the view; it runs after each start.
     */
    public void setup(String text, String finishText, String format, int duration, int stopAt, int step, OnClickListener clickListener) {
        this.duration = duration;
        this.stopAt = stopAt;
        this.finishText = finishText;
        this.format = format;
        this.clickListener = clickListener;
        if (step != 0) {
            this.step = step;
        }
        if (text != null) {
            setText(text);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });
    }

    public boolean isStarted() {
        return state > 0;
    }

    /**
     * Any pending tick is removed first, so a second start restarts the count instead of running
     * two tick chains at double speed.
     */
    public void start() {
        state = 1;
        remaining = duration;
        setEnabled(false);
        if (handler != null) {
            handler.removeMessages(1);
        }
        handler.sendEmptyMessage(1);
        // The caller's listener runs only after the countdown has begun and the view is disabled.
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }

    public void finish() {
        state = 2;
        if (handler != null) {
            handler.removeMessages(1);
        }
        setEnabled(true);
        setText(finishText);
    }

    /**
     * Holds the view weakly so a pending delayed tick does not keep a detached view alive. The
     * no-argument Handler binds to the Looper of the creating thread.
     */
    private static class CountDownHandler extends Handler {
        private final WeakReference<CountDownView> viewRef;

        public CountDownHandler(CountDownView view) {
            super();
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (viewRef.get() != null) {
                if (msg.what == 1 ) {
                    CountDownView view = viewRef.get();
                    // With duration 60, stopAt 0 and step 1, this shows 60 down to 1, one per
                    // second. The tick after 1 finds 0, not above 0, and finishes.
                    if (view.remaining > view.stopAt) {
                        if (view.format != null) {
                            // The number is passed as a string, so format must use %s rather than
                            // %d.
                            view.setText(String.format(view.format, text.CommonUtils2.newBuilderString("").append(view.remaining).toString()));
                        } else {
                            view.setText(text.CommonUtils2.newBuilderString("").append(view.remaining).toString());
                        }
                        view.remaining = view.remaining - view.step;
                        view.handler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        view.finish();
                    }
                }
            }
        }
    }

}
