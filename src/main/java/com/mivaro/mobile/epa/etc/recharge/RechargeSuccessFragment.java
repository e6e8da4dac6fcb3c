package com.mivaro.mobile.epa.etc.recharge;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.etc.R;
import com.mivaro.mobile.epa.etc.activity.EtcContainerActivity;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import text.CommonUtils2;

public class RechargeSuccessFragment extends BaseFragment implements View.OnClickListener {
    TextView amountText, cancelButton, sureButton;
    String amount;

    @Override
    protected int getLayoutId() {
        return R.layout.snetc_recharge_success;
    }

    @Override
    protected void initData() {
        setTitleRes(R.string.snetc_success_title);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            amount = CommonUtils2.newBuilderString(bundle.getString("amount", "")).append(ResUtil.getString(getActivity(), R.string.snetc_yuan)).toString();
        }
    }

    @Override
    protected void initView() {
        amountText = (TextView) findView(R.id.recharge_money);
        cancelButton = (TextView) findView(R.id.cancel);
        cancelButton.setOnClickListener(this);
        sureButton = (TextView) findView(R.id.sure);
        sureButton.setOnClickListener(this);
        amountText.setText(amount);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.sure) {
            EtcContainerActivity.startContainerFromFragment(this, DepositHomeFragment.class, null, 0);
            getActivity().finish();
        } else if (viewId == R.id.cancel) {
            getActivity().finish();
        }
    }

}
