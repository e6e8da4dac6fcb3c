package com.mivaro.mobile.epa.ui.moreinfo.setheadimage;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.lifepayment.bean.ResponseWrapper;
import com.mivaro.mobile.epa.net.request.UpdateCallback;

import org.json.JSONObject;

import text.CommonUtils2;

/**
 * Handles the upload response for HeadImageFragment and holds a strong reference to it.
 */
class HeadImageUploadCallback implements UpdateCallback {

    final HeadImageFragment fragment;

    HeadImageUploadCallback(HeadImageFragment fragment) {
        this.fragment =fragment;
    }

    @Override
    public void onUpdate(Object o) {
        JSONObject jsonObject = ((ResponseWrapper) o).getJsonObject();
        CommonUtils2.newBuilderString("onUpdate jsonObject : ").append(jsonObject.toString()).toString();

        // On "0000" it shows a progress dialog and posts the fragment's handler after 2000 ms. The
        // handler fetches the new icon URL and dismisses the dialog. Any other code only shows a
        // toast.
        if ("0000".equals(jsonObject.optString("responseCode"))) {
            ProgressViewDialog.getInstance().showProgressDialog(fragment.getActivity());
            fragment.handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            ToastUtil.showMessage("头像上传失败，请再试一次");
        }
    }
}
