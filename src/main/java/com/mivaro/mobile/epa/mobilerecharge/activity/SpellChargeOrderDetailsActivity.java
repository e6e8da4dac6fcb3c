package com.mivaro.mobile.epa.mobilerecharge.activity;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.adapter.OrderDetailsAdapter;
import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;
import com.mivaro.mobile.epa.mobilerecharge.coupon.GroupChargeApi;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupMember;
import com.mivaro.mobile.epa.mobilerecharge.view.recycleview.CuteRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SpellChargeOrderDetailsActivity extends MrBaseActivity {

    View errorView;

    View emptyView;

    private CuteRecyclerView recyclerView;

    GroupChargeApi orderModel;

    List<GroupMember> orderItems = new ArrayList<>();

    OrderDetailsAdapter orderAdapter;

    void loadOrders() {
        if (orderModel != null) {
            ProgressViewDialog.getInstance().showProgressDialog(this);
            orderModel.queryUserGroups(new OrderListCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_charge_spell_order_details_activity);
        setHeadTitle(R.string.mobile_charge_spell_order_details);
        setHeadLeftBtn(R.drawable.mobile_charge_btn_webview_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "");
        orderModel = new GroupChargeApi(this);
        loadOrders();
        errorView = findViewById(R.id.spell_charge_order_error_view);
        emptyView = findViewById(R.id.spell_charge_order_empty_view);
        recyclerView = (CuteRecyclerView) findViewById(R.id.cure_recycler_view);
        orderAdapter = new OrderDetailsAdapter(this, orderItems);
        recyclerView.setAdapter(orderAdapter);

        orderAdapter.setListener(new PickerViewListener(this));
        errorView.setOnClickListener(new OrderErrorClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        ChargeHelper.onPagePause(this, "", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChargeHelper.onPageResume(this, "", "");
    }
}
