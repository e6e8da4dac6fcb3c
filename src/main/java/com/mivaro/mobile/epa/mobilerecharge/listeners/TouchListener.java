package com.mivaro.mobile.epa.mobilerecharge.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

class TouchListener implements View.OnTouchListener {

    final SpellChargeFragment2 owner;

    TouchListener(SpellChargeFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 有输入时显示删除按钮
            if (owner.mobileInput != null && owner.mobileInput.getText() != null
                    && owner.mobileInput.getText().length() > 0) {
                owner.deleteIcon.setVisibility(View.VISIBLE);
            }

            if (owner.historyPopup != null && owner.historyPopup.isShowing()) {
                // 弹窗已显示时直接返回
                return false;
            }

            // 输入长度不为13时展示记录列表
            if (SpellChargeFragment2.contactList != null && SpellChargeFragment2.contactList.size() > 0 &&
                    owner.mobileInput.getText().length() != 13) {
                owner.showHistoryPopup();
            }
        }
        return false;
    }
}
