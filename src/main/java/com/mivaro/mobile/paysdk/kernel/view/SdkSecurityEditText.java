package com.mivaro.mobile.paysdk.kernel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PaySafeEditText;

/**
 * Routes backspace from the soft keyboard to a KeyDeleteCallback instead of editing the text.
 */
public class SdkSecurityEditText extends PaySafeEditText {

    private KeyDeleteCallback keyCallback;


    public SdkSecurityEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SdkSecurityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SdkSecurityEditText(Context context) {
        super(context);
    }

    public void setKeyCallback(KeyDeleteCallback call) {
        this.keyCallback = call;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Every input connection is wrapped so that keyboard deletes pass through
        // DeleteInputConnection.
        return new DeleteInputConnection(connection, true);
    }

    private class DeleteInputConnection extends InputConnectionWrapper {

        public DeleteInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Many keyboards delete one character with deleteSurroundingText(1, 0) instead of a
            // key event. This turns it into a DEL down/up pair so sendKeyEvent handles it the same
            // way.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }

            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // When a callback is set, DEL down is consumed and removes the last digit from the
            // owner's buffer. The callback must be a SecurityTextListener, or the cast throws
            // ClassCastException.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                    && keyCallback != null) {
                ((SecurityTextListener) keyCallback).text.deleteLastDigit();
                return true;
            }
            return super.sendKeyEvent(event);
        }
    }

    public static interface KeyDeleteCallback {
    }
}
