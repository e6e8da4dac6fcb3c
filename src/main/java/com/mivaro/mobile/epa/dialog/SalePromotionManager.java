package com.mivaro.mobile.epa.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.launcher.DialogManager;
import com.mivaro.mobile.epa.launcher.home.model.SaleInfo;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.launcher.home.util.RoundRobinPopManager;
import com.mivaro.mobile.epa.launcher.newhome.api.HomeDataRepository;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import java.util.List;

/**
 * Singleton that shows up to two promotion dialogs, one per slot for the first two list entries.
 * Each slot has its own dialog, view, sale and listeners.
 */
public class SalePromotionManager {

    public Activity activity;

    private String picUrl1;

    private String picUrl2;

    private String text1;

    private String text2;

    private Dialog dialog1;

    private Dialog dialog2;

    private View view1;

    private View view2;

    private SaleInfo sale1;

    private SaleInfo sale2;

    private static SalePromotionManager instance;

    /**
     * The activity is held until reset or until showSales replaces it.
     */
    private SalePromotionManager(Activity activity) {
        this.activity = activity;
    }


    private class SaleShowListener implements DialogInterface.OnShowListener {

        private SaleInfo saleInfo;

        public SaleShowListener(SaleInfo saleInfo) {
            this.saleInfo = saleInfo;
        }

        @Override
        public void onShow(DialogInterface dialog) {
            // Runs on every show: a cycling sale advances the round-robin index, then exposure and
            // feedback are recorded.
            if (saleInfo != null) {
                if(saleInfo.isCycle()) {
                    RoundRobinPopManager.getInstance().snycPopShowIndex();
                }
                CommonUtils2.trackCommonExposure("pUu", "homepopup", "homepopup", saleInfo.getId(),saleInfo.getTitle(),"",saleInfo.getCustomerIds(),null);
                new HomeDataRepository().sendRecordFeedBackInfoReq("E", saleInfo.getAltId(), saleInfo.getContentId());
            }
        }
    }

    public interface SaleInfoCallback {
        public void onDismissRequest();

        public void onSaleInfoLoaded(SaleInfo saleInfo);
    }

    public interface SaleLinkClickListener {
        public void onLinkClick(SaleInfo saleInfo, SaleInfoCallback callback);
    }

    private SaleLinkClickListener linkListener;

    /**
     * Passed to the link listener when a coupon has both an image and a link. Results that arrive
     * after the dialog was dismissed, or that are null, are ignored.
     */
    private SaleInfoCallback callback1 = new SaleInfoCallback() {

        @Override
        public void onSaleInfoLoaded(SaleInfo saleInfo) {

            if (saleInfo == null || view1 == null || dialog1 == null || !dialog1.isShowing()) {
                return;
            }

            sale1 = saleInfo;
            // Marks the sale so later close and image taps add the coupon click tracking.
            sale1.setCouponPop(true);
            ImageView imageView = (ImageView) view1.findViewById(R.id.sale_info_img);
            TextView text = (TextView) view1.findViewById(R.id.sale_info_content);
            // The caption is cleared so only the new coupon picture shows.
            text.setText("");
            LoadImageSetBackground.loadFloorImageByVolley(imageView, sale1.getPic());

        }

        @Override
        public void onDismissRequest() {
            if (dialog1 != null && dialog1.isShowing()) {
                dialog1.dismiss();
            }
        }
    };

    private SaleInfoCallback callback2 = new SaleInfoCallback() {
        @Override
        public void onSaleInfoLoaded(SaleInfo saleInfo) {
            if (saleInfo == null || view2 == null || dialog2 == null || !dialog2.isShowing()) {
                return;
            }

            sale2 = saleInfo;
            sale2.setCouponPop(true);
            ImageView imageView = (ImageView) view2.findViewById(R.id.sale_info_img);
            TextView text = (TextView) view2.findViewById(R.id.sale_info_content);
            text.setText("");
            LoadImageSetBackground.loadFloorImageByVolley(imageView, sale2.getPic());
        }

        @Override
        public void onDismissRequest() {
            if (dialog2 != null && dialog2.isShowing()) {
                dialog2.dismiss();
            }
        }
    };

