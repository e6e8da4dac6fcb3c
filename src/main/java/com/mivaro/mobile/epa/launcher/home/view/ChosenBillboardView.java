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
import com.mivaro.mobile.epa.launcher.home.model.ChosenBillboardItemModel;
import com.mivaro.mobile.epa.launcher.home.model.ChosenBillboardModel;
import com.mivaro.mobile.epa.launcher.home.model.CommonAdvertInfo;
import com.mivaro.mobile.epa.launcher.home.model.HomeCardClickHolder;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.utils.CommonUtils2;

import java.util.List;

/**
 * 精选优选榜
 */
public class ChosenBillboardView extends LinearLayout {

    private static final String MODID = "div20191118101318530";

    private TextView mTitleView;
    private View mTopContentView;
    private LinearLayout mBottomContentView;

    private ChosenBillboardModel mModel;

    private Context mContext;
    private int itemMargin;
    private int itemWidth;
    private int itemHeight;

    private HomeCardClickInterface mCallBack;

    public ChosenBillboardView(Context context) {
        super(context);
        init(context);
    }

    public ChosenBillboardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChosenBillboardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Item sizes are computed once here from App_Config, so later updates reuse them.
     */
    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_chosen_billboard, this);
        mTitleView = (TextView) view.findViewById(R.id.chosen_billboard_title);
        mTopContentView = view.findViewById(R.id.chosen_billboard_suggest_content);
        mBottomContentView = (LinearLayout) view.findViewById(R.id.chosen_billboard_banner_content);

        itemMargin = CommonUtils2.dpToPx(mContext, 8f);
        // Three banners share the row width minus two 8dp gaps and 32dp of side space. For
        // example, at 1080px and density 3: (1080 - 48 - 96) / 3 = 312px.
        itemWidth = (int) ((App_Config.APP_MOBILE_WIDTH - itemMargin * 2 - App_Config.getAppMobileDensity() * 32f) / 3f);
        // The height is the width enlarged by half of 70/109. For example, width 312 gives 312 +
        // 312 * 0.642 * 0.5 ≈ 412px.
        itemHeight = (int) scaleDivideAdd(itemWidth, 140 * 0.5f , 218 * 0.5f, 0.5f);
    }

    public void setClickCallBack(HomeCardClickInterface callback){
        mCallBack = callback;
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views without a HomeCardClickHolder tag are ignored. The instanceof check also
            // rejects a null tag.
            if(v != null && v.getTag(R.id.home_blank) != null && v.getTag(R.id.home_blank) instanceof HomeCardClickHolder){
                HomeCardClickHolder holder = (HomeCardClickHolder) v.getTag(R.id.home_blank);

                //统计点击事件
                com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonClick("pUu", MODID, holder.eleid, null, holder.trackpoint, holder.adid, null);

                String linkUrl = holder.link;
                // Without a callback, the click is still tracked but no link is opened.
                if(mCallBack != null){
                    mCallBack.onItemClick(linkUrl);
                }
            }
        }
    };

    /**
     * 更新数据
     * @param model
     */
    public void updateChoseBillBoard(ChosenBillboardModel model){
        // A null model leaves the previously shown data in place.
        if(model == null) return;

        mModel = model;

        // An empty title keeps whatever text the title view already had.
        if(!TextUtils.isEmpty(model.title)){
            mTitleView.setText(model.title);
        }

        // The top section needs both items; if either is missing, the whole section is hidden.
        if(model.mLeftItemModel == null || model.mRightItemModel == null){
            mTopContentView.setVisibility(View.GONE);
        } else {
            mTopContentView.setVisibility(View.VISIBLE);
            //初始化左边条目
            View leftItemView = mTopContentView.findViewById(R.id.chosen_billboard_suggest_left);
            TextView leftltemTitleView = (TextView) leftItemView.findViewById(R.id.chosen_item_title);
            TextView leftltemLeftNameView = (TextView) leftItemView.findViewById(R.id.chosen_item_left_name);
            TextView leftltemLeftDescView = (TextView) leftItemView.findViewById(R.id.chosen_item_left_desc);
            TextView leftltemRightNameView = (TextView) leftItemView.findViewById(R.id.chosen_item_right_name);
            TextView leftltemRightDescView = (TextView) leftItemView.findViewById(R.id.chosen_item_right_desc);
            TextView leftltemButtonView = (TextView) leftItemView.findViewById(R.id.chosen_item_button);

            leftltemTitleView.setText(model.mLeftItemModel.title);
            leftltemLeftNameView.setText(model.mLeftItemModel.productName);
            leftltemLeftDescView.setText(model.mLeftItemModel.productDesc);
            leftltemRightNameView.setText(model.mLeftItemModel.activityName);
            leftltemRightDescView.setText(model.mLeftItemModel.activityDesc);
            leftltemButtonView.setText(model.mLeftItemModel.buttonContent);

            HomeCardClickHolder leftHolder = new HomeCardClickHolder();
            leftHolder.link = model.mLeftItemModel.url;
            leftHolder.trackpoint = model.mLeftItemModel.title;
            leftHolder.adid = model.mLeftItemModel.productId;
            leftHolder.eleid = "pit20191118101418923";
            leftltemButtonView.setTag(R.id.home_blank, leftHolder);
            leftltemButtonView.setOnClickListener(mOnClickListener);

            View rightItemView = mTopContentView.findViewById(R.id.chosen_billboard_suggest_right);
            TextView rightltemTitleView = (TextView) rightItemView.findViewById(R.id.chosen_item_title);
            TextView rightltemLeftNameView = (TextView) rightItemView.findViewById(R.id.chosen_item_left_name);
            TextView rightltemLeftDescView = (TextView) rightItemView.findViewById(R.id.chosen_item_left_desc);
            TextView rightltemRightNameView = (TextView) rightItemView.findViewById(R.id.chosen_item_right_name);
            TextView rightltemRightDescView = (TextView) rightItemView.findViewById(R.id.chosen_item_right_desc);
            TextView rightltemButtonView = (TextView) rightItemView.findViewById(R.id.chosen_item_button);

            rightltemTitleView.setText(model.mRightItemModel.title);
            rightltemLeftNameView.setText(model.mRightItemModel.productName);
            rightltemLeftDescView.setText(model.mRightItemModel.productDesc);
            rightltemRightNameView.setText(model.mRightItemModel.activityName);
            rightltemRightDescView.setText(model.mRightItemModel.activityDesc);
            rightltemButtonView.setText(model.mRightItemModel.buttonContent);

            HomeCardClickHolder rightHolder = new HomeCardClickHolder();
            rightHolder.link = model.mRightItemModel.url;
            rightHolder.trackpoint = model.mRightItemModel.title;
            rightHolder.adid = model.mRightItemModel.productId;
            rightHolder.eleid = "pit20191118101454521";
            rightltemButtonView.setTag(R.id.home_blank, rightHolder);
            rightltemButtonView.setOnClickListener(mOnClickListener);
        }

        List<CommonAdvertInfo> modelList = model.mBannerList;
        // The banner row is shown only with at least three entries. Entries after the third still
        // get a view, but their eleid is empty.
        if(modelList == null || modelList.size()  < 3){
            mBottomContentView.setVisibility(GONE);
        } else {
            mBottomContentView.setVisibility(VISIBLE);
            // Clears views from a previous update so repeated calls do not stack banners.
            mBottomContentView.removeAllViews();
            int index = 0;
            for(CommonAdvertInfo item : modelList){
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
                // Only gaps between items get a margin, so the row spans 3 * itemWidth + 2 *
                // itemMargin.
                if(index != 0){
                    params.leftMargin = itemMargin;
                }
                LoadImageSetBackground.loadLayoutBgByVolley(imageView, item.imgUrl);
                
                HomeCardClickHolder holder = new HomeCardClickHolder();
                holder.link = item.linkUrl;
                holder.trackpoint = item.contentTitle;
                holder.adid = item.adid;
                // Element ids are looked up 1-based, so index 0 maps to the first banner id.
                int dataCount = index + 1;
                String eleId = getEleidByIndex(dataCount);
                holder.eleid = eleId;
                imageView.setTag(R.id.home_blank, holder);
                imageView.setOnClickListener(mOnClickListener);
                mBottomContentView.addView(imageView, params);

                index ++;
            }
        }
    }

    /**
     * True once exposure has been reported for the current data.
     */
    private boolean isScrolled = false;

    /**
     * 重置曝光状态
     */
    public void resetScrollState(){
        isScrolled = false;
    }

    /**
     * 根据位置统计
     */
    public void viewStatisc(int headHeight, int scroller){
        int top = getTop();
        // Reports once the view's top, shifted by the scroll offset, has moved above headHeight.
        if(!isScrolled && (headHeight > top - scroller)){
            viewStatisc();
        }
    }

    public void viewStatisc(){
        // Exposure is reported at most once until resetScrollState clears the flag.
        if(isScrolled) return;

        // The flag is set before tracking so a repeated call during tracking cannot report twice.
        isScrolled = true;

        //顶部条目统计
        if(mModel != null && mModel.mLeftItemModel != null && mModel.mRightItemModel != null){
            // Uses the same element id as the left button's click holder, so clicks and exposure
            // line up.
            String eleLeftId = "pit20191118101418923";
            ChosenBillboardItemModel leftItem = mModel.mLeftItemModel;
            String leftTitle = leftItem.title;
            String leftAdid = leftItem.productId;
            com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonExposure("pUu", MODID, eleLeftId, null, leftTitle, leftAdid, null, "");

            // Uses the same element id as the right button's click holder.
            String eleRightId = "pit20191118101454521";
            ChosenBillboardItemModel rightItem = mModel.mRightItemModel;
            String rightTitle = rightItem.title;
            String rightAdid = rightItem.productId;
            com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonExposure("pUu", MODID, eleRightId, null, rightTitle, rightAdid, null, "");
        }

        //底部三个banner统计
        if(mModel != null && mModel.mBannerList != null && mModel.mBannerList.size() >= 3){
            int index = 0;
            for(CommonAdvertInfo item : mModel.mBannerList){
                int dataCount = index +1;
                String eleId = getEleidByIndex(dataCount);

                String contentTitle = item.contentTitle;
                String adid = item.adid;
                com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonExposure("pUu", MODID, eleId, null, contentTitle, adid, null, "");

                index ++;
            }
        }
    }

    private String getEleidByIndex(int index){
        String eleid = "";
        // Only positions 1 to 3 have ids; any other position yields an empty string.
        switch (index){
            case 1:
                eleid = "pit20191118101517116";
                break;
            case 2:
                eleid = "pit20191118101526448";
                break;
            case 3:
                eleid = "pit20191118101538023";
                break;
        }
        return eleid;
    }

    /**
     * 按比例放大：width + width * (h / w) * zoomdiff
     */
    public static float scaleDivideAdd(float width, float h, float w, float zoomdiff) {
        // For example, width 312, h 70, w 109 and zoomdiff 0.5 give 312 + 312 * 0.642 * 0.5 ≈
        // 412.18.
        float scaleStart = h / w;
        float scaleDivide = width * scaleStart * zoomdiff;
        return width + scaleDivide;
    }

}
