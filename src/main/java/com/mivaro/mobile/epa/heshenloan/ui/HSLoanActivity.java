package com.mivaro.mobile.epa.heshenloan.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.heshenloan.fragment.CheckingFragment;
import com.mivaro.mobile.epa.heshenloan.fragment.FillInfoFragment;
import com.mivaro.mobile.epa.heshenloan.fragment.IdCheckedFragment;
import com.mivaro.mobile.epa.heshenloan.fragment.IdResultFragment;
import com.mivaro.mobile.epa.heshenloan.fragment.NoneCheckedFragment;
import com.mivaro.mobile.epa.heshenloan.fragment.RealManCheckedFragment;
import com.mivaro.mobile.epa.heshenloan.fragment.SuccessFragment;
import com.mivaro.mobile.epa.hsloan.LoanResult;
import com.mivaro.mobile.epa.hsloan.bean.BaseResponseBean;
import com.mivaro.mobile.epa.hsloan.bean.IdCardInfoBean;
import com.mivaro.mobile.epa.hsloan.bean.IdentityStatusBean;
import com.mivaro.mobile.epa.hsloan.cache.LoanSession;
import com.mivaro.mobile.epa.hsloan.request.IdentityRequests;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.oss.OssManager;
import com.sensetime.liveness.silent.session.SessionManager;
import com.sensetime.sample.common.idcard.precheck.PreCheckManager;
import com.mivaro.mobile.heshenloan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the loan identity flow. It picks the first screen from the status JSON, swaps screens in
 * one container, runs the image uploads, and reports one LoanResult to LoanSession when it
 * finishes.
 */
public class HSLoanActivity extends Activity {

    /**
     * Stays CANCEL unless setResultCode runs first, so every plain exit reports a cancel.
     */
    private LoanResult resultCode = LoanResult.CANCEL;
    IdentityStatusBean loanInfo;
    private IdentityRequests presenter;

