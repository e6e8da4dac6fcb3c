package com.mivaro.mobile.epa.account.myaccount.bankcardmanage.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.utils.ResourceUtils;

/**
 *协议弹出菜单
 */
public class ProtocolPopWin extends SelectPopupWindow {

    public ProtocolPopWin(Activity context, View.OnClickListener listener) {
        super(context, listener);
    }

    @Override
    public void showStyle() {
        // Both protocol entries are plain text: their images are hidden and all three buttons
        // share the blue text color.
        this.mPopLinearLayout.setGravity(Gravity.BOTTOM);
        this.mButtonFirstTxt.setText(ResourceUtils.getString(R.string.protocol_fund));
        this.mButtonFirstImg.setVisibility(View.GONE);
        this.mButtonSecondTxt.setText(ResourceUtils.getString(R.string.protocol_brokenmoney));
        this.mButtonSecondImg.setVisibility(View.GONE);
        this.mButtonCancel.setText(ResourceUtils.getString(R.string.cancel));
        this.mButtonFirstTxt.setTextColor(ResourceUtils.getColor(R.color.selectpopwin_text_blue));
        this.mButtonSecondTxt.setTextColor(ResourceUtils.getColor(R.color.selectpopwin_text_blue));
        this.mButtonCancel.setTextColor(ResourceUtils.getColor(R.color.selectpopwin_text_blue));
    }
}
