package com.mivaro.mobile.epa.launcher.mypage;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.launcher.mypage.n.EcologicalInfo;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;
import text.CommonUtils2;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * 证件上传提示及生态信息查询接口
 */
public class MyPageQuery extends BaseEpaRequestHelper {

    /**
     * 实现功能：查询用户身份证件上传提示信息
     */
    public void queryIdCardGuide(final IdCardGuideCallback callback) {
        StringBuilder builder = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(),
                true, Environment_Config.FTIS2ServerName.basic, builder,
                "advancedRealAuth/queryUploadIdCardGuideFlagByUserNo");

        ArrayList<NameValuePair> params = new ArrayList<>();
        EpaBeanRequest2 request = new EpaBeanRequest2(url, params, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleIdCardGuideResult((ApiResponse) response, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    // Network errors carry an empty error code; the message comes from
                    // VolleyErrorHelper2.
                    String errorCode = "";
                    String errorMsg = VolleyErrorHelper2.getErrorMessage(error);
                    ((MyPageFragment.IdCardGuideHandler) callback).onError(errorCode, errorMsg);
                }
            }
        });
        RequestManager.getInstance().addRequest(request, "VolleyRequestController", false);
    }

    private void handleIdCardGuideResult(ApiResponse response, IdCardGuideCallback callback) {
        // A null response or null data returns without notifying the handler.
        if (response == null || response.getJSONObjectData() == null) {
            if (callback != null) {
                MyPageFragment.IdCardGuideHandler idCardGuidehandler = (MyPageFragment.IdCardGuideHandler) callback;
            }
            return;
        }
        if ("0000".equals(response.getResponseCode())) {
            //成功
            if (callback != null) {
                JSONObject json = response.getJSONObjectData();
                if (json != null && json.has("guideFlag")) {
                    // guideFlag "0" makes isFullGuide true. Any other value makes it false. A
                    // reply without guideFlag posts nothing.
                    boolean isFullGuide = "0".equals(json.optString("guideFlag"));
                    MyPageFragment.IdCardGuideHandler idCardGuidehandler = (MyPageFragment.IdCardGuideHandler) callback;
                    // Nothing is posted once the activity is destroyed or the fragment is
                    // detached.
                    if (ActivityLifeCycleUtil.isActivityDestory(idCardGuidehandler.fragment.getActivity())
                            || idCardGuidehandler.fragment.isDetached()) {
                        return;
                    }

                    // Any pending message 7 is removed first, so only the latest result is
                    // delivered, after a 200 ms delay.
                    idCardGuidehandler.fragment.handler.removeMessages(7);
                    Message msg = idCardGuidehandler.fragment.handler.obtainMessage(7);
                    msg.obj = isFullGuide;
                    idCardGuidehandler.fragment.handler.sendMessageDelayed(msg, 200);
                } else {
                    MyPageFragment.IdCardGuideHandler idCardGuidehandler = (MyPageFragment.IdCardGuideHandler) callback;
                }
            }
        } else {
            //失败
            if (callback != null) {
                // On a non-"0000" code the handler is not notified.
                response.getResponseCode();
                response.getResponseMsg();
                MyPageFragment.IdCardGuideHandler idCardGuidehandler = (MyPageFragment.IdCardGuideHandler) callback;
            }
        }
    }

    /**
     * The callback must be a MyPageFragment.EcologicalHandler, because both the success and error
     * paths cast it to that type.
     */
    public void queryEcologicalInfo(final EcologicalCallback callback) {
        StringBuilder builder = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(),
                true, Environment_Config.FTIS2ServerName.basic, builder,
                "myPage/queryEcologicalInfo");

        ArrayList<NameValuePair> params = new ArrayList<>();
        EpaBeanRequest2 request = new EpaBeanRequest2(url, params, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleEcologicalResult((ApiResponse) response, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    String errorCode = "";
                    String errorMsg = VolleyErrorHelper2.getErrorMessage(error);
                    ((MyPageFragment.EcologicalHandler) callback).onError(errorCode, errorMsg);
                }
            }
        });
        RequestManager.getInstance().addRequest(request, "VolleyRequestController", false);
    }

    private void handleEcologicalResult(ApiResponse response, EcologicalCallback callback) {
        // A null response or null data returns without notifying the handler.
        if (response == null || response.getJSONObjectData() == null) {
            if (callback != null) {
                MyPageFragment.EcologicalHandler eh = (MyPageFragment.EcologicalHandler) callback;
            }
            return;
        }
        if ("0000".equals(response.getResponseCode())) {
            //成功
            if (callback != null) {
                JSONObject json = response.getJSONObjectData();
                if (json != null) {
                    // The whole data object is handed to EcologicalInfo.
                    EcologicalInfo info = new EcologicalInfo(json);
                    MyPageFragment.EcologicalHandler eh = (MyPageFragment.EcologicalHandler) callback;
                    if (ActivityLifeCycleUtil.isActivityDestory(eh.fragment.getActivity())
                            || eh.fragment.isDetached()) {
                        return;
                    }
                    // Any pending message 9 is replaced, and the new one is sent without delay.
                    eh.fragment.handler.removeMessages(9);
                    Message msg = eh.fragment.handler.obtainMessage(9);
                    msg.obj = info;
                    eh.fragment.handler.sendMessage(msg);
                } else {
                    MyPageFragment.EcologicalHandler eh = (MyPageFragment.EcologicalHandler) callback;
                }
            }
        } else {
            //失败
            if (callback != null) {
                // On a non-"0000" code the handler is not notified.
                response.getResponseCode();
                response.getResponseMsg();
                MyPageFragment.EcologicalHandler eh = (MyPageFragment.EcologicalHandler) callback;
            }
        }
    }

    /**
     * Errors are handled by each request's own error listener; this override does nothing.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }

    public interface IdCardGuideCallback {
    }

    public interface EcologicalCallback {
    }
}
