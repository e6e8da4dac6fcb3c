package com.mivaro.mobile.epa.riskcheckmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.oss.OssManager;
import com.mivaro.mobile.epa.riskcheckmanager.R;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager.ResultCode2;
import com.mivaro.mobile.epa.riskcheckmanager.bankcard.FaceIdChecker;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskClickTracker;
import com.mivaro.mobile.epa.riskcheckmanager.view.ProgressDialogManager;
import com.mivaro.mobile.epa.riskcheckmanager.view.RiskAlertDialog;
import com.mivaro.mobile.epa.riskcheckmanager.verify.CheckHandler;
import com.mivaro.mobile.epa.riskcheckmanager.verify.LoginPwdHandler;
import com.mivaro.mobile.epa.riskcheckmanager.verify.ModifyMobileHandler;
import com.mivaro.mobile.epa.riskcheckmanager.verify.PayPwdHandler;
import com.sensetime.liveness.silent.session.ConfirmListener;
import com.sensetime.liveness.silent.session.SessionManager;
import text.CommonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Face check step. The caller hears the result through RiskCheckManager's callback: CHANGE on back
 * or change-method, NEED_LOGON or FAIL for some error codes. On success the verifier proceeds.
 */
public class RcmFaceIdCheckActivity extends Activity implements View.OnClickListener{

    private TextView titleView;
    private ImageView backIcon;
    private RelativeLayout startButton;
    private TextView changeMethodView;

    private FaceIdChecker faceIdService;
    private String token;

