package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.AccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig.PayResult;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboardPopWindow;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.UnfreezeInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.ValidateFaceElement;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.PayBaseFragment;
import com.mivaro.mobile.paysdk.pay.common.result.SmsCountDownTimer;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.paysdk.pay.common.view.SmsPopWindow;
import com.mivaro.mobile.paysdk.pay.faceverify.fragment.FaceVerifyFailedFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared SMS / voice / face verification page. Subclasses supply initData and onSmsTimeUp. Which
 * layout is used is fixed by the "isFaceMode" argument read in onCreate.
 */
public class SmsCheckFragment extends PayBaseFragment {

    protected BaseActivity hostActivity;

    protected EditText smsCodeEdit;
    protected Button getSmsButton;
    protected SmsCountDownTimer smsCountDownTimer;
    protected SmsPopWindow loadingView;
    protected View contentView;
    protected TextView noPhoneTipView;
    protected TextView phoneTipView;
    protected TextView phoneLabelView;
    protected Button nextButton;
    protected boolean keyboardPending = true; // true: 还没有弹出
    protected PayNewSafeKeyboardPopWindow safeKeyboard;
    protected String hidePhone;
    protected SmsResponseInfo smsResponseInfo;
    protected String smsType = "1";
    protected TextView noSmsProtocolView;
    protected boolean smsMode = true;
    protected boolean faceMode;
    protected boolean timeUp;
    protected long timeoutMillis;
    protected boolean timerPending;

    protected String faceVerifyToken;
    protected String faceVerifySerialNo;

    protected String verifyToken;
    protected String loanPayWhiteTokenTemp;

    private RelativeLayout faceLoadingCancel;
    private ImageView faceLoadingCenter, faceLoadingLine;
    boolean faceAnimating = true;
    /**
     * Multiplier used to stretch a single rotate animation over many turns; see the rotate setup
     * below.
     */
    private int rotateSpeed = 20000;
    protected String pageTag;

    // 人脸验证页的埋点参数
    private Map<String, String> getFaceTrackParams() {
        Map<String, String> trackParams = new HashMap<>();
        trackParams.put("pageid", "JR010101003100090009");
        trackParams.put("modid", "div20200211180138561");
        trackParams.put("eleid", "pit20200211180246936");
        return trackParams;
    }

    /**
     * The face page's tracking parameters for OpenPageClickListener (its cancel button).
     */
    static Map<String, String> faceTrackParams(SmsCheckFragment fragment) {
        return fragment.getFaceTrackParams();
    }


    /**
     * 短信发送接口口回调
     */
    protected UpdateCallback<CashierBean> smsSendCallback;

    public class SmsSendCallback implements UpdateCallback<CashierBean>{

