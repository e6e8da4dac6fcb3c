package com.mivaro.mobile.epa.waywardloanpay.rentalsuccess;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.ui.base.BaseFragment;

/**
 * Shows the rental period and the amounts from the "period", "rentalamt" and "itemamt" extras on
 * the hosting activity's intent.
 */
public class RentalSuccessFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_phone_rental_successs, container, false);
        // The extras come from the host activity's intent, so PhoneRentalSuccessActivity must be
        // started with them.
        Intent intent = getActivity().getIntent();
        String period = intent.getStringExtra("period"); // 租赁期数
        String rentalamt = intent.getStringExtra("rentalamt"); // 期租金，以分为单位，展示时转换为元
        String itemamt = intent.getStringExtra("itemamt"); // 商品或者套餐的总价，以分为单位，展示时转换为元
        ((TextView) mView.findViewById(R.id.order_period)).setText(period + "期");
        ((TextView) mView.findViewById(R.id.item_amount)).setText(CommonUtils2.fenToYuan(itemamt) + "元");
        ((TextView) mView.findViewById(R.id.rental_amount)).setText(CommonUtils2.fenToYuan(rentalamt) + "元");
        return mView;
    }
}
