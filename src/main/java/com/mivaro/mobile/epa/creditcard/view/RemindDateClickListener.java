package com.mivaro.mobile.epa.creditcard.view;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.kits.utils.ResUtil;

class RemindDateClickListener implements View.OnClickListener {
    final CardDetailFragment fragment;

    RemindDateClickListener(CardDetailFragment carddetailfragment) {
        fragment = carddetailfragment;
    }

    @Override
    public void onClick(View v) {
        fragment.remindAction = "";
        if (!TextUtils.isEmpty(RemindDayOptions.matchDay(fragment.getActivity(), fragment.remindDateText.getText().toString()))) {

            fragment.updateRemindDay(RemindDayOptions.matchDay(fragment.getActivity(), fragment.remindDateText.getText().toString()));
        } else {
            fragment.remindDateText.setText(String.format(ResUtil.getString(fragment.getActivity(),
                    R.string.card_remind_date), RemindDayOptions.getSafeDayOfMonth()));
            fragment.updateRemindDay(RemindDayOptions.matchDay(fragment.getActivity(), fragment.remindDateText.getText().toString()));
        }

        EpaCommonUtils.trackClickSimple("", "", "");
    }
}
