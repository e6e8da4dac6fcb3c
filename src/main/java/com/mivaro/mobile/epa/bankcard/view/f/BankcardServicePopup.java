package com.mivaro.mobile.epa.bankcard.view.f;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.mivaro.mobile.epa.bankcard.R;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.ResUtil;

/**
 * Popup with the first row hidden, leaving the delete-card row and a cancel button anchored to the
 * bottom.
 */
public class BankcardServicePopup extends BasePopup {

    public BankcardServicePopup(Activity context,
                                View.OnClickListener itemsOnClick) {
        super(context, itemsOnClick);
    }

    /**
     * Called from the BasePopup constructor, before this class's constructor body runs, so it may
     * use only the views BasePopup has already found.
     */
    @Override
    public void configureButtons() {
        // The first row's text is still set below, but the row stays hidden.
        firstButton.setVisibility(View.GONE);
        secondButton.setBackgroundResource(R.drawable.bc_btn_selectpopwin_cancel);
        contentContainer.setGravity(Gravity.BOTTOM);
        firstText.setText(ResUtil.getString(EpaKitsApplication.getInstance(), R.string.bc_call_bankcard_service));
        firstIcon.setVisibility(View.GONE);
        secondText.setText(ResUtil.getString(EpaKitsApplication.getInstance(), R.string.bc_delete_bankcard));
        secondIcon.setVisibility(View.GONE);
        cancelButton.setText("取消");
        firstText.setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.bc_228fff));
        secondText.setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.bc_ff0000));
        cancelButton.setTextColor(ResUtil.getColor(EpaKitsApplication.getInstance(), R.color.bc_228fff));
    }

}
