package com.altevan.bank.impl.busi;

import android.app.Activity;
import android.app.FragmentTransaction;

import com.altevan.bank.FHBankCallBack;
import com.altevan.bank.busi.FHSwitch;
import com.altevan.bank.impl.CallState;
import com.altevan.bank.utils.StringUtil;
import com.altevan.bank.utils.SystemUtil;
import com.altevan.bean.FHContents;

/**
 * Singleton that opens a CallFragment in a given container. init must run before call, which uses
 * the stored activity.
 */
public class CallSwitch extends FHSwitch {

    private CallFragment callFragment;
    private static CallSwitch instance;

    private FHBankCallBack callBack;

    private Activity activity;

    public static CallSwitch getInstance2() {
        if (instance == null) {
            instance = new CallSwitch();
        }
        return instance;
    }

    @Override
    public void call(int container, int chattype, String parms, String extData) {
        // While a call is flagged busy, a second call is rejected with an error.
        // CallFragment.quitCall clears the flag.
        if (SystemUtil.ismetting()) {//占线中
            if (callBack != null) {
                callBack.onCallEvent("onError", FHContents.FH_LIVE_INTERNET_ABNORMAL);
            }
        } else {
            SystemUtil.setIsmetting(true);
            FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
            if (StringUtil.isEmpty(CallState.getUserId())) {
                ft.replace(container, CallFragment.newInstance(chattype, parms, extData));
            } else {
                ft.replace(container, CallFragment.newInstance(chattype, parms, extData));
            }
            // Lets the replace go through even after the activity has saved its state.
            ft.commitAllowingStateLoss();
            // Stored statically so the connected fragment later starts in this same container.
            CallFragment.setContainerId(container);
        }

    }

    @Override
    public void init(Activity activity, FHBankCallBack callback) {
        this.activity = activity;
        this.callBack = callback;
        callFragment = new CallFragment();
        CallFragment.setCallBack(callback);
    }

    @Override
    public void setPath(String path) {
        CallFragment.setPath(path);
    }


}
