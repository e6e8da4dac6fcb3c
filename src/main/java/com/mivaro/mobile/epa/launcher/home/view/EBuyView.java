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
import com.mivaro.mobile.epa.launcher.home.model.EBuyModel;
import com.mivaro.mobile.epa.launcher.home.model.HomeCardClickHolder;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;

/**
 * E购Card
 */
public class EBuyView extends LinearLayout {
    /**
     * Context
     */
    private Context mContext;
    /**
     * 标题
     */
    private TextView mTitleView;
    private LinearLayout mContentView;
    private View mMoreView;
    private String mMoreUrl;
    /**
     * 广告数据
     */
    private CommonAdvertInfo mInfo;
    /**
     * 接口
     */
    private HomeCardClickInterface mCallBack;
    /**
     * 是否已初始化
     */
    private boolean isInit = false;
    /**
     * 是否已曝光统计
     */
    private boolean isScrolled = false;
    /**
     * 已登录未登录标示
     */
    private boolean isInGuest = false;

    public EBuyView(Context context) {
        super(context);
        init(context);
    }

    public EBuyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EBuyView(Context context, AttributeSet attrs, int defStyle) {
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
        View view = inflate(mContext, R.layout.layout_home_ebuy, this);
        mTitleView = (TextView) view.findViewById(R.id.ebuy_title);
        mContentView = (LinearLayout) view.findViewById(R.id.ebuy_vertical);
        mMoreView = view.findViewById(R.id.ebuy_more);
        mMoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mMoreUrl) || mCallBack == null) {
                    return;
                }
                if (isInGuest) {
                    CommonUtils2.clickStatistics("", "", "", null, null, null, null);
                } else {
                    CommonUtils2.clickStatistics("", "", "", null, null, null, null);
                }
                mCallBack.onMoreClick(mMoreUrl);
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
     * 初始化数据 未登录状态
     */
    public void initGuestData() {
        isInGuest = true;
        initData();
    }

    /**
     * 判断View初始化完成标示
     *
     * @return 初始化标示
     */
    public boolean isInited() {
        return isInit;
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

    /**
     * 更新数据
     *
     * @param model EBuyModel
     */
    public void updateForDataChange(EBuyModel model) {
        if (model == null || model.mEBuyInfo == null) {
            return;
        }
        mInfo = model.mEBuyInfo;
        mContentView.removeAllViews();

        if (!TextUtils.isEmpty(model.mTitle)) {
            mTitleView.setText(model.mTitle);
        }

        if (TextUtils.isEmpty(model.mMoreUrl)) {
            mMoreView.setVisibility(View.GONE);
        } else {
            mMoreUrl = model.mMoreUrl;
            mMoreView.setVisibility(View.VISIBLE);
        }

        int screen_width = App_Config.APP_MOBILE_WIDTH - (int) (32 * App_Config.APP_MOBILE_DENSITY + 0.5f);
        double height_new = screen_width * 0.20991253644314868804664723032069d;

        CommonAdvertInfo eBuyCardInfo = model.mEBuyInfo;
        ImageView imageView = new ImageView(mContext);
        HomeCardClickHolder tag = new HomeCardClickHolder();
        tag.link = eBuyCardInfo.linkUrl;
        tag.trackpoint = eBuyCardInfo.trickPoint;
        LoadImageSetBackground.loadGridImageByVolley(imageView, eBuyCardInfo.imgUrl, R.drawable.timelimit_default);
        LayoutParams params = new LayoutParams(0,0);
        params.width = screen_width;
        params.height = (int) (height_new + 0.5);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        imageView.setTag(tag);
        imageView.setOnClickListener(mOnClickListener);
        mContentView.addView(imageView, params);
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
            if (isInGuest) {
                CommonUtils2.clickStatistics("", "", "", null, tag.trackpoint, null, null);
            } else {
                CommonUtils2.clickStatistics("", "", "", null, tag.trackpoint, null, null);
            }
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
        if (mInfo == null || isScrolled || bottom <= (top - height)) {
            return;
        }
        isScrolled = true;
        if (isInGuest) {
            if (null != mMoreView && mMoreView.getVisibility() == View.VISIBLE) {
                CommonUtils2.exposureStatistics("", "", "", null, null, null, null, null);
            }
            CommonUtils2.exposureStatistics("", "", "", null, mInfo.trickPoint, null, null, null);
        } else {
            if (null != mMoreView && mMoreView.getVisibility() == View.VISIBLE) {
                CommonUtils2.exposureStatistics("", "", "", null, null, null, null, null);
            }
            CommonUtils2.exposureStatistics("", "", "", null, mInfo.trickPoint, null, null, null);
        }
    }
}
