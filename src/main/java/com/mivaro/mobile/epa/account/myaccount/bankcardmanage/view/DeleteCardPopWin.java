package com.mivaro.mobile.epa.account.myaccount.bankcardmanage.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.utils.ResourceUtils;

/**
 * 解绑银行卡弹出菜单
 */
public class DeleteCardPopWin extends SelectPopupWindow {

    public DeleteCardPopWin(Activity context, View.OnClickListener listener) {
        super(context, listener);
    }

    @Override
    public void showStyle() {
        // The first button is hidden, so only the second action and cancel show; the second takes
        // the cancel background so it reads as its own block.
        this.mButtonFirst.setVisibility(View.GONE);
        this.mButtonSecond.setBackgroundResource(R.drawable.btn_selectpopwin_cancel);
        this.mPopLinearLayout.setGravity(Gravity.BOTTOM);
        this.mButtonFirstTxt.setText(ResourceUtils.getString(R.string.call_bank_phone));
        // Both images stay hidden in this menu, even though the first button's text is still set.
        this.mButtonFirstImg.setVisibility(View.GONE);
        this.mButtonSecondTxt.setText(ResourceUtils.getString(R.string.delete_bankcard));
        this.mButtonSecondImg.setVisibility(View.GONE);
        this.mButtonCancel.setText(ResourceUtils.getString(R.string.cancel));
        this.mButtonFirstTxt.setTextColor(ResourceUtils.getColor(R.color.selectpopwin_text_blue));
        // The second action is drawn in red, unlike the blue used for the other buttons in these
        // menus.
        this.mButtonSecondTxt.setTextColor(ResourceUtils.getColor(R.color.red));
        this.mButtonCancel.setTextColor(ResourceUtils.getColor(R.color.selectpopwin_text_blue));
    }
}
