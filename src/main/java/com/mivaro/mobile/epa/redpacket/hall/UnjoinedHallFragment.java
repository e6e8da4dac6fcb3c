package com.mivaro.mobile.epa.redpacket.hall;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.activity.PublishActivity;
import com.mivaro.mobile.epa.redpacket.model.BannerListModel;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;
import com.mivaro.mobile.epa.redpacket.model.RedPacketGraduateInfo;
import com.mivaro.mobile.epa.redpacket.request.RedPacketAdRequester;
import com.mivaro.mobile.epa.redpacket.request.RedPacketListController;
import com.mivaro.mobile.epa.redpacket.utils.custom_view.ImageCycleView;
import com.mivaro.mobile.epa.redpacket.view.CustomSortLayout;
import com.mivaro.mobile.epa.redpacket.view.PullUpListView;
import com.mivaro.mobile.epa.redpacket.view.adapter.TaskListAdapter;
import com.mivaro.mobile.epa.redpacket.view.pager.SortTabAdapter;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import text.CommonUtils2;

import in.srain.cube.views.redpacket.ptr.PtrClassicFrameLayout;

/**
 * Hall list of red packets not yet joined. It has sort tabs, a prompt about password-free payment,
 * and an ad banner that fades away on upward swipes and comes back on downward ones.
 */
public class UnjoinedHallFragment extends BaseRedPacketListFragment {

    private static UnjoinedHallFragment instance = null;

    /**
     * Creates one instance on the first call and returns that same instance on every later call.
     */
    public static UnjoinedHallFragment showNetworkError() {
        if (instance == null) {
            instance = new UnjoinedHallFragment();
        }

        return instance;
    }

    /**
     * The array position is the tab index that setCheckedState stores as queryType: 0 all, 1
     * complete fast, 2 high yield, 3 invest small.
     */
    private static final int[] SORT_LABELS = new int[]{R.string.red_packet_hall_select_all, R.string.red_packet_hall_select_complete_fast,
            R.string.red_packet_hall_select_high_yield, R.string.red_packet_hall_select_invest_small};

    private Dialog noPwdDialog;

    private NoPwdDialogListener noPwdListener;

    /**
     * Set to 0 after a downward swipe and 1 after an upward swipe; a gesture shorter than
     * touchSlop leaves the last value in place.
     */
    protected int scrollDirection;
    protected float touchUpY;
    protected float touchDownY;
    private int touchSlop;
    /**
     * 是否显示广告
     */
    public boolean adVisible = false;
    /**
     * 是否有广告
     */
    public boolean adAvailable = false;

    @Override
    protected int getLayoutId() {
        return R.layout.redpackets_fragment_redpackets_hall_unjoin_content;
    }

