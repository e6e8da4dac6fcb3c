package com.mivaro.mobile.epa.launcher.newfinance.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.launcher.common.DeepLinkBuilder;
import com.mivaro.mobile.epa.launcher.common.ItemClickListener;
import com.mivaro.mobile.epa.launcher.common.model.FloorItemTag;
import com.mivaro.mobile.epa.launcher.common.model.MarketItem;
import com.mivaro.mobile.epa.launcher.common.model.MarketInfo;
import com.mivaro.mobile.epa.riskinfomodule.utils.TrackHelper;

import java.util.ArrayList;
import java.util.List;

public class FinanceMarketView extends LinearLayout {

    private Context context;

    private LayoutInflater inflater;

    private TextView titleView;

    private TextView moreView;

    private LinearLayout horizontalLayout;

    private ItemClickListener itemClickListener;

    private Typeface typeface;

    private MarketInfo marketInfo;

    private boolean exposed = false;

    public FinanceMarketView(Context context) {
        super(context);
        initView(context);
    }
    public FinanceMarketView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public FinanceMarketView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    private void initView(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        View view = (View) inflate(context, R.layout.layout_finance_common_floor, this);
        titleView = (TextView) view.findViewById(R.id.finance_floor_title);
        moreView = (TextView) view.findViewById(R.id.finance_floor_more);
        horizontalLayout = (LinearLayout) view.findViewById(R.id.finance_floor_horizontal);
        horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
    }

    public void bind(MarketInfo marketInfo) {
        if (marketInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(marketInfo.title)) {
            this.titleView.setText(marketInfo.title);
        }
        if (TextUtils.isEmpty(marketInfo.moreText) || TextUtils.isEmpty(marketInfo.moreLink)) {
            this.moreView.setVisibility(View.GONE);
        } else {
            this.moreView.setVisibility(View.VISIBLE);
            this.moreView.setText(marketInfo.moreText);
            FloorItemTag tag = new FloorItemTag();
            tag.link = marketInfo.moreLink;
            // 埋点
            tag.moduleCode = "index_supermarket";
            tag.elementCode = "index_supermarket_more";
            this.moreView.setTag(R.id.home_blank, tag);
            this.moreView.setOnClickListener(itemClickHandler);
        }

        this.marketInfo = marketInfo;
        List<MarketItem> marketItems = new ArrayList<>();
        marketItems.addAll(marketInfo.items);
        if (marketItems.size() != 3) {
            return;
        }
        horizontalLayout.removeAllViews();
        for (int i=0; i < 3; i++) {
            MarketItem item = marketItems.get(i);
            if (i == 2) {
                addMarketItem(horizontalLayout, item, true, i + 1);
            } else {
                addMarketItem(horizontalLayout, item, false, i + 1);
            }
        }
    }

    private void addMarketItem(LinearLayout container, MarketItem item, boolean last, int index) {
        if (container == null || item == null) {
            return;
        }
        int widthSpacing   =  (int) (App_Config.getAppMobileDensity() * 8 + 0.5F);
        int expectWidth    =  (App_Config.getAppMobileWidth() - widthSpacing * 6) / 3;
        View singleView    =  inflater.inflate(R.layout.layout_finance_market_item, null);
        TextView titleView = (TextView)  singleView.findViewById(R.id.finance_market_item_title);
        TextView numView   = (TextView)  singleView.findViewById(R.id.finance_market_item_benifit);
        TextView descView  = (TextView)  singleView.findViewById(R.id.finance_market_item_desc);
        TextView tag1View  = (TextView)  singleView.findViewById(R.id.finance_market_item_tag_1);
        TextView tag2View  = (TextView)  singleView.findViewById(R.id.finance_market_item_tag_2);
        try {
            if (typeface != null) {
                numView.setTypeface(typeface);
            }
        } catch (Exception e) {}
        titleView.setText(item.title);
        numView.setText(item.benefit);
        descView.setText(item.desc);
        tag1View.setText(item.tag1);
        if (TextUtils.isEmpty(item.tag2)) {
            tag2View.setVisibility(View.GONE);
        } else {
            tag2View.setVisibility(View.VISIBLE);
            tag2View.setText(item.tag2);
        }
        // 横向布局
        LinearLayout.LayoutParams singleParams = new LinearLayout.LayoutParams(expectWidth, LayoutParams.WRAP_CONTENT);
        singleParams.gravity = Gravity.LEFT;
        singleParams.leftMargin = widthSpacing;
        if (last) {
            singleParams.rightMargin = widthSpacing;
        } else {
            singleParams.rightMargin = 0;
        }
        container.addView(singleView, singleParams);

        FloorItemTag tag = new FloorItemTag();
        tag.moduleCode = "index_supermarket";
        tag.elementCode = "index_supermarket_0" + index;
        tag.contentId = item.contentId;
        tag.resourceId = item.resourceId;
        tag.link = DeepLinkBuilder.getInstance().buildUrl(item.link, tag.moduleCode, tag.resourceId);
        singleView.setTag(R.id.home_blank, tag);
        singleView.setOnClickListener(itemClickHandler);
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    private OnClickListener itemClickHandler = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == null || view.getTag(R.id.home_blank) == null || !(view.getTag(R.id.home_blank) instanceof FloorItemTag)) {
                return;
            }
            FloorItemTag tag = (FloorItemTag) view.getTag(R.id.home_blank);
            String deeplink = tag.link;

            // 埋点
            TrackHelper.trackClick("", tag.moduleCode, tag.elementCode, null, tag.contentId, null, null, tag.resourceId);

            if (itemClickListener != null) {
                itemClickListener.onItemClick(deeplink);
            }
        }
    };

    /**
     * 重置曝光
     */
    public void resetExposure() {
        exposed = false;
    }

    /**
     * 曝光埋点
     * @param scrollTop 相对于顶部的滑动距离
     * @param screenHeight 屏幕高度
     */
    public void checkExposure(int scrollTop, int screenHeight) {
        int exposureTop = (int) getTop();
        if (!exposed) {
            if (screenHeight > exposureTop - scrollTop) {
                exposed = true;
                if (moreView.getVisibility() == View.VISIBLE) {
                    TrackHelper.trackDisplay("",          "index_supermarket", "index_supermarket_more", null, null, null, null, null);
                }
                if (marketInfo != null && marketInfo.items != null && marketInfo.items.size() >= 3) {
                    TrackHelper.trackExposure("", "index_supermarket", "index_supermarket_01", null, marketInfo.items.get(0).contentId, null, null, marketInfo.items.get(0).resourceId, null);
                    TrackHelper.trackExposure("", "index_supermarket", "index_supermarket_02", null, marketInfo.items.get(1).contentId, null, null, marketInfo.items.get(1).resourceId, null);
                    TrackHelper.trackExposure("", "index_supermarket", "index_supermarket_03", null, marketInfo.items.get(2).contentId, null, null, marketInfo.items.get(2).resourceId, null);
                }
            }
        }
    }

}
