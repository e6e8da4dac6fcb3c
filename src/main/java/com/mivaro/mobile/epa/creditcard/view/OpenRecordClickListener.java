package com.mivaro.mobile.epa.creditcard.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

// 打开还款记录页面
class OpenRecordClickListener implements View.OnClickListener {
    final CardDetailFragment fragment;

    OpenRecordClickListener(CardDetailFragment carddetailfragment) {
        fragment = carddetailfragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getActivity(), RepayRecordActivity.class);
        Bundle args = fragment.getArguments();
        i.putExtras(args);
        fragment.startActivityForResult(i, 0);
        EpaCommonUtils.trackClickSimple("", "", "");
    }
}