    /**
     * Dismisses both dialogs and drops them, so the next showSales inflates new ones. Sale data
     * and picture URLs are kept.
     */
    public void dismissAll() {
        if (dialog1 != null && dialog1.isShowing()) {
            dialog1.dismiss();
        }
        if (dialog2 != null && dialog2.isShowing()) {
            dialog2.dismiss();
        }
        dialog1 = null;
        view1 = null;
        dialog2 = null;
        view2 = null;
    }

    private View.OnClickListener closeListener1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.sale_info_close:
                    if(sale1 != null && sale1.isCouponPop()){
                        CommonUtils2.trackCommonClick("JR010505002100010002","div20200410100034627","pit20200410100121986",null,null,null,null);
                    }
                    if (view1 != null) {
                        // view1 and dialog1 are always set and cleared together, so this check
                        // also stands for dialog1.
                        dialog1.dismiss();
                    }
                    break;
                case R.id.sale_info_img:
                    if (dialog1 != null && dialog1.isShowing()) {
                        CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_setting_sc_sale_click));
                        // With no coupon key, the link opens and the dialog closes. With a coupon
                        // key plus coupon image and link, the dialog stays open and callback1 may
                        // swap in the coupon picture or dismiss it. Any other coupon case opens
                        // the link and closes. linkListener must be set before an image tap.
                        if(TextUtils.isEmpty(sale1.getCouponkey())){
                            if(sale1 != null && sale1.isCouponPop()){
                                CommonUtils2.trackCommonClick("JR010505002100010002","div20200410100034627","pit20200410100113526",null,null,null,null);
                            }
                            linkListener.onLinkClick(sale1,null);
                            dialog1.dismiss();
                        }else{
                            if(!TextUtils.isEmpty(sale1.getCouponImgUrl()) && !TextUtils.isEmpty(sale1.getCouponLinkUrl())){
                                linkListener.onLinkClick(sale1,callback1);
                            }else{
                                linkListener.onLinkClick(sale1,null);
                                dialog1.dismiss();
                            }
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Same handling as closeListener1, for the second slot.
     */
    private View.OnClickListener closeListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.sale_info_close:
                    if(sale2 != null && sale2.isCouponPop()){
                        CommonUtils2.trackCommonClick("JR010505002100010002","div20200410100034627","pit20200410100121986",null,null,null,null);
                    }
                    if (view2 != null) {
                        dialog2.dismiss();
                    }
                    break;
                case R.id.sale_info_img:

                    if (dialog2 != null && dialog2.isShowing()) {

                        CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_setting_sc_sale_click));

                        if(TextUtils.isEmpty(sale2.getCouponkey())){
                            if(sale2 != null && sale2.isCouponPop()){
                                CommonUtils2.trackCommonClick("JR010505002100010002","div20200410100034627","pit20200410100113526",null,null,null,null);
                            }
                            linkListener.onLinkClick(sale2,null);
                            dialog2.dismiss();
                        }else{
                            if(!TextUtils.isEmpty(sale2.getCouponImgUrl()) && !TextUtils.isEmpty(sale2.getCouponLinkUrl())){
                                linkListener.onLinkClick(sale2,callback2);
                            }else{
                                linkListener.onLinkClick(sale2,null);
                                dialog2.dismiss();
                            }
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * The activity is used only when the singleton is first created; later calls ignore it.
     */
    public static SalePromotionManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new SalePromotionManager(activity);
        }
        return instance;
    }

    /**
     * When dialog1 exists, its state alone decides the result; dialog2 is checked only if dialog1
     * is null.
     */
    public boolean isShowing() {

        if (dialog1 != null) {
            return dialog1.isShowing();
        }

        if (dialog2 != null) {
            return dialog2.isShowing();
        }

        return false;
    }

    public void setLinkListener(SaleLinkClickListener linkListener) {
        this.linkListener = linkListener;
    }

    /**
     * @param saleInfoList    promotion list
     * @param currentActivity activity used for the dialogs unless it is gone
     */
    public void showSales(List<SaleInfo> saleInfoList, Activity currentActivity) {
        // Only the first two entries are used. A missing or null entry leaves that slot's earlier
        // values in place.
        if (saleInfoList != null && saleInfoList.size() >= 1 && saleInfoList.get(0) != null) {
            picUrl1 = saleInfoList.get(0).getPic();
            sale1 = saleInfoList.get(0);
            text1 = saleInfoList.get(0).getPictxt();
        }
        if (saleInfoList != null && saleInfoList.size() >= 2 && saleInfoList.get(1) != null) {
            picUrl2 = saleInfoList.get(1).getPic();
            sale2 = saleInfoList.get(1);
            text2 = saleInfoList.get(1).getPictxt();
        }

        // If currentActivity is gone, the previously held activity is kept for building dialogs.
        if (!CommonUtils2.isActivityGone(currentActivity)) {

            activity = currentActivity;
        }
        if (saleInfoList != null && saleInfoList.size() >= 1 && saleInfoList.get(0) != null) {
            // Dialogs are reused across calls until dismissAll or reset; their content is
            // refreshed each time.
            if (dialog1 == null) {
                dialog1 = new Dialog(activity, R.style.dialog_fullscreen);
                dialog1.setCancelable(true);
                view1 = activity.getLayoutInflater().inflate(R.layout.dialog_sales_promotion, null);
                dialog1.setContentView(view1);
                view1.findViewById(R.id.sale_info_close).setOnClickListener(closeListener1);
                view1.findViewById(R.id.sale_info_img).setOnClickListener(closeListener1);
            }
            ImageView imageView = (ImageView) view1.findViewById(R.id.sale_info_img);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            // The image is 80% of the screen width with a height/width ratio of about 31:30. A
            // 1080-wide screen gives 864 × 892.
            params.width = (int) (App_Config.APP_MOBILE_WIDTH * 0.8f);
            params.height = (int) (params.width * 1.0333333f);
            imageView.setLayoutParams(params);
            TextView text = (TextView) view1.findViewById(R.id.sale_info_content);
            text.setText(text1);
            LoadImageSetBackground.loadFloorImageByVolley(imageView, picUrl1);
            // The show listener is attached only for sales with an id, so sales without one record
            // no exposure.
            if (!TextUtils.isEmpty(saleInfoList.get(0).getId())) {
                dialog1.setOnShowListener(new SaleShowListener(saleInfoList.get(0)));
            }
        }

        if (saleInfoList != null && saleInfoList.size() >= 2 && saleInfoList.get(1) != null) {
            if (dialog2 == null) {
                dialog2 = new Dialog(activity, R.style.dialog_fullscreen);
                dialog2.setCancelable(true);
                view2 = activity.getLayoutInflater().inflate(R.layout.dialog_sales_promotion, null);
                dialog2.setContentView(view2);
                view2.findViewById(R.id.sale_info_close).setOnClickListener(closeListener2);
                view2.findViewById(R.id.sale_info_img).setOnClickListener(closeListener2);
            }
            ImageView imageView = (ImageView) view2.findViewById(R.id.sale_info_img);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            params.width = (int) (App_Config.APP_MOBILE_WIDTH * 0.8f);
            params.height = (int) (params.width * 1.0333333f);
            imageView.setLayoutParams(params);
            TextView text = (TextView) view2.findViewById(R.id.sale_info_content);
            text.setText(text2);
            LoadImageSetBackground.loadFloorImageByVolley(imageView, picUrl2);
            if (!TextUtils.isEmpty(saleInfoList.get(1).getId())) {
                dialog2.setOnShowListener(new SaleShowListener(saleInfoList.get(1)));
            }
        }
        // DialogManager decides when each dialog appears. Reused dialogs are queued again on every
        // call.
        if (dialog1 != null)
            DialogManager.getInstance().enqueue(dialog1);

        if (dialog2 != null)
            DialogManager.getInstance().enqueue(dialog2);

    }

    /**
     * Drops the singleton without dismissing its dialogs; the next getInstance builds a fresh
     * manager.
     */
    public void reset() {
        activity = null;
        instance = null;
        dialog1 = null;
        view1 = null;
        dialog2 = null;
        view2 = null;
    }
}
