package com.mivaro.mobile.mp.snview.textarea;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.views.textinput.ReactEditText;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Multi-line editor. Selection and cursor props are stored as pending values and applied only
 * after a props update while focus is requested. A flag tracks whether scrolling has hit an edge,
 * so touches can be handed back to the parent.
 */
public class TextArea extends ReactEditText {

    private int mOffsetHeight;
    private ConfirmPopupWindow.ConfirmBarClickListener confirmBarClickListener;
    private boolean mBottomFlag = false;
    private Boolean mFocus;
    private boolean mShowConfirmBar = true;
    private Callback mKeyboardHideCallback;
    private Integer mCursor;
    private Integer mSelectionStart;
    private Integer mSelectionEnd;
    private boolean mAdjustPosition = true;
    private boolean mAutoHeight;

    public TextArea(Context context) {
        super(context);
        setMinLines(2);
        setGravity(Gravity.TOP);
        setIncludeFontPadding(false);
        setPadding(0, 0, 0, 0);
        setBackground(null);
        setHintTextColor(Color.parseColor("#bbbbbb"));
    }

    /**
     * Does nothing unless mFocus is true. A pending range wins over a pending cursor, and only the
     * value that was applied is cleared, so the next props update does not apply it again.
     */
    public void checkAndSetSelection() {
        if (mFocus != null && mFocus) {
            setFocusable(true);
            requestFocus();
            InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                // This asks for the keyboard to be shown, leaving it open if it already is.
                inputManager.showSoftInput(this,
                        InputMethodManager.SHOW_IMPLICIT);
            }

            String text = getText().toString();
            // With empty text neither value is applied, and both stay pending.
            if (!TextUtils.isEmpty(text)) {
                // The range needs start < end and end <= length. For text of length 5, 1..5 is
                // applied but 1..6 is not.
                if (mSelectionStart != null && mSelectionEnd != null
                        && mSelectionStart >= 0 && mSelectionEnd >= 0
                        && mSelectionStart < mSelectionEnd
                        && mSelectionEnd <= text.length()) {
                    setSelection(mSelectionStart, mSelectionEnd);
                    mSelectionStart = null;
                    mSelectionEnd = null;
                } else if (mCursor != null && mCursor >= 0 && mCursor <= text.length()) {
                    setSelection(mCursor);
                    mCursor = null;
                }
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every new gesture starts with the edge flag cleared.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mBottomFlag = false;
        }
        //滑到底部点击屏幕控制事件向上传递，不拦截
        if (mBottomFlag) {
            // After an edge is reached, the rest of the gesture reaches the editor as CANCEL, so
            // the editor stops handling it and the parent can take over.
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }

    public ConfirmPopupWindow.ConfirmBarClickListener getConfirmBarClickListener() {
        return confirmBarClickListener;
    }


    public Callback getKeyboardHideCallback() {
        return mKeyboardHideCallback;
    }

    public boolean isAdjustPosition() {
        return mAdjustPosition;
    }


    public void onAfterUpdateTransaction() {
        checkAndSetSelection();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Largest vertical scroll offset: content height plus paddings minus view height. For
        // example, layout 300, paddings 0 and view 100 give 200. It is negative when the content
        // fits.
        mOffsetHeight = getLayout().getHeight() + getTotalPaddingTop() + getTotalPaddingBottom() - getHeight();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // t == 0 is the top edge and t == mOffsetHeight is the bottom edge.
        if (t == mOffsetHeight || t == 0) {
            //滑到底部和顶部时，点击屏幕控制事件向上传递，不拦截
            getParent().requestDisallowInterceptTouchEvent(false);
            mBottomFlag = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean b = super.onTouchEvent(event);
        if (!mBottomFlag) {
            //滑动时不让父控件拦截事件
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return b;
    }

    public void setAdjustPosition(boolean adjustPosition) {
        this.mAdjustPosition = adjustPosition;
    }


    public void setAutoHeight(boolean autoHeight) {
        this.mAutoHeight = autoHeight;
    }


    public void setConfirmBarClickListener(ConfirmPopupWindow.ConfirmBarClickListener confirmBarClickListener) {
        this.confirmBarClickListener = confirmBarClickListener;
    }


    public void setCursor(@Nullable Integer cursor) {
        mCursor = cursor;
    }

    public void setFocus(boolean b) {
        mFocus = b;
    }


    public void setKeyboardHideCallback(Callback keyboardHideCallback) {
        this.mKeyboardHideCallback = keyboardHideCallback;
    }

    /**
     * -1 removes every LengthFilter and keeps the other filters in order. Any other value replaces
     * existing LengthFilters in place or appends one at the end.
     */
    public void setMaxLength(int maxLength) {
        InputFilter[] inputFilters = getFilters();

        // Stays empty when only LengthFilters existed, which leaves the view with no filters.
        InputFilter[] result = new InputFilter[0];
        if (maxLength == -1) {
            if (inputFilters.length > 0) {
                List<InputFilter> inputFilterList = new LinkedList<InputFilter>();
                for (int i = 0; i < inputFilters.length; i++) {
                    if (!(inputFilters[i] instanceof InputFilter.LengthFilter)) {
                        inputFilterList.add(inputFilters[i]);
                    }
                }
                if (!inputFilterList.isEmpty()) {
                    result = inputFilterList.toArray(new InputFilter[inputFilterList.size()]);
                }
            }
        } else {
            if (inputFilters.length > 0) {
                boolean hasFilter = false;
                for (int i = 0; i < inputFilters.length; i++) {
                    if (inputFilters[i] instanceof InputFilter.LengthFilter) {
                        inputFilters[i] = new InputFilter.LengthFilter(maxLength);
                        hasFilter = true;
                    }
                }
                if (hasFilter) {
                    result = inputFilters;
                } else {
                    result = new InputFilter[inputFilters.length + 1];
                    System.arraycopy(inputFilters, 0, result, 0, inputFilters.length);
                    result[inputFilters.length] = new InputFilter.LengthFilter(maxLength);
                }
            } else {
                result = new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
            }
        }
        setFilters(result);
    }

    public void setSelectionEnd(@Nullable Integer selectionEnd) {
        mSelectionEnd = selectionEnd;
    }


    public void setSelectionStart(@Nullable Integer selectionStart) {
        mSelectionStart = selectionStart;
    }

    public void setShowConfirmBar(boolean showConfirmBar) {
        this.mShowConfirmBar = showConfirmBar;
    }

    /**
     * 目前已经不支持ShowConfirmBar,此属性先放行，但不会再出现ShowConfirmBar
     */
    public boolean isShowConfirmBar() {
        // Always false, so the manager never shows the confirm bar whatever showConfirmBar was set
        // to.
        return false;
    }
}
