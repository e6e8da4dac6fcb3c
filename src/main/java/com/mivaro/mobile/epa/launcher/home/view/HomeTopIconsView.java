package com.mivaro.mobile.epa.launcher.home.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.config2.HomePrefs;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.launcher.home.HomeCardClickInterface;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.launcher.home.model.HomeNewTopIconsModel;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import java.util.List;

/**
 * 首页上面固定的权益区
 */
public class HomeTopIconsView extends LinearLayout {
    
    private HomePrefs sprefsHome;
    //上面固定区域所有图标显示的view
    private LinearLayout mContentView;
    /**
     * isInit changes only in initData and is read only by initData and isInited.
     */
    private boolean isInit = false;private HomeCardClickInterface mCallBack;
    private HomeNewTopIconsModel mIconModels;
    private View mTopView;
    private Context mContext;
    private LayoutInflater mInflater;
    
    public HomeTopIconsView(Context context) {
        super(context);
        init(context);
    }
    
    public HomeTopIconsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    public HomeTopIconsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    
    private void init(Context context){
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        sprefsHome = new HomePrefs(context);
        mTopView = inflate(context, R.layout.layout_home_top_ui, null);
        int width = App_Config.APP_MOBILE_WIDTH;
        // Fixed 182 dp height rounded to pixels, e.g. density 2.0 gives 364 px. The width is the
        // full screen width from App_Config.
        int height = (int) (182 * App_Config.APP_MOBILE_DENSITY + 0.5f);
        LayoutParams params = new LayoutParams(0, 0);
        params.width = width;
        params.height = height;
        addView(mTopView, params);
        mContentView = (LinearLayout)mTopView.findViewById(R.id.home_top_ui_content);
        
        // initView fills mContentView, so it must run after the lookup above.
        initView();
        
        setDefaultTopBackground();
    }
    
    private void initView(){
        mContentView.removeAllViews();
        int width = App_Config.APP_MOBILE_WIDTH;
        // The default layout always has four items: a 1080 px screen gives 270 px each.
        int itemWidth = width / 4;
        // One params object is shared by all four items, so changing it after addView would change
        // every item.
        LayoutParams params = new LayoutParams(0, 0);
        params.width = itemWidth;
        params.height = LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.LEFT;
        
        FrameLayout mView = (FrameLayout)mInflater.inflate(R.layout.item_home_top_ui, null);
        mContentView.addView(mView, params);
        ImageView itemImg = (ImageView)mView.findViewById(R.id.item_img);
        TextView itemText = (TextView)mView.findViewById(R.id.item_text);
        // Default items get no flag or badge view, so clicks on them only track and forward the
        // link.
        itemImg.setBackgroundResource(R.drawable.btn_home_scan_code);//默认背景
        itemText.setText("扫一扫");
        
        ViewHolder holder = new ViewHolder();
        holder.link = "com.mivaro.jr://?key=scan";
        holder.function = "扫一扫";
        holder.iconKey = "scan";
        holder.index = "1";
        
        mView.setTag(holder);
        mView.setOnClickListener(mOnClickListener);
        // Exposure is reported each time the default items are built, with positions "hometop1" to
        // "hometop4".
        CommonUtils2.trackCommonExposure("pUu", "hometop",
                "hometop" + holder.index, null, holder.function, null, null, null);
        
        mView = (FrameLayout)mInflater.inflate(R.layout.item_home_top_ui, null);
        mContentView.addView(mView, params);
        itemImg = (ImageView)mView.findViewById(R.id.item_img);
        itemText = (TextView)mView.findViewById(R.id.item_text);
        itemImg.setBackgroundResource(R.drawable.btn_home_my_code);//默认背景
        itemText.setText("付款码");
        
        holder = new ViewHolder();
        holder.link = "com.mivaro.jr://?key=paycode";
        holder.function = "付款码";
        holder.iconKey = "paycode";
        holder.index = "2";
        
        mView.setTag(holder);
        mView.setOnClickListener(mOnClickListener);
        CommonUtils2.trackCommonExposure("pUu", "hometop",
                "hometop" + holder.index, null, holder.function, null, null, null);
        
        mView = (FrameLayout)mInflater.inflate(R.layout.item_home_top_ui, null);
        mContentView.addView(mView, params);
        itemImg = (ImageView)mView.findViewById(R.id.item_img);
        itemText = (TextView)mView.findViewById(R.id.item_text);
        itemImg.setBackgroundResource(R.drawable.btn_home_sign);//默认背景
        itemText.setText("签到有礼");
        
        holder = new ViewHolder();
        holder.link = "com.mivaro.jr://?key=member";
        holder.function = "签到有礼";
        holder.iconKey = "member";
        holder.index = "3";
        
        mView.setTag(holder);
        mView.setOnClickListener(mOnClickListener);
        CommonUtils2.trackCommonExposure("pUu", "hometop",
                "hometop" + holder.index, null, holder.function, null, null, null);
        
        mView = (FrameLayout)mInflater.inflate(R.layout.item_home_top_ui, null);
        mContentView.addView(mView, params);
        itemImg = (ImageView)mView.findViewById(R.id.item_img);
        itemText = (TextView)mView.findViewById(R.id.item_text);
        itemImg.setBackgroundResource(R.drawable.btn_home_tickets);//默认背景
        itemText.setText("领券中心");
        
        holder = new ViewHolder();
        // Read from EndpointConfig when the item is built. A later config change is not picked up
        // until the items are rebuilt.
        holder.link = EndpointConfig.getInstance().fcPortalUrl;
        holder.function = "领券中心";
        holder.iconKey = "Coupon";
        holder.index = "4";
        
        mView.setTag(holder);
        mView.setOnClickListener(mOnClickListener);
        CommonUtils2.trackCommonExposure("pUu", "hometop",
                "hometop" + holder.index, null, holder.function, null, null, null);
    }
    
