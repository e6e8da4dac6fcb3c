package com.mivaro.mobile.paysdk.pay.common;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.result.AmountFormatter;
import text.CommonUtils2;

import java.util.Map;

/**
 * Dialog that offers to continue a payment with the recommended method or switch to another one.
 * Apart from customDialogLayout, all state is static. It is shared by every instance and carries
 * over from one dialog to the next until it is overwritten.
 */
public class ContinuePayDialog extends DialogFragment {

    private FrameLayout customDialogLayout;
    /**
     * Holds the instance most recently created by showContinuePayDialog, and is cleared by
     * dismissDialog. showNormalState and showPayingState act on this instance, not on the one they
     * are called on.
     */
    private static ContinuePayDialog currentInstance;

    /**
     * Refreshed from getArguments() on each onCreateView. showNormalState reads "bankName" from it
     * to restore the bank label.
     */
    private static Bundle dialogArguments;

    /**
     * 支付的按钮监听
     */
    private static View.OnClickListener recommendClickListener;

    /**
     * 其他的按钮监听
     */
    private static View.OnClickListener otherWayClickListener;

    /**
     * Set only when the show arguments contain the key, so without it the previous dialog's value
     * stays. "1", "2" and anything else each report a different click element id.
     */
    private static String payFailGoPaySubType;

    /**
     * 是否在支付中
     */
    private static boolean paying = false;

