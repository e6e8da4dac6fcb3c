package com.mivaro.mobile.epa.mobilerecharge.activity;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.adapter.JoinUserAdapter;
import com.mivaro.mobile.epa.mobilerecharge.callback.ResponseCallback;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupOrderInfo;
import com.mivaro.mobile.epa.mobilerecharge.view.RemoveUserDialog;

/**
 * Shows a confirmation dialog for removing a joined user; the removal request starts only after
 * the user confirms.
 */
class GroupOrderItemClickListener implements JoinUserAdapter.JoinUserRemoveListener {
    private final SpellChargeGroupOderDetailsActivity activity;

    GroupOrderItemClickListener(SpellChargeGroupOderDetailsActivity spellChargeGroupOderDetailsActivity) {
        this.activity = spellChargeGroupOderDetailsActivity;
    }

    @Override
    public void onRemoveClick(final GroupOrderInfo.JoinUserInfo item) {
        RemoveUserDialog removeUserDialog = new RemoveUserDialog();
        removeUserDialog.setStyle(2, R.style.mobile_charge_dialog);
        removeUserDialog.setCancelable(true);
        removeUserDialog.setUserName(item.userName).setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 // Both the group order number and the item's order number are required; if either
                 // is missing, nothing is sent and only an error is logged.
                 if(activity.orderInfo != null&&!TextUtils.isEmpty(activity.orderInfo.groupOrderNo)&&!TextUtils.isEmpty(item.crOrderNo)){
                    activity.groupChargeApi.removeUnpaidOrder(activity.orderInfo.groupOrderNo, item.crOrderNo, new ResponseCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            Boolean isSuccess = (Boolean) data;
                            // The detail is refreshed after both success and failure; share is
                            // called only after success.
                            activity.refreshDetail(false);
                            activity.share();
                        }

                        @Override
                        public void onError(VolleyError error) {
                            activity.refreshDetail(false);
                            // A null error shows an empty toast message.
                            ToastUtil.showMessage(error!=null?error.getMessage():"");
                        }
                    });
                }else{
                    LogUtils.e("有参数为空");
                }
            }
        }).show(activity.getSupportFragmentManager());
    }
}
