package com.mivaro.mobile.epa.launcher.home;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.launcher.LauncherPagerAdapter;
import com.mivaro.mobile.epa.launcher.home.model.HomeBannerInfo;
import com.mivaro.mobile.epa.launcher.home.model.HomeBannerModel;
import com.mivaro.mobile.epa.launcher.home.model.HomeCardClickHolder;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Banner pager that loops. With more than one banner, setCardModel puts a copy of the last banner
 * in front and a copy of the first at the end, so n banners give n + 2 pages.
 */
public class HomeNewAdvertPagerAdapter extends LauncherPagerAdapter {
    private final Context mContext;

    /**
     * Holds one built page per position, keyed by the position as text. setCardModel clears it so
     * new data gets rebuilt.
     */
    private final Map<String, LinearLayout> mViewCache = new HashMap<>();
    private List<HomeBannerInfo> mImgList = new ArrayList<>();

    private LayoutInflater mInflater;
    private int mPos = 0;
    private HomeCardClickInterface mAdvertLinkClick;
    private List<String> mViewStatiscList = new ArrayList<>();

    private View.OnClickListener itemClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            CommonUtils2.newBuilder("onClick = ").append(v.getTag(R.id.home_blank)).toString();
            // Only pages whose banner has a non-empty activityUrl carry this tag, so taps on the
            // other pages do nothing.
            if (v.getTag(R.id.home_blank) != null && v.getTag(R.id.home_blank) instanceof HomeCardClickHolder) {
                HomeCardClickHolder item = (HomeCardClickHolder) v.getTag(R.id.home_blank);

                com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonClickUrl(HomeConstants.STAT_PAGE_HOME, "homebanner",
                        CommonUtils2.newBuilder("homebanner").append(item.index).toString(),item.trackpoint, null, null, item.guestid, item.targeturl);


                String link = item.link;

                // 点击图片获取链接
                if (mAdvertLinkClick != null) {
                    mAdvertLinkClick.onItemClick(link);
                }
            }
        }

    };

    public HomeNewAdvertPagerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object != null && object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        return mImgList == null ? 0 : mImgList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // With an empty cache, for example right after setCardModel, every page reports
        // POSITION_NONE so ViewPager drops and rebuilds them.
        if (mViewCache != null && mViewCache.size() != 0) {
            return super.getItemPosition(object);
        } else {
            return PagerAdapter.POSITION_NONE;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        int width = App_Config.APP_MOBILE_WIDTH;

        mPos = position;

        CommonUtils2.concat("position = ", position);

        LinearLayout itemView;
        ImageView advertImage;
        synchronized (mViewCache) {
            // A cached page is reused as built; its image and tag are not refreshed here.
            if (mViewCache.get(String.valueOf(position)) != null) {
                itemView = mViewCache.get(String.valueOf(position));
                advertImage = (ImageView) itemView.findViewById(R.id.home_banner_item_img);
            } else {
                itemView = (LinearLayout) mInflater.inflate(R.layout.layout_home_banner_item, null);
               
                advertImage = (ImageView) itemView.findViewById(R.id.home_banner_item_img);
                mViewCache.put(String.valueOf(position), itemView);

                // The default banner shows until the remote image loads, and it stays for the
                // empty placeholder.
                advertImage.setBackgroundResource(R.drawable.home_default_banner);
                if (position >= 0 && position < getCount()) {
                    HomeBannerInfo typeModel = mImgList.get(position);
                    if (typeModel != null) {
                        HomeCardClickHolder holder = new HomeCardClickHolder();

                        holder.link = typeModel.activityUrl;
                        holder.trackpoint = typeModel.activityCode;
                        holder.guestid = typeModel.guestId;
                        holder.targeturl = typeModel.targeturl;

                        // The statistic index is the real banner number, starting at 1. Example
                        // with 3 banners, pages [C, A, B, C, A]: page 0 gets "3", pages 1 to 3 get
                        // "1" to "3", and page 4 gets "1".
                        if (getCount() == 1) {
                            holder.index = "1";
                        } else if (getCount() > 1) {
                            if (position == 0) {
                                holder.index = "" + (getCount() - 2);
                            } else if (position == (getCount() - 1)) {
                                holder.index = "" + 1;
                            } else {
                                holder.index = "" + position;
                            }
                        }
                        LoadImageSetBackground.loadFloorImageByVolley(advertImage, typeModel.pictureUrl);
                        
                        if (!(null == typeModel.activityUrl || "".equals(typeModel.activityUrl))) {
                        	itemView.setTag(R.id.home_blank, holder);
                        }
                    }
                }
            }
        }

            
        // Layout params are read after addView because the page is inflated without a parent, so
        // the container supplies them when it is added.
        container.addView(itemView);

        ViewGroup.LayoutParams itemParams = (ViewPager.LayoutParams) itemView.getLayoutParams();
        itemParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        itemParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        itemView.setLayoutParams(itemParams);
        itemView.setOnClickListener(itemClick);


        // This cast relies on the image sitting directly inside a LinearLayout in
        // layout_home_banner_item.
        LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) advertImage.getLayoutParams();
        imageParams.width = width;
        imageParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        advertImage.setLayoutParams(imageParams);

        return itemView;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    @Override
    public void resetScrollState() {
        // Clearing the seen list lets each banner view be recorded again.
        if(mViewStatiscList != null){
            mViewStatiscList.clear();
        }
    }
    
    public void setCardModel(HomeBannerModel model) {

        synchronized (mImgList) {
            // Null or empty data yields one placeholder with empty URLs. The pager then never has
            // zero pages, and the placeholder gets no click tag.
            if (model == null || model.mImgList == null || model.mImgList.size() <= 0) {
                HomeBannerInfo banner = new HomeBannerInfo();
                banner.pictureUrl = "";
                banner.activityUrl = "";
                mImgList.clear();
                mImgList.add(banner);
            } else {
                mImgList.clear();
                mImgList.addAll(model.mImgList);

                if (mImgList.size() > 1) {
                    // First and last are read before inserting, because the insert at 0 shifts
                    // every index.
                    HomeBannerInfo first = mImgList.get(0);
                    HomeBannerInfo last = mImgList.get(mImgList.size() - 1);

                    mImgList.add(0, last);
                    mImgList.add(first);
                    // The first real banner's view is recorded once here; other positions are
                    // recorded in viewStatisc.
                    if (mViewStatiscList != null && !mViewStatiscList.contains("homebanner1") && !TextUtils.isEmpty(first.activityUrl)) {
                        mViewStatiscList.add("homebanner1");
                        com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonViewUrl(HomeConstants.STAT_PAGE_HOME, "homebanner", "homebanner1", first.activityCode, null, null, first.guestId, null, first.targeturl);
                    }
                } else if (mImgList.size() == 1) {
                    HomeBannerInfo first = mImgList.get(0);
                   
                    if (mViewStatiscList != null && !mViewStatiscList.contains("homebanner1") && first != null && !TextUtils.isEmpty(first.activityUrl)) {
                        mViewStatiscList.add("homebanner1");
                        com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonViewUrl(HomeConstants.STAT_PAGE_HOME, "homebanner", "homebanner1",  first.activityCode, null, null, first.guestId, null, first.targeturl);
                    }
                }
            }
        }

        synchronized (mViewCache) {
            // The cache is cleared after the list swap so instantiateItem builds pages from the
            // new data.
            mViewCache.clear();
        }
    }

    public void setLinkClickListener(HomeCardClickInterface listener) {
        mAdvertLinkClick = listener;
    }

    @Override
    public void viewStatisc(int position) {
        if (mImgList == null || position < 0 || position >= mImgList.size()) {
            return;
        }

        HomeBannerInfo nextSlideInfo = null;
        if(mImgList.size() == 1){
            nextSlideInfo = mImgList.get(0);
        }else{
            if ((position + 1) < mImgList.size()) { // 下一个滚动的广告位
                nextSlideInfo = mImgList.get(position + 1);
            }
        }        
        String viewStat = CommonUtils2.appendOffset(position, 1, CommonUtils2.newBuilder("homebanner"));
        if (mViewStatiscList != null && !mViewStatiscList.contains(viewStat) && nextSlideInfo != null && !TextUtils.isEmpty(nextSlideInfo.activityUrl)) {
            mViewStatiscList.add(viewStat);
            com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonViewUrl(HomeConstants.STAT_PAGE_HOME, "homebanner", viewStat, nextSlideInfo.activityCode, null, null, nextSlideInfo.guestId,null, nextSlideInfo.targeturl);
        }
    }

}
