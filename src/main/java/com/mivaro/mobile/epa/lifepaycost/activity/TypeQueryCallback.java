package com.mivaro.mobile.epa.lifepaycost.activity;

import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.epa.lifepayment.LifePaymentAccountActivity;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.lifepaycost.api.LifePaymentNewNetHelper;
import com.mivaro.mobile.epa.lifepaycost.model.CompanyBean;

import java.util.List;

/**
 * Routes the company-list reply for one payment type: a single company opens its account page
 * directly, and several open a picker.
 */
class TypeQueryCallback implements LifePaymentNewNetHelper.UpdateListener {

    final LifePaymentHistroyActivity activity;
    final int titleRes;
    final String typeCode;

    TypeQueryCallback(LifePaymentHistroyActivity activity, String typeCode, int titleRes) {
        this.activity = activity;
        this.typeCode = typeCode;
        this.titleRes = titleRes;
    }

    @Override
    public void onUpdate(EPABean result) {
        EPABean bean = (EPABean) result;
        // Dismissed before checking the result, so the spinner closes on both success and failure.
        ProgressViewDialog.getInstance().dismissProgressDialog();
        // "0000" is the only code treated as success.
        if ("0000".equals(bean.getResponseCode())) {
            List<CompanyBean> tempData = (List<CompanyBean>) bean.getData();
            // A null or empty list falls through both branches and leaves the screen unchanged.
            if (tempData != null && tempData.size() == 1) {
                Intent intent = new Intent(activity, LifePaymentAccountActivity.class);
                intent.putExtra("typeCode", typeCode);
                intent.putExtra("title", ResUtil.getString(activity.context, titleRes));
                intent.putExtra("areaName", activity.paymentArea.getCityName());
                intent.putExtra("areaCode", activity.paymentArea.getCityCode());
                intent.putExtra("companyName", tempData.get(0).getCompanyName());
                intent.putExtra("companyCode", tempData.get(0).getCompanyCode());
                activity.startActivity(intent);
            } else if (tempData != null && tempData.size() > 1) {
                Bundle extraBundle = new Bundle();
                extraBundle.putString("typeCode", typeCode);
                extraBundle.putString("title", ResUtil.getString(activity.context, titleRes));
                extraBundle.putString("areaName", activity.paymentArea.getCityName());
                extraBundle.putString("areaCode", activity.paymentArea.getCityCode());
                LifeSelectPaymentActivity.start(activity, tempData, extraBundle);
            }
        } else {
            // Any other failure code leaves the screen as it is.
            if ("5015".equals(bean.getResponseCode())) {//没有登录
                EPAModule.getIntance(activity).getAccount_interface().gotoNeedLogon(activity);
            }
        }
    }
}
