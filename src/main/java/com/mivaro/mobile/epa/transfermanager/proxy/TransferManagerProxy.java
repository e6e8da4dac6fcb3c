package com.mivaro.mobile.epa.transfermanager.proxy;

import android.app.Activity;
import android.os.Bundle;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.transfermanager.model2.BankCardInfo2;
import com.mivaro.mobile.epa.transfermanager.util.proxy.TransferManagerProxy.UserStatusListener;

import java.util.Map;

/**
 * 转账模块入口代理类。
 */
public class TransferManagerProxy {

    /**
     * Receives the SDK's user-status map from the transfer pages opened through this proxy.
     */
    public interface ResultCallback {
        void updateUserStatusFromSDK(Map<String, Object> map);
    }

    /**
     * 打开转账到银行卡页面
     */
    public static void openTransferToCard(Activity activity, Bundle bankInfo) {
        // A Bundle with a non-null "cardNo" opens the card transfer pre-filled with that card. A
        // null Bundle or a missing cardNo opens the empty card flow.
        boolean isLostNo = bankInfo!=null&&bankInfo.get("cardNo")!=null;

        if (isLostNo) {
            BankCardInfo2 bankCardInfo=new BankCardInfo2();
            bankCardInfo.cardNo = bankInfo.getString("cardNo");
            bankCardInfo.cardHoldName = bankInfo.getString("cardHoldName");
            bankCardInfo.bankName = bankInfo.getString("bankName");
            bankInfo.getString("bankCode");
            bankCardInfo.prdId = bankInfo.getString("prdId");
            bankCardInfo.iconUrl = bankInfo.getString("iconUrl");
            Bundle bundle=new Bundle();
            bundle.putSerializable("toCard", bankCardInfo);
            // Bundle.getBoolean yields false when the key is absent, so callers that omit it get
            // false.
            bundle.putBoolean("bankdetail_to_transfer", bankInfo.getBoolean("bankdetail_to_transfer"));
            bundle.putString("OCR", bankInfo.getString("OCR"));

            // Both card flows pass a null callback, so their results are only logged.
            com.mivaro.mobile.epa.transfermanager.util.proxy.TransferManagerProxy.getInstance().withDefaultChannel()
                    .startTransferToCardBundle(activity, bundle, new BankResultForwarderAlt(null));
        } else {
            com.mivaro.mobile.epa.transfermanager.util.proxy.TransferManagerProxy.getInstance().withDefaultChannel()
                    .startTransferToCardInfo(activity, null, new BankResultForwarder(null));
        }
    }

    /***
     * 打开转账到账户页面
     */
    public static void openUserAccount(Activity activity , Bundle bundle, final ResultCallback callback) {
        // A non-null "userAccount" selects the pre-filled account flow. Otherwise the plain
        // account flow opens with no account.
        boolean isLostNo = bundle!=null&&bundle.get("userAccount")!=null;

        if (isLostNo) {
            final String userAccount=bundle.getString("userAccount");
            String userName=bundle.getString("userName");
            String userNo=bundle.getString("userNo");
            String iconUrl=bundle.getString("iconUrl");

            com.mivaro.mobile.epa.transfermanager.util.proxy.TransferManagerProxy.getInstance().withDefaultChannel()
                    .startTransferToEfbInfo(activity,userAccount,userName,userNo,iconUrl,new EfbResultForwarderAlt(callback));
        } else {

            com.mivaro.mobile.epa.transfermanager.util.proxy.TransferManagerProxy.getInstance().withDefaultChannel()
                    .startTransferToEfb(activity, null, new EfbResultForwarder(callback));
        }
    }

    /**
     * 打开转账页面
     */
    public static void openMainWithType(Activity activity, int type, final ResultCallback callback) {

        // callback may be null; the result is then only logged.
        com.mivaro.mobile.epa.transfermanager.util.proxy.TransferManagerProxy.getInstance().withDefaultChannel()
                .startTransferMain(activity,type, new UserStatusListener() {
                    @Override
                    public void updateUserStatusFromSDK(Map<String, Object> map) {
                        LogUtils.d("TransferManagerProxy", "to main result: " + map.toString());
                        if (null != callback) {
                            callback.updateUserStatusFromSDK(map);
                        }
                    }
                });
    }

    /**
     * 打开转账页面
     */
    public static void openMain(Activity activity, final ResultCallback callback) {

        // This opens the address-book entry of the transfer module, not startTransferMain.
        com.mivaro.mobile.epa.transfermanager.util.proxy.TransferManagerProxy.getInstance().withDefaultChannel()
                .startTransferToAddressBook(activity, new UserStatusListener() {
                    @Override
                    public void updateUserStatusFromSDK(Map<String, Object> map) {
                        LogUtils.d("TransferManagerProxy", "result: " + map.toString());
                        if (null != callback) {
                            callback.updateUserStatusFromSDK(map);
                        }
                    }
                });
    }
}
