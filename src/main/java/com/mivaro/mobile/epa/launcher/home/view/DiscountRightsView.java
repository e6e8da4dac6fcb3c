package com.mivaro.mobile.epa.launcher.home.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.launcher.home.HomeCardClickInterface;
import com.mivaro.mobile.epa.launcher.home.model.CommonAdvertInfo;
import com.mivaro.mobile.epa.launcher.home.model.DiscountRightsItemModel;
import com.mivaro.mobile.epa.launcher.home.model.DiscountRightsModel;
import com.mivaro.mobile.epa.launcher.home.model.HomeCardClickHolder;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.utils.CommonUtils2;

import java.util.List;

/**
 * Home card with a title, a two-column recommendation area and a stack of full-width banners.
 * Every clickable view carries a HomeCardClickHolder whose eleid matches the id sent for that
 * item's exposure event, so click and exposure statistics line up.
 */
public class DiscountRightsView extends LinearLayout {

    private static final String MODID = "div20191118101814811";//曝光统计的modid
    private int itemMargin;
    private TextView mTitleView;
    private View mTopContentView, mLeftContentView, mRightContentView;
    private LinearLayout mBottomContentView;
    private Context mContext;
    private int itemWidth, itemHeight;
    private DiscountRightsModel mModel;
    private boolean isScrolled = false;
    private HomeCardClickInterface mCallBack;

    public DiscountRightsView(Context context) {
        super(context);
        init(context);
    }

