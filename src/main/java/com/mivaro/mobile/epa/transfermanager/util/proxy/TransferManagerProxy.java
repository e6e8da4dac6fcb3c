package com.mivaro.mobile.epa.transfermanager.util.proxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.epa.transfermanager.model2.BankCardInfo2;
import com.mivaro.mobile.epa.transfermanager.model2.ContactInfo;
import com.mivaro.mobile.epa.transfermanager.ui.TransferMainActivity;
import com.mivaro.mobile.epa.transfermanager.ui.redpacket.RedPacketsTransferActivity;
import com.mivaro.mobile.epa.transfermanager.ui.scan.collect.CollectMoneyPayActivity;
import com.mivaro.mobile.epa.transfermanager.ui.toAddressBook.TransferToAddressBookActivity;
import com.mivaro.mobile.epa.transfermanager.ui.toEfb.TransferToEfbActivity;
import com.mivaro.mobile.epa.transfermanager.ui.tocard.TransferToCardActivity;
import com.mivaro.mobile.epa.transfermanager.util.navigation.TransferNavigator;

import java.util.Map;

/**
 * This is a process-wide singleton. channelCode and listener are shared by every entry point, and
 * the last caller wins.
 */
public class TransferManagerProxy {
    private volatile static TransferManagerProxy instance;


    private String channelCode;

    private TransferManagerProxy() {
    }

    public static TransferManagerProxy getInstance() {
        // This is double-checked locking. The volatile field ensures other threads never see a
        // partly constructed instance.
        if (instance == null) {
            synchronized (TransferManagerProxy.class) {
                if (instance == null) {
                    instance = new TransferManagerProxy();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the singleton for chaining. The channel code stays set for all later calls.
     */
    public TransferManagerProxy withDefaultChannel() {
        channelCode = "01";
        return instance;
    }


    /**
     * This entry point does not touch listener, so a listener set by an earlier call stays in
     * place.
     */
    public void startRedPacketsTransfer(Activity activity, Bundle bundle) {
        checkActivity(activity);
        TransferNavigator.startActivity(activity, RedPacketsTransferActivity.class, bundle);
    }


    /**
     * Only this entry point rejects a null listener. The others store whatever they are given.
     */
    public void startTransferMain(Activity activity, int entranceType, UserStatusListener userStatusListener) {
        checkActivity(activity);
        if (userStatusListener == null) {
            throw new NullPointerException("TransferManagerEntryHelper::listener can not be null !!!");
        }
        // Replaces any listener from an earlier entry point, and getListener() returns this one.
        listener = userStatusListener;
        Intent intent = new Intent(activity, TransferMainActivity.class);
        intent.putExtra("entranceType", entranceType);
        // An empty or unset channel code is sent as "01".
        intent.putExtra("channelCode", TextUtils.isEmpty(channelCode) ? "01" : channelCode);
        activity.startActivity(intent);
    }

    public interface UserStatusListener {
        void updateUserStatusFromSDK(Map<String, Object> map);
    }

    /**
     * Kept until the next start call replaces it. Nothing here clears it.
     */
    private UserStatusListener listener;

    public UserStatusListener getListener() {
        return listener;
    }


    public void startTransferToCardInfo(Activity activity, BankCardInfo2 bankCardInfo2, UserStatusListener userStatusListener) {
        checkActivity(activity);
        listener = userStatusListener;
        Bundle bundle = null;
        // Null card info starts the screen with a null bundle.
        if (null != bankCardInfo2) {
            bundle = new Bundle();
            bundle.putSerializable("toCard", bankCardInfo2);
        }
        TransferNavigator.startActivity(activity, TransferToCardActivity.class, bundle);
    }

    public void startTransferToCardBundle(Activity activity, Bundle bundle, UserStatusListener userStatusListener) {
        checkActivity(activity);
        listener = userStatusListener;
        TransferNavigator.startActivity(activity, TransferToCardActivity.class, bundle);
    }


    public void startTransferToEfb(Activity activity, ContactInfo contactInfo, UserStatusListener userStatusListener) {
        checkActivity(activity);
        listener = userStatusListener;
        Bundle bundle = null;
        if (null != contactInfo) {
            bundle = new Bundle();
            bundle.putSerializable("toEfb", contactInfo);
        }
        TransferNavigator.startActivity(activity, TransferToEfbActivity.class, bundle);
    }

    /**
     * 账户内转账，可以传参数进来
     */
    public void startTransferToEfbInfo(Activity activity, String contactUserName, String contactName, String contactUserNo, String iconUrl, UserStatusListener userStatusListener) {
        // A non-null ContactInfo is always passed, even when every argument is null. The activity
        // check happens inside startTransferToEfb.
        ContactInfo contactInfo = new ContactInfo();
        contactInfo.contactUserName = contactUserName;
        contactInfo.contactName = contactName;
        contactInfo.contactUserNo = contactUserNo;
        contactInfo.iconUrl = iconUrl;
        startTransferToEfb(activity, contactInfo, userStatusListener);
    }

    public void startTransferToAddressBook(Activity activity, UserStatusListener userStatusListener) {
        checkActivity(activity);
        listener = userStatusListener;
        Intent intent = new Intent(activity, TransferToAddressBookActivity.class);
        activity.startActivity(intent);
    }


    public void startCollectMoneyPay(Activity activity,Bundle bundle) {
        checkActivity(activity);
        TransferNavigator.startActivity(activity, CollectMoneyPayActivity.class,bundle);
    }

    /**
     * Fails at once with a named message instead of later inside navigation.
     */
    private void checkActivity(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("TransferManagerProxy::Activity can not be null!!!");
        }

    }
}
