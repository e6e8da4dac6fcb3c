package com.mivaro.mobile.epa.launcher.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.DoubleSignUtil;
import com.mivaro.mobile.epa.account.auth.AuthManager2;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.common.ToggleState;
import com.mivaro.mobile.epa.config2.HomePrefs;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.kits.toolbox.OnGapClickListener;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.mobile.epa.launcher.home.model.ContentItemCommonModel;
import com.mivaro.mobile.epa.launcher.home.model.GuestHomeModel;
import com.mivaro.mobile.epa.launcher.home.model.HomeIconsBean;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.launcher.home.presenter.GuestHomePresenter;
import com.mivaro.mobile.epa.launcher.home.presenter.HomeNewPresenter;
import com.mivaro.mobile.epa.launcher.home.view.GuestHomePullRefreshScrollView;
import com.mivaro.mobile.epa.launcher.home.view.GuestPrivilegeView;
import com.mivaro.mobile.epa.launcher.home.view.GuestVipView;
import com.mivaro.mobile.epa.launcher.home.view.MemberWelfareView;
import com.mivaro.mobile.epa.logon.LogonSdkManager;
import com.mivaro.mobile.epa.messagecenter.l.PushDeviceRegistration;
import com.mivaro.mobile.epa.model.moreinfo.SwitchConfigManager2;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.register.RegisterLauncher;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.view.NoNetworkView;
import com.mivaro.mobile.epa.utils.NetworkUtils;
import com.mivaro.mobile.epa.utils.NoLeakHandler;
import com.mivaro.mobile.epa.utils.PageRouterUtil;
import com.mivaro.mobile.epa.utils.ServerTimeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;


/**
 * Message codes handled by GuestHomeHandler. Senders and the handler use the literal values 1, 2,
 * 6 and 7, so a renumbered constant must be changed at every literal too.
 */