    private String sessionCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcm_faceid_check);
        initViews();

        titleView.setText(R.string.rcm_sdk_faceid_check_title);
        // When isPpwdEnabled is true, the change-method link is hidden and also gets no click
        // listener.
        changeMethodView.setVisibility(RiskCheckManager.getInstance().isPpwdEnabled() ? View.GONE : View.VISIBLE);

        faceIdService = new FaceIdChecker();
        // This value is passed as the token argument of the verifier's proceed() on success.
        token = RiskCheckManager.getInstance().getMobile();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // After onCreate, sessionCheck is never null. Empty means success builds a fresh JSON
            // object.
            sessionCheck = bundle.getString("sessionCheck", "");
        }else{
            sessionCheck = "";
        }
        backIcon.setOnClickListener(this);
        startButton.setOnClickListener(this);
        changeMethodView.setOnClickListener(RiskCheckManager.getInstance().isPpwdEnabled() ? null : this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.change_check_method) {// 更换认证方式
            RiskClickTracker.reportClickNo(this, RiskClickTracker.ClickIndex.INDEX_TWO);
            exitWithChange();

        } else if (id == R.id.faceid_check_start) {// 开始认证
            RiskClickTracker.reportClickNo(this, RiskClickTracker.ClickIndex.INDEX_ONE);
         // 开始活体检测
            SessionManager.getInstance().start(this, new ConfirmListener(){
                @Override
                public void confirm(){
                    uploadFaceImage();
                }
            }, null);

        } else if (id == R.id.back_icon) {// 返回
            RiskClickTracker.reportClickNo(this, RiskClickTracker.ClickIndex.INDEX_THREE);
            exitWithChange();

        } else if (id == R.id.rcm_face_protocal) {// 授权服务协议
            Intent intent = new Intent(this, RcmH5Activity.class);
            intent.putExtra("load_url", "https://docs.example/html/protocol/protocol.html");
            intent.putExtra("pageName", "实名认证授权服务协议");
            startActivity(intent);
        }
    }

    /**
     * Back goes through exitWithChange, so the caller receives CHANGE instead of the page closing
     * without a result.
     */
    @Override
    public void onBackPressed() {
        exitWithChange();
    }

    /**
     * Reports CHANGE with an empty message. It finishes even when no callback is registered.
     */
    private void exitWithChange() {
        RiskCheckManager.CallBackListener callBack = RiskCheckManager.getInstance().getCallBack();
        if (null != callBack) {
            callBack.callBack(ResultCode2.CHANGE, "");
        }
        finish();
    }

    /**
     * Also called from both retry buttons, so every attempt passes the same guards before
     * uploading.
     */
    private void uploadFaceImage() {
        if(CommonUtils2.isLivenessActivityDestroyed()){
            return;
        }
        if (SessionManager.getInstance().getLicenseBytes() == null) {
            return;
        }
        // A single entry uploaded under key "imageBest" with suffix ".png". The map returned on
        // success is passed unchanged to checkFaceId.
        List<String> fileSuffix = new ArrayList<>();
        fileSuffix.add(".png");
        Map fileMap = new HashMap<>();
        fileMap.put("imageBest", SessionManager.getInstance().getLicenseBytes());
     // 执行oss上传操作
        ProgressDialogManager.getInstance().show(SessionManager.getInstance().getActivity());
        OssManager.getInstance().uploadAll(fileSuffix, fileMap, new OssManager.MapCallback() {
            @Override
            public void success(Map<String, String> map) {// 上传成功，执行校验操作
                // Checks this activity. The progress dialog above was shown on a different one.
                if (ActivityLifeCycleUtil.isActivityDestory(RcmFaceIdCheckActivity.this)) {
                    return;
                }
                CheckHandler verifier = RiskCheckManager.getInstance().getVerifier();
                // The UomBean depends on the verifier type, and the first matching type wins. Any
                // other verifier, or none, passes null. instanceof is already false for null, so
                // the extra null checks change nothing.
                faceIdService.checkFaceId(map, livenessCallback, verifier != null && verifier instanceof PayPwdHandler
                        ? new UomBean("zfmm", "JR010505005100090044", RcmFaceIdCheckActivity.class.getName())
                        : verifier != null && verifier instanceof LoginPwdHandler
                        ? new UomBean("dlmm", "JR010505005100090039", RcmFaceIdCheckActivity.class.getName())
                        : verifier != null && verifier instanceof ModifyMobileHandler
                        ? new UomBean("xgsj", "JR010505005100090034", RcmFaceIdCheckActivity.class.getName())
                        : null);
            }
        }, new OssManager.FailCallback() {
            @Override
            public void fail(String errorMsg) {// 上传失败，提示用户重试
                if(CommonUtils2.isLivenessActivityDestroyed()){
                    return;
                }
                ProgressDialogManager.getInstance().dismiss();
                RiskAlertDialog.show(errorMsg, "取消", "再试一次", new View.OnClickListener() {
                    public void onClick(View v) {
                        RiskAlertDialog.dismiss();
                        SessionManager.getInstance().notifyClosing(EpaKitsApplication.getInstance());
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RiskAlertDialog.dismiss();
                        uploadFaceImage();
                    }
                }, SessionManager.getInstance().getActivity().getFragmentManager(), false);
            }
        });
    }

    public void initViews(){
        titleView = (TextView) findViewById(R.id.title);
        backIcon = (ImageView) findViewById(R.id.back_icon);

        startButton = (RelativeLayout) findViewById(R.id.faceid_check_start);
        // Start stays disabled until the agreement checkbox is checked. Unchecking it disables the
        // button again.
        startButton.setEnabled(false);

        changeMethodView = (TextView) findViewById(R.id.change_check_method);

        CheckBox facecheckCheckBox = (CheckBox) findViewById(R.id.rcm_face_checkBox);
        facecheckCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                startButton.setEnabled(isChecked);
            }
        });

        findViewById(R.id.rcm_face_protocal).setOnClickListener(this);
    }

    private FaceIdChecker.FaceCheckCallback livenessCallback = new FaceIdChecker.FaceCheckCallback() {
        @Override
        public void success(String ocrFaceValidateId){
            if(RechargeUtil.isActivityNullOrFinishing(SessionManager.getInstance().getActivity())){
                return;
            }
            SessionManager.getInstance().notifyClosing(EpaKitsApplication.getInstance());
            ProgressDialogManager.getInstance().dismiss();
            try {
                JSONObject jsonObject = null;
                // Adds ocrFaceValidateId to the incoming sessionCheck JSON. Example: {"k":1}
                // becomes {"k":1,"ocrFaceValidateId":id}. If sessionCheck is not valid JSON, the
                // catch reports FAIL with an empty message and finishes.
                if (TextUtils.isEmpty(sessionCheck)) {
                    jsonObject = new JSONObject();
                } else {
                    jsonObject = new JSONObject(sessionCheck);
                }
                jsonObject.put("ocrFaceValidateId", ocrFaceValidateId);
                CheckHandler verifier = RiskCheckManager.getInstance().getVerifier();
                if (verifier != null) {
                    verifier.proceed(RcmFaceIdCheckActivity.this, token, null, jsonObject.toString());
                } else {
                    RiskCheckManager.CallBackListener callBack = RiskCheckManager.getInstance().getCallBack();
                    if (null != callBack) {
                        callBack.callBack(ResultCode2.FAIL, "");
                    }
                }
                finish();
            } catch (JSONException e) {
                RiskCheckManager.CallBackListener callBack = RiskCheckManager.getInstance().getCallBack();
                if (null != callBack) {
                    callBack.callBack(ResultCode2.FAIL, "");
                }
                finish();
            }
        }
        @Override
        public void onError(final String code, final String message) {
            if(RechargeUtil.isActivityNullOrFinishing(SessionManager.getInstance().getActivity())){
                return;
            }

            ProgressDialogManager.getInstance().dismiss();

            RiskCheckManager.CallBackListener callBack = RiskCheckManager.getInstance().getCallBack();
            if (null != callBack) {
                if ("5015".equals(code)) {// 转登录
                    callBack.callBack(ResultCode2.NEED_LOGON, message);
                    finish();
                    return;
                } else if ("RV01".equals(code)) {
                    callBack.callBack(ResultCode2.FAIL,message);
                    RechargeUtil.showToast(message);
                    finish();
                    return;
                }
            }
            // Empty code: a dialog offers giving up, which reports CHANGE and finishes, or
            // retrying the upload. A non-empty code other than those above shows only a toast and
            // leaves the page open.
            if (TextUtils.isEmpty(code)) {
                RiskAlertDialog.show(message, "放弃", "再试一次", new View.OnClickListener() {
                    public void onClick(View v) {
                        RiskAlertDialog.dismiss();
                        SessionManager.getInstance().notifyClosing(getApplicationContext());
                        exitWithChange();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RiskAlertDialog.dismiss();
                        uploadFaceImage();
                    }
                }, SessionManager.getInstance().getActivity().getFragmentManager(), false);
            } else {// 异常码的情况，直接提示toast
                RechargeUtil.showToast(message);
                SessionManager.getInstance().notifyClosing(getApplicationContext());
            }
        }
    };
}
