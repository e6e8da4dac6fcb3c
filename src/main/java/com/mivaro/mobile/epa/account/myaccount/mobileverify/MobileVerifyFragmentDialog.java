package com.mivaro.mobile.epa.account.myaccount.mobileverify;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.ServerUrls;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.safekeyboard.NewSafeKeyboard;
import com.mivaro.mobile.epa.utils.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;

import text.ConcatUtils;

/**
 * 自定义验证密码框控件
 */
public class MobileVerifyFragmentDialog extends DialogFragment {

    private EditText mEditText;
    /**
     * Shared instance. showDialog and dissmissDialog act on this object, so call them on the one
     * returned by getInstance; otherwise this object's fields and the shown dialog differ.
     */
    private static MobileVerifyFragmentDialog dialog = null;
    private View mView;
    private MobileVerifyEditText mobileVerifyEditText;
    private static final String TAG = "MobileVerifyFragmentDialog";
    private MobileVerifyNetDataHelper mobileVerifyNetDataHelper;

    private ImageView mobileverify_question;
    private ImageView mobileverify_close;
    private TextView mobileverify_number;
    private TextView mobileverify_resendSMS;//重发
    private int time = 0;//定时器读秒
    private String timeStr;

    private SafeKeyboard safeKeyboardPopWindow;
    private Bundle mBundle;
    private MobileVerifyEditText.MobileVerifyEditCompleListener securityEditCompleListener;
    private static final int UPDATE_TIME = 2;//定时器标记

    SpannableStringBuilder style;

