package com.mivaro.mobile.epa.m.facepay;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sensetime.liveness.silent.session.SessionManager;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.faceopen.model.FacePayOpenModel;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * 开通刷脸付表示层
 */

public class FacePayPresenter {


    /**
     * Contract for the screen hosting the face-pay flow. Every response listener below checks
     * getHostActivity() before calling back, so these methods are reached only while the host
     * activity is alive.
     */
    public interface PaymentView {
        void onOpenSuccess();

        void onOpenFailed();

        void onOpenReview();

        void showOtherAccountReview(String accountName);

        void showOtherAccountOpened(String accountName);

        void showAlreadyOpened(String openTime);

        void onLivenessVerified(ApiResponse response);

        Activity getHostActivity();

        Map<String, String> getUploadResult();

        void clearPasswordInput();

        void startPasswordVerify();

        void requestFaceOpenState();
    }

    /**
     * Marker type only. Every request method casts it to FacePayOpenModel, so the instance passed
     * in must be a FacePayOpenModel or the call throws ClassCastException.
     */
    public interface PaymentService {

    }

    private final PaymentView view;
    private final PaymentService service;

    public FacePayPresenter(PaymentView view, PaymentService service) {
        this.view = view;
        this.service = service;
    }

    /**1、调用查询刷脸户接口
     */
    public void queryAliases(UomBean uomBean) {
        ((FacePayOpenModel) service).queryAliases(aliasListener, errorListener,uomBean);
    }
    /**
     * 1 查询刷脸户 Listener
     */
    private Response.Listener<ApiResponse> aliasListener = new Response.Listener<ApiResponse>() {
        // Maps server codes to local cases: "0000" -> 0 (check other accounts' aliases), "U002" ->
        // 1 (already opened), "U003" -> 2 (under review). Any other code keeps -1 and falls to the
        // default toast.
        @Override
        public void onResponse(ApiResponse apiResponse) {
            // Drops the response when the host screen is gone, so no dialog or view call reaches a
            // dead activity.
            if (apiResponse == null || CommonUtils2.isActivityGone(view.getHostActivity())) {
                return;
            }
            String log = "response:" + apiResponse;
            String responseCode = apiResponse.getResponseCode();
            int code = -1;
            switch (responseCode) {
                case "0000":
                    code = 0;
                    break;
                case "U002":
                    code = 1;
                    break;
                case "U003":
                    code = 2;
                    break;
            }
            switch (code) {
                case 0:
                    // Opened aliases take precedence over aliases under audit, and only the first
                    // entry of each array is shown. An empty or missing array falls through to the
                    // next check.
                    if (apiResponse.getJSONObjectData() != null && !apiResponse.getJSONObjectData().isNull("userAliass")) {
                        JSONArray jsonArray = apiResponse.getJSONObjectData().optJSONArray("userAliass");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            // 有开通数据
                            ProgressDialogManager.getInstance().dismissProgress();
                            view.showOtherAccountOpened(jsonArray.optString(0));
                            return;
                        }
                    }

                    if (apiResponse.getJSONObjectData() != null && !apiResponse.getJSONObjectData().isNull("auditUserAliass")) {
                        JSONArray jsonArray = apiResponse.getJSONObjectData().optJSONArray("auditUserAliass");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            // 有审核数据
                            ProgressDialogManager.getInstance().dismissProgress();
                            view.showOtherAccountReview(jsonArray.optString(0));
                            return;
                        }
                    }
                    // Reached only when neither list has entries. This is the one path here that
                    // does not dismiss the progress dialog.
                    view.startPasswordVerify();

                    break;
                case 1:
                    ProgressDialogManager.getInstance().dismissProgress();
                    view.showAlreadyOpened(apiResponse.getResponseMsg());

                    break;
                case 2:
                    ProgressDialogManager.getInstance().dismissProgress();
                    view.onOpenReview();

                    break;
                default:
                    ProgressDialogManager.getInstance().dismissProgress();
                    ToastUtil.showMessage(apiResponse.getResponseMsg());
                    break;
            }
        }
    };

    /**2、调用申请刷脸接口
     */
    public void requestSpwd(String viewId, String custNo, UomBean uomBean) {
        ((FacePayOpenModel) service).requestSpwd(viewId, custNo, spwdListener, errorListener,uomBean);
    }
    /**
     * Success needs both "0000" and a non-null spwdSessionId. Every other outcome clears the
     * password input so the user types it again.
     */
    private Response.Listener<ApiResponse> spwdListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse apiResponse) {
            if (apiResponse == null || CommonUtils2.isActivityGone(view.getHostActivity())) {
                return;
            }
            if ("0000".equals(apiResponse.getResponseCode())) {
                JSONObject jsonObject = apiResponse.getJSONObjectData();
                if (jsonObject == null || jsonObject.isNull("spwdSessionId")) {
                    // 返回内容无效
                    view.clearPasswordInput();
                    ToastUtil.showMessage(R.string.network_response_error);
                } else {
                    // The whole response is passed on so the view can read spwdSessionId from it.
                    view.onLivenessVerified(apiResponse);
                }
            } else {
                view.clearPasswordInput();
                if (!TextUtils.isEmpty(apiResponse.getResponseMsg())) {
                    ToastUtil.showMessage(apiResponse.getResponseMsg());
                }
            }
        }
    };


    /**3、调用提交人脸识别状态接口
     */
    public void submitFacePay(JSONObject jsonObject, Response.ErrorListener errorListener,UomBean uomBean) {

        ((FacePayOpenModel) service).submitFacePay(jsonObject, new Response.Listener<ApiResponse>() {
            // Liveness cleanup and dialog dismissal run before the null and host checks, so they
            // happen even when the response is then dropped.
            @Override
            public void onResponse(ApiResponse apiResponse) {
                // 回调成功，释放相关资源
                if(!text.CommonUtils2.isLivenessActivityDestroyed()){
                    SessionManager.getInstance().getActivity().finish();
                }
                CrossProgressDialog.dismissProgress();
                if (apiResponse == null || CommonUtils2.isActivityGone(view.getHostActivity())) {
                    return;
                }
                // Missing data shows the generic error before any code is mapped, even when the
                // code is "0000".
                if (apiResponse.getJSONObjectData() == null) {
                    ToastUtil.showMessage(R.string.network_response_error);
                    return;
                }
                String log = "response:" + apiResponse;
                String responseCode = apiResponse.getResponseCode();
                int code = -1;
                // "0000" -> success, "3601" -> failed, "3602" -> query open state again, "3616" ->
                // upload images using the token from this response; any other code shows the
                // server message.
                switch (responseCode) {
                    case "0000":
                        code = 0;
                        break;
                    case "3601":
                        code = 1;
                        break;
                    case "3602":
                        code = 2;
                        break;
                    case "3616":
                        code = 3;
                        break;
                }
                switch (code) {
                    case 0:
                        view.onOpenSuccess();
                        break;
                    case 1:
                        view.onOpenFailed();
                        break;
                    case 2:

                        view.requestFaceOpenState();
                        break;
                    case 3:
                        submitImages(view.getUploadResult(), apiResponse.getToken(),uomBean);
                        break;
                    default:
                        ToastUtil.showMessage(apiResponse.getResponseMsg());
                        break;
                }

            }
        }, errorListener,uomBean);
    }

    /**
     * Uses the shared errorListener. Success is reported through auditListener.
     */
    public void submitAudit(JSONObject jsonObject,UomBean uomBean) {
        ((FacePayOpenModel) service).submitAudit(jsonObject, auditListener, errorListener,uomBean);
    }

    private Response.Listener<ApiResponse> auditListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse apiResponse) {
            if (apiResponse == null || CommonUtils2.isActivityGone(view.getHostActivity())) {
                return;
            }
            if ("0000".equals(apiResponse.getResponseCode())) {
                view.onOpenSuccess();
            } else {
                if (!TextUtils.isEmpty(apiResponse.getResponseMsg())) {
                    ToastUtil.showMessage(apiResponse.getResponseMsg());
                }
            }
        }
    };

    /**
     * Writes "token" into the caller's map, replacing any earlier value, so result must be
     * non-null and mutable. "imageAction" is wrapped in a one-element array and every other entry
     * is sent as a string, e.g. {imageAction=a, token=t} -> {"imageAction":["a"],"token":"t"}.
     */
    public void submitImages(Map<String, String> result, String token, UomBean uomBean) {
        result.put("token", token);
        JSONObject images = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : result.entrySet()) {
                if ("imageAction".equals(entry.getKey())) {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(entry.getValue());
                    images.put(entry.getKey(), jsonArray);
                } else {
                    images.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        ((FacePayOpenModel) service).submitImages(images, submitListener, errorListener,uomBean);
    }

    /**
     * "0000" here means the images were accepted and the account moves to review.
     */
    private Response.Listener<ApiResponse> submitListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse apiResponse) {
            if (apiResponse == null || CommonUtils2.isActivityGone(view.getHostActivity())) {
                return;
            }
            String log = "response:" + apiResponse;
            if ("0000".equals(apiResponse.getResponseCode())) {
                view.onOpenReview();
            } else {
                if (!TextUtils.isEmpty(apiResponse.getResponseMsg())) {
                    ToastUtil.showMessage(apiResponse.getResponseMsg());
                }
            }
        }
    };

    /**
     * Shared by every request except submitFacePay, which takes the caller's listener. It
     * dismisses only the ProgressDialogManager dialog, not CrossProgressDialog.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            ProgressDialogManager.getInstance().dismissProgress();
            if (volleyError != null) {
                String log = text.CommonUtils2.newStringBuilder("FacePayPresenter ")
                        .append(volleyError.getMessage()).toString();
            }
        }
    };
}
