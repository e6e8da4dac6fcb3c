package com.mivaro.mobile.epa.launcher.home.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.launcher.home.model.IconBanner;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import text.CommonUtils2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Row of banner images, placed inside an AppHomeBannerScrollView. It reports exposure once for
 * each image as it scrolls into view.
 */
public class AppHomeHorizontalImgFloor extends LinearLayout {

    private List<IconBanner> mIconBanners;
    private Context mContext;
    private View.OnClickListener mOnClickListener;

    public AppHomeHorizontalImgFloor(Context context) {
        super(context);
        init(context);
    }

    public AppHomeHorizontalImgFloor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AppHomeHorizontalImgFloor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setMinimumWidth(App_Config.APP_MOBILE_WIDTH);
        if (mIconBanners == null) {
            mIconBanners = new ArrayList<IconBanner>();
        }
    }

    private void updateView() {
        removeAllViews();
        // An empty list leaves the row with no children.
        if (mIconBanners == null || mIconBanners.size() <= 0) {
            return;
        }

        int total = mIconBanners.size();
        LinearLayout.LayoutParams params = new LayoutParams(0, 0);
        // Screen width minus 30 dp of margins, divided by 2.5, so two and a half images fit
        // across. At 1080 px and density 3: (1080 − 90) / 2.5 = 396 px wide, and 396 × 9 / 14 =
        // 254 px high.
        params.width = (int) ((App_Config.getAppMobileWidth() - 30 * App_Config.APP_MOBILE_DENSITY) / 2.5f);
        params.height = (int) (params.width * 9.0f / 14.0f);
        params.gravity = Gravity.LEFT;
        params.leftMargin = (int) (10 * App_Config.APP_MOBILE_DENSITY);

        for (int i = 0; i < total; i++) {
            IconBanner banner = mIconBanners.get(i);
            ImageView imageView = new ImageView(mContext);
            if (!TextUtils.isEmpty(banner.bimage)) {
                RequestManager.getInstance().getImageLoader().get(banner.bimage,
                        ImageLoader.getImageListener(imageView, R.drawable.mc_home_right_icon_default, R.drawable.mc_home_right_icon_default));
            } else {
                imageView.setBackgroundResource(R.drawable.mc_home_right_icon_default);
            }
            IconBannerHolder holder = new IconBannerHolder();
            holder.trickpoint = banner.bpoint;
            holder.link = banner.url;
            holder.linktype = banner.type;
            holder.position = i;
            // The first three count as exposed from creation. Only later ones wait for the scroll
            // listener.
            if (i < 3) {
                holder.isShown = true;
            } else {
                holder.isShown = false;
            }
            imageView.setTag(holder);
            imageView.setOnClickListener(mOnClickListener);

            // Only the last image also gets a right margin, so fully scrolled it keeps 10 dp from
            // the edge.
            if (i == total - 1) {
                LinearLayout.LayoutParams params1 = new LayoutParams(0, 0);
                params1.width = (int) ((App_Config.getAppMobileWidth() - 30 * App_Config.APP_MOBILE_DENSITY) / 2.5f);
                params1.height = (int) (params1.width * 9.0f / 14.0f);
                params1.gravity = Gravity.LEFT;
                params1.leftMargin = (int) (10 * App_Config.APP_MOBILE_DENSITY);
                params1.rightMargin = (int) (10 * App_Config.APP_MOBILE_DENSITY);
                addView(imageView, params1);
            } else {
                addView(imageView, params);
            }
        }


    }

    public void setClickCallBack(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Each image's tag. The scroll listener and resetShown cast every child's tag to this type.
     */
    public static class IconBannerHolder {
        public ImageView image;
        public String link;
        public int linktype;
        public String trickpoint;
        public boolean isShown;
        public int position;
    }

    public void setFloorData(List<IconBanner> icons) {
        // Null or empty input keeps the current images.
        if (icons == null || icons.size() <= 0) {
            return;
        }
        mIconBanners.clear();
        mIconBanners.addAll(icons);
        updateView();
    }

    public void statistics(String operType, String pageId, String sectionId, String elementId, String traceInfo) {
        Map<String, String> map = CommonUtils2.twoEntryMap("pageid", pageId,
                "modid", sectionId);
        map.put("eleid", elementId);

        if (!TextUtils.isEmpty(traceInfo)) {
            try {
                // Sent URL-encoded as UTF-8. If encoding throws, the raw value is sent.
                traceInfo = URLEncoder.encode(traceInfo, "UTF-8");
            } catch (Exception e) {
            }
            map.put("text", traceInfo);
        }

        CustomStatisticsProxy.setCustomEvent(operType, map);
    }

    /**
     * To be set on the parent scroll view. A child not yet exposed is marked and reported once, as
     * soon as part of it is visible in the parent's hit rect.
     */
    public AppHomeBannerScrollView.BannerScrollListener mBannerScrollListener = new AppHomeBannerScrollView.BannerScrollListener() {
        @Override
        public void onBannerScroll(int l, int t, int oldl, int oldt) {
            //不超过3个时创建时已全部标记为曝光
            if (getChildCount() <= 3) return;
            // The element id is built from "iconbanner" and a 1-based position.
            for (int i=0;i<getChildCount();i++){
                if(!((IconBannerHolder) getChildAt(i).getTag()).isShown){
                    Rect scrollBounds = new Rect();
                    ((HorizontalScrollView)getParent()).getHitRect(scrollBounds);
                    if(getChildAt(i).getLocalVisibleRect(scrollBounds)){
                        ((IconBannerHolder) getChildAt(i).getTag()).isShown =true;

                        String position = "iconbanner";
                        statistics("exposure",
                                "uPue",
                                "iconbanner",
                                CommonUtils2.concatIntSuffix(position, i + 1),
                                ((IconBannerHolder) getChildAt(i).getTag()).trickpoint);
                    }
                }
            }
        }
    };

    /**
     * Recomputes every flag from current visibility and reports exposure again for each visible
     * child. The parent must be an AppHomeBannerScrollView.
     */
    public void resetShown(){
        for (int i=0;i<getChildCount();i++){
            Rect scrollBounds = new Rect();
            ((AppHomeBannerScrollView)getParent()).getHitRect(scrollBounds);
            if(getChildAt(i).getLocalVisibleRect(scrollBounds)){
                ((IconBannerHolder) getChildAt(i).getTag()).isShown =true;

                String position = "iconbanner";
                statistics("exposure",
                        "uPue",
                        "iconbanner",
                        CommonUtils2.concatIntSuffix(position, i + 1),
                        ((IconBannerHolder) getChildAt(i).getTag()).trickpoint);
            }else {
                ((IconBannerHolder) getChildAt(i).getTag()).isShown =false;
            }
        }
    }
}
