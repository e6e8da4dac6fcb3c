package com.mivaro.mobile.epa.account.myaccount.snbankcard;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Six-cell SMS code display. mDigitsRecords keeps the entered digits in order, and entry i is
 * shown in cell i, so its size stays between 0 and 6.
 */
public class SNBCSMSDigitView extends LinearLayout {

    private static final int DIGITS_NUM = 6;

    private List<String> mDigitsRecords;
    private DigitInputDone mInputFinishCallback;
    /**
     * Cells are indexed left to right in the order set in initView; input, delete and the cursor
     * all rely on it.
     */
    private TextView[] tvSMSDigitArray = new TextView[DIGITS_NUM];

     public interface DigitInputDone {
        void onInputFinish(String input);
    }

    public SNBCSMSDigitView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mDigitsRecords = new ArrayList<String>();
        initView(context);
    }

    public SNBCSMSDigitView(Context context) {
        super(context);

        mDigitsRecords = new ArrayList<String>();
        initView(context);
    }

    private void initView(Context context) {
        View v = LinearLayout.inflate(context, R.layout.sms_verify_digits_line, this);

        TextView tvDigitOne = (TextView) v.findViewById(R.id.snbc_sms_digit_one);
        TextView tvDigitTwo = (TextView) v.findViewById(R.id.snbc_sms_digit_two);
        TextView tvDigitThree = (TextView) v.findViewById(R.id.snbc_sms_digit_three);
        TextView tvDigitFour = (TextView) v.findViewById(R.id.snbc_sms_digit_four);
        TextView tvDigitFive = (TextView) v.findViewById(R.id.snbc_sms_digit_five);
        TextView tvDigitSix = (TextView) v.findViewById(R.id.snbc_sms_digit_six);

        tvSMSDigitArray[0] = tvDigitOne;
        tvSMSDigitArray[1] = tvDigitTwo;
        tvSMSDigitArray[2] = tvDigitThree;
        tvSMSDigitArray[3] = tvDigitFour;
        tvSMSDigitArray[4] = tvDigitFive;
        tvSMSDigitArray[5] = tvDigitSix;
    }


    /**
     * Joins the entries in order, e.g. "4", "0", "7" gives "407".
     */
    private String getInput() {
        String strInput = "";
        if (mDigitsRecords == null) {
            return strInput;
        }

        int N = mDigitsRecords.size();
        for (int i = 0; i < N; ++i) {
            strInput = strInput + mDigitsRecords.get(i);
        }
        return strInput;
    }


    /**
     * Does nothing when no digit has been entered; otherwise it blanks all six cells.
     */
    public void clear() {
        if (null == mDigitsRecords || mDigitsRecords.size() <= 0 || null == tvSMSDigitArray) {
            return;
        }

        int N = tvSMSDigitArray.length;
        for (int i = 0; i < N; ++i) {
            tvSMSDigitArray[i].setText("");
        }
        mDigitsRecords.clear();
    }

    public void delete() {

        if (null == mDigitsRecords || mDigitsRecords.size() <= 0) {
            return;
        }

        // Removes the most recently entered digit, like a backspace.
        int index = mDigitsRecords.size() - 1;

        if (null == tvSMSDigitArray || tvSMSDigitArray.length <= index) {
            return;
        }

        tvSMSDigitArray[index].setText("");
        mDigitsRecords.remove(index);
    }

    /**
     * Draws a cursor in the next empty cell: a bar 4 px wide and half the cell's height, centred
     * in the cell. For a cell spanning left 100 to right 140 and top 0 to bottom 80, this gives
     * left 118, right 122, top 20, bottom 60. Returns null once all six cells are filled.
     */
    public Rect getCursorRect() {

        int index = mDigitsRecords.size();

        if (index < DIGITS_NUM) {
            Rect cursorRect = new Rect();
            TextView tvCursor = tvSMSDigitArray[index];

            final int HALF_WIDTH = 2;
            final int QUARTER_HEIGHT = 4;
            cursorRect.left = (tvCursor.getLeft() + tvCursor.getRight()) / 2 - HALF_WIDTH;
            cursorRect.top = (tvCursor.getTop() + tvCursor.getBottom()) / 2 - tvCursor.getHeight() / QUARTER_HEIGHT;
            cursorRect.right = (tvCursor.getLeft() + tvCursor.getRight()) / 2 + HALF_WIDTH;
            cursorRect.bottom = (tvCursor.getTop() + tvCursor.getBottom()) / 2 + tvCursor.getHeight() / QUARTER_HEIGHT;

            return cursorRect;
        }
        else {
            return null;
        }
    }

    /**
     * 输入一位验证码。
     */
    public void input(String number) {

        if (mDigitsRecords == null) {
            return;
        }
        // Digits beyond the sixth are ignored. The finish callback fires each time the count
        // reaches six, including again after a delete and re-entry.
        if (mDigitsRecords.size() < DIGITS_NUM) {
            mDigitsRecords.add(number);
            int index = mDigitsRecords.size() - 1;
            tvSMSDigitArray[index].setText(number);
            if (mDigitsRecords.size() == DIGITS_NUM && mInputFinishCallback != null) {
                mInputFinishCallback.onInputFinish(getInput());
            }
        }
    }

    /**
     * May be null, in which case completion is not reported.
     */
    public void setInputFinishOb(DigitInputDone digitInputCallback) {
        mInputFinishCallback = digitInputCallback;
    }
}