    public DiscountRightsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DiscountRightsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_discount_rights, this);
        mTitleView = view.findViewById(R.id.discount_rights_title);
        mTopContentView = view.findViewById(R.id.discount_rights_suggest_content);
        mBottomContentView = view.findViewById(R.id.discount_rights_banner_content);

        // Sizes are computed once from the screen width, not the measured width, so the card
        // assumes 16dp of padding on each side. For a 1080 px screen at density 3, itemWidth is
        // 1080 - 96 = 984, and itemHeight is 984 * 80 / 343 + 0.5, truncated to 230.
        itemMargin = CommonUtils2.dpToPx(mContext, 8);
        float density = App_Config.getAppMobileDensity();
        itemWidth = (int) (App_Config.APP_MOBILE_WIDTH - density * 32);
        // banner 宽高比 343:80，四舍五入
        itemHeight = (int) (itemWidth * 80f / 343 + 0.5f);

        // The two recommendation columns share the width minus one itemMargin gap. If itemMargin
        // is 24 px on that screen, suggestItemWidth is (984 - 24) / 2 = 480. The image row is then
        // 480 * 90 / 168 + 0.5, truncated to 257, and each text row is 480 * 40 / 168 + 0.5,
        // truncated to 114.
        int suggestItemWidth = (int) ((App_Config.APP_MOBILE_WIDTH - density * 32 - itemMargin) / 2);
        int suggestItemTopHeight = (int) (suggestItemWidth * 90f / 168 + 0.5f);
        int suggestItemMinHeight = (int) (suggestItemWidth * 40f / 168 + 0.5f);

        // These casts require each view to sit directly inside a LinearLayout in
        // layout_discount_rights. Any other parent throws ClassCastException here.
        mLeftContentView = mTopContentView.findViewById(R.id.discount_rights_suggest_left);
        ((LinearLayout.LayoutParams) ((ImageView) mLeftContentView.findViewById(R.id.discount_item_img)).getLayoutParams()).height = suggestItemTopHeight;
        ((LinearLayout.LayoutParams) mLeftContentView.findViewById(R.id.discount_item_bottom_one).getLayoutParams()).height = suggestItemMinHeight;
        ((LinearLayout.LayoutParams) mLeftContentView.findViewById(R.id.discount_item_bottom_two).getLayoutParams()).height = suggestItemMinHeight;
        // Column height is the image plus two text rows: 257 + 114 + 114 = 485 in the example. The
        // right column reuses this value so both columns stay the same height.
        int leftLayoutHeight = suggestItemTopHeight + suggestItemMinHeight + suggestItemMinHeight;
        ((LinearLayout.LayoutParams) mLeftContentView.getLayoutParams()).height = leftLayoutHeight;

        mRightContentView = mTopContentView.findViewById(R.id.discount_rights_suggest_right);
        ((LinearLayout.LayoutParams) ((ImageView) mRightContentView.findViewById(R.id.discount_item_img)).getLayoutParams()).height = suggestItemTopHeight;
        ((LinearLayout.LayoutParams) mRightContentView.findViewById(R.id.discount_item_bottom_one).getLayoutParams()).height = suggestItemMinHeight;
        ((LinearLayout.LayoutParams) mRightContentView.findViewById(R.id.discount_item_bottom_two).getLayoutParams()).height = suggestItemMinHeight;
        ((LinearLayout.LayoutParams) mRightContentView.getLayoutParams()).height = leftLayoutHeight;
    }

    /**
     * Shared by every clickable item. Views without a HomeCardClickHolder under R.id.home_blank
     * are ignored. The click is tracked before navigation, and nothing navigates when no callback
     * is set.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v != null) {
                if (v.getTag(R.id.home_blank) != null && (v.getTag(R.id.home_blank) instanceof HomeCardClickHolder)) {
                    HomeCardClickHolder holder = (HomeCardClickHolder) v.getTag(R.id.home_blank);
                    com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonClick("pUu", MODID, holder.eleid, holder.adid, holder.trackpoint, null, holder.guestid);
                    String link = holder.link;
                    if (mCallBack != null) mCallBack.onItemClick(link);

                }
            }
        }
    };


    /**
     * Re-arms exposure tracking, so the next viewStatisc call reports again.
     */
    public void resetScrollState() {
        isScrolled = false;
    }

    /**
     * Reports exposure at most once per resetScrollState. The flag is set even when no model is
     * bound yet, and then nothing is reported until the next reset.
     */
    public void viewStatisc() {
        if (!isScrolled) {
            isScrolled = true;
            // Recommendation items are reported only when both columns exist. This is the same
            // condition that makes the top area visible in updateDiscountRights.
            if (mModel != null) {
                //曝光统计  推荐位
                if (mModel.mLeftItemModel != null && mModel.mRightItemModel != null) {
                    //left model 曝光
                    com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonExposure("pUu", MODID, "pit20191118101843005", mModel.mLeftItemModel.upProductId, mModel.mLeftItemModel.upProductName, null, mModel.mLeftItemModel.upCustomerId, "");

                    com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonExposure("pUu", MODID, "pit20191118101925426", mModel.mLeftItemModel.bottomOneProductId, mModel.mLeftItemModel.bottomOneName, null, mModel.mLeftItemModel.bottomOneCustomerId, "");

                    com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonExposure("pUu", MODID, "pit20191118101935451", mModel.mLeftItemModel.bottomTwoProductId, mModel.mLeftItemModel.bottomTwoName, null, mModel.mLeftItemModel.bottomTwoCustomerId, "");

                    //right曝光
                    com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonExposure("pUu", MODID, "pit20191118101944199", mModel.mRightItemModel.upProductId, mModel.mRightItemModel.upProductName, null, mModel.mRightItemModel.upCustomerId, "");

                    com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonExposure("pUu", MODID, "pit20191118101952964", mModel.mRightItemModel.bottomOneProductId, mModel.mRightItemModel.bottomOneName, null, mModel.mRightItemModel.bottomOneCustomerId, "");

                    com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonExposure("pUu", MODID, "pit20191118102001908", mModel.mRightItemModel.bottomTwoProductId, mModel.mRightItemModel.bottomTwoName, null, mModel.mRightItemModel.bottomTwoCustomerId, "");

                }
            }

            // Banner eleids come from getEleidByIndex with a 1-based index, matching the holders
            // built in updateDiscountRights. From the third banner on, the eleid is "".
            if (mModel != null && mModel.mBannerList != null && mModel.mBannerList.size() > 0) {//曝光统计 banner 位
                for (int i = 0, size = mModel.mBannerList.size(); i < size; i++) {
                    CommonAdvertInfo info = mModel.mBannerList.get(i);

                    com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonExposure("pUu", MODID, getEleidByIndex(i + 1), info.adid, info.contentTitle, null, info.customerId, "");
                }
            }
        }
    }

    /**
     * Same reporting as viewStatisc(), but gated on position: it fires once yEnd > getTop() -
     * yStart. With top 1200 and yStart 300, yEnd 950 fires (950 > 900) but yEnd 900 does not.
     */
    public void viewStatisc(int yStart, int yEnd) {

        int top = getTop();

        if (!isScrolled && yEnd > (top - yStart)) {

            isScrolled = true;
            if (mModel != null) {
                //曝光统计  推荐位
                if (mModel.mLeftItemModel != null && mModel.mRightItemModel != null) {
                    //left model 曝光
                    com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonExposure("pUu", MODID, "pit20191118101843005", mModel.mLeftItemModel.upProductId, mModel.mLeftItemModel.upProductName, null, mModel.mLeftItemModel.upCustomerId, "");

                    com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonExposure("pUu", MODID, "pit20191118101925426", mModel.mLeftItemModel.bottomOneProductId, mModel.mLeftItemModel.bottomOneName, null, mModel.mLeftItemModel.bottomOneCustomerId, "");

                    com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonExposure("pUu", MODID, "pit20191118101935451", mModel.mLeftItemModel.bottomTwoProductId, mModel.mLeftItemModel.bottomTwoName, null, mModel.mLeftItemModel.bottomTwoCustomerId, "");

                    //right曝光
                    com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonExposure("pUu", MODID, "pit20191118101944199", mModel.mRightItemModel.upProductId, mModel.mRightItemModel.upProductName, null, mModel.mRightItemModel.upCustomerId, "");

                    com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonExposure("pUu", MODID, "pit20191118101952964", mModel.mRightItemModel.bottomOneProductId, mModel.mRightItemModel.bottomOneName, null, mModel.mRightItemModel.bottomOneCustomerId, "");

                    com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonExposure("pUu", MODID, "pit20191118102001908", mModel.mRightItemModel.bottomTwoProductId, mModel.mRightItemModel.bottomTwoName, null, mModel.mRightItemModel.bottomTwoCustomerId, "");

                }
            }

            if (mModel != null && mModel.mBannerList != null && mModel.mBannerList.size() > 0) {//曝光统计 banner 位
                for (int i = 0, size = mModel.mBannerList.size(); i < size; i++) {
                    CommonAdvertInfo info = mModel.mBannerList.get(i);

                    com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonExposure("pUu", MODID, getEleidByIndex(i + 1), info.adid, info.contentTitle, null, info.customerId, "");
                }
            }
        }

    }

    /**
     * Maps a 1-based banner position to its eleid. Only positions 1 and 2 have one; every other
     * position gets "".
     */
    private String getEleidByIndex(int i) {
        switch (i) {
            case 1:
                return "pit20191118102011640";
            case 2:
                return "pit20191118102026268";
            default:
                break;

        }
        return "";
    }

    public void setClickCallBack(HomeCardClickInterface callBack) {
        mCallBack = callBack;
    }

    /**
     * A null model is ignored and the previous content stays. An empty title also keeps the
     * previously shown title.
     */
    public void updateDiscountRights(DiscountRightsModel model) {
        if (model == null) return;
        mModel = model;
        if (!TextUtils.isEmpty(model.title))
            mTitleView.setText(model.title);

        //推荐位优惠区
        if (model.mLeftItemModel != null && model.mRightItemModel != null) {
            // The top area is shown only when both left and right items exist; one without the
            // other hides it.
            mTopContentView.setVisibility(VISIBLE);
            ImageView iconLeft = mLeftContentView.findViewById(R.id.discount_item_img);
            TextView suggestOneLeft = mLeftContentView.findViewById(R.id.discount_item_suggest_1);
            TextView suggestTwoLeft = mLeftContentView.findViewById(R.id.discount_item_suggest_2);
            // The up image is loaded as the background of the whole column, while only the image
            // view receives the up item's click.
            LoadImageSetBackground.loadLayoutBgByVolley(mLeftContentView, model.mLeftItemModel.upImgUrl);
            suggestOneLeft.setText(model.mLeftItemModel.bottomOneName);
            suggestTwoLeft.setText(model.mLeftItemModel.bottomTwoName);

            // Each holder's eleid must stay equal to the one reported for the same item in both
            // viewStatisc overloads.
            HomeCardClickHolder holderLeftOne = new HomeCardClickHolder();
            holderLeftOne.link = model.mLeftItemModel.upUrl;
            holderLeftOne.eleid = "pit20191118101843005";
            holderLeftOne.adid = model.mLeftItemModel.upProductId;
            holderLeftOne.trackpoint = model.mLeftItemModel.upProductName;
            holderLeftOne.guestid = model.mLeftItemModel.upCustomerId;
            iconLeft.setTag(R.id.home_blank, holderLeftOne);
            iconLeft.setOnClickListener(mOnClickListener);
            
            HomeCardClickHolder holderLeftTwo = new HomeCardClickHolder();
            holderLeftTwo.link = model.mLeftItemModel.bottomOneUrl;
            holderLeftTwo.eleid = "pit20191118101925426";
            holderLeftTwo.adid = model.mLeftItemModel.bottomOneProductId;
            holderLeftTwo.trackpoint = model.mLeftItemModel.bottomOneName;
            holderLeftTwo.guestid = model.mLeftItemModel.bottomOneCustomerId;
            suggestOneLeft.setTag(R.id.home_blank, holderLeftTwo);
            suggestOneLeft.setOnClickListener(mOnClickListener);
            
            HomeCardClickHolder holderLeftThree = new HomeCardClickHolder();
            holderLeftThree.link = model.mLeftItemModel.bottomTwoUrl;
            holderLeftThree.eleid = "pit20191118101935451";
            holderLeftThree.adid = model.mLeftItemModel.bottomTwoProductId;
            holderLeftThree.trackpoint = model.mLeftItemModel.bottomTwoName;
            holderLeftThree.guestid = model.mLeftItemModel.bottomTwoCustomerId;
            suggestTwoLeft.setTag(R.id.home_blank, holderLeftThree);
            suggestTwoLeft.setOnClickListener(mOnClickListener);

            ImageView iconRight = mRightContentView.findViewById(R.id.discount_item_img);
            TextView suggestOneRight = mRightContentView.findViewById(R.id.discount_item_suggest_1);
            TextView suggestTwoRight = mRightContentView.findViewById(R.id.discount_item_suggest_2);
            LoadImageSetBackground.loadLayoutBgByVolley(mRightContentView, model.mRightItemModel.upImgUrl);
            suggestOneRight.setText(model.mRightItemModel.bottomOneName);
            suggestTwoRight.setText(model.mRightItemModel.bottomTwoName);

            HomeCardClickHolder holderRightOne = new HomeCardClickHolder();
            holderRightOne.link = model.mRightItemModel.upUrl;
            holderRightOne.eleid = "pit20191118101944199";
            holderRightOne.adid = model.mRightItemModel.upProductId;
            holderRightOne.trackpoint = model.mRightItemModel.upProductName;
            holderRightOne.guestid = model.mRightItemModel.upCustomerId;
            iconRight.setTag(R.id.home_blank, holderRightOne);
            iconRight.setOnClickListener(mOnClickListener);
            
            HomeCardClickHolder holderRightTwo = new HomeCardClickHolder();
            holderRightTwo.link = model.mRightItemModel.bottomOneUrl;
            holderRightTwo.eleid = "pit20191118101952964";
            holderRightTwo.adid = model.mRightItemModel.bottomOneProductId;
            holderRightTwo.trackpoint = model.mRightItemModel.bottomOneName;
            holderRightTwo.guestid = model.mRightItemModel.bottomOneCustomerId;
            suggestOneRight.setTag(R.id.home_blank, holderRightTwo);
            suggestOneRight.setOnClickListener(mOnClickListener);
            
            HomeCardClickHolder holderRightThree = new HomeCardClickHolder();
            holderRightThree.link = model.mRightItemModel.bottomTwoUrl;
            holderRightThree.eleid = "pit20191118102001908";
            holderRightThree.adid = model.mRightItemModel.bottomTwoProductId;
            holderRightThree.trackpoint = model.mRightItemModel.bottomTwoName;
            holderRightThree.guestid = model.mRightItemModel.bottomTwoCustomerId;
            suggestTwoRight.setTag(R.id.home_blank, holderRightThree);
            suggestTwoRight.setOnClickListener(mOnClickListener);

        } else {
            mTopContentView.setVisibility(GONE);
        }

        //banner列表
        if (model.mBannerList != null && model.mBannerList.size() > 0) {
            mBottomContentView.setVisibility(VISIBLE);
            // Cleared before rebuilding, so repeated updates replace the banners instead of
            // appending to them. Each banner gets itemMargin above it, including the first.
            mBottomContentView.removeAllViews();
            for (int i = 0, size = model.mBannerList.size(); i < size; i++) {
                CommonAdvertInfo info = model.mBannerList.get(i);
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
                params.topMargin = itemMargin;
                LoadImageSetBackground.loadLayoutBgByVolley(imageView, info.imgUrl);
                HomeCardClickHolder holder = new HomeCardClickHolder();
                holder.link = info.linkUrl;
                holder.eleid = getEleidByIndex(i + 1);
                holder.adid = info.adid;
                holder.trackpoint = info.contentTitle;
                holder.guestid = info.customerId;
                imageView.setTag(R.id.home_blank, holder);
                imageView.setOnClickListener(mOnClickListener);
                mBottomContentView.addView(imageView, params);
            }

        } else {
            mBottomContentView.setVisibility(GONE);
        }

    }
}
