package com.mivaro.mobile.epa.account.myaccount.bankcardmanage.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.utils.ResourceUtils;

/**
 * Bottom popup menu offering two bank-card actions, each shown with its image, plus a cancel
 * button; clicks go to the listener passed to the constructor.
 */
public class AddCardPopWin extends SelectPopupWindow {


    public AddCardPopWin(Activity context, View.OnClickListener listener) {
        super(context, listener);
    }

    @Override
    public void showStyle() {
        // The menu's buttons sit at the bottom of the popup; the other pop-up menus in this package
        // do the same.
        this.mPopLinearLayout.setGravity(Gravity.BOTTOM);
        this.mButtonFirstTxt.setText(ResourceUtils.getString(R.string.shortcut_bankcard_alter));
        this.mButtonFirstImg.setVisibility(View.VISIBLE);
        this.mButtonSecondTxt.setText(ResourceUtils.getString(R.string.redeem_bankcard));
        this.mButtonSecondImg.setVisibility(View.VISIBLE);
        this.mButtonCancel.setText(ResourceUtils.getString(R.string.cancel));
        this.mButtonFirstTxt.setTextColor(ResourceUtils.getColor(R.color.selectpopwin_text_blue));
        this.mButtonSecondTxt.setTextColor(ResourceUtils.getColor(R.color.selectpopwin_text_blue));
        this.mButtonCancel.setTextColor(ResourceUtils.getColor(R.color.selectpopwin_text_blue));
    }
}
