package com.mivaro.mobile.epa.launcher.home.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.launcher.home.HomeTopAdsMode;
import com.mivaro.mobile.epa.launcher.home.net.HomeNetDataHepler;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.utils.PageRouterUtil;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 头部广告控制
 */

public class HomeTopViewControl {

    private Context mContext;
    boolean aDsNullShowDefault = true;
    private LayoutInflater inflater;
    /**
     * With more than one ad this list is wrapped: the first entry is a copy of the last ad and the
     * last entry is a copy of the first. clear() sets it to null.
     */
    private List<HomeTopAdsMode> list = new ArrayList<HomeTopAdsMode>();
    /** 广告显示区域 */
    private HomeTopAdsLayout mAdsView;
    private View[] topView;
    /** 广告容器 */
    private View mAdsContainer;
    private View topPointView[];
    /**
     * Static, so it holds the container from the most recent init() call across all instances.
     */
    public static View adsContainerRecord;
    /** 广告指示点 */
    private LinearLayout mAdsPointView;
    private Drawable dianOn = EPApp.instance.getResources().getDrawable(R.drawable.home_top_view_point_on);
    private Drawable dianUn = EPApp.instance.getResources().getDrawable(R.drawable.home_top_view_point_off);
    private Timer timer = new Timer();
    private TimerTask task;
    /** 广告滚动间隔时间 */
    private final int TOP_ADS_DELAY = 5500;
    /** 广告指示点的宽和高 */
    private final int DEFAULT_POINT_WIDTH = 7;
    /** 屏幕密度 */
    private float mScale;
    /** 点击统计的来源标识 */
    private int fromTag;
    private int mClickIndex = -1;

    public HomeTopViewControl(Context context, int fromTag) {
        this.mContext = context;
        this.fromTag = fromTag;
    }

    /**
     * Builds one page per list entry. With no entries it shows the default banner or hides the
     * container, depending on the flag given to init(). This needs init() to have run first.
     */
    private void addView() {
        if (this.list == null || this.list.size() == 0) {
            if (mAdsView != null && mAdsContainer != null) {
                mAdsView.setBackgroundResource(R.drawable.home_default_banner);
                mAdsView.removeAllViews();
                initTopViewHeight();

                if (aDsNullShowDefault) {
                    mAdsContainer.setVisibility(View.VISIBLE);
                } else {
                    mAdsContainer.setVisibility(View.GONE);
                }
            }
            return;
        }

        // Past this point mAdsContainer, mAdsView and mAdsPointView must already be set by init().
        mAdsContainer.setVisibility(View.VISIBLE);

        int tlength = list.size();
        topView = new View[tlength];
        for (int i = 0; i < topView.length; i++) {
            topView[i] = createHeadView(i);
            mAdsView.addView(topView[i]);
        }

        // Dots exclude the two wrap copies. Example: 3 ads give 5 entries and 3 dots. A single ad
        // gives 1 entry, no dots and no auto-scroll.
        if (tlength >= 4) {
            int count = tlength - 2;
            topPointView = new View[count];
            for (int i = 0; i < count; i++) {
                topPointView[i] = createPointView();
                mAdsPointView.addView(topPointView[i]);
            }
            setPointLight();
        } else {
            mAdsView.setCurScreen(0);
        }
        if (this.list != null && this.list.size() > 0) {
            mAdsContainer.setVisibility(View.VISIBLE);
            initTopViewHeight();
            startTimeTask();
        }
    }

    /**
     * 创建广告轮播栏的点
     * 
     * @return
     */
    private View createPointView() {
        ImageView imgView = new ImageView(EPApp.instance);
        // Converts dp to px with rounding, never below 7. Example: density 3.0 gives 7 * 3 + 0.5 =
        // 21.5, so 21 px.
        int width = (int)(this.mScale * DEFAULT_POINT_WIDTH + 0.5f);
        if (width < DEFAULT_POINT_WIDTH) {
            width = DEFAULT_POINT_WIDTH;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);

        // These margins are raw pixels and are not scaled by density.
        params.setMargins(10, 0, 10, 0);
        imgView.setLayoutParams(params);
        return imgView;

    }

    /**
     * 初始化轮播高度
     */
    private void initTopViewHeight() {
        DisplayMetrics metrics = EPApp.instance.getResources().getDisplayMetrics();
        int toplayoutlength = 0;
        toplayoutlength = metrics.widthPixels;
        mAdsContainer.getLayoutParams().width = metrics.widthPixels;
        // The height is 24% of the screen width. Example: 1080 px wide gives 259 px.
        mAdsContainer.getLayoutParams().height = (int)(toplayoutlength * 0.24);
        mAdsContainer.invalidate();

    }

