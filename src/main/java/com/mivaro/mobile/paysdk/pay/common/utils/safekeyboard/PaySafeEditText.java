package com.mivaro.mobile.paysdk.pay.common.utils.safekeyboard;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;

import text.CommonUtils2;

/**
 * EditText that drives the PayNewSafeKeyboard on touch and keeps the system input method hidden.
 */
public class PaySafeEditText extends EditText implements View.OnFocusChangeListener,
        View.OnTouchListener, View.OnKeyListener {

    public interface SafeInputCallback {
    }

    private SafeInputCallback inputCallback;
    private PayNewSafeKeyboard keyboard;
    private OnFocusChangeListener focusChangeListener;

    /**
     * Message 1 hides the safe keyboard if it is visible; message 2 hides the system input method.
     * The handler is bound to the thread that builds the view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (keyboard != null && 1 == msg.what && keyboard.keyboardVisible) {
                keyboard.hideKeyboard();
            } else if (2 == msg.what) {
                hideKeyboard();
            }
        }
    };

    /**
     * Unlike the other constructors, this one registers no listeners, so the focus, touch and key
     * handling below stays inactive.
     */
    public PaySafeEditText(Context context) {
        super(context);
    }

    public PaySafeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // super is called because this class's setOnFocusChangeListener only stores an external
        // listener.
        super.setOnFocusChangeListener(this);
        super.setOnTouchListener(this);
        super.setOnKeyListener(this);
    }

    public PaySafeEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnFocusChangeListener(this);
        super.setOnTouchListener(this);
        super.setOnKeyListener(this);
    }

    public void hideKeyboard() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        LogUtils2.logDebug("paySafeEditText", CommonUtils2.newBuilderString("onFocusChange +hasFocus")
                .append(v.getId()).append(hasFocus).toString());
        if (keyboard != null) {
            if (hasFocus) {
                // Cancels a pending hide so losing and regaining focus quickly keeps the safe
                // keyboard open.
                handler.removeMessages(1);
                keyboard.keyboardLocked = false;
            } else {
                handler.sendEmptyMessage(1);
                keyboard.keyboardLocked = true;
            }
        }

        // The external listener is notified after the safe keyboard state is updated.
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyboard != null) {
            // Back closes the visible safe keyboard and is consumed; otherwise returning false
            // lets Back propagate.
            if (keyCode == KeyEvent.KEYCODE_BACK && keyboard.keyboardVisible) {
                keyboard.hideKeyboard();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        onTouchEvent(event);
        // Returning false lets the view's own onTouchEvent run as well.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtils2.logDebug("paySafeEditText", "editTextPhoneNo onTouchEvent");
        // Disabled while the base class handles the event so it does not open the system input
        // method; the flags are restored right after.
        setEnabled(false);
        setFocusable(false);
        setFocusableInTouchMode(false);
        boolean result = super.onTouchEvent(event);
        setEnabled(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_UP:
                if (keyboard != null && !keyboard.isShown()) {
                    if (!keyboard.keyboardVisible) {
                        keyboard.showKeyboard();
                        LogUtils2.logDebug("SafeEditText", "editTextPhoneNo mSafeKeyboard.showKeyboard()");
                    }
                }
                break;
        }
        // Taps never place the cursor, so it is always moved to the end of the text.
        setSelection(getText().length());
        requestFocus();
        // Hides any system soft input that requestFocus might raise.
        hideKeyboard();
        return result;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        focusChangeListener = l;
    }
}
