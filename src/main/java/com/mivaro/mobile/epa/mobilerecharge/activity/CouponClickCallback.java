package com.mivaro.mobile.epa.mobilerecharge.activity;

import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.callback.ResponseCallback;
import com.mivaro.mobile.epa.mobilerecharge.model.StatusResponse;

/**
 * The answer to taking the group holder's coupon: the server's message is shown in the coupon
 * dialog, and the detail is loaded again so the coupon row follows.
 */
class CouponClickCallback extends ResponseCallback<StatusResponse> {
    private final SpellChargeGroupOderDetailsActivity activity;

    CouponClickCallback(SpellChargeGroupOderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(StatusResponse response) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if (activity.isFinishing()) {
            return;
        }
        if (response != null) {
            activity.showCouponDialog(response);
        }
        activity.refreshDetail(false);
    }

    /**
     * Code 8011 carries the server's message in content: the coupon can no longer be taken.
     */
    @Override
    public void onSuccess(StatusResponse response, String code) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if (response != null) {
            ToastUtil.showMessage(response.content);
        }
        if (!activity.isFinishing()) {
            activity.refreshDetail(false);
        }
    }

    @Override
    public void onError(VolleyError error) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        ToastUtil.showMessage(error != null ? error.getMessage() : "");
    }
}
