package com.mivaro.mobile.epa.mobilerecharge.activity;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.model.Coupon;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's phone coupons: each entry of "couponList" goes into the page's list. A failed query
 * or an empty list shows the empty state.
 */
class CouponsLoadCallback implements NetDataListener {
    private final MobileCouponsActivity activity;

    CouponsLoadCallback(MobileCouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(Object data) {
        EPABean bean = (EPABean) data;
        ProgressViewDialog.getInstance().dismissProgressDialog();
        activity.coupons.clear();
        if ("0000".equals(bean.getResponseCode())) {
            try {
                JSONObject json = bean.getJSONObjectData();
                JSONArray list = json == null ? null : json.optJSONArray("couponList");
                for (int i = 0; list != null && i < list.length(); i++) {
                    activity.coupons.add(new Coupon(list.getJSONObject(i)));
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
        activity.handler.sendEmptyMessage(activity.coupons.isEmpty() ? activity.loadFailWhat : activity.loadSuccessWhat);
    }
}