    private OnClickListener mOnClickListener = new OnClickListener() {
        
        @Override
        public void onClick(View v) {
            // Children without a ViewHolder tag are ignored.
            if (v == null|| v.getTag() == null || !(v.getTag()instanceof ViewHolder)) {
                return;
            }
            ViewHolder tag = (ViewHolder)v.getTag();
            CommonUtils2.trackCommonClick("pUu", "hometop", "hometop" + tag.index, null, tag.function, null,
                    null);
            // Hiding a flag or badge is recorded under iconKey. updateForDataChange checks the
            // same key before showing it again.
            if (tag.flagView != null && tag.flagView.getVisibility() == View.VISIBLE) {
                tag.flagView.setVisibility(View.GONE);
                sprefsHome.markHomeTopiconFlag(tag.iconKey);
            }
            if (tag.badgeView != null && tag.badgeView.getVisibility() == View.VISIBLE) {
                tag.badgeView.setVisibility(View.GONE);
                sprefsHome.markHomeTopiconRed(tag.iconKey);
            }
            String link = tag.link;
            // Without a callback, a click is still tracked and still clears the flag or badge, but
            // no link is opened.
            if (mCallBack != null) {
                mCallBack.onItemClick(link);
            }
        }
    };
    
    public void initData(){
        // Only sets the flag once; repeated calls do nothing.
        if (isInit) {
            return;
        }
        isInit = true;
    }
    
    /**
     * 是否完成初始化
     */
    public boolean isInited(){
        return isInit;
    }
    
    public void setClickCallBack(HomeCardClickInterface callBack) {
        mCallBack = callBack;
        
    }
    
    /** 背景设为默认色 */
    public void setDefaultTopBackground() {
        if (mTopView != null) {
            mTopView.setBackgroundResource(R.drawable.home_head_background);
        }
    }
    
    /**
     * 设置顶部背景色彩 字符串形式为: #FFFFFF
     * 
     * @param color
     */
    public void setTopBackgroundColor(String color) {
        // Only the seven-character "#RRGGBB" form is accepted. "#AARRGGBB" or short forms are
        // ignored and the background is kept.
        if (TextUtils.isEmpty(color) || color.length() != 7)
            return;
        mTopView.setBackgroundColor(Color.parseColor(color));
    }
    
    /**
     * 设置顶部背景图片
     * 
     * @param bgUrl
     */
    public void setTopBackgroundUrl(String bgUrl) {
        // An empty url keeps the current background.
        if (TextUtils.isEmpty(bgUrl))
            return;
        LoadImageSetBackground.loadLayoutBgByVolley(mTopView, bgUrl);
    }
    
