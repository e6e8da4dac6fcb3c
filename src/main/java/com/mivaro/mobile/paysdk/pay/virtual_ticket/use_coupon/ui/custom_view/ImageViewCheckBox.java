package com.mivaro.mobile.paysdk.pay.virtual_ticket.use_coupon.ui.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mivaro.mobile.paysdk.pay.R;

/**
 * Image-based tri-state box: 0 disabled, 1 unchecked, 2 checked. The drawable for each state comes
 * from XML attributes.
 */
public class ImageViewCheckBox extends ImageView {
    private int state;

    private int uncheckedResId;

    private int checkedResId;

    private int disabledResId;

    private OnStateChangeListener listener;

    public ImageViewCheckBox(Context context) {
        this(context, null);
    }

    public ImageViewCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ImageViewCheckBox);
        // The state defaults to 1 when the attribute is not set.
        state = typedArray.getInteger(R.styleable.ImageViewCheckBox_default_state, 1);
        uncheckedResId = typedArray.getResourceId(R.styleable.ImageViewCheckBox_unchecked_bkg, 0);
        checkedResId = typedArray.getResourceId(R.styleable.ImageViewCheckBox_checked_bkg, 0);
        disabledResId = typedArray.getResourceId(R.styleable.ImageViewCheckBox_checked_disabled, 0);

        updateBackground();

        setOnClickListener(new CheckBoxClickListener(this));

        // The array is recycled only after every index has been read.
        typedArray.recycle();
    }


    private void updateBackground() {
        if (state == 1) {
            setBackgroundResource(uncheckedResId);
        } else if (state == 0) {
            setBackgroundResource(disabledResId);
        } else {
            setBackgroundResource(checkedResId);
        }
    }

    /**
     * The listener gets the new checked value: false after moving to state 1, true after moving to
     * state 2. Other states send nothing.
     */
    private void notifyListener() {
        if (listener == null) {
            return;
        }
        if (state == 1) {
            listener.onStateChanged(false);
        } else if (state == 2) {
            listener.onStateChanged(true);
        }
    }

    /**
     * Taps on a disabled box (state 0) are ignored. Otherwise the box flips between 1 and 2, and
     * the listener is told.
     */
    public void toggle() {
        if (state == 0) {
            return;
        }

        if (state == 1) {
            state = 2;
        } else if (state == 2) {
            state = 1;
        }
        updateBackground();
        notifyListener();
    }

    /**
     * @param state 0 disabled, 1 unchecked, 2 checked
     */
    public void setState(int state) {
        // Unlike toggle, this never notifies the listener, so changes made from code do not fire
        // callbacks.
        this.state = state;
        updateBackground();
    }
    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return state == 2;
    }
}