    /*
     * 红包排序
     */
    SortTabAdapter sortCallback = new SortTabAdapter() {
        @Override
        public int getCheckedState(int index) {
            // Returns a string resource id. The modulo wraps indexes past the end, e.g. index 5
            // with 4 labels gives the label at 1.
            return SORT_LABELS[index % SORT_LABELS.length];
        }

        @Override
        public int getCount() {
            return SORT_LABELS.length;
        }

        @Override
        public void setCheckedState(int index, boolean isChecked) {
            // Tab 1 pages by 100 and every other tab by 10; the click event is recorded even when
            // the tab is already selected.
            switch (index) {
                case 0:
                    pageSize = 10;
                    CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.statistics_redpacket_unjoined_sort_all));
                    break;
                case 1:
                    pageSize = 100;
                    CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.statistics_redpacket_unjoined_sort_complete_fast));
                    break;
                case 2:
                    pageSize = 10;
                    CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.statistics_redpacket_unjoined_sort_high_yield));
                    break;
                case 3:
                    pageSize = 10;
                    CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(getActivity(), R.string.statistics_redpacket_unjoined_sort_invest_small));
                    break;
                default:
                    break;
            }
            // Reselecting the current tab changes pageSize but sends no new request.
            if (queryType != index) {
                queryType = index;
                requestData(true, true);
            }
        }

        @Override
        public boolean[] getAllCheckedStates() {
            // Returns a new all-false array each time, one entry per label.
            return new boolean[SORT_LABELS.length];
        }
    };

    private BroadcastReceiver joinReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a broadcast carrying isJoin true refreshes the list; a missing extra counts as
            // false.
            boolean isJoin = intent.getBooleanExtra("isJoin", false);
            if (isJoin) {
                requestData(true, false);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the receiver lives exactly as long as the
        // fragment.
        getActivity().registerReceiver(joinReceiver, new IntentFilter("com.mivaro.mobile.epa.intent.action.REFRESHRPLIST"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(joinReceiver);
    }

    @Override
    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        android.content.Context context = getActivity();
        CustomStatisticsProxy.onResume(context, ResUtil.getString(context, R.string.red_packet_redpackets_page_statistics_unjoin));
        super.onResume();
    }

    @Override
    protected void initData() {
        // The controller and paging defaults are set up only once, so a later call keeps the
        // existing query state.
        if (dataModel == null) {
            statusType = "3";
            nextPageKey = "";
            pageSize = 20;
            pageIndex = 1;
            dataModel = new RedPacketListController();
            dataModel.context = getActivity();
        }

        // Rebuilt on every call. It cannot be cancelled or closed by an outside touch, so it
        // closes only through one of its three buttons.
        noPwdDialog = new Dialog(getActivity(), R.style.dialog);
        noPwdDialog.setContentView(R.layout.redpackets_home_dialog_no_pwd);
        Button dialogClose = (Button) noPwdDialog.findViewById(R.id.btn_close);
        Button openNoPwd = (Button) noPwdDialog.findViewById(R.id.btn_open_no_pwd);
        TextView dialogForever = (TextView) noPwdDialog.findViewById(R.id.tv_forever_close);

        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_redpacket_unjoined_dialog_close));
                noPwdDialog.dismiss();
            }
        });

        openNoPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A failure to open pay management is only logged; the click is still recorded
                    // and the dialog still closes.
                    EPAModule.getIntance(getActivity()).getAccount_interface().gotoPayManage(getActivity());
                } catch (Exception e) {
                    LogUtils.e(e);
                }
                CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_redpacket_unjoined_dialog_open_no_pwd));
                noPwdDialog.dismiss();
            }
        });

        dialogForever.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_redpacket_unjoined_dialog_never_tip));
                noPwdDialog.dismiss();
                // This stored flag stops the queryJotPay check in every later initData call.
                PreferencesUtils.putBoolean(getActivity(), "redpackets_not_need_no_pwd_tip", true);
            }
        });

        noPwdDialog.setCancelable(false);
        noPwdDialog.setCanceledOnTouchOutside(false);
        noPwdListener = new NoPwdDialogListener();
        // The listener is set before queryJotPay so that the result reaches the dialog.
        dataModel.setDataListener(noPwdListener);
        if (!PreferencesUtils.getBoolean(getActivity(), "redpackets_not_need_no_pwd_tip")) {
            dataModel.queryJotPay();
        }
        // Called last, after dataModel and its listener are in place.
        super.initData();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // Filled only when empty, one entry per sort label, so states kept from an earlier binding
        // survive.
        if (checkedMap.isEmpty()) {
            for (int i = 0, length = SORT_LABELS.length; i < length; i++) {
                checkedMap.put(CommonUtils2.concatIntString(i, ""), true);
            }
        }
        sortLayout.bindTabs(sortCallback, queryType, checkedMap);

        // 红包发布按钮
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_redpackets_hall_publish_redpacket));
                Intent i = new Intent(getActivity(), PublishActivity.class);
                getActivity().startActivity(i);
            }
        });
    }

    @Override
    void showOtherState() {
        // Restarts at page 1 with 10 per page, querying all product types in descending order.
        pageSize = 10;
        pageIndex = 1;
        ProgressViewDialog.getInstance().showProgressDialog(getActivity(), EpaKitsApplication.getInstance(), -1);
        ProgressViewDialog.getInstance().setCannotDissmis();
        dataModel.querySortedLuckyRedPackets(RedPacketConfig.ProductType.All, RedPacketConfig.SortOrder.DESC, RedPacketConfig.TaskType.NUMBERTASK, "", ""
                , CommonUtils2.appendIntString2(new StringBuilder(), pageSize, ""), CommonUtils2.appendIntString2(new StringBuilder(), pageIndex, ""), nextPageKey, responseListener);
    }

    @Override
    protected void onFragmentTouch(MotionEvent ev) {

    }

    @Override
    protected void prepareRefresh() {
        // Restores the ad on refresh only if one was loaded and it is currently hidden.
        if (adAvailable && !adVisible) {
            adLayout.setVisibility(View.VISIBLE);
            adVisible = true;
        }
    }

    @Override
    protected void initViews(View view) {

        sortLayout = (CustomSortLayout) view.findViewById(R.id.sortLay);
        // 下拉刷新上拉加载
        pullLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_list_view_frame);
        emptyPullLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_layout_frame);
        publishButton = (ImageButton) view.findViewById(R.id.img_btn_publish);
        listView = (PullUpListView) view.findViewById(R.id.refresh_listview);
        errorView = view.findViewById(R.id.no_network_layout);
        noDataLayout = (LinearLayout) view.findViewById(R.id.nodata_layout);
        if (adapter == null) {
            adapter = new TaskListAdapter(getActivity(), TaskListAdapter.TaskState.UNJOINED);
        }
        listView.setAdapter(adapter);

        touchSlop = ViewConfiguration.get(getActivity()).getScaledTouchSlop();
        listView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the list handle the touch and keep scrolling normally.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        touchDownY = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        touchUpY = event.getY();
                        if (touchUpY - touchDownY > touchSlop) { //向下滑动
                            scrollDirection = 0;
                        } else if (touchDownY - touchUpY > touchSlop) { //向上滑动
                            scrollDirection = 1;
                        }
                        // An upward swipe fades out a visible ad and removes it when the fade
                        // ends; a downward swipe plays the fade on a hidden ad and then shows it.
                        if (scrollDirection == 1 && adAvailable) {
                            if (adVisible) {
                                adLayout.startAnimation(showAdAnimation);
                            }
                        } else if (scrollDirection == 0 && adAvailable) {
                            if (!adVisible) {
                                adLayout.startAnimation(hideAdAnimation);
                            }
                        }
                        break;
                    }
                    default:
                }
                return false;
            }
        });

        banner = (ImageCycleView) view.findViewById(R.id.banner);
        adLayout = (RelativeLayout) view.findViewById(R.id.layout_ads);
        closeButton = (ImageButton) view.findViewById(R.id.img_close);
        adjustHeightByWidth(banner);
        // The loader is reused, but a new ad request goes out each time views are built.
        if (dataLoader == null) {
            dataLoader = new RedPacketAdRequester();
        }
        dataLoader.queryAdvertView("hongbao", adResponseListener);
        // Both are 150 ms fades from 1 to 0. The visibility change comes from the end listener:
        // showAdAnimation's listener hides the layout and hideAdAnimation's listener shows it.
        showAdAnimation = new AlphaAnimation(1f, 0);
        showAdAnimation.setDuration(150);
        hideAdAnimation = new AlphaAnimation(1f, 0);
        hideAdAnimation.setDuration(150);
        showAdAnimation.setAnimationListener(new HideBannerAnimationListener(this));
        hideAdAnimation.setAnimationListener(new ShowBannerAnimationListener(this));

        closeButton.setOnClickListener(new CloseClickListener(this));

        // Called after every view field above has been assigned.
        super.initViews(view);
    }

    private class NoPwdDialogListener implements NetDataListener {

        @Override
        public void onUpdate(Object dataBean) {
            // Assumes the bean is a RedPacketGraduateInfo. The dialog is shown only for status "0"
            // and only while the activity is alive and the fragment attached.
            RedPacketGraduateInfo info = (RedPacketGraduateInfo) dataBean;
            if (getActivity() != null && !getActivity().isFinishing() && !isDetached()) {
                if ("0".equals(info.getStatus())) {
                    noPwdDialog.show(); // 0未设置
                }
            }
        }
    }

    private RedPacketAdRequester dataLoader;

    private AlphaAnimation showAdAnimation;
    private AlphaAnimation hideAdAnimation;

    Response.Listener<NetworkBean> adResponseListener = new Response.Listener<NetworkBean>() {

        @Override
        public void onResponse(NetworkBean response) {
            // Ignores a null response, a null result, or a destroyed activity.
            if (response != null && response.getResult() != null && !ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                if ("0000".equals(response.getResponseCode())) {
                    BannerListModel adModel = new BannerListModel(response.getResult());
                    // An empty list hides the layout and leaves adAvailable false, so later swipes
                    // and refreshes never show it.
                    if (adModel.items.size() > 0) {
                        adLayout.setVisibility(View.VISIBLE);
                        adVisible = true;
                        adAvailable = true;
                        // Clears the placeholder background before the images are set.
                        banner.setBackgroundResource(0);
                        banner.setData(adModel.items, new BannerAdListener(UnjoinedHallFragment.this));
                    } else {
                        adLayout.setVisibility(View.GONE);
                    }
                }else{
                    TextUtils.isEmpty(response.getResponseMsg());
                }
            }
        }
    };

    private ImageCycleView banner;
    RelativeLayout adLayout;
    private ImageButton closeButton;
}
