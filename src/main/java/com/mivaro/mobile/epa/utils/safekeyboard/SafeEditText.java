package com.mivaro.mobile.epa.utils.safekeyboard;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mivaro.mobile.epa.EPApp;
import text.CommonUtils2;

public class SafeEditText extends EditText implements View.OnFocusChangeListener, View.OnTouchListener, View.OnKeyListener {

    private NewSafeKeyboard safeKeyboard;

    private KeyboardHost keyboardHost;

    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (safeKeyboard != null && 1 == msg.what && safeKeyboard.isShown) {
                safeKeyboard.hide();
            } else if (2 == msg.what){
                hideSystemKeyboard();
            }
        }

    };

    private OnFocusChangeListener focusListener;

    public SafeEditText(Context context) {
        super(context);
    }

    public SafeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnFocusChangeListener(this);
        super.setOnTouchListener(this);
        super.setOnKeyListener(this);
    }

    public SafeEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnFocusChangeListener(this);
        super.setOnTouchListener(this);
        super.setOnKeyListener(this);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (safeKeyboard != null && keyCode == KeyEvent.KEYCODE_BACK && safeKeyboard.isShown) {
            safeKeyboard.hide();
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        onTouchEvent(event);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        setEnabled(false);
        setFocusable(false);
        setFocusableInTouchMode(false);
        boolean isTouched=super.onTouchEvent(event);
        //检测到按下立即禁用，按下动作结束后才恢复可用
        setEnabled(true);
        setFocusable(true);
        setFocusableInTouchMode(true);

        if (event.getAction() == MotionEvent.ACTION_UP && safeKeyboard != null) {
            if (!safeKeyboard.isShown() && !safeKeyboard.isShown) {
                safeKeyboard.show();
            }
        }
        setSelection(getText().length());
        requestFocus();
        hideSystemKeyboard();
        return isTouched;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        CommonUtils2.newBuilderString("onFocusChange +hasFocus").append(v.getId()).append(hasFocus).toString();
        if (safeKeyboard != null) {
            if (hasFocus) {
                handler.removeMessages(1);
                safeKeyboard.hideRequested = false;
            } else {
                handler.sendEmptyMessage(1);
                safeKeyboard.hideRequested = true;
            }
        }
        if (focusListener != null) {
            focusListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        this.focusListener = l;
    }

    public void hideSystemKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) EPApp.instance.getSystemService(EPApp.instance.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public interface KeyboardHost {
    }

    public void bindKeyboard(NewSafeKeyboard keyboard) {
        this.safeKeyboard = keyboard;
        this.safeKeyboard.attachEditText(this);
    }
}
