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
import com.mivaro.mobile.epa.launcher.home.model.TimeLimitModel;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;

/**
 * 首页限时活动卡片
 */
public class TimelimitView extends LinearLayout {

    /**
     * Set only by initData, so the placeholder is built at most once. updateForDataChange never
     * sets it.
     */
    private boolean isInit = false;
    /**
     * Once initGuestData sets this, it stays true, and every later click and exposure reports
     * under the guest page codes.
     */
    private boolean isInGuest = false;
    /**
     * Latches after the first exposure report. resetScrollState clears it so the next viewStatisc
     * call can report again.
     */
    private boolean isScrolled = false;
    private Context mContext;
    private HomeCardClickInterface mCallBack;
    private TextView mTitleView;
    private LinearLayout mContentView;
    private View mMoreView;
    private String mMoreUrl;
    private CommonAdvertInfo mInfo;

    public TimelimitView(Context context) {
        super(context);
        init(context);
    }

    public TimelimitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimelimitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View inflate = inflate(context, R.layout.layout_home_timelimit, this);
        mTitleView = (TextView)inflate.findViewById(R.id.timelimit_title);
        mContentView = (LinearLayout)inflate.findViewById(R.id.timelimit_vertical);
        mMoreView = inflate.findViewById(R.id.timelimit_more);
        mMoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty more-URL or no callback, the tap does nothing, not even tracking.
                if (!TextUtils.isEmpty(mMoreUrl) && mCallBack != null) {
                    if (isInGuest) {
                        CommonUtils2.trackCommonClick("WgNdQ", "newhomeevent", "newhomeeventmore", null, null, null, null);
                    } else {
                        CommonUtils2.trackCommonClick("pUu", "homeevent", "homeeventmore", null, null, null, null);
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
        mContentView.removeAllViews();
        // Full screen width minus 32 dp, rounded. Example: 1080 px at density 3 gives 1080 - 96 =
        // 984 px wide, and 984 * picRatio + 0.5 truncates to 207 px high.
        int contentWidth = App_Config.APP_MOBILE_WIDTH - (int) (App_Config.APP_MOBILE_DENSITY * 32.0F + 0.5F);
        double picRatio = 0.2099125364431487;
        ImageView imageView = new ImageView(mContext);
        imageView.setBackgroundResource(R.drawable.timelimit_default);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(0, 0);
        imageParams.width = contentWidth;
        imageParams.height = (int) (contentWidth * picRatio + 0.5);
        imageParams.gravity = Gravity.CENTER_HORIZONTAL;
        mContentView.addView(imageView, imageParams);
        isInit = true;
    }

    public void updateForDataChange(TimeLimitModel model) {
        // A null model or null info leaves the previous image, title and more state unchanged.
        if (model != null && model.mTimeLimitInfo != null) {
            mInfo = model.mTimeLimitInfo;
            // Drops the placeholder or the previous banner so the container holds exactly one
            // image.
            mContentView.removeAllViews();
            // An empty title keeps whatever text is already shown.
            if (!TextUtils.isEmpty(model.mTitle)) {
                mTitleView.setText(model.mTitle);
            }
            // mMoreUrl is only ever overwritten, never cleared. Hiding the view is what keeps an
            // older URL from being tapped.
            if (TextUtils.isEmpty(model.mMoreUrl)) {
                mMoreView.setVisibility(GONE);
            } else {
                mMoreUrl = model.mMoreUrl;
                mMoreView.setVisibility(VISIBLE);
            }
            int contentWidth = App_Config.APP_MOBILE_WIDTH - (int) (App_Config.APP_MOBILE_DENSITY * 32.0F
                    + 0.5F);
            double picRatio = 0.2099125364431487;
            CommonAdvertInfo advertInfo = model.mTimeLimitInfo;

            ImageView imageView = new ImageView(mContext);
            HomeCardClickHolder clickHolder = new HomeCardClickHolder();
            clickHolder.link = advertInfo.linkUrl;
            clickHolder.trackpoint = advertInfo.trickPoint;
            LoadImageSetBackground.loadGridImageByVolley(imageView, advertInfo.imgUrl, R.drawable.timelimit_default);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(0, 0);
            imageParams.width = contentWidth;
            imageParams.height = (int) (contentWidth * picRatio + 0.5);
            imageParams.gravity = Gravity.CENTER_HORIZONTAL;
            // The tag carries the link and track point that mOnClickListener reads back.
            imageView.setTag(clickHolder);
            imageView.setOnClickListener(mOnClickListener);
            mContentView.addView(imageView, imageParams);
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
     * Reports exposure once the view's top, less scrollY, is above screenHeight. Example: top
     * 1500, scroll 600, screen 1920 gives 900 < 1920, so it fires. While mInfo is null nothing
     * fires and isScrolled stays false, so a later call can still report.
     */
    public void viewStatisc(int scrollY, int screenHeight) {
        int fromTopLength = getTop();
        if (mInfo != null && !isScrolled && screenHeight > fromTopLength - scrollY) {
            isScrolled = true;
            if (isInGuest) {
                // The more exposure is sent only while the more view is shown.
                if (mMoreView != null && mMoreView.getVisibility() == View.VISIBLE) {
                    CommonUtils2.trackCommonExposure("WgNdQ", "newhomeevent", "newhomeeventmore", null, null, null, null, null);
                }
                CommonUtils2.trackCommonExposure("WgNdQ", "newhomeevent", "newhomeevent", null, mInfo.trickPoint, null, null, null);
            } else {
                if (mMoreView != null && mMoreView.getVisibility() == View.VISIBLE) {
                    CommonUtils2.trackCommonExposure("pUu", "homeevent", "homeeventmore", null, null, null, null, null);
                }
                CommonUtils2.trackCommonExposure("pUu", "homeevent", "homeevent", null, mInfo.trickPoint, null, null, null);
            }
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Views without a HomeCardClickHolder tag are ignored.
            if (v != null && v.getTag() != null && v.getTag() instanceof HomeCardClickHolder) {
                HomeCardClickHolder holder = (HomeCardClickHolder) v.getTag();
                if (isInGuest) {
                    CommonUtils2.trackCommonClick("WgNdQ", "newhomeevent", "newhomeevent", null, holder.trackpoint, null, null);
                } else {
                    CommonUtils2.trackCommonClick("pUu", "homeevent", "homeevent", null, holder.trackpoint, null, null);
                }
                String link = holder.link;
                if (mCallBack != null) {
                    mCallBack.onItemClick(link);
                }
            }
        }
    };
}
