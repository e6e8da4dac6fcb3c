package com.mivaro.mobile.paysdk.pay.common;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySuccessInfo;
import com.mivaro.mobile.paysdk.pay.common.view.PaySdkFastPaySuccessView;

/**
 * 快捷支付确认弹窗--Simple
 */
public class FastPaySimpleDialog extends DialogFragment {

    //单例
    private static FastPaySimpleDialog instance;
    /**
     * Static, so it holds the arguments of whichever dialog view was created most recently, shared
     * by every instance.
     */
    private static Bundle mBundle;

    /**
     * Returns the dialog created by the last showFastPayDialog call. It is null before the first
     * call and after dismissDialog.
     */
    public static FastPaySimpleDialog getInstance() {
        return instance;
    }

    /**
     * Switches the shown dialog to the success state. It works on the static instance's view, so
     * that view must already be created. The discount line appears only when promotionDesc is
     * non-empty, and the channel line only when finalPayChannel is non-empty.
     */
    public void showPaySuccess(SingleClickPaySuccessInfo paySuccessInfo) {
        ViewGroup view = (ViewGroup) instance.getView();
        ProgressBar loading = view.findViewById(R.id.fastpay_simple_loading);
        loading.setVisibility(View.GONE);
        ImageView mark = view.findViewById(R.id.fastpay_simple_mark);
        mark.setVisibility(View.GONE);
        PaySdkFastPaySuccessView successView = view.findViewById(R.id.fastpay_simple_success);
        successView.setVisibility(View.VISIBLE);
        successView.startAnimation();
        TextView status = view.findViewById(R.id.fastpay_simple_status);
        status.setVisibility(View.VISIBLE);
        status.setText("支付成功");
        TextView content = view.findViewById(R.id.fastpay_simple_content);
        if (paySuccessInfo != null && !TextUtils.isEmpty(paySuccessInfo.getPromotionDesc())) {
            content.setVisibility(View.VISIBLE);
            // For example, promotionDesc "5.00" renders as "本次共优惠5.00元" with "5.00" in red.
            content.setText(Html.fromHtml("本次共优惠<font color=\"#ff0000\">" + paySuccessInfo.getPromotionDesc() + "</font>元"));
        } else {
            content.setVisibility(View.GONE);
        }
        TextView tips = view.findViewById(R.id.fastpay_simple_tips);
        // Resets the tips color to gray, because showVerifyTips may have turned the same view
        // orange-red earlier.
        tips.setTextColor(VoiceUtils.getPayColor(R.color.paysdk_color_little_gray));
        if (paySuccessInfo != null && !TextUtils.isEmpty(paySuccessInfo.getFinalPayChannel())) {
            tips.setVisibility(View.VISIBLE);
            tips.setText(paySuccessInfo.getFinalPayChannel());
        } else {
            tips.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the verification tip on the tips line in orange-red, replacing any earlier tips text
     * on the static instance's view.
     */
    public void showVerifyTips(String verifyTips) {
        ViewGroup view = (ViewGroup) instance.getView();
        TextView tips = view.findViewById(R.id.fastpay_simple_tips);
        tips.setTextColor(VoiceUtils.getPayColor(R.color.paysdk_color_FF5500));
        tips.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(verifyTips))
            tips.setText(R.string.paysdk_fastpay_loading_verify);
        else
            tips.setText(verifyTips);
    }

    /**
     * Switches to the failure state: an error mark, a fixed "redirecting to cashier" line, and
     * errorMsg in the separate failed view. That view is hidden when errorMsg is empty.
     */
    public void showPayFailed(String errorMsg) {
        ViewGroup view = (ViewGroup) instance.getView();
        ProgressBar loading = view.findViewById(R.id.fastpay_simple_loading);
        ImageView mark = view.findViewById(R.id.fastpay_simple_mark);
        loading.setVisibility(View.GONE);
        mark.setVisibility(View.VISIBLE);
        mark.setBackgroundDrawable(view.getContext().getResources().getDrawable(R.drawable.paysdk_fastpayview_error));
        TextView status = view.findViewById(R.id.fastpay_simple_status);
        status.setVisibility(View.VISIBLE);
        status.setText("支付失败");
        TextView content = view.findViewById(R.id.fastpay_simple_content);
        content.setText("正在跳转到收银台...");
        content.setVisibility(View.VISIBLE);
        TextView tips = view.findViewById(R.id.fastpay_simple_failed);
        if (TextUtils.isEmpty(errorMsg)) {
            tips.setVisibility(View.GONE);
        } else {
            tips.setVisibility(View.VISIBLE);
            tips.setText(errorMsg);
        }
    }


    /**
     * Builds the first state from the arguments. payStatus "0" shows loading, "1" shows success
     * and "2" shows the error mark. Any other value keeps the layout defaults. payStatus must be
     * present, since a switch on a null String throws NullPointerException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.paysdk_fastpay_simple_dialog, container, false);
        mBundle = getArguments();
        String payStatus = null;
        String simpleStatus = null;
        String simpleContent = null;
        String simpletips = null;
        if (mBundle != null) {
            if (mBundle.containsKey("payStatus")) {
                payStatus = mBundle.getString("payStatus");
            }
            if (mBundle.containsKey("simpleStatus")) {
                simpleStatus = mBundle.getString("simpleStatus");
            }
            if (mBundle.containsKey("simpleContent")) {
                simpleContent = mBundle.getString("simpleContent");
            }
            if (mBundle.containsKey("simpletips")) {
                simpletips = mBundle.getString("simpletips");
            }
        }

        //loading 0处理中 1成功 2失败
        ProgressBar loading = root.findViewById(R.id.fastpay_simple_loading);
        ImageView mark = root.findViewById(R.id.fastpay_simple_mark);
        PaySdkFastPaySuccessView success = root.findViewById(R.id.fastpay_simple_success);
        switch (payStatus) {
            case "0":
                loading.setVisibility(View.VISIBLE);
                mark.setVisibility(View.GONE);
                success.setVisibility(View.GONE);
                break;
            case "1":
                mark.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                success.setVisibility(View.VISIBLE);
                break;
            case "2":
                loading.setVisibility(View.GONE);
                success.setVisibility(View.GONE);
                mark.setVisibility(View.VISIBLE);
                mark.setBackgroundDrawable(getResources().getDrawable(R.drawable.paysdk_fastpayview_error));
                break;

        }

        //status
        TextView status = root.findViewById(R.id.fastpay_simple_status);
        if (!TextUtils.isEmpty(simpleStatus)) {
            status.setVisibility(View.VISIBLE);
            status.setText(simpleStatus);
        } else {
            status.setVisibility(View.GONE);
        }

        //content
        TextView content = root.findViewById(R.id.fastpay_simple_content);
        if (!TextUtils.isEmpty(simpleContent)) {
            content.setVisibility(View.VISIBLE);
            content.setText(simpleContent);
        } else {
            content.setVisibility(View.GONE);
        }
        //tips
        TextView tips = root.findViewById(R.id.fastpay_simple_tips);
        // Each text line is hidden when its argument is missing or empty.
        if (!TextUtils.isEmpty(simpletips)) {
            tips.setVisibility(View.VISIBLE);
            tips.setText(simpletips);
        } else {
            tips.setVisibility(View.GONE);
        }


        return root;
    }

    /**
     * Switches to the processing state with the timeout mark. content defaults to "check the order
     * status later" when msg is empty. The success view and tips are left as they were.
     */
    public void showPayProcessing(String msg) {
        ViewGroup view = (ViewGroup) instance.getView();
        ProgressBar loading = view.findViewById(R.id.fastpay_simple_loading);
        ImageView mark = view.findViewById(R.id.fastpay_simple_mark);
        loading.setVisibility(View.GONE);
        mark.setVisibility(View.VISIBLE);
        mark.setBackgroundDrawable(view.getContext().getResources().getDrawable(R.drawable.paysdk_fastpayview_timeout));
        TextView status = view.findViewById(R.id.fastpay_simple_status);
        status.setVisibility(View.VISIBLE);
        status.setText("支付处理中");
        TextView content = view.findViewById(R.id.fastpay_simple_content);
        content.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(msg))
            content.setText("稍后请查看订单状态...");
        else
            content.setText(msg);
    }

