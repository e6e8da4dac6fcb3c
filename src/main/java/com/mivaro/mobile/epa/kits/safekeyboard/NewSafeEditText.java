package com.mivaro.mobile.epa.kits.safekeyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mivaro.mobile.epa.kits.R;

/**
 * Description 安全键盘原有逻辑 可设置键盘类型。
 *
 */
@Deprecated
public class NewSafeEditText extends EditText {

    private NewSafeKeyboardPopWindow.OnPopWindowsDismissListener mOnPopWindowsDismissListener;
    private NewSafeKeyboard.OnConfirmClickedListener mOnConfirmClickedListener;
    private NewSafeKeyboard.OnDeleteClickedListener mOnDeleteClickedListener;

    /**
     * All NewSafeEditText instances share this singleton. Each touch therefore rebinds the type,
     * the field and the listeners before showing.
     */
    private NewSafeKeyboardPopWindow mNewSafeKeyboardPopWindow;
    /**
     * Stays 0 unless myKeyboardType is set in XML or through setmKeyboardType.
     */
    private int mKeyboardType = 0;

    public NewSafeEditText(Context context) {
        this(context,null);
    }

    public NewSafeEditText(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NewSafeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context ,AttributeSet attrs){
        if(attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.NewSafeEditText);
            int indexCount = typedArray.getIndexCount();
            for(int index = 0;index<indexCount;index++){
                int attri = typedArray.getIndex(index);
                if(attri == R.styleable.NewSafeEditText_myKeyboardType){
                    setmKeyboardType(typedArray.getInt(attri, 5));
                }
            }
        }
        mNewSafeKeyboardPopWindow = NewSafeKeyboardPopWindow.getNewSafeKeyboardPopWindow();
    }

    /**
     * Runs after the shared window's clearListener. A dismiss listener left by another field is
     * therefore not kept when this field has none.
     */
    private void initListener(){
        if(mOnPopWindowsDismissListener != null){
            mNewSafeKeyboardPopWindow.setOnPopWindowsDismissListener(mOnPopWindowsDismissListener);
        }
        if(mOnConfirmClickedListener != null){
            mNewSafeKeyboardPopWindow.setOnConfirmClickedListener(mOnConfirmClickedListener);
        }
        if(mOnDeleteClickedListener != null){
            mNewSafeKeyboardPopWindow.setOnDeleteClickedListener(mOnDeleteClickedListener);
        }
    }

    //隐藏系统键盘
    public void KeyBoardCancle() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The system IME is hidden on every touch event, not only on release.
        KeyBoardCancle();
        // The order matters. The shared window is cleared and then given this context, type, field
        // and listeners before showPop, because getRootView and addView read mContext.
        if(event.getAction() == MotionEvent.ACTION_UP){
            mNewSafeKeyboardPopWindow.clearListener();
            mNewSafeKeyboardPopWindow.setConText(getContext());
            mNewSafeKeyboardPopWindow.initNewSafeKeyboardType(mKeyboardType);
            mNewSafeKeyboardPopWindow.setNewSafeEditText(this);
            initListener();
            mNewSafeKeyboardPopWindow.showPop(this,event);
        }
        // Every touch is consumed, so EditText's own cursor handling does not run. showPop instead
        // focuses the field and moves the cursor to the end.
        return true;
    }

    public void setmKeyboardType(int mKeyboardType) {
        this.mKeyboardType = mKeyboardType;
    }

    public void setOnPopWindowsDismissListener(NewSafeKeyboardPopWindow.OnPopWindowsDismissListener onPopWindowsDismissListener) {
        mOnPopWindowsDismissListener = onPopWindowsDismissListener;
    }

    public void setOnConfirmClickedListener(NewSafeKeyboard.OnConfirmClickedListener onConfirmClickedListener) {
        mOnConfirmClickedListener = onConfirmClickedListener;
    }
    public void setOnDeleteClickedListener(NewSafeKeyboard.OnDeleteClickedListener onDeleteClickedListener) {
        mOnDeleteClickedListener = onDeleteClickedListener;
    }

}
