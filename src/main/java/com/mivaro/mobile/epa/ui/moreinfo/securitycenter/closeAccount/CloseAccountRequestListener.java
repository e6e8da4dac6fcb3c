package com.mivaro.mobile.epa.ui.moreinfo.securitycenter.closeAccount;

import com.android.volley.Response;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

import org.json.JSONException;

class CloseAccountRequestListener implements Response.Listener {
    final CloseAccountHintFragment owner;

    CloseAccountRequestListener(CloseAccountHintFragment closeAccountHintFragment) {
        owner = closeAccountHintFragment;
    }

    @Override
    public void onResponse(Object response) {
        ApiResponse apiResponse = (ApiResponse) response;
        // Dismissed before any check, so the dialog closes even on an early return.
        ProgressDialogManager.getInstance().dismissProgress();
        if(apiResponse == null || apiResponse.getJSONObjectData() == null || CommonUtils2.isActivityOrFragmentInvalid(owner.getActivity(),owner)){
            return;
        }
        String code = null;
        try {
            code = apiResponse.getJSONObjectData().getString("responseCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A missing code leaves code null and ends in the message toast. On "0000", a new progress
        // dialog is shown for the follow-up query.
        if("0000".equals(code)){
            ProgressDialogManager.getInstance().showProgress(owner.getActivity());
            owner.presenter.checkCanClose(owner,owner.uomBean);
        }else{
            ToastUtil.showMessage(apiResponse.getResponseMsg());
        }
    }
}
