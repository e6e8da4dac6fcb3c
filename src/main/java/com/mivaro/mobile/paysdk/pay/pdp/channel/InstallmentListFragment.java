package com.mivaro.mobile.paysdk.pay.pdp.channel;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.PayLoadManager;
import com.mivaro.mobile.paysdk.kernel.channel.SdkType;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.pay.PayChooseState;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesCreditPayDetail;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesInstallmentDetail;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesMainPayLabelInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPResponseBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPDPSecResponseBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPayLabelDetail;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.pdp.adapter.PayPDPRxfListAdapter;
import com.mivaro.mobile.paysdk.kernel.wap.WapActivity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Sheet page listing installment plans. They come from the "installmentDetails" argument (mode 3)
 * or from the credit detail of the intent's response bean (modes 1 and 2).
 */
public class InstallmentListFragment extends SheetPayBaseFragment {

    private ListView installmentList;
    private RelativeLayout introduceItem;
    private Button confirmButton;
    private PayPDPRxfListAdapter installmentAdapter;
    private PayModesPDPResponseBean responseBean;
    private PayModesPDPSecResponseBean secResponse;
    private ArrayList<PayModesInstallmentDetail> installments;
    private PayModesInstallmentDetail selectedInstallment;
    // 1: 已开通, 2: 未开通, 3: 从上级页面传入分期列表
    private int mode = 2;
    private int selectedIndex = 0;
    PayModesCreditPayDetail creditDetail;
    private boolean hasHeader = false;

    /**
     * Reads creditDetail, which is set only in modes 1 and 2. Its only trigger is the header row,
     * which is added only in those modes.
     */
    final void openDescPage() {
        Intent intent = new Intent(getActivity(), WapActivity.class);
        intent.putExtra("url", this.creditDetail.getEppCpayDescUrl());
        intent.putExtra("protolTag", true);
        startActivity(intent);
    }

