package com.mivaro.mobile.epa.mobilerecharge.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.callback.PaymentStateListener;
import com.mivaro.mobile.epa.mobilerecharge.callback.UpdateListener;
import com.mivaro.mobile.epa.mobilerecharge.callback.ViewActionListener;
import com.mivaro.mobile.epa.mobilerecharge.config.ImageLoadHelper;
import com.mivaro.mobile.epa.mobilerecharge.model.FastPayPopupInfo;
import com.mivaro.mobile.epa.mobilerecharge.model.PayQueryInfo;
import com.mivaro.mobile.epa.mobilerecharge.model.QuickPayParams;
import com.mivaro.mobile.epa.mobilerecharge.view.SaleDialog;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.paysdk.pay.CashierInterface;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPPayInfoSales;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPQueryResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPSinglePayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPSuningPayInfo;

import text.CommonUtils2;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChargeHelper {

    /**
     * params is appended after "key=" as is, with no URL encoding.
     */
    public static void routeToJrUrl(Activity activity, String params) {
        PageRouterProxy.getInstance().gotoPageRouter
                (activity, CommonUtils2.concatTwo("com.mivaro.jr://t.suning.cn?key=", params), true, new PagerRouterResultListener());
    }

    /**
     * 打开指定的页面，不需要携带任何参数
     *
     * @param activity Context
     * @param params   路由协议
     */
    public static void routeToPage(Activity activity, String params) {
        // Null or empty params means no navigation happens at all.
        if (!TextUtils.isEmpty(params)) {
            PageRouterProxy.getInstance().gotoPageRouter(activity, params, new PagerRouterResultListener());
        }
    }

    /**
     * 生成带参数的URl，然后进行页面跳转
     *
     * @param activity Context
     * @param params   需要跳转到的页面的protocol
     * @param result   请求参数
     */
    public static void routeWithParams(Activity activity, String params, Map<String, String> result) {
        // Each map entry is appended as "&key=value" without encoding, in the map's key iteration
        // order, which a HashMap does not fix.
        StringBuilder url = CommonUtils2.newBuilderTwo("com.mivaro.jr://t.suning.cn?key=", params);
        if (result != null && !result.isEmpty()) {
            for (String item : result.keySet()) {
                CommonUtils2.appendFourStrings(url, "&", item, "=", result.get(item));
            }
        }
        // The full URL, including every parameter value, is logged at error level.
        LogUtils.e("SpellChargeLogHelp", url.toString());
        PageRouterProxy.getInstance().gotoPageRouter(activity, url.toString(), new PagerRouterResultListenerAlt());
    }

    /**
     * 跳转到登录页面
     *
     * @param context Context
     */
    public static void requireLogin(Context context) {
        // The progress dialog needs an Activity. Other contexts skip it but still go to login.
        if (context instanceof Activity) {
            ProgressViewDialog.getInstance().showProgressDialog((Activity) context);
        }

        EPAModule.getIntance(context).getAccount_interface().gotoNeedLogon(context, new LoginDismissListener());
    }

    /**
     * 跳转到登录页面
     *
     * @param context Context
     */
    public static void requireLoginThenRun(Context context, String toastMessage) {
        // Same as requireLogin, but the listener also receives the toast message.
        if (context instanceof Activity) {
            ProgressViewDialog.getInstance().showProgressDialog((Activity) context);
        }
        EPAModule.getIntance(context).getAccount_interface().gotoNeedLogon(context, new LoginToastListener(toastMessage));
    }


    /**
     * 跳转到收银台
     */
    public static void startPay(String orderInfo, final UpdateListener listener, final
    PaymentStateListener paymentListener, final Activity activity, final Fragment fragment) {
        RenbeNix.getInstance().setCashierInterface(new CashierInterface() {
            @Override
            public void onCashierUpdate(RenbeNix.SDKResult result, Map<String, Object> map) {
                // Results can arrive after the page has closed. Without a fragment only the
                // activity is checked. With a fragment it must also still be attached. Returning
                // here skips every branch, including the update callback.
                if (fragment == null && ChargeHelper.isActivityInvalid(activity)) {
                    return;
                }

                // A fragment caller is ignored both when its activity is finishing or null and
                // when the fragment itself is detached.
                if (fragment != null && (ChargeHelper.isActivityInvalid(activity) || fragment.isDetached())) {
                    return;
                }
                // 按SDKResult的序号分别处理
                switch (result.ordinal()) {
                    case 0:
                        RandomPassInfo info = RandomPassManager.getCurrentInfo();
                        // If there is no cached RandomPassInfo or no result map, the cache update
                        // is skipped but the success callback below still fires.
                        if (info != null && map != null) {
                            // 已激活时保存绑定手机号、用户名、身份证信息
                            if (map.containsKey("isActivated") && (boolean) map.get("isActivated")) {
                                if (map.containsKey("bindingCellPhone")) {
                                    String mobileNo = (String) map.get("bindingCellPhone");
                                    if (!TextUtils.isEmpty(mobileNo)) {
                                        ((ExchangeRmdNumBean) info).setBindMobile(mobileNo);
                                    }
                                }
                                if (map.containsKey("userName")) {
                                    String name = (String) map.get("userName");
                                    if (!TextUtils.isEmpty(name)) {
                                        ((ExchangeRmdNumBean) info).setUserName(name);
                                    }
                                }
                                if (map.containsKey("idCardNum")) {
                                    String idCardNum = (String) map.get("idCardNum");
                                    // The id type and id number are always written together, and
                                    // only when a non-empty id number arrived.
                                    if (!TextUtils.isEmpty(idCardNum)) {
                                        ((ExchangeRmdNumBean) info).setIdType("131000000010");
                                        ((ExchangeRmdNumBean) info).setIdNo(idCardNum);
                                    }
                                }
                                ((ExchangeRmdNumBean) info).setActivated(true);
                            }
                            // 读取authFlag，暂不处理
                            if (map.containsKey("authFlag")) {
                                String authFlag = (String) map.get("authFlag");
                            }
                            // 首次快捷支付成功时更新标记
                            if (map.containsKey("isFirstQuickPayment")) {
                                boolean isFirstQuickPayment = (boolean) map.get("isFirstQuickPayment");
                                // This only flips the quick payment flag from closed to open and
                                // sets status "01". It never resets an already opened flag.
                                if (!((ExchangeRmdNumBean) info).isQuickPaymentOpened() && isFirstQuickPayment) {
                                    ((ExchangeRmdNumBean) info).setQuickPaymentOpened(true);
                                    ((ExchangeRmdNumBean) info).setQuickPaymentStatus("01");
                                }
                            }
                        }

                        // In the success branch, listener is called without a null check, so
                        // callers must always pass one. It runs even when the cached info or the
                        // map was null.
                        listener.onUpdata();
                        return;

                    // This branch breaks instead of returning; the effect is the same because
                    // nothing follows the switch.
                    case 1:
                        if (paymentListener != null) {
                            paymentListener.onFailure();
                        } else {
                            ToastUtil.showMessage(R.string.mobile_charge_payment_failure);
                        }

                        break;

                    // Without a paymentListener, the fallbacks differ per branch: this one toasts
                    // a cancel message, while the next one opens the login page.
                    case 2:
                        if (paymentListener != null) {
                            paymentListener.onConfirm();
                        } else {
                            ToastUtil.showMessage(R.string.mobile_charge_operation_has_been_cancelled);

                        }
                        return;

                    case 3:
                        if (paymentListener != null) {
                            paymentListener.onCancel();
                        } else {
                            ChargeHelper.requireLogin(activity);
                        }
                        return;

                    case 4:
                        if (map != null) {
                            String errorCode = (String) map.get("payErrorCode");
                            String errorMsg = (String) map.get("payErrorMsg");

                            // Error code "2120" goes to onUnknown and never toasts, even if a
                            // message exists. With no paymentListener it shows nothing at all. Any
                            // other code toasts the message only when it is non-empty.
                            if ("2120".equals(errorCode)) {
                                if (paymentListener != null) {
                                    paymentListener.onUnknown();
                                }
                            } else if (!TextUtils.isEmpty(errorMsg)) {
                                ToastUtil.showMessage(errorMsg);
                            }
                        }
                        return;
                    default:
                        break;
                }
            }
        });
        // The callback is registered on the shared RenbeNix instance before pay starts. A later
        // startPay call replaces it, so only the most recent caller receives results.
        Bundle params = new Bundle();
        params.putString("orderInfo", orderInfo);
        RenbeNix.getInstance().pay(params, activity);
    }


    /**
     * 获取指定包名的版本号
     */
    public static String getAppVersionName(Context context) {
        String versionName;
        try {
            // Reads the version of this fixed package, not the caller's own package. Any failure,
            // including the package not being installed, returns "".
            versionName = context.getPackageManager().getPackageInfo("com.mivaro.mobile.epa", 0).versionName;
        } catch (Exception e) {
            LogUtils.e(e);
            versionName = "";
        }
        return versionName;
    }

    /**
     * 页面和组件埋点
     */
    public static void reportClick(String pageId, String modId, String eleId) {
        sendStatistic("comclick", pageId, modId, eleId, null, null, null, null);
    }

    /**
     * Unlike sendStatistic, this sends whenever any one of the three ids is non-empty, even
     * without eleId.
     */
    public static void reportClickEvent(String pageId, String modId, String eleId) {
        Map<String, String> maps = new HashMap<>();
        if (!TextUtils.isEmpty(pageId)) {
            maps.put("pageid", pageId);
        }
        if (!TextUtils.isEmpty(modId)) {
            maps.put("modid", modId);
        }
        if (!TextUtils.isEmpty(eleId)) {
            maps.put("eleid", eleId);
        }
        // With all three ids empty, no event is sent.
        if (maps.size() > 0) {
            CustomStatisticsProxy.setCustomEvent("comclick", maps);
        }
    }

    /**
     * A click on a page element, with the element's text; no page id.
     */
    public static void reportPageClick(String text, String modId, String eleId) {
        sendStatistic("comclick", null, modId, eleId, null, text, null, null);
    }

    public static void reportClickWithText(String pageId, String modId, String eleId, String text) {
        sendStatistic("comclick", pageId, modId, eleId, null, text, null, null);
    }

    public static void reportExposureWithText(String pageId, String modId, String eleId, String text) {
        sendStatistic("exposure", pageId, modId, eleId, null, text, null, null);
    }

    /**
     * context must be non-null and each id must be a valid string resource, or getString throws.
     */
    public static void reportClickByResId(Context context, int pageId, int modId, int eleId) {
        sendStatistic("comclick",
                context.getString(pageId), context.getString(modId), context.getString(eleId)
                , null, null, null, null);
    }

    /**
     * A null context yields empty ids here, and the empty eleId then means no event is sent.
     * reportClickByResId, by contrast, requires a non-null context.
     */
    public static void reportExposureByResId(Context context, @StringRes int pageId, @StringRes int modId, @StringRes int eleId) {
        sendStatistic("exposure",
                getStringSafely(context, pageId), getStringSafely(context, modId), getStringSafely(context, eleId)
                , null, null, null, null);
    }

    /**
     * Returns "" for a null context, so callers never receive null.
     */
    private static String getStringSafely(Context context, @StringRes int resId) {
        return context != null ? context.getResources().getString(resId) : "";
    }

    /**
     * The event is sent only when eleId is non-empty. Every other field is optional and is dropped
     * when empty.
     */
    private static void sendStatistic(String eventId, String pageId, String modId, String eleId,
                                      String adId, String text, String contentId, String guestId) {
        Map<String, String> maps = new HashMap<>();
        if (!TextUtils.isEmpty(pageId)) {
            maps.put("pageid", pageId);
        }
        if (!TextUtils.isEmpty(modId)) {
            maps.put("modid", modId);
        }
        if (!TextUtils.isEmpty(adId)) {
            maps.put("adid", eleId);
        }
        if (!TextUtils.isEmpty(text)) {
            // Text is URL-encoded with the platform default charset before it goes into the event
            // map.
            maps.put("text", URLEncoder.encode(text));
        }
        if (!TextUtils.isEmpty(contentId)) {
            maps.put("contentid", contentId);
        }
        if (!TextUtils.isEmpty(guestId)) {
            maps.put("guestid", guestId);
        }
        if (!TextUtils.isEmpty(eleId)) {
            maps.put("eleid", eleId);
            LogUtils.i("MrStatisticsUtil", eventId + " -> " + maps.toString());
            CustomStatisticsProxy.setCustomEvent(eventId, maps);
        }
    }

    public static void onPageResume(Context context, String pagename, String pageId) {
        // The page name is derived from both pageId and pagename. Keep these arguments identical
        // to the ones given to onPagePause so resume and pause pair up.
        CustomStatisticsProxy.onResumeForSA(context, pagename, CustomStatisticsProxy.getSANewPageName(pageId, pagename, null), null);
    }

    public static void onPagePause(Context context, String pagename, String pageId) {
        CustomStatisticsProxy.onPauseForSA(context, pagename, "", CustomStatisticsProxy.getSANewPageName(pageId, pagename, null), "", null);
    }

    /**
     * Activity是否不合法
     */
    public static boolean isActivityInvalid(Activity activity) {
        // A null activity counts as invalid, so callers need no separate null check.
        return null == activity || activity.isFinishing();
    }


    // 更新支付方式上的面值和折扣显示
    static void updatePayButtons(Activity activity, TextView confirmTextView, TextView oneKeyFacePriceTextView
            , TextView oneKeySalePriceTextView, TextView suningFacePriceTextView, TextView suningSalePriceTextView, PaySdkFPSinglePayInfo singlePayInfo, PaySdkFPSuningPayInfo suningPayInfo) {
        // Tag "0" means the normal pay row is selected and tag "1" means one-key pay;
        // showAkeyPayPopup sets the tag. The selected row shows its prices, with a strike line
        // only when the amounts differ, and the other row's prices are hidden. A null info for the
        // selected row leaves every view unchanged.
        if ("0".equals(confirmTextView.getTag())) {
            if (suningPayInfo != null) {
                if (suningPayInfo.getFinalPayAmount().equals(suningPayInfo.getOrderAmount())) {
                    suningFacePriceTextView.setBackgroundDrawable(null);
                    suningSalePriceTextView.setVisibility(View.INVISIBLE);
                    suningFacePriceTextView.setVisibility(View.VISIBLE);
                } else {
                    suningSalePriceTextView.setVisibility(View.VISIBLE);
                    suningFacePriceTextView.setVisibility(View.VISIBLE);
                    suningFacePriceTextView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.mobile_charge_key_pay_line));
                }
                oneKeySalePriceTextView.setVisibility(View.INVISIBLE);
                oneKeyFacePriceTextView.setVisibility(View.INVISIBLE);
            }
        } else if ("1".equals(confirmTextView.getTag())) {
            if (singlePayInfo != null) {
                if (singlePayInfo.getFinalPayAmount().equals(singlePayInfo.getOrderAmount())) {
                    oneKeySalePriceTextView.setBackgroundDrawable(null);
                    oneKeySalePriceTextView.setVisibility(View.INVISIBLE);
                    oneKeyFacePriceTextView.setVisibility(View.VISIBLE);
                } else {
                    oneKeyFacePriceTextView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.mobile_charge_key_pay_line));
                    oneKeySalePriceTextView.setVisibility(View.VISIBLE);
                    oneKeyFacePriceTextView.setVisibility(View.VISIBLE);
                }
                suningFacePriceTextView.setVisibility(View.INVISIBLE);
                suningSalePriceTextView.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * 充话费页的支付弹框：面额、号码、省份和运营商放进一键付弹框的信息中
     */
    public static PopupWindow showFastPayPopup(FragmentActivity activity, View parentView, FastPayPopupInfo popupInfo,
                                               ViewActionListener listener) {
        PayQueryInfo info = new PayQueryInfo();
        info.payAmount = popupInfo.mobileNo;
        info.success = true;
        info.payStatus = popupInfo.facePrice == null ? "" : popupInfo.facePrice;
        info.orderNo = popupInfo.provinceName;
        info.payType = popupInfo.ispName;
        info.payTime = popupInfo.message;
        info.queryResult = popupInfo.queryResult;
        return showAkeyPayPopup(activity, parentView, info, listener);
    }

    /**
     * 快速拼团列表的支付弹框：号码、城市和业务类型放进一键付弹框的信息中
     */
    public static PopupWindow showPayPopup(FragmentActivity activity, View parentView, QuickPayParams params,
                                           ViewActionListener listener) {
        PayQueryInfo info = new PayQueryInfo();
        info.payAmount = params.mobileNo;
        info.success = !params.isFlowBusiness;
        info.payStatus = "";
        info.orderNo = params.cityValue;
        info.payType = "";
        info.payTime = params.bubbleSwitch;
        info.queryResult = params.fastPayResult;
        return showAkeyPayPopup(activity, parentView, info, listener);
    }

    /**
     * 显示一键付的弹框
     *
     * @param activity   Activity
     * @param parentView 需要在页面的那个View上显示
     * @return PopupWindow
     */
    public static PopupWindow showAkeyPayPopup(final FragmentActivity activity,
                                               View parentView,
                                               PayQueryInfo info,
                                               final ViewActionListener listener) {
        // Fails fast with an explicit exception rather than failing later inside the inflater or
        // showAtLocation.
        if (null == activity || null == parentView) {
            throw new NullPointerException("Activity or parentView is null,please check your code !");
        }
        View view = activity.getLayoutInflater().inflate(R.layout.mobile_charge_akey_pay_information_dialog, null);
        final PopupWindow popupWindow = new PopupWindow(view,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.mobile_charge_AnimBottom);
        // The window is dimmed before the popup shows; dismissPopup restores alpha 1. The close
        // button listener is attached only when info is non-null.
        ChargeHelper.setWindowAlpha(activity, 0.5f);
        TextView tvPhoneNumber = (TextView) view.findViewById(R.id.tv_phone_number);
        TextView tvPhoneInfo = (TextView) view.findViewById(R.id.tv_phone_info);
        final TextView tvTvConfirmBtn = (TextView) view.findViewById(R.id.tv_btn_confirm);
        View tvTvConfirmBtnParent = view.findViewById(R.id.tv_btn_confirm_parent);
        final ImageView ivImgBubble = (ImageView) view.findViewById(R.id.iv_img_bubble);
        View vSeparatorThree = view.findViewById(R.id.separator_three);
        View vSeparatorTwo = view.findViewById(R.id.separator_two);
        View vSeparatorFour = view.findViewById(R.id.separator_four);
        TextView tvErrorTips = (TextView) view.findViewById(R.id.tv_error_tips);
        View rlSeKeyPayParentView = view.findViewById(R.id.rl_key_pay_parent_view);
        View ivSelectAkeyPayIcon = view.findViewById(R.id.iv_select_akey_pay_icon);
        final TextView tvAkeyPayFacePriceTextView = (TextView) view.findViewById(R.id.tv_akey_pay_face_price);
        final TextView tvAkeyPaySalePriceTextView = (TextView) view.findViewById(R.id.tv_akey_pay_sale_price);
        final TextView tvAkeyPayCouponInfoTextView = (TextView) view.findViewById(R.id.tv_akey_pay_coupon_info);
        TextView tvAkeyPayNoticeTextView = (TextView) view.findViewById(R.id.tv_akey_pay_notice);
        View rlNormalPayParentView = view.findViewById(R.id.rl_normal_pay_parent_view);
        View ivSelectSuningPayIcon = view.findViewById(R.id.iv_select_normal_pay_icon);
        final TextView tvSuningPayFacePriceTextView = (TextView) view.findViewById(R.id.tv_normal_pay_face_price);
        final TextView tvSuningPaySalePriceTextView = (TextView) view.findViewById(R.id.tv_normal_pay_sale_price);
        final TextView tvSuningPayCouponInfoTextView = (TextView) view.findViewById(R.id.tv_normal_pay_coupon_info);
        final TextView tvSuningPayNoticeTextView = (TextView) view.findViewById(R.id.tv_normal_pay_notice);

        // Both builders are captured by the coupon click listeners, so they must exist before info
        // is read and are filled in place below.
        final StringBuilder akeyPayActivityName = new StringBuilder();
        final StringBuilder suningPayActivityName = new StringBuilder();

        /**
         * 活动的展示
         */
        final SaleDialog akeyPayDialog = new SaleDialog();
        akeyPayDialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.mobile_charge_dialog);
        akeyPayDialog.setCancelable(true);
        akeyPayDialog.setTitle("一键付");

        final SaleDialog suningPayDialog = new SaleDialog();
        suningPayDialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.mobile_charge_dialog);
        suningPayDialog.setCancelable(true);
        suningPayDialog.setTitle("苏宁支付");

        if (info != null) {
            // 一键付该如何显示的逻辑
            tvPhoneNumber.setText(info.payAmount);
            if (info.success) {
                // The amount is divided by 100 before display. "#0" drops the fraction using
                // half-even rounding, e.g. "5000" gives "50元" and "5050" (50.5) gives "50元". An
                // empty or unparsable amount shows an empty price.
                String price = info.payStatus;
                BigDecimal value = null;
                String formatPrice = "";
                try {
                    if (!TextUtils.isEmpty(price)) {
                        value = new BigDecimal(price);
                        value = value.divide(BigDecimal.valueOf(100));
                        DecimalFormat decimalFormat = new DecimalFormat("#0");
                        formatPrice = decimalFormat.format(value);
                    }
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                tvPhoneInfo.setText(String.format("【%s%s %s元】", info.orderNo, info.payType, formatPrice));
            } else {
                // Amounts of up to three digits are shown in M as given. Longer ones are shown in
                // G when they are a multiple of 1024, e.g. "2048" gives "2G" while "1500" gives
                // "1500M". Non-numeric text falls back to M.
                if (info.payStatus.length() <= 3) {
                    tvPhoneInfo.setText(String.format("【%s%s %sM】", info.orderNo, info.payType, info.payStatus));
                } else {
                    try {
                        int value = Integer.parseInt(info.payStatus);
                        if (value % 1024 == 0) {
                            tvPhoneInfo.setText(String.format("【%s%s %dG】", info.orderNo, info.payType, value / 1024));
                        } else {
                            tvPhoneInfo.setText(String.format("【%s%s %sM】", info.orderNo, info.payType, info.payStatus));
                        }
                    } catch (Exception e) {
                        LogUtils.d("gps 不是1024整数倍");
                        tvPhoneInfo.setText(String.format("【%s%s %sM】", info.orderNo, info.payType, info.payStatus));
                    }
                }
            }
            // 支付方式的显示逻辑
            final PaySdkFPQueryResult result = info.queryResult;
            // Status drives the default selection. "-1", "2" and unknown values select the normal
            // pay row with tag "0". "0" and "3" select one-key pay with tag "1" and show the
            // bubble when an image URL exists. "1" selects one-key pay without touching the
            // bubble.
            String status = result.getStatus();
            String imageUrl = info.payTime;

            final PaySdkFPSinglePayInfo singlePayInfo = result.getSinglePayInfo();
            final PaySdkFPSuningPayInfo suningPayInfo = result.getSuningPayInfo();


            switch (status) {
                case "-1":
                    // 一键付不可见
                    rlSeKeyPayParentView.setVisibility(View.GONE);
                    vSeparatorThree.setVisibility(View.GONE);
                    // 苏宁支付可见
                    rlNormalPayParentView.setVisibility(View.VISIBLE);
                    ivSelectAkeyPayIcon.setSelected(false);
                    ivSelectSuningPayIcon.setSelected(true);
                    // 按钮设置成苏宁支付
                    tvTvConfirmBtn.setTag("0");
                    tvTvConfirmBtn.setText("苏宁支付");
                    break;
                case "0":
                    // 一键付和苏宁支付可见，选中一键付，有图片时显示气泡
                    rlSeKeyPayParentView.setVisibility(View.VISIBLE);
                    vSeparatorThree.setVisibility(View.VISIBLE);
                    rlNormalPayParentView.setVisibility(View.VISIBLE);
                    ivSelectAkeyPayIcon.setSelected(true);
                    ivSelectSuningPayIcon.setSelected(false);

                    if (!TextUtils.isEmpty(imageUrl)) {
                        ImageLoadHelper.a(activity, ivImgBubble, imageUrl);
                        ivImgBubble.setVisibility(View.VISIBLE);
                    } else {
                        ivImgBubble.setVisibility(View.GONE);
                    }

                    tvTvConfirmBtn.setTag("1");
                    tvTvConfirmBtn.setText("一键付");
                    break;
                case "1":
                    // 一键付和苏宁支付可见，选中一键付
                    rlSeKeyPayParentView.setVisibility(View.VISIBLE);
                    vSeparatorThree.setVisibility(View.VISIBLE);
                    rlNormalPayParentView.setVisibility(View.VISIBLE);
                    ivSelectAkeyPayIcon.setSelected(true);
                    ivSelectSuningPayIcon.setSelected(false);

                    tvTvConfirmBtn.setTag("1");
                    tvTvConfirmBtn.setText("一键付");

                    break;
                case "2":
                    // 一键付不可见，选中苏宁支付
                    rlSeKeyPayParentView.setVisibility(View.GONE);
                    vSeparatorThree.setVisibility(View.GONE);
                    rlNormalPayParentView.setVisibility(View.VISIBLE);
                    ivSelectAkeyPayIcon.setSelected(false);
                    ivSelectSuningPayIcon.setSelected(true);

                    tvTvConfirmBtn.setTag("0");
                    tvTvConfirmBtn.setText("苏宁支付");
                    break;
                case "3":
                    // 一键付和苏宁支付可见，选中一键付，有图片时显示气泡
                    rlSeKeyPayParentView.setVisibility(View.VISIBLE);
                    vSeparatorThree.setVisibility(View.VISIBLE);
                    rlNormalPayParentView.setVisibility(View.VISIBLE);
                    ivSelectAkeyPayIcon.setSelected(true);
                    ivSelectSuningPayIcon.setSelected(false);

                    if (!TextUtils.isEmpty(imageUrl)) {
                        ImageLoadHelper.a(activity, ivImgBubble, imageUrl);
                        ivImgBubble.setVisibility(View.VISIBLE);
                    } else {
                        ivImgBubble.setVisibility(View.GONE);
                    }

                    tvTvConfirmBtn.setTag("1");
                    tvTvConfirmBtn.setText("一键付");
                    break;
                default:
                    rlSeKeyPayParentView.setVisibility(View.GONE);
                    vSeparatorThree.setVisibility(View.GONE);
                    rlNormalPayParentView.setVisibility(View.VISIBLE);
                    ivSelectAkeyPayIcon.setSelected(false);
                    ivSelectSuningPayIcon.setSelected(true);

                    tvTvConfirmBtn.setTag("0");
                    tvTvConfirmBtn.setText("苏宁支付");
                    break;
            }
            // These overrides run after the status switch. When neither pay info exists, the error
            // tip replaces both rows and the button falls back to tag "0", whatever the status
            // said.
            if(singlePayInfo ==null && suningPayInfo ==null){
                // 提示查询异常
                tvErrorTips.setVisibility(View.VISIBLE);
                // 金额不可见
                rlNormalPayParentView.setVisibility(View.GONE);
                rlSeKeyPayParentView.setVisibility(View.GONE);
                //分割线不可见
                vSeparatorTwo.setVisibility(View.GONE);
                vSeparatorThree.setVisibility(View.GONE);
                vSeparatorFour.setVisibility(View.GONE);
                // 气泡不可见
                ivImgBubble.setVisibility(View.GONE);
                tvTvConfirmBtn.setTag("0");
                tvTvConfirmBtn.setText("苏宁支付");
            }
            // 一键付单独支付，支付金额的不同。
            if (singlePayInfo != null) {
                rlSeKeyPayParentView.setVisibility(View.VISIBLE);
                vSeparatorThree.setVisibility(View.VISIBLE);
                // 更新一键付金额
                String activeTips = singlePayInfo.getActiveTips();
                String finalAmount = singlePayInfo.getFinalPayAmount();
                String orderAmount = singlePayInfo.getOrderAmount();
                String tips = singlePayInfo.getSinglePayTypeTips();
                ArrayList<PaySdkFPPayInfoSales> sales = singlePayInfo.getSales();
                String salesTips = singlePayInfo.getSaleTips();

                // Equal final and order amounts show only the face price, without the strike-line
                // background. Otherwise both prices are shown and the face price gets the line
                // drawable.
                if (finalAmount.equals(orderAmount)) {
                    tvAkeyPayFacePriceTextView.setBackgroundDrawable(null);
                    tvAkeyPaySalePriceTextView.setVisibility(View.INVISIBLE);
                    tvAkeyPayFacePriceTextView.setVisibility(View.VISIBLE);
                } else {
                    tvAkeyPayFacePriceTextView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.mobile_charge_key_pay_line));
                    tvAkeyPaySalePriceTextView.setVisibility(View.VISIBLE);
                    tvAkeyPayFacePriceTextView.setVisibility(View.VISIBLE);
                }


                if (!TextUtils.isEmpty(finalAmount)) {
                    tvAkeyPaySalePriceTextView.setText(finalAmount);
                }
                if (!TextUtils.isEmpty(orderAmount)) {
                    tvAkeyPayFacePriceTextView.setText(String.format("¥%s", orderAmount));
                }
                if (!TextUtils.isEmpty(activeTips)) {
                    tvAkeyPayCouponInfoTextView.setVisibility(View.VISIBLE);
                    tvAkeyPayCouponInfoTextView.setText(activeTips);
                } else {
                    tvAkeyPayCouponInfoTextView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(tips)) {
                    tvAkeyPayNoticeTextView.setText(tips);
                }
                if (!TextUtils.isEmpty(salesTips)) {
                    akeyPayDialog.setTips(salesTips);
                }
                // Activity names are joined with newlines and no trailing newline, e.g. ["A", "B"]
                // gives "A\nB". The builder is final because the coupon click listener reads it
                // later.
                if (sales != null && sales.size() > 0) {
                    for (int i = 0; i < sales.size(); i++) {
                        PaySdkFPPayInfoSales item = sales.get(i);
                        String content = item.getActivityName();
                        akeyPayActivityName.append(content);
                        if (i != sales.size() - 1) {
                            akeyPayActivityName.append("\n");
                        }

                    }

                }
                // Dialog content is set only when at least one name produced text. Otherwise the
                // dialog keeps whatever it had.
                if (!TextUtils.isEmpty(akeyPayActivityName.toString())) {
                    akeyPayDialog.setActivityName(akeyPayActivityName.toString());
                }

            } else {
                rlSeKeyPayParentView.setVisibility(View.GONE);
                vSeparatorThree.setVisibility(View.GONE);
            }

            // 单独的苏宁支付
            if (suningPayInfo != null) {
                rlNormalPayParentView.setVisibility(View.VISIBLE);
                // 更新苏宁支付金额
                String activeTips = suningPayInfo.getActiveTips();
                String finalAmount = suningPayInfo.getFinalPayAmount();
                String orderAmount = suningPayInfo.getOrderAmount();

                String tips = suningPayInfo.getTips();
                String salesTips = suningPayInfo.getSaleTips();
                ArrayList<PaySdkFPPayInfoSales> sales = suningPayInfo.getSales();

                if (finalAmount.equals(orderAmount)) {
                    tvSuningPayFacePriceTextView.setBackgroundDrawable(null);
                    tvSuningPaySalePriceTextView.setVisibility(View.INVISIBLE);
                    tvSuningPayFacePriceTextView.setVisibility(View.VISIBLE);
                } else {
                    tvSuningPaySalePriceTextView.setVisibility(View.VISIBLE);
                    tvSuningPayFacePriceTextView.setVisibility(View.VISIBLE);
                    tvSuningPayFacePriceTextView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.mobile_charge_key_pay_line));
                }


                if (!TextUtils.isEmpty(finalAmount)) {
                    tvSuningPaySalePriceTextView.setText(finalAmount);
                }
                if (!TextUtils.isEmpty(orderAmount)) {
                    tvSuningPayFacePriceTextView.setText(String.format("¥%s", orderAmount));
                }

                if (!TextUtils.isEmpty(activeTips)) {
                    tvSuningPayCouponInfoTextView.setVisibility(View.VISIBLE);
                    tvSuningPayCouponInfoTextView.setText(activeTips);
                } else {
                    tvSuningPayCouponInfoTextView.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(tips)) {
                    tvSuningPayNoticeTextView.setText(tips);
                }

                if (!TextUtils.isEmpty(salesTips)) {
                    suningPayDialog.setTips(salesTips);
                }
                if (sales != null && sales.size() > 0) {
                    for (int i = 0; i < sales.size(); i++) {
                        PaySdkFPPayInfoSales item = sales.get(i);
                        String content = item.getActivityName();
                        suningPayActivityName.append(content);
                        if (i != sales.size() - 1) {
                            suningPayActivityName.append("\n");
                        }

                    }

                }
                if (!TextUtils.isEmpty(suningPayActivityName.toString())) {
                    suningPayDialog.setActivityName(suningPayActivityName.toString());
                }
            } else {
                rlNormalPayParentView.setVisibility(View.GONE);
                vSeparatorThree.setVisibility(View.GONE);
            }


            // 更新按钮面值和折扣
            updatePayButtons(activity,
                    tvTvConfirmBtn,
                    tvAkeyPayFacePriceTextView,
                    tvAkeyPaySalePriceTextView,
                    tvSuningPayFacePriceTextView,
                    tvSuningPaySalePriceTextView,
                    singlePayInfo,
                    suningPayInfo);


            /**
             * 设置点击事件
             */
            // 点击check box
            rlNormalPayParentView.setOnClickListener(new NormalPayClickListener(
                    tvTvConfirmBtn,
                    ivSelectSuningPayIcon,
                    ivSelectAkeyPayIcon,
                    ivImgBubble,
                    activity,
                    tvAkeyPayFacePriceTextView,
                    tvAkeyPaySalePriceTextView,
                    tvSuningPayFacePriceTextView,
                    tvSuningPaySalePriceTextView,
                    singlePayInfo,
                    suningPayInfo));
            rlSeKeyPayParentView.setOnClickListener(new OneKeyPayClickListener(
                    tvTvConfirmBtn,
                    ivSelectAkeyPayIcon,
                    ivSelectSuningPayIcon,
                    ivImgBubble,
                    activity,
                    tvAkeyPayFacePriceTextView,
                    tvAkeyPaySalePriceTextView,
                    tvSuningPayFacePriceTextView,
                    tvSuningPaySalePriceTextView,
                    singlePayInfo,
                    suningPayInfo));

            // 点击一键支付 活动
            tvAkeyPayCouponInfoTextView.setOnClickListener(new PayInputClickListener(
                    akeyPayActivityName,
                    activity,
                    akeyPayDialog));
            tvSuningPayCouponInfoTextView.setOnClickListener(new PayInputClickListenerAlt(
                    suningPayActivityName,
                    activity,
                    suningPayDialog));
            // 确定支付按钮
            tvTvConfirmBtnParent.setOnClickListener(new PayTypeClickListener(listener, tvTvConfirmBtn));

            View button = view.findViewById(R.id.popup_close);
            button.setOnClickListener(new PopupDismissClickListener(popupWindow, activity));
        }

        // The popup is shown at the bottom of parentView's window even when info was null and no
        // content was filled in.
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }

    /**
     * Changes the alpha of the whole activity window, not just the popup. It stays changed until
     * set again.
     */
    static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * 活动弹框已显示时关闭，否则添加并显示
     */
    static void showSaleDialog(FragmentActivity activity, SaleDialog dialog) {
        // Toggles the dialog: dismiss it if it is showing, otherwise add and show it. The remove
        // and the add run as two separate transactions, so a stale instance is detached before
        // being added again.
        if (dialog != null) {
            if (dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                dialog.dismiss();
            } else {
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.remove(dialog).commit();
                transaction = activity.getSupportFragmentManager().beginTransaction();
                if (!dialog.isAdded()) {
                    transaction.add(dialog, SaleDialog.class.getSimpleName());
                }
                try {
                    // Only the add tolerates state loss, and its failures are swallowed. The
                    // remove above uses a plain commit.
                    transaction.commitAllowingStateLoss();
                } catch (Exception e) {
                    // 忽略提交失败
                }
            }
        }
    }

    /**
     * 隐藏一键付的弹框
     */
    public static void dismissPopup(Activity activity, PopupWindow popupWindow) {
        // Alpha is restored only when the popup was actually showing. A failure while dismissing
        // is only logged, and in that case alpha may stay dimmed.
        if (popupWindow != null && popupWindow.isShowing()) {
            try {
                popupWindow.dismiss();
                ChargeHelper.setWindowAlpha(activity, 1f);
            } catch (Exception e) {
                LogUtils.e(e.getMessage());
            }
        }
    }

    /**
     * 将整形的秒转为毫秒
     */
    public static Long secondsToMillis(Long seconds) {
        // 将整形的秒转为毫秒用long数据类型接收
        BigDecimal bigDecimal1 = new BigDecimal(seconds);

        BigDecimal bigDecimal2 = new BigDecimal(1000);

        // longValueExact throws ArithmeticException when the product leaves the long range instead
        // of wrapping, e.g. 90 gives 90000. A null argument throws on unboxing.
        return bigDecimal1.multiply(bigDecimal2).longValueExact();

    }

    /**
     * 字符串型转整型
     */
    public static int parseIntSafely(String content) {
        // Null, empty and unparsable input all return 0, so a result of 0 can't tell "0" from a
        // failure. Out-of-range text such as "2147483648" also returns 0.
        if (TextUtils.isEmpty(content)) {
            return 0;
        }

        try {
            return Integer.parseInt(content);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Same contract as parseIntSafely, for long: null, empty, unparsable or out-of-range text
     * gives 0L.
     */
    public static Long parseLongSafely(String content) {
        if (TextUtils.isEmpty(content)) {
            return 0L;
        }

        try {
            return Long.parseLong(content);
        } catch (Exception e) {
            return 0L;
        }
    }
}
