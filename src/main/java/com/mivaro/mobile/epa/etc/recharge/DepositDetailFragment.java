package com.mivaro.mobile.epa.etc.recharge;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.etc.R;
import com.mivaro.mobile.epa.etc.callback2.ApiCallback;
import com.mivaro.mobile.epa.etc.request.TransferQuery;
import com.mivaro.mobile.epa.etc.response.RaiseDetail;
import com.mivaro.mobile.epa.etc.util.EtcPageRouterUtil;
import com.mivaro.mobile.epa.etc.view.CircleDepositDetailsText;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

/**
 * Shows one transfer's details and needs the "transferNo" and "helpUrl" arguments that
 * DepositRecordFragment passes.
 */
public class DepositDetailFragment extends BaseFragment {

    private CircleDepositDetailsText cardNoText;
    private CircleDepositDetailsText timeText;
    private CircleDepositDetailsText createTimeText;
    private CircleDepositDetailsText noText;
    private TextView detailText;
    private TextView statusText;
    private String helpUrl;
    private String transferNo;

    @Override
    protected void initData() {
        // Without arguments both fields stay null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            transferNo = arguments.getString("transferNo");
            helpUrl = arguments.getString("helpUrl");
        }
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.snetc_deposit_details);
        cardNoText = findView(R.id.snetc_deposit_details_tip_one);
        timeText = findView(R.id.snetc_deposit_details_tip_two);
        createTimeText = findView(R.id.snetc_deposit_details_tip_three);
        noText = findView(R.id.snetc_deposit_details_tip_four);
        detailText = findView(R.id.snetc_details_text);
        statusText = findView(R.id.snetc_details_status);

        TextView toH5PageText = findView(R.id.snetc_go_h5_text);
        toH5PageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty helpUrl, as sent before help info has loaded, makes this link do
                // nothing.
                if (!TextUtils.isEmpty(helpUrl)) {
                    EtcPageRouterUtil.routeToPage(getActivity(), helpUrl);
                }
            }
        });
        
        
        cardNoText.setLeftContent(getResources().getString(R.string.snetc_deposit_details_card));
        timeText.setLeftContent(getResources().getString(R.string.snetc_deposit_details_time));
        createTimeText.setLeftContent(getResources().getString(R.string.snetc_deposit_details_create_time));
        noText.setLeftContent(getResources().getString(R.string.snetc_deposit_details_no));

        TransferQuery transferQuery = new TransferQuery();
        // Both callbacks dismiss the progress dialog, so each path must keep that call.
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        transferQuery.queryTransferDetail(transferNo, new ApiCallback() {
            @Override
            public void onError(VolleyError error) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                com.mivaro.mobile.epa.kits.utils.ToastUtil.showMessage(getActivity(), error.getMessage());
            }

            @Override
            public void onSuccess(Object result) {
                RaiseDetail detail = (RaiseDetail) result;
                ProgressViewDialog.getInstance().dismissProgressDialog();
                // Each field is written only when it is non-empty; otherwise the layout's default
                // text stays.
                if (detail != null) {
                    if (!TextUtils.isEmpty(detail.cardId)) {
                        // The card number passes through maskAllButLastFour before it is
                        // displayed.
                        cardNoText.setRightContent(EpaCommonUtils.maskAllButLastFour(detail.cardId));
                    }
                    if (!TextUtils.isEmpty(detail.payFinishTimeStr)) {
                        timeText.setRightContent(detail.payFinishTimeStr);
                    }
                    if (!TextUtils.isEmpty(detail.createTimeStr)) {
                        createTimeText.setRightContent(detail.createTimeStr);
                    }
                    if (!TextUtils.isEmpty(detail.transferNo)) {
                        noText.setRightContent(detail.transferNo);
                    }
                    if (!TextUtils.isEmpty(detail.status)) {
                        // Colour comes from status and text from statusStr. Codes other than "2",
                        // "5" and "4" get the neutral colour, and an empty status leaves the
                        // colour unchanged.
                        if (detail.status.equals("2")) {
                            statusText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_00CA74));
                        } else if (detail.status.equals("5")) {
                            statusText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_EB4934));
                        } else if (detail.status.equals("4")) {
                            statusText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_9FABB5));
                        } else {
                            statusText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_666666));
                        }
                    }
                    if (!TextUtils.isEmpty(detail.statusStr)) {
                        statusText.setText(detail.statusStr);
                    }
                    if (!TextUtils.isEmpty(detail.payAmountStr)) {
                        detailText.setText(detail.payAmountStr);
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.snetc_circle_deposit_details_fragment;
    }

}
