package com.mivaro.mobile.epa.launcher.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.kits.toolbox.OnGapClickListener;
import com.mivaro.mobile.epa.launcher.home.GuessLikeSwitchInterface;
import com.mivaro.mobile.epa.launcher.home.HomeCardClickInterface;
import com.mivaro.mobile.epa.launcher.home.model.GuessLikeCommonModel;
import com.mivaro.mobile.epa.launcher.home.model.GuessLikeModel;
import com.mivaro.mobile.epa.launcher.home.model.HomeCardClickHolder;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;


import java.util.ArrayList;

/**
 * 猜你喜欢View
 */
public class GuessLikeView extends LinearLayout {
    /**
     * Context
     */
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * 内容布局
     */
    private LinearLayout mContentLayout;
    /**
     * 当前翻页位置
     */
    private int mCurrentPage = 1;
    /**
     * 猜你喜欢数据
     */
    private GuessLikeModel mModel;
    /**
     * 接口
     */
    private HomeCardClickInterface mCallBack;
    private GuessLikeSwitchInterface mSwitchCallBack;
    /**
     * 是否已初始化
     */
    private boolean isInit = false;
    /**
     * 是否已曝光统计
     */
    private boolean isScrolled = false;

    public GuessLikeView(Context context) {
        super(context);
        init(context);
    }

    public GuessLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GuessLikeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * View初始化
     *
     * @param context Context
     */
    private void init(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        View view = inflate(mContext, R.layout.layout_home_guesslike, this);
        mContentLayout = (LinearLayout) view.findViewById(R.id.guesslike_content);
        View moreLayout = view.findViewById(R.id.guesslike_more);
        moreLayout.setOnClickListener(new OnGapClickListener(){

            @Override
            public void onGapClick(View v) {
                CommonUtils2.clickEventStatistics("","","switch",null,null,null,null,null);
                if(mSwitchCallBack != null){
                    String nextPage = mCurrentPage+1+"";
                    mSwitchCallBack.onSwitchClick(nextPage);
                }

            }
        });
    }

    /**
     * 初始化数据
     */
    public void initData() {
        if (isInit) {
            return;
        }
        isInit = true;
    }

    /**
     * 判断View初始化完成标示
     *
     * @return 初始化标示
     */
    public boolean isInited() {
        return isInit;
    }

    public String getCurrentPage(){
        return mCurrentPage+"";
    }

    /**
     * 复位数据
     */
    public void resetScrollState() {
        isScrolled = false;
    }

    /**
     * 设置接口
     *
     * @param callBack 接口
     */
    public void setClickCallBack(HomeCardClickInterface callBack) {
        mCallBack = callBack;
    }

    public void setSwitchCallBack(GuessLikeSwitchInterface switchCallBack){
        mSwitchCallBack = switchCallBack;
    }

