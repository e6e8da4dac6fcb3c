package com.mivaro.mobile.paysdk.pay.common;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.view.loading.view.LoadingIndicatorView;
import com.mivaro.mobile.paysdk.kernel.view.progress.dots.IndicatorConfig;
import com.mivaro.mobile.paysdk.pay.R;

import java.util.ArrayList;

/**
 * Dialog asking to pay at the shown price or cancel. It uses the same static
 * single-current-instance pattern: listeners and arguments are shared and carry over until they
 * are replaced.
 */
public class SourcePriceDialog extends DialogFragment {

    private static SourcePriceDialog currentInstance;

    private static Bundle dialogArguments;

    /**
     * 支付的按钮监听
     */
    private static View.OnClickListener payClickListener;

    /**
     * 取消的按钮监听
     */
    private static View.OnClickListener cancelClickListener;
    /**
     * 是否在支付中
     */
    private static boolean paying = false;


    public static void setCancelClickListener(View.OnClickListener listener) {
        cancelClickListener = listener;
    }


    /**
     * 设置点击事件监听
     */
    public static void setPayClickListener(View.OnClickListener listener) {
        payClickListener = listener;
    }


    public static SourcePriceDialog getInstance() {
        return currentInstance;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.paysdk_source_price_pay_dialog, container, false);
        // Every key is optional. An absent or empty value keeps the layout's text.
        dialogArguments = getArguments();
        String title = null;
        String priceTxt = null;
        String cancelTxt = null;
        if (dialogArguments != null) {
            if (dialogArguments.containsKey("title")) {
                title = dialogArguments.getString("title");
            }
            if (dialogArguments.containsKey("priceTxt")) {
                priceTxt = dialogArguments.getString("priceTxt");
            }

            if (dialogArguments.containsKey("cancelTxt")) {
                cancelTxt = dialogArguments.getString("cancelTxt");
            }

        }

        FrameLayout dialogLayout = (FrameLayout) view.findViewById(R.id.custon_dialog);
        TextView sourcePriceDialogTitle = (TextView) view.findViewById(R.id.source_price_pay_dialog_title);
        LinearLayout sourcePriceDialogPay = (LinearLayout) view.findViewById(R.id.source_price_pay_dialog_pay);
        TextView sourcePriceDialogPrice = (TextView) view.findViewById(R.id.source_price_pay_dialog_price);
        Button sourcePriceDialogCancel = (Button) view.findViewById(R.id.source_price_pay_dialog_cancel);

        if (!TextUtils.isEmpty(title)) {

            sourcePriceDialogTitle.setText(title);
        }
        if (!TextUtils.isEmpty(priceTxt)) {
            sourcePriceDialogPrice.setText(priceTxt);
        }

        if (!TextUtils.isEmpty(cancelTxt)) {
            sourcePriceDialogCancel.setText(cancelTxt);
        }


        // The listener objects are attached as they are when the view is created. Unlike
        // ContinuePayDialog, a later setter call does not affect a view that already exists.
        if (sourcePriceDialogPay != null && payClickListener != null) {

            sourcePriceDialogPay.setOnClickListener(payClickListener);
        }
        if (sourcePriceDialogCancel != null && cancelClickListener != null) {

            sourcePriceDialogCancel.setOnClickListener(cancelClickListener);

        }



