package com.mivaro.mobile.epa.account.membercenter2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.auth.AuthManager2;
import com.mivaro.mobile.epa.account.membercenter.activity.MemberCenterTaskActivity;
import com.mivaro.mobile.epa.account.membercenter.activity.MyCreditsActivity;
import com.mivaro.mobile.epa.account.membercenter.activity.RightsRankActivity;
import com.mivaro.mobile.epa.account.membercenter.view.DoubleWaveView;
import com.mivaro.mobile.epa.account.membercenter.view.MemberCenterDigitScrollView;
import com.mivaro.mobile.epa.account.membercenter.view.MemberCenterHomeRightsView;
import com.mivaro.mobile.epa.account.membercenter.view.MemberCenterHomeTaskView;
import com.mivaro.mobile.epa.account.membercenter.view.MemberCenterHotExchangeGridView;
import com.mivaro.mobile.epa.account.membercenter.view.MemberCenterPullToRefreshView;
import com.mivaro.mobile.epa.account.membercenter.view.MemberCenterSignView;
import com.mivaro.mobile.epa.account.membercenter.view.PointGetDialog;
import com.mivaro.mobile.epa.account.membercenter.StatisticsTracker;
import com.mivaro.mobile.epa.account.membercenter.adapter.MemberCarouselAdapter;
import com.mivaro.mobile.epa.account.vipdialog.VipLevelDialog;
import com.mivaro.mobile.epa.account.membercenter3.Banner;
import com.mivaro.mobile.epa.account.membercenter3.BannerList;
import com.mivaro.mobile.epa.account.membercenter3.ExchangeActivityList;
import com.mivaro.mobile.epa.account.membercenter3.ExchangeGoods;
import com.mivaro.mobile.epa.account.membercenter3.MemberCenterInfo;
import com.mivaro.mobile.epa.account.membercenter3.Privilege;
import com.mivaro.mobile.epa.account.membercenter3.SignEntranceInfo;
import com.mivaro.mobile.epa.account.membercenter3.SqBanner;
import com.mivaro.mobile.epa.account.credits.MemberCenterRequest;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.model.moreinfo.SwitchConfigManager2;
import com.mivaro.mobile.epa.model.sdmbean.NoticeResponse;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.carousel.base.ViewPagerBaseView;
import com.mivaro.mobile.epa.ui.carousel.view.CanvasIndicator;
import com.mivaro.mobile.epa.ui.carousel.view.CarouselViewPager;
import com.mivaro.mobile.epa.ui.carousel.view.NormalCarouselView;
import com.mivaro.mobile.epa.ui.view.RoundImageView;
import com.mivaro.mobile.epa.utils.NetworkUtils;
import com.mivaro.mobile.epa.utils.PageRouterUtil;
import com.mivaro.mobile.epa.utils.image.ImageLoaderUtils;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;
import com.mivaro.mobile.epa.dialog.HotLineDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 会员首页
 */
public class MemberCenterHomeFragment extends BaseFragment implements View.OnClickListener {
    // Dialogs
    Dialog expiredDialog;
    private Dialog suspensionDialog;
    private PointGetDialog pointGetDialog;

    // Request
    private MemberCenterRequest memberRequest;

    private DoubleWaveView waveView;

    private MemberCenterPullToRefreshView refreshView;

    private RoundImageView headImage;
    private TextView userNameText;
    private TextView levelNameText;
    private TextView quickLevelNameText;
    private View levelArrow;

    private MemberCenterDigitScrollView pointView;
    private MemberCenterDigitScrollView quickPointView;
    private View expiredWarnButton;
    private LinearLayout messageArea;

    private MemberCenterHomeRightsView rightsView;
    private MemberCenterSignView signView;
    private MemberCenterHomeTaskView taskView;

    private NormalCarouselView advertCarousel;
    private View advertDivider;
    private MemberCenterHotExchangeGridView hotExchangeGrid;
    private View hotExchangeDivider;

    private MemberCarouselAdapter advertAdapter;

    private MemberCenterInfo memberHomeData = new MemberCenterInfo(new JSONObject());
    public NoticeResponse messageInfo;
    private BannerList carouselData;
    private boolean messageDismissed = false;
    private int displayPoints = 0;
    private boolean firstLoad = true;
    SqBanner doubleSignInfo;

