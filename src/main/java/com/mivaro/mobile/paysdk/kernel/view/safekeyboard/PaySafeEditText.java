package com.mivaro.mobile.paysdk.kernel.view.safekeyboard;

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
import text.CommonUtils2;

/**
 * Edit text that sends touches, focus changes and the back key to a bound PayNewSafeKeyboard
 * instead of the system input method. The two- and three-argument constructors register this view
 * as its own focus, touch and key listener.
 */
public class PaySafeEditText extends EditText implements
        View.OnFocusChangeListener, View.OnTouchListener, View.OnKeyListener {


    private PayNewSafeKeyboard safeKeyboard;

    private SafeEditTextCallback safeKeyboardCallback;

    private OnFocusChangeListener focusChangeListener;

    /**
     * Message 1 hides the safe keyboard if it is visible. Message 2 hides the system soft input.
     */
    private Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            if (1 == msg.what) {
                if (safeKeyboard != null && safeKeyboard.keyboardVisible) {
                    safeKeyboard.hideKeyboard();
                    if (safeKeyboardCallback != null) {
                    }
                }
            } else if (2 == msg.what) {
                hideSoftInput();
            }
        }
    };


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        LogUtils2.logDebug("paySafeEditText", CommonUtils2.newBuilderString("onFocusChange +hasFocus").append(v.getId()).append(hasFocus).toString());
        // Losing focus posts the hide as a message instead of hiding at once. Regaining focus
        // before that message runs cancels it, so focus that leaves and comes back does not close
        // the keyboard.
        if (safeKeyboard != null) {
            if (hasFocus) {
                messageHandler.removeMessages(1);
                safeKeyboard.keyboardLocked = false;
            } else {
                messageHandler.sendEmptyMessage(1);
                safeKeyboard.keyboardLocked = true;
            }
        }

        // The caller's listener still gets every focus change, because setOnFocusChangeListener
        // only stores it.
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(v, hasFocus);
        }
    }


    /**
     * Returning false means the framework also calls onTouchEvent for the same event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        onTouchEvent(event);
        return false;
    }

    public interface SafeEditTextCallback {

    }

    public PaySafeEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnFocusChangeListener(this);
        super.setOnTouchListener(this);
        super.setOnKeyListener(this);
    }

    /**
     * Overridden so an outside listener cannot replace this view as the framework listener. The
     * one given here is called from onFocusChange.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        this.focusChangeListener = listener;
    }

    public PaySafeEditText(Context contxt) {
        super(contxt);
    }

    public PaySafeEditText(Context context, AttributeSet attr) {
        super(context, attr);
        super.setOnFocusChangeListener(this);
        super.setOnTouchListener(this);
        super.setOnKeyListener(this);
    }


    /**
     * The back key is consumed only when it closes a visible safe keyboard. Otherwise normal back
     * handling runs.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (safeKeyboard == null) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (safeKeyboard.keyboardVisible) {
                safeKeyboard.hideKeyboard();
                return true;
            }
        }
        return false;
    }

    /**
     * keyboard must not be null, because bindEditText is called on it directly.
     */
    public void setSafeKeyboard(PayNewSafeKeyboard keyboard) {

        safeKeyboard = keyboard;
        safeKeyboard.bindEditText(this);

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtils2.logDebug("paySafeEditText", "editTextPhoneNo onTouchEvent");

        // Handle the touch while unfocusable so the system soft input is not opened
        setEnabled(false);
        setFocusable(false);
        setFocusableInTouchMode(false);
        boolean result = super.onTouchEvent(event);
        // The flags are restored right after the super call so requestFocus below can still take
        // focus.
        setEnabled(true);
        setFocusable(true);
        setFocusableInTouchMode(true);

        // Only the finger lift opens the keyboard, and only when neither isShown nor
        // keyboardVisible says it is already up.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (safeKeyboard != null && !safeKeyboard.isShown()
                    && !safeKeyboard.keyboardVisible) {
                safeKeyboard.showKeyboard();
                LogUtils2.logDebug("SafeEditText", "editTextPhoneNo mSafeKeyboard.showKeyboard()");
            }
        }

        // The cursor moves to the end after every touch, so input always appends.
        setSelection(getText().length());
        requestFocus();
        // requestFocus can bring up the system input method, so it is hidden again straight away.
        hideSoftInput();
        return result;
    }


    public void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
