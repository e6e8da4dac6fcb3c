package com.mivaro.mobile.epa.ui.moreinfo.securitycenter.closeAccount;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import java.net.URLEncoder;

class ReasonSubmitListener implements View.OnClickListener {
    final CloseAccountReasonActivity activity;

    ReasonSubmitListener(CloseAccountReasonActivity activity) {
        this.activity=activity;
    }



    @Override
    public void onClick(View v) {
        // -1 means that no reason has been chosen yet.
        if(activity.selectedIndex ==-1){
            ToastUtil.showMessage("请选择一个原因");
            return;
        }if(activity.selectedIndex <0 || activity.selectedIndex >activity.reasonOptions.length){
            ToastUtil.showMessage("原因错误");
            return;
        }
        // The last option stands for a free-text reason. The typed text is stored URL-encoded as
        // UTF-8, while the preset options are stored as they are. If encoding throws, reasonDraft
        // keeps its earlier value.
        if(activity.selectedIndex ==activity.reasonOptions.length-1){
            String result = null;
            try {
                result = activity.otherReasonInput.getText().toString();
                result = URLEncoder.encode(result, "utf-8");
                activity.reasonDraft =result;
            }catch (Exception e){

            }
        }else {
            activity.reasonDraft =activity.reasonOptions[activity.selectedIndex];
        }

        CommonUtils2.trackCommonClick(activity.getString(R.string.unregister_reason_pageid),activity.getString(R.string.unregister_reason_modid),activity.getString(R.string.unregister_reason_eleid_submit),"","","","");

        Intent intent = new Intent();
        // The caller reads the chosen reason from the "reason" extra with RESULT_OK.
        intent.putExtra("reason", activity.reasonDraft);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