        @Override
        public void onUpdate(CashierBean cashierBean) {
            LoadingDialog2.getInstance().dismiss();
            // The loading dialog is dismissed before the detach check, so it never stays on screen
            // for a fragment that has gone away.
            if (VoiceUtils.isActivityOrFragmentDetached(getActivity(),SmsCheckFragment.this)) return;
            if (cashierBean == null) {
                ToastUtil.showMessage(R.string.paysdk_pay_sms_error_str);
            } else {
                SmsResponseInfo smsResponseInfo = (SmsResponseInfo) cashierBean.getResponseData();
                // "0000" is the only success code. Any other code shows the server message, and
                // the previous smsResponseInfo is kept.
                if ("0000".equals(cashierBean.getResponseCode())) {
                    ToastUtil.showMessage(R.string.paysdk_sms_send_succ);
                    // The countdown restarts only after a successful send.
                    smsCountDownTimer.start();

                    // The phone tips are refreshed only when the server returns a non-empty masked
                    // phone. Otherwise the existing hidePhone is kept.
                    if (smsResponseInfo.getSmsInfo() != null && !TextUtils.isEmpty(smsResponseInfo.getSmsInfo().getHidePhone())) {
                        hidePhone = smsResponseInfo.getSmsInfo().getHidePhone();
                        updatePhoneTips();
                    }
                    SmsCheckFragment.this.smsResponseInfo = smsResponseInfo;
                } else {
                    ToastUtil.showMessage(cashierBean.getResponseMsg());
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, before onCreateView, because it decides which layout gets inflated.
        this.faceMode = getArguments().getBoolean("isFaceMode", false);
        this.loanPayWhiteTokenTemp = getArguments().getString("loanPayWhiteTokenTemp");
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (faceMode) {
            contentView = inflater.inflate(R.layout.paysdk_fragment_face_verify_success, container, false);

            // 拦截所有可点击 view 的点击事件
            interceptViewClickListener(contentView);

            // loading动画
            faceLoadingCancel = (RelativeLayout) contentView.findViewById(R.id.paysdk_face_verify_loading_cancel);
            faceLoadingCancel.setOnClickListener(new OpenPageClickListener(this));

            faceLoadingCenter = (ImageView) contentView.findViewById(R.id.paysdk_face_verify_loading_center);
            faceLoadingLine = (ImageView) contentView.findViewById(R.id.paysdk_face_verify_loading_line);

            TextView loadingTripsText = (TextView) contentView.findViewById(R.id.face_verify_loading_trips);
            TextView failedTripsText = (TextView) contentView.findViewById(R.id.face_verify_trips);

            faceVerifyToken = getArguments().getString("faceVerifyToken");
            faceVerifySerialNo = getArguments().getString("faceVerifySerialNo");

            faceAnimating = true;
            // The halo fades from 1.0 to 0.1 alpha over 2 s and then back again, a 4 s cycle that
            // repeats until stopFaceAnimation.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.1f);
            alphaAnimation.setDuration(2000);
            alphaAnimation.setRepeatCount(Animation.INFINITE);
            alphaAnimation.setRepeatMode(Animation.REVERSE);
            faceLoadingCenter.startAnimation(alphaAnimation);
            // Both the angle and the duration are scaled by rotateSpeed: 360*20000 degrees over
            // 1500*20000 ms, which is one turn every 1.5 s. The pivot is at the view's
            // bottom-right corner (1f, 1f relative to self).
            RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f * rotateSpeed, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
            rotateAnimation.setDuration(1500 * rotateSpeed);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            faceLoadingLine.startAnimation(rotateAnimation);

            // Hook for subclasses, called after the face views and animations are ready.
            onFaceViewReady();
        } else {
            contentView = inflater.inflate(R.layout.paysdk_fragment_eppsmscheck_layout, container, false);
            setHeadTitle(getString(R.string.paysdk_title_phone_sms));

            // 拦截所有可点击 view 的点击事件
            interceptViewClickListener(contentView);

            // 界面展示部分
            noPhoneTipView = (TextView) contentView.findViewById(R.id.sms_no_phone_tip);
            phoneTipView = (TextView) contentView.findViewById(R.id.sms_phone_tip);
            phoneLabelView = (TextView) contentView.findViewById(R.id.sms_phone_lab);
            
            // 短信验证码(密码键盘)
            smsCodeEdit = (EditText) contentView.findViewById(R.id.epp_sms_code);
            // The secure keyboard drives smsCodeEdit. The clear button is bound with a length of
            // 6.
            safeKeyboard = new PayNewSafeKeyboardPopWindow(getActivity(), smsCodeEdit, 3);
            safeKeyboard.setLongPressEnabled(true);
            smsCodeEdit.addTextChangedListener(new ResetClickListener(this));
            View smsCodeDeleteView = contentView.findViewById(R.id.smscode_delete);
            EditTextUtils2.bindLengthLimitClear(smsCodeEdit, smsCodeDeleteView, 6);
            // 点击获取验证码
            getSmsButton = (Button) contentView.findViewById(R.id.epp_getsms_code);
            // 无法获取验证码的协议
            noSmsProtocolView = (TextView) contentView.findViewById(R.id.paysdk2_no_sms_protoy);
            // 下一步
            nextButton = (Button) contentView.findViewById(R.id.next);
            // Stays disabled until input enables it.
            nextButton.setEnabled(false);

            // 验证码倒计时
            smsCountDownTimer = new SmsCountDownTimer(60*1000, 1000, getSmsButton, new SmsTimerListener(this));
            if (timerPending) {
                smsCountDownTimer.start();
            }

            // Only the SMS branch calls initData. The face branch calls onFaceViewReady instead.
            initData();
        }

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        // The keyboard popup is dismissed before super.onPause, so it is not left showing over the
        // paused page.
        hideSafeKeyboard();
        super.onPause();
        if (faceMode) {
            DeviceStatisticsUtil.pauseFragmentPage(this, com.mivaro.mobile.epa.voice.answer.VoiceUtils.getPayString(R.string.paysdk_static_face_waiting));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The keyboard is popped only once per fragment instance, on the first resume after it
        // exists. Later resumes leave it closed.
        if (safeKeyboard != null && keyboardPending) {
            keyboardPending = false;
            safeKeyboard.handleTouchUp(null, null);
        }

        if (faceMode) {
            DeviceStatisticsUtil.onFragmentResume(this, com.mivaro.mobile.epa.voice.answer.VoiceUtils.getPayString(R.string.paysdk_static_face_waiting));
        }
    }

    public void onFaceViewReady() {
        // for overriding
    }

    /**
     * Only valid in face mode. The loading views are set only in that branch.
     */
    protected void stopFaceAnimation() {
        faceAnimating = false;
        faceLoadingCenter.clearAnimation();
        faceLoadingLine.clearAnimation();
    }

    public Map<String, String> getPageTrackParams() {
        // A fresh map is built on every call, so callers can overwrite "eleid" without affecting
        // each other.
        Map<String, String> trackParams = new HashMap<>();
        trackParams.put("pageid", "JR010101003100010001");
        trackParams.put("modid", "div20200220130112235");
        trackParams.put("eleid", "");
        return trackParams;
    }

    /**
     * 初始化界面，由子类实现
     */
    protected void initData() {
        // Subclasses must override this. The base body throws a NullPointerException.
        throw null;
    }

    protected void hideSafeKeyboard() {
        if (safeKeyboard != null) {
            safeKeyboard.dismiss();
        }
    }

    /**
     * First fills the SMS wording. Voice mode then overwrites the texts, the label size (20sp to
     * 16sp) and the title, so the order of the two blocks matters.
     */
    void updatePhoneTips() {
        if (TextUtils.isEmpty(hidePhone)) {
            noPhoneTipView.setVisibility(View.VISIBLE);
            noPhoneTipView.setText(com.mivaro.mobile.epa.voice.answer.VoiceUtils.getPayString(R.string.paysdk_sms_no_phone_text));

            phoneTipView.setVisibility(View.GONE);
            phoneLabelView.setVisibility(View.GONE);
        } else {
            noPhoneTipView.setVisibility(View.GONE);

            phoneTipView.setVisibility(View.VISIBLE);
            phoneTipView.setText(com.mivaro.mobile.epa.voice.answer.VoiceUtils.getPayString(R.string.paysdk_sms_phone_text));

            phoneLabelView.setVisibility(View.VISIBLE);
            phoneLabelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            phoneLabelView.setText(hidePhone);
        }
        setHeadTitle("短信验证");

        // Voice mode writes the call text into both tip views, even though only one of them is
        // visible, whichever hidePhone selected.
        if (!smsMode) {
            noPhoneTipView.setText("已向" + hidePhone + "进行语音电话呼叫");
            phoneTipView.setText("已向" + hidePhone + "进行语音电话呼叫");
            phoneLabelView.setText("请注意接听并记录验证码");
            phoneLabelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            setHeadTitle("语音验证");
        }

    }

    // 由子类实现
    public void onSmsTimeUp() {
        // Subclasses must override this. It is reached from SmsTimerListener when the countdown
        // ends.
        throw null;
    }

    /**
     * Returns false, and shows nothing, when the info is null or its URL or message is empty. The
     * caller can then handle the failure another way.
     */
    public boolean showUnfreezeDialog(final UnfreezeInfo unfreeInfo) {
        if (unfreeInfo == null || TextUtils.isEmpty(unfreeInfo.getUnfreezeUrl()) || TextUtils.isEmpty(unfreeInfo.getUnfreezeMsg())) {
            return false;
        }

        // Exposure is tracked once per shown dialog, before it appears.
        DeviceStatisticsUtil.reportExposure(getPageTrackParams());
        Activity activity = getActivity();
        Bundle bundle = new Bundle();
        // Not cancelable, so the user has to choose exit or unfreeze.
        bundle.putBoolean("isCancelable", false);
        com.mivaro.mobile.paysdk.kernel.view.CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_card_sign_dialog_exit);
        com.mivaro.mobile.paysdk.kernel.view.CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_dialog_user_unfreeze);
        bundle.putInt("backgroundResouse", R.drawable.paysdk_bg_buttongray_normal);
        bundle.putString("content", unfreeInfo.getUnfreezeMsg());
        CustomDialog2.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> eventTracking = getPageTrackParams();
                eventTracking.put("eleid", "pit20200220140425376");
                DeviceStatisticsUtil.reportClickMap(eventTracking);
                CustomDialog2.dismissDialog();
            }
        });

        CustomDialog2.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> eventTracking = getPageTrackParams();
                eventTracking.put("eleid", "pit20200220130303095");
                DeviceStatisticsUtil.reportClickMap(eventTracking);
                CustomDialog2.dismissDialog();
                // 弹出解冻页面
                AccountFreezeManager.getInstance().startFreeze(activity, unfreeInfo.getUnfreezeUrl(), new AccountFreezeManager.AccountFreezeCallback() {
                    @Override
                    public void onResult(PayResult payResult) {
                    }
                });
            }
        });

        CustomDialog2.showDialog(getFragmentManager(), bundle);
        return true;
    }

    /**
     * Writes validateFaceElement into the caller's bundle, so the caller's bundle is changed too.
     */
    protected void showFaceVerifyFailed(FragmentActivity activity, ValidateFaceElement validateFaceElement, Bundle bundle) {
        Fragment fragment = new FaceVerifyFailedFragment();
        bundle.putParcelable("validateFaceElement", validateFaceElement);
        fragment.setArguments(bundle);

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.layout_fragment, fragment, "PaySdkFaceVerifyFailedFragment");
        // Allows commits after state save. If the activity is then restored, this transaction may
        // be lost.
        transaction.commitAllowingStateLoss();
    }
}
