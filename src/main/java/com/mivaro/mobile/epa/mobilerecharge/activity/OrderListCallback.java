package com.mivaro.mobile.epa.mobilerecharge.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.callback.ResponseCallback;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupMemberList;

class OrderListCallback extends ResponseCallback {
    final SpellChargeOrderDetailsActivity activity;

    OrderListCallback(SpellChargeOrderDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        GroupMemberList list = (GroupMemberList) response;
        ProgressViewDialog.getInstance().dismissProgressDialog();
        activity.errorView.setVisibility(View.GONE);
        if (list != null) {
            if (list.groupMembers.size() <= 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                activity.emptyView.setVisibility(View.GONE);
                activity.orderItems.clear();
                activity.orderItems.addAll(list.groupMembers);
                activity.orderAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(VolleyError e) {

        ProgressViewDialog.getInstance().dismissProgressDialog();
        activity.errorView.setVisibility(View.VISIBLE);
        activity.emptyView.setVisibility(View.GONE);
        ToastUtil.showMessage(activity, e.getMessage(), Toast.LENGTH_SHORT);
    }
}
