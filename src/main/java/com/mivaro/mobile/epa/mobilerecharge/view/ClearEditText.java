package com.mivaro.mobile.epa.mobilerecharge.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.epa.mobilerecharge.R;

/**
 * description:带清除图标的EditText
 */
@SuppressLint("AppCompatCustomView")
public class ClearEditText extends EditText {

    public ClearEditText(Context context) {
        super(context);
        initClearIcon();
    }

    public ClearEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initClearIcon();
    }

    public ClearEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearIcon();
    }

    @TargetApi(21)
    public ClearEditText(Context context, @Nullable AttributeSet attrs,
                         int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initClearIcon();
    }

    private Drawable clearIcon;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearIcon != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int eventX = (int) event.getX();
                boolean isInnerWidth = (eventX > (getWidth() - getTotalPaddingRight())) &&
                        (eventX < (getWidth() - getPaddingRight()));

                Rect deleteRec = clearIcon.getBounds();
                int deleteIconHeight = deleteRec.height();

                int eventY = (int) event.getY();
                int interval = (getHeight() - deleteIconHeight) / 2;
                boolean isInnerHeight = eventY > interval &&
                        eventY < (interval + deleteIconHeight);

                if (isInnerWidth && isInnerHeight) {
                    setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    View.OnFocusChangeListener externalFocusListener;

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        super.setOnFocusChangeListener(focusListener);
        if (focusListener != onFocusChangeListener) {
            externalFocusListener = onFocusChangeListener;
        }
    }

    View.OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                toggleClearIcon(getText().length() > 0);
            } else {
                toggleClearIcon(false);
            }
            if (externalFocusListener != null) {
                externalFocusListener.onFocusChange(v, hasFocus);
            }
        }
    };

    void initClearIcon() {
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.kits_bg_del_edit_input);
        }
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setOnFocusChangeListener(focusListener);
        addTextChangedListener(textWatcher);
        if (hasFocus()) {
            toggleClearIcon(getText().length() > 0);
        }
    }

    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (hasFocus()) {
                toggleClearIcon(s.length() > 0);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void toggleClearIcon(boolean show) {
        Drawable clearIcon1 = show ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                clearIcon1, getCompoundDrawables()[3]);
    }

}
