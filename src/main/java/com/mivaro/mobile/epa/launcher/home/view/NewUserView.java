package com.mivaro.mobile.epa.launcher.home.view;

import android.content.Context;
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
import com.mivaro.mobile.epa.launcher.home.model.HomeBannerInfo;
import com.mivaro.mobile.epa.launcher.home.model.HomeCardClickHolder;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;

public class NewUserView extends LinearLayout {

    private Context mContext;
    private TextView mTitleView;
    private LinearLayout mTitleLayout;
    private LinearLayout mContentView;

    private boolean isInit = false;
    private boolean isInGuest = false;
    private boolean isViewed = false;
    private HomeCardClickInterface mCallBack;
    private HomeBannerInfo mInfo;

    public NewUserView(Context context) {
        super(context);
        init(context);
    }


    public NewUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }



    private void init(Context context) {
        mContext = context;
        // Inflates into this view, so the ids below are looked up under this.
        View view = LinearLayout.inflate(context, R.layout.layout_home_newuser, this);
        mTitleView = (TextView) view.findViewById(R.id.newuser_title);
        mTitleLayout = (LinearLayout) view.findViewById(R.id.newuser_title_layout);
        mContentView = (LinearLayout) view.findViewById(R.id.newuser_horizontal);
        // The title row is always hidden; nothing in this class shows it again.
        mTitleLayout.setVisibility(View.GONE);
    }


    public void initData() {
        if (isInit)
            return;
        isInit = true;
    }

    public void initGuestData() {
        // Guest mode is only ever set, never cleared here; it changes the tracking ids used for
        // exposures and clicks.
        isInGuest = true;
        initData();
    }

    public boolean isInited() {
        return isInit;
    }

    /**
     * 运营位点击回调
     *
     * @param callBack
     */
    public void setClickCallBack(HomeCardClickInterface callBack) {
        mCallBack = callBack;
    }

    /**
     * 更新布局数据
     *
     * @param info
     */
    public void updateForDataChange(final HomeBannerInfo info) {
        if (info == null)
            return;
        mInfo = info;
        // 清除原来的图片
        mContentView.removeAllViews();

        // 重新添加 并设置宽高约束
        double scaleRatio = 0.21333333333333335;
        // Screen width minus 16dp on each side, e.g. 1080px at density 3: 1080 - 96 = 984, height
        // (int)(0.21333 × 984 + 0.5) = 210.
        int width = App_Config.APP_MOBILE_WIDTH - (int) (32.0f * App_Config.APP_MOBILE_DENSITY + 0.5f);
        int height = (int) (scaleRatio * width + 0.5);
        ImageView img = new ImageView(mContext);

        HomeCardClickHolder click = new HomeCardClickHolder();
        click.link = info.activityUrl;
        click.trackpoint = info.activityCode;
        click.guestid = info.guestId;

        LoadImageSetBackground.loadFloorImageByVolley(img, info.pictureUrl);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 0);
        lp.width = width;
        lp.height = height;
        lp.gravity = Gravity.LEFT;
        lp.leftMargin = (int) (16.0f * App_Config.APP_MOBILE_DENSITY + 0.5f);
        lp.topMargin = (int) (16.0f * App_Config.APP_MOBILE_DENSITY + 0.5f);

        // The holder rides on the tag so the shared listener reads link and tracking data from the
        // tapped view.
        img.setTag(click);
        img.setOnClickListener(mOnClickListener);
        mContentView.addView(img, lp);
        // Every data update reports an exposure, unlike viewStatisc, which reports once.
        if (isInGuest) {
            CommonUtils2.trackCommonExposure("WgNdQ", "newhomenewbie", "newhomenewbie", mInfo.activityCode, null, null, mInfo.guestId, null);
        } else {
            CommonUtils2.trackCommonExposure("pUu", "homenewbie", "homenewbie", mInfo.activityCode, null, null, mInfo.guestId, null);
        }

    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v != null && v.getTag() != null && v.getTag() instanceof HomeCardClickHolder) {
                HomeCardClickHolder click = (HomeCardClickHolder) v.getTag();
                // 这里是控件点击点
                if (isInGuest) {
                    CommonUtils2.trackCommonClick("WgNdQ", "newhomenewbie", "newhomenewbie", click.trackpoint, null, null, click.guestid);
                } else {
                    CommonUtils2.trackCommonClick("pUu", "homenewbie", "homenewbie", click.trackpoint, null, null, click.guestid);
                }
                String url = click.link;
                if (mCallBack != null) {
                    mCallBack.onItemClick(url);
                }
            }
        }
    };


    public void viewStatisc() {
        if (mInfo == null)
            return;
        // isViewed is never reset, so this exposure is sent at most once per view instance.
        if (isViewed)
            return;
        isViewed = true;
        if (isInGuest) {
            CommonUtils2.trackCommonExposure("WgNdQ", "newhomenewbie", "newhomenewbie", mInfo.activityCode, null, null, mInfo.guestId, null);
        } else {
            CommonUtils2.trackCommonExposure("pUu", "homenewbie", "homenewbie", mInfo.activityCode, null, null, mInfo.guestId, null);
        }

    }
}
