package com.mivaro.mobile.epa.ui.moreinfo.account;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;

/**
 * Shows the customer alias (cust/getCustAlias.do) on the account page; the row stays hidden when
 * the reply has none.
 */
class CustAliasListener implements UpdateCallback<ApiResponse> {

    final AccountInfoFragment fragment;

    CustAliasListener(AccountInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate(ApiResponse response) {
        if (ActivityLifeCycleUtil.isActivityDestory(fragment.getActivity()) || fragment.aliasText == null) {
            return;
        }
        String alias = "0000".equals(response.getResponseCode()) ? response.getJSONObjectData().optString("custAlias") : "";
        if (TextUtils.isEmpty(alias)) {
            fragment.aliasLayout.setVisibility(View.GONE);
        } else {
            fragment.aliasText.setText(alias);
            fragment.aliasLayout.setVisibility(View.VISIBLE);
        }
    }
}
