package com.mivaro.mobile.epa.launcher.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.launcher.home.HomeCardClickInterface;
import com.mivaro.mobile.epa.launcher.home.model.CommonAdvertInfo;
import com.mivaro.mobile.epa.launcher.home.model.HomeCardClickHolder;
import com.mivaro.mobile.epa.launcher.home.model.WelfareModel;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;


/**
 * 首页福利卡片
 */
public class WelfareView extends LinearLayout {
    private Context mContext;
    /**
     * Set only by initData, so the placeholders are built at most once. updateForDataChange never
     * sets it.
     */
    private boolean isInit = false;
    /**
     * Once initGuestData sets this, it stays true, and all clicks and exposures use the guest page
     * codes.
     */
    private boolean isInGuest = false;
    /**
     * Latches after the first exposure report until resetScrollState clears it.
     */
    private boolean isScrolled = false;
    private HomeCardClickInterface mCallBack;
    private TextView mTitleView;
    private LinearLayout mHorContentView;
    private LinearLayout mVerContentView;
    private View mMoreView;
    private String mMoreUrl;
    private WelfareModel mModel;

    public WelfareView(Context context) {
        super(context);
        init(context);
    }

    public WelfareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WelfareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View inflate = inflate(context, R.layout.layout_home_welfare, this);
        mTitleView = (TextView) inflate.findViewById(R.id.welfare_title);
        mHorContentView = (LinearLayout) inflate.findViewById(R.id.welfare_horizontal);
        mVerContentView = (LinearLayout) inflate.findViewById(R.id.welfare_vertical);
        mMoreView = inflate.findViewById(R.id.welfare_more);
        mMoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mMoreUrl) && mCallBack != null) {
                    if (isInGuest) {
                        CommonUtils2.trackCommonClick("WgNdQ", "newhomewelfare", "newhomewelfaremore", null, null, null, null);
                    } else {
                        CommonUtils2.trackCommonClick("pUu", "homewelfare", "homewelfaremore", null, null, null, null);
                    }
                    mCallBack.onMoreClick(mMoreUrl);
                }
            }
        });
        // Stays hidden until updateForDataChange receives a non-empty more-URL.
        mMoreView.setVisibility(GONE);
    }

    public void initData() {
        if (isInit) {
            return;
        }
        // Builds three horizontal placeholders and one vertical placeholder, sized the same as the
        // real images.
        mHorContentView.removeAllViews();
        mVerContentView.removeAllViews();
        int picGap = App_Config.APP_MOBILE_WIDTH;
        double horPicRatio = 0.5871559633027523;
        // The three images share the width left after 56 dp, which covers the 16 + 10 + 10 dp left
        // margins plus 20 dp more. Example: 1080 px at density 3 gives (1080 - 168) / 3 = 304 px
        // wide, and 304 * ratio + 0.5 truncates to 178 px high.
        int horPicWidth = (picGap - (int) (56.0F * App_Config.APP_MOBILE_DENSITY + 0.5F)) / 3;
        int horPicHeight = (int) (horPicWidth * horPicRatio + 0.5);
        double verPicRatio = 0.23323615160349853;
        // Full width minus 32 dp. At 1080 px and density 3 this gives 984 px wide and 230 px high.
        int verPicWidth = picGap - (int) (App_Config.APP_MOBILE_DENSITY * 32.0F + 0.5F);
        int verPicHeight = (int) (verPicWidth * verPicRatio + 0.5);

        ImageView horImage1 = new ImageView(mContext);
        horImage1.setBackgroundResource(R.drawable.welfare_default_hor);
        LinearLayout.LayoutParams horParams1 = new LinearLayout.LayoutParams(0, 0);
        horParams1.width = horPicWidth;
        horParams1.height = horPicHeight;
        horParams1.gravity = Gravity.LEFT;
        // Margins truncate without the +0.5 rounding used for widths, so at density 2.75 the 10 dp
        // gap becomes 27 px.
        horParams1.leftMargin = (int) (16 * App_Config.APP_MOBILE_DENSITY);
        mHorContentView.addView(horImage1, horParams1);

        ImageView horImage2 = new ImageView(mContext);
        horImage2.setBackgroundResource(R.drawable.welfare_default_hor);
        LinearLayout.LayoutParams horParams2 = new LinearLayout.LayoutParams(0, 0);
        horParams2.width = horPicWidth;
        horParams2.height = horPicHeight;
        horParams2.gravity = Gravity.LEFT;
        horParams2.leftMargin = (int) (10 * App_Config.APP_MOBILE_DENSITY);
        mHorContentView.addView(horImage2, horParams2);

        ImageView horImage3 = new ImageView(mContext);
        horImage3.setBackgroundResource(R.drawable.welfare_default_hor);
        LinearLayout.LayoutParams horParams3 = new LinearLayout.LayoutParams(0, 0);
        horParams3.width = horPicWidth;
        horParams3.height = horPicHeight;
        horParams3.gravity = Gravity.LEFT;
        horParams3.leftMargin = (int) (10 * App_Config.APP_MOBILE_DENSITY);
        mHorContentView.addView(horImage3, horParams3);

        ImageView verImage = new ImageView(mContext);
        verImage.setBackgroundResource(R.drawable.welfare_default_ver);
        LinearLayout.LayoutParams verParams = new LinearLayout.LayoutParams(0, 0);
        verParams.width = verPicWidth;
        verParams.height = verPicHeight;
        verParams.gravity = Gravity.CENTER_HORIZONTAL;
        mVerContentView.addView(verImage, verParams);
        isInit = true;
    }

    public void updateForDataChange(WelfareModel model) {
        // A null or empty list leaves the shown images and mModel unchanged, so exposure keeps
        // reporting the earlier list.
        if (model == null || model.mWelfareList == null || model.mWelfareList.size() <= 0) {
            return;
        }
        // Kept for viewStatisc, which reports exposure from this list.
        mModel = model;
        mHorContentView.removeAllViews();
        mVerContentView.removeAllViews();
        if (model.mWelfareList.size() < 4) {//图片数量小于4张时隐藏竖图
            mVerContentView.setVisibility(GONE);
        } else {//正常显示
            mVerContentView.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(model.mTitle)) {
            mTitleView.setText(model.mTitle);
        }
        // mMoreUrl is only ever overwritten, never cleared. Hiding the view is what keeps an older
        // URL from being tapped.
        if (TextUtils.isEmpty(model.mMoreUrl)) {
            mMoreView.setVisibility(GONE);
        } else {
            mMoreUrl = model.mMoreUrl;
            mMoreView.setVisibility(VISIBLE);
        }
        int picGap = App_Config.APP_MOBILE_WIDTH;
        double picRatio = 0.5871559633027523;
        int picWidth = (picGap - (int) (56.0F * App_Config.APP_MOBILE_DENSITY + 0.5F)) / 3;
        int picHeight = (int) (picWidth * picRatio + 0.5);
        double verPicRatio = 0.23323615160349853;
        int verPicWidth = picGap - (int) (App_Config.APP_MOBILE_DENSITY * 32.0F + 0.5F);
        int verPicHeight = (int) (verPicWidth * verPicRatio + 0.5);
        // A null entry is skipped without shifting the others. Entry 1 still gets the 10 dp margin
        // and listener 2, so the row then starts at its second slot.
        if (model.mWelfareList.size() >= 1 && model.mWelfareList.get(0) != null) {
            CommonAdvertInfo advertInfo = model.mWelfareList.get(0);

            ImageView horImage = new ImageView(mContext);
            HomeCardClickHolder clickHolder = new HomeCardClickHolder();
            clickHolder.link = advertInfo.linkUrl;
            clickHolder.trackpoint = advertInfo.trickPoint;
            clickHolder.adid = advertInfo.adid;
            clickHolder.guestid = advertInfo.customerId;
            clickHolder.targeturl = advertInfo.targeturl;
            LoadImageSetBackground.loadGridImageByVolley(horImage, advertInfo.imgUrl, R.drawable.welfare_default_hor);
            LinearLayout.LayoutParams horParams = new LinearLayout.LayoutParams(0, 0);
            horParams.width = picWidth;
            horParams.height = picHeight;
            horParams.gravity = Gravity.LEFT;
            horParams.leftMargin = (int) (16 * App_Config.APP_MOBILE_DENSITY);
            horImage.setTag(clickHolder);
            // Each slot has its own listener only so that clicks report the position suffix 1 to
            // 4. Entries after the fourth are never shown.
            horImage.setOnClickListener(mOnClickListener1);
            mHorContentView.addView(horImage, horParams);
        }
        if (model.mWelfareList.size() >= 2 && model.mWelfareList.get(1) != null) {
            CommonAdvertInfo advertInfo = model.mWelfareList.get(1);

            ImageView horImage = new ImageView(mContext);
            HomeCardClickHolder clickHolder = new HomeCardClickHolder();
            clickHolder.link = advertInfo.linkUrl;
            clickHolder.trackpoint = advertInfo.trickPoint;
            clickHolder.adid = advertInfo.adid;
            clickHolder.guestid = advertInfo.customerId;
            clickHolder.targeturl = advertInfo.targeturl;
            LoadImageSetBackground.loadGridImageByVolley(horImage, advertInfo.imgUrl, R.drawable.welfare_default_hor);
            LinearLayout.LayoutParams horParams = new LinearLayout.LayoutParams(0, 0);
            horParams.width = picWidth;
            horParams.height = picHeight;
            horParams.gravity = Gravity.LEFT;
            horParams.leftMargin = (int) (10 * App_Config.APP_MOBILE_DENSITY);
            horImage.setTag(clickHolder);
            horImage.setOnClickListener(mOnClickListener2);
            mHorContentView.addView(horImage, horParams);
        }
        if (model.mWelfareList.size() >= 3 && model.mWelfareList.get(2) != null) {
            CommonAdvertInfo advertInfo = model.mWelfareList.get(2);

            ImageView horImage = new ImageView(mContext);
            HomeCardClickHolder clickHolder = new HomeCardClickHolder();
            clickHolder.link = advertInfo.linkUrl;
            clickHolder.trackpoint = advertInfo.trickPoint;
            clickHolder.adid = advertInfo.adid;
            clickHolder.guestid = advertInfo.customerId;
            clickHolder.targeturl = advertInfo.targeturl;
            LoadImageSetBackground.loadGridImageByVolley(horImage, advertInfo.imgUrl, R.drawable.welfare_default_hor);
            LinearLayout.LayoutParams horParams = new LinearLayout.LayoutParams(0, 0);
            horParams.width = picWidth;
            horParams.height = picHeight;
            horParams.gravity = Gravity.LEFT;
            horParams.leftMargin = (int) (10 * App_Config.APP_MOBILE_DENSITY);
            horImage.setTag(clickHolder);
            horImage.setOnClickListener(mOnClickListener3);
            mHorContentView.addView(horImage, horParams);
        }
        // Entry 3 fills the full-width slot below the row of three.
        if (model.mWelfareList.size() > 3 && model.mWelfareList.get(3) != null) {//当图片数量大于3时，才处理竖图
            CommonAdvertInfo advertInfo = model.mWelfareList.get(3);

            ImageView verImage = new ImageView(mContext);
            HomeCardClickHolder clickHolder = new HomeCardClickHolder();
            clickHolder.link = advertInfo.linkUrl;
            clickHolder.trackpoint = advertInfo.trickPoint;
            clickHolder.adid = advertInfo.adid;
            clickHolder.guestid = advertInfo.customerId;
            clickHolder.targeturl = advertInfo.targeturl;
            LoadImageSetBackground.loadGridImageByVolley(verImage, advertInfo.imgUrl, R.drawable.welfare_default_ver);
            LinearLayout.LayoutParams verParams = new LinearLayout.LayoutParams(0, 0);
            verParams.width = verPicWidth;
            verParams.height = verPicHeight;
            verParams.gravity = Gravity.CENTER_HORIZONTAL;
            verImage.setTag(clickHolder);
            verImage.setOnClickListener(mOnClickListener4);
            mVerContentView.addView(verImage, verParams);
        }
    }

    public boolean isInited() {
        return isInit;
    }

    public void setClickCallBack(HomeCardClickInterface mCallBack) {
        this.mCallBack = mCallBack;
    }

    public void initGuestData() {
        isInGuest = true;
        initData();
    }

    public void resetScrollState() {
        isScrolled = false;
    }

    /**
     * Fires once the view's top, less scrollY, is above screenHeight, and only when a non-empty
     * list was saved. Until then isScrolled stays false, so a later call can still report.
     */
    public void viewStatisc(int scrollY, int screenHeight) {
        int fromTopLength = getTop();
        if (!isScrolled && screenHeight > fromTopLength - scrollY && mModel != null && mModel.mWelfareList != null && mModel.mWelfareList.size() > 0) {
            isScrolled = true;
            int size = mModel.mWelfareList.size();
            if (isInGuest) {
                // The more exposure is sent only while the more view is shown.
                if (mMoreView != null && mMoreView.getVisibility() == View.VISIBLE) {
                    CommonUtils2.trackCommonExposure("WgNdQ", "newhomewelfare", "newhomewelfaremore", null, null, null, null, null);
                }
                // Every saved entry is reported, numbered i + 1, so the first four names match the
                // click names. Entries past the fourth are reported too, although they are not
                // shown.
                for (int i = 0; i < size; i++) {
                    CommonAdvertInfo advertInfo = mModel.mWelfareList.get(i);
                    CommonUtils2.trackCommonViewUrl("WgNdQ", "newhomewelfare", text.CommonUtils2.newBuilderString("newhomewelfare").append(i + 1).toString(), advertInfo.adid, advertInfo.trickPoint, null, advertInfo.customerId, null, advertInfo.targeturl);
                }
            } else {
                if (mMoreView != null && mMoreView.getVisibility() == View.VISIBLE) {
                    CommonUtils2.trackCommonExposure("pUu", "homewelfare", "homewelfaremore", null, null, null, null, null);
                }
                for (int i = 0; i < size; i++) {
                    CommonAdvertInfo advertInfo = mModel.mWelfareList.get(i);
                    CommonUtils2.trackCommonViewUrl("pUu", "homewelfare", text.CommonUtils2.newBuilderString("homewelfare").append(i + 1).toString(), advertInfo.adid, advertInfo.trickPoint, null, advertInfo.customerId, null, advertInfo.targeturl);
                }
            }
        }
    }

    /**
     * Reports slot 1, then hands the link to processClick. Views without a HomeCardClickHolder tag
     * are ignored.
     */
    private OnClickListener mOnClickListener1 = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v != null && v.getTag() != null && v.getTag() instanceof HomeCardClickHolder) {
                HomeCardClickHolder holder = (HomeCardClickHolder) v.getTag();
                if (isInGuest) {
                    CommonUtils2.trackCommonClickUrl("WgNdQ", "newhomewelfare", "newhomewelfare1", holder.adid, holder.trackpoint, null, holder.guestid, holder.targeturl);
                } else {
                    CommonUtils2.trackCommonClickUrl("pUu", "homewelfare", "homewelfare1", holder.adid, holder.trackpoint, null, holder.guestid, holder.targeturl);
                }
                processClick(holder);
            }
        }
    };

    private OnClickListener mOnClickListener2 = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v != null && v.getTag() != null && v.getTag() instanceof HomeCardClickHolder) {
                HomeCardClickHolder holder = (HomeCardClickHolder) v.getTag();
                if (isInGuest) {
                    CommonUtils2.trackCommonClickUrl("WgNdQ", "newhomewelfare", "newhomewelfare2", holder.adid, holder.trackpoint, null, holder.guestid, holder.targeturl);
                } else {
                    CommonUtils2.trackCommonClickUrl("pUu", "homewelfare", "homewelfare2", holder.adid, holder.trackpoint, null, holder.guestid, holder.targeturl);
                }
                processClick(holder);
            }
        }
    };

    private OnClickListener mOnClickListener3 = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v != null && v.getTag() != null && v.getTag() instanceof HomeCardClickHolder) {
                HomeCardClickHolder holder = (HomeCardClickHolder) v.getTag();
                if (isInGuest) {
                    CommonUtils2.trackCommonClickUrl("WgNdQ", "newhomewelfare", "newhomewelfare3", holder.adid, holder.trackpoint, null, holder.guestid, holder.targeturl);
                } else {
                    CommonUtils2.trackCommonClickUrl("pUu", "homewelfare", "homewelfare3", holder.adid, holder.trackpoint, null, holder.guestid, holder.targeturl);
                }
                processClick(holder);
            }
        }
    };

    private OnClickListener mOnClickListener4 = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v != null && v.getTag() != null && v.getTag() instanceof HomeCardClickHolder) {
                HomeCardClickHolder holder = (HomeCardClickHolder) v.getTag();
                if (isInGuest) {
                    CommonUtils2.trackCommonClickUrl("WgNdQ", "newhomewelfare", "newhomewelfare4", holder.adid, holder.trackpoint, null, holder.guestid, holder.targeturl);
                } else {
                    CommonUtils2.trackCommonClickUrl("pUu", "homewelfare", "homewelfare4", holder.adid, holder.trackpoint, null, holder.guestid, holder.targeturl);
                }
                processClick(holder);
            }
        }
    };

    /**
     * With no callback set, the click is still tracked but goes nowhere.
     */
    private void processClick(HomeCardClickHolder holder) {
        String link = holder.link;
        if (mCallBack != null) {
            mCallBack.onItemClick(link);
        }
    }
}
