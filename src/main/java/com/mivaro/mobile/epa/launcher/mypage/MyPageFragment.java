package com.mivaro.mobile.epa.launcher.mypage;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.auth.AuthManager2;
import com.mivaro.mobile.epa.account.home.MySettingActivity;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.account.net.LogonFTISNetDataHelper;
import com.mivaro.mobile.epa.assetsanalysis.AssetsAnalysisActivity;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.common.ToggleState;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.toolbox.OnGapClickListener;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.mobile.epa.launcher.home.NoNetworkMessageActivity;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.launcher.mypage.m.BaseAction;
import com.mivaro.mobile.epa.launcher.mypage.layout.FloorLayout;
import com.mivaro.mobile.epa.launcher.mypage.layout.MyPageCache;
import com.mivaro.mobile.epa.launcher.mypage.layout.MyToolBar;
import com.mivaro.mobile.epa.launcher.mypage.layout.ToolBarBase;
import com.mivaro.mobile.epa.launcher.mypage.helper.ToolBarFactory;
import com.mivaro.mobile.epa.launcher.mypage.n.AdInfo;
import com.mivaro.mobile.epa.launcher.mypage.n.BannerItem;
import com.mivaro.mobile.epa.launcher.mypage.n.EcologicalInfo;
import com.mivaro.mobile.epa.launcher.mypage.n.RecommendInfo;
import com.mivaro.mobile.epa.launcher.mypage.n.SafeInfo;
import com.mivaro.mobile.epa.launcher.mypage.n.ValueInfo;
import com.mivaro.mobile.epa.launcher.mypage.state.StateDispatcher;
import com.mivaro.mobile.epa.launcher.mypage.action.ActionFactory;
import com.mivaro.mobile.epa.launcher.mypage.action.ToolImageLoader;
import com.mivaro.mobile.epa.launcher.mypage.view.MyPagePullToRefreshScrollView;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.model.moreinfo.SwitchConfigManager2;
import com.mivaro.mobile.epa.network.ui.NetWorkPingCheckActivity;
import com.mivaro.mobile.epa.config2.GuidePrefs;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.moreinfo.account.AccountInfoActivity;
import com.mivaro.mobile.epa.ui.view.BadgeView;
import com.mivaro.mobile.epa.ui.view.MarqueeTextView;
import com.mivaro.mobile.epa.ui.view.NoNetworkView;
import com.mivaro.mobile.epa.utils.DateUtils;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.NoLeakHandler;
import com.mivaro.mobile.epa.utils.PageRouterUtil;
import com.mivaro.mobile.epa.utils.PbeCrypto;
import com.mivaro.mobile.epa.amlhelper.AmlVerifyHelper;
import com.mivaro.mobile.epa.dialog.HotLineDialog;

import java.util.LinkedHashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import outline.text.builder.util.TextOutlines;

public class MyPageFragment extends BaseFragment implements MyPageCallback {

    /**
     * Static, so the click window is shared by every instance of this fragment; its length sets
     * how many clicks trigger diagnostics.
     */
    static long[] clickTimes = new long[2];
    LinearLayout authStatusLayout;
    private static String recommendId;
    private static String noticeId;
    private static String noticeTitle;

    // 头部背景高度
    static float topHeight;
    // 标题栏高度
    static float titleHeight;

    boolean refreshing;
    TextView messageText;

    private static String insuranceUrl = "";
    private boolean needRefresh;
    private RelativeLayout titleLayout;
    String topBackgroundColor = "#1f86ed";
    //我的页面最顶部背景
    private LinearLayout topBackgroundLayout;
    // 设置按钮badge
    private BadgeView settingsBadge;
    // 登录按钮layout
    private LinearLayout accountInfoLayout;
    // 无网络提示
    private RelativeLayout noNetworkLayout;

    private MarqueeTextView noNetworkText;
    // 消息Viewer
    private LinearLayout messageLayout;
    // 消息关闭按钮
    private ImageView messageCloseImage;
    // title
    private TextView titleText;
    private static boolean isOpenInsurance;
    // 头像
    private ImageView avatarImage;
    // 用户文字描述
    private TextView nameText;
    // 设置按钮
    private LinearLayout settingsLayout;
    //会员等级图标
    private ImageView levelImage;
    //头部生态价值
    private TextView ecologicalValueView;
    //头部生态降级
    private ImageView ecologicalDowngradeView;
    private EcologicalInfo ecologicalInfo;
    // 是否有消息
    private boolean hasMessage;

    // 推荐按钮
    private ImageView recommendImage;
    // 中间楼层容器
    private LinearLayout floorsContainer;
    // 账号标题Viewer
    private TextView accountText;
    // 工具图标容器
    private LinearLayout toolsContainer;
    // 活动图标容器
    private LinearLayout activityContainer;
    //认证结果flag
    private TextView authStatusText;
    private View authStatusHead;
    private View authStatusArrow;
    private static String eyesStatus;
    Handler handler;
    boolean pendingUpdate;
    // 是否显示公告
    static boolean showNotice = true;
    private LinearLayout assetLayout;
    // 资产总值
    private TextView totalAssetView;
    private TextView yesterdayEarningsView;
    private ImageView eyeImage;
    private TextView safetyText;
    private ImageView safetyImage;
    private ImageView safetyRightImage;
    private static String lastEyesStatus;
    private boolean dataLoaded;
    private MyPageQuery dataManager;
    private MyPageRequest dataLoader;
    private GuidePrefs cacheHelper;
    private Dialog heyanDialog;
    private String packageName = MyPageFragment.class.getPackage().getName();
    private String pageName = "";
    private MyPagePullToRefreshScrollView scrollView;
    private Set<View> exposedViews;

