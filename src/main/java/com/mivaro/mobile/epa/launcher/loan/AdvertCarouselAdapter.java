package com.mivaro.mobile.epa.launcher.loan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.launcher.LauncherPagerAdapter;
import com.mivaro.mobile.epa.launcher.home.HomeCardClickInterface;
import com.mivaro.mobile.epa.launcher.home.model.CommonAdvertInfo;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.launcher.loan.model.BannerAdvertList;

import java.util.HashSet;
import java.util.Set;

/**
 * Pages of the loan tab's banner carousel, one per banner. A tap hands the banner's link to the
 * link listener; each banner's exposure is reported once until resetScrollState.
 */
public class AdvertCarouselAdapter extends LauncherPagerAdapter {
    private final Context context;
    private BannerAdvertList data;
    private HomeCardClickInterface linkClickListener;
    private final Set<Integer> exposed = new HashSet<>();

    public AdvertCarouselAdapter(Context context) {
        this.context = context;
    }

    public void setData(BannerAdvertList data) {
        this.data = data;
        this.exposed.clear();
    }

    public void setLinkClickListener(HomeCardClickInterface listener) {
        this.linkClickListener = listener;
    }

    private CommonAdvertInfo getBanner(int position) {
        if (data == null || data.banners == null || position < 0 || position >= data.banners.size()) {
            return null;
        }
        return data.banners.get(position);
    }

    @Override
    public int getCount() {
        return data == null || data.banners == null ? 0 : data.banners.size();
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
    public Object instantiateItem(ViewGroup container, final int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.layout_loan_advert_item, container, false);
        ImageView image = (ImageView) page.findViewById(R.id.loan_advert_item_img);
        final CommonAdvertInfo banner = getBanner(position);
        if (banner != null) {
            LoadImageSetBackground.loadFloorImageByVolley(image, banner.imgUrl);
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils2.trackClick("", "loan_banner", "loan_banner_" + (position + 1), null, banner.trickPoint, null, null);
                    if (linkClickListener != null) {
                        linkClickListener.onItemClick(banner.linkUrl);
                    }
                }
            });
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void resetScrollState() {
        exposed.clear();
    }

    @Override
    public void viewStatisc(int position) {
        CommonAdvertInfo banner = getBanner(position);
        if (banner == null || !exposed.add(position)) {
            return;
        }
        CommonUtils2.trackExposure("", "loan_banner", "loan_banner_" + (position + 1), null, banner.trickPoint, null, null, null);
    }
}
