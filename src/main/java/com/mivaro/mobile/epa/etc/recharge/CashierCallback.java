package com.mivaro.mobile.epa.etc.recharge;

import android.os.Bundle;

import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.etc.R;
import com.mivaro.mobile.epa.etc.activity.EtcContainerActivity;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.CashierInterface;
import com.mivaro.mobile.paysdk.pay.RenbeNix;

import java.util.Map;

class CashierCallback implements CashierInterface {
    final RechargeHomeFragment fragment;

    CashierCallback(RechargeHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCashierUpdate(RenbeNix.SDKResult resultCode, Map<String, Object> cashierData) {
        /*activity或fragment生命周期判断，判断应该在支付完成回调判断*/
        if (ActivityLifeCycleUtil.isFragmentDestory(fragment.getActivity(), fragment)) {
            return;
        }

        // 按SDKResult的声明顺序分支
        switch (resultCode.ordinal()) {
            case 0:

                Bundle amountBundle = new Bundle();
                amountBundle.putString("amount", this.fragment.selectedOption.path);
                EtcContainerActivity.startContainer(fragment.getActivity(), RechargeSuccessFragment.class, amountBundle, 0);
                this.fragment.getActivity().finish();

                break;

            case 1:
            case 4:
                ToastUtil.showMessage(ResUtil.getString(fragment.getContext(), R.string.snetc_pay_fail));
                break;

            case 2:
                ToastUtil.showMessage(ResUtil.getString(fragment.getContext(), R.string.snetc_pay_cancel));
                break;

            case 3:
                EPAModule.getIntance(this.fragment.getActivity()).getAccount_interface().gotoNeedLogon(this.fragment.getActivity());
                break;

            default:
                break;
        }
    }

}
