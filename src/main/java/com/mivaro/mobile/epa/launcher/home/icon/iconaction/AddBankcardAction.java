package com.mivaro.mobile.epa.launcher.home.icon.iconaction;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.BankCardProxy;
import com.mivaro.mobile.epa.bankcard.GoBankcardProxy;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;

/**
 * 绑定银行卡
 */
public class AddBankcardAction extends BaseIconAction {
    @Override
    public void gotoTargetActivity(Activity activity, String switchKey, String functionKey, int actionFlag) {
        BankCardProxy.goBankCard(activity, true);
    }

    @Override
    public void gotoTargetActivityWithIcon(final Activity activity, final Icon icon, String functionKey, int actionFlag) {
        BankCardProxy.goBankCard(activity, true, new GoBankcardProxy.ProxyCallback() {
            @Override
            public void callBack(GoBankcardProxy.ResultCode2 action, String bankCardNo) {
                if (!"success".equals(action.getValue())) {
                    return;
                }
                if (!TextUtils.isEmpty(icon.getExtraData())) {
                    if (PageRouterProxy.getQueryParameter(icon.getExtraData(), "authSourceNo").equals("1161")) {
                        final String returnUrl = PageRouterProxy.getQueryParameter(icon.getExtraData(), "returnUrl");
                        if (!TextUtils.isEmpty(returnUrl)) {
                            try {
                                Uri uri = Uri.parse(returnUrl);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                activity.startActivity(intent);
                            } catch (ActivityNotFoundException e) {

                            }
                        }
                    }
                }
            }

            @Override
            public void jumpFunction(GoBankcardProxy.JumpType functionType, String str) {

            }
        });
    }
}
