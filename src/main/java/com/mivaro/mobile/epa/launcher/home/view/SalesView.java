package com.mivaro.mobile.epa.launcher.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.launcher.home.HomeCardClickInterface;
import com.mivaro.mobile.epa.launcher.home.model.CommonAdvertInfo;
import com.mivaro.mobile.epa.launcher.home.model.HomeCardClickHolder;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.utils.image.ImageLoaderUtils;

public class SalesView extends LinearLayout {

    private Context mContext;

    private boolean isInit = false;
    private HomeCardClickInterface mCallBack;
    private CommonAdvertInfo mInfo;

    public SalesView(Context context) {
        super(context);
        init(context);
    }

    public SalesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SalesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Draws this view and its children in a software layer instead of a hardware one.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }


    public void initData() {
        if (isInit)
            return;
        isInit = true;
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
    public void updateForDataChange(final CommonAdvertInfo info) {
        if (info == null)
            return;
        // 清除原来的图片
        removeAllViews();
        mInfo = info;
        // 重新添加 并设置宽高约束
        double scaleRatio = 0.256;
        int width = App_Config.APP_MOBILE_WIDTH;
        // Full screen width with height at 0.256 of it, e.g. 1080px: (int)(276.48 + 0.5) = 276.
        int height = (int) (scaleRatio * width + 0.5);
        ImageView img = new ImageView(mContext);
        // FIT_XY stretches the picture to the fixed box whatever its own aspect ratio.
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        HomeCardClickHolder click = new HomeCardClickHolder();
        click.link = info.linkUrl;
        click.trackpoint = info.trickPoint;
        // An empty or null URL falls through to the Volley loader.
        if (!TextUtils.isEmpty(info.imgUrl) && info.imgUrl.endsWith(".gif")) {
            ImageLoaderUtils.loadImageWithTransition(mContext, info.imgUrl, img);
        } else {
            LoadImageSetBackground.loadFloorImageByVolley(img,info.imgUrl);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 0);
        lp.width = width;
        lp.height = height;
        img.setTag(click);
        img.setOnClickListener(mOnClickListener);
        addView(img, lp);
        // The trackpoint goes in the fifth argument here, as in the click call; keep both calls in
        // step.
        CommonUtils2.trackCommonExposure("pUu", "homepromo", "homepromo", null, click.trackpoint, null, null, null);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v != null && v.getTag() != null && v.getTag() instanceof HomeCardClickHolder) {
                HomeCardClickHolder click = (HomeCardClickHolder) v.getTag();
                // 这里是控件点击点
                CommonUtils2.trackCommonClick("pUu", "homepromo", "homepromo", null, click.trackpoint, null, null);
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
        // No once-only guard; every call reports another exposure.
        CommonUtils2.trackCommonExposure("pUu", "homepromo", "homepromo", null, mInfo.trickPoint, null, null, null);
    }
}
