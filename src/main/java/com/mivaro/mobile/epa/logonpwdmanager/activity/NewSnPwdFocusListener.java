package com.mivaro.mobile.epa.logonpwdmanager.activity;

import android.graphics.Color;
import android.view.View;

import com.mivaro.mobile.epa.logonpwdmanager.R;
import text.CommonUtils2;

/**
 * Handles focus on the secure new field. Losing focus validates only this field, not the pair.
 */
final class NewSnPwdFocusListener implements View.OnFocusChangeListener {

    final RLPNewPwdActivity activity;

    NewSnPwdFocusListener(RLPNewPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // The keyboard is closed and the delete button hidden before the tip is updated.
            activity.newSnPwdEdit.dismissKeyboardOnMainThread();//关闭防钓鱼键盘；
            activity.newSnPwdEdit.setDeleteButtonVisible(false);
            if (CommonUtils2.getTextLength(activity.newSnPwdEdit) > 0) {
                if (activity.isPwdInvalid(activity.newSnPwdEdit)) {//校验失败
                    activity.tipText.setTextColor(Color.parseColor("#F24949"));
                    activity.tipText.setText(R.string.rlp_new_tip2);
                } else {
                    activity.tipText.setTextColor(Color.parseColor("#999999"));
                    activity.tipText.setText(R.string.rlp_pwd_tip);
                }
            } else {
                activity.tipText.setTextColor(Color.parseColor("#999999"));
                activity.tipText.setText(R.string.rlp_pwd_tip);
            }
        } else {
            activity.newSnPwdEdit.showKeyboard();//弹出防钓鱼键盘
            // The delete button appears on focus only when there is text to delete.
            if (CommonUtils2.getTextLength(activity.newSnPwdEdit) > 0) {
                activity.newSnPwdEdit.setDeleteButtonVisible(true);
            } else {
                activity.newSnPwdEdit.setDeleteButtonVisible(false);
            }
        }
    }
}