public class GuestHomeNewFragment extends BaseFragment {
    private static final int MSG_CHECK_INIT_STATUS = 2;
    private static final int MSG_PULL_TO_REFRESH = 1;
    private static final int MSG_SCROLL_TO_OTHER_PAGE = 5;
    private static final int MSG_SHOW_GUEST_DATA = 7;
    private static final int MSG_VIEW_STATISTICS = 6;
    private GuestHomePresenter mGuestPresenter;
    private GuestPrivilegeView mGuestPrivilegeView;
    private GuestVipView mGuestVipView;
    private Handler mHandler;
    private ImageView mHeadImgView;
    private HomeNewPresenter mHomePresenter;
    private View mLogonViewA;
    private View mLogonViewB;
    private MemberWelfareView mMemberWelfareView;
    private View mRootView;
    private GuestHomePullRefreshScrollView mScrollView;
    private View mheadView;
    private boolean isInited = false;
    private boolean needRefreshForNetConnect = false;
    private String mNewPageName = "";
    /**
     * Both card callbacks ignore taps once the activity or fragment is no longer usable, or when
     * the card carries no target.
     */
    private HomeCardClickInterface mHomeCardClickListener = new HomeCardClickInterface() {
        @Override
        public void onItemClick(String target) {
            if (!CommonUtils2.isActivityOrFragmentInvalid(GuestHomeNewFragment.this.getActivity(), GuestHomeNewFragment.this) && !TextUtils.isEmpty(target)) {
                PageRouterUtil.getInstance().gotoPageWithFlag(GuestHomeNewFragment.this.getActivity(), target, true);
            }
        }

        @Override
        public void onMoreClick(String target) {
            if (!CommonUtils2.isActivityOrFragmentInvalid(GuestHomeNewFragment.this.getActivity(), GuestHomeNewFragment.this) && !TextUtils.isEmpty(target)) {
                PageRouterUtil.getInstance().gotoPageWithFlag(GuestHomeNewFragment.this.getActivity(), target, true);
            }
        }
    };
    /**
     * Ends the pull-to-refresh spinner through message 1. When offline it ends at once; when
     * online it ends after a fixed 1000 ms, whether or not the requests have answered.
     */
    private GuestHomePullRefreshScrollView.OnRefreshListener mPullToRefreshListener = new GuestHomePullRefreshScrollView.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (GuestHomeNewFragment.this.getActivity() == null || GuestHomeNewFragment.this.getActivity().isFinishing() || GuestHomeNewFragment.this.isDetached()) {
                return;
            }
            if (!NetworkUtils.isNetworkConnected()) {
                GuestHomeNewFragment.this.showNoNetworkViewByNetStatus();
                GuestHomeNewFragment.this.mHandler.sendEmptyMessage(1);
                return;
            }
            GuestHomeNewFragment.this.requestData();
            GuestHomeNewFragment.this.mHandler.sendEmptyMessageDelayed(1, 1000L);
        }
    };
    /**
     * Debounces scroll ends. A pending exposure message is dropped and a new one is posted 100 ms
     * later, so a quick run of scroll ends produces one report, carrying the last height.
     */
    private GuestHomePullRefreshScrollView.OnScrollStateChangedListener mOnScrollStateChangeListener = new GuestHomePullRefreshScrollView.OnScrollStateChangedListener() {
        @Override
        public void onScrollStart() {
        }

        @Override
        public void onScrollEnd(int height) {
            if (!ActivityLifeCycleUtil.isActivityDestory(GuestHomeNewFragment.this.getActivity()) && !GuestHomeNewFragment.this.isDetached() && GuestHomeNewFragment.this.mHandler != null) {
                if (GuestHomeNewFragment.this.mHandler.hasMessages(6)) {
                    GuestHomeNewFragment.this.mHandler.removeMessages(6);
                }
                Message msg = GuestHomeNewFragment.this.mHandler.obtainMessage(6);
                // The height travels in arg1 and is read back as the visible top in handler case
                // 6.
                msg.arg1 = height;
                GuestHomeNewFragment.this.mHandler.sendMessageDelayed(msg, 100L);
            }
        }
    };
    /**
     * The model is handed to the handler rather than applied here, so views are only touched from
     * the handler's thread. A failed query is ignored and leaves the current content on screen.
     */
    private GuestHomePresenter.GuestHomeDataQueryCallBack mGuestDataCallBack = new GuestHomePresenter.GuestHomeDataQueryCallBack() {
        @Override
        public void querySuccess(GuestHomeModel model) {
            if (ActivityLifeCycleUtil.isActivityDestory(GuestHomeNewFragment.this.getActivity()) || GuestHomeNewFragment.this.isDetached()) {
                return;
            }
            Message msg = GuestHomeNewFragment.this.mHandler.obtainMessage(7);
            msg.obj = model;
            GuestHomeNewFragment.this.mHandler.sendMessage(msg);
        }

        @Override
        public void queryFail(String errorCode, String errorMessage) {
        }
    };
    /**
     * Icon query results are not used by this page; the request is still sent in requestData.
     */
    private HomeNewPresenter.HomeIconsQueryCallBack mIconsCB = new HomeNewPresenter.HomeIconsQueryCallBack() {
        @Override
        public void querySuccess(HomeIconsBean model) {
        }

        @Override
        public void queryFail(String errorCode, String errorMessage) {
        }
    };

    /**
     * Wires the views, picks the logon layout and sizes the header image. All three content
     * sections start hidden and appear only when guest data arrives.
     */
    protected void initView(View rootView) {
        this.mRootView = rootView;
        this.mheadView = rootView.findViewById(R.id.view_head_view);
        this.mScrollView = (GuestHomePullRefreshScrollView) rootView.findViewById(R.id.guest_scroll_view);
        GuestHomePullRefreshScrollView guestHomePullRefreshScrollView = this.mScrollView;
        guestHomePullRefreshScrollView.initHead((LinearLayout) guestHomePullRefreshScrollView.findViewById(R.id.guest_scroll_all));
        this.mScrollView.setonRefreshListener(this.mPullToRefreshListener);
        this.mScrollView.setOnScrollStateChangedListener(this.mOnScrollStateChangeListener);
        this.mHeadImgView = (ImageView) rootView.findViewById(R.id.guest_newhome_headimg);
        this.mLogonViewA = rootView.findViewById(R.id.guest_newhome_logon_a);
        this.mLogonViewB = rootView.findViewById(R.id.guest_newhome_logon_b);
        this.mGuestVipView = (GuestVipView) rootView.findViewById(R.id.guest_vip_layout);
        this.mGuestVipView.setClickCallBack(this.mHomeCardClickListener);
        this.mGuestPrivilegeView = (GuestPrivilegeView) rootView.findViewById(R.id.guest_privilege_area);
        this.mGuestPrivilegeView.setClickCallBack(this.mHomeCardClickListener);
        this.mMemberWelfareView = (MemberWelfareView) rootView.findViewById(R.id.guest_welfare_area);
        this.mMemberWelfareView.setClickCallBack(this.mHomeCardClickListener);
        rootView.findViewById(R.id.guest_newhome_register_btn).setOnClickListener(new OnGapClickListener() {
            @Override
            public void onGapClick(View v) {
                CommonUtils2.trackCommonClick("JR010505002100010008", "app_newNoLgoinMain_login", "newhomeregister", null, null, null, null);
                GuestHomeNewFragment.this.toRegister();
            }
        });
        rootView.findViewById(R.id.guest_newhome_logon_btn).setOnClickListener(new OnGapClickListener() {
            @Override
            public void onGapClick(View v) {
                CommonUtils2.trackCommonClick("JR010505002100010008", "app_newNoLgoinMain_login", "newhomelogon", null, null, null, null);
                GuestHomeNewFragment.this.toLogon();
            }
        });
        rootView.findViewById(R.id.guest_newhome_combined_btn).setOnClickListener(new OnGapClickListener() {
            @Override
            public void onGapClick(View v) {
                CommonUtils2.trackCommonClick("JR010505002100010008", "app_newNoLgoinMain_login", "newhomelogin", null, null, null, null);
                GuestHomeNewFragment.this.toCombinedLogon();
            }
        });
        // Chooses between logon layout A and B, and records the exposure of the buttons it shows.
        checkAndShowLogonBtn();
        int width = App_Config.APP_MOBILE_WIDTH;
        double height = width;
        // Sizes the header image from the screen width. With a width of 1080 px the height is
        // (int)(1080 * 0.85333 + 0.5) = 922 px.
        Double.isNaN(height);
        FrameLayout.LayoutParams imgParams = (FrameLayout.LayoutParams) this.mHeadImgView.getLayoutParams();
        imgParams.width = width;
        imgParams.height = (int) ((height * 0.8533333333333334d) + 0.5d);
        this.mHeadImgView.setLayoutParams(imgParams);
        this.mHeadImgView.setBackgroundResource(R.drawable.guest_head_img);
        this.mGuestVipView.setVisibility(View.GONE);
        this.mGuestPrivilegeView.setVisibility(View.GONE);
        this.mMemberWelfareView.setVisibility(View.GONE);
        // isInited is already true only when the view is being rebuilt after an earlier load, so
        // the data is loaded again for the new views.
        if (this.isInited) {
            initDelay();
        }
        // Applies only on API 22 and above; older versions keep the header view's layout height.
        if (Build.VERSION.SDK_INT > 21) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.mheadView.getLayoutParams();
            layoutParams.height = getStateBarHight();
            this.mheadView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Shows cached guest data first, then requests fresh data. Both replies reach the views
     * through message 7, so a later reply overwrites an earlier one.
     */
    public void initDelay() {
        initAdvertCache();
        requestData();
        this.isInited = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root's own layout params from the XML are not applied.
        View rootView = inflater.inflate(R.layout.fragment_new_guest_home, (ViewGroup) null);
        interceptViewClickListener(rootView);
        // Must be created before initView, because initView may call initDelay, and
        // initAdvertCache posts to this handler.
        this.mHandler = new GuestHomeHandler(getActivity());
        this.mNewPageName = CustomStatisticsProxy.getSANewPageName(getString(R.string.sa_nologonhome_pageid), getString(R.string.sa_nologonhome_pagetitle), null);
        this.mHomePresenter = new HomeNewPresenter();
        this.mGuestPresenter = new GuestHomePresenter();
        initView(rootView);
        return rootView;
    }

    /**
     * Hide and show do not run onResume or onPause, so this repeats their statistics and scroll
     * reset when the page is switched as a tab.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            viewStatisc();
            if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                CustomStatisticsProxy.onResumeForSA(this, CommonUtils2.getAppStringById(R.string.launcher_guesthome_guesthome), this.mNewPageName, null);
            }
        } else {
            if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                CustomStatisticsProxy.onPauseForSA(this, CommonUtils2.getAppStringById(R.string.launcher_guesthome_guesthome), "", this.mNewPageName, "");
            }
            resetScrollState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            if (this.needRefreshForNetConnect) {
                this.needRefreshForNetConnect = false;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        GuestHomeNewFragment.this.requestData();
                    }
                }).start();
            }
            // First load is deferred by 500 ms. Handler case 2 checks isInited again, because
            // setInited or initView may have run in the meantime.
            if (!this.isInited && this.mHandler != null) {
                this.mHandler.sendEmptyMessageDelayed(2, 500L);
            }
            viewStatisc();
            if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                CustomStatisticsProxy.onResumeForSA(this, CommonUtils2.getAppStringById(R.string.launcher_guesthome_guesthome), this.mNewPageName, null);
            }
        }
        // Registered on every resume, outside the hidden check, so it always pairs with the
        // unregister in onPause.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
            CustomStatisticsProxy.onPauseForSA(this, CommonUtils2.getAppStringById(R.string.launcher_guesthome_guesthome), "", this.mNewPageName, "");
        }
        resetScrollState();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Only a switch to enabled acts: it clears the no-network banner and
     * fetches again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkStatusChanged(ToggleState state) {
        if (state.getEnabled()) {
            if (NoNetworkView.getInstance().isShowing()) {
                NoNetworkView.getInstance().hideView(false);
            }
            requestData();
        }
    }

    /**
     * Only visible sections are reset; a hidden section keeps whatever scroll state it had.
     */
    private void resetScrollState() {
        if (this.mGuestVipView != null && this.mGuestVipView.getVisibility() == View.VISIBLE) {
            this.mGuestVipView.resetScrollState();
        }
        if (this.mGuestPrivilegeView != null && this.mGuestPrivilegeView.getVisibility() == View.VISIBLE) {
            this.mGuestPrivilegeView.resetScrollState();
        }
        if (this.mMemberWelfareView != null && this.mMemberWelfareView.getVisibility() == View.VISIBLE) {
            this.mMemberWelfareView.resetScrollState();
        }
        GuestHomePullRefreshScrollView guestHomePullRefreshScrollView = this.mScrollView;
        if (guestHomePullRefreshScrollView != null) {
            guestHomePullRefreshScrollView.resetScrollState();
        }
    }

    /**
     * Marks the page as loaded without loading anything; a pending message 2 then does nothing.
     */
    public void setInited() {
        this.isInited = true;
    }

    public boolean hasInited() {
        return this.isInited;
    }

    /**
     * The stored guest data is used unless the "nativeCache" switch says "close"; a missing switch
     * counts as open. It is shown only when compareAmountSafe places the stored "time" at or after
     * the current server time in seconds. Any parse error is swallowed and the page stays empty
     * until the network reply.
     */
    private void initAdvertCache() {
        SwitchConfigManager2.SwitchItem item = SwitchConfigManager2.getInstance().getItem("nativeCache");
        if (item == null || !TextUtils.equals("close", item.status)) {
            String jsonStr = new HomePrefs(EPApp.instance).getGuestData();
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    String lastTime = json.optString("time");
                    JSONObject data = json.optJSONObject("guest-data");
                    String nowTime = String.valueOf(ServerTimeUtil.getServerTimeSeconds());
                    if (!TextUtils.isEmpty(lastTime) && CommonUtils2.compareAmountSafe(lastTime, nowTime) >= 0) {
                        GuestHomeModel guestModel = new GuestHomeModel(data);
                        Message msg = this.mHandler.obtainMessage(7);
                        msg.obj = guestModel;
                        this.mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Offline, no request is sent and only the no-network banner is shown.
     */
    private void requestData() {
        if (NetworkUtils.isNetworkConnected()) {
            this.mGuestPresenter.sendHomeIconsReq(GuestHomeNewFragment.class.getPackage().getName(), "", this.mIconsCB);
            this.mGuestPresenter.sendGuestHomeDataReq(this.mGuestDataCallBack);
            return;
        }
        showNoNetworkViewByNetStatus();
    }

    /**
     * The guard keeps a banner that is already showing from getting a new retry listener. Retry
     * hides the banner and opens NoNetworkMessageActivity instead of requesting again.
     */
    public void showNoNetworkViewByNetStatus() {
        if (!NoNetworkView.getInstance().isShowing()) {
            NoNetworkView.getInstance().setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NoNetworkView.getInstance().hideView(false);
                    GuestHomeNewFragment guestHomeNewFragment = GuestHomeNewFragment.this;
                    guestHomeNewFragment.startActivity(new Intent(guestHomeNewFragment.getActivity(), NoNetworkMessageActivity.class));
                }
            });
            NoNetworkView.getInstance().showTemporarily();
        }
    }

    /**
     * A null model changes nothing. Otherwise each section is shown and filled only when its part
     * of the model is present, and hidden when it is absent.
     */
    private void updateGuestData(GuestHomeModel model) {
        ContentItemCommonModel temp;
        if (model == null) {
            return;
        }
        // Only the first header entry is used. Without a usable URL the bundled drawable set in
        // initView stays.
        if (this.mHeadImgView != null && model.mHeadBgModel != null && model.mHeadBgModel.mList != null && model.mHeadBgModel.mList.size() > 0 && (temp = model.mHeadBgModel.mList.get(0)) != null && !TextUtils.isEmpty(temp.imgUrl)) {
            LoadImageSetBackground.loadFloorImageByVolley(this.mHeadImgView, temp.imgUrl);
        }
        if (model.mPrivilegeModel != null) {
            this.mGuestPrivilegeView.setVisibility(View.VISIBLE);
            this.mGuestPrivilegeView.updateGuestPrivilege(model.mPrivilegeModel);
            this.mGuestPrivilegeView.viewStatisc();
        } else {
            this.mGuestPrivilegeView.setVisibility(View.GONE);
        }
        if (model.mVipModel != null) {
            this.mGuestVipView.setVisibility(View.VISIBLE);
            this.mGuestVipView.updateGuestVip(model.mVipModel);
            this.mGuestVipView.viewStatisc();
        } else {
            this.mGuestVipView.setVisibility(View.GONE);
        }
        if (model.mWelfareModel != null) {
            this.mMemberWelfareView.setVisibility(View.VISIBLE);
            this.mMemberWelfareView.updateMemberWelfare(model.mWelfareModel);
            this.mMemberWelfareView.viewStatisc();
            return;
        }
        this.mMemberWelfareView.setVisibility(View.GONE);
    }

    private void toRegister() {
        RegisterLauncher.startRegister(null, RegisterLauncher.PlatformType.EPP_ANDROID, DeviceInfoUtil.getVerName(EPApp.instance), null, getActivity(), new RegisterLauncher.ResultCallback() {
            @Override
            public void callBack(RegisterLauncher.RegisterResult registerResult, String account, String registerAuthState, JSONObject extra) {
                // Dispatched by the result's declaration position
                switch (registerResult.ordinal()) {
                    case 3:
                        if (EPApp.instance.isLoggedIn()) {
                            new PushDeviceRegistration().registerDevice();
                        }
                        DoubleSignUtil.uploadDeviceInfo(GuestHomeNewFragment.this.getActivity());
                        AuthManager2.getInstance().startAuth(GuestHomeNewFragment.this.getActivity(), AuthManager2.AuthSource.SOURCE_DEFAULT.toString(), AuthManager2.AuthSource.SOURCE_DEFAULT.toString(), new AuthManager2.AuthCallback() {
                            @Override
                            public void onResponse() {
                            }
                        }, new AuthManager2.AuthFailCallback() {
                            @Override
                            public void onFail(String errorCode, String errorCodeMessage) {
                            }
                        });
                        return;
                    case 1:
                    case 2:
                    case 4:
                        Bundle bundle = text.CommonUtils2.createSingleBundle("logonId", account);
                        LogonProxyUtil.getInstance().startLogonActivity(GuestHomeNewFragment.this.getActivity(), bundle, null);
                        return;
                    default:
                        return;
                }
            }
        });
    }

    /**
     * Opens the logon page with no extras. toCombinedLogon does the same; the two buttons differ
     * only in the label they track.
     */
    private void toLogon() {
        LogonProxyUtil.getInstance().startLogonActivity((Context) getActivity(), (Bundle) null, (UpdateCallback) null);
    }

    private void toCombinedLogon() {
        LogonProxyUtil.getInstance().startLogonActivity((Context) getActivity(), (Bundle) null, (UpdateCallback) null);
    }

    /**
     * isNewLogin shows layout B with the combined button. Otherwise layout A shows separate
     * register and logon buttons, and each is tracked.
     */
    private void checkAndShowLogonBtn() {
        if (LogonSdkManager.isNewLogin()) {
            this.mLogonViewA.setVisibility(View.GONE);
            this.mLogonViewB.setVisibility(View.VISIBLE);
            CommonUtils2.trackCommonExposure("JR010505002100010008", "app_newNoLgoinMain_login", "newhomelogin", null, null, null, null, null);
        } else {
            this.mLogonViewA.setVisibility(View.VISIBLE);
            this.mLogonViewB.setVisibility(View.GONE);
            CommonUtils2.trackCommonExposure("JR010505002100010008", "app_newNoLgoinMain_login", "newhomeregister", null, null, null, null, null);
            CommonUtils2.trackCommonExposure("JR010505002100010008", "app_newNoLgoinMain_login", "newhomelogon", null, null, null, null, null);
        }
    }

    class GuestHomeHandler extends NoLeakHandler {
        public GuestHomeHandler(Activity context) {
            super(context);
        }

        @Override
        public void continueHandleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    GuestHomeNewFragment.this.mScrollView.onRefreshComplete();
                    return;
                case 2:
                    if (!GuestHomeNewFragment.this.isInited) {
                        GuestHomeNewFragment.this.initDelay();
                        return;
                    }
                    return;
                case 3:
                case 4:
                default:
                    return;
                case 5:
                    // Switches to the finance tab only when hosted by LauncherActivity; any other
                    // host ignores the message.
                    if (GuestHomeNewFragment.this.getActivity() != null && (GuestHomeNewFragment.this.getActivity() instanceof LauncherActivity)) {
                        CommonUtils2.trackCommonClick("WgNdQ", "0ND8", "slide", null, null, null, null);
                        ((LauncherActivity) GuestHomeNewFragment.this.getActivity()).clickFinanceTab();
                        return;
                    }
                    return;
                case 6:
                    // arg1 is the scroll height from onScrollEnd. Each visible section judges its
                    // own exposure against the scroll view's height.
                    int top = msg.arg1;
                    if (GuestHomeNewFragment.this.mGuestVipView != null && GuestHomeNewFragment.this.mGuestVipView.getVisibility() == View.VISIBLE) {
                        GuestHomeNewFragment.this.mGuestVipView.viewStatisc(top, GuestHomeNewFragment.this.mScrollView.getHeight());
                    }
                    if (GuestHomeNewFragment.this.mGuestPrivilegeView != null && GuestHomeNewFragment.this.mGuestPrivilegeView.getVisibility() == View.VISIBLE) {
                        GuestHomeNewFragment.this.mGuestPrivilegeView.viewStatisc(top, GuestHomeNewFragment.this.mScrollView.getHeight());
                    }
                    if (GuestHomeNewFragment.this.mMemberWelfareView != null && GuestHomeNewFragment.this.mMemberWelfareView.getVisibility() == View.VISIBLE) {
                        GuestHomeNewFragment.this.mMemberWelfareView.viewStatisc(top, GuestHomeNewFragment.this.mScrollView.getHeight());
                        return;
                    }
                    return;
                case 7:
                    if (msg.obj != null && (msg.obj instanceof GuestHomeModel)) {
                        GuestHomeModel model = (GuestHomeModel) msg.obj;
                        GuestHomeNewFragment.this.updateGuestData(model);
                        return;
                    }
                    return;
            }
        }
    }

    /**
     * Returns 0 when the platform has no status_bar_height resource, which gives the header view
     * zero height.
     */
    private int getStateBarHight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Reports exposure as if the page is scrolled to the top: the two lower sections get top 0,
     * while the VIP section uses its own no-argument report.
     */
    private void viewStatisc() {
        if (LogonSdkManager.isNewLogin()) {
            CommonUtils2.trackCommonExposure("JR010505002100010008", "app_newNoLgoinMain_login", "newhomelogin", null, null, null, null, null);
        } else {
            CommonUtils2.trackCommonExposure("JR010505002100010008", "app_newNoLgoinMain_login", "newhomeregister", null, null, null, null, null);
            CommonUtils2.trackCommonExposure("JR010505002100010008", "app_newNoLgoinMain_login", "newhomelogon", null, null, null, null, null);
        }
        if (this.mGuestVipView != null && this.mGuestVipView.getVisibility() == View.VISIBLE) {
            this.mGuestVipView.viewStatisc();
        }
        if (this.mGuestPrivilegeView != null && this.mGuestPrivilegeView.getVisibility() == View.VISIBLE) {
            this.mGuestPrivilegeView.viewStatisc(0, this.mScrollView.getHeight());
        }
        if (this.mMemberWelfareView != null && this.mMemberWelfareView.getVisibility() == View.VISIBLE) {
            this.mMemberWelfareView.viewStatisc(0, this.mScrollView.getHeight());
        }
    }
}
