package com.mivaro.mobile.epa.bankcard.view.f;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.mivaro.mobile.epa.bankcard.R;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.ResUtil;

/**
 * Both agreement rows and cancel stay visible, using the blue colour resource.
 */
public class QuickPayAgreementPopup extends BasePopup {

    public QuickPayAgreementPopup(Activity context, View.OnClickListener itemsOnClick) {
        super(context, itemsOnClick);
    }


    /**
     * Runs inside the BasePopup constructor, before this class's own fields are set.
     */
    @Override
    public void configureButtons() {
        contentContainer.setGravity(Gravity.BOTTOM);
        firstText.setText("云点钱包快捷协议");
        firstIcon.setVisibility(View.GONE);
        secondText.setText("银行服务协议");
        secondIcon.setVisibility(View.GONE);
        cancelButton.setText("取消");
        firstText.setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.bc_pop_text_blue));
        secondText.setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.bc_pop_text_blue));
        cancelButton.setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.bc_pop_text_blue));

    }
}
