package com.mivaro.mobile.epa.lifepaycost.activity;

import com.mivaro.mobile.epa.lifepaycost.model.RemindBean;
import com.mivaro.mobile.epa.lifepaycost.view.adapter.PaymentItemAdapter;

/**
 * Passes the adapter's edit and delete taps to the management screen; delete goes through its
 * confirmation step.
 */
class ManagementItemListener implements PaymentItemAdapter.PaymentActionListener {

    final LifePaymentManagementActivity activity;

    ManagementItemListener(LifePaymentManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEdit(RemindBean remindBean) {
        activity.editAccount(remindBean);
    }

    @Override
    public void onDelete(RemindBean remindBean) {
        activity.confirmDelete(remindBean);
    }
}
