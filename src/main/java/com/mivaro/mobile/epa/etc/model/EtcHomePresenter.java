package com.mivaro.mobile.epa.etc.model;

import android.app.Activity;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.accountmodule.accountdagger.AccountAutoLoginListener;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import text.CommonUtils2;
import com.mivaro.mobile.epa.etc.EtcSdkHolder;
import com.mivaro.mobile.epa.etc.R;
import com.mivaro.mobile.epa.etc.callback.RecordView;
import com.mivaro.mobile.epa.etc.callback.UploadCallback;
import com.mivaro.mobile.epa.etc.callback2.BoolCallback;
import com.mivaro.mobile.epa.etc.request.AdvertQuery;
import com.mivaro.mobile.epa.etc.response.PayParams;
import com.mivaro.mobile.epa.etc.response.TextPair;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EtcHomePresenter implements UploadCallback {

    private RecordView view;
    private Activity activity;

    private AdvertQuery advertLoader;

    public EtcHomePresenter(RecordView view) {
        this.view = view;
    }

    public void attach() {
        activity = view.getCurrentActivity();
        advertLoader = new AdvertQuery();
    }

    public void release(){
        EtcSdkHolder.getInstance().sdk.disconnect();
        EtcSdkHolder.getInstance().sdk.release();
    }

    /**
     * 验证用户登录状态
     * @param callback
     */
    public void verifyAndProceed(final BoolCallback callback){
        if (activity == null)
            return;

        if (!LogonHelper.isAutoLogonValid()){
            EPAModule.getIntance(activity).getAccount_interface().gotoNeedLogon(activity,
                    new AccountAutoLoginListener() {
                        @Override
                        public void autoLoginCallBack(boolean success) {
                            if (!success){
                                if (callback != null)
                                    callback.onResult(false);
                                CommonUtils2.showMessage(activity.getString(R.string.snetc_home_auto_login_fail));
                            }else {
                                verifyRealName(callback);
                            }
                        }
                    });
        }else {
            verifyRealName(callback);
        }
    }

    /**
     * 验证实名状态
     * @param callback
     */
    private void verifyRealName(final BoolCallback callback){
        ExchangeRmdNumBean info = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
        if ("01".equals(info.getAuthFlagSimple())) {

            PrimaryRealNameProxy.start(null, PrimaryRealNameProxy.ClientSource.EPP_ANDROID,
                    DeviceInfoUtil.getVerName(EpaKitsApplication.getInstance()),
                    activity, VolleyRequestController.getInstance().getCookieStore(), "", "", false,
                    new PrimaryRealNameProxy.ResultCallback() {
                        @Override
                        public void callBack(PrimaryRealNameProxy.ProcessResult processResult, boolean b, String s) {
                            switch (processResult) {
                                case NEED_LOGON:
                                case FAIL:
                                    if (callback != null)
                                        callback.onResult(false);

                                    CommonUtils2.showMessage(activity.getString(R.string.snetc_home_primary_real_name_fail));
                                    break;
                                case SUCCESS:
                                    if (callback != null)
                                        callback.onResult(true);
                                    break;
                            }
                        }
                    });
        }else {
            if (callback != null)
                callback.onResult(true);
        }
    }

    public void loadBanner(){
        if (activity == null)
            return;

        advertLoader.requestAdvert("etcBanner", new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                EPABean result = (EPABean) response;

                if (result == null) {
                    view.showHistory(null);
                    return;
                }

                JSONObject data = result.getJSONObjectData();

                try {
                    if ("0000".equals(data.getString("responseCode"))) {
                        parseBanner(result);
                    } else {
                        view.showHistory(null);
                    }
                }catch (JSONException e){
                    view.showHistory(null);
                }
            }
        });
    }

    public void loadNotice(){
        if (activity == null)
            return;

        advertLoader.requestAdvert("etcNotice", new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                EPABean result = (EPABean) response;

                if (result == null) {
                    view.showRecords(null);
                    return;
                }

                JSONObject data = result.getJSONObjectData();

                try {
                    if ("0000".equals(data.getString("responseCode"))) {
                        parseNotice(result);
                    } else {
                        view.showRecords(null);
                    }
                }catch (JSONException e){
                    view.showRecords(null);
                }
            }
        });
    }

    private void parseBanner(EPABean result){
        JSONObject data = result.getJSONObjectData();

        try{
            if ("0000".equals(data.getString("responseCode"))){
                List<TextPair> banners = new ArrayList<>();

                JSONObject etcBanner = null;

                JSONArray elements = data.getJSONArray("adverts");
                for (int j = 0; j < elements.length(); j++){
                    JSONObject object = elements.getJSONObject(j);

                    if (object.has("etcBanner")) {
                        etcBanner = elements.getJSONObject(j);
                    }
                }

                if (etcBanner == null) {
                    return;
                }

                elements = etcBanner.getJSONArray("etcBanner");
                for (int j = 0; j < elements.length(); j++) {
                    JSONObject object = elements.getJSONObject(j);
                    TextPair record = new TextPair();
                    record.setFirst(object.getString("url"));

                    record.setSecond(object.getString("bimage"));

                    banners.add(record);
                }

                if(view != null) {
                    view.showHistory(banners);
                }
            } else {
                if(view != null) {
                    view.showHistory(null);
                }
            }
        }catch (JSONException e){
            if(view != null) {
                view.showHistory(null);
            }
        }
    }


    private void parseNotice(EPABean result){
        JSONObject data = result.getJSONObjectData();

        try{
            if ("0000".equals(data.getString("responseCode"))){
                List<PayParams> list = new ArrayList<>();

                JSONObject etcNotice = null;

                JSONArray elements = data.getJSONArray("adverts");
                for (int j = 0; j < elements.length(); j++){
                    JSONObject object = elements.getJSONObject(j);

                    if (object.has("etcNotice")) {
                        etcNotice = elements.getJSONObject(j);
                    }
                }

                if (etcNotice == null) {
                    return;
                }

                elements = etcNotice.getJSONArray("etcNotice");
                for (int j = 0; j < elements.length(); j++){
                    JSONObject object = elements.getJSONObject(j);

                    PayParams banner = new PayParams();

                    banner.paramName = object.getString("aname");
                    object.getString("bpoint");//广告位
                    object.getString("etime");
                    banner.paramType = object.getString("adesc");
                    object.getString("stime");
                    object.getInt("sort");
                    object.getString("bimage");//图片链接
                    object.getString("type");
                    banner.paramValue = object.getString("url");

                    list.add(banner);
                }
                if(view != null) {
                    view.showRecords(list);
                }
            } else {
                if(view != null) {
                    view.showRecords(null);
                }
            }
        }catch (JSONException e){
            if(view != null)
                view.showRecords(null);
        }
    }
}
