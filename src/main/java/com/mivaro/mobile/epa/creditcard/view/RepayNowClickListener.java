package com.mivaro.mobile.epa.creditcard.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

// 点我还款页按钮的点击事件
class RepayNowClickListener implements View.OnClickListener {
    final RepayRecordFragment fragment;

    RepayNowClickListener(RepayRecordFragment repayrecordfragment) {
        fragment = repayrecordfragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getActivity(), RepaymentActivity.class);
        Bundle arguments = fragment.getArguments();
        i.putExtras(arguments);
        fragment.getActivity().startActivity(i);
    }
}
