package com.mivaro.mobile.epa.logon.auth;

import android.Manifest;
import android.app.Activity;

import com.sensetime.liveness.silent.session.ConfirmListener;
import com.sensetime.liveness.silent.session.SessionManager;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.oss.OssManager;
import com.mivaro.mobile.epa.permission.PermissionHelper;
import com.mivaro.mobile.epa.permission.PermissionRequest;
import com.mivaro.mobile.epa.permission.PermissionResult;
import com.mivaro.mobile.epa.permission.PermissionResultListener;
import com.mivaro.mobile.epa.permission.dialog.PermissionDialogConfig;
import com.mivaro.mobile.epa.permission.reject.DialogRejectHandler;
import text.CommonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only one face login flow exists at a time: each start overwrites the static activity and
 * callback, and retry reuses them.
 */
public class FaceLoginHelper {
    private static Activity currentActivity;
    private static FaceLoginCallback callback;

    //成功回调
    private static OssManager.MapCallback successListener = new OssManager.MapCallback() {

        @Override
        public void success(Map<String, String> result) {
            // The callback gets the "image" entry of the upload result. Nothing is delivered when
            // the check on SessionManager.getActivity() reports destroyed.
            LogUtils.d("FaceRecognitionUtil", "IOSSSuccess");
            if (ActivityLifeCycleUtil.isActivityDestory(SessionManager.getInstance().getActivity())) {
                return;
            }
            if (callback != null) {
                callback.onSuccess(result.get("image"));
            }
        }
    };

    //失败回调
    private static OssManager.FailCallback failListener = new OssManager.FailCallback() {
        @Override
        public void fail(String info) {
            LogUtils.d("FaceRecognitionUtil", "IFail");
            // The progress dialog is dismissed before the destroyed check, so it closes even when
            // no callback is delivered.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (ActivityLifeCycleUtil.isActivityDestory(SessionManager.getInstance().getActivity())) {
                return;
            }
            if (callback != null) {
                callback.onFail("图片上传失败");
            }
        }
    };

    public static void retryFaceLogin() {
        // Retry always uses the tag "ossFaceLogin", whatever tag the first call passed.
        startFaceLogin(currentActivity, callback, "ossFaceLogin");
    }

    /**
     * 进入相机采集页面
     */
    public static void startFaceLogin(final Activity activity, final FaceLoginCallback callback, final String tag) {
        currentActivity = activity;
        FaceLoginHelper.callback = callback;
        final PermissionHelper permissionManager = LogonHelper.getPermissionManager();
        PermissionRequest request = new PermissionRequest(activity);
        request.addPermission(Manifest.permission.CAMERA);
        request.setRequestCode(10011);
        request.setRejectHandler(new DialogRejectHandler());

        PermissionDialogConfig config = new PermissionDialogConfig();
        config.setCancelableOutside(false);
        config.setTipContent(R.string.logon_sdk_permission_deny_tip);
        config.setAllowContent(R.string.logon_sdk_permission_camera_explain);
        config.setSettingsContent(R.string.logon_sdk_permission_camera_explain_rejection);
        request.setDialogConfig(config);
        request.setResultListener(new PermissionResultListener() {
            @Override
            public void onPermissionResult(PermissionResult result) {
                // Only result code 10010 continues. Any other result does nothing here.
                if (result.code == 10010) {
                    SessionManager.getInstance().start(currentActivity, new ConfirmListener() {
                        @Override
                        public void confirm() {
                            // Fast repeated taps are ignored, so one capture leads to one upload.
                            if (CommonUtils2.isFastClick()) {
                                return;
                            }
                            if (SessionManager.getInstance().getLicenseBytes() != null) {
                                // The upload uses key list ".jpg" and map key "image".
                                // successListener reads "image" back from the result.
                                List<String> ossKeys = new ArrayList<>();
                                ossKeys.add(".jpg");
                                Map objectMap = new HashMap<>();
                                objectMap.put("image", SessionManager.getInstance().getLicenseBytes());
                                ProgressViewDialog.getInstance().showProgressDialog(SessionManager.getInstance().getActivity());
                                OssManager.getInstance().uploadBatchAsync(tag, ossKeys, objectMap, successListener, failListener);
                            } else {
                                //弹窗提示拍摄数据为空，请重试
                                ToastUtil.showMessage("拍摄数据为空，请重试");
                                SessionManager.getInstance().stopLiveness();
                            }
                        }
                    }, null);
                }
            }
        });
        permissionManager.request(request);

    }

    public interface FaceLoginCallback {
        void onSuccess(String msg);

        void onFail(String msg);
    }

}
