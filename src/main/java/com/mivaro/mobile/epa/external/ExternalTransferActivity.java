package com.mivaro.mobile.epa.external;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.utils.AppInfoUtil;
import com.mivaro.mobile.epa.gesture.GestureManager;
import com.mivaro.mobile.epa.fingerprint.FingerprintManager2;
import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.moreinfo.gesturepwd.GestureLogonActivity;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.pay.PaySdkContext;

import org.apache.commons.lang.StringUtils;

public class ExternalTransferActivity extends BaseActivity {
    private String moduleName ;
    private String dataUrl ;

    private void launchJrPage(String moduleName) {
        // Outside SNF the scheme URI is handed to whichever app resolves it.
        if(AppInfoUtil.isSNFAppRun()) { //SNF内部跳转
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);

            boolean bFingerOpen = FingerprintManager2.getInstance().isFingerprintOn();
            boolean gestureOpen = GestureManager.getInstance().isGestureEnabled();
            // true when the logon info is missing or incomplete
            boolean bLogined = true;

            if (LogonUserInfoUtil.getUserInfo() != null) {
                bLogined = TextUtils.isEmpty(LogonUserInfoUtil.getUserInfo().getAccountNo()) ||
                        TextUtils.isEmpty(LogonUserInfoUtil.getUserInfo().getLogonId());
            }
            // Goes to LauncherActivity when logon info is missing or incomplete, or when neither
            // gesture nor fingerprint unlock is on; otherwise the gesture logon screen comes
            // first.
            if (bLogined || !(gestureOpen || bFingerOpen)) {
                intent.setClass(this, LauncherActivity.class);
            } else {
                intent.setClass(this, GestureLogonActivity.class);
            }
            PaySdkContext.setApplication(EPApp.instance);
            PayKernelApplication.init(EPApp.instance);
            PayKernelApplication.init(EPApp.instance);


            intent.putExtra("isExternalPageRouter", true);//作为 标志位 进行区分
            // Inside SNF the target travels as this extra, not as intent data; for a data URL the
            // whole string becomes the key value.
            intent.putExtra("linkUrl", "com.mivaro.jr://t.suning.cn?key="+moduleName);
            intent.putExtra("isFromSplash", true);
            startActivity(intent);
        }else{
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("com.mivaro.jr://t.suning.cn?key=" + moduleName));
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logon_sdk_transfor);
        if (getIntent() != null) {
                moduleName = getIntent().getStringExtra("module");
            dataUrl = getIntent().getDataString();

            // A module extra wins over the data URL, and an unrecognised module name launches
            // nothing.
            if(!StringUtils.isEmpty(moduleName)){
                if(moduleName.equals("paymentCode")){
                    launchJrPage("paycode");
                }else if(moduleName.equals("staffCode")){
                    launchJrPage("staffCode");
                } else if("metroPayCodeShort".equals(moduleName)) {//跳转地铁码
                    launchJrPage("metroPayCode");
                }
            }else if(!TextUtils.isEmpty(dataUrl)){
                launchJrPage(dataUrl);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause and on result keeps this a pass-through screen that does not stay on
        // the back stack.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every key, Back included, so the user cannot leave before the redirect.
        return true;
    }
}