    /**
     * 隐藏Dialog
     */
    public void dismissDialog() {
        // Acts on the static instance, not on this. The finally block clears it even when
        // dismissal throws, so getInstance then returns null.
        if (instance == null) return;
        try {
            instance.dismissAllowingStateLoss();
        } catch (Exception e) {
            LogUtils2.logError("FastPaySimpleDialog", e.getMessage());
        } finally {
            instance = null;
        }
    }

    /**
     * Commits allowing state loss, so showing after onSaveInstanceState does not throw. The dialog
     * may then be lost on state restore.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Replaces any dialog tagged "SdkFastPayDialog" with a new one. bundle must be non-null, and
     * isCancelable defaults to false. Errors are only logged, so the returned instance may not be
     * shown, or may still be the previous one.
     */
    public static FastPaySimpleDialog showFastPayDialog(FragmentManager manager, Bundle bundle) {
        /**
         * 弹窗弹出判断是否添加过，添加过先remove。
         */
        try {
            // Flushing pending transactions first lets findFragmentByTag see a dialog whose show
            // was just committed.
            manager.executePendingTransactions();
            Fragment prev = manager.findFragmentByTag("SdkFastPayDialog");
            FragmentTransaction transaction = null;
            if (prev != null) {
                transaction = manager.beginTransaction();
            }
            if (transaction != null) {
                // The cast assumes only this class uses the tag. A ClassCastException is caught
                // and logged, and no new dialog is shown.
                FastPaySimpleDialog messageDialog = (FastPaySimpleDialog) prev;
                transaction.remove(messageDialog).commitAllowingStateLoss();
            }

            instance = new FastPaySimpleDialog();
            instance.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.paysdk_dialog);
            boolean isCancelable = bundle.getBoolean("isCancelable", false);
            instance.setCancelable(isCancelable);
            instance.setArguments(bundle);
            instance.show(manager, "SdkFastPayDialog");
        } catch (IllegalStateException e) {
            LogUtils2.logError("FastPaySimpleDialog", e.getMessage());
        } catch (Exception e) {
            LogUtils2.logError("FastPaySimpleDialog", e.getMessage());
        }
        return instance;
    }

}
