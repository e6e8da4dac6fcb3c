package com.mivaro.mobile.epa.mobilerecharge.regular.ui.task;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;

class TouchHideKeyboardListener implements View.OnTouchListener {
    final RegularTaskAddFragment activity;

    TouchHideKeyboardListener(RegularTaskAddFragment _activity) {
        activity = _activity;
    }

    /**
     * A touch outside an EditText clears phone focus, which triggers checkPhone, and hides the
     * keyboard. Returning false lets scrolling still get the event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(v instanceof EditText)) {
            if (activity.phoneEt.isFocused()) {
                activity.phoneEt.clearFocus();
            }
            RechargeUtil.hideSoftInputFromContext(activity.getContext(), v);
        }
        return false;
    }
}
