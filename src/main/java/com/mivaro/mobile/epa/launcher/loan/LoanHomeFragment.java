package com.mivaro.mobile.epa.launcher.loan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.common.ToggleState;
import com.mivaro.mobile.epa.config2.HomePrefs;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.launcher.home.HomeCardClickInterface;
import com.mivaro.mobile.epa.launcher.home.NoNetworkMessageActivity;
import com.mivaro.mobile.epa.launcher.home.model.CommonAdvertInfo;
import com.mivaro.mobile.epa.launcher.home.model.HomeNewTabBarModel;
import com.mivaro.mobile.epa.launcher.home.model.HomeTabIconModel;
import com.mivaro.mobile.epa.launcher.home.view.CarouselView;
import com.mivaro.mobile.epa.launcher.loan.data.LoanRepository;
import com.mivaro.mobile.epa.launcher.loan.data.LoanRepository.AdvertCallback;
import com.mivaro.mobile.epa.launcher.loan.data.LoanRepository.ConsumeCallback;
import com.mivaro.mobile.epa.launcher.loan.data.LoanRepository.LoanDataCallback;
import com.mivaro.mobile.epa.launcher.loan.model.BannerAdvertList;
import com.mivaro.mobile.epa.launcher.loan.model.IconListModel;
import com.mivaro.mobile.epa.launcher.loan.model.LoanAdvertModel;
import com.mivaro.mobile.epa.launcher.loan.model.CreditAdvertGroup;
import com.mivaro.mobile.epa.launcher.loan.model.MyRepayModel;
import com.mivaro.mobile.epa.launcher.loan.model.LoanHomeModel;
import com.mivaro.mobile.epa.launcher.loan.model.LoanMallModel;
import com.mivaro.mobile.epa.launcher.loan.model.ConsumeAdvertList;
import com.mivaro.mobile.epa.launcher.loan.view.IconLinearLayout;
import com.mivaro.mobile.epa.launcher.loan.view.LoanConsumeView;
import com.mivaro.mobile.epa.launcher.loan.view.LoanCreditView;
import com.mivaro.mobile.epa.launcher.loan.view.LoanHeadView;
import com.mivaro.mobile.epa.launcher.loan.view.LoanPullToRefreshScrollView;
import com.mivaro.mobile.epa.launcher.loan.view.NewLoanContentView;
import com.mivaro.mobile.epa.model.moreinfo.SwitchConfigManager2;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.view.NoNetworkView;
import com.mivaro.mobile.epa.utils.DeviceUtils;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.ServerTimeUtil;
import com.mivaro.mobile.epa.utils.NoLeakHandler;
import com.mivaro.mobile.epa.utils.PageRouterUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoanHomeFragment extends BaseFragment
{
    private LoanHomeModel loanData;
    private com.mivaro.mobile.epa.launcher.loan.data.LoanRepository loanRepository;

    private HomePrefs cacheStore;
    private String riskId;
    private String pageName = "";

    private Handler uiHandler;

    private LoanPullToRefreshScrollView scrollView;

    private View repayLayout;
    private TextView totalRepayText;

    private LoanHeadView headView;

    private CarouselView advertCarousel;
    private AdvertCarouselAdapter advertAdapter;

    private TextView loanTitleText;
    private TextView loanDescText;
    private NewLoanContentView loanContentView;

    private IconLinearLayout iconLayout;
    private HorizontalScrollView iconScroll;

    private View consumeLayout;
    private TextView consumeTitleText;
    private TextView consumeDescText;
    private LoanConsumeView consumeView;
    private LoanMallModel consumeModel;
    
    private View creditLayout;
    private TextView creditTitleText;
    private TextView creditDescText;
    private LoanCreditView creditView;

    private HomeCardClickInterface cardClickListener = new HomeCardClickInterface() {
        @Override
        public void onItemClick(String url) {
            if (!CommonUtils2.isActivityOrFragmentInvalid(getActivity(), LoanHomeFragment.this) && !TextUtils.isEmpty(url)) {
                PageRouterUtil.getInstance().gotoPageWithFlag(getActivity(), url, true);
            }
        }

        @Override
        public void onMoreClick(String url) {
            if (!CommonUtils2.isActivityOrFragmentInvalid(getActivity(), LoanHomeFragment.this) && !TextUtils.isEmpty(url)) {
                PageRouterUtil.getInstance().gotoPageWithFlag(getActivity(), url, true);
            }
        }
    };
    private UpdateCallback<ApiResponse> autoLogonCallback =new UpdateCallback<ApiResponse>() {
                @Override
                public void onUpdate(ApiResponse t) {
                    ApiResponse response = t;
                    if (response == null) {
                        return;
                    }
                    if (ActivityLifeCycleUtil.isActivityDestory(getActivity()) || isDetached()) {
                        return;
                    }
                    if ("0000".equals(response.getResponseCode())) {
                        loanRepository.requestLoanData(riskId, loanDataCallback);
                        loanRepository.requestMall(riskId, consumeCallback);
                    }
                }
            };
    private LoanDataCallback loanDataCallback = new LoanDataCallback() {
        @Override
        public void onLoanDataLoaded(LoanHomeModel model) {
            if (!ActivityLifeCycleUtil.isActivityDestory(getActivity()) && !isDetached()) {
                if (uiHandler != null) {
                    Message msg = uiHandler.obtainMessage(3);
                    msg.obj = model;
                    uiHandler.sendMessage(msg);
                }
            }
        }

        @Override
        public void onLoanDataFailed(String requestCode, String reponseCode) {

        }
    };
    private AdvertCallback advertCallback = new AdvertCallback() {
        @Override
        public void onAdvertLoaded(com.mivaro.mobile.epa.launcher.loan.model.LoanAdvertModel model) {
            if (!ActivityLifeCycleUtil.isActivityDestory(getActivity()) && !isDetached()) {
                if (uiHandler != null) {
                    Message msg = uiHandler.obtainMessage(2);
                    msg.obj = model;
                    uiHandler.sendMessage(msg);
                }
            }
        }

        @Override
        public void onAdvertFailed(String requestCode, String reponseCode) {

        }
    };
    private ConsumeCallback consumeCallback = new ConsumeCallback() {
        @Override
        public void onMallLoaded(LoanMallModel model) {
            if (!ActivityLifeCycleUtil.isActivityDestory(getActivity()) && !isDetached()) {
                if (uiHandler != null) {
                    Message msg = uiHandler.obtainMessage(5);
                    msg.obj = model;
                    uiHandler.sendMessage(msg);
                }
            }
        }

        @Override
        public void onMallFailed(String requestCode, String reponseCode) {

        }
    };

    private LoanPullToRefreshScrollView.RefreshListener refreshListener = new LoanPullToRefreshScrollView.RefreshListener() {
        @Override
        public void onRefresh() {
            if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
                return;
            }

            requestAllData();
            uiHandler.sendEmptyMessageDelayed(1, 1000);
        }
    };
    private LoanPullToRefreshScrollView.ScrollListener scrollListener = new LoanPullToRefreshScrollView.ScrollListener() {
        @Override
        public void onScrollEnd(int scrollY) {
            if (!ActivityLifeCycleUtil.isActivityDestory(getActivity()) && !isDetached()) {
                if (uiHandler != null) {
                    if (uiHandler.hasMessages(4)) {
                        uiHandler.removeMessages(4);
                    }
                    Message msg = uiHandler.obtainMessage(4);
                    msg.arg1 = scrollY;
                    uiHandler.sendMessageDelayed(msg, 100);
                }
            }
        }

        @Override
        public void onScrollStart() {

        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_new_loan, null);
        interceptViewClickListener(view);
        uiHandler = new UiHandler(getActivity());
        // 城市为空时，依然正常请求
        riskId = RiskInfoProxy.getLocationCity();
        if (TextUtils.isEmpty(riskId)) {
            riskId = "";
        } else {
            if (riskId.endsWith("")) {
                riskId = riskId.substring(0, riskId.length() - 1);
            }
        }
        cacheStore = new HomePrefs(EPApp.instance);
        loanRepository = new LoanRepository();

        // 统计
        pageName = CustomStatisticsProxy.getSANewPageName(CommonUtils2.getString(R.string.sa_loantab_pageid), CommonUtils2.getString(R.string.sa_loantab_pagetitle), null);
        initView(view);
        return view;
    }

    protected void initView(View view) {
        TextView titleTxt = (TextView) view.findViewById(R.id.title);
        LinearLayout topLayout = (LinearLayout) view.findViewById(R.id.head_container);
        EpaUtils.adjustViewTopMargin(getActivity(), topLayout);
        HomeTabIconModel model = HomeNewTabBarModel.getInstance().getTabIcon(String.valueOf(2));
        if (model == null || TextUtils.isEmpty(model.getFunctionName())) {
            titleTxt.setText("");
        } else {
            titleTxt.setText(model.getFunctionName());
        }
        // 下拉刷新
        scrollView = (LoanPullToRefreshScrollView) view.findViewById(R.id.new_main_layout);
        scrollView.setContentView((LinearLayout)scrollView.findViewById(R.id.new_scroll_head));
        scrollView.setRefreshListener(refreshListener);
        scrollView.setScrollListener(scrollListener);
        // 每月应还提醒
        repayLayout = view.findViewById(R.id.new_loan_total_repay_layout);
        totalRepayText = (TextView) view.findViewById(R.id.new_loan_total_repay);
        repayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils2.trackCommonClick("", "", "", null, null, null, null);

                MyRepayModel repayModel = new MyRepayModel();
                repayModel.putModel("", loanData.getModel(""));
                repayModel.putModel("", loanData.getModel(""));
                repayModel.putModel("", loanData.getModel(""));
                repayModel.putModel("", loanData.getModel(""));

                Bundle bundle = new Bundle();
                bundle.putParcelable("myrepay", repayModel);
                Intent intent = new Intent(getActivity(), LoanMyRepayActivity.class);
                intent.putExtras(bundle);
                intent.setExtrasClassLoader(MyRepayModel.class.getClassLoader());
                startActivity(intent);
            }
        });
        // 可用
        headView = (LoanHeadView) view.findViewById(R.id.loan_head_view);
        headView.setCardClickListener(cardClickListener);
        // 轮播图
        advertCarousel = (CarouselView) view.findViewById(R.id.new_loan_advert_layout);
        int carouselWidth = App_Config.APP_MOBILE_WIDTH - (int)(App_Config.APP_MOBILE_DENSITY *32);
        advertCarousel.getLayoutParams().width = carouselWidth;
        advertCarousel.getLayoutParams().height = (int)(carouselWidth*0.23323615160349853D);
        advertCarousel.invalidate();
        advertCarousel.initView();
        advertCarousel.setIndicatorColor(CommonUtils2.getColor(R.color.color_247CF0),CommonUtils2.getColor(R.color.key_line));
        advertAdapter = new AdvertCarouselAdapter(getActivity());
        advertAdapter.setData(null);
        advertAdapter.setLinkClickListener(cardClickListener);
        advertCarousel.setUpAdapter(advertAdapter);

        View loanTitle = view.findViewById(R.id.new_loan_loan_title_layout);
        loanTitleText = (TextView) view.findViewById(R.id.new_loan_loan_title);
        loanDescText = (TextView) view.findViewById(R.id.new_loan_loan_desc);
        loanContentView = (NewLoanContentView) view.findViewById(R.id.new_loan_loan_layout);
        loanContentView.setItemClickListener(cardClickListener);
        // ICON链接
        iconScroll = (HorizontalScrollView) view.findViewById(R.id.hs_scroll_iconlinearlayout);
        iconLayout = (IconLinearLayout) view.findViewById(R.id.ll_iconlinearlayout);
        iconScroll.setVisibility(View.GONE);
        // 消费标签
        consumeLayout = view.findViewById(R.id.new_loan_consume_title_layout);
        consumeTitleText = (TextView) view.findViewById(R.id.new_loan_consume_title);
        consumeDescText = (TextView) view.findViewById(R.id.new_loan_consume_desc);
        consumeView = (LoanConsumeView) view.findViewById(R.id.new_loan_consume_layout);
        consumeView.setItemClickListener(cardClickListener);

        // 信用卡标签
        creditLayout = view.findViewById(R.id.new_loan_credit_title_layout);
        creditTitleText = (TextView) view.findViewById(R.id.new_loan_credit_title);
        creditDescText = (TextView) view.findViewById(R.id.new_loan_credit_desc);
        creditView = (LoanCreditView) view.findViewById(R.id.new_loan_credit_layout);
        creditView.setCardClickListener(cardClickListener);
        creditLayout.setVisibility(View.GONE);
        creditView.setVisibility(View.GONE);

        boolean isCache = true;
        SwitchConfigManager2.SwitchItem item = SwitchConfigManager2.getInstance().getItem("nativeCache");
        if (item != null) {
            if (TextUtils.equals("close",item.status)){
                isCache = false;
            }else{
                isCache = true;
            }
        }
        if(isCache){
            String json = PreferenceUtil.getString(EPApp.instance, "loan_new_advert_cache_key", "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject result = new JSONObject(json);
                    String time = result.optString("time");
                    String currentTime = String.valueOf(ServerTimeUtil.getCurrentTime());
                    if (!TextUtils.isEmpty(time) && CommonUtils2.compareAmount(time, currentTime) >= 0) {
                        LoanAdvertModel cacheAdvertModel = new LoanAdvertModel(result);
                        Message msg = uiHandler.obtainMessage(2);
                        msg.obj = cacheAdvertModel;
                        uiHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                }
            }
        }
        loanRepository.requestAdvert(advertCallback);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showNoNetworkViewByNetStatus();
            // 请求数据
            if (LogonProxyUtil.getInstance().hasValidToken()) {
                if (EPApp.instance.isLoggedIn()) {
                    loanRepository.requestLoanData(riskId, loanDataCallback);
                    loanRepository.requestMall(riskId, consumeCallback);
                } else {
                    HandlerLogonOperation h = HandlerLogonOperation.getInstance();
                    h.autoLogon(autoLogonCallback, "CHANNEL_HOME");
                }
            } else {
                loanRepository.requestLoanData(riskId, loanDataCallback);
                loanRepository.requestMall(riskId, consumeCallback);
            }
            if (advertCarousel != null) {
                advertCarousel.viewStatisc();
            }
            // 统计
            if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                CustomStatisticsProxy.onResumeForSA(this, CommonUtils2.getString(R.string.launcher_loanhome_loanhome), pageName, null);
            }
        } else {
            // 统计
            if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                CustomStatisticsProxy.onPauseForSA(this, CommonUtils2.getString(R.string.launcher_loanhome_loanhome),"",pageName, "");
            }
            resetScrollState();
        }
    }

    public void showNoNetworkViewByNetStatus() {
        if (DeviceUtils.isNetworkAvailable()) {
            return;
        }
        if (NoNetworkView.getInstance().isShowing()) {
            return;
        }
        NoNetworkView.getInstance().setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoNetworkView.getInstance().hideView(false);
                startActivity(new Intent(LoanHomeFragment.this.getActivity(), NoNetworkMessageActivity.class));
            }
        });
        NoNetworkView.getInstance().showTemporarily();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkStatusChanged(ToggleState toggleState) {
        if (toggleState.getEnabled()) {
            if (NoNetworkView.getInstance().isShowing()) {
                NoNetworkView.getInstance().hideView(false);
            }
            requestAllData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 统计
        if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
            CustomStatisticsProxy.onPauseForSA(this,CommonUtils2.getString(R.string.launcher_loanhome_loanhome), "", pageName, "");
        }
        resetScrollState();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            showNoNetworkViewByNetStatus();
            // 请求数据
            if (LogonProxyUtil.getInstance().hasValidToken()) {
                if (EPApp.instance.isLoggedIn()) {
                    loanRepository.requestLoanData(riskId, loanDataCallback);
                    loanRepository.requestMall(riskId, consumeCallback);
                } else {
                    HandlerLogonOperation h = HandlerLogonOperation.getInstance();
                    h.autoLogon(autoLogonCallback, "CHANNEL_HOME");
                }
            } else {
                loanRepository.requestLoanData(riskId, loanDataCallback);
                loanRepository.requestMall(riskId, consumeCallback);
            }

            if (advertCarousel != null) {
                advertCarousel.viewStatisc();
            }
            // 统计
            if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                CustomStatisticsProxy.onResumeForSA(this, CommonUtils2.getString(R.string.launcher_loanhome_loanhome), pageName, null);
            }
        }
        EventBus.getDefault().register(this);
    }

    private void resetScrollState() {
        if (headView != null && headView.getVisibility() == View.VISIBLE) {
            headView.resetExposure();
        }
        if (loanContentView != null && loanContentView.getVisibility() == View.VISIBLE) {
            loanContentView.resetExposure();
        }
        if (consumeView != null && consumeView.getVisibility() == View.VISIBLE) {
            consumeView.reset();
        }
        if (creditView != null && creditView.getVisibility() == View.VISIBLE) {
            creditView.resetExposure();
        }
        if (advertAdapter != null) {
            advertAdapter.resetScrollState();
        }
    }

    private void requestAllData() {
        showNoNetworkViewByNetStatus();
        // 请求数据
        if (LogonProxyUtil.getInstance().hasValidToken()) {
            if (EPApp.instance.isLoggedIn()) {
                loanRepository.requestLoanData(riskId, loanDataCallback);
                loanRepository.requestMall(riskId, consumeCallback);
            } else {
                HandlerLogonOperation h = HandlerLogonOperation.getInstance();
                h.autoLogon(autoLogonCallback, "CHANNEL_HOME");
            }
        } else {
            loanRepository.requestLoanData(riskId, loanDataCallback);
            loanRepository.requestMall(riskId, consumeCallback);
        }
        loanRepository.requestAdvert(advertCallback);
    }

    private void updateTotalRepay(String needRepay) {
        boolean needShow = (!TextUtils.isEmpty(needRepay) && !"0.00".equals(needRepay) && !"null".equals(needRepay));
        if (needShow) {
            repayLayout.setVisibility(View.VISIBLE);
            totalRepayText.setText(needRepay);
            CommonUtils2.trackCommonExposure("", "", "1", null, null, null, null, null);
        } else {
            repayLayout.setVisibility(View.GONE);
        }
    }
    private void updateHeadView(LoanHomeModel model) {
        if (model == null) {
            return;
        }
        headView.setData(model.getModel(""), model.getModel(""));
        if (headView != null) {
            headView.reportExposure();
        }
    }
    private void updateLoanTexts(LoanHomeModel model) {
        if (model == null) {
            return;
        }
        loanTitleText.setText(model.getLoanTitle());
        loanDescText.setText(model.getLoanSubTitle());

        consumeTitleText.setText(model.getConsumeTitle());
        consumeDescText.setText(model.getConsumeSubTitle());

        creditTitleText.setText(model.getCreditTitle());
        creditDescText.setText(model.getCreditSubTitle());
    }

    private void updateLoanContent(LoanHomeModel model) {
        if (model == null) {
            return;
        }
        loanContentView.bindLoanInfo(model.getModel(""), model.getModel(""));
        if (loanContentView != null) {
            loanContentView.reportExposure();
        }
    }

    private void updateConsumeSection() {
        // 当前账号摘要与缓存一致且标志为真时才显示商城
        String rxfJson = cacheStore.getRxfStatus();
        RandomPassInfo randomPassInfo = RandomPassManager.getCurrentInfo();
        String acmd = "";
        String account = "";
        boolean authSuccess = false;
        try {
            JSONObject obj = new JSONObject(rxfJson);
            if (randomPassInfo != null && !TextUtils.isEmpty(((ExchangeRmdNumBean) randomPassInfo).getAccountNo())) {
                account = DeviceUtils.digest(((ExchangeRmdNumBean) randomPassInfo).getAccountNo());
            }
            acmd = obj.optString("acmd");
            authSuccess = obj.optBoolean("");
        } catch (JSONException e) {
        }
        if(randomPassInfo == null
                || TextUtils.isEmpty(((ExchangeRmdNumBean) randomPassInfo).getAccountNo())
                || TextUtils.isEmpty(account)
                || !account.equals(acmd)
                || !authSuccess
                || consumeModel == null) {
            consumeView.bindMall(null);
        } else {
            consumeView.bindMall(consumeModel);
        }
        updateConsumeVisibility();
    }
    private void updateBannerAdverts(BannerAdvertList response) {
        advertAdapter.setData(response);
        advertAdapter.notifyDataSetChanged();
        if (response != null && response.banners != null && response.banners.size() > 0) {
            advertCarousel.setVisibility(View.VISIBLE);
            if (advertAdapter.getCount() > 1) {
                advertCarousel.startCarouse();
            }
        } else {
            advertCarousel.stopCarouse();
            advertCarousel.setVisibility(View.GONE);
        }
    }
    private void updateIconLayout(IconListModel model) {
        if (model != null) {
            iconScroll.setVisibility(View.VISIBLE);
            iconLayout.setListener(new IconLinearLayout.OnLinkClickListener() {

                @Override
                public void onLinkClick(String url) {
                    if (!TextUtils.isEmpty(url)) {
                        PageRouterUtil.getInstance().gotoPageWithFlag(getActivity(), url, true);
                    }
                }
            });
            iconLayout.bindIcons(model);
        }
    }
    private void updateLoanAdvert(CommonAdvertInfo advert) {
        loanContentView.bindAdvert(advert);
    }

    private void updateConsumeAdvert(CommonAdvertInfo singleAdvert, ConsumeAdvertList multiAdverts) {
        consumeView.bindAdverts(singleAdvert, multiAdverts);
        updateConsumeVisibility();
    }

    /**
     * 更新自有信用卡区域是否显示，无数据或数据不完整时隐藏
     */
    private void updateCreditView(CreditAdvertGroup group) {
        if (group != null && group.isComplete()) {
            creditLayout.setVisibility(View.VISIBLE);
            creditView.setVisibility(View.VISIBLE);
            creditView.setData(group);
        } else {
            creditLayout.setVisibility(View.GONE);
            creditView.setVisibility(View.GONE);
        }
    }
    private void updateConsumeVisibility() {
        if (consumeView != null && consumeView.isContentVisible()) {
            consumeLayout.setVisibility(View.VISIBLE);
            consumeView.setVisibility(View.VISIBLE);
        } else {
            consumeLayout.setVisibility(View.GONE);
            consumeView.setVisibility(View.GONE);
        }
    }
    class UiHandler extends NoLeakHandler {

        public UiHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void continueHandleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                scrollView.refreshComplete();
                break;
            case 2:
                Object advertObj = msg.obj;
                if (advertObj != null && advertObj instanceof LoanAdvertModel) {
                    LoanAdvertModel advertModel = (LoanAdvertModel) advertObj;
                    updateLoanAdvert(advertModel.mainAdvert);
                    updateConsumeAdvert(advertModel.consumeAdvert, advertModel.consumeAdvertList);
                    updateCreditView(advertModel.creditAdvertList);
                }
                break;
            case 3:
                Object object = msg.obj;
                if (object != null && object instanceof LoanHomeModel) {
                    loanData = (LoanHomeModel) object;
                    updateTotalRepay(loanData.getNeedRepay());
                    updateLoanTexts(loanData);
                    updateHeadView(loanData);
                    updateLoanContent(loanData);
                    updateConsumeView(loanData);
                    updateBannerAdverts(loanData.banner);
                    updateIconLayout(loanData.icon);
                }
                break;
            case 4:
                int y = msg.arg1;
                if (headView != null && headView.getVisibility() == View.VISIBLE) {
                    headView.checkExposure(y, scrollView.getHeight());
                }
                if (loanContentView != null && loanContentView.getVisibility() == View.VISIBLE) {
                    loanContentView.reportExposureOnScroll(y, scrollView.getHeight());
                }
                if (consumeView != null && consumeView.getVisibility() == View.VISIBLE) {
                    consumeView.reportExposure(scrollView.getHeight(), y);
                }
                if (creditView != null && creditView.getVisibility() == View.VISIBLE) {
                    creditView.checkExposure(y, scrollView.getHeight());
                }
                break;
            case 5:
                Object consumeObj = msg.obj;
                if (consumeObj != null && consumeObj instanceof LoanMallModel) {
                    consumeModel = (LoanMallModel) consumeObj;
                    updateConsumeSection();
                }
                break;
            default:
                break;
            }
        }

    }

    private void updateConsumeView(LoanHomeModel model) {
        if (model == null) {
            return;
        }
        consumeView.bindLoanItems(model);
        updateConsumeVisibility();
    }
}
