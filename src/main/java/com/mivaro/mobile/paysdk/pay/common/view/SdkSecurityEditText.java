package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.mivaro.mobile.paysdk.pay.common.utils.safekeyboard.PaySafeEditText;

/**
 * Routes soft-keyboard backspace through sendKeyEvent so that a registered delete listener
 * receives it.
 */
public class SdkSecurityEditText extends PaySafeEditText {
	private DeleteKeyListener deleteListener;

	public SdkSecurityEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		InputConnection connection = super.onCreateInputConnection(outAttrs);
		return new SecurityInputConnection(connection, true);
	}

	public SdkSecurityEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SdkSecurityEditText(Context context) {
		super(context);
	}

	public void setDeleteListener(DeleteKeyListener deleteListener) {
		this.deleteListener = deleteListener;
	}
	/**
	 * This is an empty interface. Any implementation passed to setDeleteListener must also be a
	 * SecurityPasswordHolder, or the cast in sendKeyEvent throws.
	 */
	public interface DeleteKeyListener {

	}

	private class SecurityInputConnection extends InputConnectionWrapper {

		public SecurityInputConnection(InputConnection target, boolean mutable) {
			super(target, mutable);
		}
		@Override
		public boolean deleteSurroundingText(int beforeLength, int afterLength) {
			// Many input methods send backspace as deleteSurroundingText(1, 0). It is turned into
			// a DEL down/up pair so the listener path below sees it.
			if(beforeLength ==1 && afterLength ==0){
				return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
			}
			return super.deleteSurroundingText(beforeLength, afterLength);
		}
		@Override
		public boolean sendKeyEvent(KeyEvent event) {
			// Only the DEL down event is consumed when a listener is set. The up event and all
			// other keys reach the normal editor handling.
			if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
				if (deleteListener != null) {
					((SecurityPasswordHolder)deleteListener).editText.deleteLast();
					return true;
				}
			}
			return super.sendKeyEvent(event);
		}
	}

}
