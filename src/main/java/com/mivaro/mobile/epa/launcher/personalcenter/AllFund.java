package com.mivaro.mobile.epa.launcher.personalcenter;

import android.text.TextUtils;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.model.NetResponse;
import com.mivaro.mobile.epa.model.assets.FundInfo;
import com.mivaro.mobile.epa.model.assets.FundItem;
import com.mivaro.mobile.epa.network.callback.NetDataListener;
import com.mivaro.mobile.epa.ui.dialog.LoadingDialog;
import com.mivaro.mobile.epa.utils.LoginNavigator;
import com.mivaro.mobile.epa.utils.ResUtil;

import java.util.List;

/**
 * Derives the yesterday-income text from the fund list. Entry 0 with fundType "1" or "2" decides
 * which of the first two entries is the fund and which is the holding.
 */
class AllFund implements NetDataListener<NetResponse> {
    final PersonalCenterFragment fragment;
    AllFund(PersonalCenterFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onUpdate(NetResponse fundNetH) {
        LoadingDialog.dismissLoading();
        if (fragment.getActivity() != null
                && !fragment.isDetached()
                && !fragment.getActivity().isFinishing()) {
            if ("define_error".equals(fundNetH.getErrorCode())) {

                com.mivaro.mobile.epa.paypwdmanager.c.ToastHelper.showToast(fundNetH.getErrorMessage());

            } else if ("5015".equals(fundNetH.getErrorCode())) {

                LoginNavigator.handleLogonError(fragment.getActivity());
            } else if (!TextUtils.isEmpty(fundNetH.getErrorMessage())) {

                com.mivaro.mobile.epa.paypwdmanager.c.ToastHelper.showToast(fundNetH.getErrorMessage());
            } else {
                FundInfo bean = null;
                if ((fundNetH.getData() != null)
                        && fundNetH.getData() instanceof FundInfo) {
                    bean = (FundInfo) fundNetH.getData();
                }
                if (bean == null) {
                    String errorMsg = fundNetH.getErrorMessage();
                    com.mivaro.mobile.epa.paypwdmanager.c.ToastHelper.showToast(TextUtils.isEmpty(errorMsg) ? ResUtil.getString(R.string.serverBusy) : errorMsg);
                } else {
                    List<FundItem> list = bean.getFundList();
                    // At least two entries are needed. With fewer, the text is left as it was.
                    if (list != null && list.size() >= 2) {
                        // These default to empty items, so an unknown fundType leaves both status
                        // fields at their FundItem defaults.
                        FundItem brokenFund = new FundItem();

                        //初始化默认数据 防止 空指针

                        FundItem brokenHold = new FundItem();
                        if ("1".equals(list.get(0).getFundType())) {

                            brokenFund = list.get(0);
                            brokenHold = list.get(1);
                        } else if ("2".equals(list.get(0).getFundType())) {

                            brokenHold = list.get(0);
                            brokenFund = list.get(1);
                        }
                        String brokenStateClose = brokenFund.getOpenStatus();
                        String brokenStateOpen = brokenHold.getOpenStatus();
                        // "Not opened" is shown only when both entries have open status "F".
                        if (("F".equals(brokenStateClose)
                                && ("F".equals(brokenStateOpen)))) {

                            fragment.mBrokenMoneyTreasure.setText(ResUtil.getString(R.string.brokenmoney_no_open));
                        } else {
                            String broken = "";
                            // Income is taken from the first entry whose income status is "0",
                            // checking the fund first. When neither qualifies, "0" is used, which
                            // setBenefit shows as no income.
                            if ("0".equals(brokenFund.getIncomeStatus())) {

                                broken = brokenFund.getYesterdayIncome();
                            } else if ("0".equals(brokenHold.getIncomeStatus())) {
                                broken = brokenHold.getYesterdayIncome();
                            } else {
                                broken = "0";
                            }

                            fragment.setBenefit(broken);
                        }
                    }
                }
            }
        }
    }
}
