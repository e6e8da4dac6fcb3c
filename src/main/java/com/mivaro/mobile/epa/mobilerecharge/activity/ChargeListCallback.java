package com.mivaro.mobile.epa.mobilerecharge.activity;

import android.view.View;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.model.IconRepository;

import java.util.ArrayList;

class ChargeListCallback implements NetDataListener {
    private final MobileChargeActivity activity;

    ChargeListCallback(MobileChargeActivity mobileChargeActivity) {
        this.activity = mobileChargeActivity;
    }

    @Override
    public void onUpdate(Object data) {
        ArrayList classList = (ArrayList) data;
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if (!ActivityLifeCycleUtil.isActivityDestory(activity) && classList != null) {
            // A non-empty list reloads icons from the IconRepository singleton rather than from
            // classList itself; an empty list hides the icon title.
            if (classList.size() > 0) {
                IconRepository data2 = IconRepository.getInstance();
                if (data2 != null) {
                    activity.iconItems.clear();
                    activity.iconItems.addAll(data2.getIcons());
                }
                activity.iconAdapter.notifyDataSetChanged();
                activity.iconTitleView.setVisibility(View.VISIBLE);
            } else {
                activity.iconTitleView.setVisibility(View.GONE);
            }
        }
    }
}
