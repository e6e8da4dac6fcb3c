package com.mivaro.mobile.epa.account.myaccount.bankcardmanage.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

/**
 * Variant showing only the first row and cancel. The first row takes the cancel button's
 * background.
 */
public class ServeNoBankTreatyPopWin extends SelectPopupWindow {

    public ServeNoBankTreatyPopWin(Activity context, View.OnClickListener itemsOnClick) {
        super(context, itemsOnClick);
    }

    @Override
    public void showStyle() {
        // The second row is GONE, so its text and colour set below stay invisible unless it is
        // shown again.
        mButtonSecond.setVisibility(View.GONE);
        mButtonFirst.setBackgroundResource(R.drawable.btn_selectpopwin_cancel);
        // Pushes the option rows to the bottom of the full-screen window.
        mPopLinearLayout.setGravity(Gravity.BOTTOM);
        mButtonFirstTxt.setText(CommonUtils2.getAppStringById(R.string.yifb_shortcut_treaty));
        mButtonFirstImg.setVisibility(View.GONE);
        mButtonSecondTxt.setText(CommonUtils2.getAppStringById(R.string.bank_serve_treaty_new));
        mButtonSecondImg.setVisibility(View.GONE);
        mButtonCancel.setText(CommonUtils2.getAppStringById(R.string.cancel));
        mButtonFirstTxt.setTextColor(CommonUtils2.getAppColorById(R.color.selectpopwin_text_blue));
        mButtonSecondTxt.setTextColor(CommonUtils2.getAppColorById(R.color.selectpopwin_text_blue));
        mButtonCancel.setTextColor(CommonUtils2.getAppColorById(R.color.selectpopwin_text_blue));
    }

}
