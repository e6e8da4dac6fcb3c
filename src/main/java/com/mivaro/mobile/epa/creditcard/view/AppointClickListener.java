package com.mivaro.mobile.epa.creditcard.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.creditcard.model.CardInfoModel;

/** Custom appointment click */
class AppointClickListener implements View.OnClickListener {
    final CreditCardRepaymentFragment fragment;

    AppointClickListener(CreditCardRepaymentFragment p1) {
        fragment = p1;
    }

    public void onClick(View button) {
        Bundle bundle = fragment.buildRepayBundle();
        if (bundle == null) {
            return;
        } else {
            Intent intent = new Intent(fragment.getActivity(), RepayAppointActivity.class);
            intent.putExtras(bundle);

            CardInfoModel card = fragment.cardAdapter.getSelectedCard();
            intent.putExtra("",
                    card);

            if (fragment.quotaModel != null) {
                intent.putExtra("",
                        fragment.quotaModel.getAppointTipNoInput());
                intent.putExtra("",
                        fragment.quotaModel.getAppointIsShowTip());
            }

            fragment.startActivity(intent);
            EpaCommonUtils.trackClickSimple("", "", "");
            return;
        }
    }
}
