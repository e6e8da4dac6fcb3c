package com.altevan.bank.impl;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.altevan.FHCallBack;
import com.altevan.FHClient;
import com.altevan.bank.FHBankCallBack;
import com.altevan.bank.FHBankClient;
import com.altevan.bank.utils.StringUtil;
import com.altevan.bank.utils.SystemUtil;
import com.altevan.bank.utils.URLCons;
import com.altevan.bean.FHLog;
import com.altevan.bean.HTTPInfo;
import com.altevan.bean.UiEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import text.CommonUtils2;

/**
 * Implements FHBankClient by delegating to the FHClient singleton, while keeping the base URL in
 * URLCons consistent with the server passed to each config/init call.
 */
public class BankClientImpl extends FHBankClient {

    private static BankClientImpl instance;

    /**
     * Lazily creates the instance on the first call and returns that same object on every later
     * call.
     */
    public static BankClientImpl getInstance4() {
        if (instance == null) {
            instance = new BankClientImpl();
        }
        return instance;
    }

    /**
     * android 6.0及以上请求尚未授予的运行时权限，有缺少的权限时返回false
     */
    @Override
    public boolean checkPublishPermission(Activity activity) {
        // Below Android 6.0 these permissions are granted at install time, so the method returns
        // true without checking anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> waitRequestPermissionList = new ArrayList<String>();

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                waitRequestPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                waitRequestPermissionList.add(Manifest.permission.CAMERA);
            }
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                waitRequestPermissionList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                waitRequestPermissionList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                waitRequestPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                waitRequestPermissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            // Only the missing permissions are requested, with request code 100. The answer
            // arrives later in the activity's onRequestPermissionsResult, so false is returned
            // even if the user then grants them all.
            if (waitRequestPermissionList.size() != 0) {
                ActivityCompat.requestPermissions(activity, waitRequestPermissionList.toArray(new String[0]), 100);
                return false;
            }
        }
        return true;
    }

    @Override
    public void config(Context context, String server) {
        // An empty server leaves both URLCons and FHClient unconfigured.
        if(!StringUtil.isEmpty(server)) {
            URLCons.setServer(server);
            FHClient.getInstance().config(context, server);
        }
    }

    @Override
    public void init(Context context, String server){
        if(!StringUtil.isEmpty(server)) {
            URLCons.setServer(server);
            FHClient.getInstance().init(context, server, new FHCallBack() {
                @Override
                public void onEvent(int result, String message) {
                    // Only error results are forwarded, as an "error_msg_show_pop" UI event. Every
                    // other result is dropped.
                    if(result == FHCallBack.FH_VIDEO_ERROR){
                        CommonUtils2.postUiEvent(message, true, "error_msg_show_pop", EventBus.getDefault());
                    }
                }
            });
        }
    }

    @Override
    public void initSDK(){
        FHClient.getInstance().initSDK();
    }

    @Override
    public void login(final int uType, final String uId, String paswd, final FHBankCallBack callBack) {
        FHLog.addLog("[event] login:"+uType+"——"+uId);
        // When SystemUtil.ismetting() is true, success is reported without contacting FHClient and
        // a "reLogin" event carrying uId is posted. CallState is left unchanged on this path.
        if (SystemUtil.ismetting()) {
            callBack.onEvent(FHBankCallBack.FH_VIDEO_SUCCESS, "登录成功！");
            EventBus.getDefault().post(new UiEvent(CommonUtils2.concatTwo(uId, ""), true, "reLogin"));
        } else {
            FHClient.getInstance().loginClient(uType, uId, paswd, new FHCallBack() {
                @Override
                public void onEvent(int result, String message) {
                    // Both outcomes record uType and uId. Only the loggedIn flag differs, and the
                    // caller always receives the original result and message.
                    if (result == FHCallBack.FH_VIDEO_SUCCESS) {
                        CallState.setLoggedIn(true);
                        CallState.setCallState(uType);
                        CallState.setUserId(uId);
                        callBack.onEvent(result,message);
                    } else {
                        CallState.setLoggedIn(false);
                        CallState.setCallState(uType);
                        CallState.setUserId(uId);
                        callBack.onEvent(result, message);
                    }
                }
            });
        }
    }

    @Override
    public void logout(String uId) {
        // Local state is cleared before the server answers, and the logout result is ignored.
        CallState.setLoggedIn(false);
        CallState.setUserId("");
        FHClient.getInstance().logoutClient(uId, new FHCallBack() {
            @Override
            public void onEvent(int result, String message) {

            }
        });
    }

    @Override
    public void setArm64(boolean isArm){
        FHClient.getInstance().setArm64(isArm);
    }

    @Override
    public void config(Context context, String server, String port){
        if(!StringUtil.isEmpty(server)) {
            String sp = CommonUtils2.concatTwo("http://", server);
            if (!StringUtil.isEmpty(port))
                sp = CommonUtils2.concatFour("http://", server, ":", port);
            URLCons.setServer(sp);
        }
        FHClient.getInstance().config(context,server,port);
    }
    @Override
    public void init(Context context, String url, String port){
        if(!StringUtil.isEmpty(url)) {
            String server = CommonUtils2.concatTwo("http://", url);
            if (!StringUtil.isEmpty(port))
                server = CommonUtils2.concatFour("http://", url, ":", port);
            URLCons.setServer(server);
        }
        // This runs even when url is empty, unlike the two-argument init.
        FHClient.getInstance().init(context, url, port, new FHCallBack() {
            @Override
            public void onEvent(int result, String message) {
                if(result == FHCallBack.FH_VIDEO_ERROR){
                    CommonUtils2.postUiEvent(message, true, "error_msg_show_pop", EventBus.getDefault());
                }
            }
        });
    }
    @Override
    public void config(Context context, String url, String port,String pact){
        String sp = "";
        if(!StringUtil.isEmpty(url)) {
            String extra = "://";
            sp = CommonUtils2.concatTwo(extra, url);
            if (!StringUtil.isEmpty(port))
                sp = CommonUtils2.concatFour(extra, url, ":", port);
        }
        HTTPInfo info = CommonUtils2.fromJsonString(pact, HTTPInfo.class);
        String server = (info != null && !StringUtil.isEmpty(info.getPact())) ? info.getPact() + sp : CommonUtils2.concatTwo("http", sp);
        URLCons.setServer(server);
        FHClient.getInstance().config(context,url,port,pact);
    }
    @Override
    public void init(Context context, String url, String port,String pact){
        String sp = "";
        if(!StringUtil.isEmpty(url)) {
            String extra = "://";
            sp = CommonUtils2.concatTwo(extra, url);
            if (!StringUtil.isEmpty(port))
                sp = CommonUtils2.concatFour(extra, url, ":", port);
        }
        HTTPInfo info = CommonUtils2.fromJsonString(pact, HTTPInfo.class);
        // Builds the URL the same way as the four-argument config.
        String server = (info != null && !StringUtil.isEmpty(info.getPact())) ? info.getPact() + sp : CommonUtils2.concatTwo("http", sp);
        URLCons.setServer(server);
        FHClient.getInstance().init(context, url, port, pact, new FHCallBack() {
            @Override
            public void onEvent(int result, String message) {
                if(result == FHCallBack.FH_VIDEO_ERROR){
                    CommonUtils2.postUiEvent(message, true, "error_msg_show_pop", EventBus.getDefault());
                }
            }
        });
    }
}