    private MyPagePullToRefreshScrollView.OnRefreshListener refreshListener = new MyPagePullToRefreshScrollView.OnRefreshListener() {

        // With no network, the header resets at once. Otherwise the header is released after 1 s
        // whatever the responses do, and refreshing makes handleNotice schedule a new exposure
        // pass.
        @Override
        public void onRefresh() {
            if (getActivity() != null && !getActivity().isFinishing() && !isDetached()) {
                showNoNetworkViewByNetStatus();
                if (!com.mivaro.mobile.epa.utils.CommonUtils2.isNetworkConnected()) {
                    handler.sendEmptyMessage(1);
                } else {
                    refreshing = true;
                    resetExposureViews();
                    requestAllData();
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };
    /**
     * Continues loadAssets after auto logon, but only while the page is alive, resumed and
     * visible. On failure the server message is shown if one exists.
     */
    private UpdateCallback<ApiResponse> assetsObserver = new UpdateCallback() {
        @Override
        public void onUpdate(Object object) {
            ApiResponse response = (ApiResponse) object;
            if (!CommonUtils2.isActivityOrFragmentInvalid(getActivity(), MyPageFragment.this)) {
                if (response != null && isResumed() && !isHidden()) {
                    if ("0000".equals(response.getResponseCode())) {
                        loadAssets();
                    } else {
                        if (!TextUtils.isEmpty(response.getResponseMsg())) {
                            ToastUtil.showMessage(response.getResponseMsg());
                        }
                    }
                }
            }
        }
    };

    private UpdateCallback<ApiResponse> ecoObserver = new UpdateCallback() {
        @Override
        public void onUpdate(Object response) {
            ApiResponse data = (ApiResponse) response;
            if (!CommonUtils2.isActivityOrFragmentInvalid(getActivity(), MyPageFragment.this)) {
                // data is the same object as response, so this null check covers it.
                if (response == null || !isResumed() || isHidden()) {
                    return;
                }
                if ("0000".equals(data.getResponseCode())) {
                    dataManager.queryEcologicalInfo(ecoCallback);
                }
            }
        }
    };

    /**
     * The in-page bar appears only when both Wi-Fi and mobile are down and a token is held.
     * Without a token, showNoNetworkViewByNetStatus shows the full overlay instead. The message
     * bar is hidden so the two do not overlap.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((wifi == null || !wifi.isConnected()) && (mobile == null || !mobile.isConnected()) &&
                    LogonProxyUtil.getInstance().hasValidToken()) {
                noNetworkLayout.setVisibility(View.VISIBLE);
                noNetworkText.setText(getString(R.string.no_have_internet));
                messageLayout.setVisibility(View.GONE);
                noNetworkLayout.setClickable(true);
                noNetworkLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getActivity(), NoNetworkMessageActivity.class));
                    }
                });
            } else {
                noNetworkLayout.setVisibility(View.GONE);
            }
        }
    };

    private void openSettings() {
        Intent intent = new Intent(getActivity(), MySettingActivity.class);
        LogonProxyUtil.getInstance().checkChannelEvent(getActivity(), new IntentJumpCallback(this, intent));
    }

    /**
     * Views in this set still owe one exposure event. reportExposure removes each view once it has
     * been reported, so every view is reported at most once per reset. A reset happens on resume,
     * on unhide and on pull-to-refresh.
     */
    private void resetExposureViews() {
        if (exposedViews != null) {
            exposedViews.clear();
        }
        exposedViews = new LinkedHashSet<>();
        exposedViews.add(settingsLayout);
        exposedViews.add(accountInfoLayout);
        exposedViews.add(safetyText);
        exposedViews.add(messageText);
        exposedViews.add(recommendImage);
        exposedViews.add(assetLayout);
        exposedViews.add(eyeImage);
        exposedViews.add(authStatusLayout);
    }

    /**
     * An empty or unparsable cached notice is swallowed and leaves the button as it was. The icon
     * is shown only for an "http" URL, but the click action is bound either way.
     */
    private void loadRecommend() {
        try {
            MyPageCache cache = MyPageCache.init(getActivity());
            String recommendJson = cache.getNotice();
            JSONObject json = new JSONObject(recommendJson);
            RecommendInfo recommend = new RecommendInfo(json.optJSONObject("recommend"));
            if (!TextUtils.isEmpty(recommend.getIcon()) && recommend.getIcon().startsWith("http")) {
                recommendImage.setVisibility(View.VISIBLE);
                ToolImageLoader.getInstance().loadIcon(getActivity(), 0, recommend.getIcon(),
                        recommendImage, "Recommand");
            } else {
                recommendImage.setVisibility(View.GONE);
            }
            BaseAction action = bindRecommendClick(recommendImage, recommend.getUrl());
            recommendId = recommend.getTxt();
            action.setCallback(new TrackClickCallback(MyPageFragment.this, recommendImage, null,recommend.getTxt()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 渲染图标
    private void loadIcons() {
        try {
            MyPageCache cache = MyPageCache.init(getActivity());
            String toolsjson = cache.getToolIcon();

            JSONObject json = new JSONObject(toolsjson);
            JSONArray apppageIcons = json.optJSONArray("apppageIcons");
            // Only the first apppageIcons entry is used. The tools row is cleared only when new
            // icons exist, so an empty response keeps the old icons.
            if (apppageIcons != null && apppageIcons.length() > 0) {
                JSONObject apppageIcon = apppageIcons.optJSONObject(0);
                if (apppageIcon != null) {
                    if (apppageIcon.has("icons")) {
                        JSONArray toolsArray = apppageIcon.optJSONArray("icons");
                        if (toolsArray != null && toolsArray.length() > 0) {
                            toolsContainer.removeAllViews();
                            ToolBarBase toolBar = ToolBarFactory.create(getActivity());
                            toolBar.bindBarTools(toolsArray);
                            for (ViewGroup view : toolBar.getToolViews()) {
                                toolsContainer.addView(view);
                            }
                        }
                    }
                }
            }
            JSONArray activityArray = json.optJSONArray("activityIcons");
            // The activity row needs at least three entries; fewer hide it.
            if (activityArray != null && activityArray.length() > 2) {
                activityContainer.setVisibility(View.VISIBLE);
                activityContainer.removeAllViews();
                ToolBarBase toolBar = MyToolBar.getInstance(getActivity());
                toolBar.bindActivityTools(activityArray);
                for (ViewGroup view : toolBar.getToolViews()) {
                    activityContainer.addView(view);
                }
            } else {
                activityContainer.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty cached value, bad JSON or a missing image all fall back to the default drawable.
     * The title color is taken from adesc only in the 7-character "#RRGGBB" form, e.g. "#ff0000";
     * "#AARRGGBB" falls back to the default color.
     */
    private void loadTopBackground() {
        MyPageCache cache = MyPageCache.init(getActivity());
        String background = cache.getTopBackground();
        if (TextUtils.isEmpty(background)) {
            // 设置默认背景
            topBackgroundLayout.setBackgroundResource(R.drawable.my_fragment_top_default_drawable);
            topBackgroundColor = "#1f86ed";
        } else {
            try {
                JSONObject json = new JSONObject(background);
                AdInfo adInfo = new AdInfo(json);
                if (!TextUtils.isEmpty(adInfo.getBimage())) {
                    ToolImageLoader.getInstance().loadIcon(getActivity(), 0, adInfo.getBimage(),
                            topBackgroundLayout, "TopBackground");
                } else {
                    topBackgroundLayout.setBackgroundResource(R.drawable.my_fragment_top_default_drawable);
                }
                // adesc为标题栏背景色，格式必须为#ff0000
                String bgColor = adInfo.getAdesc();
                if (!TextUtils.isEmpty(bgColor) && bgColor.startsWith("#")
                        && bgColor.length() == 7) {
                    topBackgroundColor = adInfo.getAdesc();
                } else {
                    topBackgroundColor = "#1f86ed";
                }
            } catch (Exception e) {
                e.printStackTrace();
                // 设置默认背景
                topBackgroundLayout.setBackgroundResource(R.drawable.my_fragment_top_default_drawable);
                topBackgroundColor = "#1f86ed";
            }
        }
    }

    private void showHeyanPrompt() {
        SwitchConfigManager2.SwitchItem sw = SwitchConfigManager2.getInstance().getItem("heyannew");
        if (sw != null && TextUtils.equals("close", sw.status)) {
            return;
        }
        // Default threshold of prompts per 14-day window. A numeric desc on the "heyannew" switch
        // overrides it; a non-numeric desc is ignored and 3 stays.
        int heyanCount = 3;

        if (sw != null && !TextUtils.isEmpty(sw.desc)) {
            try {
                heyanCount = Integer.parseInt(sw.desc.trim());
            } catch (NumberFormatException e) {
            }
        }
        RandomPassInfo pbInfo = RandomPassManager.getCurrentInfo();
        // The record is keyed by the md5 of the account number, the same key recordHeyanCount
        // writes. Rules for the stored {lastdate, count} record: no lastdate means show; today
        // equal to lastdate, or today before it, means hide, so this shows at most once a day.
        // After lastdate it stays hidden only while count has reached the threshold and today is
        // within 14 days of lastdate. Example with threshold 3: count "3" and lastdate ten days
        // ago hides it; lastdate fifteen days ago shows it again.
        if (pbInfo != null
                && !TextUtils.isEmpty(((ExchangeRmdNumBean) pbInfo).getAccountNo())) {
            String acMD5 = com.mivaro.mobile.epa.utils.CommonUtils2.md5(((ExchangeRmdNumBean) pbInfo).getAccountNo());
            String count = TextOutlines.concat("", heyanCount);
            boolean show = true;
            if (!TextUtils.isEmpty(acMD5)) {
                String records = cacheHelper.getHeyanRecord(acMD5);
                if (!TextUtils.isEmpty(records)) {
                    try {
                        JSONObject json = new JSONObject(records);
                        String lastdate = json.optString("lastdate");
                        String existCount = json.optString("count", "0");
                        if (!TextUtils.isEmpty(lastdate)) {
                            String now = DateUtils.getCurrentDate();
                            if (!lastdate.equals(now) && CommonUtils2.compareAmount(now, lastdate) >= 0) {
                                if (CommonUtils2.compareAmount(existCount, count) >= 0 && CommonUtils2
                                        .compareAmount(now, DateUtils.getDatePlus14Days(lastdate)) <= 0) {
                                    show = false;
                                }
                            } else {
                                show = false;
                            }
                        }
                    } catch (JSONException e) {
                        // A corrupt record is wiped to "", so this pass and later passes fall
                        // through with show still true.
                        cacheHelper.saveHeyanRecord(acMD5, "");
                    }
                }
            }
            if (show) {
                dataManager.queryIdCardGuide(heyanCallback);
            }
        }
    }

    /**
     * Draws the page from cache once (message 6) before network data arrives. The message bar is
     * hidden when the notice is closed, the user is logged out or the account just changed.
     */
    private void loadFloors() {
        if (!showNotice || !EPApp.instance.isLoggedIn() || needRefresh) {
            onIconNoticeError(null);
        }
        loadIcons();
        fillGroupList(floorsContainer);
        updateAssetViews(totalAssetView, yesterdayEarningsView);
    }

    final void refreshUserInfo() {
        // RandomPassManager.getCurrentInfo() must be non-null here even when logged out, because
        // its logon id is read before the login check.
        RandomPassInfo pbInfo = RandomPassManager.getCurrentInfo();
        ExchangeRmdNumBean exNum = (ExchangeRmdNumBean) pbInfo;
        String maskedEmail = com.mivaro.mobile.epa.utils.CommonUtils2.maskEmail(exNum.getLogonId());
        if (EPApp.instance.isLoggedIn()) {
            String username = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId();
            if ("".equals(username) && LogonUserInfoUtil.getUserLogonInfo() != null) {
                username = LogonUserInfoUtil.getUserLogonInfo().getLogonName();
            }
            String sessionId = PreferenceUtil.buildHeadImageUrl(username);
            LoadImageSetBackground.loadHeadImageByVolley(avatarImage, sessionId,
                    R.drawable.ic_head_portrait);
            String appString = exNum.getUserName();
            if (((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isUserInfoFull()
                    && !TextUtils.isEmpty(appString)) {
                StringBuilder nbuilder = new StringBuilder();
                if (appString.length() > 3) {
                    TextOutlines.appendTail(nbuilder, "**", appString, 2);
                } else if (appString.length() > 1) {
                    TextOutlines.appendTail(nbuilder, "*", appString, 1);
                } else {
                    nbuilder.append("*");
                }
                titleText.setText(nbuilder.toString());
            } else {
                titleText.setText(CommonUtils2.getAppStringById(R.string.tab_home_personal));
            }
            nameText.setText(maskedEmail);
            accountText.setVisibility(View.GONE);
            // nameText has just been set to the masked email, so this compares that masked value
            // with the "log in now" text. The avatar is loaded a second time from the head image
            // key, replacing the one loaded from the username.
            String nickName = nameText.getText().toString();
            if (!CommonUtils2.getAppStringById(R.string.asset_logon_immediate).equals(nickName)) {
                String imageUrl = "";
                if (LogonUserInfoUtil.getUserLogonInfo() != null) {
                    imageUrl = LogonUserInfoUtil.getUserLogonInfo().getHeadImageKey();
                }
                String sessionId1 = PreferenceUtil.buildHeadImageUrl(imageUrl);
                LoadImageSetBackground.loadHeadImageByVolley(avatarImage, sessionId1,
                        R.drawable.ic_head_portrait);
            }
            saveUserAndCheck(username);
        } else {
            titleText.setText(CommonUtils2.getAppStringById(R.string.tab_home_personal));
            nameText.setText(CommonUtils2.getAppStringById(R.string.asset_logon_immediate));
            accountText.setText(CommonUtils2.getAppStringById(R.string.asset_logon_immediate_hint_text));
            accountText.setVisibility(View.VISIBLE);
            avatarImage.setImageResource(R.drawable.ic_head_portrait);
            // 检查登录账号是否有变化
            saveUserAndCheck("");
        }
        // needRefresh is set by saveUserAndCheck just above. After an account switch this hides
        // the message bar, the auth status and the level icon until fresh data arrives. INVISIBLE
        // keeps the icon's space in the layout.
        if (!EPApp.instance.isLoggedIn() || needRefresh) {
            onIconNoticeError(null);
            authStatusLayout.setVisibility(View.GONE);
            // 去掉会员等级图标
            levelImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The badge shows only inside LauncherActivity when that activity reports it visible; anywhere
     * else it is hidden.
     */
    private void updateBadge() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof LauncherActivity) {
            if (((LauncherActivity) activity).isSettingsBadgeVisible()) {
                settingsBadge.show();
                return;
            }
        }
        settingsBadge.hide();
    }

    private void showHeyanDialog() {
        // Only one heyan dialog at a time. The field is cleared in onDismiss, which also runs
        // after cancel(), so a new dialog can open once this one closes.
        if (null != heyanDialog) {
            return;
        }
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog_fullscreen);
        heyanDialog = dialog;
        View auth = getActivity().getLayoutInflater().inflate(R.layout.dialog_my_page_heyan, null);
        TextView title = (TextView) auth.findViewById(R.id.dialog_mypage_heyan_title);
        SpannableString warnText = new SpannableString(CommonUtils2
        .getAppStringById(R.string.mypage_heyan_dialog_content));
        // The span bounds are fixed character offsets into the mypage_heyan_dialog_content string.
        // If that text changes, or a translation is shorter than 76 characters, these must be
        // updated; otherwise setSpan throws.
        warnText.setSpan(new ForegroundColorSpan(CommonUtils2.getAppColorById(R.color.color_151515)), 23, 42,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        warnText.setSpan(new StyleSpan(Typeface.BOLD), 23, 42, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        warnText.setSpan(new ForegroundColorSpan(CommonUtils2.getAppColorById(R.color.color_247CF0)), 53, 76,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        warnText.setSpan(new StyleSpan(Typeface.BOLD), 53, 76, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setText(warnText);
        auth.findViewById(R.id.dialog_mypage_heyan_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                AmlVerifyHelper.launchAml(getActivity(), null);
            }
        });
        auth.findViewById(R.id.dialog_mypage_heyan_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                heyanDialog = null;
            }
        });
        dialog.setContentView(auth);
        dialog.show();
    }

    private void showGuideDialog() {
        if (cacheHelper.shouldShowMyGuide()) {
            final Dialog dialog = new Dialog(getActivity(), R.style.dialog_fullscreen);
            View auth = getActivity().getLayoutInflater().inflate(R.layout.dialog_my_page_guide, null);
            final RelativeLayout guideParent = (RelativeLayout) auth
                    .findViewById(R.id.rl_dialog_my_page_guide);
            final View recommendView = auth.findViewById(R.id.guide_recommend);
            final View signView = auth.findViewById(R.id.guide_sign);
            // Two-step guide: the first tap swaps the recommend hint for the sign hint, and the
            // second tap closes the dialog.
            guideParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (signView.getVisibility() != View.VISIBLE) {
                        recommendView.setVisibility(View.GONE);
                        signView.setVisibility(View.VISIBLE);
                    } else {
                        dialog.cancel();
                    }
                }
            });
            dialog.setContentView(auth);
            // The heyan check is chained to the guide's dismissal so the two dialogs never stack.
            // When no guide is due it runs right away.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    checkHeyanDialog();
                }
            });
            dialog.show();
            // Marked shown as soon as it appears, so the guide is never repeated even if the user
            // leaves mid-way.
            cacheHelper.setMyGuideShown();
        } else {
            checkHeyanDialog();
        }
    }

    /**
     * This runs on a background thread from onResume and onHiddenChanged, and on the main thread
     * from pull-to-refresh and the network event. UI work happens only through handler messages.
     */
    private void requestAllData() {
        dataLoader.fetchTopBackground(packageName);
        dataLoader.fetchAppIcons();
        // With a stored token but no active session, an auto logon runs first and the observer
        // continues the load. Without any token the page loads as a guest.
        if (LogonProxyUtil.getInstance().hasValidToken()) {
            if (EPApp.instance.isLoggedIn()) {
                loadAssets();
            } else {
                HandlerLogonOperation.getInstance().autoLogon(assetsObserver, "CHANNEL_HOME");
            }
            // Ecological data is requested only with a valid token and the "eco" switch set to
            // "open".
            SwitchConfigManager2.SwitchItem sw = SwitchConfigManager2.getInstance().getItem("eco");
            if (sw != null && TextUtils.equals("open", sw.status)) {
                if (EPApp.instance.isLoggedIn()) {
                    dataManager.queryEcologicalInfo(ecoCallback);
                } else {
                    HandlerLogonOperation.getInstance().autoLogon(ecoObserver, "CHANNEL_HOME");
                }
            }
        } else {
            loadAssets();
        }
    }

    class MyPageHandler extends NoLeakHandler {

        public MyPageHandler(Activity activity) {
            super(activity);
        }

        /**
         * Message codes: 1 resets the pull header, 2 top background, 3 tool icons, 4 config and
         * floors, 5 auth status and notice (no response means hide the message bar), 6 first
         * render from cache, 7 notice dialogs with a Boolean "delayed" flag, 9 ecological info.
         */
        @Override
        public void continueHandleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    scrollView.resetHeader();
                    break;
                case 2: {
                    Object o = msg.obj;
                    if (o != null && o instanceof ApiResponse) {
                        ApiResponse response = (ApiResponse) o;
                        handleTopBackground(response);
                    }
                }
                break;
                case 3: {
                    Object o = msg.obj;
                    if (o != null && o instanceof ApiResponse) {
                        ApiResponse response = (ApiResponse) o;
                        handleIcons(response);
                    }
                }
                break;
                case 4: {
                    Object o = msg.obj;
                    if (o != null && o instanceof ApiResponse) {
                        ApiResponse response = (ApiResponse) o;
                        handleNotice(response);
                    }
                }
                break;
                case 5: {
                    Object o = msg.obj;
                    if (o != null && o instanceof ApiResponse) {
                        ApiResponse response = (ApiResponse) o;
                        handleAuthStatus(response);
                    } else if (messageLayout != null) {
                        messageLayout.setVisibility(View.GONE);
                        hasMessage = false;
                    }
                }
                break;
                case 6: {
                    // Set before loadFloors so the resume paths stop re-posting message 6 once the
                    // cached page has been drawn.
                    dataLoaded = true;
                    loadFloors();
                }
                break;
                case 7: {
                    Object o = msg.obj;
                    if (o != null && o instanceof Boolean) {
                        showNoticeIfNeeded(((Boolean) o).booleanValue());
                    }
                }
                break;
                case 9: {
                    Object o = msg.obj;
                    if (o != null && o instanceof EcologicalInfo) {
                        updateEcological((EcologicalInfo) o);
                    }
                }
                break;
            }
        }
    }

    private UpdateCallback<ApiResponse> assetsRefreshObserver = new UpdateCallback() {
        @Override
        public void onUpdate(Object object) {
            ApiResponse response = (ApiResponse) object;
            if (!CommonUtils2.isActivityOrFragmentInvalid(getActivity(), MyPageFragment.this)) {
                if (response != null && isResumed() && !isHidden()) {
                    if ("0000".equals(response.getResponseCode())) {
                        dataLoader.postEyesStatus(packageName);
                    } else {
                        if (!TextUtils.isEmpty(response.getResponseMsg())) {
                            ToastUtil.showMessage(response.getResponseMsg());
                        }
                    }
                }
            }

        }
    };

    /**
     * Dispatching visibility before reportExposure lets the scroll view's children refresh their
     * visible state. The 1 s delay from scheduleExposure gives layout time to settle.
     */
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollView.dispatchWindowVisibilityChanged(View.VISIBLE);
            reportExposure();
        }
    };
    private MyPageClickListener eyeClickListener = new MyPageClickListener();
    private MyPageClickListener clickListener = new MyPageClickListener();

    class MyPageClickListener extends OnGapClickListener {
        @Override
        public void onGapClick(View v) {
            switch (v.getId()) {
                // 左上角账号区域
                case R.id.riv_my_account:
                case R.id.ll_my_account_info:
                    reportClick("comclick", v, null,null);
                    onAccountClick();
                    break;
                // 设置
                case R.id.ll_my_title_settings:
                    reportClick("comclick", v, null,null);
                    openSettings();
                    break;

                case R.id.iv_my_message_close:
                    reportClick("comclick", v, null,null);
                    // Closing keeps the notice off for the process lifetime, until another account
                    // logs in.
                    showNotice = false;
                    onIconNoticeError(null);
                    break;
                // 总资产
                case R.id.ll_my_asset:
                    reportClick("comclick", v, null,null);
                    onAssetClick();
                    break;
                // 切换眼睛
                case R.id.iv_my_eye:
                    toggleEye();
                    reportClick("comclick", v, null,null);
                    break;
                case R.id.home_no_network_message_layout:
                    reportClick("comclick", v, null,null);
                    startActivity(new Intent(getActivity(), NoNetworkMessageActivity.class));
                    break;
                case R.id.asset_ecological_downgrade_view:
                case R.id.asset_ecological_value_view:
                    CommonUtils2.trackCommonClick("Gzi", "person", "5", null, null, null, null);
                    // Clicks do nothing until ecological info has arrived with a redirect URL.
                    if (ecologicalInfo != null && !TextUtils.isEmpty(ecologicalInfo.getRedirectUrl())) {
                        PageRouterUtil.getInstance().gotoPageWithFlag(getActivity(), ecologicalInfo.getRedirectUrl(), true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Re-runs the prompt after auto logon succeeds; failures are ignored.
     */
    private UpdateCallback<ApiResponse> heyanObserver = new UpdateCallback() {
                @Override
                public void onUpdate(Object object) {
                    ApiResponse response = (ApiResponse) object;
                    if (!CommonUtils2.isActivityOrFragmentInvalid(getActivity(), MyPageFragment.this)) {
                        if (response != null && isResumed() && !isHidden()) {
                            if ("0000".equals(response.getResponseCode())) {
                                showHeyanPrompt();
                            }
                        }
                    }
                }
            };

    private MyPageQuery.IdCardGuideCallback heyanCallback = new IdCardGuideHandler(this);
    private MyPageQuery.EcologicalCallback ecoCallback = new EcologicalHandler(this);

    /**
     * MyPageQuery posts the id card guide result to the fragment's handler (message 7).
     */
    static class IdCardGuideHandler implements MyPageQuery.IdCardGuideCallback {
        final MyPageFragment fragment;

        IdCardGuideHandler(MyPageFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * A failed query shows no guide.
         */
        void onError(String errorCode, String errorMsg) {
        }
    }

    /**
     * MyPageQuery posts the ecological info to the fragment's handler (message 9).
     */
    static class EcologicalHandler implements MyPageQuery.EcologicalCallback {
        final MyPageFragment fragment;

        EcologicalHandler(MyPageFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * A failed query keeps the ecological area as it is.
         */
        void onError(String errorCode, String errorMsg) {
        }
    }

    @Override
    public String getEyesStatus() {
        return eyesStatus;
    }

    @Override
    public void onEyesStatusLoaded(ApiResponse response) {
        if (response != null && isResumed() && !isHidden() && !isResponseOk(response)) {
        }
    }

    public void setBadgeVisible(boolean visible) {
        if (visible) {
            settingsBadge.show();
        } else {
            settingsBadge.hide();
        }
    }

    /**
     * Ends the refresh state so a later config result does not schedule an extra exposure pass.
     */
    @Override
    public void onConfigError(VolleyError error) {
        refreshing = false;
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        IntentFilter mFilter = TextOutlines.newIntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (getActivity() != null) {
            getActivity().registerReceiver(networkReceiver, mFilter);
        }
    }

    private void updateSafeView(TextView safetyText, ImageView safetyImage) {
        try {
            MyPageCache cache = MyPageCache.init(getActivity());
            String floorsjson = cache.getFloorConf();

            JSONObject json = new JSONObject(floorsjson);
            // Without a "safe" entry, the eye button is hidden too, not just the safety row.
            if (!json.has("safe")) {
                eyeImage.setVisibility(View.GONE);
                safetyText.setVisibility(View.GONE);
                safetyImage.setVisibility(View.GONE);
            } else {
                SafeInfo safeInfo = new SafeInfo(json.optJSONObject("safe"));
                safetyText.setText(safeInfo.getMessage());
                String color = safeInfo.getColor();
                // Same "#RRGGBB" rule as the title color; anything else keeps the current text
                // color.
                if (!TextUtils.isEmpty(color) && color.startsWith("#") && color.length() == 7) {
                    safetyText.setTextColor(Color.parseColor(color));
                }
                if (!TextUtils.isEmpty(safeInfo.getImageUrl())) {
                    safetyImage.setVisibility(View.VISIBLE);
                    ToolImageLoader.getInstance().loadIcon(getActivity(), 0, safeInfo.getImageUrl(),
                            safetyImage, "safe");
                } else {
                    safetyImage.setVisibility(View.GONE);
                }
                // Only "1" sets the flag and only "0" sets the URL; any other value leaves both
                // unchanged.
                if ("1".equals(safeInfo.getIsOpen())) {
                    isOpenInsurance = true;
                } else if ("0".equals(safeInfo.getIsOpen())) {
                    insuranceUrl = safeInfo.getUrl();
                }
                bindRecommendClick(safetyImage, safeInfo.getUrl());
                bindRecommendClick(safetyRightImage, safeInfo.getUrl());
                BaseAction action =
                        bindRecommendClick(safetyText, safeInfo.getUrl());
                action.setCallback(new TrackClickCallback(MyPageFragment.this, safetyText, null, safeInfo.getMessage()));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any click listener already set on the view. The action is returned so callers can
     * attach tracking.
     */
    private BaseAction bindRecommendClick(View btn, String url) {
        ActionFactory factory = ActionFactory.getInstance();
        BaseAction action = factory.getAction(getActivity(), url);
        btn.setOnClickListener(action);
        return action;
    }

    private void fillGroupList(LinearLayout container) {
        // The container is cleared before the cache is parsed, so a missing or broken floor config
        // leaves no floors.
        container.removeAllViews();
        try {
            MyPageCache cache = MyPageCache.init(getActivity());
            String floorsjson = cache.getFloorConf();
            JSONObject json = new JSONObject(floorsjson);
            JSONArray gArray = json.optJSONArray("groupList");

            FloorLayout floorLayout = FloorLayout.getInstance(getActivity());
            floorLayout.buildFloors(gArray);
            for (ViewGroup view : floorLayout.getFloorViews()) {
                container.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sliding window of the last times.length click times. The diagnostics page opens when the
     * oldest of them is within 500 ms of now. With length 2: clicks at 1000 ms and 1300 ms leave
     * [1000, 1300], and 1000 >= 1300 - 500 opens the page.
     */
    void checkContinuousClick(long[] times) {
        System.arraycopy(times, 1, times, 0, times.length - 1);
        times[times.length - 1] = SystemClock.uptimeMillis();
        // 500毫秒内连续点击时打开网络诊断页面
        if (times[0] >= (SystemClock.uptimeMillis() - 500)) {
            Context context = getContext();
            context.startActivity(new Intent(context, NetWorkPingCheckActivity.class));
        }
    }

    /**
     * Ignored until both views are bound. A successful result shows the value and tracks an
     * exposure on every update. A failed one shows the downgrade image when a URL exists, and
     * otherwise hides both.
     */
    private void updateEcological(EcologicalInfo ecologicalInfo) {
        if (ecologicalInfo != null && this.ecologicalValueView != null && this.ecologicalDowngradeView != null) {
            this.ecologicalInfo = ecologicalInfo;
            if (ecologicalInfo.isSuccess()) {
                ecologicalDowngradeView.setVisibility(View.GONE);
                ecologicalValueView.setVisibility(View.VISIBLE);
                String txt = String.format(CommonUtils2.getAppStringById
                        (R.string.mypage_ecological_hint), ecologicalInfo.getEcologicalValue());
                ecologicalValueView.setText(txt);
                CommonUtils2.trackCommonExposure("Gzi", "person", "5", null, null, null, null, null);
            } else {
                if (!TextUtils.isEmpty(ecologicalInfo.getImageUrl())) {
                    ecologicalValueView.setVisibility(View.GONE);
                    ecologicalDowngradeView.setVisibility(View.VISIBLE);
                    LoadImageSetBackground.loadLayoutBgByVolley(ecologicalDowngradeView, ecologicalInfo
                            .getImageUrl());
                } else {
                    ecologicalValueView.setVisibility(View.GONE);
                    ecologicalDowngradeView.setVisibility(View.GONE);
                }
            }
        }
    }

    // 返回true表示视图未完全显示
    protected boolean isViewVisible(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return true;
        }
        Rect rect = new Rect();
        boolean mPartVisible = view.getGlobalVisibleRect(rect);
        if(!mPartVisible || rect.width() < view.getMeasuredWidth() ||
                rect.height() < view.getMeasuredHeight()){
            return true;
        }
        return false;
    }

    final void reportClick(String clickType, View view, String bPoint,String pathStatus) {
        String gziStatus = EPApp.instance.isLoggedIn() ? "Gzi" : "EQY";
        switch (view.getId()) {
            case R.id.iv_my_eye:
                String pageStatus = "1".equals(lastEyesStatus) ? "5" : "6";
                pageStatus = EPApp.instance.isLoggedIn() ? "EL5Q" : "6zn4p";
                String pageStatus1 = "1".equals(lastEyesStatus) ? "5" : "6";
                pageStatus1 = EPApp.instance.isLoggedIn() ? pageStatus1 : "6zn4p1";
                EpaCommonUtils.trackEventWithParams(clickType, gziStatus, pageStatus, pageStatus1, "", pathStatus);
                break;
            case R.id.riv_my_account:
            case R.id.ll_my_account_info:
                if (EPApp.instance.isLoggedIn()) {
                    if (!EPApp.instance.isLoggedIn()) {
                    } else {
                    }
                    EpaCommonUtils.trackEventWithParams(clickType, EPApp.instance.isLoggedIn() ? "Gzi" : "EQY", "person",
                            "person02", bPoint, pathStatus);
                } else {
                    EpaCommonUtils.trackEventWithParams(clickType, EPApp.instance.isLoggedIn() ? "Gzi" : "EQY", "person",
                            "person02", bPoint, pathStatus);
                }
                break;
            case R.id.ll_my_title_settings:
                EpaCommonUtils.trackEventWithParams(clickType, EPApp.instance.isLoggedIn() ? "Gzi" : "EQY", "person",
                        "person01", bPoint, pathStatus);
                break;
            case R.id.tv_my_safety:
                String safetyStatus = isOpenInsurance ? "8" : "7";
                EpaCommonUtils.trackEventWithParams(clickType, EPApp.instance.isLoggedIn() ? "Gzi" : "EQY",
                        EPApp.instance.isLoggedIn() ? "EL5Q" : "6zn4p", EPApp.instance.isLoggedIn() ?
                                safetyStatus : "6zn4p1", bPoint,  "");
                break;
            case R.id.iv_my_recommend:
                EpaCommonUtils.trackEventWithParams(clickType, EPApp.instance.isLoggedIn() ?
                        "Gzi" : "EQY", "person", "person03", bPoint, recommendId);
                break;
            case R.id.mtv_my_message:
                EpaCommonUtils.trackEventWithParams(clickType, "Gzi", "wjY7", "wjY71", noticeId, noticeTitle);
                break;
            case R.id.ll_my_asset:
                EpaCommonUtils.trackEventWithParams(clickType, EPApp.instance.isLoggedIn() ? "Gzi" : "EQY",
                        EPApp.instance.isLoggedIn() ? "EL5Q" : "6zn4p", EPApp.instance.isLoggedIn() ?
                                "EL5Q1" : "6zn4p1", bPoint,pathStatus);
                break;
            case R.id.asset_account_auth_status_view:
                EpaCommonUtils.trackEventWithParams(clickType, EPApp.instance.isLoggedIn() ? "Gzi" : "EQY",
                        "person", "person04", bPoint, pathStatus);
                break;
            default:
                break;
        }
    }

    private void recordHeyanCount(String account) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        JSONObject ds = null;
        String records = cacheHelper.getHeyanRecord(account);
        if (TextUtils.isEmpty(records)) {
            ds = new JSONObject();
        } else {
            try {
                ds = new JSONObject(records);
            } catch (JSONException e) {
                ds = new JSONObject();
            }
        }
        // A missing or non-numeric count is read as 0 before the increment, so the first stored
        // count is always "1".
        String count = ds.optString("count", "0");
        int ct = 0;
        try {
            ct = Integer.parseInt(count);
        } catch (NumberFormatException e) {
        }
        String lastDate = ds.optString("lastdate");
        // A record whose 14-day window has passed starts counting again. Example: count "3" with
        // lastdate twenty days ago is stored as count "1" and today's date.
        if (CommonUtils2.compareAmount(DateUtils.getCurrentDate(), DateUtils.getDatePlus14Days
                (lastDate)) > 0) {
            ct = 0;
        }
        ct++;
        try {
            ds.put("lastdate", DateUtils.getCurrentDate());
            ds.put("count", "" + ct);
        } catch (JSONException e) {
        }
        cacheHelper.saveHeyanRecord(account, ds.toString());
    }

    /**
     * A view that is not yet fully on screen stays in the set and is checked again on the next
     * pass.
     */
    private void reportExposure() {
        if (exposedViews != null && exposedViews.size() > 0) {
            if (exposedViews.contains(settingsLayout) && !isViewVisible(settingsLayout)) {
                reportClick("exposure", settingsLayout, null,null);
                exposedViews.remove(settingsLayout);
            }
            if (exposedViews.contains(accountInfoLayout) && !isViewVisible(accountInfoLayout)) {
                reportClick("exposure", accountInfoLayout, null,null);
                exposedViews.remove(accountInfoLayout);
            }
            if (exposedViews.contains(safetyText) && !isViewVisible(safetyText)) {
                reportClick("exposure", safetyText, null,null);
                exposedViews.remove(safetyText);
            }
            if (exposedViews.contains(messageText) && !isViewVisible(messageText)) {
                reportClick("exposure", messageText, null,null);
                exposedViews.remove(messageText);
            }

            if (exposedViews.contains(recommendImage) && !isViewVisible(recommendImage)) {
                reportClick("exposure", recommendImage, null,null);
                exposedViews.remove(recommendImage);
            }

            if (exposedViews.contains(assetLayout) && !isViewVisible(assetLayout)) {
                reportClick("exposure", assetLayout, null,null);
                exposedViews.remove(assetLayout);
            }

            if (exposedViews.contains(eyeImage) && !isViewVisible(eyeImage)) {
                reportClick("exposure", eyeImage, null,null);
                exposedViews.remove(eyeImage);
            }

            if (exposedViews.contains(authStatusLayout) && !isViewVisible(authStatusLayout)) {
                reportClick("exposure", authStatusLayout, null,null);
                exposedViews.remove(authStatusLayout);
            }
        }
    }

    /**
     * The same "heyannew" switch gates this as in showHeyanPrompt. Without a token nothing is
     * shown.
     */
    private void checkHeyanDialog() {
        SwitchConfigManager2.SwitchItem sw = SwitchConfigManager2.getInstance().getItem("heyannew");
        if (sw != null && TextUtils.equals("close", sw.status)) {
            return;
        }
        if (LogonProxyUtil.getInstance().hasValidToken()) {
            if (EPApp.instance.isLoggedIn()) {
                showHeyanPrompt();
            } else {
                HandlerLogonOperation.getInstance().autoLogon(heyanObserver, "CHANNEL_HOME");
            }
        }
    }

    // 当前处于LauncherActivity中且登录token有效
    private boolean isLoggedInLauncher() {
        return getActivity() != null && getActivity() instanceof LauncherActivity
                && LogonProxyUtil.getInstance().hasValidToken();
    }

    private void toggleEye() {
        // Anything other than "1", including null and "0", toggles to "1". The new value is
        // applied locally before the server call.
        eyesStatus = "1".equals(eyesStatus) ? "2" : "1";
        setEyeStatus(eyesStatus);
        // With a stored token but no active session, an auto logon runs first and
        // assetsRefreshObserver posts the status afterwards.
        if (LogonProxyUtil.getInstance().hasValidToken()) {
            if (EPApp.instance.isLoggedIn()) {
                dataLoader.postEyesStatus(packageName);
            } else {
                HandlerLogonOperation.getInstance().autoLogon(assetsRefreshObserver, "CHANNEL_HOME");
            }
        } else {
            dataLoader.postEyesStatus(packageName);
        }
    }

    /**
     * Earlier posts are not removed, so several passes may run. Views already reported are skipped
     * by the set.
     */
    final void scheduleExposure() {
        scrollView.postDelayed(scrollRunnable, 1000);
    }

    /**
     * Only for users without a token, and only if the overlay is not already up.
     */
    public void showNoNetworkViewByNetStatus() {
        if (!com.mivaro.mobile.epa.utils.CommonUtils2.isNetworkConnected()) {
            if (!LogonProxyUtil.getInstance().hasValidToken() && !NoNetworkView.getInstance().isShowing()) {
                NoNetworkView.getInstance().setRetryListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NoNetworkView.getInstance().hideView(false);
                        startActivity(new Intent(getActivity(), NoNetworkMessageActivity.class));
                    }
                });
                NoNetworkView.getInstance().showTemporarily();
            }
        }
    }

    private void onAccountClick() {

        if (EPApp.instance.isLoggedIn()) {
            Intent intent = new Intent();
            boolean isInfoFull = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo())
                    .isUserInfoFull();
            if (isInfoFull) {
                intent.setClass(getActivity(), AccountInfoActivity.class);
                startActivity(intent);
            } else {
                HotLineDialog.showRealNameDialog(getFragmentManager(), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HotLineDialog.dismissDialog();
                        AuthManager2.getInstance().startAuth(getActivity(),
                                AuthManager2.AuthSource.SOURCE_USER_INFO,
                                AuthManager2.AuthSource.SOURCE_USER_INFO);
                    }
                });
            }
        } else {
            // deleteObservers clears every observer on the helper, including the RefreshCallback
            // added in onResume.
            LogonFTISNetDataHelper.getInstance().deleteObservers();
            LogonProxyUtil.getInstance().checkLogon(getActivity(), new UpdateCallback() {
                @Override
                public void onUpdate(Object object) {
                    ApiResponse response = (ApiResponse) object;
                    if (!CommonUtils2.isActivityOrFragmentInvalid(getActivity(), MyPageFragment.this)) {
                        // Only failures are handled here, as a toast when a message is present. A
                        // successful logon is left to other observers.
                        if (response != null && !"0000".equals(response.getResponseCode())) {
                            if (!TextUtils.isEmpty(response.getResponseMsg())) {
                                ToastUtil.showMessage(response.getResponseMsg());
                            }
                        }
                    }
                }
            }, "MyAccount");
        }
    }

    /**
     * The receiving activity must read these exact extra keys.
     */
    private void onAssetClick() {
        Intent intent = new Intent(getActivity(), AssetsAnalysisActivity.class);
        String isOpenSafe = "isOpenSafe：" + isOpenInsurance;
        String url = "openSafeUrl：" + insuranceUrl;
        // 传参数
        Bundle bundle = new Bundle();
        bundle.putBoolean(".assetsanalysis.AssetsAnalysisActivity.is_open_insurance", isOpenInsurance);
        bundle.putString(".assetsanalysis.AssetsAnalysisActivity.insurance_url", insuranceUrl);
        intent.putExtras(bundle);
        LogonProxyUtil.getInstance().checkChannelEvent(getActivity(), new IntentJumpCallback(this, intent));
    }

    /**
     * Handles the config response from message 4. It caches it as the floor config, then rebuilds
     * floors and assets from that cache. refreshing is cleared on both branches.
     */
    private void handleNotice(ApiResponse response) {
        if (response != null && response.getJSONObjectData() != null) {

            String errorHint = response.getJSONObjectData().optString("loadafMsg");
            // A non-empty "loadafMsg" takes over the no-network bar as a non-clickable notice and
            // hides the message bar. Without it, the message bar returns only if a notice had been
            // shown.
            if (!TextUtils.isEmpty(errorHint)) {
                noNetworkLayout.setVisibility(View.VISIBLE);
                noNetworkText.setText(errorHint);
                messageLayout.setVisibility(View.GONE);
                noNetworkLayout.setClickable(false);
            } else {
                if (hasMessage) {
                    messageLayout.setVisibility(View.VISIBLE);
                }
                noNetworkLayout.setVisibility(View.GONE);
            }

            // The server's eyesStatus is saved here and read back in updateAssetViews, so a server
            // value overrides the local toggle on each config load.
            PreferenceUtil.putString(getActivity(),
                    "eyesStatus", response.getJSONObjectData().optString("eyesStatus"));
            MyPageCache cache = MyPageCache.init(getActivity());
            cache.setFloorConf(response.getJSONObjectData().toString());
            fillGroupList(floorsContainer);
            updateAssetViews(totalAssetView, yesterdayEarningsView);
            if (refreshing) {
                scheduleExposure();
            }
            refreshing = false;
        } else {
            refreshing = false;
        }
    }

    /**
     * Handles the icon/notice response from message 5. The whole payload is also cached as the
     * notice, which is where loadRecommend reads "recommend".
     */
    private void handleAuthStatus(ApiResponse response) {
        if (response != null && response.getJSONObjectData() != null) {
            JSONObject json = response.getJSONObjectData();
            if (json != null) {
                final String authLevelName = json.optString("authLevelName");
                final String authLevelUrl = json.optString("authLevelUrl");
                if (!TextUtils.isEmpty(authLevelName)) {
                    authStatusLayout.setVisibility(View.VISIBLE);
                    authStatusText.setText(authLevelName);
                    reportClick("exposure", authStatusLayout, "", authLevelName);
                    if (!TextUtils.isEmpty(authLevelUrl)) {
                        authStatusHead.setVisibility(View.GONE);
                        authStatusArrow.setVisibility(View.VISIBLE);
                    }else{
                        authStatusHead.setVisibility(View.VISIBLE);
                        authStatusArrow.setVisibility(View.GONE);
                    }
                    authStatusLayout.setOnClickListener(new TrackGapClickListener(this, authLevelName, authLevelUrl));
                } else {
                    authStatusLayout.setVisibility(View.GONE);
                }
                String gradeCode = json.optString("gradeCode");
                // Grade codes match case-insensitively; any other non-empty code shows the level 0
                // icon.
                if (!TextUtils.isEmpty(gradeCode)) {
                    if ("L4".equalsIgnoreCase(gradeCode)) {
                        levelImage.setBackgroundResource(R.drawable.mypage_head_icon_lv_4);
                    } else if ("L3".equalsIgnoreCase(gradeCode)) {
                        levelImage.setBackgroundResource(R.drawable.mypage_head_icon_lv_3);
                    } else if ("L2".equalsIgnoreCase(gradeCode)) {
                        levelImage.setBackgroundResource(R.drawable.mypage_head_icon_lv_2);
                    } else if ("L1".equalsIgnoreCase(gradeCode)) {
                        levelImage.setBackgroundResource(R.drawable.mypage_head_icon_lv_1);
                    } else {
                        levelImage.setBackgroundResource(R.drawable.mypage_head_icon_lv_0);
                    }
                    levelImage.setVisibility(View.VISIBLE);
                } else {
                    levelImage.setVisibility(View.INVISIBLE);
                }
            }
            // A notice is shown only when the no-network bar is hidden and the user has not closed
            // the notice.
            if (noNetworkLayout.getVisibility() != View.VISIBLE && showNotice) {
                JSONObject noticeJson = json.isNull("notice") ? null : json.optJSONObject("notice");
                if (noticeJson != null) {
                    BannerItem banner = new BannerItem(noticeJson);
                    if (!TextUtils.isEmpty(banner.getName())) {
                        messageLayout.setVisibility(View.VISIBLE);
                        messageText.setText(banner.getName());
                        hasMessage = !TextUtils.isEmpty(banner.getName());
                        BaseAction action =
                                bindRecommendClick(messageLayout, banner.getUrl());
                        // Kept in static fields so the message click tracking in reportClick can
                        // read them.
                        noticeId = banner.getBpoint();
                        noticeTitle = banner.getName();
                        action.setDirectOpen(true);
                        action.setCallback(new NoticeClickCallback(MyPageFragment.this, banner));
                    }
                }
            }
            MyPageCache cache = MyPageCache.init(getActivity());
            cache.setNotice(response.getJSONObjectData().toString());
            loadRecommend();
        }
    }

    private void handleIcons(ApiResponse response) {
        if (response != null && response.getJSONObjectData() != null) {
            MyPageCache cache = MyPageCache.init(getActivity());
            cache.setToolIcon(response.getJSONObjectData().toString());
            loadIcons();
        }
    }

    /**
     * Only the first advert and its first "mine-topbg" entry are used. An empty list caches "",
     * which means the default background. If "adverts" is missing, the cache is left as it was but
     * is still redrawn.
     */
    private void handleTopBackground(ApiResponse response) {
        if (response != null && response.getJSONObjectData() != null) {
            JSONArray adverts = CommonUtils2.getJsonArray(response.getJSONObjectData(), "adverts");
            if (adverts != null && adverts.length() > 0) {
                JSONArray topBackgrounds = CommonUtils2.getJsonArray(adverts.optJSONObject(0), "mine-topbg");
                if (topBackgrounds != null && topBackgrounds.length() > 0) {
                    MyPageCache cache = MyPageCache.init(getActivity());
                    cache.setTopBackground(topBackgrounds.optJSONObject(0).toString());

                } else {
                    // 设置空就会显示默认背景
                    MyPageCache cache = MyPageCache.init(getActivity());
                    cache.setTopBackground("");
                }
            }
            loadTopBackground();
        }
    }

    final void loadAssets() {
        String noticeLog = "showNotice:" + showNotice;
        // Auth level, grade and notice all come back in the same icon/notice response. While the
        // notice is closed that request is skipped, so those views are not refreshed either;
        // message 5 without a response only hides the bar. The config request always runs.
        if (!showNotice) {
            onIconNoticeError(null);
        } else {
            dataLoader.fetchIconAndNotice(packageName);
        }
        dataLoader.fetchConfig(packageName);
    }

    private boolean isResponseOk(ApiResponse response) {
        return response != null && "0000".equals(response.getResponseCode());
    }

    @Override
    public void onIconNoticeError(VolleyError error) {
        // Also used directly to hide the message bar: message 5 without a response object takes
        // that path.
        if (!ActivityLifeCycleUtil.isActivityDestory(getActivity()) && !isDetached()) {
            if (handler != null) {
                Message msg = handler.obtainMessage(5);
                handler.sendMessage(msg);
            }
        }
    }

    @Override
    public void onTopBackgroundError(VolleyError error) {

    }

    @Override
    public void onAppIconError(VolleyError error) {
    }

    @Override
    public void onEyesStatusError(VolleyError error) {
    }

    @Override
    public void onTopBackgroundLoaded(ApiResponse response) {
        if (!ActivityLifeCycleUtil.isActivityDestory(getActivity()) && !isDetached()
                && isResumed() && !isHidden()) {
            if (isResponseOk(response)) {
                if (handler != null) {
                    Message msg = handler.obtainMessage(2);
                    msg.obj = response;
                    handler.sendMessage(msg);
                }
            }
        }
    }

    @Override
    public void onIconNoticeLoaded(ApiResponse response) {
        if (!ActivityLifeCycleUtil.isActivityDestory(getActivity()) && !isDetached()
                && isResumed() && !isHidden()) {
            if (isResponseOk(response)) {
                if (handler != null) {
                    Message msg = handler.obtainMessage(5);
                    msg.obj = response;
                    handler.sendMessage(msg);
                }
            }
        }
    }

    @Override
    public void onAppIconLoaded(ApiResponse response) {
        if (!ActivityLifeCycleUtil.isActivityDestory(getActivity()) && !isDetached()
                && isResumed() && !isHidden()) {
            if (isResponseOk(response)) {
                if (handler != null) {
                    Message msg = handler.obtainMessage(3);
                    msg.obj = response;
                    handler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * Posts message 4 and returns. Every other path, including a missing handler or a failed
     * response, ends the refresh state so a later config result does not schedule an exposure
     * pass.
     */
    @Override
    public void onConfigLoaded(ApiResponse response) {
        if (!ActivityLifeCycleUtil.isActivityDestory(getActivity()) && !isDetached()
                && isResumed() && !isHidden() && isResponseOk(response)) {
            if (handler != null) {
                Message msg = handler.obtainMessage(4);
                msg.obj = response;
                handler.sendMessage(msg);
                return;
            }
        }
        refreshing = false;
    }

    private void showNoticeIfNeeded(boolean delayed) {
        if (isResumed() && !isHidden()) {
            RandomPassInfo pbInfo = RandomPassManager.getCurrentInfo();
            if (pbInfo != null
                    && !TextUtils
                    .isEmpty(((ExchangeRmdNumBean) pbInfo).getAccountNo())) {
                String acMD5 = com.mivaro.mobile.epa.utils.CommonUtils2.md5(((ExchangeRmdNumBean) pbInfo)
                        .getAccountNo());

                if (!delayed) {
                    SwitchConfigManager2.SwitchItem sw = SwitchConfigManager2.getInstance().getItem(
                            "heyannew");
                    if (sw == null || !TextUtils.equals("close", sw.status)) {
                        // Showing the dialog and counting it for this account happen together
                        // under one class-wide lock. showHeyanDialog returns early while a dialog
                        // is already open, but the count is still incremented in that case.
                        synchronized (MyPageFragment.class) {
                            showHeyanDialog();
                            recordHeyanCount(acMD5);
                        }
                    }
                }

            }
        }
    }

    /**
     * 设置眼睛显示状态（"1"显示实际金额，其他显示****）
     *
     */
    private void setEyeStatus(String status) {
        if (TextUtils.isEmpty(status) || "0".equals(status)) {
            status = "1";
        }
        StateDispatcher dispatcher = StateDispatcher.getInstance();
        if ("1".equals(status)) {
            dispatcher.notifyStateChanged(false);
            eyeImage.setImageResource(R.drawable.icon_my_eye_open);
            String totalAsset = PreferenceUtil.getString(getActivity(), "totalAssets", "----");
            totalAssetView.setText(TextUtils.isEmpty(totalAsset) ? "----" : totalAsset);
            String yesterdayEarnings = PreferenceUtil.getString(getActivity(), "yesterdayEarnings", "----");
            yesterdayEarningsView.setText(TextUtils.isEmpty(yesterdayEarnings) ? "----" : yesterdayEarnings);
        } else {
            dispatcher.notifyStateChanged(true);
            eyeImage.setImageResource(R.drawable.icon_my_eye);
            totalAssetView.setText("****");
            yesterdayEarningsView.setText("****");
        }
        PreferenceUtil.putString(getActivity(), "eyesStatus", status);
        lastEyesStatus = status;
    }

    /**
     * Stores the md5 hex of the logon name under "lastUser", or "" when logged out. Any change,
     * including logging out after a logged-in session, reopens the notice, clears the page cache
     * and sets needRefresh so asset and notice views are blanked. Returns true only on a change.
     */
    private boolean saveUserAndCheck(String newOneNo) {
        String username = PreferenceUtil.getString(getActivity(), "lastUser", "");
        String bmd5 = newOneNo;
        if (!TextUtils.isEmpty(newOneNo)) {
            bmd5 = PbeCrypto.md5Hex(newOneNo);
        }
        // bmd5 is "" rather than null for a logged-out call, so a logged-out session compared
        // against a stored user still counts as a change.
        if (bmd5 != null && !bmd5.equals(username)) {
            PreferenceUtil.putString(getActivity(), "lastUser", bmd5);
            showNotice = true;
            MyPageCache.init(getActivity()).clearCache(true);
            needRefresh = true;
            return true;
        }
        needRefresh = false;
        return false;
    }

    private void updateAssetViews(TextView assetView, TextView earningsView) {
        try {
            // needRefresh alone blanks the amounts but still goes on to fill them from the cache,
            // which saveUserAndCheck has just cleared. Being logged out, or outside
            // LauncherActivity, stops here.
            if (needRefresh || !EPApp.instance.isLoggedIn() || !isLoggedInLauncher()) {
                assetView.setText("----");
                earningsView.setText("----");
                eyeImage.setVisibility(View.GONE);
                safetyText.setVisibility(View.GONE);
                safetyImage.setVisibility(View.GONE);
            }

            if (!EPApp.instance.isLoggedIn() || !isLoggedInLauncher()) {
                return;
            }

            MyPageCache cache = MyPageCache.init(getActivity());
            String floorsjson = cache.getFloorConf();
            JSONObject json = new JSONObject(floorsjson);
            JSONObject assertJson = json.optJSONObject("assert");

            // Without an "assert" object, the eye and safety views keep whatever visibility the
            // first block set.
            if (assertJson == null) {
                return;
            }
            ValueInfo valueInfo = new ValueInfo(assertJson);
            String amt = valueInfo.getValue();

            assetView.setText(TextUtils.isEmpty(amt) ? "----" : amt);
            String value = "----";
            if (!json.isNull("yesterdayAllIncome")) {
                value = json.optString("yesterdayAllIncome");
            }
            earningsView.setText(value);

            // 存储当前金额
            PreferenceUtil.putString(getActivity(), "totalAssets", amt);
            PreferenceUtil.putString(getActivity(), "yesterdayEarnings", value);

            eyeImage.setVisibility(View.VISIBLE);
            safetyText.setVisibility(View.VISIBLE);
            safetyImage.setVisibility(View.VISIBLE);

            ImageView btn = eyeImage;
            eyesStatus = PreferenceUtil.getValue(getActivity(), "eyesStatus");
            setEyeStatus(eyesStatus);
            // A 200 ms gap keeps a double tap from toggling twice and posting two status changes.
            eyeClickListener.setGapTime(200);
            btn.setOnClickListener(eyeClickListener);

            updateSafeView(safetyText, safetyImage);
            // The asset row becomes visible only in this method, so exposure is checked again
            // here.
            reportExposure();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                CustomStatisticsProxy.onPauseForSA(this, CommonUtils2.getAppStringById(R.string.launcher_tab_my),
                        "", pageName, "");
            }
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that is resumed while hidden does no refresh here; onHiddenChanged(false)
        // runs the same steps when it becomes visible.
        if (!isHidden()) {
            showNoNetworkViewByNetStatus();
            resetExposureViews();
            scheduleExposure();
            updateBadge();
            if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                CustomStatisticsProxy.onResumeForSA(this, CommonUtils2.getAppStringById(R.string.launcher_tab_my),
                        pageName, null);
            }
            // 刷新用户信息
            refreshUserInfo();
            if (!LogonProxyUtil.getInstance().hasValidToken()) {
                if (ecologicalDowngradeView != null && ecologicalValueView != null) {
                    ecologicalValueView.setVisibility(View.GONE);
                    ecologicalDowngradeView.setVisibility(View.GONE);
                }
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // removeMessages before the delayed send keeps at most one pending cached
                    // render, even when resume and unhide both fire.
                    if (handler != null && !dataLoaded) {
                        handler.removeMessages(6);
                        handler.sendEmptyMessageDelayed(6, 100);
                    }
                    requestAllData();
                }
            }).start();
            if (!EPApp.instance.isLoggedIn()) {
                // This observer is removed again by onAccountClick, which calls deleteObservers
                // before starting a logon.
                LogonFTISNetDataHelper.getInstance().addObserver(new RefreshCallback(this));
            }
            showGuideDialog();
        }
        // This is paired with the unregister in onPause. EventBus throws if the same subscriber
        // registers twice, so registration must stay on this resume/pause pair.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkStatusChanged(ToggleState toggleState) {
        // Only the "enabled" transition triggers a reload; losing the network is handled by the
        // receiver.
        if (toggleState.getEnabled()) {
            if (NoNetworkView.getInstance().isShowing()) {
                NoNetworkView.getInstance().hideView(false);
            }
            requestAllData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        interceptViewClickListener(view);
        // The handler must exist before refreshUserInfo and loadFloors, which can post message 5
        // through onIconNoticeError.
        handler = new MyPageHandler(getActivity());
        pageName = CustomStatisticsProxy.getSANewPageName(getString(R.string.sa_my_pageid),
                getString(R.string.sa_my_pagetitle), null);
        cacheHelper = new GuidePrefs(EPApp.instance);

        // 中间滚动区域
        scrollView = (MyPagePullToRefreshScrollView) view.findViewById(R.id.assets_main_layout);
        LinearLayout layout = (LinearLayout) scrollView.findViewById(R.id.assets_content_layout);
        scrollView.attachHeader(layout);
        scrollView.setOnRefreshListener(refreshListener);

        avatarImage = (ImageView) view.findViewById(R.id.riv_my_account);
        avatarImage.setOnClickListener(clickListener);
        levelImage = (ImageView) view.findViewById(R.id.riv_my_account_level);

        accountInfoLayout = (LinearLayout) view.findViewById(R.id.ll_my_account_info);

        accountInfoLayout.setOnClickListener(clickListener);

        nameText = (TextView) view.findViewById(R.id.tv_my_name);
        accountText = (TextView) view.findViewById(R.id.tv_my_account);
        // 认证结果状态
        authStatusLayout = (LinearLayout) view.findViewById(R.id.asset_account_auth_status_view);
        authStatusText = (TextView) view.findViewById(R.id.asset_account_status);
        authStatusHead = view.findViewById(R.id.asset_account_status_head);
        authStatusArrow = view.findViewById(R.id.asset_account_status_arrow);
        //推荐按钮图标
        recommendImage = (ImageView) view.findViewById(R.id.iv_my_recommend);
        // recommendImage is bound just above; loadRecommend touches no other view, so this early
        // call is possible.
        loadRecommend();
        ecologicalValueView = (TextView) view.findViewById(R.id.asset_ecological_value_view);
        ecologicalValueView.setOnClickListener(clickListener);
        ecologicalDowngradeView = (ImageView) view.findViewById(R.id.asset_ecological_downgrade_view);
        ecologicalDowngradeView.setOnClickListener(clickListener);
        // 顶部卡片
        topBackgroundLayout = (LinearLayout) view.findViewById(R.id.ll_my_page_top);
        EpaUtils.adjustViewTopMargin(getActivity(), topBackgroundLayout);
        // This must run before the parseColor call below, which reads topBackgroundColor as set by
        // loadTopBackground.
        loadTopBackground();

        // 顶部导航栏
        titleLayout = (RelativeLayout) view.findViewById(R.id.rl_my_title);
        EpaUtils.adjustViewTopMargin(getActivity(), titleLayout);
        interceptViewClickListener(titleLayout);

        final RelativeLayout titleBar = titleLayout;
        final MyPagePullToRefreshScrollView scrollRefresh = scrollView;

        Resources resources = getActivity().getResources();
        topHeight = resources.getDimension(R.dimen.my_page_top_height);
        titleHeight = resources.getDimension(R.dimen.title_height);
        titleBar.setBackgroundColor(Color.parseColor(topBackgroundColor));
        // Alpha 1 of 255 leaves the title bar nearly transparent at first.
        titleBar.getBackground().setAlpha(1);
        scrollRefresh.setOnScrollListener(new ScrollBackgroundListener(MyPageFragment.this, titleBar));

        titleText = (TextView) view.findViewById(R.id.tv_my_title);
        FragmentClickListener l = new FragmentClickListener(this);
        titleText.setOnClickListener(l);
        settingsLayout = (LinearLayout) view.findViewById(R.id.ll_my_title_settings);
        settingsLayout.setOnClickListener(clickListener);
        settingsBadge = new BadgeView(getActivity(), view.findViewById(R.id.ll_my_title_settings));
        // 默认不显示
        settingsBadge.hide();

        // 没有联网时显示
        noNetworkLayout = (RelativeLayout) view.findViewById(R.id.my_no_network_message_layout);
        noNetworkText = (MarqueeTextView) view.findViewById(R.id.my_no_network_message_text);
        // 消息View，后台接口控制
        messageLayout = (LinearLayout) view.findViewById(R.id.ll_my_message);
        messageText = (TextView) view.findViewById(R.id.mtv_my_message);
        messageCloseImage = (ImageView) view.findViewById(R.id.iv_my_message_close);
        messageCloseImage.setOnClickListener(clickListener);
        View grayLayout = view.findViewById(R.id.gray_area);
        toolsContainer = (LinearLayout) view.findViewById(R.id.ll_my_tools_container);
        activityContainer = (LinearLayout) view.findViewById(R.id.ll_my_activity_container);
        floorsContainer = (LinearLayout) view.findViewById(R.id.ll_my_floors_container);

        // 资金统计
        assetLayout = (LinearLayout) view.findViewById(R.id.ll_my_asset);
        assetLayout.setOnClickListener(clickListener);
        totalAssetView = (TextView) view.findViewById(R.id.tv_my_total_asset);
        yesterdayEarningsView = (TextView) view.findViewById(R.id.tv_my_asset_yesterday_earnings);

        eyeImage = (ImageView) view.findViewById(R.id.iv_my_eye);
        safetyText = (TextView) view.findViewById(R.id.tv_my_safety);
        safetyImage = (ImageView) view.findViewById(R.id.iv_my_safety_safeguard);
        safetyRightImage = (ImageView) view.findViewById(R.id.iv_my_safety_right);

        refreshUserInfo();
        dataLoader = new MyPageRequest(this);
        dataManager = new MyPageQuery();
        // A fresh view starts undrawn, so the next resume or unhide posts message 6 to render from
        // cache.
        dataLoaded = false;

        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            try {
                // unregisterReceiver throws if the receiver was never registered, which happens
                // when onActivityCreated had no activity.
                getActivity().unregisterReceiver(networkReceiver);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 隐藏的时候
        if (hidden) {
            if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                CustomStatisticsProxy.onPauseForSA(this, CommonUtils2.getAppStringById(R.string.launcher_tab_my), "",
                        pageName, "");
            }
        } else {
            showNoNetworkViewByNetStatus();
            resetExposureViews();
            scheduleExposure();

            if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                CustomStatisticsProxy.onResumeForSA(this, CommonUtils2.getAppStringById(R.string.launcher_tab_my),
                        pageName, null);
            }
            updateBadge();
            refreshUserInfo();
            if (!LogonProxyUtil.getInstance().hasValidToken()) {
                if (ecologicalDowngradeView != null && ecologicalValueView != null) {
                    ecologicalValueView.setVisibility(View.GONE);
                    ecologicalDowngradeView.setVisibility(View.GONE);
                }
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (handler != null && !dataLoaded) {
                        handler.removeMessages(6);
                        handler.sendEmptyMessageDelayed(6, 100);
                    }
                    requestAllData();
                }
            }).start();
            showGuideDialog();
        }
    }

}