    @Override
    public void finish() {
        // Reported before super.finish, so LoanSession gets the result on every exit path,
        // including the header back button.
        LoanSession.notifyResult(resultCode);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // The tag checks run in this order and the first match wins. A result screen ends the flow
        // instead of going back to the step that led to it.
        if (null != getFragmentManager().findFragmentByTag("ADVANCEAUTHRESULT")) {
            finish();
        } else if (null != getFragmentManager().findFragmentByTag("IDRESULT")) {
            // Leaving the ID result screen needs confirmation. Only "放弃" pops; "好的" keeps the user
            // on the screen.
            CustomAlertDialog.showTitleTwoBtn(this.getFragmentManager(), "再努力一下吧！", "身份证信息未完成上传,请继续完善", "放弃", new View
                    .OnClickListener() {
                @Override
                public void onClick(View v) {
                    getFragmentManager().popBackStack();
                    // If an album screen sits underneath, it is popped too, so the user lands on
                    // the step before both.
                    if (null != getFragmentManager().findFragmentByTag("ADVANCEAUTH_ALBUM")) {
                        getFragmentManager().popBackStack();
                    }
                }
            }, "好的", null, false);
        } else if (null != getFragmentManager().findFragmentByTag("ADVANCEAUTH_ALBUM")) {
            getFragmentManager().popBackStack();
        } else if (getFragmentManager().getBackStackEntryCount() > 1) {
            getFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hsloan_main);
        presenter = new IdentityRequests();

        // Without "data", no screen is shown and the header back button gets no listener.
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject=new JSONObject(data);
                loanInfo = new IdentityStatusBean(jsonObject);
                // The response code picks the first screen, and other codes show nothing. Every
                // branch except the pending-check one records its own event code in LoanSession.
                if (TextUtils.equals("A501", loanInfo.getResponseCode())) {
                    LoanSession.setResultData(getString(R.string.heshen_eventcode01));
                    findViewById(R.id.layout_header).setVisibility(View.VISIBLE);
                    showFragment(new FillInfoFragment(), "BACKGUIDE", true);
                } else if (TextUtils.equals("0000", loanInfo.getResponseCode())) {
                    findViewById(R.id.layout_header).setVisibility(View.VISIBLE);
                    // Checked before both field tests, so a "1" flag wins over them.
                    if (TextUtils.equals("1", loanInfo.undoIdentityVerifyFlag)) {
                        showFragment(new CheckingFragment(), "ADVANCEAUTHRESULT", true);
                    } else if (EpaCommonUtils.isFieldDOneOther(loanInfo)) {
                        LoanSession.setResultData(getString(R.string.heshen_eventcode04));
                        showFragment(new IdCheckedFragment(), "BACKGUIDE", true);
                    } else if (EpaCommonUtils.isFieldEOneOther(loanInfo)) {
                        LoanSession.setResultData(getString(R.string.heshen_eventcode03));
                        showFragment(new RealManCheckedFragment(), "BACKGUIDE", true);
                    } else {
                        LoanSession.setResultData(getString(R.string.heshen_eventcode02));
                        showFragment(new NoneCheckedFragment(), "BACKGUIDE", true);
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON leaves an empty bean, so later reads of loanInfo never meet null.
                // No screen is shown in this case.
                loanInfo = new IdentityStatusBean(new JSONObject());
            }
            findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including a restart after rotation.
        EpaCommonUtils.clearSecondaryKeys();
    }

    /**
     * Replaces the content of the single container, and backAble lets back return to the previous
     * screen. commitAllowingStateLoss lets network callbacks switch screens after
     * onSaveInstanceState without throwing, but such a change may be lost on restore.
     */
    public void showFragment(Fragment fragment, String tag, boolean backAble) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.layout_frament, fragment, tag);
        if (backAble) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Uploads the face image held by the liveness session, then sends its object id for
     * verification. The progress dialog appears on the liveness screen, not on this activity.
     */
    public void uploadFaceImage(final UomBean uomBean) {
        ProgressViewDialog.getInstance().showProgressDialog(SessionManager.getInstance().getActivity());
        ArrayList<String> list = new ArrayList<>();
        // One extension per image in imgs: one here, two in the ID card uploads.
        list.add(".png");
        HashMap<String, byte[]> imgs = new HashMap<>();
        imgs.put("faceObjectId", SessionManager.getInstance().getLicenseBytes());
        OssManager.getInstance().uploadBatch("emsOssAuth", list, imgs, new OssManager.MapCallback() {
            @Override
            public void success(Map<String, String> keyToObjectIds) {
                presenter.requestUserRealNameAuth(HSLoanActivity.this, LoanSession.getChannel(), keyToObjectIds.get("faceObjectId"),
                        new Response.Listener<BaseResponseBean>() {
                            @Override
                            public void onResponse(final BaseResponseBean bean) {
                                // A response that arrives after this activity is finishing or
                                // destroyed is dropped, so no fragment is committed on a dead
                                // activity.
                                if (null != HSLoanActivity.this && !HSLoanActivity.this.isFinishing() && !(Build.VERSION
                                        .SDK_INT > 17 && isDestroyed())) {
                                    ProgressViewDialog.getInstance().dismissProgressDialog();
                                    // A null bean stops here with the progress dialog dismissed
                                    // and the liveness session left open.
                                    if (null == bean) {
                                        return;
                                    }
                                    // Every non-null response closes the liveness session before
                                    // routing.
                                    SessionManager.getInstance().notifyClosing((Context) HSLoanActivity.this);
                                    if (TextUtils.equals("5015", bean.getResponseCode())) {
                                        setResultCode(LoanResult.NEED_LOGON);
                                        finish();
                                    } else if (TextUtils.equals("0000", bean.getResponseCode())) {
                                        EpaCommonUtils.trackPageEvent(getString(R.string.identityverify_pagecode07));
                                        // The ADVANCEAUTHRESULT tag makes back finish the flow
                                        // from here.
                                        showFragment(new SuccessFragment(), "ADVANCEAUTHRESULT", true);
                                    } else if (TextUtils.equals("A541", bean.getResponseCode()) || TextUtils.equals("A543", bean.getResponseCode())) {
                                        EpaCommonUtils.trackPageEvent(getString(R.string.identityverify_pagecode09));
                                        showFragment(new CheckingFragment(), "ADVANCEAUTHRESULT", true);
                                    } else {
                                        EpaCommonUtils.trackPageEvent(getString(R.string.identityverify_pagecode08));
                                        ToastUtil.showMessage(bean.getResponseMsg());
                                    }
                                }
                            }
                        }, uomBean);
            }
        }, new FaceAuthFailHandler(this, uomBean));
    }

    public void setResultCode(LoanResult code) {
        resultCode = code;
    }

