package com.mivaro.mobile.epa.launcher.newhome.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.launcher.LauncherPagerAdapter;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.launcher.newhome.model.BannerItem;
import com.mivaro.mobile.epa.launcher.newhome.model.FinanceSectionInfo;
import com.mivaro.mobile.epa.launcher.newhome.model.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Banners of the home page's finance selection (ChosenView) for a BannerCarouselView. With more
 * than one banner the pages loop: page 0 repeats the last banner and the last page repeats the
 * first, so real banners sit on pages 1 to count-2 (as BannerLineIndicator counts them). A tap
 * hands the banner's activityUrl to the item listener.
 */
public class HomeBannerAdapter extends LauncherPagerAdapter {

    private final Context context;
    private final List<BannerItem> banners = new ArrayList<>();
    private final List<String> exposedKeys = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public HomeBannerAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setData(FinanceSectionInfo sectionInfo) {
        banners.clear();
        if (sectionInfo != null && sectionInfo.banners != null) {
            banners.addAll(sectionInfo.banners);
        }
    }

    /** The banner shown on a page, the loop's end copies included. */
    BannerItem bannerAt(int position) {
        int size = banners.size();
        if (size <= 1) {
            return size == 0 ? null : banners.get(0);
        }
        if (position == 0) {
            return banners.get(size - 1);
        }
        if (position == size + 1) {
            return banners.get(0);
        }
        return banners.get(position - 1);
    }

    @Override
    public int getCount() {
        return banners.size() > 1 ? banners.size() + 2 : banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final BannerItem item = bannerAt(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (item != null) {
            LoadImageSetBackground.loadLayoutBgByVolley(imageView, item.repoUrl);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils2.trackCommonClick("JR010505002100010002", "div20200721111909009",
                            item.cgCode, null, item.contentName, item.contentCode, null);
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item.activityUrl);
                    }
                }
            });
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void resetScrollState() {
        exposedKeys.clear();
    }

    @Override
    public void viewStatisc(int position) {
        BannerItem item = bannerAt(position);
        // Each banner is reported once until resetScrollState, its end copy included.
        if (item == null || exposedKeys.contains(item.contentCode)) {
            return;
        }
        exposedKeys.add(item.contentCode);
        CommonUtils2.trackCommonExposure("JR010505002100010002", "div20200721111909009",
                item.cgCode, null, item.contentName, item.contentCode, null, null);
    }
}
