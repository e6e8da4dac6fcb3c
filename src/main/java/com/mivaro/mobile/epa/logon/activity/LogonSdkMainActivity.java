package com.mivaro.mobile.epa.logon.activity;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.logon.auth.LogonManager;
import com.mivaro.mobile.epa.logon.auth.LogonOperationUtil;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.logon.LogonSdkManager.OperationResult;
import com.mivaro.mobile.epa.logon.dao.UserAccountDao;
import com.mivaro.mobile.epa.logon.fragment.BindLogonFragment;
import com.mivaro.mobile.epa.logon.fragment.BindRegisterFragment;
import com.mivaro.mobile.epa.logon.fragment.LogonFaceFragment;
import com.mivaro.mobile.epa.logon.fragment.LogonInputAccountFragment;
import com.mivaro.mobile.epa.logon.fragment.LogonPwdFragment;
import com.mivaro.mobile.epa.logon.fragment.TrustTicketFragment;
import com.mivaro.mobile.epa.logon.net.FragmentSwitchEvent;
import com.mivaro.mobile.epa.logon.net.LogonResult;
import com.mivaro.mobile.epa.logon.session.FingerprintData;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.permission.PermissionManagerImpl;
import text.CommonUtils2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LogonSdkMainActivity extends BaseActivity {
    private static final String TAG = "LogonSdkMainActivity";

    private LogonPwdFragment pwdFragment;
    private LogonInputAccountFragment inputAccountFragment;
    private boolean networkChanged;
    /**
     * networkChanged is set only for network types "1", "2" and "3". It is never reset to false,
     * so once set it stays true for this activity's lifetime.
     */
    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String netType = LogonHelper.getNetworkType(context);
            if (TextUtils.equals("1", netType) || TextUtils.equals("2", netType) || TextUtils.equals("3", netType)) {
                //网络已恢复
                LogonSdkMainActivity.this.networkChanged = true;
                LogonOperationUtil.getInstance().setNetworkConnected(networkChanged);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logon_sdk_main_fragment_activity);
        try {
            accountList = UserAccountDao.getInstance().getAllAccounts();
            Intent intent = getIntent();
            String trustTicket = "";
            String authKey = "";
            String loginToken = "";
            if (intent != null) {
                trustTicket = getIntent().getStringExtra("trustTicket");
                authKey = getIntent().getStringExtra("authKey");
                loginToken = getIntent().getStringExtra("loginToken");
                LogUtils.d(TAG, "trustTicket empty: " + TextUtils.isEmpty(trustTicket) + ",authKey empty: " + TextUtils.isEmpty(authKey) + ",loginToken empty: " + TextUtils.isEmpty(loginToken));
                LogonHelper.reportEventStatus0(TAG, "trustTicket empty: " + TextUtils.isEmpty(trustTicket) + ",authKey empty: " + TextUtils.isEmpty(authKey) + ",loginToken empty: " + TextUtils.isEmpty(loginToken));
            }

            // Any non-empty trustTicket, loginToken or authKey takes priority over saved accounts.
            // TextUtils.isEmpty treats a missing extra (null) as empty.
            if (savedInstanceState != null) {
                // A recreated screen gets its fragment back from the fragment manager.
            } else if (!TextUtils.isEmpty(trustTicket) || !TextUtils.isEmpty(loginToken) || !TextUtils.isEmpty(authKey)) {
                addFragment(new TrustTicketFragment(), "LogonTrustTicketOrTokenFragment", true);
            } else if (accountList != null && accountList.size() != 0) {
                // With saved accounts, the password fragment is used only when a login config
                // exists and asks for password-first. Otherwise the input-account fragment is
                // shown.
                if (LogonManager.getInstance().getLoginConfig() != null && LogonManager.getInstance().getLoginConfig().isPwdLogonFirst()) {
                    LogonHelper.reportEventStatus0(TAG, "show PwdFragment");
                    pwdFragment = new LogonPwdFragment();
                    addFragment(pwdFragment, "LogonPwdFragment", true);
                } else {
                    inputAccountFragment = new LogonInputAccountFragment();
                    addFragment(inputAccountFragment, "LogonInputAccountFragment", true);
                }
            } else {
                LogonHelper.reportEventStatus0(TAG, "show InputAccountFragment");
                inputAccountFragment = new LogonInputAccountFragment();
                addFragment(inputAccountFragment, "LogonInputAccountFragment", true);
            }
        } catch (Exception e) {
            LogonHelper.reportEventStatus0(TAG, e.toString());
            LogonResult result = new LogonResult(301, null, null);
            if (LogonManager.getInstance().getCallback() != null) {
                LogonManager.getInstance().getCallback().launch(this, OperationResult.FAIL, result);
            }
        }
        //互踢提示框
        boolean hasOtherEquipment = false;
        // The kick-out dialog takes precedence. The gesture-expired dialog is considered only when
        // the kick-out flag is false, and neither dialog is shown when there are no extras.
        if (getIntent() != null && null != getIntent().getExtras()) {
            hasOtherEquipment = getIntent().getExtras().getBoolean("showKickOutDialog");
            LogonHelper.reportEventStatus0(TAG, "kickDialogFlag: " + hasOtherEquipment);

            if (hasOtherEquipment) {
                CustomAlertDialog.showNoTitleTwoBtn(getFragmentManager(), ResUtil.getString(this, R.string.logon_sdk_str_already_logon), "\u4fee\u6539\u5bc6\u7801", new LogonSdkMainClickListener(this), "\u7acb\u5373\u767b\u5f55", new LogonSdkMainLogClickListener(), false);
            } else {
                boolean gestureExpired = LogonManager.getInstance().getLoginConfig() != null ? LogonManager.getInstance().getLoginConfig().isGestureExpired() : false;
                if (gestureExpired) {
                    CustomAlertDialog.showNoTitleRightBtn(getFragmentManager(), "\u624b\u52bf\u5bc6\u7801\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55", "\u91cd\u65b0\u767b\u5f55", new LogonSdkGestureExpiredClickListener(), false);
                }
            }
        }
        // Login switches are refreshed whatever fragment or dialog was chosen above.
        LogonOperationUtil.getInstance().refreshLoginSwitches();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The token is cleared, and the activity and handler are detached from the
        // LogonOperationUtil singleton, so it does not keep this activity after destruction.
        LogonUserInfoUtil.setToken("");
        LogonOperationUtil.getInstance().attachActivity((BaseActivity) null, (Fragment) null);
        LogonOperationUtil.getInstance().bindHandler((Handler) null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkOutLogonPath(FragmentSwitchEvent event) {
        if (event == null) {
            return;
        }
        LogUtils.d(TAG, "====调用目标====: " + event.getTargetTag() + "，====调用来源====" + event.getSourceTag());
        // A bind fragment already on the back stack is popped back to, and flag 0 keeps it on the
        // stack, instead of being added a second time. The listed login tags replace the current
        // fragment. Unknown tags are ignored.
        switch (event.getTargetTag()) {
            case "EbuyBindLogonFragment":
                if (getFragmentManager().findFragmentByTag(event.getTargetTag()) != null) {
                    getFragmentManager().popBackStack(event.getTargetTag(), 0);
                } else {
                    addFragment(event.getFragment(), event.getTargetTag(), true);
                }
                break;
            case "EbuyBindRegisterFragment":
                if (getFragmentManager().findFragmentByTag(event.getTargetTag()) != null) {
                    getFragmentManager().popBackStack(event.getTargetTag(), 0);
                } else {
                    addFragment(event.getFragment(), event.getTargetTag(), true);
                }
                break;
            case "LogonPwdFragment":
            case "LogonWithRegisterSmsFragment":
            case "LogonInputAccountFragment":
            case "LogonPreFaceRecognitionFragment":
            case "EbuyBindSmsCodeFragment":
            case "LogonFaceFragment":
            case "LogonEbuyFragment":
            case "LogonNoPwdFragment":
            case "LogonFreePwdSdkFragment":
                replaceFragment(event.getFragment(), event.getTargetTag(), true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requests 60001 and 60003 close this screen only on RESULT_OK. Every other request goes
        // to the superclass.
        if (requestCode == 60001) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else if (requestCode == 60003) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onBackPressed() {
        // Bind pages close themselves and consume back. Closing the bind-logon page while the
        // trust-ticket fragment exists also pops the stack and reports CANCEL with result 206.
        if (getFragmentManager().findFragmentByTag("EbuyBindLogonFragment") != null) {
            ((BindLogonFragment) getFragmentManager().findFragmentByTag("EbuyBindLogonFragment")).closePage();
            if (getFragmentManager().findFragmentByTag("LogonTrustTicketOrTokenFragment") != null) {
                TrustTicketFragment trustTicketFragment = (TrustTicketFragment) getFragmentManager().findFragmentByTag("LogonTrustTicketOrTokenFragment");
                trustTicketFragment.getFragmentManager().popBackStack();
                LogonResult result = new LogonResult(206, null, null);
                if (LogonManager.getInstance().getCallback() != null) {
                    LogonManager.getInstance().getCallback().launch(trustTicketFragment.getActivity(), OperationResult.CANCEL, result);
                }
            }
            return;
        } else if (getFragmentManager().findFragmentByTag("EbuyBindRegisterFragment") != null) {
            ((BindRegisterFragment) getFragmentManager().findFragmentByTag("EbuyBindRegisterFragment")).closePage();
            return;
        }
        // popBackStack is asynchronous, so the lookups below can still find the fragment being
        // popped. Popups are dismissed on any of these fragments still attached.
        int count = getFragmentManager().getBackStackEntryCount();
        if (count > 1) {
            getFragmentManager().popBackStack();
            if (getFragmentManager().findFragmentByTag("LogonInputAccountFragment") != null) {
                ((LogonInputAccountFragment) getFragmentManager().findFragmentByTag("LogonInputAccountFragment")).dismissPopupIfShowing();
            }
            if (getFragmentManager().findFragmentByTag("LogonPwdFragment") != null) {
                ((LogonPwdFragment) getFragmentManager().findFragmentByTag("LogonPwdFragment")).dismissPopupIfShowing();
            }
            if (getFragmentManager().findFragmentByTag("LogonFaceFragment") != null) {
                ((LogonFaceFragment) getFragmentManager().findFragmentByTag("LogonFaceFragment")).dismissPopupIfShown();
            }
        } else {
            // toHome defaults to true when there are no extras or the key is missing. True gives
            // 205, false gives 200, and both are reported as CANCEL.
            boolean switchToHome = getIntent().getExtras() == null ? true : getIntent().getExtras().getBoolean("toHome", true);
            LogonResult result;
            if (switchToHome) {
                result = new LogonResult(205, null);
            } else {
                result = new LogonResult(200, null);
            }
            EPAModule.getIntance(EpaKitsApplication.getInstance()).getAccount_interface().callEpaExternalMerchant(null);
            if (LogonManager.getInstance().getCallback() != null) {
                LogonManager.getInstance().getCallback().launch(this, OperationResult.CANCEL, result);
            }
            RandomPassManager.clear();
            setResult(RESULT_CANCELED);
            // finish is skipped if the activity is already destroyed. The callback, the cleared
            // random pass data and the cancel result still apply.
            if (ActivityLifeCycleUtil.isActivityDestory(this)) {
                return;
            }
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.d(TAG, "requestPermissionsResult requestCode: " + requestCode);
        ((PermissionManagerImpl) LogonHelper.getPermissionManager()).onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // The receiver is registered only when onResume did not finish early. Unregistering
            // one that was never registered throws IllegalArgumentException, which is ignored
            // here.
            unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogonHelper.reportEventStatus0(TAG, "onResume");
        // A valid auto logon ends this screen at once, without registering the network receiver.
        if (LogonHelper.isAutoLogonValid()) {
            finish();
        } else {
            //网络变化监听
            IntentFilter filter = CommonUtils2.createActionFilter("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(connectivityReceiver, filter);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // FragmentSwitchEvent is delivered on the main thread only between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private List<FingerprintData> accountList;
}