    /**
     * The fail handler keeps the bytes, so "再试一次" uploads the same images again.
     */
    public void uploadIdCardImages(final IdentityRequests.VerifyCallback callback, final UomBean uomBean, final byte[]
            frontBytes, final byte[] backBytes) {
        ArrayList<String> list = new ArrayList<>();
        list.add(".jpeg");
        list.add(".jpeg");
        HashMap<String, byte[]> imgs = new HashMap<>();
        imgs.put("frontObjectId", frontBytes);
        imgs.put("backObjectId", backBytes);
        OssManager.getInstance().uploadBatch("emsOssAuth", list, imgs, new OssManager.MapCallback() {
            @Override
            public void success(Map<String, String> keyToObjectIds) {
                presenter.idCardVerify(HSLoanActivity.this, LoanSession.getChannel(), keyToObjectIds, "1",
                        callback, uomBean);
            }
        }, new IdCardUploadFailHandler(this, callback, uomBean, frontBytes, backBytes));
    }

    /**
     * The original images are read from PreCheckManager on each call, so a retry reads and
     * compresses them afresh.
     */
    public void uploadOriginalIdCardImages(final IdentityRequests.VerifyCallback callback, final UomBean uomBean) {
        ArrayList<String> list = new ArrayList<>();
        list.add(".jpeg");
        list.add(".jpeg");
        HashMap<String, byte[]> imgs = new HashMap<>();
        imgs.put("frontObjectId", EpaCommonUtils.encodeImage(PreCheckManager.getInstance()
                .idCardInfo.getOriginalFrontImage()));
        imgs.put("backObjectId", EpaCommonUtils.encodeImage(PreCheckManager.getInstance()
                .idCardInfo.getOriginalBackImage()));
        OssManager.getInstance().uploadBatch("emsOssAuth", list, imgs, new OssManager.MapCallback() {
            @Override
            public void success(Map<String, String> keyToObjectIds) {
                presenter.idCardVerify(HSLoanActivity.this, LoanSession.getChannel(), keyToObjectIds, "0",
                        callback, uomBean);
            }
        }, new OriginalImageUploadFailHandler(this, callback, uomBean));
    }

    /**
     * Routes the ID card verification response. The first branch checks A541 and A544 on the raw
     * response but checks "0000" on the parsed bean.
     */
    public void handleIdCardResult(BaseResponseBean baseResponseBean) {
        if (EpaCommonUtils.isFieldEOneOther(loanInfo)) {
            IdCardInfoBean idCardInfoBean = new IdCardInfoBean(baseResponseBean.getJson());
            if (TextUtils.equals("A541", baseResponseBean.getResponseCode())) {
                showFragment(new CheckingFragment(), "ADVANCEAUTHRESULT", true);
            } else if(TextUtils.equals("A544",baseResponseBean.getResponseCode())){
                // Shows the server message in a dialog and keeps the current screen.
                CustomAlertDialog.showNoTitleRightBtn(this.getFragmentManager(),baseResponseBean.getResponseMsg(),"确定",null,false);
            }else if (TextUtils.equals("0000", idCardInfoBean.getResponseCode())) {
                // A "0000" code alone is not success; verifyApplySuccess must also be "true".
                if (TextUtils.equals("true", idCardInfoBean.verifyApplySuccess)) {
                    showFragment(new SuccessFragment(), "ADVANCEAUTHRESULT", true);
                } else {
                    ToastUtil.showMessage(idCardInfoBean.getResponseMsg());
                }
            } else {
                ToastUtil.showMessage(idCardInfoBean.getResponseMsg());
            }
        } else {
            // On success, passes the ID number and validity dates to the result screen. Its
            // IDRESULT tag makes back ask for confirmation before leaving.
            if (TextUtils.equals("0000", baseResponseBean.getResponseCode())) {
                IdCardInfoBean idCardInfoBean = new IdCardInfoBean(baseResponseBean.getJson());
                Bundle bundle = new Bundle();
                bundle.putString("idNo", idCardInfoBean.idNo);
                bundle.putString("certValidityStart", idCardInfoBean.certValidityStart);
                bundle.putString("certValidityEnd", idCardInfoBean.certValidityEnd);
                IdResultFragment fragment = new IdResultFragment();
                fragment.setArguments(bundle);
                showFragment(fragment, "IDRESULT", true);
            } else {
                ToastUtil.showMessage(baseResponseBean.getResponseMsg());
            }
        }
    }

}
