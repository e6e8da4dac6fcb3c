package com.mivaro.mobile.epa.staffcode;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.utils.CommonUtils2;

class RefreshClickListener implements View.OnClickListener {

    final StaffCodeHomeFragment fragment;

    RefreshClickListener(StaffCodeHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Refreshing offline is allowed only when an authId already exists. Without network and
        // without authId, the user gets a toast and nothing else happens.
        if (!CommonUtils2.isNetworkConnected() && TextUtils.isEmpty(this.fragment.authId)) {
            ToastUtil.showMessage("二维码已失效，请重新联网后再使用");
            return;
        }
        // The button stays hidden while the code is fetched. The posted runnable schedules the
        // next refresh.
        this.fragment.setRefreshButtonVisible(false);
        this.fragment.requestOnlineRefresh();
        this.fragment.postRefreshRunnable();
    }
}
