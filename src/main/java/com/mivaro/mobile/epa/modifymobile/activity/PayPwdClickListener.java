package com.mivaro.mobile.epa.modifymobile.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 在核验方式列表中选中一种方式后开始核验
 */
class PayPwdClickListener implements AdapterView.OnItemClickListener {

    final MmCheckMethodsActivity activity;

    PayPwdClickListener(MmCheckMethodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.code = activity.checkMethods.get(position).code;
        activity.startVerify(activity.code);
    }
}
