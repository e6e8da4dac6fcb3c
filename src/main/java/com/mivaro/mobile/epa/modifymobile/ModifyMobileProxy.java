package com.mivaro.mobile.epa.modifymobile;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.modifymobile.model.ModifyInfo;
import com.mivaro.mobile.epa.modifymobile.support.ModifyConfig;
import com.mivaro.mobile.epa.modifymobile.support.ModifySession;
import com.mivaro.mobile.epa.switchmodule.SwitchProxy;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.CookieStore;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModifyMobileProxy {

    /**
     *@annotation: 绑定手机号
     *@param serverEnv:服务环境
     *@param token:用户TOKEN
     *@param type:业务来源
     *@param modifyInfo：ModifyInfo
     *@param context:上下文
     *@param cookieStore
     *@param callback
     *@param autoLogonEnabled 是否支持反向登录
     */
    public static void bindPhone(final String serverEnv, final AppSourceType type, final ModifyInfo modifyInfo, final String token, final Context context,final CookieStore cookieStore, final ResultCallback callback, final boolean autoLogonEnabled) {
        // An empty token, null context or null type returns with no callback at all. modifyInfo is
        // not checked and must be non-null.
        if (TextUtils.isEmpty(token) || context == null || type == null) {
            return;
        } else {
           JSONArray jsonArray = new JSONArray();
           JSONObject jsonObject = new JSONObject();
           try {
               jsonObject.put("functionKey", "BindPhoneSwitch");
               jsonObject.put("functionVersion", "1.1.0");
               jsonArray.put(jsonObject);
           } catch (JSONException e) {
               e.printStackTrace();
           }
           // Its result is handled by ModifyMobileSwitchListener, which only registers switches in
           // ModifySession; callback never hears of it.
           SwitchProxy.queryModuleSwitchWithVersion(serverEnv,SourceConfig.SourceType.fromString(type.toString()), token, jsonArray, context, new ModifyMobileSwitchListener());

            // Shown only for an Activity context; ModifyMobileCallback dismisses it on every
            // exchange outcome.
            if (context instanceof Activity) {
                ProgressViewDialog.getInstance().showProgressDialog((Activity) context);
            }
            // Config and session are filled before the exchange request, so they are in place
            // whenever ModifyMobileCallback runs.
            ModifyConfig.setUserId(modifyInfo.getUserId());
            ModifyConfig.setLocation(modifyInfo.getLongitude(), modifyInfo.getLatitude(),modifyInfo.getProvince(),modifyInfo.getCity(),modifyInfo.getDistrict());
            ModifyConfig.setChannelCode(type.getValue());
            ModifyConfig.setUserToken(token);
            ModifySession.init(serverEnv,type, token, callback, autoLogonEnabled);
           /**
            *
            * @see ModifyMobileCallback
            */
            ExchangeRandomNumUtils.sendExchangeRequest(serverEnv, ExchangeRandomNumUtils.PlatformType.fromValue(type.getValue()), token,null,context,cookieStore,new ModifyMobileCallback(context, callback));

        }
    
    }

    /**
     * 
             应用来源做区分用
     */
    public enum AppSourceType {
        /**
         * Each value equals its constant name. type.toString() and getValue() both yield it, and
         * bindPhone parses it into SourceType and PlatformType.
         */
        SDK_ANDROID("SDK_ANDROID"), EPP_ANDROID("EPP_ANDROID"), SN_ANDROID("SN_ANDROID"), OTHER_ANDROID("OTHER_ANDROID");
        private String value = "";
        private static final Map<String, AppSourceType> sourceByName = new HashMap<String, AppSourceType>();

        static {
            for (AppSourceType type : values())
                sourceByName.put(type.getValue(), type);
        }
        private AppSourceType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return value;
        }



    }

    
    /** 
     * 结果回调 The enum Mm result code.
     */
    public enum ResultCode2 {
         /**
          *The Success.
          */
         SUCCESS("success"),
         EMAIL_ACCOUNT_SUCCESS("emailaccountsuccess"),
         /**
          *The Fail.
          */
         FAIL("fail"), 
         /**
          * The Cancel.
          */
         CANCEL("cancel"), 
         /**
          * The Force logout.
          */
        FORCE_LOGOUT("forcelogout"),
         /**
         * 5015：需要重新反向登录
         */
         NEED_LOGON("5015");

        /**
         * toString returns this wire value, not the constant name, so NEED_LOGON prints as 5015.
         */
        private String value;

        private ResultCode2(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }


    
    /** 
     * The interface Mm result callback.
     */
    public interface ResultCallback {
        /**
         * 
                    手机绑定结果回调
         * @param resultCode
         *  {@link ModifyMobileProxy.ResultCode2}
         * @param bindPhoneFlag
         *  绑定手机标识，true 绑定成功;false 绑定失败
         * @param returnUrl
         *   附加返回信息
         */
        void onResult(ResultCode2 resultCode , boolean bindPhoneFlag, String returnUrl);
    }

}
