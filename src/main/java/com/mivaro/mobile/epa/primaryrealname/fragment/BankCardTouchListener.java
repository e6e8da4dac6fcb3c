package com.mivaro.mobile.epa.primaryrealname.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Opens the secure keyboard on a short tap. ACTION_DOWN is not consumed and records when the press
 * began.
 */
class BankCardTouchListener implements View.OnTouchListener {

    final PrnBankCardInputFragment fragment;
    private long lastDownTime;

    BankCardTouchListener(PrnBankCardInputFragment fragment) {
        this.fragment = fragment;
        lastDownTime = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastDownTime = System.currentTimeMillis();
            return false;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // 长按（超过1秒）不弹出键盘，短按抬起时弹出安全键盘
            if (System.currentTimeMillis() - lastDownTime > 1000) {
                return false;
            }
            this.fragment.safeKeyboard.show();
        }
        return true;
    }

}