    /**
     * Follows the same carry-over rule. true reports cashier "01" and false reports "02".
     */
    private static boolean isFrontCashier = false;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.paysdk_continue_pay_dialog, container, false);
        // Every key is optional. An absent key keeps the default below, so the layout's own text
        // and visibility stay.
        dialogArguments = getArguments();
        String title = null;
        String bankName = null;
        // -1 means no color was given. A color int that equals -1 (0xFFFFFFFF, opaque white) is
        // therefore also treated as unset.
        int bankNameColor = -1;
        boolean markShow = false;
        boolean priceShow = false;
        String priceTxt = null;
        boolean otherWayShow = false;
        String otherWay = null;
        int otherWayColor = -1;
        String cancelTxt = null;
        int cancelTxtColor = -1;
        String payTips = null;
        String payFailGoPayOtherPay = null;
        if (dialogArguments != null) {
            if (dialogArguments.containsKey("title")) {
                title = dialogArguments.getString("title");
            }
            if (dialogArguments.containsKey("bankName")) {
                bankName = dialogArguments.getString("bankName");
            }
            if (dialogArguments.containsKey("bankNameColor")) {
                bankNameColor = dialogArguments.getInt("bankNameColor");
            }
            if (dialogArguments.containsKey("markShow")) {
                markShow = dialogArguments.getBoolean("markShow");
            }
            if (dialogArguments.containsKey("priceShow")) {
                priceShow = dialogArguments.getBoolean("priceShow");
            }
            if (dialogArguments.containsKey("priceTxt")) {
                priceTxt = dialogArguments.getString("priceTxt");
            }
            if (dialogArguments.containsKey("otherWayShow")) {
                otherWayShow = dialogArguments.getBoolean("otherWayShow");
            }
            if (dialogArguments.containsKey("otherWay")) {
                otherWay = dialogArguments.getString("otherWay");
            }
            if (dialogArguments.containsKey("otherWayColor")) {
                otherWayColor = dialogArguments.getInt("otherWayColor");
            }
            if (dialogArguments.containsKey("cancelTxt")) {
                cancelTxt = dialogArguments.getString("cancelTxt");
            }
            if (dialogArguments.containsKey("cancelTxtColor")) {
                cancelTxtColor = dialogArguments.getInt("cancelTxtColor");
            }
            if (dialogArguments.containsKey("payTips")) {
                payTips = dialogArguments.getString("payTips");
            }
            if (dialogArguments.containsKey("payFailGoPayOtherPay")) {
                payFailGoPayOtherPay = dialogArguments.getString("payFailGoPayOtherPay");
            }
        }

        customDialogLayout = (FrameLayout) view.findViewById(R.id.custon_dialog);
        TextView continuePayDialogTitleTV = (TextView) view.findViewById(R.id.continue_pay_dialog_title);
        LinearLayout continuePayDialogRecommendLL = (LinearLayout) view.findViewById(R.id.continue_pay_dialog_recommend);
        TextView continuePayDialogBankTV = (TextView) view.findViewById(R.id.continue_pay_dialog_bank);
        ImageView continuePayDialogMarkIV = (ImageView) view.findViewById(R.id.continue_pay_dialog_mark);
        LinearLayout continuePayDioPriceLayoutLL = (LinearLayout) view.findViewById(R.id.continue_pay_dialog_price_layout);
        TextView continuePayDialogPriceTV = (TextView) view.findViewById(R.id.continue_pay_dialog_price);
        Button continuePayDialogOtherWayBtn = (Button) view.findViewById(R.id.continue_pay_dialog_otherway);
        TextView continuePayDialogPriceTips = (TextView) view.findViewById(R.id.continue_pay_dialog_price_tips);
        if (!TextUtils.isEmpty(payTips)) {
            continuePayDialogPriceTips.setVisibility(View.VISIBLE);
            continuePayDialogPriceTips.setText(payTips);
        }

        if (!TextUtils.isEmpty(title)) {

            continuePayDialogTitleTV.setText(title);
        }
        if (!TextUtils.isEmpty(bankName)) {

            continuePayDialogBankTV.setText(bankName);
        }
        // Sets the button text first; a non-empty "otherWay" further down overrides it.
        if (!TextUtils.isEmpty(payFailGoPayOtherPay)) {
            continuePayDialogOtherWayBtn.setText(payFailGoPayOtherPay);
        }
        if (bankNameColor != -1) {
            continuePayDialogBankTV.setTextColor(bankNameColor);
        }
        if (markShow) {
            continuePayDialogMarkIV.setVisibility(View.VISIBLE);
        } else {
            continuePayDialogMarkIV.setVisibility(View.GONE);
        }
        if (priceShow) {
            continuePayDioPriceLayoutLL.setVisibility(View.VISIBLE);
        } else {
            continuePayDioPriceLayoutLL.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(priceTxt)) {
            continuePayDialogPriceTV.setText(priceTxt);
        }
        // The other-way module exposure is reported only when the button is shown. The recommend
        // exposure below is reported on every onCreateView.
        if (otherWayShow) {
            continuePayDialogOtherWayBtn.setVisibility(View.VISIBLE);

            Map<String, String> recommendExposeMap = buildBaseParams();
            recommendExposeMap.put("modid", "div20200828151316481");
            DeviceStatisticsUtil.reportExposure(recommendExposeMap);
        } else {
            continuePayDialogOtherWayBtn.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(otherWay)) {

            continuePayDialogOtherWayBtn.setText(otherWay);
        }
        if (otherWayColor != -1) {

            continuePayDialogOtherWayBtn.setTextColor(otherWayColor);
        }

        // The click handler is installed only if a listener is already set when the view is
        // created. It reads the static field at click time, so a later setRecommendClickListener
        // changes what runs.
        if (continuePayDialogRecommendLL != null && recommendClickListener != null) {
            continuePayDialogRecommendLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The statistic is sent before the listener runs, so it is reported even if
                    // the listener dismisses the dialog.
                    if ("1".equals(payFailGoPaySubType)) {
                        Map<String, String> recommendClickMap = buildRecommendParams();
                        recommendClickMap.put("eleid", "pit20200828164141637");
                        DeviceStatisticsUtil.reportClickMap(recommendClickMap);
                    } else if ("2".equals(payFailGoPaySubType)) {
                        Map<String, String> recommendClickMap = buildRecommendParams();
                        recommendClickMap.put("eleid", "pit20200828164108925");
                        DeviceStatisticsUtil.reportClickMap(recommendClickMap);
                    } else {
                        Map<String, String> recommendClickMap = buildRecommendParams();
                        recommendClickMap.put("eleid", "pit20200828164357795");
                        DeviceStatisticsUtil.reportClickMap(recommendClickMap);
                    }

                    recommendClickListener.onClick(v);
                }
            });
        }

        // Follows the same rule: installed only if set at view creation, the listener is read at
        // click time, and the statistic is sent first.
        if (continuePayDialogOtherWayBtn != null && otherWayClickListener != null) {

            continuePayDialogOtherWayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Map<String, String> recommendClickMap = buildOtherWayParams();
                    recommendClickMap.put("eleid", "pit20200828164543717");
                    DeviceStatisticsUtil.reportClickMap(recommendClickMap);

                    otherWayClickListener.onClick(v);
                }
            });
        }

        // 曝光
        Map<String, String> recommendExposeMap = buildRecommendParams();
        // Reported again each time the view is recreated.
        DeviceStatisticsUtil.reportExposure(recommendExposeMap);

        return view;
    }

    @Override
    public void onPause() {
        // Pause is reported before super.onPause and resume after super.onResume (below), so the
        // statistics bracket the fragment's visible period.
        DeviceStatisticsUtil.pauseSaPage(this, buildBaseParams());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        DeviceStatisticsUtil.resumeSaPage(this, buildBaseParams());
    }

    /**
     * Dismisses the static current instance, which may not be this one. paying and currentInstance
     * are reset even if dismissing throws.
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

    public ViewGroup getCustomDialogLayout() {
        return customDialogLayout;
    }

    /**
     * Restores the tappable state. It re-enables both buttons, resets the bank label from the
     * arguments ("" when absent) in blue, and shows the mark even if markShow was false. It does
     * nothing while the view is not yet created.
     */
    public void showNormalState() {
        ViewGroup viewGroup = (ViewGroup) currentInstance.getView();
        if (viewGroup == null) {
            return;
        }
        paying = false;
        LinearLayout continuePayDialogRecommendLL = (LinearLayout) viewGroup.findViewById(R.id.continue_pay_dialog_recommend);
        continuePayDialogRecommendLL.setEnabled(true);

        TextView continuePayDialoigBankTV = (TextView) viewGroup.findViewById(R.id.continue_pay_dialog_bank);
        continuePayDialoigBankTV.setText(AmountFormatter.getStringOrDefault(dialogArguments,"bankName",""));
        continuePayDialoigBankTV.setTextColor(VoiceUtils.getKernelColor(R.color.paysdk_text_color_blue));

        Button continuePayDialogOtherWayButton = (Button) viewGroup.findViewById(R.id.continue_pay_dialog_otherway);
        continuePayDialogOtherWayButton.setTextColor(VoiceUtils.getKernelColor(R.color.paysdk_color_333333));
        continuePayDialogOtherWayButton.setEnabled(true);
        ImageView continuePayDialogMarkIV = (ImageView) viewGroup.findViewById(R.id.continue_pay_dialog_mark);

        continuePayDialogMarkIV.setVisibility(View.VISIBLE);
    }

    /**
     * Switches to the paying state. It disables both buttons, shows the paying text, greys the
     * other-way button and hides the mark. Precondition: currentInstance is set and its view
     * exists.
     */
    public void showPayingState() {
        ViewGroup viewGroup = (ViewGroup) currentInstance.getView();
        paying = true;
        LinearLayout continuePayDialogRecommendLL = (LinearLayout) viewGroup.findViewById(R.id.continue_pay_dialog_recommend);
        continuePayDialogRecommendLL.setEnabled(false);
        TextView continuePayDialoigBankTV = (TextView) viewGroup.findViewById(R.id.continue_pay_dialog_bank);

        continuePayDialoigBankTV.setText(VoiceUtils.getKernelString(R.string.paysdk_paying));
        continuePayDialoigBankTV.setTextColor(VoiceUtils.getKernelColor(R.color.paysdk_color_333333));

        Button continuePayDialogOtherWayButton = (Button) viewGroup.findViewById(R.id.continue_pay_dialog_otherway);
        continuePayDialogOtherWayButton.setTextColor(VoiceUtils.getKernelColor(R.color.paysdk_color_CACACA));
        continuePayDialogOtherWayButton.setEnabled(false);
        ImageView continuePayDialogMarkIV = (ImageView) viewGroup.findViewById(R.id.continue_pay_dialog_mark);

        continuePayDialogMarkIV.setVisibility(View.GONE);
    }

    /**
     * 设置其他方式按钮点击事件监听
     */
    public static void setOtherWayClickListener(View.OnClickListener listener) {
        otherWayClickListener = listener;
    }

    /**
     * 设置支付按钮点击事件监听
     */
    public static void setRecommendClickListener(View.OnClickListener listener) {
        recommendClickListener = listener;
    }

    /**
     * Returns a new map on each call, so callers can add modid or eleid without affecting other
     * reports. The map returned by singleEntryMap must accept further puts.
     */
    private Map<String, String> buildBaseParams() {
        Map<String, String> baseParams = CommonUtils2.singleEntryMap("pageid", "JR010101003100090017");
        baseParams.put("pageName", VoiceUtils.getKernelString(R.string.paysdk_static_pay_continue));
        baseParams.put("cashier", isFrontCashier ? "01" : "02");
        baseParams.put("orderType", "00");
        return baseParams;
    }

    private Map<String, String> buildOtherWayParams() {
        Map<String, String> baseParams = buildBaseParams();
        baseParams.put("modid", "div20200828151316481");
        return baseParams;
    }

    /**
     * eleid starts empty. The exposure report sends it empty, and the recommend click handler
     * overwrites it.
     */
    private Map<String, String> buildRecommendParams() {
        Map<String, String> baseRecommend = buildBaseParams();
        baseRecommend.put("modid", "div20200828151242161");
        baseRecommend.put("eleid", "");
        return baseRecommend;
    }

    public static ContinuePayDialog getInstance() {
        return currentInstance;
    }

    /**
     * 弹出支付对话框
     */
    public static ContinuePayDialog showContinuePayDialog(FragmentManager fm, Bundle arguments) {
        try {
            // Runs commits that are still pending first, so a dialog added by one of them is found
            // by tag and removed before the new one is added.
            fm.executePendingTransactions();
            ContinuePayDialog dialog = (ContinuePayDialog) fm.findFragmentByTag("ContinuePayDialog");
            FragmentTransaction ft = null;
            if (null != dialog) {
                ft = fm.beginTransaction();
            }
            if (null != ft) {
                ft.remove(dialog).commitAllowingStateLoss();
            }
            // currentInstance is assigned before show. If a later step throws, the exception is
            // caught and this unshown instance is still returned.
            ContinuePayDialog newInstance = new ContinuePayDialog();
            newInstance.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.paysdk_dialog);
            currentInstance = newInstance;
            // The dialog is not cancelable unless the arguments say so. A null arguments bundle
            // throws here, is caught, and the returned instance is never shown.
            currentInstance.setCancelable(arguments.getBoolean("isCancelable", false));
            if (arguments.containsKey("isFrontCashier")) {
                isFrontCashier = arguments.getBoolean("isFrontCashier", false);
            }
            if (arguments.containsKey("payFailGoPaySubType")) {
                payFailGoPaySubType = arguments.getString("payFailGoPaySubType");
            }
            currentInstance.setArguments(arguments);
            currentInstance.show(fm, "ContinuePayDialog");
        } catch (IllegalStateException e) {
            KernelConfig.isDebugEnabled();
        } catch (Exception e) {
            KernelConfig.isDebugEnabled();
        }
        return currentInstance;
    }

}
