package com.mivaro.mobile.epa.launcher.home;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.launcher.home.icon.IconGroup;
import com.mivaro.mobile.epa.launcher.home.icon.IconUtil;
import com.mivaro.mobile.epa.launcher.home.icon.LauncherMode;
import com.mivaro.mobile.epa.launcher.home.model.HomeIconsModel;
import com.mivaro.mobile.epa.launcher.home.model.IconBanner;
import com.mivaro.mobile.epa.launcher.home.net.HomeNetDataHepler;
import com.mivaro.mobile.epa.launcher.home.presenter.AppHomePresenter;
import com.mivaro.mobile.epa.launcher.home.util.HomeAddIconUtil;
import com.mivaro.mobile.epa.launcher.home.view.AppHomeCommonIconPromptView;
import com.mivaro.mobile.epa.launcher.home.view.AppHomeHorizontalImgFloor;
import com.mivaro.mobile.epa.launcher.newhome.view.ReplaceIconDialog;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.PageRouterUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppHomeActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = AppHomeActivity.class.getSimpleName();

    /**
     * Limit on "my apps" when adding from the full list in edit mode. The same number is shown in
     * the toast.
     */
    private static final int MY_APP_MAX_COUNT = 19;

    private static final int MY_UNFOLD_COLUMN_NUM = 5;

    private static final int MSG_UPDATE_VIEW = 0x01;

    private static final int MSG_UPDATE_DATA = 0x02;

    private static final int MSG_UPDATE_USUAL = 0x03;

    private RecyclerView recyclerView;

    private RecyclerView unfoldRecyclerView;

    private View emptyMessage;

    private View unfoldHead;

    private boolean mEditMode;

    private MyAppUnfoldAdapter myAppUnfoldAdapter;

    private NewAppHomeAdapter newAppHomeAdapter;

    private List<Icon> iconList = new ArrayList<>();

    private TextView groupName;

    private View doneText;

    private boolean doneTextIsShown;

    SparseArray<String> groupNames = new SparseArray<>();

    private List<Icon> mOriginalUsualIcons = new ArrayList<>();

    private List<Icon> mModifiedUsualIcons = new ArrayList<>();

    private IconGroup mUsualIconGroup;

    private List<IconBanner> mIconBannerList = new ArrayList<>();

    private boolean secondReturn = false;

    private boolean topIconEmpty = false;

    /**
     * volatile because the worker thread and the main thread both read and refill it.
     */
    private volatile List<Icon> myAppIconList = new ArrayList<>();

    /**
     * Queue of icon responses, where null marks a failure. processDataRunnable takes from the
     * head.
     */
    private ArrayList<ApiResponse> mCachedBeanList = new ArrayList<>();

    /**
     * Stays null until the first response is processed. The failure callback checks it to decide
     * whether to queue.
     */
    private Thread mInitThread = null;

    private List<String> iconStatiscList = new ArrayList<>();

    private List<String> iconGroupNameList = new ArrayList<>();

    private String mNewPageName = "";

    private AppHomeData appHomeData;

    /**
     * True once the shown icons came from cached data. Used to keep them when a later response
     * fails.
     */
    private boolean showDataIsCache;

    /**
     * Ensures the common-icon request is sent at most once per activity.
     */
    private volatile boolean isCommonIconReqInit = false;

    private AppHomeCommonIconPromptView mCommonIconPromptView;

    private AppHomeCommonIconPromptView.AddListener mAddListener = new AppHomeCommonIconPromptView.AddListener() {
        @Override
        public void onClickAdd(final Icon commonIcon) {
            //iconAdd
            CommonUtils2.clickStatistic(
                    "JR010505002100040009",//模块编码
                    "div20200722091059537",//片区编码
                    "pit20200722091156573",//坑位编码
                    "",//先填写一个元素名称：
                    commonIcon.getAppFunctionName(),//元素名ID
                    commonIcon.getAppFunction(),//资源位数据ID
                    ""//页面扩展参数
            );

            // Adding from the prompt is ignored while arranging icons.
            if (mEditMode) {
                return;
            }

            if (CommonUtils2.isActivityDestroyed(AppHomeActivity.this)) {
                return;
            }

            List<Icon> myUsualIcons = new ArrayList<>();
            myUsualIcons.addAll(getMyAppListWithoutMore());

            boolean isIconInMyAdapp = false;
            // Up to 9 usual icons are kept. At 9 or more, the user is asked to replace one
            // instead.
            int maxCommonIcons = 9;
            for (Icon myUsualIcon : myUsualIcons) {
                // 如果已存在，则不展示 iconAdd 浮层
                if (myUsualIcon != null && !TextUtils.isEmpty(myUsualIcon.getSwitchKey()) && myUsualIcon.getSwitchKey().equals(commonIcon.getSwitchKey())) {
                    isIconInMyAdapp = true;
                    break;
                }
            }

            if (isIconInMyAdapp) {
                mCommonIconPromptView.setVisibility(View.GONE);
            } else {
                int myUsualIconsSize = myUsualIcons.size();
                // Below the limit the icon is appended, written to the model and the usual view
                // refreshed.
                if (myUsualIconsSize < maxCommonIcons) {
                    myUsualIcons.add(commonIcon);
                    if (mUsualIconGroup != null) {
                        mUsualIconGroup.updateIconList(myUsualIcons);
                    }
                    resetMyAppList(myUsualIcons);
                    mHandler.sendEmptyMessage(MSG_UPDATE_USUAL);
                } else {
                    // 替换弹框
                    final int replaceIndex = myUsualIconsSize == maxCommonIcons ? maxCommonIcons - 1 : maxCommonIcons;
                    Icon replacedIcon = myUsualIcons.get(replaceIndex);
                    String replacedIconName = TextUtils.isEmpty(replacedIcon.getAppFunctionName()) ? replacedIcon.getTitle() : replacedIcon.getAppFunctionName();
                    String addIconName = TextUtils.isEmpty(commonIcon.getAppFunctionName()) ? commonIcon.getTitle() : commonIcon.getAppFunctionName();
                    String contentOrg = EPApp.instance.getResources().getString(R.string.app_home_common_icon_dialog_content, addIconName, replacedIconName);
                    SpannableString spanContent = new SpannableString(contentOrg);
                    // Spans are only set when both names are non-empty. Otherwise the plain text
                    // is shown.
                    if (!CommonUtils2.isEmptyString(addIconName) && !CommonUtils2.isEmptyString(replacedIconName)) {
                        // The offsets assume the formatted string puts addIconName at index 3 and
                        // replacedIconName two characters after it ends. For example, a
                        // 3-character add name is coloured over 3 to 6, and the replaced name
                        // starts at 8.
                        spanContent.setSpan(new ForegroundColorSpan(CommonUtils2.getColor(R.color.color_247cf0)), 3, 3 + addIconName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanContent.setSpan(new ForegroundColorSpan(CommonUtils2.getColor(R.color.color_247cf0)), 5 + addIconName.length(), 5 + addIconName.length() + replacedIconName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // 显示弹框
                    ReplaceIconDialog.show(getSupportFragmentManager(), spanContent, "暂不替换", "替换");
                    // 点击左侧按钮
                    ReplaceIconDialog.setLeftClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ReplaceIconDialog.dismissDialog();
                            CommonUtils2.clickStatistic(
                                    "JR010505002100010002",//模块编码
                                    "div20200721112541308",//片区编码
                                    "pit20200722091341920",//坑位编码
                                    "",//先填写一个元素名称：
                                    "",//元素名ID
                                    "",//资源位数据ID
                                    ""//页面扩展参数
                            );
                        }
                    });
                    // 点击右侧按钮
                    ReplaceIconDialog.setRightClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ReplaceIconDialog.dismissDialog();
                            CommonUtils2.clickStatistic(
                                    "JR010505002100010002",//模块编码
                                    "div20200721112541308",//片区编码
                                    "pit20200722091334875",//坑位编码
                                    "",//先填写一个元素名称：
                                    "",//元素名ID
                                    "",//资源位数据ID
                                    ""//页面扩展参数
                            );
                            // myUsualIcons is a local copy captured when the dialog opened, so the
                            // index is rechecked before use.
                            if (replaceIndex < myUsualIcons.size()) {
                                // With index 8 the list has exactly 9 entries. Removing and
                                // appending puts the new icon back at position 8.
                                if (replaceIndex == 8) {
                                    myUsualIcons.remove(replaceIndex);
                                    myUsualIcons.add(commonIcon);
                                } else {
                                    myUsualIcons.remove(replaceIndex);
                                    myUsualIcons.add(replaceIndex, commonIcon);
                                }
                                if (mUsualIconGroup != null) {
                                    mUsualIconGroup.updateIconList(myUsualIcons);
                                }
                                resetMyAppList(myUsualIcons);
                                mModifiedUsualIcons.clear();
                                mModifiedUsualIcons.addAll(mUsualIconGroup.getIconList());
                                mHandler.sendEmptyMessage(MSG_UPDATE_USUAL);
                            }
                        }
                    });
                    // 弹框出现
                    CommonUtils2.exposureStatistic(
                            "JR010505002100010002",//模块编码
                            "div20200721112541308",//片区编码
                            "pit20200722091334875",//坑位编码
                            "",//先填写一个元素名称：
                            "",//元素名ID
                            "",//资源位数据ID
                            "",//页面扩展参数
                            ""//扩展业务参数名称
                    );
                    // 暂不替换
                    CommonUtils2.exposureStatistic(
                            "JR010505002100010002",//模块编码
                            "div20200721112541308",//片区编码
                            "pit20200722091341920",//坑位编码
                            "",//先填写一个元素名称：
                            "",//元素名ID
                            "",//资源位数据ID
                            "",//页面扩展参数
                            ""//扩展业务参数名称
                    );
                }
            }
        }
    };

    /**
     * Messages arriving after the activity is destroyed are dropped.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (CommonUtils2.isActivityDestroyed(AppHomeActivity.this)) {
                return;
            }
            switch (msg.what) {
                case MSG_UPDATE_VIEW:
                    updateView();
                    break;
                case MSG_UPDATE_DATA:
                    // Each message starts a new worker, and each worker consumes one queued
                    // response.
                    if (mCachedBeanList != null && mCachedBeanList.size() > 0) {
                        mInitThread = new Thread(processDataRunnable);
                        mInitThread.start();
                    }
                    break;
                case MSG_UPDATE_USUAL:
                    updateUsualView();
                    break;
            }
        }
    };

    private AppHomePresenter.AppHomeIconsQueryCallBack allIconCB = new AppHomePresenter.AppHomeIconsQueryCallBack() {

        @Override
        public void querySuccess(ApiResponse response) {
            // Every response is queued. Workers handle them in arrival order, one at a time.
            synchronized (mCachedBeanList) {
                mCachedBeanList.add(response);
            }
            mHandler.sendEmptyMessage(MSG_UPDATE_DATA);

            // The common-icon prompt is requested only after a "0000" icon response.
            // initCommonIconPromptReq runs at most once.
            if (response != null && "0000".equals(response.getResponseCode())) {
                initCommonIconPromptReq();
            }
        }

        @Override
        public void queryFail(String errorCode, String errorMsg) {
            if (mInitThread == null) {
                // A failure queues null so the worker still runs and the page is built from local
                // data.
                mCachedBeanList.add(null);
                mHandler.sendEmptyMessage(MSG_UPDATE_DATA);
            }
        }
    };

    private UpdateCallback<ApiResponse> iconBannerListener = new UpdateCallback<ApiResponse>() {

        @Override
        public void onUpdate(ApiResponse bean) {
            if (bean == null) {
                return;
            }
            // Assumes the response data is a List<IconBanner>. If the adapter is not built yet,
            // the list is held and applied in updateView.
            mIconBannerList = (List<IconBanner>) bean.getData();
            if (appHomeData != null && newAppHomeAdapter != null) {
                initBannerExposure(mIconBannerList);
                newAppHomeAdapter.setIconBannerData(mIconBannerList);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_home);
        mNewPageName = CustomStatisticsProxy.getSANewPageName(getString(R.string.sa_apphome_pageid), getString(R.string.sa_apphome_pagetitle), null);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mCommonIconPromptView = (AppHomeCommonIconPromptView) findViewById(R.id.common_icon_prompt_view);
        mCommonIconPromptView.setVisibility(View.GONE);
        unfoldHead = findViewById(R.id.unfold_head);
        groupName = (TextView) findViewById(R.id.group_name);
        doneText = findViewById(R.id.done);
        doneText.setOnClickListener(doneBtnClickListener);
        emptyMessage = findViewById(R.id.empty_message);
        unfoldRecyclerView = (RecyclerView) findViewById(R.id.unfold_recycler_view);
        findViewById(R.id.back_icon).setOnClickListener(this);
        mOriginalUsualIcons.clear();
        // Stays visible until updateView dismisses it.
        ProgressDialogManager.getInstance().showProgressDialog(this, -1, true);
        HomeNetDataHepler hepler = new HomeNetDataHepler();
        hepler.setIconBannerListener(iconBannerListener);
        hepler.getIconBanner();
        new AppHomePresenter().sendAppHomeIconsReq(allIconCB);
    }

    @Override
    protected void onDestroy() {
        if (mCommonIconPromptView != null) {
            mCommonIconPromptView.onDestroy();
        }
        super.onDestroy();
    }

    //常用应用相关 start
    Icon homeMoreIcon;
    /**
     * Each call clears and refills the same myAppIconList instance. A list returned earlier
     * therefore changes under whoever holds it, which is why onClickAdd copies it first.
     */
    private synchronized List<Icon> getMyAppListWithoutMore() {
        myAppIconList.clear();
        myAppIconList.addAll(HomeIconsModel.getInstance().getIconList());
        // Scans from the end and removes only the last "homemore" entry. It is kept in
        // homeMoreIcon so resetMyAppList can put it back at the end.
        for (int i = myAppIconList.size() - 1; i >= 0; i--) {
            if ("homemore".equals(myAppIconList.get(i).getAppFunction())) {
                homeMoreIcon = myAppIconList.remove(i);
                break;
            }
        }

        // topIconEmpty is set here and never cleared, so once the list is empty the guide dialog
        // stays suppressed.
        if(myAppIconList!=null&&myAppIconList.size()==0){
            topIconEmpty = true;
        }

        return myAppIconList;
    }

    private void initCommonIconPromptReq() {
        if (isCommonIconReqInit) {
            return;
        }
        isCommonIconReqInit = true;
        long currentTimeLong = System.currentTimeMillis();
        // The prompt is requested only when no click time is stored, or the current time is past
        // the stored one.
        long clickTimeLong = getSharedPreferences("com.mivaro.mobile.epa_preferences", Context.MODE_PRIVATE).getLong("APP_HOME_COMMON_ICON_PROMPT_CLICK_TIME", 0);
        if (clickTimeLong <= 0 || currentTimeLong > clickTimeLong) {
            mCommonIconPromptView.setAddListener(mAddListener);
            new AppHomePresenter().sendCommonIconReq(AppHomeActivity.this, new AppHomePresenter.CommonIconQueryCallBack() {
                @Override
                public void querySuccess(Icon responseBean) {
                    if (CommonUtils2.isActivityDestroyed(AppHomeActivity.this) || mCommonIconPromptView == null) {
                        return;
                    }
                    if (mEditMode) {
                        mCommonIconPromptView.setVisibility(View.GONE);
                        return;
                    }
                    // 成功返回的 common icon 响应结果，仅有1条记录
                    if (responseBean != null) {
                        // An empty or "homemore" switch key never gets a prompt.
                        if (StringUtil.isEmptyOrNull(responseBean.getSwitchKey()) || "homemore".equals(responseBean.getSwitchKey())) {
                            mCommonIconPromptView.setVisibility(View.GONE);
                        } else {
                            List<Icon> myUsualIconsCheck = getMyAppListWithoutMore();
                            boolean isIconInMyAdapp = false;
                            for (Icon iconCheck : myUsualIconsCheck) {
                                // 如果已存在，则不展示 iconAdd 浮层
                                if (iconCheck != null && responseBean.getSwitchKey().equals(iconCheck.getSwitchKey())) {
                                    isIconInMyAdapp = true;
                                    break;
                                }
                            }
                            if (isIconInMyAdapp) {
                                mCommonIconPromptView.setVisibility(View.GONE);
                            } else {
                                mCommonIconPromptView.setIconData(AppHomeActivity.this, responseBean);
                                //iconAdd
                                CommonUtils2.exposureStatistic(
                                        "JR010505002100040009",//模块编码
                                        "div20200722091059537",//片区编码
                                        "pit20200722091156573",//坑位编码
                                        "",//先填写一个元素名称：
                                        responseBean.getAppFunctionName(),//元素名ID
                                        responseBean.getAppFunction(),//资源位数据ID
                                        "",//页面扩展参数
                                        ""//扩展业务参数名称
                                );
                                //iconAddcomcontent
                                CommonUtils2.exposureStatistic(
                                        "JR010505002100040009",//模块编码
                                        "div20200722091059537",//片区编码
                                        "pit20200722091323983",//坑位编码
                                        "",//先填写一个元素名称：
                                        null,//元素名ID
                                        null,//资源位数据ID
                                        "",//页面扩展参数
                                        null//扩展业务参数名称
                                );
                            }
                        }
                    }
                }
                @Override
                public void queryFail(String errorCode, String errorMsg) {
                    LogUtils.i(TAG, "queryFail  code:" + errorCode + " msg:" + errorMsg);
                }
            });
        }
    }
    //常用应用相关 end

    private void initUnfoldHead() {
        // Requires mUsualIconGroup, which the worker sets before posting MSG_UPDATE_VIEW.
        groupName.setText(mUsualIconGroup.getGroupName());
        if (mUsualIconGroup.getIconList().size() == 0) {
            emptyMessage.setVisibility(View.VISIBLE);
        } else {
            emptyMessage.setVisibility(View.GONE);
        }
        unfoldRecyclerView.setLayoutManager(new GridLayoutManager(this, MY_UNFOLD_COLUMN_NUM));
        // The adapter works on the group's own list, so drags and removals change that list. The
        // done button then persists it.
        myAppUnfoldAdapter = new MyAppUnfoldAdapter(getApplicationContext(), mUsualIconGroup.getIconList(), true);
        unfoldRecyclerView.setAdapter(myAppUnfoldAdapter);
        DragItemTouchHelperCallback dragItemTouchHelperCallback = new DragItemTouchHelperCallback(myAppUnfoldAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragItemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(unfoldRecyclerView);
        dragItemTouchHelperCallback.setLongPressDragEnabled(true);
        myAppUnfoldAdapter.setOnItemClickListener(usualRecyclerItemClickListener);
    }

    View.OnClickListener editBtnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The prompt is hidden during edit mode. The done-button exposure is counted once per
            // resume.
            mEditMode = true;
            mCommonIconPromptView.setVisibility(View.GONE);
            newAppHomeAdapter.setEditMode(mEditMode, recyclerView);
            if (!doneTextIsShown) {
                doneTextIsShown = true;
                statistics("exposure", "uPue", "iconarrange", "iconarrangesave", null);
            }
            unfoldHead.setVisibility(View.VISIBLE);
        }

    };

    View.OnClickListener doneBtnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            statistics("comclick", "uPue", "iconarrange", "iconarrangesave", null);
            // Persists the arranged list to the model, then snapshots it as the modified list.
            resetMyAppList(mUsualIconGroup.getIconList());
            mEditMode = false;
            newAppHomeAdapter.setEditMode(mEditMode, recyclerView);
            mModifiedUsualIcons.clear();
            mModifiedUsualIcons.addAll(mUsualIconGroup.getIconList());
            unfoldHead.setVisibility(View.GONE);
        }
    };

    /**
     * Writes the given icons back to the model. When the list is not user-defined and the full map
     * is non-empty, each icon is replaced by the map entry with its switch key. "homemore" is kept
     * and icons missing from the map are dropped. The remembered more icon is always appended last
     * when set.
     */
    private void resetMyAppList(List<Icon> myappList) {
        List<Icon> myNewappList = new ArrayList<>();
        //非用户定义,需要和全量应用进行对比
        if (!HomeIconsModel.getInstance().isUserDefined()) {
            Map<String, Icon> allIconMap = LauncherMode.switchkeyAllIconMap;
            if (allIconMap.size() > 0) {
                List<Icon> listAll = new ArrayList<>();
                for (Icon icon : myappList) {
                    if (icon != null && "homemore".equals(icon.getSwitchKey())) {
                        listAll.add(icon);
                    } else if (icon != null && allIconMap.containsKey(icon.getSwitchKey())) {
                        listAll.add(allIconMap.get(icon.getSwitchKey()));
                    }
                }
                myNewappList.addAll(listAll);
            } else {
                myNewappList.addAll(myappList);
            }
        } else {
            //用户定义，无需对比
            myNewappList.addAll(myappList);
        }

        if (homeMoreIcon != null) {
            myNewappList.add(homeMoreIcon);
        }
        HomeIconsModel.getInstance().resetIconList(myNewappList);
    }

    private void showAppHomeGuideDialog() {
        SharedPreferences sharedPreferences = getSharedPreferences("com.mivaro.mobile.epa_preferences", Context.MODE_PRIVATE);
        // The guide is shown once. It is skipped when the top icon list was empty.
        if (sharedPreferences.getBoolean("isShowAppHomeFirst", true) && !topIconEmpty) {
            final Dialog dialog = new Dialog(AppHomeActivity.this, R.style.dialog_fullscreen);
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.dialog_apphome_guide, null);
            RelativeLayout relativeLayout = (RelativeLayout) layout.findViewById(R.id.dialog_apphome_guide_layout);
            relativeLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
            dialog.setContentView(layout);
            dialog.show();
            PreferenceUtil.putBoolean(this, "isShowAppHomeFirst", false);
        }
    }

    private void updateUsualView() {
        if (mUsualIconGroup != null && mModifiedUsualIcons != null && myAppUnfoldAdapter != null) {
            // Reloads the usual group from the model, for changes made elsewhere. It requires both
            // adapters to have been built.
            mUsualIconGroup.updateIconList(getMyAppListWithoutMore());
            if (mModifiedUsualIcons.size() > 0) {
                mModifiedUsualIcons.clear();
            }
            mModifiedUsualIcons.addAll(getMyAppListWithoutMore());
            if (newAppHomeAdapter != null) {
                newAppHomeAdapter.notifyDataSetChanged();
            }
            myAppUnfoldAdapter.notifyDataSetChanged();
        }
    }

    private void updateView() {
        if (CommonUtils2.isActivityDestroyed(AppHomeActivity.this)) {
            return;
        }
        // The first call builds the adapter and the 5-column grid, whose span sizes come from
        // appHomeData. Later calls only refresh it.
        if (newAppHomeAdapter == null) {
            appHomeData = new AppHomeData(iconList, mUsualIconGroup.getIconList(), groupNames);
            appHomeData.setStatiscList(iconStatiscList, iconGroupNameList);
            if (!mIconBannerList.isEmpty()) {
                initBannerExposure(mIconBannerList);
                appHomeData.setIconBannerList(mIconBannerList);
            }
            newAppHomeAdapter = new NewAppHomeAdapter(this.getApplicationContext(), appHomeData, mUsualIconGroup.getGroupName());
            newAppHomeAdapter.setOnItemClickListener(recyclerItemClickListener);
            newAppHomeAdapter.addOnScrollListenerForRecycler(recyclerView);
            newAppHomeAdapter.setEditBtnClickListener(editBtnClickListener);
            newAppHomeAdapter.setAdClickListener(mAdClickListener);

            final GridLayoutManager layoutManager = new GridLayoutManager(this.getApplicationContext(), 5);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return appHomeData.getSpanSize(layoutManager, position);
                }
            });
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(newAppHomeAdapter);
        } else {
            newAppHomeAdapter.notifyDataSetChanged();
        }
        ProgressDialogManager.getInstance().dismissProgress();
        if (!secondReturn) {
            secondReturn = true;
        }

        if (myAppUnfoldAdapter == null) {
            initUnfoldHead();
        } else {
            myAppUnfoldAdapter.notifyDataSetChanged();
        }
    }


    private Runnable processDataRunnable = new Runnable() {
        @Override
        public synchronized void run() {
            ApiResponse responseBean;
            synchronized (mCachedBeanList) {
                if (mCachedBeanList == null || mCachedBeanList.size() == 0) {
                    return;
                }
                // Removes exactly one queued response per run.
                responseBean = mCachedBeanList.remove(0);
            }
            if (isFinishing()) {
                return;
            }
            // A response is skipped only when it is null or not "0000" and cached data is already
            // on screen, so a failed refresh never replaces shown cached icons. A failure before
            // anything is shown still builds the page from local data, which lets the progress
            // dialog close.
            if (!((responseBean == null || !"0000".equals(responseBean.getResponseCode())) && showDataIsCache)) {
                if (responseBean != null) {
                    showDataIsCache = responseBean.isCacheData();
                }

                LauncherMode launcherMode = new LauncherMode(AppHomeActivity.this, 3);
                List<IconGroup> iconGroups = launcherMode.getmAllIconGroupList();
                // This local iconList shadows the field. The field is filled only by iconAdd,
                // which is called with the fields explicitly.
                List<Icon> iconList = launcherMode.getmAllIconList();

                if (mUsualIconGroup == null) {
                    mUsualIconGroup = new IconGroup();
                }

                // The original snapshot is taken only on the first processed response.
                if (mOriginalUsualIcons.size() == 0) {
                    mOriginalUsualIcons.addAll(getMyAppListWithoutMore());
                }

                HomeIconsModel mHomeIconsModel = HomeIconsModel.getInstance();
                // For user-defined lists, each icon is swapped for the entry in the full map with
                // the same switch key. "homemore" is kept and unknown keys are dropped.
                if (mHomeIconsModel.isUserDefined()) {
                    if (mHomeIconsModel.getIconList() != null && mHomeIconsModel.getIconList().size() > 0) {
                        List<Icon> myAppIconsList = HomeIconsModel.getInstance().getIconList();
                        Map<String, Icon> allIconMap = LauncherMode.switchkeyAllIconMap;
                        if (allIconMap.size() > 0) {
                            List<Icon> myAppIconsListAll = new ArrayList<>();
                            for (Icon icon : myAppIconsList) {
                                if (icon != null && "homemore".equals(icon.getSwitchKey())) {
                                    myAppIconsListAll.add(icon);
                                } else if (icon != null && allIconMap.containsKey(icon.getSwitchKey())) {
                                    myAppIconsListAll.add(allIconMap.get(icon.getSwitchKey()));
                                }
                            }
                            mHomeIconsModel.filterIconListFromAll(myAppIconsListAll);
                        }
                    }
                }
                mUsualIconGroup.setIconList(getMyAppListWithoutMore());
                mUsualIconGroup.setGroupName(getString(R.string.app_home_my_app_group_name));
                if (mModifiedUsualIcons.size() > 0) {
                    mModifiedUsualIcons.clear();
                }
                mModifiedUsualIcons.addAll(getMyAppListWithoutMore());
                // The usual group must sit at index 0 because iconAdd starts at group 1.
                iconGroups.add(0, mUsualIconGroup);
                iconList.addAll(0, mUsualIconGroup.getIconList());

                for (int group = 0; group < iconGroups.size(); group++) {
                    IconUtil.getIconSubData(AppHomeActivity.this.getApplicationContext(), iconGroups.get(group).getIconList(), 3);
                }

                iconAdd(AppHomeActivity.this.iconList, AppHomeActivity.this.groupNames, iconGroups, AppHomeActivity.this.iconStatiscList, AppHomeActivity.this.iconGroupNameList);
                // The worker thread must not touch views, so the view update is posted to the
                // handler.
                mHandler.sendEmptyMessage(MSG_UPDATE_VIEW);
            }
        }
    };

    /**
     * Flattens the groups into one list. Index 0 is a single empty icon standing for group 0, the
     * usual group, which is not expanded here. Every later group gets a placeholder header, and an
     * extra advertisement slot goes before group 2. Example for groups [usual, A with 2 icons, B
     * with 1 icon]: 0 empty, 1 header A, 2 and 3 the A icons with stats "10001" and "10002", 4 ad
     * slot, 5 header B, 6 the B icon with stat "20001".
     */
    private void iconAdd(List<Icon> iconList, SparseArray<String> groupNames, List<IconGroup> iconGroups, List<String> iconStatiscList, List<String> iconGroupNameList) {
        // 分组名称以其在列表中的位置为 key
        int staticPos;

        iconList.clear();
        groupNames.clear();
        iconStatiscList.clear();
        iconGroupNameList.clear();

        Icon emptyIcon = new Icon();
        iconList.add(emptyIcon);
        iconStatiscList.add("");
        iconGroupNameList.add("");
        staticPos = 1;

        // The ad slot appears only when there are at least three groups, counting the usual group.
        for (int i = 1; i < iconGroups.size(); i++) {
            if (i == 2) {
                groupNames.put(staticPos, "advertisement of app home");
                iconList.add(new Icon());//添加分组占位icon
                iconStatiscList.add("");
                iconGroupNameList.add("");
                staticPos++;
            }

            String name = iconGroups.get(i).getGroupName();
            groupNames.put(staticPos, name);
            iconList.add(new Icon());//添加分组占位icon
            iconStatiscList.add("");
            iconGroupNameList.add("");
            staticPos++;
            // A group without an icon list contributes only its header.
            if (iconGroups.get(i) == null || iconGroups.get(i).getIconList() == null) {
                continue;
            }
            List<Icon> tmpList = iconGroups.get(i).getIconList();
            int length = tmpList.size();
            for (int j = 0; j < length; j++) {
                Icon icon = tmpList.get(j);
                iconList.add(icon);
                // The stat id is the group index, "000", then the 1-based icon index. For example,
                // the tenth icon of group 1 gives "100010".
                iconStatiscList.add(i + "000" + (j + 1));
                iconGroupNameList.add(name + "-" + icon.getTitle());
                staticPos++;
            }
        }
    }

    /**
     * recyclerview item click
     */
    private RecyclerItemClickListener recyclerItemClickListener = new RecyclerItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Position is checked against the flat list that appHomeData was built on.
            if (position < 0 || position >= iconList.size()) {
                return;
            }

            if (mEditMode) {
                Icon icon = appHomeData.getIcon(position);
                // In edit mode, tapping an icon already in "my apps" does nothing. Otherwise it is
                // added, until MY_APP_MAX_COUNT is reached.
                if (appHomeData.iconInMyApps(icon)) {
                    // 已在我的应用中，不处理
                } else {//add
                    int myappCount = appHomeData.getMyAppsCount();
                    if (myappCount >= MY_APP_MAX_COUNT) {
                        ToastUtil.showMessage(getString(R.string.app_home_my_app_max, MY_APP_MAX_COUNT));
                    } else {
                        appHomeData.addMyAppIcon(icon);
                        myAppUnfoldAdapter.notifyItemInserted(appHomeData.getMyAppsCount() - 1);
                        // The same icon can appear at several flat positions, and all of them are
                        // redrawn.
                        for (int position2 : appHomeData.getIconIndexes(icon)) {
                            newAppHomeAdapter.notifyItemChanged(position2);
                        }
                        emptyMessage.setVisibility(View.GONE);
                    }
                }

            } else {
                Icon icon = appHomeData.getIcon(position);
                // URLs matching a router rule are opened by URL. Other icons are opened by
                // appFunction.
                if (icon != null && !TextUtils.isEmpty(icon.getUrl()) && PageRouterProxy.isMatchPageRouterRule(icon.getUrl())) {
                    PageRouterUtil.getInstance().gotoPageWithFlag(AppHomeActivity.this,icon.getUrl(), true);
                } else if (icon != null) {
                    PageRouterUtil.getInstance().gotoPageWithParams(AppHomeActivity.this,icon.getAppFunction(), null);
                }
            }

        }

    };

    private RecyclerItemClickListener usualRecyclerItemClickListener = new RecyclerItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Taps on the usual grid act only in edit mode, where they remove the icon.
            if (position < 0 || position >= appHomeData.getMyAppsCount()) {
                return;
            }

            Icon icon = appHomeData.getMyAppIcon(position);
            if (mEditMode) {
                appHomeData.removeMyAppIcon(icon);
                myAppUnfoldAdapter.notifyItemRemoved(position);
                for (int position2 : appHomeData.getIconIndexes(icon)) {
                    newAppHomeAdapter.notifyItemChanged(position2);
                }
                if (appHomeData.getMyAppsCount() == 0) {
                    emptyMessage.setVisibility(View.VISIBLE);
                }
            }
        }

    };

    public void initBannerExposure(List<IconBanner> iconBannerList) {
        // At most the first 3 banners are counted. Element ids are 1-based.
        int size = Math.min(iconBannerList.size(), 3);
        for (int i = 0; i < size; i++) {
            statistics("exposure", "uPue", "iconbanner", "iconbanner" + (i + 1), iconBannerList.get(i).bpoint);
        }

    }

    public void statistics(String etype, String pageid, String modid, String eleid, String text) {
        Map<String, String> maps = new HashMap<>();
        maps.put("pageid", pageid);
        maps.put("modid", modid);
        maps.put("eleid", eleid);
        // Text is sent only when non-empty and is URL-encoded as UTF-8. If encoding fails, the raw
        // text is sent.
        if (!TextUtils.isEmpty(text)) {
            String newText = text;
            try {
                newText = URLEncoder.encode(text, "UTF-8");
            } catch (Exception e) {
            }
            maps.put("text", newText);
        }
        CustomStatisticsProxy.setCustomEvent(etype, maps);
    }

    private View.OnClickListener mAdClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Only views tagged with a banner holder react. The holder position is 0-based, hence
            // the +1.
            if (v.getTag() != null && v.getTag() instanceof AppHomeHorizontalImgFloor.IconBannerHolder) {
                AppHomeHorizontalImgFloor.IconBannerHolder viewHolder = (AppHomeHorizontalImgFloor.IconBannerHolder) v.getTag();
                statistics("comclick", "uPue", "iconbanner", "iconbanner" +
                        (viewHolder.position + 1), viewHolder.trickpoint);
                PageRouterUtil.getInstance().gotoPageWithFlag(AppHomeActivity.this,viewHolder.link, true);
            }
        }
    };

    @Override
    public void onBackPressed() {
        setResult(102);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResumeForSA(this, CommonUtils2.getString(R.string.launcher_tab_allapp), mNewPageName, null);
        // Re-arms the done-button exposure for this resume.
        doneTextIsShown = false;
        if (newAppHomeAdapter != null) {
            newAppHomeAdapter.resetBannerShown();
        }

        // Refreshes the usual icons when they were modified outside this screen.
        if (HomeAddIconUtil.hasModifiedIcon()) {
            mHandler.sendEmptyMessage(MSG_UPDATE_USUAL);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        CustomStatisticsProxy.onPauseForSA(this, CommonUtils2.getString(R.string.launcher_tab_allapp), "", mNewPageName, "");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_icon) {
            onBackPressed();
        }
    }
}
