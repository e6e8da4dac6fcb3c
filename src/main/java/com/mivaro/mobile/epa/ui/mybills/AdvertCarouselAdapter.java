package com.mivaro.mobile.epa.ui.mybills;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.launcher.LauncherPagerAdapter;
import com.mivaro.mobile.epa.launcher.home.HomeCardClickInterface;
import com.mivaro.mobile.epa.launcher.home.model.CommonAdvertInfo;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;

import java.util.HashSet;
import java.util.Set;

/**
 * Pages of the bill page's advert carousel (BillCarouselView). With more than one advert the pages
 * loop: page 0 repeats the last advert and the last page the first, so the adverts sit on pages 1
 * to count-2. A tap hands the advert's link to the link listener; each advert's exposure is
 * reported once until resetScrollState.
 */
public class AdvertCarouselAdapter extends LauncherPagerAdapter {
    private final Context context;
    private AdvertData advertData;
    private HomeCardClickInterface linkClickListener;
    private final Set<Integer> exposed = new HashSet<>();

    public AdvertCarouselAdapter(Context context) {
        this.context = context;
    }

    public void setAdvertData(AdvertData advertData) {
        this.advertData = advertData;
        exposed.clear();
    }

    public void setLinkClickListener(HomeCardClickInterface listener) {
        this.linkClickListener = listener;
    }

    private int size() {
        return advertData == null ? 0 : advertData.advertList.size();
    }

    /** The advert shown on a page, the loop's end copies included. */
    CommonAdvertInfo advertAt(int position) {
        int size = size();
        if (size <= 1) {
            return size == 0 ? null : advertData.advertList.get(0);
        }
        if (position == 0) {
            return advertData.advertList.get(size - 1);
        }
        if (position == size + 1) {
            return advertData.advertList.get(0);
        }
        return advertData.advertList.get(position - 1);
    }

    @Override
    public int getCount() {
        return size() > 1 ? size() + 2 : size();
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
        final CommonAdvertInfo advert = advertAt(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (advert != null) {
            LoadImageSetBackground.loadFloorImageByVolley(imageView, advert.imgUrl);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils2.trackCommonClick("jw1", "Kag8", advert.trickPoint, advert.adid, null, null, null);
                    if (linkClickListener != null) {
                        linkClickListener.onItemClick(advert.linkUrl);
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
        exposed.clear();
    }

    /**
     * position is the advert's index (BillCarouselView maps the page to it).
     */
    @Override
    public void viewStatisc(int position) {
        if (position < 0 || position >= size() || !exposed.add(position)) {
            return;
        }
        CommonAdvertInfo advert = advertData.advertList.get(position);
        CommonUtils2.trackCommonExposure("jw1", "Kag8", advert.trickPoint, advert.adid, null, null, null, null);
    }
}