    public void updateForDataChange(GuessLikeModel model,boolean switchView) {
        mCurrentPage++;
        if (model == null || model.modelList == null || model.modelList.size() == 0) {
            return;
        }
        this.mModel = model;
        mContentLayout.removeAllViews();
        LinearLayout container = null;
        int size = model.modelList.size();
        for (int i=0; i<size; i++){
            GuessLikeCommonModel guessLikeCommonModel = model.modelList.get(i);
            if (i%2 == 0){
                container  = new LinearLayout(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.LEFT;
                layoutParams.topMargin = (int) (8 * App_Config.APP_MOBILE_DENSITY + 0.5f);
                mContentLayout.addView(container,layoutParams);
                addItemToContainer(container,guessLikeCommonModel,true,i+1);
            }else{
                addItemToContainer(container,guessLikeCommonModel,false,i+1);
            }
        }
        if (switchView){
            viewSwitchStatisc();
        }
    }

    private void viewSwitchStatisc(){
        if (null == mModel || null == mModel.modelList || mModel.modelList.size() == 0)  return;
        int size = mModel.modelList.size();
        for (int i = 0; i< size; i++){
            GuessLikeCommonModel model = mModel.modelList.get(i);
            String dateString = text.CommonUtils2.newBuilder("_").append(model.dataSource).append("_").append(model.productId).append("_")
                    .append(model.dataRoute).toString();
            String trackStr = "jrbaoguang_jrhome_1019_1-"+(i+1)+dateString+"_1019";
            CommonUtils2.exposureStatistics("", "" ,text.CommonUtils2.newBuilder("product").append(i+1).toString(), null, null, null, null,trackStr);
        }
    }

    private void addItemToContainer(LinearLayout container, GuessLikeCommonModel guessLikeCommonModel,boolean leftMargin,int pos){
        if (container == null || guessLikeCommonModel == null){
            return;
        }

        int default_margin = (int) (8 * App_Config.APP_MOBILE_DENSITY + 0.5f);
        int item_width = (App_Config.APP_MOBILE_WIDTH - (int) (40 * App_Config.APP_MOBILE_DENSITY + 0.5f))/2;

        if ("2".equals(guessLikeCommonModel.templateId) || "1".equals(guessLikeCommonModel.templateId)){ //模板1、2使用理财卡片
            View snCard = mInflater.inflate(R.layout.layout_home_guesslike_licai, null);
            TextView mianTitle = (TextView) snCard.findViewById(R.id.guesslike_licai_maintitle);
            TextView subTitle = (TextView) snCard.findViewById(R.id.guesslike_licai_subtitle);
            TextView mainDesc = (TextView) snCard.findViewById(R.id.guesslike_licai_maindesc);
            TextView subDesc = (TextView) snCard.findViewById(R.id.guesslike_licai_subdesc);
            mianTitle.setText(guessLikeCommonModel.mainTitle);
            subTitle.setText(guessLikeCommonModel.subTitle);
            subDesc.setText(guessLikeCommonModel.subDesc);
            String rate = guessLikeCommonModel.mainDesc;
            //模板2按正负设置颜色，正数补"+"
            if ("2".equals(guessLikeCommonModel.templateId) && !TextUtils.isEmpty(rate)) {
                if (rate.startsWith("+") || CommonUtils2.compareNumber(rate, "0.0") == 0) {
                    mainDesc.setTextColor(CommonUtils2.getColor(R.color.orange));
                    mainDesc.setText(guessLikeCommonModel.mainDesc);
                } else if (rate.startsWith("-")) {
                    mainDesc.setTextColor(CommonUtils2.getColor(R.color.guesslike_licai_rate_minus));
                    mainDesc.setText(guessLikeCommonModel.mainDesc);
                } else {
                    mainDesc.setTextColor(CommonUtils2.getColor(R.color.orange));
                    text.CommonUtils2.appendAndSetText(new StringBuilder().append("+"),
                            guessLikeCommonModel.mainDesc, mainDesc);
                }
            }else{
                mainDesc.setTextColor(CommonUtils2.getColor(R.color.orange));
                mainDesc.setText(guessLikeCommonModel.mainDesc);
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(item_width,LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.LEFT;
            if (leftMargin){
                layoutParams.leftMargin = 2*default_margin;
            }else{
                layoutParams.leftMargin = default_margin;
            }
            container.addView(snCard,layoutParams);
            //click listener
            HomeCardClickHolder tag = new HomeCardClickHolder();
            tag.link = guessLikeCommonModel.linkUrl;
            tag.trackpoint = guessLikeCommonModel.productType;
            tag.index = text.CommonUtils2.joinNumber("",pos);
            tag.guestid = text.CommonUtils2.newBuilder("_").append(guessLikeCommonModel.dataSource).append("_").append(guessLikeCommonModel.productId).append("_")
                    .append(guessLikeCommonModel.dataRoute).toString();
            snCard.setTag(tag);
            snCard.setOnClickListener(mOnClickListener);
        }else{
            View snCard = mInflater.inflate(R.layout.layout_home_guesslike_sncard, null);
            TextView mianTitle = (TextView) snCard.findViewById(R.id.guesslike_sncard_maintitle);
            TextView subTitle = (TextView) snCard.findViewById(R.id.guesslike_sncard_subtitle);
            ImageView pic = (ImageView) snCard.findViewById(R.id.guesslike_sncard_pic);
            mianTitle.setText(guessLikeCommonModel.mainTitle);
            subTitle.setText(guessLikeCommonModel.subTitle);
            LoadImageSetBackground.loadGridImageByVolley(pic, guessLikeCommonModel.imgUrl, R.drawable.home_guesslike_img_default);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(item_width,LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.LEFT;
            if (leftMargin){
                layoutParams.leftMargin = 2*default_margin;
            }else{
                layoutParams.leftMargin = default_margin;
            }
            container.addView(snCard,layoutParams);
            //click listener
            HomeCardClickHolder tag = new HomeCardClickHolder();
            tag.link = guessLikeCommonModel.linkUrl;
            tag.trackpoint = guessLikeCommonModel.productType;
            tag.index = text.CommonUtils2.joinNumber("",pos);
            tag.guestid = text.CommonUtils2.newBuilder("_").append(guessLikeCommonModel.dataSource).append("_").append(guessLikeCommonModel.productId).append("_")
                    .append(guessLikeCommonModel.dataRoute).toString();
            snCard.setTag(tag);
            snCard.setOnClickListener(mOnClickListener);
        }
    }

    /**
     * View点击事件
     */
    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == null || v.getTag() == null || !(v.getTag() instanceof HomeCardClickHolder)) {
                return;
            }
            HomeCardClickHolder tag = (HomeCardClickHolder) v.getTag();
            CommonUtils2.clickEventStatistics("","","product"+tag.index,null,null,null,null,
                    text.CommonUtils2.joinStrings(text.CommonUtils2.newBuilder("jrbaoguang_jrhome_1019_1-").append(tag.index),tag.guestid,"_1019"));
            String url = tag.link;
            if (null != mCallBack) {
                mCallBack.onItemClick(url);
            }
        }
    };

    /**
     * View 统计
     *
     * @param height Screen高度
     * @param bottom View底部
     */
    public void viewStatisc(int height, int bottom) {
        int top = getTop();
        if (mModel == null || mModel.modelList == null || mModel.modelList.size() == 0) {
            return;
        }
        if (isScrolled || bottom <= (top - height)) {
            return;
        }
        isScrolled = true;
        CommonUtils2.exposureStatistics("","","switch",null,null,null,null,null);

        int size = mModel.modelList.size();
        for (int i = 0; i< size; i++){
            GuessLikeCommonModel model = mModel.modelList.get(i);
            String dateString = text.CommonUtils2.newBuilder("_").append(model.dataSource).append("_").append(model.productId).append("_")
                .append(model.dataRoute).toString();
            String trackStr = "jrbaoguang_jrhome_1019_1-"+(i+1)+dateString+"_1019";
            CommonUtils2.exposureStatistics("", "" ,text.CommonUtils2.newBuilder("product").append(i+1).toString(), null, null, null, null,trackStr);
        }
    }
}
