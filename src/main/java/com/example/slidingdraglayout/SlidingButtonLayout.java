package com.example.slidingdraglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Slide-to-confirm bar: the drag button is pulled from the left edge to the right edge. When it
 * arrives, the bar shows its progress view and hands the listener a signed report of this device
 * (DeviceInfoReporter); reset() puts the button back.
 */
public class SlidingButtonLayout extends FrameLayout {

    public interface OnDragDoneListener {
        void onFinshDragDone(String position);
    }

    private final View dragButton;
    private final View contentView;
    private final View progressBar;
    private OnDragDoneListener onDragDoneListener;
    private boolean slideEnabled = true;
    private boolean dragDone;
    private float downX;

    public SlidingButtonLayout(Context context) {
        this(context, null);
    }

    public SlidingButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.sliding_layout, this, true);
        dragButton = findViewById(R.id.drag_button);
        contentView = findViewById(R.id.content_textview);
        progressBar = findViewById(R.id.progressbar);
        dragButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onDragTouch(event);
            }
        });
    }

    public void setOnDragDoneListener(OnDragDoneListener listener) {
        this.onDragDoneListener = listener;
    }

    public void setSlideEnabled(boolean enabled) {
        this.slideEnabled = enabled;
        dragButton.setEnabled(enabled);
    }

    public void reset() {
        dragDone = false;
        dragButton.setTranslationX(0);
        progressBar.setVisibility(GONE);
        contentView.setVisibility(VISIBLE);
    }

    private boolean onDragTouch(MotionEvent event) {
        if (!slideEnabled || dragDone) {
            return false;
        }
        float maxX = getWidth() - dragButton.getWidth();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragButton.setTranslationX(Math.max(0, Math.min(maxX, event.getRawX() - downX)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragButton.getTranslationX() >= maxX) {
                    dragDone = true;
                    contentView.setVisibility(GONE);
                    progressBar.setVisibility(VISIBLE);
                    if (onDragDoneListener != null) {
                        onDragDoneListener.onFinshDragDone(new DeviceInfoReporter(getContext().getPackageName(), getContext()).buildReport());
                    }
                } else {
                    dragButton.setTranslationX(0);
                }
                return true;
            default:
                return false;
        }
    }
}
