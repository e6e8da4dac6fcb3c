package com.mivaro.mobile.epa.creditcard.view;

import android.view.View;

// 完成按钮的点击事件
class FinishResultClickListener implements View.OnClickListener {
    final RepayResultFragment fragment;

    FinishResultClickListener(RepayResultFragment repayresultfragment) {
        fragment = repayresultfragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().setResult(156);
        fragment.getActivity().finish();
    }
}