    /**
     * Countdown. Each UPDATE_TIME message decrements time and, while it stays positive, posts the
     * next one a second later. Starting from 60, "59s" shows at once and resend becomes enabled
     * about 59 s later.
     */
    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATE_TIME) {
                time--;
                // Also ends a running countdown at its next tick once dissmissDialog sets time to
                // 0.
                if (time <= 0) {
                    timeStr = CommonUtils2.getAppStringById(R.string.mobileverify_resend);
                    mobileverify_resendSMS.setEnabled(true);
                    mobileverify_resendSMS.setTextColor(CommonUtils2.getAppColorById(R.color.color_1F86ED));
                } else {
                    mobileverify_resendSMS.setTextColor(CommonUtils2.getAppColorById(R.color.color_999999));
                    mobileverify_resendSMS.setEnabled(false);
                    timeStr = ConcatUtils.appendIntString2(new StringBuilder(), time, "s");
                    handle.sendEmptyMessageDelayed(UPDATE_TIME, 1000);
                }
                mobileverify_resendSMS.setText(timeStr);
            }
        }
    };

    /**
     * 单例弹框
     */
    public static MobileVerifyFragmentDialog getInstance() {
        if (dialog == null) {
            dialog = new MobileVerifyFragmentDialog();
            dialog.setStyle(STYLE_NO_TITLE, R.style.Dialog_Fullscreen);
            dialog.setCancelable(true);
            if (dialog.getDialog() != null) {
                dialog.getDialog().setCanceledOnTouchOutside(true);
            }
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_mobileverify, container, false);
        initView();
        return mView;
    }

    private void initView() {
        mobileverify_question = (ImageView) mView.findViewById(R.id.mobileverify_question);
        mobileverify_close = (ImageView) mView.findViewById(R.id.mobileverify_close);
        mobileverify_number = (TextView) mView.findViewById(R.id.mobileverify_number);
        mobileverify_resendSMS = (TextView) mView.findViewById(R.id.mobileverify_resendSMS);
        mobileVerifyEditText = (MobileVerifyEditText) mView.findViewById(R.id.mobileverify_edit);
        // The hidden real field. The safe keyboard types into it, and MobileVerifyEditText mirrors
        // it into the six boxes.
        mEditText = mobileVerifyEditText.getSecurityEdit();
        safeKeyboardPopWindow = new SafeKeyboard(getActivity());
        // style is built in showDialog before the transaction that creates this view.
        mobileverify_number.setText(style);
        formatView();
        showSimple();
    }


    private void formatView() {
        safeKeyboardPopWindow.bindEditText(mEditText);
        safeKeyboardPopWindow.showKeyboard(null, null);
        safeKeyboardPopWindow.setKeyboardType(3);
        // Delete keys on the safe keyboard remove the last digit from the boxes directly.
        safeKeyboardPopWindow.setStateListener(new NewSafeKeyboard.DeleteListener() {
            @Override
            public void OnDeleteClicked() {
                mobileVerifyEditText.delTextValue();
            }
        });
    }

    private void showSimple() {
        mobileverify_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissmissDialog();
            }
        });
        mobileverify_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSafeKey();
                Intent intent = new Intent(getActivity(), H5UCBaseActivity.class);
                // The query is appended as is, so fipinfoRouteUrl must already end where a
                // parameter can follow.
                intent.putExtra("url", ServerUrls.getInstance().fipinfoRouteUrl + "chnCd=all&sndCatCd=yzm_qbwt");
                startActivity(intent);
            }
        });
        mobileverify_resendSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mBundle is set only in showDialog; this needs showDialog to have run first.
                if ("withdraw".equals(mBundle.getString("from"))) {
                    CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_withdraw_sms_get));
                }
                try {
                    sendSMS();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 重新获取验证码
     */
    private void sendSMS() {
        // Created on first resend and reused afterwards.
        if (mobileVerifyNetDataHelper == null) {
            mobileVerifyNetDataHelper = new MobileVerifyNetDataHelper();
        }
        ProgressDialogManager.getInstance().showProgress(getActivity());
        mobileVerifyNetDataHelper.sendResendSMSRequest(new MobileVerify_resendSMSListener(), mBundle);
    }

    /**
     * 重新发送验证码的回调
     */
    public class MobileVerify_resendSMSListener implements Response.Listener<ApiResponse> {

        @Override
        public void onResponse(ApiResponse response) {
            // Every response restarts the 60-second countdown. The message toast is skipped only
            // for code "3602".
            time = 60;
            handle.sendEmptyMessage(UPDATE_TIME);
            ProgressDialogManager.getInstance().dismissProgress();
            CrossProgressDialog.dismissProgress();
            if (!"3602".equals(response.getResponseCode())) {
                ToastUtil.showMessage(response.getResponseMsg());
            }
        }
    }


    /**
     * 清除输入框内的密码
     */
    public void clearEdittext() {
        this.mobileVerifyEditText.clearSecurityEdit();
    }

    public void dismissSafeKey() {
        if (safeKeyboardPopWindow != null) {
            safeKeyboardPopWindow.dismiss();
        }
    }

    /**
     * 关闭dialog
     */
    public void dissmissDialog() {

        if (dialog != null) {
            try {
                dialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.getStackTrace().toString();
            }
        }
        // Stops the countdown at its next tick.
        time = 0;
        if (this.securityEditCompleListener != null) {
            this.securityEditCompleListener = null;
        }

        // After this, dismissSafeKey does nothing and onResume will not reopen the keyboard until
        // initView runs again.
        if (safeKeyboardPopWindow != null) {
            safeKeyboardPopWindow.dismiss();
            safeKeyboardPopWindow = null;
        }

        if (handle == null) {
            handle = null;
        }
    }

    /**
     * bundle must be non-null. A non-empty bindMobile shorter than four characters makes substring
     * throw. Null or empty shows "****"; "12345678" shows "5678".
     */
    public void showDialog(FragmentManager fragmentManager, Bundle bundle) {
        this.mBundle = bundle;
        String mobile = mBundle.getString("bindMobile");
        if (TextUtils.isEmpty(mobile)) {
            mobile = "****";
        }
        // Removes any copy already attached under TAG before adding, so one instance is attached.
        checkOld(fragmentManager);
        if (dialog != null) {
            dialog.setCancelable(true);
        }
        style = new SpannableStringBuilder(ConcatUtils.newBuilderString("\u77ed\u4fe1\u9a8c\u8bc1\u7801\u5df2\u53d1\u81f3\u5c3e\u53f7\u4e3a").append(
                mobile.substring(mobile.length() - 4, mobile.length())).append("\u7684\u624b\u673a").toString());
        // The prefix is 11 characters, so the span 11 to 15 colours exactly the four tail
        // characters. Both bounds must move if the prefix text changes.
        style.setSpan(new ForegroundColorSpan(Color.BLACK), 11, 15, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(dialog, TAG);
        // Allows showing after state has been saved without throwing, at the cost of losing the
        // transaction if state is restored.
        transaction.commitAllowingStateLoss();
        // Starts the countdown; the first tick runs at once.
        this.time = 60;
        handle.sendEmptyMessage(UPDATE_TIME);
    }

    private void checkOld(FragmentManager fragmentManager) {
        MobileVerifyFragmentDialog fragment = (MobileVerifyFragmentDialog)
                fragmentManager.findFragmentByTag("MobileVerifyFragmentDialog");
        try {
            fragmentManager.executePendingTransactions();
            FragmentTransaction dirty = null;
            if (fragment != null) {
                dirty = fragmentManager.beginTransaction();
            }
            if (dirty != null) {
                dirty.remove(fragment).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            String msg = "Double remove of error dialog fragment: " + fragment;
        }
    }

    /**
     * 在onPause中关闭安全键盘
     */
    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is a separate popup, so it is closed here and reopened in onResume.
        dismissSafeKey();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (safeKeyboardPopWindow != null) {
            this.safeKeyboardPopWindow.showKeyboard(null, null);
        }
        // The listener reaches the edit control only here, so one set after resume takes effect at
        // the next resume.
        if (this.securityEditCompleListener != null) {
            mobileVerifyEditText.setSecurityEditCompleListener(this.securityEditCompleListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 验证码输入完毕后的操作回调
     */
    public void setMobileVerifyEditCompleListener(MobileVerifyEditText.MobileVerifyEditCompleListener listener) {
        this.securityEditCompleListener = listener;
    }
}
