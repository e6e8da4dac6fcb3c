package com.mivaro.mobile.epa.account.myaccount.bankcardmanage.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

/**
 * Variant with the first two rows labelled and their icons hidden. The third and fourth rows keep
 * the layout's own settings.
 */
public class ServeTreatyPopWin extends SelectPopupWindow {

    public ServeTreatyPopWin(Activity context, View.OnClickListener itemsOnClick) {
        super(context, itemsOnClick);
    }

    @Override
    public void showStyle() {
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
