package com.mivaro.mobile.epa.account.myaccount.bankcardmanage.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.utils.ResourceUtils;

/**
 * 提现服务协议弹出菜单
 */
public class WithDrawServeTreatyPopWin extends SelectPopupWindow {
    public WithDrawServeTreatyPopWin(Activity context, View.OnClickListener listener) {
        super(context, listener);
    }

    @Override
    public void showStyle() {
        // Same layout as the protocol menu: two text-only entries and cancel, all in blue.
        this.mPopLinearLayout.setGravity(Gravity.BOTTOM);
        this.mButtonFirstTxt.setText(ResourceUtils.getString(R.string.yifb_withdraw_treaty));
        this.mButtonFirstImg.setVisibility(View.GONE);
        this.mButtonSecondTxt.setText(ResourceUtils.getString(R.string.bank_serve_treaty));
        this.mButtonSecondImg.setVisibility(View.GONE);
        this.mButtonCancel.setText(ResourceUtils.getString(R.string.cancel));
        this.mButtonFirstTxt.setTextColor(ResourceUtils.getColor(R.color.selectpopwin_text_blue));
        this.mButtonSecondTxt.setTextColor(ResourceUtils.getColor(R.color.selectpopwin_text_blue));
        this.mButtonCancel.setTextColor(ResourceUtils.getColor(R.color.selectpopwin_text_blue));
    }
}