    @Override
    protected void bindData() {
        Intent intent;
        // The "installmentDetails" argument selects mode 3. The intent's "recommendInfo" is then
        // read as a PayModesPDPSecResponseBean, and responseBean and creditDetail stay null.
        if (this.getArguments()!=null&&this.getArguments().containsKey("installmentDetails")) {
            this.installments = this.getArguments().getParcelableArrayList("installmentDetails");
            intent = this.getActivity().getIntent();
            this.secResponse = intent.getParcelableExtra("recommendInfo");
            this.mode = 3;
        } else {
            intent = this.getActivity().getIntent();
            this.responseBean = (PayModesPDPResponseBean) intent.getParcelableExtra("recommendInfo");
            this.creditDetail = this.responseBean.getPayMoreDetail().getCreditPayDetail();
            this.installments = this.creditDetail.getInstallmentDetails();
            // Account state "01" or "02" gives mode 1. Any other value, including null, gives mode
            // 2.
            if ("01".equals(this.creditDetail.getAccountState())
                    || "02".equals(this.creditDetail.getAccountState())) {
                this.mode = 1;
            } else {
                this.mode = 2;
            }
        }

        this.titleBar.setOnTitleBarListener(new InstallmentTitleBarListener(this));
        int index;
        if (this.mode != 3) {
            this.titleBar.setTitleBar(R.string.sheet_pay_pdp_suning_pay, 1, 1001);
            this.titleBar.setRightDrawable(R.drawable.paysdk2_close);
        } else {
            titleBar.setTitleBar(R.string.sheet_pay_pdp_rxf_pay, R.drawable.paysdk2_back, 1001);
        }

        titleBar.clearBackground();
        // The header occupies list position 0, and hasHeader makes the item click listener shift
        // positions by one.
        if (this.mode != 3) {
            this.hasHeader = true;
            View rxfHeaderView = LayoutInflater.from(this.getActivity())
                    .inflate(R.layout.sheet_pay_pdp_rxf_list_head, this.installmentList, false);
            this.introduceItem = (RelativeLayout) rxfHeaderView.findViewById(R.id.pdp_rxf_item_introduce);
            this.introduceItem.setOnClickListener(new RxfDescClickListener(this));
            this.installmentList.addHeaderView(rxfHeaderView);
            if (this.mode == 1) {
                this.confirmButton.setText(VoiceUtils.getPayString(R.string.sheet_pay_pdp_rxf_buy));
                this.confirmButton.setVisibility(View.VISIBLE);
            } else if (this.mode == 2) {
                this.confirmButton.setText(VoiceUtils.getPayString(R.string.sheet_pay_pdp_rxf_open));
                this.confirmButton.setVisibility(View.VISIBLE);
            }
            titleLine.setVisibility(View.INVISIBLE);
        } else {
            titleLine.setVisibility(View.VISIBLE);
        }

        // The first item flagged "1" becomes the preselection. With no flagged item,
        // selectedInstallment stays null. installments must be non-null.
        for (index = 0; index < this.installments.size(); ++index) {
            if ("1".equals(this.installments.get(index).getDefaultChecked())) {
                this.selectedInstallment = this.installments.get(index);
                break;
            }
        }

        this.installmentAdapter.setOpenState(this.mode);
        this.installmentAdapter.addItems(this.installments);
        this.installmentList.setAdapter(this.installmentAdapter);
        this.installmentList.setOnItemClickListener(this.itemClickListener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.sheet_pay_pdp_rxf_list_fragment;
    }

    @Override
    protected void initViews(View view) {
        this.confirmButton = (Button) view.findViewById(R.id.sheet_pay_pdp_rxf_confrim_btn);
        // Mode 2 aborts the pay flow, then starts the PWDSDK default request whose callback opens
        // the credit open URL. Mode 1 needs a checked item. Mode 3 does nothing here.
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentMode = InstallmentListFragment.this.mode;
                if (currentMode != 2) {
                    Iterator iterator;
                    if (currentMode == 1) {
                        boolean hasChecked = false;
                        iterator = InstallmentListFragment.this.installments.iterator();

                        while (iterator.hasNext()) {
                            // Checks the "1" flags rather than selectedInstallment. Item clicks
                            // always update both together, and a null preselection shows the
                            // toast.
                            if ("1".equals(((PayModesInstallmentDetail) iterator.next()).getDefaultChecked())) {
                                hasChecked = true;
                                break;
                            }
                        }

                        if (!hasChecked) {
                            ToastUtil.showMessage("请先选择分期");
                        } else {
                            InstallmentListFragment.this.submitSelection(InstallmentListFragment.this.selectedInstallment);
                        }
                    }
                } else {
                    PayResultUtils.finishPay(RenbeNix.SDKResult.ABORT);
                    PayLoadManager.getInstance().submitDefaultRequest(InstallmentListFragment.this.getActivity(), SdkType.PWDSDK,
                            new OpenPayCallback(InstallmentListFragment.this));
                }

            }
        });
        this.installmentList = (ListView) view.findViewById(R.id.sheet_pay_pdp_rxf_list);
        // initViews runs before bindData, so the adapter is built with the default mode 2 and
        // index 0. bindData then passes the real mode through setOpenState.
        this.installmentAdapter = new PayPDPRxfListAdapter(this.getActivity(), this.mode, this.selectedIndex);
    }
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            LogUtils2.logDebug("PayPDPRxfListFragment", "position:" + position + "---listsize:" + InstallmentListFragment.this.installments.size());
            // Mode 2 ignores taps on plans.
            if (InstallmentListFragment.this.mode != 2) {
                if (InstallmentListFragment.this.hasHeader && position == 0) {
                    return;
                }

                // Clears every flag before setting one, so after a tap exactly one item is flagged
                // "1".
                int index;
                for (index = 0; index < InstallmentListFragment.this.installments.size(); ++index) {
                    ((PayModesInstallmentDetail) InstallmentListFragment.this.installments.get(index)).setDefaultChecked("0");
                }

                if (InstallmentListFragment.this.hasHeader) {
                    ((PayModesInstallmentDetail) InstallmentListFragment.this.installments.get(position - 1)).setDefaultChecked("1");
                    InstallmentListFragment.this.selectedInstallment = (PayModesInstallmentDetail) InstallmentListFragment.this.installments
                            .get(position - 1);
                } else {
                    ((PayModesInstallmentDetail) InstallmentListFragment.this.installments.get(position)).setDefaultChecked("1");
                    InstallmentListFragment.this.selectedInstallment = (PayModesInstallmentDetail) InstallmentListFragment.this.installments
                            .get(position);
                }

                // In mode 3 a tap submits at once. In mode 1 the list redraws and the confirm
                // button submits.
                if (InstallmentListFragment.this.mode == 3) {
                    if (InstallmentListFragment.this.hasHeader) {
                        InstallmentListFragment.this.submitSelection((PayModesInstallmentDetail) InstallmentListFragment.this.installments
                                .get(position - 1));
                    } else {
                        InstallmentListFragment.this.submitSelection((PayModesInstallmentDetail) InstallmentListFragment.this.installments
                                .get(position));
                    }
                } else {
                    InstallmentListFragment.this.installmentAdapter.notifyDataSetChanged();
                }

            }
        }
    };

    /**
     * Writes the installment list, with its updated flags, back into the shared PayChooseState,
     * then ends the pay flow with SUCCESS. It is called only in modes 1 and 3.
     */
    private void submitSelection(PayModesInstallmentDetail detail) {
        PayModesMainPayLabelInfo mainPayLabelInfo = detail.getMainPayLabelInfo();
        if (this.mode == 1) {
            this.responseBean.getPayMoreDetail().getCreditPayDetail().setInstallmentDetails(installments);
            this.responseBean.setPayTypeId(detail.getPayTypeId());
            PayChooseState.getInstance().setPdpResponse(this.responseBean);
        } else if (this.mode == 3) {
            // Only labels coded EPP_OCPAY receive the installment list. The main pay label info is
            // taken from the chosen plan.
            for (int index = 0; index < secResponse.getPayLabelDetails().size(); index++) {
                if ("EPP_OCPAY"
                        .equals(((PayModesPayLabelDetail) secResponse.getPayLabelDetails().get(index)).getPayLabelCode())) {
                    ((PayModesPayLabelDetail) secResponse.getPayLabelDetails().get(index)).setInstallmentDetails(installments);
                }
            }
            this.secResponse.setMainPayLabelInfo(mainPayLabelInfo);
            PayChooseState.getInstance().setPdpSecResponse(this.secResponse);
        }

        PayResultUtils.finishPay(RenbeNix.SDKResult.SUCCESS);
    }
}
