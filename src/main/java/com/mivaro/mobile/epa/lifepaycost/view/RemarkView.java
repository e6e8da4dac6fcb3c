package com.mivaro.mobile.epa.lifepaycost.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 *重写EditText 实现点击事件
 */
public class RemarkView extends EditText {
    private OnRemarkClickListener clickListener;


    public RemarkView(Context context) {
        super(context);
        setupTextWatcher();
    }

    public RemarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTextWatcher();
    }

    public RemarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupTextWatcher();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fires on each ACTION_UP before EditText handles the event. The event is still passed on,
        // so normal EditText touch handling still runs.
        if (event.getAction() == MotionEvent.ACTION_UP) {

            if (null != clickListener)
                clickListener.onClick();
        }


        return super.onTouchEvent(event);
    }

    /**
     * Passing null stops the notifications.
     */
    public void setRemarkClickListener(OnRemarkClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnRemarkClickListener {
        void onClick();
    }

    /**
     * Each constructor adds exactly one watcher. Empty text clears all four compound drawables,
     * including any set in XML.
     */
    private void setupTextWatcher() {
        this.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    showClearIcon();
                } else {
                    setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
        });
    }

    private void showClearIcon() {
    }
}
