package com.mivaro.mobile.epa.bankcard.view.card;

import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.bankcard.GoBankcardProxy;
import com.mivaro.mobile.epa.bankcard.R;
import com.mivaro.mobile.epa.bankcard.util.BankcardSession;

/**
 * 描述： 开通成功页面, 点击按钮关闭页面
 */
class SuccessButtonListener implements View.OnClickListener {
    final SuccessFragment fragment;

    SuccessButtonListener(SuccessFragment successFragment) {
        this.fragment = successFragment;
    }

    @Override
    public void onClick(View v) {
        EpaCommonUtils.trackClick(this.fragment.getString(R.string.bc_sa_add_success_pageId), this.fragment.getString(R.string.bc_sa_add_success_modid), this.fragment.getString(R.string.bc_sa_add_success_eleid1));
        // Both branches close the activity. In debug mode the SUCCESS callback is sent first with
        // the card info string, and cardInfo is cleared only after that string is read.
        if( BankcardSession.isDebugMode()){
            BankcardSession.notifyCallBack(GoBankcardProxy.ResultCode2.SUCCESS,BankcardSession.getCardInfoString());
            BankcardSession.cardInfo = null;
            this.fragment.getActivity().finish();
        }else {
            this.fragment.getActivity().finish();
        }
    }
}
