package com.mivaro.mobile.epa.bankcard.view.f;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.mivaro.mobile.epa.bankcard.R;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.ResUtil;

/**
 * Agreement popup with only the first row and cancel showing; the second row is hidden.
 */
public class AgreementPopup extends BasePopup {

    public AgreementPopup(Activity context, View.OnClickListener itemsOnClick) {
        super(context, itemsOnClick);
    }


    /**
     * Runs inside the BasePopup constructor, so only the views found there are ready.
     */
    @Override
    public void configureButtons() {
        // Hiding the second row leaves its text unused; PopupController gives that row no action
        // either.
        secondButton.setVisibility(View.GONE);
        firstButton.setBackgroundResource(R.drawable.bc_btn_selectpopwin_cancel);
        contentContainer.setGravity(Gravity.BOTTOM);
        firstText.setText("云点钱包快捷协议");
        firstIcon.setVisibility(View.GONE);
        secondText.setText("银行服务协议");
        secondIcon.setVisibility(View.GONE);
        cancelButton.setText("取消");
        firstText.setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.bc_228fff));
        secondText.setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.bc_228fff));
        cancelButton.setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.bc_228fff));

    }
}
