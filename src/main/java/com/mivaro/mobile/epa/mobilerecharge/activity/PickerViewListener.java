package com.mivaro.mobile.epa.mobilerecharge.activity;

import com.mivaro.mobile.epa.mobilerecharge.adapter.OrderDetailsAdapter;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupMember;

/**
 * A tapped group order opens its details.
 */
class PickerViewListener implements OrderDetailsAdapter.OrderItemListener {
    private final SpellChargeOrderDetailsActivity activity;

    PickerViewListener(SpellChargeOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOrderClick(int position, GroupMember item) {
        SpellChargeGroupOderDetailsActivity.start(activity, item.groupOrderNo, item.userOrderNo, "orderList");
    }
}
