package com.mivaro.mobile.epa.lifepayment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.lifepaycost.R;
import com.mivaro.mobile.epa.lifepaycost.activity.LifePaymentErrorActivity;
import com.mivaro.mobile.epa.lifepaycost.activity.PaySelectActivity;
import com.mivaro.mobile.epa.lifepaycost.api.LifePaymentNewNetHelper;
import com.mivaro.mobile.epa.lifepaycost.model.ChargeInfoBean;
import com.mivaro.mobile.epa.lifepaycost.model.CostModelBean;
import com.mivaro.mobile.epa.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The life payment account screen: the payment company and the account number for the type the
 * arguments name ("typeCode", "areaCode", "areaName", "companyCode", "companyName",
 * "chargeAccount"). Next asks the company's charge modes for the account, then its bills, and
 * opens the pay-select screen with the first bill.
 */
public class LifePaymentAccountFragment extends BaseFragment {

    private EditText accountEdit;
    private LifePaymentNewNetHelper paymentRequest;
    private Bundle arguments;
    private CostModelBean currentMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.lifepaycost_fragment_sdm_payment, container, false);
        arguments = getArguments() != null ? getArguments() : new Bundle();
        LifePaymentAccountActivity activity = (LifePaymentAccountActivity) getActivity();
        activity.setCity(arguments.getString("areaName"));
        ((TextView) rootView.findViewById(R.id.company_name)).setText(arguments.getString("companyName"));
        accountEdit = (EditText) rootView.findViewById(R.id.payment_account_edit);
        accountEdit.setText(arguments.getString("chargeAccount"));
        rootView.findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryModes();
            }
        });
        paymentRequest = new LifePaymentNewNetHelper();
        return rootView;
    }

    /**
     * An empty account number is refused with a toast before anything is sent.
     */
    void queryModes() {
        String account = accountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showMessage(getActivity(), getString(R.string.hint_account));
            return;
        }
        ((LifePaymentAccountActivity) getActivity()).setAccountNo(account);
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        paymentRequest.setModeListener(modeListener);
        paymentRequest.requestModes(arguments.getString("typeCode"), arguments.getString("companyCode"),
                arguments.getString("areaCode"), account);
    }

    private LifePaymentNewNetHelper.UpdateListener modeListener = new LifePaymentNewNetHelper.UpdateListener() {
        @Override
        public void onUpdate(EPABean response) {
            if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                return;
            }
            List<CostModelBean> modes = "0000".equals(response.getResponseCode())
                    ? (List<CostModelBean>) response.getData() : null;
            if (modes == null || modes.isEmpty()) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                showError(response.getResponseMsg());
                return;
            }
            currentMode = modes.get(0);
            Map<String, String> map = new HashMap<>();
            map.put("modelId", currentMode.getModelId());
            map.put("modeCode", currentMode.getModeCode());
            map.put("chargeAccount", ((LifePaymentAccountActivity) getActivity()).getAccountNo());
            map.put("companyCode", currentMode.getCompanyCode());
            map.put("companyId", currentMode.getCompanyId());
            map.put("productCode", currentMode.getProductCode());
            map.put("providerCode", currentMode.getProviderCode());
            map.put("typeCode", arguments.getString("typeCode"));
            map.put("active", currentMode.getActive());
            paymentRequest.setBillListener(billListener);
            paymentRequest.requestBills(map);
        }
    };

    private LifePaymentNewNetHelper.UpdateListener billListener = new LifePaymentNewNetHelper.UpdateListener() {
        @Override
        public void onUpdate(EPABean response) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                return;
            }
            ArrayList<ChargeInfoBean> bills = "0000".equals(response.getResponseCode())
                    ? (ArrayList<ChargeInfoBean>) response.getData() : null;
            if (bills == null || bills.isEmpty()) {
                showError(response.getResponseMsg());
                return;
            }
            ChargeInfoBean bill = bills.get(0);
            Bundle bundle = new Bundle();
            bundle.putString("chargeAccount", ((LifePaymentAccountActivity) getActivity()).getAccountNo());
            bundle.putString("typeCode", arguments.getString("typeCode"));
            bundle.putString("payAmountRule", currentMode.getPayAmountRule());
            bundle.putString("paymentLimit", currentMode.getPaymentLimit());
            bundle.putString("payAmountRuleMsg", currentMode.getPayAmountRuleMsg());
            bundle.putString("reMark", bill.getRemark());
            bundle.putString("chargeUserName", bill.getChargeUserName());
            bundle.putString("accountName", bill.getAccountName());
            bundle.putString("payableAmount", bill.getPayAmount());
            bundle.putString("contractNo", bill.getContractNo());
            bundle.putString("extValue", bill.getExtValue());
            bundle.putString("providerCode", currentMode.getProviderCode());
            bundle.putString("cityName", currentMode.getAreaName());
            bundle.putString("payCompany", currentMode.getCompanyName());
            bundle.putString("modeCode", currentMode.getModeCode());
            bundle.putString("modelId", currentMode.getModelId());
            Intent intent = new Intent(getActivity(), PaySelectActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("accountInfoBeanList", bills);
            startActivity(intent);
        }
    };

    /**
     * A refusal with a message opens the error screen for the city; one without shows the
     * no-response toast.
     */
    private void showError(String message) {
        if (TextUtils.isEmpty(message)) {
            ToastUtil.showMessage(getActivity(), getString(R.string.lifepayment_service_no_response));
            return;
        }
        Intent intent = new Intent(getActivity(), LifePaymentErrorActivity.class);
        intent.putExtra("error_type", 1);
        intent.putExtra("error_title", message);
        intent.putExtra("city_code", arguments.getString("areaCode"));
        intent.putExtra("city_name", arguments.getString("areaName"));
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        if (paymentRequest != null) {
            paymentRequest.cancelPendingRequests();
        }
        super.onDestroy();
    }
}