    private MemberCenterDigitScrollView.DigitScrollListener digitScrollListener = new MemberCenterDigitScrollView.DigitScrollListener() {
        @Override
        public void onScrollFinished() {
            if (firstLoad) {
                firstLoad = false;
                if (signView != null) {
                    signView.showPopView();
                }
            }

            trackSignExposure();

            pointView.setText("" + displayPoints);
            quickPointView.setText("" + displayPoints);
        }
    };
    private MemberCenterHomeRightsView.OnRightClickListener rightsListener = new MemberCenterHomeRightsView.OnRightClickListener() {
        @Override
        public void onRightClick(int pos) {
            ArrayList<Privilege> rightsData = memberHomeData.getPrivileges();
            if (rightsData != null && rightsData.size() > 0 && pos >= 0 && pos < rightsData.size()) {
                StatisticsTracker.trackClick("", "tequan" + (pos + 1), rightsData.get(pos).getPrivilegeCode());
                VipLevelDialog vipDialog = new VipLevelDialog(getActivity(), rightsData, pos);
                vipDialog.show();
                vipDialog.updateData();
            }
        }
    };
    private MemberCenterSignView.SignListener signListener = new MemberCenterSignView.SignListener() {

        @Override
        public void onSignClick() {
            StatisticsTracker.trackClick("", "", null);
            if (((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isAuthStatus()) {
                CrossProgressDialog.showProgress(getFragmentManager(), "", false);
                signView.disableSignButton();
                memberRequest.signMemberCenter(signResultCallback);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("title", CommonUtils2.getAppStringById(R.string.membercenter_home_real_name_title));
                bundle.putBoolean("titleBold", true);
                bundle.putBoolean("titleBlack", true);
                bundle.putString("content", CommonUtils2.getAppStringById(R.string.membercenter_home_real_name_context));
                bundle.putString("leftBtnTxt", CommonUtils2.getAppStringById(R.string.membercenter_home_real_name_left_button));
                bundle.putString("rightBtnTxt", CommonUtils2.getAppStringById(R.string.membercenter_home_real_name_right_button));
                HotLineDialog.showHotLineCancelable(getFragmentManager(), bundle, false);
                HotLineDialog.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AuthManager2.getInstance().authenticate(getActivity(), AuthManager2.AuthSource.SOURCE_DOUBLE_SIGN, AuthManager2.AuthSource.SOURCE_DOUBLE_SIGN, true, new AuthManager2.AuthCallback() {
                            @Override
                            public void onResponse() {

                            }
                        }, null);
                        HotLineDialog.dismissDialog();
                    }
                });
            }
        }

