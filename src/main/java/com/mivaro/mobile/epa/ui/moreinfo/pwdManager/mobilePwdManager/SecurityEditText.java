package com.mivaro.mobile.epa.ui.moreinfo.pwdManager.mobilePwdManager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/**
 * Hidden input field of the password and code boxes: the text it takes is moved out by its owner,
 * so a delete key finds nothing to delete here and is handed to the listener instead.
 */
public class SecurityEditText extends EditText {

    private SecurityEditTextListener listener;

    public SecurityEditText(Context context) {
        super(context);
    }

    public SecurityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecurityEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSecurityEditTextListener(SecurityEditTextListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && listener != null) {
            listener.onDelete();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return new DeleteInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    private class DeleteInputConnection extends InputConnectionWrapper {

        DeleteInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Soft keyboards send one backspace as deleteSurroundingText(1, 0) rather than a key.
            if (beforeLength == 1 && afterLength == 0 && listener != null) {
                listener.onDelete();
                return true;
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && listener != null) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    listener.onDelete();
                }
                return true;
            }
            return super.sendKeyEvent(event);
        }
    }

    public interface SecurityEditTextListener {
        void onDelete();
    }
}
