package com.mivaro.mobile.epa.redpacket.hall;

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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.activity.PublishActivity;
import com.mivaro.mobile.epa.redpacket.model.BannerListModel;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;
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

public class JoinedHallFragment extends BaseRedPacketListFragment {

    private static JoinedHallFragment instance;

    /**
     * Lazily creates one shared fragment on the first call; later calls return the same object, so
     * its fields, adapter and paging state carry over.
     */
    public static JoinedHallFragment getInstance() {
        if (instance == null) {
            instance = new JoinedHallFragment();
        }
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on the activity here and unregistered in onDestroy; keep the pair together,
        // because unregistering a receiver that was never registered throws
        // IllegalArgumentException.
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
        CustomStatisticsProxy.onResume(getActivity(), ResUtil.getString(getActivity(), R.string.red_packet_redpackets_page_statistics_join));
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.redpackets_fragment_redpackets_hall_joined_content;
    }

    @Override
    protected void initData() {
        // Defaults are set only while dataModel is null: status "2", empty keys, page 1 of 20. A
        // reused instance keeps its current paging state.
        if (this.dataModel == null) {
            this.statusType = "2";
            this.beginKey = "";
            this.endKey = "";
            this.pageSize = 20;
            this.pageIndex = 1;
            dataModel = new RedPacketListController();
            dataModel.context = getActivity();
        }
        super.initData();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // Filled only once, with keys "0" to "4" (the tab index as a string), all true, so
        // rebinding views does not reset tab state.
        if (checkedMap.isEmpty()) {
            int count = sortTitleIds.length;
            for (int i = 0; i < count; i++) {
                checkedMap.put(CommonUtils2.concatIntString(i, ""), true);
            }
        }
        sortLayout.bindTabs(sortCallback, queryType, checkedMap);
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.statistics_redpackets_hall_publish_redpacket));
                Intent intent2 = new Intent(getActivity(), PublishActivity.class);
                getActivity().startActivity(intent2);
            }
        });
    }

    @Override
    void showOtherState() {
        // This path restarts at page 1 with a page size of 10, not the 20 set in initData. It
        // shows a progress dialog that cannot be dismissed before querying.
        this.pageSize = 10;
        this.pageIndex = 1;
        ProgressViewDialog.getInstance().showProgressDialog(getActivity(), EpaKitsApplication.getInstance(), -1);
        ProgressViewDialog.getInstance().setCannotDissmis();
        dataModel.queryMyTaskInfoPage(RedPacketConfig.TaskStatus.ALL, statusType, CommonUtils2.appendIntString2(new StringBuilder(), pageIndex, ""), CommonUtils2.appendIntString2(new StringBuilder(), pageSize, ""),
                beginKey, endKey, responseListener);
    }

    /**
     * The index into this array is the tab level; it is also the checkedMap key and the queryType
     * value.
     */
    private static final int[] sortTitleIds = {
            R.string.red_packet_hall_select_all, R.string.red_packet_text_task_status_tip1,
            R.string.red_packet_text_task_status_tip4, R.string.red_packet_text_task_status_tip3,
            R.string.red_packet_text_task_status_tip2
    };


    SortTabAdapter sortCallback = new SortTabAdapter() {
        @Override
        public int getCheckedState(int level) {
            // The level wraps modulo the array length, so level 5 maps back to index 0 and level 6
            // to index 1.
            return sortTitleIds[level % sortTitleIds.length];
        }

        @Override
        public int getCount() {
            return sortTitleIds.length;
        }

        @Override
        public void setCheckedState(int level, boolean checkedState) {
            // Reloads only when a different tab is picked; reselecting the current tab does
            // nothing. checkedState is ignored.
            if (queryType != level) {
                queryType = level;
                requestData(true, true);
            }
        }

        @Override
        public boolean[] getAllCheckedStates() {
            // Returns a new all-false array of length 5 on every call.
            return new boolean[sortTitleIds.length];
        }
    };

    @Override
    protected void prepareRefresh() {
        // A refresh shows the banner again only if ads were loaded and the layout is currently
        // marked hidden.
        if (hasAds && !adVisible) {
            adLayout.setVisibility(View.VISIBLE);
            adVisible = true;
        }
    }

    @Override
    protected void initViews(View rootView) {
        this.sortLayout = (CustomSortLayout) rootView.findViewById(R.id.sortLay);
        pullLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptr_list_view_frame);
        emptyPullLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptr_layout_frame);
        listView = (PullUpListView) rootView.findViewById(R.id.refresh_listview);
        errorView = rootView.findViewById(R.id.no_network_layout);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.nodata_layout);
        publishButton = (ImageButton) rootView.findViewById(R.id.img_btn_publish);
        // The adapter is created once and survives view recreation, because the fragment instance
        // is reused.
        if (adapter == null) {
            adapter = new TaskListAdapter(getActivity(), TaskListAdapter.TaskState.JOINED);
        }
        listView.setAdapter(adapter);
        // Up/down movement at or below this slop leaves scrollDirection as it was. For example,
        // with slop 16, down at 300 and up at 310 keeps the previous direction.
        touchSlop = ViewConfiguration.get(getActivity()).getScaledTouchSlop();
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        upY = event.getY();
                        if ((upY - downY) > touchSlop) {
                            scrollDirection = 0;// 向下滑动
                        } else if ((downY - upY) > touchSlop) {
                            scrollDirection = 1;// 向上滑动
                        }
                        // An upward swipe starts hideAdAnimation only while the banner is visible.
                        // A downward swipe starts showAdAnimation only while it is hidden. Both
                        // require ads to be loaded.
                        if (scrollDirection == 1 && hasAds) {
                            if (adVisible) {
                                adLayout.startAnimation(hideAdAnimation);
                            }
                        } else if (scrollDirection == 0 && hasAds && !adVisible) {
                            adLayout.startAnimation(showAdAnimation);
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves scrolling and clicks to the list itself.
                return false;
            }
        });

        // 广告
        bannerView = (ImageCycleView) rootView.findViewById(R.id.banner);
        adLayout = (RelativeLayout) rootView.findViewById(R.id.layout_ads);
        closeButton = (ImageButton) rootView.findViewById(R.id.img_close);
        adjustHeightByWidth(bannerView);
        if (hallRequester == null) {
            hallRequester = new RedPacketAdRequester();
        }
        // The ad query is sent each time views are created; its result goes to hallDataListener.
        hallRequester.queryAdvertView("hongbao", hallDataListener);
        hideAdAnimation = new AlphaAnimation(1, 0);
        hideAdAnimation.setDuration(150);
        showAdAnimation = new AlphaAnimation(1, 0);
        showAdAnimation.setDuration(150);
        hideAdAnimation.setAnimationListener(new HideAdAnimationListener(this));
        showAdAnimation.setAnimationListener(new ShowAdAnimationListener2(this));
        closeButton.setOnClickListener(new CloseAdClickListener2(this));
        super.initViews(rootView);
    }

    @Override
    protected void onFragmentTouch(MotionEvent ev) {

    }

    private BroadcastReceiver joinReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra counts as false, so such broadcasts trigger a refresh; broadcasts
            // with isJoin true are ignored.
            boolean isjion = intent.getBooleanExtra("isJoin", false);
            if (!isjion) {
                requestData(true, false);
            }
        }
    };

    RelativeLayout adLayout;
    private ImageCycleView bannerView;
    private ImageButton closeButton;
    private AlphaAnimation showAdAnimation;
    private AlphaAnimation hideAdAnimation;
    protected float downY;
    protected float upY;
    private int touchSlop;
    protected int scrollDirection;
    /**
     * adVisible tracks whether adLayout is shown. hasAds becomes true once a response has items
     * and is never cleared here.
     */
    public boolean adVisible = false;
    public boolean hasAds = false;
    private RedPacketAdRequester hallRequester;
    Response.Listener<NetworkBean> hallDataListener = new Response.Listener<NetworkBean>() {
        @Override
        public void onResponse(NetworkBean response) {
            // Null responses, and responses that arrive after the activity is destroyed, are
            // dropped, so views are not touched after teardown.
            if (response != null && response.getResult() != null) {
                if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
                    // Only code "0000" changes the ad layout; any other code leaves it as it is.
                    if ("0000".equals(response.getResponseCode())) {
                        BannerListModel model = new BannerListModel(response.getResult());
                        // An empty list hides the layout and leaves hasAds false, so neither
                        // swipes nor refresh will show it.
                        if (model.items.size() > 0) {
                            adLayout.setVisibility(View.VISIBLE);
                            adVisible = true;
                            hasAds = true;
                            // The background resource is cleared before the banner data is set.
                            bannerView.setBackgroundResource(0);
                            bannerView.setData(model.items, new BannerAdListener2(JoinedHallFragment.this));
                        }else{
                            adLayout.setVisibility(View.GONE);
                        }
                    } else if (!TextUtils.isEmpty(response.getResponseMsg())) {
                    }

                }
            }
        }
    };
}
