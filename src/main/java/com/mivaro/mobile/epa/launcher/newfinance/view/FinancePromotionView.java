package com.mivaro.mobile.epa.launcher.newfinance.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.launcher.common.DeepLinkBuilder;
import com.mivaro.mobile.epa.launcher.common.ItemClickListener;
import com.mivaro.mobile.epa.launcher.common.model.FloorItemTag;
import com.mivaro.mobile.epa.launcher.common.model.PromotionInfo;
import com.mivaro.mobile.epa.launcher.common.model.PromotionItem;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.utils.DensityUtils;

import java.util.List;

public class FinancePromotionView extends LinearLayout {

    private Context context;

    private ItemClickListener itemClickListener;

    private int itemWidth;

    private int itemHeight;

    private int itemSpacing;

    private int edgeSpacing;

    public FinancePromotionView(Context context) {
        super(context);
        initSizes(context);
    }
    public FinancePromotionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initSizes(context);
    }
    public FinancePromotionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSizes(context);
    }

    private void initSizes(Context context) {
        this.context = context;
        this.itemWidth = (int) (App_Config.getAppMobileWidth() / 2.5f);
        this.itemHeight = (int) (itemWidth * 130 / 140f + 0.5f);
        this.itemSpacing = DensityUtils.dip2px(this.context, 12);
        this.edgeSpacing = DensityUtils.dip2px(this.context, 16);
    }

    /**
     * 设置活动列表
     */
    public void bindPromotions(PromotionInfo promotions) {

        if (promotions == null || promotions.items == null || promotions.items.size() <= 0) {
            return;
        }

        removeAllViews();
        List<PromotionItem> promotionItems = promotions.items;
        int promotionSize = promotionItems.size();
        for (int i = 0; i < promotionSize; i++) {
            PromotionItem item = promotionItems.get(i);
            if (item != null) {
                ImageView imageView = new ImageView(context);
                LayoutParams params = new LayoutParams(itemWidth, itemHeight);

                FloorItemTag tag = new FloorItemTag();
                tag.elementCode = "index_newActivities_0" + (i + 1);
                tag.contentId = item.contentId;
                tag.resourceId = item.resourceId;
                tag.link = DeepLinkBuilder.getInstance().buildUrl(item.link, "index_newActivities", tag.resourceId);
                // 埋点
                imageView.setTag(R.id.home_blank, tag);
                imageView.setOnClickListener(itemClickHandler);

                if (i == 0) {
                    params.leftMargin = edgeSpacing;
                } else {
                    params.leftMargin = itemSpacing;
                }
                if (i == promotionSize - 1) {
                    params.rightMargin = edgeSpacing;
                }

                addView(imageView, params);

                if (!TextUtils.isEmpty(item.imageUrl)) {
                    LoadImageSetBackground.loadLayoutBgByVolley(imageView, item.imageUrl);
                }

            }
        }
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

            CommonUtils2.trackClick("", "index_newActivities", tag.elementCode, null, tag.contentId, null, null, tag.resourceId);

            if (itemClickListener != null) {
                itemClickListener.onItemClick(deeplink);
            }
        }
    };

    // 对当前可见且尚未曝光的活动上报曝光埋点
    private void reportVisibleItems(LinearLayout promotionList) {
        if (promotionList == null) {
            return;
        }
        Rect rect;
        for (int i=0; i < promotionList.getChildCount(); i++) {
            if (promotionList.getChildAt(i) == null || promotionList.getChildAt(i).getTag(R.id.home_blank) == null || !(promotionList.getChildAt(i).getTag(R.id.home_blank) instanceof FloorItemTag)) {
                continue;
            }
            FloorItemTag tag = (FloorItemTag) promotionList.getChildAt(i).getTag(R.id.home_blank);
            if (tag == null || tag.exposed) {
                continue;
            }
            rect = new Rect();
            promotionList.getHitRect(rect);
            if (promotionList.getChildAt(i).getLocalVisibleRect(rect)) {
                tag.exposed = true;
                CommonUtils2.trackExposure("", "index_newActivities", "index_newActivities_0" + (i + 1), null, tag.contentId, null, null, tag.resourceId, null);
            }
        }
    }

    public void resetExposure() {
    }

    public void refreshSizes() {
        reportVisibleItems(this);
    }

    public void reloadSizes() {
        reportVisibleItems(this);
    }

    public void recalculateSizes() {
        reportVisibleItems(this);
    }

}
