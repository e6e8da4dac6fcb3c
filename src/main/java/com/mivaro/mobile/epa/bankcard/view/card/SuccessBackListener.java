package com.mivaro.mobile.epa.bankcard.view.card;

import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.bankcard.GoBankcardProxy;
import com.mivaro.mobile.epa.bankcard.R;
import com.mivaro.mobile.epa.bankcard.util.BankcardSession;

/**
 * 描述： 监听返回
 */
class SuccessBackListener implements View.OnClickListener {
    final SuccessFragment fragment;

    SuccessBackListener(SuccessFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void onClick(View v) {
        EpaCommonUtils.trackClick(this.fragment.getString(R.string.bc_sa_add_success_pageId), this.fragment.getString(R.string.bc_sa_add_success_modid), this.fragment.getString(R.string.bc_sa_add_success_eleid1));
        // Same behaviour as the confirm button: debug mode reports SUCCESS with the card info
        // before clearing it, and the activity is always finished.
        if( BankcardSession.isDebugMode()){
            BankcardSession.notifyCallBack(GoBankcardProxy.ResultCode2.SUCCESS,BankcardSession.getCardInfoString());
            BankcardSession.cardInfo = null;
            this.fragment.getActivity().finish();
        }else {
            this.fragment.getActivity().finish();
        }
    }
}
