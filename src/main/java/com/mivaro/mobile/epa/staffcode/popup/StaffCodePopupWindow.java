package com.mivaro.mobile.epa.staffcode.popup;

import android.app.Activity;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.view.SelectPopupWindow;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

/**
 * 员工码菜单弹框
 * 支付记录
 * 放到桌面
 * 乘车路线
 * 使用帮助
 */

public class StaffCodePopupWindow extends SelectPopupWindow {


    public StaffCodePopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context, itemsOnClick);
    }

    /**
     * Slots are filled out of order. First is pay record, second is bus route, third is put to
     * desk, fourth is help. All icons are hidden and all text is blue.
     */
    @Override
    public void showStyle() {
        mButtonFirst.setVisibility(View.VISIBLE);
        mButtonFirstTxt.setText(CommonUtils2.getAppStringById(R.string.staff_code_pay_record));
        mButtonFirstImg.setVisibility(View.GONE);
        mButtonFirstTxt.setTextColor(CommonUtils2.getAppColorById(R.color.selectpopwin_text_blue));

        mButtonThird.setVisibility(View.VISIBLE);
        mButtonThirdTxt.setText(CommonUtils2.getAppStringById(R.string.staff_code_put_to_desk));
        mButtonThirdImg.setVisibility(View.GONE);
        mButtonThirdTxt.setTextColor(CommonUtils2.getAppColorById(R.color.selectpopwin_text_blue));

        mButtonSecond.setVisibility(View.VISIBLE);
        // This passes the resource id straight in. The first and third rows resolve their text
        // through CommonUtils2 instead.
        mButtonSecondTxt.setText(R.string.staff_code_bus_route);
        mButtonSecondImg.setVisibility(View.GONE);
        mButtonSecondTxt.setTextColor(CommonUtils2.getAppColorById(R.color.selectpopwin_text_blue));

        mButtonForth.setVisibility(View.VISIBLE);
        mButtonForthTxt.setText(R.string.staff_code_help);
        mButtonForthImg.setVisibility(View.GONE);
        mButtonForthTxt.setTextColor(CommonUtils2.getAppColorById(R.color.selectpopwin_text_blue));

        // Cancel gets the same blue so it matches the menu rows.
        mButtonCancel.setText(CommonUtils2.getAppStringById(R.string.cancel));
        mButtonCancel.setTextColor(CommonUtils2.getAppColorById(R.color.selectpopwin_text_blue));
    }
}