        return view;
    }

    /**
     * Acts on the static current instance. paying and currentInstance are reset even if dismissing
     * throws.
     */
    public void dismissDialog() {
        if (null != currentInstance) {
            try {
                paying = false;
                currentInstance.dismissAllowingStateLoss();
            } catch (Exception e) {
                KernelConfig.isDebugEnabled();
            } finally {
                currentInstance = null;
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public boolean isPaying() {
        return paying;
    }

    /**
     * Shows the tips area, hides the paying area and re-enables cancel. It does nothing while the
     * view is not created.
     */
    public void showNormalState() {
        ViewGroup viewGroup = currentInstance == null ? null : (ViewGroup) currentInstance.getView();
        if (viewGroup == null) {
            return;
        }
        paying = false;

        viewGroup.findViewById(R.id.source_price_pay_dialog_trips).setVisibility(View.VISIBLE);
        viewGroup.findViewById(R.id.source_price_pay_dialog_paying).setVisibility(View.GONE);

        Button cancelButton = (Button) viewGroup.findViewById(R.id.source_price_pay_dialog_cancel);
        cancelButton.setTextColor(VoiceUtils.getKernelColor(R.color.paysdk_text_color_blue));
        cancelButton.setEnabled(true);
    }

    /**
     * Shows the paying area and disables cancel. The pay area's enabled state is not changed.
     */
    public void showPayingState() {
        ViewGroup viewGroup = currentInstance == null ? null : (ViewGroup) currentInstance.getView();
        if (viewGroup == null) {
            return;
        }
        paying = true;

        viewGroup.findViewById(R.id.source_price_pay_dialog_trips).setVisibility(View.GONE);
        viewGroup.findViewById(R.id.source_price_pay_dialog_paying).setVisibility(View.VISIBLE);

        LoadingIndicatorView loadingIndicatorView = (LoadingIndicatorView) ((ViewGroup) currentInstance.getView()).findViewById(R.id.source_price_pay_dialog_paying_loading);
        IndicatorConfig indicatorConfig = new IndicatorConfig();
        // Converts 8.5 dp to pixels for the device; at density 2.0 that is 17 px.
        indicatorConfig.setSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.5f, getResources().getDisplayMetrics()));
        indicatorConfig.setDuration(1500);

        ArrayList<ValueAnimator> valueAnimatorList = new ArrayList<>();
        // ValueAnimator spaces keyframes evenly. The first stays at 255, the second reaches 255 at
        // the midpoint, and the third reaches it only at the end, so each one reaches 255 one step
        // after the previous.
        ValueAnimator valueAnimator2 = ValueAnimator.ofInt(255, 255, 255);
        valueAnimatorList.add(valueAnimator2);
        ValueAnimator valueAnimator3 = ValueAnimator.ofInt(0, 255, 255);
        valueAnimatorList.add(valueAnimator3);
        ValueAnimator valueAnimator4 = ValueAnimator.ofInt(0, 0, 255);
        valueAnimatorList.add(valueAnimator4);
        indicatorConfig.setAnimators(valueAnimatorList);
        indicatorConfig.setColor(VoiceUtils.getKernelColor(R.color.paysdk_color_333333));

        loadingIndicatorView.setIndicator( indicatorConfig);

        Button cancelButton = (Button) viewGroup.findViewById(R.id.source_price_pay_dialog_cancel);
        cancelButton.setTextColor(VoiceUtils.getKernelColor(R.color.paysdk_color_CACACA));
        cancelButton.setEnabled(false);
    }

    /**
     * 弹出支付对话框
     */
    public static SourcePriceDialog showSourcePriceDialog(FragmentManager fm, Bundle arguments) {
        try {
            fm.executePendingTransactions();
            // Uses a different tag from ContinuePayDialog, so removing one dialog never removes
            // the other.
            SourcePriceDialog dialog = (SourcePriceDialog) fm.findFragmentByTag("PaySdkSourcePriceDialog");
            FragmentTransaction ft = null;
            if (null != dialog) {
                ft = fm.beginTransaction();
            }
            if (null != ft) {
                ft.remove(dialog).commitAllowingStateLoss();
            }
            // Assigned before show: if a later step throws, the exception is caught and the
            // unshown instance is still returned. It is not cancelable unless "isCancelable" is
            // true.
            SourcePriceDialog newInstance = new SourcePriceDialog();
            newInstance.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.paysdk_dialog);
            currentInstance = newInstance;
            currentInstance.setCancelable(arguments.getBoolean("isCancelable", false));
            currentInstance.setArguments(arguments);
            currentInstance.show(fm, "PaySdkSourcePriceDialog");
        } catch (IllegalStateException e) {
            KernelConfig.isDebugEnabled();
        } catch (Exception e) {
            KernelConfig.isDebugEnabled();
        }
        return currentInstance;
    }

}
