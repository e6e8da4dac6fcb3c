package com.mivaro.mobile.epa.kits.safekeyboard;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

/**
 * Edit field that keeps the system input method closed and drives a bound NewSafeKeyboard instead.
 * It registers itself as its own focus, touch and key listener.
 */
public class SafeEditText extends EditText implements View.OnFocusChangeListener
		,View.OnTouchListener, View.OnKeyListener {
	
	private NewSafeKeyboard mSafeKeyboard;
	private UpDownListener mUpDownListener;
	
	private static final int HIDE_KEYBOARD = 1;
	private static final int HIDE_OUT_KEYBOARD = 2;
	
	private OnFocusChangeListener mOnFocusChangeListener;
	
	/**
	 * Runs on the looper of the thread that builds the view. HIDE_KEYBOARD hides the safe keyboard
	 * only while it is shown. HIDE_OUT_KEYBOARD hides the system input method even with no safe
	 * keyboard bound.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			//为安全键盘时才隐藏安全键盘
			if(mSafeKeyboard != null){
				if(HIDE_KEYBOARD == msg.what){
					if(mSafeKeyboard.show){
						mSafeKeyboard.hideKeyboard();
						if(mUpDownListener != null){
							mUpDownListener.down();
						}
					}
				} else if(HIDE_OUT_KEYBOARD == msg.what){
					KeyBoardCancle();
				}
			} else if(HIDE_OUT_KEYBOARD == msg.what){
				KeyBoardCancle();
			}
		};
	};

	public SafeEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public SafeEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Skips init(), so this view has no focus, touch or key handling until setListener() is
	 * called.
	 */
	public SafeEditText(Context context) {
		super(context);
	}
	
	private void init() {
		// Goes through super because the overridden setOnFocusChangeListener only stores an outer
		// listener.
		super.setOnFocusChangeListener(this);
		super.setOnTouchListener(this);
		super.setOnKeyListener(this);
	}
	
	/**
	 * 隐藏软键盘
	 */
	public void KeyBoardCancle() {
		InputMethodManager imm = (InputMethodManager) EpaKitsApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindowToken(), 2);
	}

	@Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
    	if(mSafeKeyboard != null){
	    	// Consumes the key only while the safe keyboard is visible; otherwise returns false so
	    	// normal handling continues.
	    	if ((keyCode == KeyEvent.KEYCODE_BACK) && (mSafeKeyboard.show)) {
	    		mSafeKeyboard.hideKeyboard();
	    		if(mUpDownListener != null){
	    			mUpDownListener.down();
	    		}
				return true;
			}
    	} 
		return false;
    }
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Returning false lets the view dispatch the event again, so onTouchEvent runs twice per
		// touch.
		onTouchEvent(event);
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		LogUtils.d("SafeEditText", "editTextPhoneNo onTouchEvent");
		if (App_Config.IS_AUTO_TEST) {
			return super.onTouchEvent(event);
		} else {
			//控制软键盘不弹出
			setEnabled(false);
			setFocusable(false);
			setFocusableInTouchMode(false);
			boolean result = super.onTouchEvent(event);
			setEnabled(true);
			setFocusable(true);
			setFocusableInTouchMode(true);
			if (event.getAction() == MotionEvent.ACTION_UP){
				if(mSafeKeyboard != null && !mSafeKeyboard.isShown() 
						&& !mSafeKeyboard.show){
					mSafeKeyboard.showKeyboard();
					LogUtils.d("SafeEditText", "editTextPhoneNo mSafeKeyboard.showKeyboard()");
					if(mUpDownListener != null){
						mUpDownListener.up();
					}
				}
			}

			// The cursor always goes to the end, so a tap cannot place it mid-text.
			setSelection(getText().length());
			requestFocus();
			//强制隐藏Android系统内置的软键盘
			KeyBoardCancle();
			return result;
		}
	}

	public void ongetOnfouces(boolean hasFoucs){
		if(hasFoucs){
			if(mSafeKeyboard != null && !mSafeKeyboard.isShown() 
					&& !mSafeKeyboard.show){
				mSafeKeyboard.showKeyboard();
				if(mUpDownListener != null){
					mUpDownListener.up();
				}
			} 
		}
		setSelection(getText().length());
		KeyBoardCancle();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		LogUtils.d("SafeEditText", "onFocusChange +hasFocus" + v.getId()
				+ hasFocus);
		if (mSafeKeyboard != null) {
			if (hasFocus) {
				handler.removeMessages(HIDE_KEYBOARD);
				mSafeKeyboard.changeFouceFlag = false;
			} else {
				// Posted rather than run inline, so regaining focus before it runs removes the
				// message and cancels the hide.
				handler.sendEmptyMessage(HIDE_KEYBOARD);
				mSafeKeyboard.changeFouceFlag = true;
			}
		}

		if (mOnFocusChangeListener != null) {
			mOnFocusChangeListener.onFocusChange(v, hasFocus);
		}
	}

	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
		// Only stores the listener. onFocusChange calls it after its own handling, so outside code
		// cannot replace that handling.
		this.mOnFocusChangeListener = onFocusChangeListener;
	}
	
	/**
	 * 移除事件监听器
	 */
	public void removeListener() {
		super.setOnFocusChangeListener(null);
		super.setOnTouchListener(null);
		super.setOnKeyListener(null);
	}
	
	/**
	 * 添加事件监听器
	 */
	public void setListener() {
		init();
	}
	
	/**
	 * Binds both ways; a null keyboard throws here.
	 */
	public void setBindNewSafeKeyboard(NewSafeKeyboard mSafeKeyboard) {
		this.mSafeKeyboard = mSafeKeyboard;
		this.mSafeKeyboard.setBindedEditText(this);
	}
	
	public void removeNewSafeKeyboard() {
		if(this.mSafeKeyboard != null){
			this.mSafeKeyboard.removeBindedEditText();
		}
		this.mSafeKeyboard = null;
	}
	
	public void setUpDownListener(UpDownListener mUpDownListener){
		this.mUpDownListener = mUpDownListener;
	}
	
	public interface UpDownListener{
		public void up();
		public void down();
	}
}
