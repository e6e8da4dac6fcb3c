package com.mivaro.mobile.epa.advancedauth.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.sensetime.liveness.silent.session.ConfirmListener;
import com.sensetime.liveness.silent.session.SessionManager;
import com.sensetime.sample.common.idcard.precheck.PreCheckManager;
import com.mivaro.mobile.advancedauth.R;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.NetworkKits.net.util.EpaHttpUrlConnection;
import com.mivaro.mobile.epa.bean.AuthStatusBean;
import com.mivaro.mobile.epa.bean.BaseBean2;
import com.mivaro.mobile.epa.bean.IdCardBean;
import com.mivaro.mobile.epa.config.AppConfig;
import com.mivaro.mobile.epa.faceauth.AdvancedAuthService;
import com.mivaro.mobile.epa.advancedauth.fragment.AuthSuccessFragment;
import com.mivaro.mobile.epa.advancedauth.fragment.CheckingFragment;
import com.mivaro.mobile.epa.advancedauth.fragment.FailFragment;
import com.mivaro.mobile.epa.advancedauth.fragment.IdResultFragment;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.oss.OssManager;
import text.CommonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Hosts the advanced-auth flow. It exchanges a random number on start, swaps result and ID-card
 * fragments into R.id.layout_frament, and reports resultCode to the auth listener when it
 * finishes.
 */
public class AdvancedAuthActivity extends AdvancedAuthBaseActivity {
    private String authSourceNo;

    AdvancedAuthService authService;

    /**
     * Shows msg.obj as a long toast only for what == 1010; other messages are ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1010){
                Toast.makeText(AdvancedAuthActivity.this,(String)msg.obj,Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * 初始化认证服务, then queries the user's verification status, which picks the page to show.
     */
    static void initAuthService(AdvancedAuthActivity activity) {
        // Must run before any upload method, because their success callbacks call authService.
        activity.authService = new AdvancedAuthService();
        activity.authService.queryVerifyStatus(new AuthResponseListener(activity), new AuthErrorListener(activity));
    }

