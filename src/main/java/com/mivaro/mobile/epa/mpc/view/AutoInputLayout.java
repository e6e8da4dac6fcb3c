package com.mivaro.mobile.epa.mpc.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 由若干单字符数字输入框组成的输入控件。
 * 输入后焦点自动跳到第一个空框；按删除键时从最后一个有内容的框开始清除。
 */
public class AutoInputLayout extends LinearLayout implements TextWatcher,
        View.OnKeyListener, View.OnFocusChangeListener {
    private long lastDeleteTime = 0;
    int defaultBoxCount = 4;//默认框的个数
    int boxCount = defaultBoxCount;//框的个数
    int boxSizeDp = 48;//框的边长(dp)
    EditText[] inputBoxes;

    public AutoInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBoxes();
    }

    public AutoInputLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBoxes();
    }

    @SuppressLint("ResourceAsColor")
    private void initBoxes() {
        this.setGravity(Gravity.CENTER);
        //设置分割线
        this.setShowDividers(SHOW_DIVIDER_MIDDLE);

        inputBoxes = new EditText[boxCount];

        Resources resources = getContext().getResources();
        // Rounds dp to the nearest pixel: 48 dp at density 2.0 gives 96.5, stored as 96; at 1.5 it
        // gives 72. One params object is shared by all boxes.
        int boxSizePx = (int) (boxSizeDp * resources.getDisplayMetrics().density + 0.5f);
        LayoutParams params = new LayoutParams(boxSizePx, boxSizePx);

        for (int i = 0; i < boxCount; i++) {
            EditText et = new EditText(getContext());
            et.setId(i);
            et.setCursorVisible(false);
            et.setInputType(InputType.TYPE_CLASS_NUMBER);
            et.setMaxLines(1);
            // Each box holds at most one character.
            et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            et.setGravity(Gravity.CENTER);
            et.setLayoutParams(params);
            et.addTextChangedListener(this);
            et.setOnFocusChangeListener(this);
            et.setOnKeyListener(this);
            inputBoxes[i] = et;
            this.addView(et);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing a box also lands here; returning keeps focus where the delete put it.
        if (s.length() == 0) {
            return;
        }

        final int count = this.getChildCount();//获取所有子View
        // Focus goes to the first empty box from the left, which need not be the box after the one
        // just typed in.
        for (int i = 0; i < count; i++) {
            EditText et = (EditText) this.getChildAt(i);
            if (et.getText().length() < 1) {
                et.requestFocus();//这里就实现自动跳到下一个框了
                return;
            }
            et.setCursorVisible(false);
        }

        //所有框已填满情况下
        if (((EditText) this.getChildAt(boxCount - 1)).getText().length() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < boxCount; i++) {
                EditText et = (EditText) this.getChildAt(i);
                sb.append(et.getText());
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {

            long currentTimeMills = System.currentTimeMillis();
            // Clears only the last non-empty box, whichever box has focus.
            for (int i = boxCount-1; i >=0; i--) {
                final EditText et = (EditText) this.getChildAt(i);
                // A key listener fires on both press and release; only the press is handled, and
                // the 100 ms gap spaces out successive clears.
                if (et.getText().length() >= 1 && currentTimeMills - lastDeleteTime > 100) {
                    et.setText("");
                    et.requestFocus();//让当前框获得焦点
                    lastDeleteTime = currentTimeMills;
                    break;
                }
            }
        }

        // Returning false leaves the event to the box's own handling as well.
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    public void setEnabled(boolean clickable){
        // Only the child boxes change; the layout's own enabled state is left as is.
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            this.getChildAt(i).setEnabled(clickable);
        }
    }

}
