package com.mivaro.mobile.epa.launcher.newfinance.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.launcher.newfinance.FinanceUrlBuilder;
import com.mivaro.mobile.epa.launcher.newfinance.ItemClickListener;
import com.mivaro.mobile.epa.launcher.newfinance.model.BannerItem;
import com.mivaro.mobile.epa.launcher.newfinance.model.NewActivitiesData;
import com.mivaro.mobile.epa.launcher.newfinance.model.ProductItem;
import com.mivaro.mobile.epa.launcher.newfinance.model.QuoteInfo;
import com.mivaro.mobile.epa.stats.event.EventTracker;
import com.mivaro.mobile.epa.utils.CommonUtils2;

import support.util.calc.size.SizeCalculator;

import java.util.List;

/**
 * 严选理财
 */

public class FinanceChosenView extends LinearLayout {

    private Context context;

    private LayoutInflater inflater;

    private LinearLayout bannerContainer;
    private LinearLayout productContainer;
    private TextView titleView;

    private int bannerWidth;
    private int bannerHeight;

    private ItemClickListener itemClickCallback;

    private NewActivitiesData data;

    private boolean exposureReported = false;

    public FinanceChosenView(Context context) {
        super(context);
        initViews(context);
    }

    public FinanceChosenView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FinanceChosenView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context){
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        View rootView = inflate(context, R.layout.layout_finance_chosen,this);
        titleView = (TextView) rootView.findViewById(R.id.finance_chosen_title);
        bannerContainer = (LinearLayout) rootView.findViewById(R.id.finance_chosen_banner);
        productContainer = (LinearLayout) rootView.findViewById(R.id.finance_chosen_product);
        //banner宽度：(屏幕宽度-左右padding-8边距)/3
        int paddingSize = 72;
        // Example: a 1080 px screen at density 3 takes away 216 px, and (1080-216)/3 + 0.5 gives
        // 288 px per banner.
        bannerWidth = (int) ((App_Config.getAppMobileWidth() - CommonUtils2.dpToPx(this.context, paddingSize)) / 3f + 0.5f);
        //banner高度：宽度*101/90
        int baseValue = 90;
        int proValue = 101;
        bannerHeight = (int) SizeCalculator.scaleDivideAdd(bannerWidth, baseValue, proValue,0.5f);
    }

    public void bindData(NewActivitiesData data){
        // Null data leaves every view as it was. An empty title keeps the current text.
        if(data == null){
            return;
        }
        if (!TextUtils.isEmpty(data.title)){
            titleView.setText(data.title);
        }
        // Kept for reportExposure.
        this.data = data;

        // Fewer than three banners hides the row, and only the first three are shown. Null entries
        // are skipped but margins follow the index, so a missing first banner leaves the next one
        // with a leading gap.
        if(data.banners != null && data.banners.size() >= 3){
            bannerContainer.removeAllViews();
            bannerContainer.setVisibility(VISIBLE);
            for (int i = 0; i < 3; i++) {
                BannerItem itemData = data.banners.get(i);
                if(itemData != null){
                    int bannerHorSpace = 8;
                    LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(bannerWidth, bannerHeight);
                    if(i == 0){
                        lparams.leftMargin = 0;
                    } else {
                        lparams.leftMargin = CommonUtils2.dpToPx(context, bannerHorSpace);
                    }
                    ImageView itemView = new ImageView(this.context);
                    bannerContainer.addView(itemView, lparams);
                    if(!TextUtils.isEmpty(itemData.imageUrl)){
                        LoadImageSetBackground.loadLayoutBgByVolley(itemView, itemData.imageUrl);
                    }
                    QuoteInfo quoteInfo = new QuoteInfo();
                    // This source tag is also sent with exposure events, so both share the same
                    // value.
                    quoteInfo.last = "index_newActivities";
                    quoteInfo.code = itemData.code;
                    quoteInfo.upDown = itemData.upDown;
                    quoteInfo.url = itemData.url;
                    // name holds the buildUrl result, which the click callback receives.
                    quoteInfo.name = FinanceUrlBuilder.getInstance().buildUrl(itemData.target, quoteInfo.code, quoteInfo.url);
                    // Read back by clickListener under the same key. Views without this tag ignore
                    // clicks.
                    itemView.setTag(R.id.home_blank, quoteInfo);
                    itemView.setOnClickListener(clickListener);
                }
            }
        }else {
            bannerContainer.removeAllViews();
            bannerContainer.setVisibility(GONE);
        }

        if(data.products != null && data.products.size() > 0){
            productContainer.removeAllViews();
            productContainer.setVisibility(VISIBLE);
            int size = data.products.size();
            for (int i = 0; i < size; i++) {
                ProductItem itemData = data.products.get(i);
                if(itemData != null){
                    // Inflated with no parent, so the root's XML layout params are dropped and
                    // lparams from addView apply.
                    View itemView = inflater.inflate(R.layout.layout_finance_chosen_item,null);
                    LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    if(i != 0){
                        lparams.topMargin = CommonUtils2.dpToPx(context, 15);
                    }else {
                        lparams.topMargin = 0;
                    }
                    ((TextView) itemView.findViewById(R.id.finance_chosen_item_rate)).setText(itemData.rate);
                    ((TextView) itemView.findViewById(R.id.finance_chosen_item_rate_desc)).setText(itemData.rateDesc);
                    ((TextView) itemView.findViewById(R.id.finance_chosen_item_name)).setText(itemData.name);
                    ((TextView) itemView.findViewById(R.id.finance_chosen_item_desc)).setText(itemData.desc);
                    ((TextView) itemView.findViewById(R.id.finance_chosen_item_tag)).setText(itemData.tag);
                    // Only the last index hides its divider. If the last product is null, the one
                    // before it keeps its line.
                    if(i == size-1){
                        itemView.findViewById(R.id.finance_chosen_item_line).setVisibility(GONE);
                    }else {
                        itemView.findViewById(R.id.finance_chosen_item_line).setVisibility(VISIBLE);
                    }
                    QuoteInfo quoteInfo = new QuoteInfo();
                    quoteInfo.last = "index_newActivities";
                    quoteInfo.code = itemData.code;
                    quoteInfo.upDown = itemData.upDown;
                    quoteInfo.url = itemData.url;
                    quoteInfo.name = FinanceUrlBuilder.getInstance().buildUrl(itemData.target, quoteInfo.code, quoteInfo.url);
                    itemView.setTag(R.id.home_blank, quoteInfo);
                    itemView.setOnClickListener(clickListener);
                    productContainer.addView(itemView,lparams);
                }
            }
        }else {
            productContainer.removeAllViews();
            productContainer.setVisibility(GONE);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // instanceof already rejects a null tag.
            if(v != null && v.getTag(R.id.home_blank) != null && v.getTag(R.id.home_blank) instanceof QuoteInfo){
                QuoteInfo quoteInfo = (QuoteInfo) v.getTag(R.id.home_blank);
                String name = quoteInfo.name;
                // Click tracking uses the same event id and source tag as exposure reporting.
                EventTracker.trackClick("JR010202001100010001",quoteInfo.last, quoteInfo.code, null, quoteInfo.upDown,null,null, quoteInfo.url);
                if(itemClickCallback != null){
                    itemClickCallback.onItemClick(name);
                }
            }
        }
    };

    public void setItemClickCallback(ItemClickListener itemClickCallback){
        this.itemClickCallback = itemClickCallback;
    }

    /**
     * Lets the next reportExposure fire again.
     */
    public void resetExposure(){
        this.exposureReported = false;
    }

    /**
     * Fires once per reset, when the view's top minus the scroll offset is less than maxH.
     * Example: top 1200, scroll 500, maxH 800 gives 700, which fires. The flag is set even when
     * data is null. Every banner is reported, including any past the three shown.
     */
    public void reportExposure(int scrlY, int maxH){
        int nTop = getTop();
        if(!exposureReported && maxH > nTop - scrlY){
            exposureReported = true;
            if(data != null){// 曝光
                if(data.banners != null && data.banners.size() > 0){
                    int size = data.banners.size();
                    for (int i = 0; i < size; i++) {
                        BannerItem itemData = data.banners.get(i);
                        if(itemData != null){
                            EventTracker.trackExposure("JR010202001100010001","index_newActivities",itemData.code,null,itemData.upDown,null,null,itemData.url,null);
                        }
                    }
                }
            }
            if(data != null){// 曝光
                if(data.products != null && data.products.size() > 0){
                    int size = data.products.size();
                    for (int i = 0; i < size; i++) {
                        ProductItem itemData = data.products.get(i);
                        if(itemData != null){
                            EventTracker.trackExposure("JR010202001100010001","index_newActivities",itemData.code,null,itemData.upDown,null,null,itemData.url,null);
                        }
                    }
                }
            }
        }
    }

}
