package com.mivaro.mobile.epa.excharge.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.excharge.widget.cashierkeyboard.ExchargeKeyboardView;
import com.mivaro.mobile.epa.utils.safekeyboard.SafeEditText;

/**
 * EditText that drives the in-app ExchargeKeyboardView instead of the system soft input. It
 * registers itself as its own focus, touch and key listener.
 */
public class ExchargeEditText extends EditText implements View.OnFocusChangeListener, View.OnTouchListener,
        View.OnKeyListener {

    private boolean keyboardVisible;
    private SafeEditText.SafeKeyboard safeKeyboard;
    private OnFocusChangeListener focusChangeListener;
    private ExchargeKeyboardView keyboardView;
    /**
     * what 1 hides the custom keyboard, but only when it is currently shown. what 2 hides the
     * system soft input.
     */
    private Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (keyboardView != null && 1 == msg.what && keyboardView.isShown()) {
                keyboardView.setVisibility(View.GONE);
                keyboardVisible = false;
                if (safeKeyboard != null) {

                }
            } else if (2 == msg.what) {
                hideKeyboard();
            }
        }
    };

    public ExchargeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // These go through super because the overridden setOnFocusChangeListener below would only
        // store this view as the outside listener.
        super.setOnFocusChangeListener(this);
        super.setOnTouchListener(this);
        super.setOnKeyListener(this);
    }

    public ExchargeEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        super.setOnFocusChangeListener(this);
        super.setOnTouchListener(this);
        super.setOnKeyListener(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String focusLog = "onFocusChange +hasFocus" + v.getId() + hasFocus;
        if (keyboardView != null) {
            if (hasFocus) {
                // Regaining focus drops a hide still queued from an earlier focus loss, so a quick
                // focus bounce leaves the keyboard up.
                hideHandler.removeMessages(1);
            } else {
                hideHandler.sendEmptyMessage(1);
            }
        }

        // The caller's listener is kept by the overridden setter and gets every focus change after
        // this view's own handling.
        if (focusChangeListener != null)
            focusChangeListener.onFocusChange(v, hasFocus);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyboardView != null) {
            // Back only closes the custom keyboard while it is shown, and consumes the press so it
            // goes no further.
            if (keyCode == KeyEvent.KEYCODE_BACK && keyboardView.isShown()) {
                //if keyboard back
                keyboardView.setVisibility(View.GONE);
                return true;
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        onTouchEvent(event);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        // The stock touch handling runs while the view is disabled and unfocusable, so this touch
        // cannot take focus through the path that opens the system soft input.
        setEnabled(false);
        setFocusable(false);
        setFocusableInTouchMode(false);
        result = super.onTouchEvent(event);

        // restore focusable settings
        setEnabled(true);
        // Focusability must be back before requestFocus below, or that call returns false.
        setFocusable(true);
        setFocusableInTouchMode(true);
        // The custom keyboard appears on finger up, not on down.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (keyboardView != null && !keyboardView.isShown()) {
                keyboardView.setVisibility(View.VISIBLE);
            }
        }
        // The cursor is always forced to the end of the text, whatever the touch position.
        setSelection(getText().length());
        // Hiding runs after focusing, in case gaining focus raised the system soft input.
        requestFocus();
        hideKeyboard();
        return result;
    }

    /**
     * Stores the listener instead of replacing this view's registration. onFocusChange forwards to
     * it.
     */
    @Override
    public void setOnFocusChangeListener(android.view.View.OnFocusChangeListener l) {
        focusChangeListener = l;
    }

    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) EPApp.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
