package com.mivaro.mobile.epa.gov.business.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.epa.gov.business.R;

/**
 * 带清除图标的输入框
 */
@SuppressLint("AppCompatCustomView")
public class ClearEditText extends EditText {
    /**
     * The right-hand compound drawable shown as the clear button. It is never null after initView.
     */
    private Drawable clearIcon;

    public ClearEditText(Context context) {
        super(context);
        initView();
    }

    public ClearEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ClearEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public ClearEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    View.OnFocusChangeListener userFocusListener;

    /**
     * Lifting a finger inside the icon's box empties the text. The event still goes to EditText,
     * so focus and cursor handling continue.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearIcon != null) {
            //判断是否点击到关闭图标上
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();
                // The icon sits in the right padding band. For example, width 300, total right
                // padding 60 and padding 10 give x in (240, 290).
                boolean isInnerWidth = (x > getWidth() - getTotalPaddingRight()) && (x < getWidth() - getPaddingRight());
                Rect clearIconbounds = clearIcon.getBounds();
                int clearIconHeight = clearIconbounds.height();
                int y = (int) event.getY();
                // Vertically, the icon is taken to be centred in the view.
                int imgTop = (getHeight() - clearIconHeight) / 2;
                boolean isInnerHeight = (y > imgTop) && (y < imgTop + clearIconHeight);
                if (isInnerHeight && isInnerWidth) {
                    this.setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * The internal listener always stays installed so the icon follows focus. A caller's listener
     * is kept and called from inside it.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        super.setOnFocusChangeListener(focusListener);
        if (this.focusListener != l) {
            this.userFocusListener = l;
        }
    }

    void initView() {
        Drawable compoundDrawable = getCompoundDrawables()[2];
        clearIcon = compoundDrawable;
        if (compoundDrawable == null) {
            // Used when the layout sets no right-hand drawable.
            clearIcon = getResources().getDrawable(R.drawable.gov_business_icon_edit_clear);
        }
        int whidth = clearIcon.getIntrinsicWidth();
        int height = clearIcon.getIntrinsicHeight();
        // setCompoundDrawables draws with the drawable's existing bounds, so they must be set to
        // the intrinsic size first.
        clearIcon.setBounds(0, 0, whidth, height);

        setOnFocusChangeListener(focusListener);
        this.addTextChangedListener(textWatcher);

        // Here the icon is updated only when the view already has focus.
        if (hasFocus()) {
            updateClearIcon(getText().length() > 0);
        }
    }

    /**
     * The left, top and bottom drawables are kept as they are.
     */
    private void updateClearIcon(boolean visible) {
        Drawable visibleRes = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], visibleRes, getCompoundDrawables()[3]);
    }

    View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                boolean hasText = getText().length() > 0;
                ClearEditText.this.updateClearIcon(hasText);
            } else {
                ClearEditText.this.updateClearIcon(false);
            }
            if (userFocusListener != null) {
                userFocusListener.onFocusChange(v, hasFocus);
            }
        }
    };

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // While the view is unfocused, text changes leave the icon hidden.
            if (hasFocus()) {
                ClearEditText.this.updateClearIcon(s.length() > 0);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
