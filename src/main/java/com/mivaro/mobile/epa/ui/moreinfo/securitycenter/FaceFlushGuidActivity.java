package com.mivaro.mobile.epa.ui.moreinfo.securitycenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.logon.auth.FaceLoginHelper;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.permission.PermissionManagerImpl;
import com.mivaro.mobile.epa.paymentsetting.FaceFlushNetHelper;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.moreinfo.securitycenter.bean.FaceFlushSwitchBean;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

import com.sensetime.liveness.silent.session.SessionManager;

/**
 * The face log-on guide that FaceFlushOpenActivity opens (request 10045) with the switch bean as
 * "bean". "Start" takes a live face photo the way face log-on does (FaceLoginHelper: camera
 * permission, liveness, upload); the uploaded image then turns face log-on on for the logged-on
 * account, and the guide closes with RESULT_OK. A failed step offers to retry or to leave the
 * liveness screen.
 */
public class FaceFlushGuidActivity extends BaseActivity {

    FaceFlushSwitchBean switchBean;
    FaceFlushNetHelper faceFlushService;
    private final DetectCallback detectCallback = new DetectCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.faceflush);
        Parcelable parcelable = getIntent().getParcelableExtra("bean");
        if (parcelable instanceof FaceFlushSwitchBean) {
            switchBean = (FaceFlushSwitchBean) parcelable;
        }
        faceFlushService = new FaceFlushNetHelper();
        View content = getLayoutInflater().inflate(R.layout.activity_face_flush_guid,
                (ViewGroup) findViewById(R.id.fragment_container), true);
        content.findViewById(R.id.face_flush_guid_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchGuidActivity();
            }
        });
    }

    /**
     * Starts (or restarts) the face capture.
     */
    public void launchGuidActivity() {
        FaceLoginHelper.startFaceLogin(this, detectCallback, "ossFaceLogin");
    }

    /**
     * The camera answer goes to the log-on helper that holds the request, as on the log-on screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ((PermissionManagerImpl) LogonHelper.getPermissionManager()).onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Receives the uploaded face image and sends the switch-on request with it.
     */
    static class DetectCallback implements FaceLoginHelper.FaceLoginCallback {

        final FaceFlushGuidActivity activity;

        DetectCallback(FaceFlushGuidActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(String image) {
            if (CommonUtils2.isActivityGone(activity)) {
                return;
            }
            activity.faceFlushService.updateFaceLoginStatus("1", image,
                    LogonUserInfoUtil.getUserLogonInfo().getLogonAccount(), new UpdateCallback() {
                        @Override
                        public void onUpdate(Object result) {
                            ApiResponse response = (ApiResponse) result;
                            ProgressViewDialog.getInstance().dismissProgressDialog();
                            if (CommonUtils2.isActivityGone(activity)) {
                                return;
                            }
                            if (response != null && "0000".equals(response.getResponseCode())) {
                                SessionManager.getInstance().notifyClosing(activity.getApplicationContext());
                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();
                            } else {
                                new FaceFlushGuidDialogHolder(DetectCallback.this).show(response == null ? "" : response.getResponseMsg());
                            }
                        }
                    });
        }

        @Override
        public void onFail(String msg) {
            if (CommonUtils2.isActivityGone(activity)) {
                return;
            }
            new FaceFlushGuidDialogHolder(this).show(msg);
        }

        /**
         * The failure prompt, over the liveness screen while it is open: retry, or quit it.
         */
        static class FaceFlushGuidDialogHolder {

            final DetectCallback parent;

            FaceFlushGuidDialogHolder(DetectCallback parent) {
                this.parent = parent;
            }

            void show(String message) {
                Activity host = SessionManager.getInstance().getActivity();
                if (host == null || host.isFinishing()) {
                    host = parent.activity;
                }
                CustomAlertDialog.showNoTitleTwoBtn(host.getFragmentManager(), message,
                        parent.activity.getString(R.string.face_flush_guid_quit), new LivenessStartListener(this),
                        parent.activity.getString(R.string.face_flush_guid_retry), new GuidRetryListener(this), false);
            }
        }
    }
}
