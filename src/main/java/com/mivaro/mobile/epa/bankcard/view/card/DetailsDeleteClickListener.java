package com.mivaro.mobile.epa.bankcard.view.card;

import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.bankcard.R;
import com.mivaro.mobile.epa.bankcard.view.activity.BCBankCardDetailsActivity;

class DetailsDeleteClickListener implements View.OnClickListener {
    final DeleteReasonFragment owner;

    DetailsDeleteClickListener(DeleteReasonFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((BCBankCardDetailsActivity) owner.getActivity()).showDeleteDialog();
        EpaCommonUtils.trackClick(owner.getString(R.string.bc_sa_del_detial_pageId),
            owner.getString(R.string.bc_sa_del_detial_modid),
            owner.getString(R.string.bc_sa_del_detial_eleid1));

    }
}
