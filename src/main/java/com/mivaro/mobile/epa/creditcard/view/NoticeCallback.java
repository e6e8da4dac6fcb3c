package com.mivaro.mobile.epa.creditcard.view;

import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.creditcard.model.NoticeBean;

class NoticeCallback implements NetDataListener {
    final CreditCardRepaymentFragment fragment;

    NoticeCallback(CreditCardRepaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate(Object data) {
        NoticeBean bean = (NoticeBean)data;
        if(this.fragment.getActivity() != null && bean != null && "0000".equals(bean.getCode()) && !TextUtils.isEmpty(bean.getNoticeInfo())) {
            this.fragment.noticeBean = bean;
            CreditCardRepaymentFragment.showNotice(this.fragment);
        }

    }
}