        @Override
        public void onSignDone(int addedPoint) {
            displayPoints += addedPoint;
            if (refreshView != null && refreshView.isReadyToRelease()) {
                quickPointView.animateTo(memberHomeData.pointsNum, memberHomeData.pointsNum + addedPoint, 1000);
            } else {
                pointView.animateTo(memberHomeData.pointsNum, memberHomeData.pointsNum + addedPoint, 1000);
            }
        }
    };
    private MemberCenterHomeTaskView.OnTaskActionListener taskListener = new MemberCenterHomeTaskView.OnTaskActionListener() {
        @Override
        public void onTaskClick(String url, int pos) {
            if (TextUtils.isEmpty(url)) {
                return;
            } else {
                if (memberHomeData != null && memberHomeData.taskInfo != null && memberHomeData.taskInfo.getTasks().size() > pos) {
                    StatisticsTracker.trackClick("", "" + (pos + 1), memberHomeData.taskInfo.getTasks().get(pos).taskCode);
                }

                if (PageRouterProxy.isMatchPageRouterRule(url)) {
                    PageRouterUtil.getInstance().gotoPageWithFlag(getActivity(), url, true);
                }
            }
        }

        @Override
        public void onMoreClick() {
            StatisticsTracker.trackClick("", "", null);
            Intent intent = new Intent(getActivity(), MemberCenterTaskActivity.class);
            startActivity(intent);
        }
    };
    private MemberCarouselAdapter.OnPageClickListener hotExchangeListener = new MemberCarouselAdapter.OnPageClickListener() {
        @Override
        public void onItemClick(View v, Banner data, int pos) {
            if (PageRouterProxy.isMatchPageRouterRule(data.linkUrl)) {
                PageRouterUtil.getInstance().gotoPageWithFlag(getActivity(), data.linkUrl, true);
            }
            StatisticsTracker.trackClick("", "" + pos, data.bannerPoint);
        }
    };
    private ViewPagerBaseView.PageSelectListener carouselListener = new ViewPagerBaseView.PageSelectListener() {
        @Override
        public void onPageSelected2(int arg0) {
            if (carouselData != null && carouselData.getBanners().size() >= arg0) {
                StatisticsTracker.trackExposure("", "" + arg0, carouselData.getBanners().get(arg0 - 1).bannerPoint);
            }
        }
    };
    private MemberCenterRequest.UserCenterCallback homeCallback = new MemberCenterRequest.UserCenterCallback() {
        @Override
        public void onSuccess(MemberCenterInfo result) {
            CrossProgressDialog.dismissProgress();
            if (result != null && !ActivityLifeCycleUtil.isActivityDestory(getActivity()) && !MemberCenterHomeFragment.this.isDetached()) {
                memberHomeData = result;

                if (handler.hasMessages(2)) {
                    handler.removeMessages(2);
                }
                handler.sendEmptyMessage(2);
            }
        }

        @Override
        public void onFailure(String errCode, String errMsg) {
            CrossProgressDialog.dismissProgress();
            expiredWarnButton.setVisibility(View.GONE);
            ToastUtil.showMessage(errMsg);
        }
    };
    private MemberCenterRequest.NoticeCallback messageCallback = new MemberCenterRequest.NoticeCallback() {
        @Override
        public void onSuccess(NoticeResponse result) {
            if (result != null && !ActivityLifeCycleUtil.isActivityDestory(getActivity()) && !MemberCenterHomeFragment.this.isDetached()) {
                messageInfo = result;
                handler.sendEmptyMessage(3);
            }
        }

        @Override
        public void onFailure(String errCode, String errMsg) {
            handler.sendEmptyMessage(3);
        }
    };
    private MemberCenterRequest.SignCallback signResultCallback = new MemberCenterRequest.SignCallback() {
        @Override
        public void onSuccess(String addedPoint) {
            CrossProgressDialog.dismissProgress();
            if (ActivityLifeCycleUtil.isActivityDestory(getActivity()) || MemberCenterHomeFragment.this.isDetached()) {
                return;
            }
            try {
                int pointNum = Integer.parseInt(addedPoint);
                handler.removeMessages(4);
                Message msg = handler.obtainMessage(4);
                msg.arg1 = pointNum;
                handler.sendMessage(msg);
            } catch (NumberFormatException e) {
                // server didn't return a valid point value
            }
        }

        @Override
        public void onFailure(String errCode, String errMsg) {
            if (ActivityLifeCycleUtil.isFragmentDestory(getActivity(), MemberCenterHomeFragment.this)) {
                return;
            }
            signView.enableSignButton();
            CrossProgressDialog.dismissProgress();
            if ("".equals(errCode)
                    && SwitchConfigManager2.getInstance().isItemOpen("membererrormsg", false)
                    && !TextUtils.isEmpty(SwitchConfigManager2.getInstance().getItem("membererrormsg").desc)) {
                ToastUtil.showMessage(SwitchConfigManager2.getInstance().getItem("membererrormsg").desc);
            } else {
                ToastUtil.showMessage(errMsg);
            }
        }
    };
    private MemberCenterRequest.BannerAdvertCallback carouselDataCallback = new MemberCenterRequest.BannerAdvertCallback() {
        @Override
        public void onSuccess(BannerList result) {
            if (ActivityLifeCycleUtil.isActivityDestory(getActivity()) || MemberCenterHomeFragment.this.isDetached()) {
                return;
            }
            carouselData = result;
            handler.sendEmptyMessage(7);
        }

        @Override
        public void onFailure(String errCode, String errMsg) {

        }
    };
    private MemberCenterRequest.SquareAdvertCallback pointsCallback = new MemberCenterRequest.SquareAdvertCallback() {
        @Override
        public void onSuccess(SqBanner result) {
            if (result == null) {
                return;
            }

            boolean switchOpen = SwitchConfigManager2.getInstance().isItemOpen("", false);
            if (result.getImage() != null && result.getImage().length() != 0 && switchOpen) {
                /**
                 * 数据上送
                 */
                StatisticsTracker.trackExposure("", "shuangqian", null);

                doubleSignInfo = result;
                if (!ActivityLifeCycleUtil.isFragmentDestory(getActivity(), MemberCenterHomeFragment.this)) {
                    if (suspensionDialog == null) {
                        suspensionDialog = new Dialog(getActivity(), R.style.dialog_fp_close);
                        View layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_float, null);
                        ImageView suspension = (ImageView) layout.findViewById(R.id.mc_suspension);
                        ImageLoaderUtils.loadImageWithTransition(getActivity(), doubleSignInfo.getImage(), suspension);
                        suspension.setOnClickListener(new ShuangqianClickListener(MemberCenterHomeFragment.this));
                        // click "back"
                        suspensionDialog.setOnKeyListener(new BackKeyListener(MemberCenterHomeFragment.this));

                        suspensionDialog.setContentView(layout);
                        suspensionDialog.setCanceledOnTouchOutside(false);
                        suspensionDialog.setCancelable(false);
                        suspensionDialog.show();
                        Window window = suspensionDialog.getWindow();
                        WindowManager.LayoutParams lp = window.getAttributes();
                        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                        window.setGravity(Gravity.RIGHT | Gravity.TOP);
                        int wh = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 63, getResources()
                                .getDisplayMetrics());
                        int ypx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources()
                                .getDisplayMetrics());
                        int xpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18.2f, getResources()
                                .getDisplayMetrics());
                        lp.x = xpx;
                        lp.y = ypx;
                        lp.width = wh;
                        lp.height = wh;
                        window.setAttributes(lp);
                    } else {
                        ImageView suspension = (ImageView) suspensionDialog.findViewById(R.id.mc_suspension);
                        ImageLoaderUtils.loadImageWithTransition(getActivity(), doubleSignInfo.getImage(), suspension);
                        suspensionDialog.show();
                    }
                }
            }
        }

        @Override
        public void onFailure(String errCode, String errMsg) {

        }
    };
    private MemberCenterRequest.PointActivitiesCallback exchangeCallback = new MemberCenterRequest.PointActivitiesCallback() {
        @Override
        public void onSuccess(ExchangeActivityList result) {

            if (ActivityLifeCycleUtil.isActivityDestory(getActivity()) || MemberCenterHomeFragment.this.isDetached()) {
                return;
            } else if (result != null) {
                exchangeData = result;
                handler.sendEmptyMessage(8);
            }
        }

        @Override
        public void onFailure(String errCode, String errMsg) {

        }
    };
    private MemberCenterPullToRefreshView.RefreshListener refreshListener = new MemberCenterPullToRefreshView.RefreshListener() {

        @Override
        public void onRefresh() {
            if (getActivity() != null && !getActivity().isFinishing() && !MemberCenterHomeFragment.this.isDetached()) {
                if (!NetworkUtils.isNetworkConnected()) {
                    expiredWarnButton.setVisibility(View.GONE);
                    ToastUtil.showMessage(R.string.no_network);
                    handler.sendEmptyMessage(1);
                    exchangeData = null;
                    handler.sendEmptyMessage(8);
                    return;
                }
                requestAllData();

                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };
    private MemberCenterPullToRefreshView.ScrollListener scrollListener = new MemberCenterPullToRefreshView.ScrollListener() {
        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            trackAllExposure();
        }
    };
    ExchangeActivityList exchangeData;
    boolean doubleSignEnabled;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (CommonUtils2.isActivityGone(getActivity())) {
                return;
            }

            switch (msg.what) {
                case 1:
                    refreshView.reset();
                    break;
                case 2:
                    /**
                     * 观察数据回传
                     */
                    if (memberHomeData != null) {
                        StatisticsTracker.trackExposure("", "grade", memberHomeData.gradeCode);
                    }
                    StatisticsTracker.trackExposure("", "detail", null);

                    if (firstLoad && PreferenceUtil.getBoolean(getActivity(), "isShowMCHomeFirst", true)) {
                        Dialog welcomeDialog = new Dialog(getActivity(), R.style.dialog_fullscreen);
                        View layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_membercenter_home_guide, null);
                        ((TextView) layout.findViewById(R.id.mc_home_welcome_lv_name)).setText(memberHomeData.gradeName);
                        layout.findViewById(R.id.mc_home_welcome_close).setOnClickListener(new CancelDialogListener(MemberCenterHomeFragment.this, welcomeDialog));
                        welcomeDialog.setContentView(layout);
                        welcomeDialog.setCancelable(false);
                        welcomeDialog.show();
                        PreferenceUtil.putBoolean(getActivity(), "isShowMCHomeFirst", false);
                    }

                    pointView.animateTo(0, memberHomeData.pointsNum, 1000);
                    if (TextUtils.isEmpty(memberHomeData.message)) {
                        expiredWarnButton.setVisibility(View.GONE);
                    } else {
                        expiredWarnButton.setVisibility(View.VISIBLE);
                        expiredWarnButton.setOnClickListener(MemberCenterHomeFragment.this);
                    }
                    displayPoints = memberHomeData.pointsNum;
                    quickPointView.setText("" + memberHomeData.pointsNum);
                    levelNameText.setText(memberHomeData.gradeName);
                    quickLevelNameText.setText(memberHomeData.gradeName);

                    levelArrow.setVisibility(View.VISIBLE);
                    rightsView.addOnLayoutChangeListener(new RightsLayoutChangeListener(MemberCenterHomeFragment.this));
                    rightsView.setRights(memberHomeData.getPrivileges());
                    signView.setSignInfo(memberHomeData.signTask);

                    if (signView.isSigned()) {
                        loadSignGuide();
                    }

                    taskView.addOnLayoutChangeListener(new TaskLayoutChangeListener(MemberCenterHomeFragment.this));
                    taskView.setData(memberHomeData.taskInfo);

                    break;
                case 3:
                    if (messageInfo == null || TextUtils.isEmpty(messageInfo.getNoticeInfo()) || messageArea == null || messageDismissed) {
                        messageArea.setVisibility(View.GONE);
                    } else {
                        ((TextView) messageArea.findViewById(R.id.mc_home_message_content)).setText(messageInfo.getNoticeInfo());
                        messageArea.setVisibility(View.VISIBLE);
                        messageArea.setOnClickListener(new RouteClickListener(MemberCenterHomeFragment.this));
                    }
                    break;
                case 4:
                    int addedPoint = msg.arg1;
                    if (signView != null) {
                        signView.showSignResult(addedPoint);
                        if (!doubleSignEnabled) {
                            loadSignGuide();
                        }
                    }

                    if (SwitchConfigManager2.getInstance().isItemOpen("snjrDoubleSignKey", false) && doubleSignInfo != null && !TextUtils.isEmpty(doubleSignInfo.getDescription()) && !TextUtils.isEmpty(doubleSignInfo.getDescriptionUrl())) {
                        pointGetDialog = new PointGetDialog(getActivity(), String.format(CommonUtils2.getAppStringById(R.string.membercenter_home_sign_get_point), addedPoint), "" + addedPoint, doubleSignInfo.getDescription(), new PointGetDialog.PointGetDialogListener() {
                            @Override
                            public void onCancel() {
                                pointGetDialog.dismiss();
                            }

                            @Override
                            public void onConfirm() {
                                /**
                                 * 数据上送
                                 */
                                StatisticsTracker.trackClick("", "", null);

                                PageRouterUtil.getInstance().gotoPageWithFlag(getActivity(), doubleSignInfo.getDescriptionUrl(), true);
                                pointGetDialog.dismiss();
                            }
                        });
                        pointGetDialog.show();

                        StatisticsTracker.trackExposure("", "tankuang", null);
                    }
                    break;
                case 7:
                    if (carouselData != null && carouselData.getBannerCount() != 0) {
                        advertCarousel.setBackgroundResource(0);
                        advertCarousel.setVisibility(View.VISIBLE);
                        advertDivider.setVisibility(View.VISIBLE);
                        advertAdapter.setData(carouselData.getBanners());
                        advertAdapter.notifyDataSetChanged();

                        if (advertAdapter.getCount() > 1) {
                            advertCarousel.startAutoScroll();
                        }
                    } else {
                        advertCarousel.setVisibility(View.GONE);
                        advertDivider.setVisibility(View.GONE);
                    }
                    break;
                case 8:
                    hotExchangeGrid.setListener(new HotExchangeClickListener(MemberCenterHomeFragment.this));
                    hotExchangeGrid.addOnLayoutChangeListener(new HotExchangeLayoutChangeListener(MemberCenterHomeFragment.this));
                    ExchangeActivityList data = exchangeData;
                    if (data != null) {
                        hotExchangeGrid.setData(data.getActivities());
                        hotExchangeDivider.setVisibility(View.VISIBLE);
                    } else {
                        hotExchangeGrid.setData((List<ExchangeGoods>) null);
                        hotExchangeDivider.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private MemberCenterRequest.DoubleSignCallback signGuideCallback = new MemberCenterRequest.DoubleSignCallback() {

        @Override
        public void onSuccess(SignEntranceInfo result) {
            if (ActivityLifeCycleUtil.isFragmentDestory(getActivity(), MemberCenterHomeFragment.this)) {
                return;
            }
            View layout = getView();
            if ("0".equals(result.getEbuyShowFlag()) && "0".equals(result.getPpShowFlag())) {
                layout.findViewById(R.id.sign_guide_layout).setVisibility(View.GONE);
            } else {

                if ("1".equals(result.getEbuyShowFlag())) {
                    if (!TextUtils.isEmpty(result.getEbuyShowText())) {
                        ((TextView) layout.findViewById(R.id.ebuy_tip)).setText(result.getEbuyShowText());
                    }
                    if (!TextUtils.isEmpty(result.getEbuyBannerText())) {
                        ((TextView) layout.findViewById(R.id.ebuy_tip2)).setText(result.getEbuyBannerText());
                    }

                    TextView ebuytxt = (TextView) layout.findViewById(R.id.ebuy_sign_status);
                    final UrlClickListener listener = new UrlClickListener();
                    listener.url = result.getYgTaskUrl();
                    if ("0".equals(result.getEbuySignStatus())) {
                        ebuytxt.setText("");
                        ebuytxt.setEnabled(true);
                        ebuytxt.setTextColor(Color.parseColor(""));
                        ebuytxt.setOnClickListener(listener);
                    } else if ("1".equals(result.getEbuySignStatus())) {
                        ebuytxt.setText("");
                        ebuytxt.setEnabled(true);
                        ebuytxt.setTextColor(Color.parseColor(""));
                        ebuytxt.setOnClickListener(listener);
                    } else {
                        ebuytxt.setText("");
                        ebuytxt.setEnabled(false);
                        ebuytxt.setTextColor(Color.parseColor(""));
                    }
                } else {
                    layout.findViewById(R.id.ctrlayout_ebuy).setVisibility(View.GONE);
                    layout.findViewById(R.id.guide_middle_line).setVisibility(View.GONE);
                }

                if ("1".equals(result.getPpShowFlag())) {
                    if (!TextUtils.isEmpty(result.getPpShowText())) {
                        ((TextView) layout.findViewById(R.id.pptv_tip)).setText(result.getPpShowText());
                    }
                    if (!TextUtils.isEmpty(result.getPpBannerText())) {
                        ((TextView) layout.findViewById(R.id.pptv_tip2)).setText(result.getPpBannerText());
                    }
                    TextView pptvtxt = (TextView) layout.findViewById(R.id.pptv_sign_status);
                    final UrlClickListener listener = new UrlClickListener();
                    listener.url = result.getPptvTaskUrl();
                    if ("0".equals(result.getPpSignStatus())) {
                        pptvtxt.setText("");
                        pptvtxt.setEnabled(true);
                        pptvtxt.setTextColor(Color.parseColor(""));
                        pptvtxt.setOnClickListener(listener);
                    } else if ("1".equals(result.getPpSignStatus())) {
                        pptvtxt.setText("");
                        pptvtxt.setEnabled(true);
                        pptvtxt.setTextColor(Color.parseColor(""));
                        pptvtxt.setOnClickListener(listener);
                    } else {
                        pptvtxt.setText("");
                        pptvtxt.setEnabled(false);
                        pptvtxt.setTextColor(Color.parseColor(""));
                    }
                } else {
                    layout.findViewById(R.id.ctrlayout_pptv).setVisibility(View.GONE);
                    layout.findViewById(R.id.guide_middle_line).setVisibility(View.GONE);
                }
                layout.findViewById(R.id.sign_guide_layout).setVisibility(View.VISIBLE);
            }
        }
    };

    private void requestAllData() {
        memberRequest.querySquareAdvert(pointsCallback);
        memberRequest.queryUserCenterIndex(homeCallback);
        if (!messageDismissed) {
            memberRequest.queryFunctionNotice("", messageCallback);
        }
        memberRequest.queryBannerAdvert(carouselDataCallback);
        memberRequest.queryPointActivities(exchangeCallback);
    }

    protected void initData() {
        RandomPassInfo userInfo = RandomPassManager.getCurrentInfo();
        if (userInfo != null) {
            ExchangeRmdNumBean userBean = (ExchangeRmdNumBean) userInfo;
            userNameText.setText(userBean.getUserName());
            String logonId = userBean.getLogonId();

            LoadImageSetBackground.loadHeadImageByVolley(headImage, PreferenceUtil.toImageUrl(logonId), R.drawable.mc_home_headimg_default);
        }

        CrossProgressDialog.showProgress(getFragmentManager(), "", false);
        requestAllData();
    }

    protected void initListener() {
        memberRequest = new MemberCenterRequest();
    }

    protected void initView(View v) {
        refreshView = (MemberCenterPullToRefreshView) v.findViewById(R.id.mc_home_main_layout);
        refreshView.attachHeader((LinearLayout) refreshView.findViewById(R.id.mc_home_scroll_head));
        refreshView.setOnRefreshListener(refreshListener);
        refreshView.setFadeLayouts((LinearLayout) v.findViewById(R.id.mc_home_quick_head), (RelativeLayout) v.findViewById(R.id.mc_home_member_info));

        rightsView = (MemberCenterHomeRightsView) v.findViewById(R.id.layout_mc_home_rights);
        rightsView.setOnRightClickListener(rightsListener);

        waveView = (DoubleWaveView) v.findViewById(R.id.layout_mc_home_wave);

        headImage = (RoundImageView) v.findViewById(R.id.mc_home_member_user_img);
        headImage.setOnClickListener(this);
        userNameText = (TextView) v.findViewById(R.id.mc_home_member_user_name);
        levelNameText = (TextView) v.findViewById(R.id.mc_home_member_user_level_name);
        // level area
        v.findViewById(R.id.mc_home_member_user_info_area).setOnClickListener(this);
        levelArrow = v.findViewById(R.id.mc_home_member_user_level_arrow);

        quickLevelNameText = (TextView) v.findViewById(R.id.mc_home_member_quick_level_name);
        // quick level area
        v.findViewById(R.id.mc_home_member_quick_info_area).setOnClickListener(this);

        pointView = (MemberCenterDigitScrollView) v.findViewById(R.id.mc_home_member_user_point);
        v.findViewById(R.id.mc_home_member_user_point_area).setOnClickListener(this);
        pointView.setListener(digitScrollListener);

        expiredWarnButton = v.findViewById(R.id.point_expired_warn_btn);

        quickPointView = (MemberCenterDigitScrollView) v.findViewById(R.id.mc_home_member_quick_user_point);
        v.findViewById(R.id.mc_home_member_quick_user_point_area).setOnClickListener(this);
        quickPointView.setListener(digitScrollListener);

        messageArea = (LinearLayout) v.findViewById(R.id.mc_home_message_area);
        v.findViewById(R.id.mc_home_dismiss_message).setOnClickListener(this);

        // Sign
        signView = (MemberCenterSignView) v.findViewById(R.id.mc_home_sign);
        signView.setListener(signListener);

        // Task
        taskView = (MemberCenterHomeTaskView) v.findViewById(R.id.mc_home_task);
        taskView.setListener(taskListener);

        // Advert Carousel
        advertCarousel = (NormalCarouselView) v.findViewById(R.id.mc_home_advert_layout);
        advertDivider = v.findViewById(R.id.mc_view_home_advert_layout_divider);

        advertAdapter = new MemberCarouselAdapter(getActivity());

        CarouselViewPager pager = new CarouselViewPager(getActivity());
        pager.matchParent();

        CanvasIndicator indicator = new CanvasIndicator(getActivity(), 1);
        indicator.setDotRadius(12).setDotSpacing(2).setPadding(3).initDots();

        advertCarousel.setViewPager(pager).setPagerAdapter(advertAdapter).setIndicator(indicator).setAspectRatio(3.0f).setHideWhenEmpty(true).setIntervalMillis(5000).apply();
        advertCarousel.setPageSelectListener(carouselListener);
        advertAdapter.setListener(hotExchangeListener);
        advertAdapter.setData(null);

        // Hot Exchange
        hotExchangeGrid = (MemberCenterHotExchangeGridView) v.findViewById(R.id.mc_home_hot_exchange);
        hotExchangeDivider = v.findViewById(R.id.mc_view_home_hot_exchange_divider);

        refreshView.setScrollListener(scrollListener);

        if (doubleSignEnabled) {
            loadSignGuide();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mc_home_member_user_info_area:
            case R.id.mc_home_member_quick_info_area:
            case R.id.mc_home_member_user_img:
                StatisticsTracker.trackClick("", "", memberHomeData.gradeCode);
                startActivity(new Intent(getActivity(), RightsRankActivity.class));
                break;
            case R.id.point_expired_warn_btn:
            case R.id.quick_point_expired_warn_btn:
                if (expiredDialog == null) {
                    expiredDialog = new Dialog(getActivity(), R.style.dialog_fullscreen);
                    View layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_membercenter_points_expired, null);
                    layout.findViewById(R.id.points_expired_iknow_btn).setOnClickListener(new CancelClickListener(this));
                    expiredDialog.setContentView(layout);
                    expiredDialog.setCancelable(false);
                }
                ((TextView) expiredDialog.findViewById(R.id.points_expired_msg)).setText(memberHomeData.message);
                expiredDialog.show();

                break;
            case R.id.mc_home_member_user_point_area:
            case R.id.mc_home_member_quick_user_point_area:
                StatisticsTracker.trackClick("", "", null);
                startActivity(new Intent(getActivity(), MyCreditsActivity.class));
                break;
            case R.id.mc_home_dismiss_message:
                messageArea.setVisibility(View.GONE);
                messageDismissed = true;
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_membercenter_home, null, true);
        doubleSignEnabled = SwitchConfigManager2.getInstance().isItemOpen("PP&YGDoublesign", false);

        initView(layout);
        initListener();
        return layout;
    }

    @Override
    public void onDestroy() {
        if (advertCarousel != null) {
            advertCarousel.stopAutoScroll();
        }
        if (expiredDialog != null) {
            expiredDialog.dismiss();
        }
        if (suspensionDialog != null) {
            suspensionDialog.dismiss();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
            CustomStatisticsProxy.onPause(getActivity());
        }

        if (waveView != null) {
            waveView.stopAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsTracker.trackExposure("", "support", null);
        trackAllExposure();

        initData();
        if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
            CustomStatisticsProxy.onResume(getActivity(), CommonUtils2.getAppStringById(R.string.membercenter_home));
        }

        if (waveView != null) {
            waveView.startAnimation();
        }
    }

    /**
     * track hot exchange exposure
     */
    final void trackHotExchangeExposure() {
        if (hotExchangeGrid != null && !((MemberCenterHotExchangeGridView) hotExchangeGrid).loading && exchangeData != null && isViewVisible(hotExchangeGrid)) {
            ((MemberCenterHotExchangeGridView) hotExchangeGrid).loading = true;

            int childCount = Math.min(exchangeData.getActivities().size(), 5);
            for (int i = 1; i <= childCount; i++) {
                if (i != 3) {
                    StatisticsTracker.trackExposure("", "good" + i, exchangeData.getActivities().get(i - 1).goodsId);
                }
            }
            StatisticsTracker.trackExposure("", "more", null);
            StatisticsTracker.trackExposure("", "seemore", null);
        }
    }

    /**
     * track rights exposure
     */
    final void trackRightsExposure() {
        if (rightsView != null && !rightsView.loading && isViewVisible(rightsView)) {
            if (memberHomeData != null && memberHomeData.getPrivileges() != null) {
                rightsView.loading = true;
                int rightsCount = memberHomeData.getPrivileges().size();
                for (int i = 0; i < rightsCount; i++) {
                    StatisticsTracker.trackExposure("", "tequan" + (i + 1), memberHomeData.getPrivileges().get(i).getPrivilegeCode());
                }
            }
        }
    }

    /**
     * track sign exposure
     */
    private void trackSignExposure() {
        if (signView != null && !signView.resultPending && isViewVisible(signView)) {
            signView.resultPending = true;
            StatisticsTracker.trackExposure("", "", null);
        }
    }

    /**
     * track task exposure
     */
    final void trackTaskExposure() {
        if (isViewVisible(taskView) && memberHomeData != null && memberHomeData.taskInfo != null) {
            if (!taskView.loading) {
                taskView.loading = true;
                StatisticsTracker.trackExposure("", "more", null);
            }
            int taskCount = taskView.getListView().getChildCount();
            if (taskView.getListView().exposedKeys.size() < taskCount) {
                for (int i = 0; i < taskCount; i++) {
                    String key = "" + (i + 1);
                    if (!taskView.getListView().exposedKeys.contains(key) && isViewVisible(taskView.getListView().getChildAt(i))) {
                        StatisticsTracker.trackExposure("", key, memberHomeData.taskInfo.getTasks().get(i).taskCode);
                        taskView.getListView().exposedKeys.add(key);
                    }
                }
            }
        }
    }

    private void loadSignGuide() {
        if (memberRequest == null) {
            memberRequest = new MemberCenterRequest();
        }
        memberRequest.queryDoubleSign(signGuideCallback);
    }

    /**
     * 联合导购点击处理
     *
     */
    private class UrlClickListener implements View.OnClickListener {

        public String url;

        @Override
        public void onClick(View v) {
            if (TextUtils.isEmpty(url)) {
                ToastUtil.showMessage("");
                return;
            }
            Intent intent = new Intent(getActivity(), H5UCBaseActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    }

    /**
     * track all exposures
     */
    public void trackAllExposure() {
        trackSignExposure();
        trackHotExchangeExposure();
        trackTaskExposure();
        trackRightsExposure();
    }

    private boolean isViewVisible(View view) {
        if (view == null) {
            return false;
        }
        Rect rect = new Rect(0, 0, App_Config.APP_MOBILE_WIDTH, App_Config.APP_MOBILE_HEIGHT);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return view.getLocalVisibleRect(rect);
    }
}
