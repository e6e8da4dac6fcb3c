package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.google.android.flexbox.FlexboxLayout;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CardActivityInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.common.banner.BannerIndicator;
import com.mivaro.mobile.paysdk.pay.common.banner.BannerLayoutManager;
import com.mivaro.mobile.paysdk.pay.common.banner.BannerPager;
import com.mivaro.mobile.paysdk.pay.common.image.CachedImageLoader;
import com.mivaro.mobile.paysdk.pay.qpayfirst.banner.BannerAdapter;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.BannerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import text.CommonUtils2;

/**
 * 快捷申卡弹窗
 *
 */
public class QuickAddCardDialog extends DialogFragment {

    private ImageView closeButton;
    private BannerPager bannerPager;
    BannerIndicator bannerIndicator;
    private RelativeLayout bannerLayout;
    private LinearLayout cardListLayout;
    private NoCardResponseInfoBean noCardResponse;
    private ArrayList<BannerInfo> banners;
    private ArrayList<CardActivityInfo> cardActivities;
    private ImageLoader imageLoader;
    /**
     * Static instance and callback. showDialog replaces both, so dismissDialog and the card click
     * reach only the most recently shown dialog.
     */
    private static QuickAddCardDialog dialogInstance;
    private static OnCardSelectedListener callback;
    /**
     * 是否为前台收银台调用
     */
    boolean frontCashier;

    /**
     * 订单类型
     */
    private String orderType;

    /**
     * 销毁弹窗
     */
    public static void dismissDialog() {
        // Does nothing when no dialog has been shown. dismissAllowingStateLoss lets this run after
        // state is saved, and any exception is caught and not rethrown.
        if (dialogInstance != null) {
            try {
                dialogInstance.dismissAllowingStateLoss();
            } catch (Exception e) {
                KernelConfig.isDebugEnabled();
            }
        }
    }

