package com.mivaro.mobile.epa.lifepaycost.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mivaro.mobile.epa.lifepayment.LifePaymentAccountActivity;
import com.mivaro.mobile.epa.lifepaycost.model.CompanyBean;

class SelectItemClickListener implements AdapterView.OnItemClickListener {

    final LifeSelectPaymentActivity activity;

    SelectItemClickListener(LifeSelectPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With a null or empty list the tap is ignored; otherwise position must index
        // paymentCompanies.
        if (activity.paymentCompanies != null && activity.paymentCompanies.size() > 0) {
            CompanyBean bean = activity.paymentCompanies.get(position);
            Intent intent = new Intent(activity, LifePaymentAccountActivity.class);
            // A missing bundle gives empty strings rather than null extras.
            intent.putExtra("typeCode", activity.extraBundle != null ? activity.extraBundle.getString("typeCode")
                    : "");
            intent.putExtra("title", activity.extraBundle != null ? activity.extraBundle.getString("title")
                    : "");
            intent.putExtra("areaName", activity.extraBundle != null ? activity.extraBundle.getString("areaName")
                    : "");
            intent.putExtra("areaCode", activity.extraBundle != null ? activity.extraBundle.getString("areaCode")
                    : "");
            intent.putExtra("companyName", bean.getCompanyName());
            intent.putExtra("companyCode", bean.getCompanyCode());
            activity.startActivity(intent);
            // Finishing means Back from the account page skips this picker.
            activity.finish();
        }
    }
}