    /**
     * 启动广告线程
     */
    public void startTimeTask() {
        // Without dots (single ad or cleared) there is nothing to rotate, so no timer is started.
        if (topPointView == null) {
            return;
        }

        stopTimerTask();

        // TimerTask runs on the Timer's background thread, so it only posts a message. The page
        // change then happens on mHandler's thread.
        task = new TimerTask() {

            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);

            }
        };
        timer = new Timer();
        timer.schedule(task, TOP_ADS_DELAY, TOP_ADS_DELAY);
    }

    /**
     * 停止广告线程
     */
    public void stopTimerTask() {
        if (topPointView == null) {
            return;
        }

        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that builds this
     * object.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int screen = mAdsView.getCurScreen() + 1;
                    mAdsView.snapToScreen2(screen);
                    break;
                // Nothing in this class sends 101. mAdsView receives this handler in init(), so it
                // is the other sender.
                case 101:
                    setPointLight();
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * 设置当前选中的点
     */
    private void setPointLight() {
        if (topPointView == null) {
            return;
        }

        // Maps the page to a dot. Page 0 (copy of the last ad) lights the last dot, and the final
        // page (copy of the first ad) lights dot 0. Any other page i lights dot i - 1. Example
        // with 3 ads: pages 0..4 light dots 2,0,1,2,0.
        int curr = mAdsView.getCurScreen();
        int lth = list.size() - 1;
        int id = -1;
        if (curr == 0) {

            id = topPointView.length - 1;
            ((ImageView)topPointView[topPointView.length - 1]).setImageDrawable(dianOn);
        } else if (curr == lth) {

            id = 0;
            ((ImageView)topPointView[0]).setImageDrawable(dianOn);
        }
        for (int i = 0; i < topPointView.length; i++) {

            if (id != i) {
                if (i == curr - 1) {

                    ((ImageView)topPointView[i]).setImageDrawable(dianOn);
                } else {
                    ((ImageView)topPointView[i]).setImageDrawable(dianUn);
                }
            }
        }
    }

    /** 点击广告图片时的监听 */
    private View.OnClickListener setTopImgClick(final int index) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mClickIndex = index;
                CustomStatisticsProxy.setCustomDataEPA("tag_home_click", "广告");
                // Tags 4 and 5 report index + 1, tags 1 and 2 report the raw index, and other tags
                // send only the generic click event.
                if(2==fromTag){
                    CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.newBuilderWith("08020").append(mClickIndex).toString());
                }else if(1==fromTag){
                    CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.newBuilderWith("10150").append(mClickIndex).toString());
                }else if (4 == fromTag) {
                    CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.newBuilderWith("14020").append(mClickIndex+1).toString());
                }else if (5 == fromTag) {
                    CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.newBuilderWith("14030").append(mClickIndex+1).toString());
                }
                jumpToWebView();
            }
        };
    }

    /**
     * 跳转到相应界面：原生页面或H5页面
     */
    private void jumpToWebView() {

        // mClickIndex is a position in the wrapped list, so the copies resolve to the same URLs as
        // the ads they copy.
        String url = list.get(mClickIndex).getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        //原生页面地址走路由跳转，否则打开H5页面
        if (!PageRouterProxy.isNativeApp(url) || mContext == null || !(mContext instanceof FragmentActivity)) {
            Intent it = new Intent(mContext, H5UCBaseActivity.class);
            Bundle b = new Bundle();
            b.putString("url", list.get(mClickIndex).getUrl());
            it.putExtras(b);
            mContext.startActivity(it);
        } else {
            PageRouterUtil.getInstance().gotoPageWithFlag((FragmentActivity) mContext, url, true);
        }
    }

    /**
     * 生成图片view
     * 
     *
     * @param index
     * @return
     */
    public View createHeadView(int index) {
        inflater = (LayoutInflater)EPApp.instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.item_home_top, null);
        ImageView imgView = (ImageView)view.findViewById(R.id.service_top_img);

        // Image source priority: remote image URL, then a positive resource id, then the default
        // banner.
        if (TextUtils.isEmpty(list.get(index).getBitmapUrl())) {
            if (list.get(index).getBgResourceId() > 0) {
                imgView.setBackgroundResource(list.get(index).getBgResourceId());
            } else {
                imgView.setBackgroundResource(R.drawable.home_default_banner);
            }

        } else {
            LoadImageSetBackground.loadImageByVolley(imgView, list.get(index).getBitmapUrl());
        }
        imgView.setOnClickListener(setTopImgClick(index));

        return view;
    }

    public void clear() {
        stopTimerTask();
        task = null;
        if (null != mAdsView) {
            mAdsView.removeAllViews();
        }
        if (null != mAdsPointView) {
            mAdsPointView.removeAllViews();
        }
        topView = null;

        topPointView = null;
        if (null != list) {
            list.clear();
        }
        list = null;
    }

    /**
     * 初始化数据
     * 
     *
     * @param viewFlipper
     *            广告显示区域
     * @param pointLayout
     *            广告指示布局
     * @param adsLayout
     *            广告容器
     * @param flag
     *            无广告时是否显示默认图
     */
    public void init(View viewFlipper, View pointLayout, View adsLayout, boolean flag) {
        mAdsView = (HomeTopAdsLayout)viewFlipper;
        mAdsView.setHandler(mHandler);
        mAdsPointView = (LinearLayout)pointLayout;
        mAdsContainer = adsLayout;
        aDsNullShowDefault = flag;
        adsContainerRecord = mAdsContainer;
        // mScale must be set before addView(), because createPointView() reads it.
        this.mScale = mContext.getResources().getDisplayMetrics().density;
        addView();

    }

    /**
     * 初始化顶部图片
     * 
     */
    public void initData(String url) {
        HomeNetDataHepler helper = new HomeNetDataHepler();
        helper.setDataListener(new DataListener());
        helper.requestAdvertView(url);
    }

    /**
     * 获得返回的顶部图片数据
     */
    private class DataListener implements UpdateCallback<ApiResponse> {

        @Override
        public void onUpdate(ApiResponse result) {
            // mContext must be an Activity or these casts throw. A null result clears the ads, and
            // addView() then shows the default state because the list is null.
            if ((Activity)mContext != null
                    && !((Activity)mContext).isFinishing()
                    && result == null) {
                clear();
                addView();
                return;
            }
            if ((Activity)mContext == null || ((Activity)mContext).isFinishing() || result == null) {
                return;
            }
            JSONObject response = result.getJSONObjectData();
            // A JSONException leaves the current carousel as it is.
            try {
                if ("0000".equals(response.getString("responseCode"))) {
                    List<HomeTopAdsMode> temlist = new ArrayList<HomeTopAdsMode>();
                    JSONArray jsonArray = response.getJSONArray("responseData");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject childobject = jsonArray.getJSONObject(i);
                        HomeTopAdsMode mode = new HomeTopAdsMode();
                        mode.setUrl(childobject.getString("linkUrl"));
                        mode.setBitmapUrl(childobject.getString("imgUrl"));
                        temlist.add(mode);
                    }
                    // Wraps the list for seamless looping. Example: [A,B,C] becomes [C,A,B,C,A]. A
                    // single ad stays [A].
                    if (temlist.size() > 1) {
                        temlist.add(0, temlist.get(temlist.size() - 1));
                        temlist.add(temlist.size(), temlist.get(1));
                    }
                    // The rebuild is skipped only if every image URL matches in order, so an ad
                    // change that touches only linkUrl is not applied. Empty old and new lists
                    // still rebuild.
                    if (HomeTopViewControl.this.list != null && temlist.size() == HomeTopViewControl.this.list.size()) {
                        boolean flag = true;
                        for (int i = 0; i < temlist.size(); i++) {
                            if (temlist.get(i).getBitmapUrl().equals(HomeTopViewControl.this.list.get(i).getBitmapUrl())) {
                                if (i == HomeTopViewControl.this.list.size() - 1) {
                                    flag = false;
                                }
                            } else {
                                break;
                            }
                        }
                        if (!flag) {
                            return;
                        }
                    }
                    clear();
                    HomeTopViewControl.this.list = new ArrayList<HomeTopAdsMode>();
                    HomeTopViewControl.this.list.addAll(temlist);
                    addView();
                } else {
                    // On a non-success code, existing ads are dropped in favour of the default
                    // state. If the list is already cleared, nothing is done.
                    if (HomeTopViewControl.this.list != null) {
                        clear();
                        addView();
                    }
                }
            } catch (JSONException e) {
            }

        }
    }

    /**
     * 是否有顶部图片
     * 
     * @return
     */
    public boolean isHasTopImg() {

        return topView != null && topView.length != 0;
    }

    public interface IAdsAutoDisplayListener {
        void showAds();

        void dismissAds();
    }

    private IAdsAutoDisplayListener mIAdsAutoDisplayListener;

    public void setIAdsAutoDisplayListener(IAdsAutoDisplayListener listener) {
        this.mIAdsAutoDisplayListener = listener;
    }

    /**
     * Bitmap转Drawable
     * @param bitmap
     * @return
     */
    public static Drawable convertBitmap2Drawable(Bitmap bitmap) {
        // Wrapping with app resources makes the drawable report its size for the app's display
        // density.
        Drawable mDrawable = null;
        Resources mResources = EPApp.instance.getResources();
        BitmapDrawable bd = new BitmapDrawable(mResources, bitmap);
        mDrawable = bd;
        return mDrawable;
    }


}