    @Override
    public void finish() {

        // Every finish reports exactly one state: -1 (the default) gives ABORT, 0 gives SUCCESS, 1
        // gives PENGDING_REVIEW, 3 gives NEEDLOGON, and anything else, such as 2, gives FAILURE.
        // Codes 0 and 1 also update RandomPassManager's current info, which must be an
        // ExchangeRmdNumBean or the cast throws. The listener is told before super.finish().
        if (resultCode==-1){
            updateState(AuthResult2.ABORT);
        }
        else if (resultCode==0){
            ((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).setAuthFlagSimple("03");
            updateState(AuthResult2.SUCCESS);
        }
        else if (resultCode==1){
            ((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).setExistsAdvanced(true);
            updateState(AuthResult2.PENGDING_REVIEW);
        }else if (resultCode==3){
            updateState(AuthResult2.NEEDLOGON);
        }else {
            updateState(AuthResult2.FAILURE);
        }

        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back is handled from the innermost state outward. A result page ends the flow, the ID
        // result page asks before discarding, and an album page is popped. Otherwise a non-empty
        // returnPage is shown as a confirm message before finishing.
        if (getFragmentManager().findFragmentByTag("ADVANCEAUTHRESULT")!=null){
            finish();
        }
        else if (getFragmentManager().findFragmentByTag("IDRESULT")!=null){
            CustomAlertDialog.showTitleTwoBtn(getFragmentManager(), "再努力一下吧！", "身份证信息未完成上传,请继续完善", "放弃", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "放弃" pops the ID result page, and pops once more when an album page was
                    // found, so both are left together.
                    getFragmentManager().popBackStack();
                    if (getFragmentManager().findFragmentByTag("ADVANCEAUTH_ALBUM")!=null){
                        getFragmentManager().popBackStack();
                    }
                }
            }, "好的", null,false);
        }else if (getFragmentManager().findFragmentByTag("ADVANCEAUTH_ALBUM")!=null){
            getFragmentManager().popBackStack();
        }
        else if (!TextUtils.isEmpty(AdvancedAuthHelper.instance.returnPage)){

            CustomAlertDialog.showNoTitleTwoBtn(getFragmentManager(), AdvancedAuthHelper.instance.returnPage , "取消", null, "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            },false);
        }
        else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The base class has already finished when no listener is set; returning here skips the
        // layout and the exchange request.
        if (authManager == null) return;

        authSourceNo = getIntent().getStringExtra("authSourceNo");

        setContentView(R.layout.activity_advanced_auth);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



        ProgressViewDialog.getInstance().showProgressDialog(AdvancedAuthActivity.this);
        // The exchange result is delivered to AuthResultCallback, which holds this activity.
        ExchangeRandomNumUtils.sendExchangeRequest(
                AppConfig.getBizId(),
                ExchangeRandomNumUtils.PlatformType.fromValue(AppConfig.getSourceType().getResult()),
                AppConfig.getUserToken(),"",AdvancedAuthActivity.this,
                EpaHttpUrlConnection.getCookieStore(),
                new AuthResultCallback(AdvancedAuthActivity.this));

        EpaKitsApplication.setmContext(getApplication());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops queued toast messages so none is shown after destruction.
        handler.removeCallbacksAndMessages(null);

        EpaCommonUtils.clearPrimaryKeys();
    }

    /**
     * Replaces the current fragment in the container. commitAllowingStateLoss lets network
     * callbacks call this after onSaveInstanceState, but the change can then be lost on restore.
     * With backstack true, Back can pop the new page.
     */
    public void showFragment(Fragment f, String tag, boolean backstack){
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.layout_frament, f, tag);
        if (backstack){
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 认证上传图片（视频截图）
     */
    public void uploadImage(final UomBean uomBean) {
        // The dialog is anchored on the liveness session's activity rather than on this one.
        ProgressViewDialog.getInstance().showProgressDialog(SessionManager.getInstance().getActivity());

        // The upload has one suffix per entry: a single PNG holding the liveness license bytes
        // under imageObjectId. The success map is read back by the same key.
        ArrayList<String> suffixes = new ArrayList<>();
        suffixes.add(".png");
        HashMap<String,byte[]> bytes = new HashMap<>();
        bytes.put("imageObjectId", SessionManager.getInstance().getLicenseBytes());
        OssManager.getInstance().uploadBatch("emsOssAuth", suffixes, bytes,
                new OssManager.MapCallback() {
                    @Override
                    public void success(Map<String, String> hashMap) {
                        authService.applyFaceVerify(uomBean, AdvancedAuthActivity.this, authSourceNo, hashMap.get("imageObjectId"), new Response.Listener<BaseBean2>() {
                            @Override
                            public void onResponse(BaseBean2 response) {
                                // Replies can arrive after the user has left; these checks stop UI
                                // work on a finishing or destroyed activity. isDestroyed needs API
                                // 17 or later.
                                if (AdvancedAuthActivity.this==null||AdvancedAuthActivity.this.isFinishing()){
                                    return; // 界面已经不存在了
                                }

                                if (Build.VERSION.SDK_INT >17 && AdvancedAuthActivity.this.isDestroyed()){
                                    return; // 界面已经不存在了
                                }

                                ProgressViewDialog.getInstance().dismissProgressDialog();

                                AuthStatusBean authStatusBean = AppConfig.getUserInfo();

                                // A null response only dismisses the dialog. Otherwise the
                                // liveness session is closed first. 5015 finishes with code 3,
                                // 0000 is success, A541 and A543 mean review, and anything else is
                                // failure.
                                if (response != null) {
                                    SessionManager.getInstance().notifyClosing(AdvancedAuthActivity.this);
                                    if ("5015".equals(response.getResponseCode())){
                                        setResultCode(3);
                                        finish();

                                    }
                                    else if ("0000".equals(response.getResponseCode())) { //人脸认证认证成功
                                        EpaCommonUtils.trackPageSourceEvent(getString(R.string.advan_auth_pagecode05));
                                        // authStatusBean must not be null here. A not-specified
                                        // user sees a result page; others finish at once with a
                                        // code.
                                        if (authStatusBean.isNotSpecified()) {
                                            showFragment(new AuthSuccessFragment(), "ADVANCEAUTHRESULT", true);
                                        }
                                        else {
                                            setResultCode(0);
                                            finish();
                                        }
                                    } else if ("A541".equals(response.getResponseCode()) || "A543".equals(response.getResponseCode())) {//待审批
                                        EpaCommonUtils.trackPageSourceEvent(getString(R.string.advan_auth_pagecode07));
                                        showFragment(new CheckingFragment(), "ADVANCEAUTHRESULT", true);
                                    } else { //认证失败
                                        EpaCommonUtils.trackPageSourceEvent(getString(R.string.advan_auth_pagecode06));
                                        if (authStatusBean.isNotSpecified()) {
                                            showFragment(new FailFragment(), "ADVANCEAUTHRESULT", true);
                                        } else {
                                            setResultCode(2);
                                            finish();
                                        }
                                    }
                                }

                            }
                        });
                    }
                },
                new OssManager.FailCallback() {
                    @Override
                    public void fail(String mess) {

                        // The dialog goes on the liveness activity's fragment manager, so nothing
                        // is shown once that activity is gone.
                        if (CommonUtils2.isLivenessActivityDestroyed()) {
                            return;
                        }

                        ProgressViewDialog.getInstance().dismissProgressDialog();
                        CustomAlertDialog.showNoTitleTwoBtn(SessionManager.getInstance().getActivity().getFragmentManager(), mess,
                                "取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // "取消" closes the liveness session. "再试一次" repeats the
                                        // whole upload with the same uomBean, once per tap.
                                        SessionManager.getInstance().notifyClosing(EpaKitsApplication.getInstance());
                                    }
                                }, "再试一次", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        uploadImage(uomBean);
                                    }
                                }, false);
                    }
                });
    }

    /**
     * 上传身份证图片（bitmap）
     */
    public void uploadIdCard(final AdvancedAuthService.AuthResultCallback callback, final UomBean uomBean) {
        // There is one suffix per entry: original front, original back and the cropped front, each
        // compressed to JPEG.
        ArrayList<String> suffixes = new ArrayList<>();
        suffixes.add(".jpeg");
        suffixes.add(".jpeg");
        suffixes.add(".jpeg");
        HashMap<String,byte[]> bytes = new HashMap<>();

        //字节流
        bytes.put("frontObjectId", EpaCommonUtils.compressBitmapToJpeg(PreCheckManager.getInstance().idCardInfo.getOriginalFrontImage()));
        bytes.put("backObjectId", EpaCommonUtils.compressBitmapToJpeg(PreCheckManager.getInstance().idCardInfo.getOriginalBackImage()));
        bytes.put("frontCutObjectId", EpaCommonUtils.compressBitmapToJpeg(PreCheckManager.getInstance().idCardInfo.getFrontImage()));

        OssManager.getInstance().uploadBatch("emsOssAuth", suffixes, bytes,
                new OssManager.MapCallback() {
                    @Override
                    public void success(Map<String, String> hashMap) {
                        // Passes the whole id map with mode "0"; uploadIdCardBytes passes "1".
                        authService.idCardOcrVerify(AdvancedAuthActivity.this, AppConfig.getSceneCode(), hashMap, "0", callback, uomBean);
                    }
                },
                new OssManager.FailCallback() {
                    @Override
                    public void fail(String mess) {

                        // The dialog uses the precheck activity's fragment manager, so this guard
                        // is checked rather than this activity's state.
                        if (CommonUtils2.isActivityDestroyed()) {
                            return;
                        }

                        ProgressViewDialog.getInstance().dismissProgressDialog();
                        CustomAlertDialog.showNoTitleTwoBtn(PreCheckManager.getInstance().getActivity().getFragmentManager(), mess,
                                "取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PreCheckManager.getInstance().notifyClosing(EpaKitsApplication.getInstance());
                                    }
                                }, "再试一次", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // The retry reuses the same callback and uomBean and does
                                        // not show the progress dialog again.
                                        uploadIdCard(callback, uomBean);
                                    }
                                }, false);
                    }
                });
    }
    /**
     * 上传身份证图片（bytes）
     */
    public void uploadIdCardBytes(final AdvancedAuthService.AuthResultCallback callback, final UomBean uomBean, final byte[] frontBytes, final byte[] backBytes) {
        // Only two images are sent, as given, without compression.
        ArrayList<String> suffixes = new ArrayList<>();
        suffixes.add(".jpeg");
        suffixes.add(".jpeg");
        HashMap<String,byte[]> bytes = new HashMap<>();
        bytes.put("frontObjectId", frontBytes);
        bytes.put("backObjectId", backBytes);

        OssManager.getInstance().uploadBatch("emsOssAuth", suffixes, bytes,
                new OssManager.MapCallback() {
                    @Override
                    public void success(Map<String, String> hashMap) {
                        // With no separate cropped image, the front id doubles as
                        // frontCutObjectId. This keeps the same three keys that uploadIdCard
                        // supplies.
                        hashMap.put("frontCutObjectId", hashMap.get("frontObjectId"));
                        authService.idCardOcrVerify(AdvancedAuthActivity.this, AppConfig.getSceneCode(), hashMap, "1", callback, uomBean);
                    }
                },
                new OssManager.FailCallback() {
                    @Override
                    public void fail(String mess) {

                        // This dialog uses this activity's fragment manager, so this activity's
                        // state is what is checked.
                        if (ActivityLifeCycleUtil.isActivityDestory(AdvancedAuthActivity.this)) {
                            return;
                        }

                        ProgressViewDialog.getInstance().dismissProgressDialog();
                        CustomAlertDialog.showNoTitleTwoBtn(getFragmentManager(), mess,
                                "取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                       PreCheckManager.getInstance().notifyClosing(EpaKitsApplication.getInstance());

                                    }
                                }, "再试一次", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The progress dialog was dismissed above, so it is shown
                                        // again before retrying.
                                        ProgressViewDialog.getInstance().showProgressDialog(AdvancedAuthActivity.this);
                                        uploadIdCardBytes(callback, uomBean, frontBytes, backBytes);
                                    }
                                }, false);
                    }
                });
    }


    /**
     * 身份证认证结果处理
     */
    public void handleAuthResult(BaseBean2 base,UomBean uomBean) {
        // authStatusBean is dereferenced in both branches and must not be null.
        final AuthStatusBean authStatusBean = AppConfig.getUserInfo();

        // Two modes. In the first, the ID-card reply itself carries the auth outcome. In the
        // other, it only confirms the ID card, and face liveness follows.
        if (EpaCommonUtils.isFieldEOne(authStatusBean)){
            IdCardBean responseBean = new IdCardBean(base.getJson());
            //关闭预检
            PreCheckManager.getInstance().notifyClosing(EpaKitsApplication.getInstance());
            if ("A541".equals(responseBean.getResponseCode())) { //待审批
                showFragment(new CheckingFragment(), "ADVANCEAUTHRESULT", true);
            }
            else if ("0000".equals(responseBean.getResponseCode())) { //认证成功
                // Only 0000 with advancedSuccess "true" counts as success. 0000 otherwise shows
                // the message and stays on the current page.
                if ("true".equals(responseBean.advancedSuccess)){ //认证成功
                    if (authStatusBean.isNotSpecified()) {
                        showFragment(new AuthSuccessFragment(), "ADVANCEAUTHRESULT", true);
                    }
                    else {
                        setResultCode(0);
                        finish();
                    }

                }
                else { // 认证失败
                    ToastUtil.showMessage(responseBean.getResponseMsg());
                }
            }
            else { //认证失败
                showFragment(new FailFragment(), "", true);
            }


        }else{
            //正面成功
            if ("0000".equals(base.getResponseCode())) {
                // OCR is marked done on the shared status bean before either branch.
                authStatusBean.ocrStatus = "1";
                // A not-specified user first reviews the parsed ID number and validity dates;
                // other users go straight to liveness.
                if (authStatusBean.isNotSpecified()){ //身份证成功
                    IdCardBean idCardBean = new IdCardBean(base.getJson());
                    Bundle bundle =new Bundle();
                    bundle.putString("idNo",idCardBean.idNo);
                    bundle.putString("certValidityStart",idCardBean.certValidityStart);
                    bundle.putString("certValidityEnd",idCardBean.certValidityEnd);

                    Fragment idResultFragment = new IdResultFragment();
                    idResultFragment.setArguments(bundle);
                    showFragment(idResultFragment, "IDRESULT", true);

                }
                else{
                    EpaCommonUtils.trackPageSourceEvent(getString(R.string.advan_auth_pagecode04));
                    SessionManager.getInstance().start(AdvancedAuthActivity.this, new ConfirmListener() {
                        @Override
                        public void confirm() {

                            // confirm can arrive after this activity is destroyed; the upload is
                            // skipped then.
                            if (ActivityLifeCycleUtil.isActivityDestory(AdvancedAuthActivity.this)) {
                                return;
                            }

                            uploadImage(uomBean);
                        }
                    },null);
                }
            }else {
                // A non-0000 reply only shows its message; the flow stays where it is.
                ToastUtil.showMessage(base.getResponseMsg());
            }
        }
    }

}
