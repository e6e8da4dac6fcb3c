package com.mivaro.mobile.epa.transfermanager.ui.tocard;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;

class HideKeyboardTouchListener implements View.OnTouchListener {

    final TransferToCardFillInfoFragment owner;
    final ScrollView scrollView;

    public HideKeyboardTouchListener(TransferToCardFillInfoFragment fragment, ScrollView sv) {
        owner = fragment;
        scrollView = sv;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(v instanceof EditText)) {
            InputMethodManager imm = (InputMethodManager) owner.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            scrollView.requestFocus();
        }
        return false;//返回false，让事件继续传播，不消耗事件
    }
}