    public void updateForDataChange(HomeNewTopIconsModel iconModels) {
    	
    	// Only lists of three or four icons are used. Any other size, or null, leaves the current
    	// items and mIconModels unchanged.
    	if(iconModels != null && iconModels.mIconsList != null && iconModels.mIconsList.size() <= 4 && iconModels.mIconsList.size() >= 3) {
    		
    		mIconModels = iconModels;
    		
    		mContentView.removeAllViews();
            int width = App_Config.APP_MOBILE_WIDTH;
            int size = iconModels.mIconsList.size();
            // The base width is the screen width divided by the icon count, e.g. 1080 / 3 = 360.
            // Weight 1 lets the items share any leftover space.
            int itemWidth = width / size;
            LayoutParams params = new LayoutParams(0, 0);
            params.width = itemWidth;
            params.height = LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.LEFT;
            params.weight = 1;
            
            for (int i = 0; i < size; i++) {
            	Icon icon = iconModels.mIconsList.get(i);
            	FrameLayout mView = (FrameLayout)mInflater.inflate(R.layout.item_home_top_ui, null);
            	mContentView.addView(mView, params);
            	
            	ImageView itemImg = (ImageView)mView.findViewById(R.id.item_img);
            	ImageView flagImg = (ImageView)mView.findViewById(R.id.flag);
            	TextView itemText = (TextView)mView.findViewById(R.id.item_text);
                LoadImageSetBackground.loadFloorImageByVolley(itemImg, icon.getAppPicUrl());
                itemText.setText(icon.getAppFunctionName());
                
                ViewHolder holder = new ViewHolder();
                holder.link = icon.getUrl();
                holder.function=icon.getAppFunctionName();
                holder.iconKey = icon.getAppFunction();
                // Positions are 1-based strings, matching the "hometopN" keys of the default
                // items.
                holder.index=new StringBuilder("").append(i + 1).toString();
                //标签优先于红点
                if (!TextUtils.isEmpty(icon.getSignUrl())) {
                    // flagView is set only when the flag is shown, so the click handler records a
                    // dismissal only for visible flags.
                    if(!sprefsHome.isHomeTopiconFlagShown(holder.iconKey)){
                        flagImg.setVisibility(View.VISIBLE);
                        LoadImageSetBackground.loadFloorImageByVolley(flagImg, icon.getSignUrl());
                        holder.flagView = flagImg;
                    }else{
                        flagImg.setVisibility(View.GONE);
                    }
                }else {
                    flagImg.setVisibility(View.GONE);
                    // The red dot is considered only when there is no sign url. An icon whose flag
                    // was already dismissed gets no dot.
                    if("1".equals(icon.getRedDot()) && !sprefsHome.isHomeTopiconRedShown(holder.iconKey)){
                        // The badge is attached to the image container, not to the image itself.
                        HomeBadgeView badgeView = new HomeBadgeView(mContext, mView.findViewById(R.id.item_img_container));
                        badgeView.show();
                        holder.badgeView = badgeView;
                    }
                }
                
                mView.setTag(holder);
                mView.setOnClickListener(mOnClickListener);
                
                CommonUtils2.trackCommonExposure("pUu", "hometop",
                        "hometop" + holder.index, null, holder.function, null, null, null);
			}
            
    	}
    }
    
    /**
     * Stored as the tag of each item. badgeView and flagView stay null unless that marker is
     * shown.
     */
    public static class ViewHolder{
        public String link;
        public String iconKey;
        public String index;
        public String function;
        public HomeBadgeView badgeView;
        public ImageView flagView;
    }
    
    /**
     * 首页曝光埋点操作
     */
    public void viewStatisc() {
        // Sends exposure only for the last accepted list. Before any accepted update nothing is
        // sent, even though the default items are on screen.
        if(mIconModels != null && mIconModels.mIconsList != null && mIconModels.mIconsList.size() <= 4 && mIconModels.mIconsList.size() >= 3) {
            int size = mIconModels.mIconsList.size();
            for (int i = 0; i < size; i++) {
            	Icon icon = mIconModels.mIconsList.get(i);
                CommonUtils2.trackCommonExposure("pUu", "hometop",
                		"hometop" +(i + 1), null,icon.getAppFunctionName(), null,null, null);
            }
        }
    }
}
