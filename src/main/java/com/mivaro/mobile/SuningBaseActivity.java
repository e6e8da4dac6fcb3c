package com.mivaro.mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.dl.ebuy.dynamicload.internal.DLPluginManager;
import com.mivaro.mobile.components.view.header.HeaderBuilder;
import com.mivaro.mobile.components.view.header.MenuItem;
import com.mivaro.mobile.components.view.header.SatelliteMenuActor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.router.BasePageRouter;
import com.mivaro.mobile.statusbar.TranslucentBarUtil;
import com.mivaro.service.ebuy.R;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.switchs.util.SwitchConfigManager;
import com.mivaro.service.ebuy.service.user.LoginListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class SuningBaseActivity extends SuningNetworkActivity {
    private static final int HANDLER_MSG_WHAT_ADD_FLOAT_VIEW = 1000;
    private static final int HANDLER_MSG_WHAT_REMOVE_FLOAT_VIEW = 1001;
    private static boolean NET_NOT_CONNECT_TOAST_ENABLED = true;
    private static final long TOAST_INTERVAL = 5000L;

    private int lastWidthDp;
    private Context mContext;
    private int mFlagModule;
    private HeaderBuilder mHeaderBuilder;
    private boolean mIsFloatViewAdded;
    private boolean mIsOverlap;
    private boolean mIsTransparencyBar;
    private View mSearchModuleIcon;
    private String mShowAdvFloatView;
    private View mStatelliteMenu;
    protected final String TAG = getClass().getSimpleName();
    private HashMap<Integer, Integer> mHeaderNormIconMap = new HashMap<>();
    private HashMap<Integer, Integer> mHeaderDarkIconMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Switch value with "0" as the default when unset.
        mShowAdvFloatView = SwitchConfigManager.getInstance(mContext).getSwitchValue("showAdvFloatView",
                "0");
        final Configuration configuration = getResources().getConfiguration();
        // Width in dp at creation.
        lastWidthDp = configuration.screenWidthDp;
    }

    public int getThisScreenWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * Pages whose class name ends with "InitialActivity" always get their layout, even on wide
     * phones.
     */
    private boolean isNoNeedWidePage() {
        String localName = getLocalClassName();
        return !TextUtils.isEmpty(localName) && localName.endsWith("InitialActivity");
    }

    /**
     * Dark modules are 2, 4 and 6. New dark module values must be added here.
     */
    private boolean isDarkModle() {
        return mFlagModule == HEADER_MODULE_DARK || mFlagModule == HEADER_MODULE_SEARCH_DARK ||
                mFlagModule == HEADER_MODULE_SEARCH_SINK_DARK;
    }

    /**
     * Returns -1 for a type not among the 18 icon types, and callers only use results greater than
     * 0. Membership is checked in the dark map, so both maps must keep the same keys.
     */
    private int getNormHeaderIconResId(int icon) {
        if (mHeaderDarkIconMap.containsKey(icon)) {
            return mHeaderNormIconMap.get(icon);
        }
        return -1;
    }

    private int getDarkHeaderIconResId(int icon) {
        if (mHeaderDarkIconMap.containsKey(icon)) {
            return mHeaderDarkIconMap.get(icon);
        }
        return -1;
    }

    /**
     * Only in the dark modules does an icon get its round dark background and join the list faded
     * by setDarkHeaderImageBgAlpha. A null view, or a type without a dark resource, is left
     * unchanged.
     */
    private void inspectDarkRoundBottom(ImageView actionIcon, int dfIcon) {
        if (actionIcon != null && isDarkModle()) {
            int roundBg = getDarkHeaderIconResId(dfIcon);
            if (roundBg > 0) {
                actionIcon.setBackgroundResource(roundBg);
                mTitleRoundBtnList.add(actionIcon);
            }
        }
    }

    /**
     * Both maps share the same 18 keys. Put replaces entries, so running this again on each header
     * layout is harmless.
     */
    private void initHeaderIconArray() {
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_ADD, R.drawable.base_cpt_iv_add_tr);
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_BIG_PIC, R.drawable.base_cpt_iv_big_pic_tr);
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_DELETE, R.drawable.base_cpt_iv_delete_tr);
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_FAVOURITE, R.drawable.base_cpt_iv_favourite_tr);
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_FD_BACK, R.drawable.base_cpt_iv_fdback_tr);
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_HOME, R.drawable.base_cpt_iv_home_tr);
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_LIST, R.drawable.base_cpt_iv_list_tr);
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_MSG, R.drawable.base_cpt_iv_msg_tr);
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_PERSION, R.drawable.base_cpt_iv_personal_tr);
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_SEARCH, R.drawable.base_cpt_iv_search_tr);
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_SETTING, R.drawable.base_cpt_iv_setting_tr);
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_SHARE, R.drawable.base_cpt_iv_share_tr);
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_SHOPCART, R.drawable.base_cpt_iv_shopcart_tr);
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_TRACK, R.drawable.base_cpt_iv_track_tr);
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_REFRESH, R.drawable.base_cpt_iv_refresh_tr);
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_BACK, R.drawable.base_cpt_iv_back_tr);
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_MORE, R.drawable.base_cpt_iv_more_tr);
        mHeaderNormIconMap.put(ACTION_VIEW_ICON_TYPE_SHARE_GIFT, R.drawable.base_cpt_iv_share_gift_tr);

        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_ADD, R.drawable.base_cpt_iv_add_cr);
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_BIG_PIC, R.drawable.base_cpt_iv_big_pic_cr);
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_DELETE, R.drawable.base_cpt_iv_delete_cr);
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_FAVOURITE, R.drawable.base_cpt_iv_favourite_cr);
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_FD_BACK, R.drawable.base_cpt_iv_fdback_cr);
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_HOME, R.drawable.base_cpt_iv_home_cr);
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_LIST, R.drawable.base_cpt_iv_list_cr);
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_MSG, R.drawable.base_cpt_iv_msg_cr);
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_PERSION, R.drawable.base_cpt_iv_personal_cr);
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_SEARCH, R.drawable.base_cpt_iv_search_cr);
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_SETTING, R.drawable.base_cpt_iv_setting_cr);
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_SHARE, R.drawable.base_cpt_iv_share_cr);
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_SHOPCART, R.drawable.base_cpt_iv_shopcart_cr);
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_TRACK, R.drawable.base_cpt_iv_track_cr);
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_REFRESH, R.drawable.base_cpt_iv_refresh_cr);
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_BACK, R.drawable.base_cpt_iv_back_cr);
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_MORE, R.drawable.base_cpt_iv_more_cr);
        mHeaderDarkIconMap.put(ACTION_VIEW_ICON_TYPE_SHARE_GIFT, R.drawable.base_cpt_iv_share_gift_cr);
    }

    public boolean isWide() {
        return false;
    }

    @SuppressLint("InflateParams")
    private View getTitleContentView(View innerContentView) {
        int statusBarHeight = TranslucentBarUtil.getStatusBarHeight(SuningBaseActivity.this);
        switch (mFlagModule) {
            case HEADER_MODULE_NORMAL:
            case HEADER_MODULE_DARK:
                mHeaderBuilder = new HeaderBuilder(this);
                break;
            case HEADER_MODULE_SEARCH:
            case HEADER_MODULE_SEARCH_DARK:
                mHeaderBuilder = new HeaderBuilder(this);
                break;
            case HEADER_MODULE_SEARCH_SINK:
            case HEADER_MODULE_SEARCH_SINK_DARK:
                mHeaderBuilder = new HeaderBuilder(this);
                break;
            default:
                mHeaderBuilder = new HeaderBuilder(this);
                break;
        }
        onCreateHeader(mHeaderBuilder);
        View header = mHeaderBuilder.getHeaderView();
        // The sink search modules use the taller 170px dimension and all others use 96px. With a
        // transparent bar the status bar height is added, so the header reaches under it.
        int headerTotalHeight = (mFlagModule == HEADER_MODULE_SEARCH_SINK || mFlagModule ==
                HEADER_MODULE_SEARCH_SINK_DARK ? getResources().getDimensionPixelSize(R.dimen.ios_public_space_170px) :
                getResources().getDimensionPixelSize(R.dimen
                        .ios_public_space_96px));
        if (mIsTransparencyBar && statusBarHeight > 0) {
            // 透明背景时，增加高度
            headerTotalHeight += statusBarHeight;
        }


        int headerFlag = LinearLayout.LayoutParams.MATCH_PARENT;
        // In overlap mode the content is added first, so the header is drawn on top of it.
        // Otherwise the header sits above the content in a vertical LinearLayout.
        if (mIsOverlap) {
            FrameLayout container = (FrameLayout) getLayoutInflater().inflate(R.layout
                    .base_activity_title_container_fl,
                    null);
            container.addView(innerContentView, new FrameLayout.LayoutParams(headerFlag,
                    headerFlag));
            container.addView(header, new FrameLayout.LayoutParams(headerFlag, headerTotalHeight));
            return container;
        }
        LinearLayout container = (LinearLayout) getLayoutInflater().inflate(R.layout
                .base_activity_title_container_ll, null);
        container.addView(header, new LinearLayout.LayoutParams(headerFlag, headerTotalHeight));
        container.addView(innerContentView, new LinearLayout.LayoutParams(headerFlag, headerFlag));
        return container;
    }


    @Override
    public void setContentView(int layoutResID) {
        // Without a header and in the normal module, this keeps the plain platform behaviour.
        setContentView(layoutResID, false, SuningBaseActivity.HEADER_MODULE_NORMAL);
    }

    public void setContentView(int layoutResID, boolean withHeader) {
        setContentView(layoutResID, withHeader, SuningBaseActivity.HEADER_MODULE_NORMAL);
    }

    /**
     * Always adds a header.
     */
    public void setContentView(int resId, int module) {
        setContentView(resId, true, module);
    }

    /**
     * This path keeps the current mFlagModule and icon maps and does not reset them the way the
     * resource-id path does. Null params use the call without layout params.
     */
    protected void setContentView(View view, boolean withHeader, ViewGroup.LayoutParams params) {
        if (withHeader) {
            if (params != null) {
                setContentView(getTitleContentView(view), params);
            } else {
                setContentView(getTitleContentView(view));
            }
        } else {
            setContentView(view);
        }
    }

    private void setContentView(int layoutResID, boolean withHeader, int module) {
        setContentView(layoutResID, withHeader, module, false, false);
    }

    /**
     * Always adds a header, with no overlap and no transparent bar.
     */
    public void setContentView(int layoutResID, int module, boolean isFloatLayer) {
        setContentView(layoutResID, true, module);
    }

    /**
     * Always adds a header.
     */
    public void setContentView(int layoutResID, int module, boolean isOverlap, boolean isTransparencyBar) {
        setContentView(layoutResID, true, module, isOverlap, isTransparencyBar);
    }

    /**
     * The fields are set before the header is built because onCreateHeader and getTitleContentView
     * read mFlagModule, mIsOverlap and mIsTransparencyBar.
     */
    private void setContentView(int layoutResID, boolean withHeader, int module, boolean isOverlap, boolean
            isTransparencyBar) {
        mFlagModule = module;
        mIsOverlap = isOverlap;
        // The round button list is cleared so fading does not touch icons from an earlier layout.
        mTitleRoundBtnList.clear();
        // If a subclass reports a wide phone, no content view is set here unless the class name
        // ends with "InitialActivity".
        if (isNoNeedWidePage() || !isWidePhone()) {
            mIsTransparencyBar = isTransparencyBar;
            if (mIsTransparencyBar) {
                TranslucentBarUtil.setTranslucent(this, true);
            }
            if (withHeader) {
                // The icon maps must be filled before the header is built. Otherwise every icon
                // lookup returns -1 and no header icons are set.
                initHeaderIconArray();
                setContentView(getTitleContentView(getLayoutInflater().inflate(layoutResID, null)));
            } else {
                super.setContentView(layoutResID);
            }
        }
    }

    public boolean isWidePhone() {
        return false;
    }


    /**
     * 头部背景色
     */
    protected void setHeaderBackgroundColor(int resId) {
        // Like the other header setters, this does nothing until a header layout has been set.
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setHeaderBackgroundColor(resId);
        }
    }

    /**
     * 头部背景图片
     */
    protected void setHeaderBackgroundResource(int resId) {
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setHeaderBackgroundResource(resId);
        }
    }

    /**
     * 头部背景图片
     *
     * @param bitmap
     */
    protected void setHeaderBackgroundBitmap(Bitmap bitmap) {
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setBackgroundBitmap(bitmap);
        }
    }

    /**
     * Unlike setHeaderBackgroundBitmap, a null bitmap is ignored here.
     */
    public void setBackgroundBitmap(Bitmap bitmap) {
        if (mHeaderBuilder != null && bitmap != null) {
            mHeaderBuilder.setBackgroundBitmap(bitmap);
        }
    }

    protected void setBackgroundDrawable(Drawable drawable) {
    }

    protected void setBackgroundScaleType(ImageView.ScaleType scaleType) {
    }

    /**
     * 头部Title
     */
    protected void setHeaderTitle(int resId) {
        setHeaderTitle(getText(resId));
    }

    /**
     * 头部Title
     *
     * @param title
     */
    public void setHeaderTitle(CharSequence title) {
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setTitle(title);
        }
    }

    public void setHeaderLeftTitle(CharSequence title) {

    }

    /**
     * 头部Title Gravity 枚举值
     *
     * @param gravity
     */
    protected void setHeaderTitleStyle(int gravity) {
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setTitleTextStyle(gravity);
        }
    }

    /**
     * 头部Title Color
     *
     * @param color
     */
    protected void setHeaderTitleTextColor(int color) {
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setTitleTextColor(color);
        }
    }

    /**
     * 头部Title Size
     *
     * @param size
     */
    protected void setHeaderTitleTextSize(int size) {
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setTitleTextSize(size);
        }
    }

    /**
     * 头部Title Visible
     */
    protected void setHeaderTitleVisible(boolean visible) {
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setTitleVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setContentViewBackground(int color) {

    }

    protected void setHeaderUnderlineVisibility(int visibility) {

    }

    /**
     * 头部返回按钮 Visible
     */
    public void setHeaderBackVisible(boolean visible) {
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setBackActionVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setHeaderFollow(boolean mIsFollow, boolean visible) {
    }

    public void setHeaderFollowListener(final View.OnClickListener onClickListener) {
    }

    /**
     * 头部返回按钮 Image
     */
    protected void setHeaderBackActionImageResource(int resId) {
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setBackActionImageResource(resId);
        }
    }

    /**
     * 头部返回按钮 Drawable
     */
    protected void setHeaderBackActionDrawable(Drawable drawable) {
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setBackActionDrawable(drawable);
        }
    }

    /**
     * 头部返回按钮 Bitmap
     */
    protected void setHeaderBackActionBitmap(Bitmap bitmap) {
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setBackActionBitmap(bitmap);
        }
    }

    /**
     * 头部返回按钮 ClickListener
     */
    protected void setHeaderBackClickListener(View.OnClickListener onClickListener) {
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setBackActionListener(onClickListener);
        }
    }

    protected void setHeaderVisibility(int visibility) {
        if (mHeaderBuilder != null) {
            mHeaderBuilder.getHeaderView().setVisibility(visibility);
        }
    }

    public void setTitleBackground(int resId) {
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setTitleBackground(resId);
        }
    }

    public void setTitleBackground(Drawable drawable) {
        if (mHeaderBuilder != null) {
            mHeaderBuilder.setTitleBackground(drawable);
        }
    }

    /**
     * Values outside 0..255 are ignored. The round background takes alpha and the icon takes the
     * complement, e.g. alpha 200 gives background 200 and icon 55. Hidden buttons are left alone.
     */
    public void setDarkHeaderImageBgAlpha(int alpha) {
        if (alpha <= 255 && alpha >= 0) {
            int iconAlpha = 255 - alpha;
            if (mTitleRoundBtnList.size() > 0) {
                for (ImageView roundBtn : mTitleRoundBtnList) {
                    if (roundBtn.getVisibility() == View.VISIBLE) {
                        Drawable background = roundBtn.getBackground();
                        if (background != null) {
                            // The drawable is mutated first so the alpha change does not spread to
                            // other views sharing the same drawable state.
                            background.mutate().setAlpha(alpha);
                        }
                        Drawable icon = roundBtn.getDrawable();
                        if (icon != null) {
                            icon.mutate().setAlpha(iconAlpha);
                        }
                    }
                }
            }
        }
    }


    public boolean isShowSatelliteMenuChannelRec() {
        return true;
    }

    protected boolean isNeedScreenShotShare() {
        return false;
    }

    protected boolean getWeexDarkTheme() {
        return false;
    }

    public boolean isShowSatelliteMenuCategory() {
        return true;
    }

    public void setCaptureOnClick(View.OnClickListener onClickListener) {

    }

    protected int getSatelliteMenuDrawable() {
        return -1;
    }

    protected int getSatelliteMenuRedMarkDrawable() {
        return -1;
    }

    // 头部右上角的扩展按钮，点击方法由子类提供实现
    private View createSatelliteMenu() {
        View menu = LayoutInflater.from(this).inflate(R.layout.base_view_header_action_view, null);
        ImageView actionIcon = (ImageView) menu.findViewById(R.id.iv_action_icon);
        // A negative value from getSatelliteMenuDrawable means the default "more" icon is used,
        // with the dark round background in dark modules. A subclass drawable is used as given.
        int resId = getSatelliteMenuDrawable();
        if (resId < 0) {
            resId = getNormHeaderIconResId(ACTION_VIEW_ICON_TYPE_MORE);
            if (resId > 0) {
                actionIcon.setImageResource(resId);
            }
            inspectDarkRoundBottom(actionIcon, ACTION_VIEW_ICON_TYPE_MORE);
        } else {
            actionIcon.setImageResource(resId);
        }
        setSNPMClick("position", "more", true);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionViewClick(v);
            }
        });
        TextView actionMark = (TextView) menu.findViewById(R.id.tv_action_mark);
        int markResId = getSatelliteMenuRedMarkDrawable();
        if (markResId > 0) {
            actionMark.setBackgroundResource(markResId);
        }
        // The red mark starts hidden. Only a message update can show it.
        actionMark.setVisibility(View.GONE);
        return menu;
    }

    /**
     * Dark variants are the even values 2, 4 and 6, which isDarkModle checks.
     */
    public final static int HEADER_MODULE_NORMAL = 1;
    public final static int HEADER_MODULE_DARK = 2;
    public final static int HEADER_MODULE_SEARCH = 3;//直接跳搜索页
    public final static int HEADER_MODULE_SEARCH_DARK = 4;
    public final static int HEADER_MODULE_SEARCH_SINK = 5;//下沉式搜索
    public final static int HEADER_MODULE_SEARCH_SINK_DARK = 6;//下沉式搜索

    /**
     * These values are icon map keys and also header icon view ids.
     */
    public final static int ACTION_VIEW_ICON_TYPE_ADD = 1;
    public final static int ACTION_VIEW_ICON_TYPE_BIG_PIC = 2;
    public final static int ACTION_VIEW_ICON_TYPE_DELETE = 3;
    public final static int ACTION_VIEW_ICON_TYPE_FAVOURITE = 4;
    public final static int ACTION_VIEW_ICON_TYPE_FD_BACK = 5;
    public final static int ACTION_VIEW_ICON_TYPE_HOME = 6;
    public final static int ACTION_VIEW_ICON_TYPE_LIST = 7;
    public final static int ACTION_VIEW_ICON_TYPE_MSG = 8;
    public final static int ACTION_VIEW_ICON_TYPE_PERSION = 9;
    public final static int ACTION_VIEW_ICON_TYPE_SEARCH = 10;
    public final static int ACTION_VIEW_ICON_TYPE_SETTING = 11;
    public final static int ACTION_VIEW_ICON_TYPE_SHARE = 12;
    public final static int ACTION_VIEW_ICON_TYPE_SHOPCART = 13;
    public final static int ACTION_VIEW_ICON_TYPE_TRACK = 14;
    public final static int ACTION_VIEW_ICON_TYPE_REFRESH = 15;
    public final static int ACTION_VIEW_ICON_TYPE_BACK = 16;
    public final static int ACTION_VIEW_ICON_TYPE_MORE = 17;
    public final static int ACTION_VIEW_ICON_TYPE_SHARE_GIFT = 18;

    protected final static int SMNU_ID_MSG = 0;
    protected final static int SMNU_ID_HOME = 1;
    protected final static int SMNU_ID_SEARCH = 2;
    protected final static int SMNU_ID_CATALORY = 3;
    protected final static int SMNU_ID_SHOPCART = 4;
    protected final static int SMNU_ID_MYEBUY = 5;
    protected final static int SMNU_ID_FEEDBACK = 6;
    protected final static int SMNU_ID_SHARE = 7;
    protected final static int SMNU_ID_REFRESH = 8;
    protected final static int SMNU_ID_HISTORY = 9;

    private List<LoginListener> mLoginListenerList;

    /**
     * Synchronized with the other login methods because they share mLoginListenerList.
     */
    @Override
    public synchronized void gotoLogin() {
        gotoLogin(null);
    }

    @Override
    public synchronized void gotoLogin(final LoginListener loginListener) {
        gotoLogin(loginListener, null, null);
    }

    @Override
    public synchronized void gotoLogin(final LoginListener loginListener, String loginId, final String targetUrl) {
        // Each listener is queued at most once. While other listeners are already waiting, a new
        // one is queued even if the user is logged in. It then gets 1 right away and again gets
        // the result of the next login event.
        if (mLoginListenerList == null) {
            mLoginListenerList = new ArrayList<>();
        } else if (!mLoginListenerList.isEmpty() && !mLoginListenerList.contains(loginListener)) {
            mLoginListenerList.add(loginListener);
        }
        // When not logged in, the listener is queued and the login page is routed to. Only
        // non-empty loginId and targetUrl values go into the bundle. When logged in, a non-null
        // listener is answered with 1 at once and nothing is routed.
        if (!isLogin()) {
            if (!mLoginListenerList.contains(loginListener)) {
                mLoginListenerList.add(loginListener);
            }
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(loginId)) {
                bundle.putString("loginId", loginId);
            }
            if (!TextUtils.isEmpty(targetUrl)) {
                bundle.putString("targetUrl", targetUrl);
            }
            BasePageRouter.getInstance().route(0, 1052, "", bundle);
        } else if (loginListener != null) {
            loginListener.onLoginResult(1);
        }
    }

    public synchronized void gotoQuickerLogin(final LoginListener loginListener, String loginSourceFrom, String
            targetUrl) {
        // Same queueing rules as gotoLogin. Only the bundle key for the source differs.
        if (mLoginListenerList == null) {
            mLoginListenerList = new ArrayList<>();
        } else if (!mLoginListenerList.isEmpty() && !mLoginListenerList.contains(loginListener)) {
            mLoginListenerList.add(loginListener);
        }
        if (!isLogin()) {
            if (!mLoginListenerList.contains(loginListener)) {
                mLoginListenerList.add(loginListener);
            }
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(loginSourceFrom)) {
                bundle.putString("quickerloginSource", loginSourceFrom);
            }
            if (!TextUtils.isEmpty(targetUrl)) {
                bundle.putString("targetUrl", targetUrl);
            }
            BasePageRouter.getInstance().route(0, 1052, "", bundle);
        } else if (loginListener != null) {
            loginListener.onLoginResult(1);
        }
    }

    protected boolean onSatelliteMessageClick(MenuItem item) {
        return false;
    }

    protected boolean onHeaderSatelliteMenuClick(View actionView) {
        return false;
    }

    protected List<SatelliteMenuActor> getSatelliteMenuActorList() {
        List<SatelliteMenuActor> loadActorList = new ArrayList<>();
        loadActorList.add(getMessageMenu());
        return loadActorList;
    }

    private List<SatelliteMenuActor> getDefaultSatelliteMenuActorList() {
        List<SatelliteMenuActor> loadActorList = new ArrayList<>();
        return loadActorList;
    }

    protected List<SatelliteMenuActor> getTopFiveSatelliteMenuActorList() {
        return null;
    }

    protected List<SatelliteMenuActor> getShareRefreshSatelliteMenuActorList() {
        return null;
    }

    protected boolean onSatelliteMenuNewStyle() {
        return true;
    }

    /**
     * Fewer than 5 actors falls back to the empty default list, and more than 5 keeps the first 5.
     * subList returns a view backed by the subclass list.
     */
    private List<SatelliteMenuActor> getTopSatelliteMenuActorList() {
        List<SatelliteMenuActor> loadActorList = getTopFiveSatelliteMenuActorList();
        if (loadActorList == null || loadActorList.isEmpty() || loadActorList.size() < 5) {
            loadActorList = getDefaultSatelliteMenuActorList();
        }
        if (loadActorList.size() > 5) {
            loadActorList = loadActorList.subList(0, 5);
        }
        return loadActorList;
    }

    /**
     * Null, empty or lists of up to 2 items are returned as they are. Longer lists are cut to the
     * first 2.
     */
    private List<SatelliteMenuActor> getTopTwoSatelliteMenuActorList() {
        List<SatelliteMenuActor> loadActorList = getShareRefreshSatelliteMenuActorList();
        if (loadActorList == null || loadActorList.isEmpty() || loadActorList.size() <= 2) {
            return loadActorList;
        }
        loadActorList = loadActorList.subList(0, 2);
        return loadActorList;
    }

    protected void showTopSatelliteMenu() {

    }

    protected boolean onSatelliteHomeClick(MenuItem item) {
        return false;
    }

    protected boolean onSatelliteCategoryClick(MenuItem item) {
        return false;
    }

    protected boolean onSatelliteSearchClick(MenuItem item) {
        return false;
    }

    protected boolean onSatelliteMyEbuyClick(MenuItem item) {
        return false;
    }

    protected boolean onSatelliteShopcartClick(MenuItem item) {
        return false;
    }

    protected boolean onSatelliteFeedbackClick(MenuItem item) {
        return false;
    }

    protected boolean onSatelliteHistoryClick(MenuItem item) {
        return false;
    }

    private void updateTopSatelliteMenuMessage() {

    }

    protected final SatelliteMenuActor getMessageMenu() {
        return new SatelliteMenuActor(SMNU_ID_MSG,
                R.string.msg_center_tab,
                R.drawable.base_cpt_navi_mes_msg,
                new SatelliteMenuActor.MenuClickListener() {
                    @Override
                    public void onMenuClick(MenuItem item) {
                    }
                });
    }

    protected final SatelliteMenuActor getTopMessageMenu() {
        return new SatelliteMenuActor(SMNU_ID_MSG,
                R.string.msg_center_tab,
                R.drawable.base_cpt_iv_msg_tr,
                new SatelliteMenuActor.MenuClickListener() {
                    @Override
                    public void onMenuClick(MenuItem item) {
                    }
                });
    }

    public void setSearchBarBackgroundColor(int color) {

    }

    public void setTopHeaderBackgroundColor(int color) {

    }

    protected void searchBoxChangeBig() {

    }

    protected void searchBoxChangeSmall() {

    }


    /**
     * Only writes a log line and sends nothing. The line has the form "----SNPM---Click---->>
     * exposure -- pageid$@$modid$@$eleid -- <prefix>position$@$more".
     */
    private void setSNPMClick(String keyName, String keyValue, boolean isExposure) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("aI68zhaAaA$@$position$@$");
        stringBuilder.append(keyValue);
        String identify = stringBuilder.toString();
        stringBuilder.setLength(0);
        stringBuilder.append("----SNPM---Click---->> ");
        stringBuilder.append(isExposure ? "exposure" : "comclick");
        stringBuilder.append(" -- ");
        stringBuilder.append("pageid$@$modid$@$eleid");
        stringBuilder.append(" -- ");
        stringBuilder.append(identify);
        String builderContent = stringBuilder.toString();
        SuningLog.e(builderContent);
    }

    /**
     * The default header has a back action with the back icon. Search modules 3 and 4 get the
     * search icon, and all others get the satellite menu, which later message updates and
     * setSatelliteMenu* calls rely on.
     */
    protected void onCreateHeader(HeaderBuilder builder) {
        setSNPMClick("position", "return", true);
        builder.setBackActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSNPMClick("position", "return", false);
                // A true result from onBackKeyPressed means the subclass handled back, so the page
                // is not finished.
                if (!onBackKeyPressed()) {
                    finishBtn();
                }
            }
        });
        boolean isDarkModle = isDarkModle();
        int normResId = getNormHeaderIconResId(ACTION_VIEW_ICON_TYPE_BACK);
        if (normResId > 0) {
            builder.setBackActionImageResource(normResId);
        }
        if (isDarkModle) {
            inspectDarkRoundBottom(null, ACTION_VIEW_ICON_TYPE_BACK);
        }
        if (mFlagModule == HEADER_MODULE_SEARCH || mFlagModule == HEADER_MODULE_SEARCH_DARK) {
            mSearchModuleIcon = createSearchModuleIcon();
            builder.addActionView(mSearchModuleIcon);
        } else {
            mStatelliteMenu = createSatelliteMenu();
            builder.addActionView(mStatelliteMenu);
        }
    }

    protected void finishBtn() {
        finish();
    }

    private View createSearchModuleIcon() {
        ImageView searchIcon = createHeaderIcon(ACTION_VIEW_ICON_TYPE_SEARCH);
        setSNPMClick("position", "search", true);
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSNPMClick("position", "search", false);
                onSearchModuleIconClick(v);
            }
        });
        return searchIcon;
    }

    protected void onSearchModuleIconClick(View v) {

    }

    protected void addLeftActionView(View actionView) {

    }

    protected void addLeftActionView(int type, View.OnClickListener onClickListener) {

    }

    protected void addActionView(View actionView) {
        if (mHeaderBuilder != null) {
            int iconWidthAndHeight = mContext.getResources().getDimensionPixelSize(R.dimen.cpt_space_32dp);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                    (iconWidthAndHeight, iconWidthAndHeight);
            layoutParams.setMargins(mContext.getResources().getDimensionPixelSize(R.dimen.cpt_space_5dp), 0, 0, 0);
            layoutParams.gravity = Gravity.CENTER;
            actionView.setLayoutParams(layoutParams);
            actionView.setBackgroundColor(Color.TRANSPARENT);
            mHeaderBuilder.addActionView(actionView);
            // The new view is handed to the builder before the satellite menu is handed over
            // again.
            if (mStatelliteMenu != null) {
                mHeaderBuilder.addActionView(mStatelliteMenu);
            }
        }
    }

    protected ImageView addActionView(int resId, View.OnClickListener onClickListener) {
        ImageView actionView = null;
        if (mHeaderBuilder != null) {
            actionView = createHeaderIcon(resId);
            if (onClickListener != null) {
                setActionClick(resId, onClickListener, actionView);
            }
            mHeaderBuilder.addActionView(actionView);
            if (mStatelliteMenu != null) {
                mHeaderBuilder.addActionView(mStatelliteMenu);
            }
        }
        return actionView;
    }

    protected ImageView addActionView(int dfIcon, int mTarginLeftPx, View.OnClickListener onClickListener) {
        ImageView actionView = null;
        if (mHeaderBuilder != null) {
            actionView = createHeaderIcon(dfIcon, mTarginLeftPx);
            if (onClickListener != null) {
                setActionClick(dfIcon, onClickListener, actionView);
            }
            mHeaderBuilder.addActionView(actionView);
            if (mStatelliteMenu != null) {
                mHeaderBuilder.addActionView(mStatelliteMenu);
            }
        }
        return actionView;
    }

    /**
     * The exposure is logged once when the listener is attached. The click log runs after the
     * caller's listener. Only share, search, shopcart and favourite icons are tracked.
     */
    private void setActionClick(final int dfIcon, final View.OnClickListener onClickListener, ImageView actionView) {
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);
                if (dfIcon == ACTION_VIEW_ICON_TYPE_SHARE) {
                    setSNPMClick("position", "share", false);
                } else if (dfIcon == ACTION_VIEW_ICON_TYPE_SEARCH) {
                    setSNPMClick("position", "search", false);
                } else if (dfIcon == ACTION_VIEW_ICON_TYPE_SHOPCART) {
                    setSNPMClick("position", "shopping", false);
                } else if (dfIcon == ACTION_VIEW_ICON_TYPE_FAVOURITE) {
                    setSNPMClick("position", "attention", false);
                }
            }
        });
        if (dfIcon == ACTION_VIEW_ICON_TYPE_SHARE) {
            setSNPMClick("position", "share", true);
        } else if (dfIcon == ACTION_VIEW_ICON_TYPE_SEARCH) {
            setSNPMClick("position", "search", true);
        } else if (dfIcon == ACTION_VIEW_ICON_TYPE_SHOPCART) {
            setSNPMClick("position", "shopping", true);
        } else if (dfIcon == ACTION_VIEW_ICON_TYPE_FAVOURITE) {
            setSNPMClick("position", "attention", true);
        }
    }

    public boolean isShowSatelliteMenuSearch() {
        return true;
    }

    /**
     * Returns 0 with no header, and also before the header has been laid out.
     */
    public int getHeaderTitleHeight() {
        if (mHeaderBuilder != null) {
            return mHeaderBuilder.getHeaderView().getHeight();
        }
        return 0;
    }

    public int getTopToolBarHeight() {
        return 0;
    }

    /**
     * Needs the satellite menu to exist, i.e. a header set up with a non-search module.
     */
    protected void setSatelliteMenuDrawable(int resId) {
        ((ImageView) mStatelliteMenu.findViewById(R.id.iv_action_icon)).setImageResource(resId);
    }

    public void setSatelliteMenuVisible(boolean isVisible) {
        if (mStatelliteMenu != null) {
            mStatelliteMenu.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Default left margin is 5dp.
     */
    private ImageView createHeaderIcon(int dfIcon) {
        return createHeaderIcon(dfIcon, mContext.getResources().getDimensionPixelSize(R.dimen.cpt_space_5dp));
    }

    private ArrayList<ImageView> mTitleRoundBtnList = new ArrayList<>();

    /**
     * Icons are 32dp squares, centred, with the given left margin. An unknown type gets no image.
     */
    private ImageView createHeaderIcon(int iconType, int marginLeft) {
        ImageView headerIcon = new ImageView(this);
        int resId = getNormHeaderIconResId(iconType);
        if (resId > 0) {
            headerIcon.setImageResource(resId);
        }
        int iconWidthAndHeight = mContext.getResources().getDimensionPixelSize(R.dimen.cpt_space_32dp);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (iconWidthAndHeight, iconWidthAndHeight);
        layoutParams.setMargins(marginLeft, 0, 0, 0);
        layoutParams.gravity = Gravity.CENTER;
        headerIcon.setLayoutParams(layoutParams);
        headerIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        headerIcon.setBackgroundColor(Color.TRANSPARENT);
        // The icon type becomes the view id, so a header icon can be found by its type.
        headerIcon.setId(iconType);
        inspectDarkRoundBottom(headerIcon, iconType);
        return headerIcon;
    }

    // 头部右上角的扩展按钮，点击方法由子类提供实现
    public void onActionViewClick(View actionView) {
        setSNPMClick("position", "more", false);
        // A subclass returning true suppresses the statistics click. Errors from statistics are
        // swallowed so the click never fails.
        if (onHeaderSatelliteMenuClick(actionView)) {
            return;
        }
        try {
            StatisticsTools.setClickEvent("820501");
        } catch (Exception e) {

        }
    }

    private boolean mAlphaNoChange = false;

    protected void setSatelliteMenuNoAlpha(boolean isAlphaNoChange) {
        mAlphaNoChange = isAlphaNoChange;
    }

    protected void saveScreenShotViewToDisk(View contentView) {

    }

    /**
     * Each call goes through the plugin manager instance for this context.
     */
    public void launchPlugin(DLIntent intent, String pluginKey) {
        DLPluginManager.getInstance(this).launchPlugin(this, intent, pluginKey);
    }

    public void jumpPluginPageforResult(DLIntent dlIntent,
                                        String pluginName, int requestCode) {
        // The plugin apk is loaded before its activity is started.
        loadPlugin(pluginName);
        DLPluginManager pluginManager = DLPluginManager.getInstance(this);
        pluginManager.startPluginActivityForResult(this, dlIntent,
                requestCode);
    }

    public void loadPlugin(String pluginName) {
        String apk = getPluginApk(pluginName);
        DLPluginManager pluginManager = DLPluginManager.getInstance(this);
        pluginManager.loadApk(apk);
    }

    public String getPluginApk(String key) {
        return DLPluginManager.getInstance(this).soToApk(this, key);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On each resume the latest message is pulled again, so the mark can catch up on events
        // missed while paused.
        if (getUserService() != null)
            onMessageUpdate(getUserService().getLatestMessage());
    }


    /**
     * messageEvent must not be null here. The log line reads its fields before
     * setSatelliteMenuMessage checks for null.
     */
    protected void onMessageUpdate(MessageEvent messageEvent) {
        StringBuilder tmpLog = new StringBuilder();
        tmpLog.append("message [").append(messageEvent.messageType).append(", ").append(messageEvent.numText).append
                ("]");
        SuningLog.e(TAG, tmpLog.toString());
        setSatelliteMenuMessage(messageEvent);
    }

    /**
     * Message type 0 hides the mark, and type 1 shows it with no text. Any other type shows
     * numText, or hides the mark when numText is empty. A logged-out user never sees the mark.
     */
    protected void setSatelliteMenuMessage(MessageEvent messageEvent) {
        if (mStatelliteMenu != null && messageEvent != null) {
            TextView actionMark = (TextView) mStatelliteMenu.findViewById(R.id.tv_action_mark);
            if (messageEvent.messageType == 0) {// no push
                actionMark.setVisibility(View.GONE);
            } else {
                if (getUserService().isLogin()) {
                    actionMark.setVisibility(View.VISIBLE);
                    int resId = getSatelliteMenuRedMarkDrawable();
                    if (resId > 0) {
                        actionMark.setBackgroundResource(resId);
                    }
                    if (messageEvent.messageType == 1) { // push
                        actionMark.setText("");
                    } else if (!TextUtils.isEmpty(messageEvent.numText)) {
                        actionMark.setText(messageEvent.numText);
                    } else {
                        actionMark.setVisibility(View.GONE);
                    }

                } else {
                    actionMark.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public void onSuningEvent(UserEvent userEvent) {
        if (userEvent.getEventType() == UserEvent.TYPE_LOGIN || userEvent.getEventType() == UserEvent.TYPE_LOGIN_CANCEL) {
            if (mLoginListenerList != null && !mLoginListenerList.isEmpty()) {
                int result = 1;
                if (!isLogin()) {
                    result = 3;
                }
                // Queued listeners are told the result once per login or login-cancel event, then
                // the queue is emptied. The result is 1 when logged in and 3 otherwise. Null
                // entries are skipped because gotoLogin() queues a null listener.
                for (LoginListener loginListener : mLoginListenerList) {
                    if (loginListener == null) {
                        continue;
                    }
                    loginListener.onLoginResult(result);
                }
                mLoginListenerList.clear();
            }
        }
    }

    public void setfocusableInTouchMode(boolean toggle) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press is checked, so a held key does not trigger it
        // again. A true result from onBackKeyPressed consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!onBackKeyPressed()) {
                // 用户自己处理
            } else {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void addTextChangedListener(TextWatcher textWatcher) {

    }

    public void onSuningEvent(MessageEvent messageEvent) {
        onMessageUpdate(messageEvent);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {

    }


    public void setOnSearchInputClickListener(View.OnClickListener onClickListener) {

    }


    public void setOnSearchIconClickListener(View.OnClickListener onClickListener) {

    }

    public void showFollowAlert(String payload, boolean isSelect){
    }

    public void setHeaderFollowTitleStyle(boolean isFollow){
    }

    public void setHeaderFollowImg(Drawable drawable){
    }

    public void setHeaderBackgroundAlpha(int alpha){
    }

}
