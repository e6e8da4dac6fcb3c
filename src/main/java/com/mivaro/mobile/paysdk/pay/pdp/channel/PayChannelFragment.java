package com.mivaro.mobile.paysdk.pay.pdp.channel;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivaro.mobile.paysdk.pay.PayChooseState;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPSecResponseBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPayLabelDetail;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.pdp.adapter.PayPDPChannelListAdapter;

/**
 * Sheet page listing the pay labels of the intent's "recommendInfo" (a PayModesPDPSecResponseBean).
 * A credit-pay row (shown with an arrow) opens its installment plans; a tap on any other row checks
 * it alone, hands the response back through PayChooseState and ends the choice with SUCCESS.
 */
public class PayChannelFragment extends SheetPayBaseFragment {
    private ListView channelList;
    private PayPDPChannelListAdapter channelAdapter;
    private PayModesPDPSecResponseBean secResponse;

    public PayChannelFragment() {
    }

    @Override
    protected void initViews(View view) {
        channelList = (ListView) view.findViewById(R.id.sheet_pay_pdp_channel_list);
        channelAdapter = new PayPDPChannelListAdapter(getActivity());
    }

    @Override
    protected void bindData() {
        secResponse = (PayModesPDPSecResponseBean) getActivity().getIntent().getParcelableExtra("recommendInfo");
        titleBar.setOnTitleBarListener(new ExitTitleBarListener(this));
        titleBar.setTitleBar(R.string.sheet_pay_pdp_suning_pay, 1, 1001);
        titleBar.setRightDrawable(R.drawable.paysdk2_close);
        titleBar.clearBackground();
        if (secResponse != null && secResponse.getPayLabelDetails() != null) {
            channelAdapter.addItems(secResponse.getPayLabelDetails());
        }
        channelList.setAdapter(channelAdapter);
        channelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onLabelClicked(position);
            }
        });
    }

    private void onLabelClicked(int position) {
        PayModesPayLabelDetail label = channelAdapter.getItem(position);
        if ("EPP_CREDITPAYS".equals(label.getPayLabelCode())) {
            if (label.getInstallmentDetails() != null && !label.getInstallmentDetails().isEmpty()) {
                InstallmentListFragment installmentFragment = new InstallmentListFragment();
                Bundle args = new Bundle();
                args.putParcelableArrayList("installmentDetails", label.getInstallmentDetails());
                installmentFragment.setArguments(args);
                ((PayBaseSheetActivity) getActivity()).replaceFragmentWithEnterAnim(installmentFragment,
                        InstallmentListFragment.class.getSimpleName(), true, R.anim.paysdk_down_up);
            }
            return;
        }
        for (PayModesPayLabelDetail each : secResponse.getPayLabelDetails()) {
            each.setDefaultChecked(each == label ? "1" : "0");
        }
        channelAdapter.notifyDataSetChanged();
        PayChooseState.getInstance().setPdpSecResponse(secResponse);
        PayResultUtils.finishPay(RenbeNix.SDKResult.SUCCESS);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.sheet_pay_pdp_channel_list_fragment;
    }
}
