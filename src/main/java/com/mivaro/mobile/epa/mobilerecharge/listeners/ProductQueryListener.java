package com.mivaro.mobile.epa.mobilerecharge.listeners;

import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupProductDetail;

/**
 * The product query of a group: a product that can be bought goes on to the fast-pay query,
 * otherwise the server's message is shown.
 */
class ProductQueryListener implements NetDataListener {

    final SpellQuickFragment fragment;
    final GroupProductDetail detail;

    ProductQueryListener(SpellQuickFragment fragment, GroupProductDetail detail) {
        this.fragment = fragment;
        this.detail = detail;
    }

    @Override
    public void onUpdate(Object data) {
        EPABean bean = (EPABean) data;
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        if ("0000".equals(bean.getResponseCode())) {
            SpellQuickFragment.queryFastPay(fragment, detail);
        } else if (!TextUtils.isEmpty(bean.getResponseMsg())) {
            ToastUtil.showMessage(bean.getResponseMsg());
        }
    }
}
