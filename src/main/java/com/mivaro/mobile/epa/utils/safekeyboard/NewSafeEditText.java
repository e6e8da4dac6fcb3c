package com.mivaro.mobile.epa.utils.safekeyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mivaro.mobile.epa.R;

public class NewSafeEditText extends EditText {
    private int keyboardType = 0;
    private SafeKeyboard keyboard;
    private NewSafeKeyboard.ConfirmListener inputListener;
    private NewSafeKeyboard.DeleteListener stateListener;

    public NewSafeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewSafeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NewSafeEditText);
            int num = typedArray.getIndexCount();
            for (int i = 0; i < num; i++) {
                int value = typedArray.getIndex(i);
                switch (value) {
                    case 0:
                        setKeyboardType(typedArray.getInt(value, 5));
                }
            }
        }
        keyboard = SafeKeyboard.getInstance();
    }

    public void setKeyboardType(int keyboardType) {
        this.keyboardType = keyboardType;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        hideSystemKeyboard();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            keyboard.resetKeyboard();
            keyboard.setContext(getContext());
            keyboard.setKeyboardType(keyboardType);
            keyboard.setEditText(this);
            if (inputListener != null) {
                keyboard.setConfirmListener(inputListener);
            }
            if (stateListener != null) {
                keyboard.setStateListener(stateListener);
            }
            keyboard.showKeyboard(this, event);
        }
        return true;
    }


    public void hideSystemKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
