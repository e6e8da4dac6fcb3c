package com.mivaro.mobile.epa.logon.fragment;

import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.logon.auth.LogonOperationUtil;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;

class LogonAccountFocusListener implements View.OnFocusChangeListener {
    final LogonFaceFragment fragment;

    LogonAccountFocusListener(LogonFaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!v.hasFocus()) {
            fragment.logonButton.setClickable(true);
            fragment.dismissPopup();
            fragment.delImg.setVisibility(View.GONE);
            LogonUserInfoUtil.setToken(fragment.logonId != null ? fragment.logonId.replace(" ", "") : "");
            LogonHelper.loadHeadImage(fragment.portraitImg, EpaCommonUtils.getHeadImageUrl(fragment.logonId),
                    R.drawable.logon_sdk_yifubao_logo);

            // 若其他登录方式都不可用，则不显示分隔线和更多登录方式两项控件
            if (!LogonOperationUtil.getInstance().isMobileDataEnabled()
                    && !LogonOperationUtil.getInstance().isEbuyVersionSupported()
                    && !LogonOperationUtil.getInstance().isQuickLoginEnabled()) {
                fragment.separationView.setVisibility(View.GONE);
                fragment.moreWayText.setVisibility(View.GONE);
            }
        } else {
            if (fragment.accountEditText.length() > 0) {
                fragment.delImg.setVisibility(View.VISIBLE);
            }
        }
    }
}