    /**卡片点击监听*/
    private View.OnClickListener cardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only views tagged with a CardActivityInfo under rl_add_card_item react.
            if(v!=null && v.getTag(R.id.rl_add_card_item) != null && v.getTag(R.id.rl_add_card_item) instanceof CardActivityInfo) {
                CardActivityInfo cardActivityInfo = (CardActivityInfo) v.getTag(R.id.rl_add_card_item);
                // The tracked bank name comes from the first no-card bank entry when there is one,
                // otherwise from the card info itself.
                if (cardActivityInfo.getNoCardBankInfo() != null && cardActivityInfo.getNoCardBankInfo().size() > 0 && cardActivityInfo.getNoCardBankInfo().get(0) != null) {
                    String bankName = cardActivityInfo.getNoCardBankInfo().get(0).getBankName();
                    Map<String, String> params = getTrackingParams();
                    /*埋点start*/
                    params.put("modid", "div20200708120104946");
                    params.put("eleid", "pit20200708120312869");
                    params.put("bankName", bankName);
                    DeviceStatisticsUtil.reportClickMap(params);
                    /*埋点end*/
                } else {
                    Map<String, String> params = getTrackingParams();
                    /*埋点start*/
                    params.put("modid", "div20200708120104946");
                    params.put("eleid", "pit20200708120312869");
                    params.put("bankName", cardActivityInfo.getBankName());
                    DeviceStatisticsUtil.reportClickMap(params);
                    /*埋点end*/
                }

                if (callback != null) {
                    callback.onCardSelected(cardActivityInfo);
                }
                QuickAddCardDialog.this.dismissAllowingStateLoss();
            }
        }
    };

    /**
     * "cashier" is "01" for the front cashier and "02" otherwise. orderType is null when the
     * argument is absent.
     */
    final Map<String , String> getTrackingParams() {
        Map<String, String> trackingParams = CommonUtils2.singleEntryMap("pageid","JR010101003100090015");
        trackingParams.put("pageName", VoiceUtils.getPayString(R.string.paysdk_static_addcard_recommend));
        trackingParams.put("cashier",frontCashier?"01":"02");
        trackingParams.put("orderType",orderType);
        return trackingParams;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The window is centered, has no title and has a transparent background. It closes on an
        // outside touch. The no-title feature is requested before the content view is set, which
        // Android requires.
        WindowManager.LayoutParams layoutParams = this.getDialog().getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        this.getDialog().getWindow().setAttributes(layoutParams);
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().setCanceledOnTouchOutside(true);
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.paysdk_dialog_qpay_quick_add_card, container, false);
        bannerLayout = (RelativeLayout)view.findViewById(R.id.banner_advert_quick_add_card);
        cardListLayout = (LinearLayout)view.findViewById(R.id.ll_quick_add_card_list);
        bannerPager = (BannerPager)view.findViewById(R.id.banner_page_quick_add_card);
        bannerIndicator = (BannerIndicator)view.findViewById(R.id.banner_indicator_quick_add_card);
        closeButton = (ImageView)view.findViewById(R.id.iv_quick_add_card_close);
        closeButton.setOnClickListener(new CloseDialogClickListener(this));
        // Without arguments neither the banner nor the card list is filled, and the inflated
        // layout is shown as is.
        Bundle arguments = getArguments();
        if(arguments != null) {
            noCardResponse = (NoCardResponseInfoBean)arguments.getParcelable("noCardResponseInfoBean");
            frontCashier = arguments.getBoolean("isFrontCashier");
            orderType = arguments.getString("orderType");
            if (noCardResponse != null) {
                // When noCardResponse is present, getAddCardShowCashierStamp is expected to be
                // non-null.
                cardActivities = noCardResponse.getAddCardShowCashierStamp().getAddCardActivityInfo();
                banners =  noCardResponse.getBannerInfo();
            }
            // Banners are set up only for a non-empty list. Otherwise the whole banner area is
            // hidden.
            if (banners!=null&&banners.size()>0){
                bannerPager.setLayoutManager(new BannerLayoutManager(getActivity()));
                BannerAdapter bannerAdapter = new BannerAdapter(getActivity());
                bannerAdapter.setListener(new AddCardResultCallback(this));
                bannerAdapter.setBannerInfos(banners);
                bannerPager.setLoopEnabled(true);
                bannerPager.setAutoPlayInterval(3);
                // The page count is set in both branches. With a single banner the indicator is
                // also hidden.
                if(bannerAdapter.getItemCount() == 1) {
                    bannerIndicator.setPageCount(bannerAdapter.getItemCount());
                    bannerIndicator.setVisibility(View.GONE);
                } else {
                    bannerIndicator.setPageCount(bannerAdapter.getItemCount());
                }
                bannerPager.setAdapter(bannerAdapter);
                // Auto play starts here and is stopped in onDestroyView.
                bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
                bannerPager.startAutoPlay();
                /*统计-start*/
                Map<String, String> statParams = this.getTrackingParams();
                statParams.put("modid", "div20200708113500888");
                statParams.put("eleid", "");
                DeviceStatisticsUtil.reportExposure(statParams);
                /*统计-end*/
            }else{
                bannerLayout.setVisibility(View.GONE);
            }

            if (cardActivities!=null&&cardActivities.size()>0){
                for(CardActivityInfo info:cardActivities){
                    // The card view is inflated without a parent and is attached to cardListLayout
                    // further down.
                    View cardView = LayoutInflater.from(getActivity()).inflate(R.layout.paysdk_fragment_qpay_add_card_item,null);
                    ImageView iconImageView = cardView.findViewById(R.id.iv_add_card_item_bank_icon);
                    String iconUrl = info.getBankIconUrl();
                    if(!TextUtils.isEmpty(iconUrl)) {
                        iconImageView.setVisibility(View.VISIBLE);
                        int defaultId = R.drawable.paysdk_bank_round_default;
                        ImageLoader.ImageListener listener = ImageLoader.getImageListener(iconImageView, defaultId, defaultId);
                        try {
                            // The loader is created lazily and shared by all cards. An exception
                            // is logged, and the remaining cards are still built.
                            if(imageLoader == null) {
                                imageLoader = new CachedImageLoader();
                            }
                            imageLoader.get(iconUrl, listener);
                        } catch(Exception e) {
                            CommonUtils2.logDebugException(e, CommonUtils2.newBuilderString("setIcon url is illegal: "), "QPayQuickAddCardDialog");
                        }
                    }else{
                        iconImageView.setVisibility(View.GONE);
                    }

                    // Cards without no-card bank info hide the arrow and the hint. Their click
                    // falls back to the card's own bank name for tracking.
                    if(info.getNoCardBankInfo() == null){
                        ImageView arrowImageView = cardView.findViewById(R.id.iv_arrow);
                        arrowImageView.setVisibility(View.GONE);
                        TextView hintTextView = cardView.findViewById(R.id.tv_hint);
                        hintTextView.setVisibility(View.GONE);
                    }
                    TextView bankName = cardView.findViewById(R.id.tv_add_card_item_bank_name);
                    bankName.setText(info.getBankName());

                    String bankLabel = info.getBankLable();
                    String promotionTips = info.getPromotionTips();
                    String couponsInfoLable = info.getCouponsInfoLable();
                    String payReturnLable = info.getPayReturnLable();

                    FlexboxLayout flexboxLayout = cardView.findViewById(R.id.ll_add_card_fl);
                    flexboxLayout.setVisibility(View.VISIBLE);

                    // Labels keep a fixed order: bank, promotion, coupons, pay return. Empty ones
                    // are skipped, so if only promotion and pay return are set they fill slots 0
                    // and 1.
                    List<String> labels = new ArrayList<>();
                    if (!TextUtils.isEmpty(bankLabel)){
                        labels.add(bankLabel);
                    }

                    if (!TextUtils.isEmpty(promotionTips)){
                        labels.add(promotionTips);
                    }
                    if (!TextUtils.isEmpty(couponsInfoLable)){
                        labels.add(couponsInfoLable);
                    }
                    if (!TextUtils.isEmpty(payReturnLable)){
                        labels.add(payReturnLable);
                    }
                    List<TextView> textViewList = new ArrayList<>();
                    // Every flexbox child is cast to TextView and hidden first. The layout must
                    // hold at least as many children as there are labels (up to 4), or the loop
                    // below throws.
                    for (int k = 0; k < flexboxLayout.getChildCount(); k++){
                        TextView textView = (TextView) flexboxLayout.getChildAt(k);
                        textView.setVisibility(View.GONE);
                        textViewList.add(textView);
                    }
                    for (int i = 0 ; i < labels.size(); i++){
                                ((TextView)textViewList.get(i)).setVisibility(View.VISIBLE);
                                ((TextView)textViewList.get(i)).setText(labels.get(i));
                    }
                    cardListLayout.addView(cardView);
                    // The tag holds the card info that cardClickListener reads back.
                    cardView.setTag(R.id.rl_add_card_item, info);
                    cardView.setOnClickListener(cardClickListener);
                }
                /*统计-start*/
                Map<String, String> statParams = this.getTrackingParams();
                // The card list exposure is reported once, after all cards are added.
                statParams.put("modid", "div20200708120104946");
                statParams.put("eleid", "");
                DeviceStatisticsUtil.reportExposure(statParams);
                /*统计-end*/
            }

        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops the auto play started in onCreateView.
        bannerPager.stopAutoPlay();
    }

    @Override
    public void onPause() {
        DeviceStatisticsUtil.pauseSaPage(this,getTrackingParams());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        DeviceStatisticsUtil.resumeSaPage(this,getTrackingParams());
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Width is 85% of the short screen side and height is 75% of the long side. For example,
        // 1080x1920 gives 918 x 1440.
        window.setLayout((int) ((DeviceStatisticsUtil.getScreenShortSide())*0.85),(int) ((DeviceStatisticsUtil.getScreenLongSide())*0.75 ));
    }

    /**
     * Committing with state loss allowed keeps show from throwing after onSaveInstanceState.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction tr = manager.beginTransaction();
        tr.add(this, tag);
        tr.commitAllowingStateLoss();
    }

    /**
     * 快捷支付申卡
     * @param fragmentManager 关联的manager
     * @param arguments 弹窗参数
     * @param callback 选卡回调
     */
    public static QuickAddCardDialog showDialog(FragmentManager fragmentManager, Bundle arguments, OnCardSelectedListener callback) {
        try {
            // Pending transactions are flushed so that findFragmentByTag sees a dialog added by an
            // earlier show.
            fragmentManager.executePendingTransactions();
            String tag = "QPayQuickAddCardDialog";
            QuickAddCardDialog fragment = (QuickAddCardDialog) fragmentManager.findFragmentByTag(tag);
            FragmentTransaction tr = null;
            // An existing dialog with the same tag is removed first, so only one is attached.
            if (fragment != null) {
                tr = fragmentManager.beginTransaction();
            }

            if(tr != null) {
                tr.remove(fragment).commitAllowingStateLoss();
            }

            // The dialog is not cancelable unless the arguments say so. Null arguments throw here,
            // and that exception is caught below.
            boolean isCancelable = arguments.getBoolean("isCancelable", false);
            QuickAddCardDialog.callback = callback;
            dialogInstance = new QuickAddCardDialog();
            dialogInstance.setCancelable(isCancelable);
            dialogInstance.setArguments(arguments);
            dialogInstance.show(fragmentManager, tag);
        } catch (IllegalStateException e) {
            KernelConfig.isDebugEnabled();
        } catch (Exception e) {
            KernelConfig.isDebugEnabled();
        }

        // Returns the static instance. If an exception occurred before the assignment, this is the
        // previous instance or null.
        return dialogInstance;
    }

    public interface OnCardSelectedListener {
        void onCardSelected(CardActivityInfo cardActivityInfo);
    }
}
