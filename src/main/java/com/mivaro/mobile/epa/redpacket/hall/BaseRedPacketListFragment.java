package com.mivaro.mobile.epa.redpacket.hall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.activity.PublishActivity;
import com.mivaro.mobile.epa.redpacket.activity.RedPacketsDetailActivity;
import com.mivaro.mobile.epa.redpacket.model.RedPacketConfig;
import com.mivaro.mobile.epa.redpacket.model.RedPacketTaskList;
import com.mivaro.mobile.epa.redpacket.request.RedPacketListController;
import com.mivaro.mobile.epa.redpacket.util.RedPacketToast;
import com.mivaro.mobile.epa.redpacket.view.CustomSortLayout;
import com.mivaro.mobile.epa.redpacket.view.PullUpListView;
import com.mivaro.mobile.epa.redpacket.view.RedPacketsDetailPullHeaderView;
import com.mivaro.mobile.epa.redpacket.view.adapter.TaskListAdapter;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;

import in.srain.cube.views.redpacket.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.redpacket.ptr.PtrFrameLayout;
import in.srain.cube.views.redpacket.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Abstract base for the hall task lists. It pages a task list from the server, tracks whether more
 * pages exist, and switches between the list, the empty view and the error view.
 * UnjoinedHallFragment pages by pageIndex, pageSize and totalCount plus a nextPageKey. Other
 * subclasses page with the beginKey/endKey cursor returned by the server.
 */
public abstract class BaseRedPacketListFragment extends BaseRedPacketFragment implements AdapterView.OnItemClickListener {
    protected PullUpListView listView;
    protected PtrClassicFrameLayout pullLayout;
    protected PtrClassicFrameLayout emptyPullLayout;
    protected View errorView;
    protected LinearLayout noDataLayout;
    private boolean paused;
    protected ImageButton publishButton;
    protected TaskListAdapter adapter;
    protected CustomSortLayout sortLayout;
    /**
     * Created only for subclasses other than UnjoinedHallFragment; it ticks once a second to
     * redraw the rows.
     */
    private Timer refreshTimer;
    /**
     * noMore is set when the last response added no items, and noMoreFooter when the last page was
     * short. Either one stops load-more for the non-unjoined lists, and initData replays both.
     */
    private boolean noMore;
    private boolean noMoreFooter;
    private RefreshTask refreshTask;
    // whether is refreshing now
    private boolean isRefreshing = false;
    protected int totalCount;
    protected int pageIndex;
    protected int pageSize;
    protected String beginKey;
    protected String endKey;
    protected String statusType;
    protected String nextPageKey;
    protected RedPacketListController dataModel;
    protected int queryType;

    protected HashMap<String, Boolean> checkedMap = new HashMap<>();

    /**
     * Shared by every list query, both refresh and load-more; isRefreshing tells the two apart.
     */
    Response.Listener<NetworkBean> responseListener = new Response.Listener<NetworkBean>() {

        @Override
        public void onResponse(NetworkBean networkBean) {
            // Responses that arrive after the fragment or its activity became invalid are dropped,
            // so no view is touched.
            if (RechargeUtil.isActivityOrFragmentInvalid(getActivity(), BaseRedPacketListFragment.this)) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // On refresh the old rows are cleared only when the answer arrives, so the list stays
            // visible while the request is in flight.
            if (isRefreshing && adapter != null) {
                pullLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                adapter.clearItems();
                adapter.notifyDataSetChanged();
            }
            pullLayout.refreshComplete();
            emptyPullLayout.refreshComplete();
            listView.stopLoadMore();

            if (networkBean == null) {
                // network error
                showNetworkError();
                return;
            } else {
                // Response code 5015 sends the user to the account module's logon flow and leaves
                // the list as it is.
                if ("5015".equals(networkBean.getResponseCode())) {
                    EPAModule.getIntance(getActivity()).getAccount_interface().gotoNeedLogon(getActivity());
                    return;
                }
            }

            RedPacketTaskList taskList = new RedPacketTaskList(networkBean.getResult());

            // Any code other than 0000 is shown as a toast. The error view replaces the list only
            // when no rows are displayed yet.
            if (!"0000".equals(taskList.mCode)) {
                RedPacketToast.showToast(getActivity(), taskList.mErrorMsg);
                if (adapter.getCount() == 0) {
                    showNetworkError();
                }

                return;
            }

            setLastLoadTime(taskList.getCurrentTime());

            ArrayList<RedPacketTaskList.TaskOrderItem> itemList = taskList.getList();
            // currentTime is query NOW when first page loading.
            if (totalCount == 0) {
                totalCount = taskList.getTaskTotalNum();
                if (BaseRedPacketListFragment.this instanceof UnjoinedHallFragment) {
                    nextPageKey = taskList.getNowTime();
                }
            }
            // Each response's last-data timestamp and query priority become the beginKey and
            // endKey of the next request.
            if (!(BaseRedPacketListFragment.this instanceof UnjoinedHallFragment)) {
                beginKey = taskList.getLastDataTimeStamp();
                endKey = taskList.getQueryPriority();
            }
            if (itemList != null && itemList.size() > 0) {
                // The two adapter flags double as view-state markers read by initData and
                // RefreshTask: selectable means the no-data view is shown, rob-enabled means the
                // error view is shown. Clearing both marks that rows are shown.
                adapter.setRobEnabled(false);
                adapter.setSelectable(false);

                if (pullLayout.getVisibility() == View.GONE) {
                    pullLayout.setVisibility(View.VISIBLE);
                }
                if (emptyPullLayout.getVisibility() == View.VISIBLE) {
                    emptyPullLayout.setVisibility(View.GONE);
                }
                adapter.addItems(itemList);
                adapter.notifyDataSetChanged();

                // A page shorter than pageSize is the last one; for example, pageSize 10 with 7
                // items sets the no-more footer.
                if (itemList.size() < pageSize) {
                    updateFooterState(true, true);
                } else {
                    updateFooterState(true, false);
                }
            } else {
                // An empty page ends paging when rows are already shown. With no rows at all, the
                // no-data view appears.
                if (adapter.getCount() == 0) {
                    showNoData();
                } else {
                    updateFooterState(false, true);
                }
            }

            if (isRefreshing && adapter.getCount() != 0) {
                listView.smoothScrollToPosition(0);
            }
        }
    };

    /**
     * Runs on the Timer thread every second and is skipped while paused. The redraw is posted to
     * the UI thread and happens only while rows are shown, meaning both markers are clear.
     */
    class RefreshTask extends TimerTask {
        @Override
        public void run() {
            if (paused) {
                return;
            }

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null && !adapter.isRobEnabled() && !adapter.isSelectable()) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Sets the selectable marker. statusType "3" shows a publish prompt and hides the floating
     * publish button; every other status shows the no-record texts. statusType must be non-null
     * here.
     */
    private void showNoData() {
        adapter.setSelectable(true);
        pullLayout.setVisibility(View.GONE);
        emptyPullLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);

        TextView tipView = (TextView) noDataLayout.findViewById(R.id.no_data_tip_view);
        TextView tipContentView = (TextView) noDataLayout.findViewById(R.id.no_data_tip_view_content);
        Button publishBtn  = (Button) noDataLayout.findViewById(R.id.btn_publish);
        if (statusType.equals("3")) {
            tipView.setText(R.string.red_packet_redpackets_nodata_unjoined);
            tipContentView.setVisibility(View.GONE);
            publishBtn.setVisibility(View.VISIBLE);
            publishBtn.setOnClickListener(publishClickListener);
            publishButton.setVisibility(View.GONE);
        } else {
            tipView.setText(R.string.red_packet_red_packets_hall_join_no_record_title);
            tipContentView.setVisibility(View.VISIBLE);
            tipContentView.setText(R.string.red_packet_red_packets_hall_join_no_record_content);
            publishBtn.setVisibility(View.GONE);
        }

    }

    private void showNetworkError() {
        // Sets the rob-enabled marker that initData uses to restore this view. The retry button
        // runs a full refresh with the loading dialog.
        adapter.setRobEnabled(true);
        pullLayout.setVisibility(View.GONE);
        emptyPullLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        Button tryBtn = (Button) errorView.findViewById(R.id.btn_try);
        tryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestData(true, true);
            }
        });
    }

    /**
     * Resets the filter, the paging cursors and the footer flags. The adapter is reset only if a
     * subclass already created it. One Timer is kept per instance, and each onCreate schedules a
     * new task with a 1 s delay and a 1 s period.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (adapter != null) {
            adapter.clearItems();
            adapter.setRobEnabled(false);
            adapter.setSelectable(false);
        }

        checkedMap.clear();
        queryType = 0;

        beginKey = endKey = "";
        noMore = false;
        noMoreFooter = false;

        if (refreshTimer == null) {
            // the unjoined hall list needs no periodic refresh
            if (!(this instanceof UnjoinedHallFragment)) {
                refreshTimer = new Timer();
            }
        }
        if (refreshTimer != null) {
            refreshTask = new RefreshTask();
            refreshTimer.schedule(refreshTask, 1000, 1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the per-second redraw task.
        if (refreshTask != null) {
            refreshTask.cancel();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (adapter != null && !adapter.isEmpty()) {
            // Positions whose item is null open nothing.
            if(adapter.getItem(position) == null){
                return;
            }
            Intent intent = new Intent(getActivity(), RedPacketsDetailActivity.class);
            // The detail screen is keyed by the task's order number under the extra "orderNo".
            intent.putExtra("orderNo", ((RedPacketTaskList.TaskOrderItem) adapter.getItem(position)).taskOrderNo);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Makes RefreshTask skip its redraws until onResume.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        paused = false;
        // Every resume reloads from page 1 without the loading dialog.
        requestData(true, false);
    }

    /**
     * Called by initData when the list is empty and neither view-state marker is set.
     */
    abstract void showOtherState();

    @Override
    protected void initData() {
        if (adapter.getCount() == 0) {
            if (adapter.isSelectable()) {
                showNoData();
            } else if (adapter.isRobEnabled()) {
                showNetworkError();
            } else {
                showOtherState();
            }
        } else {
            pullLayout.setVisibility(View.VISIBLE);
            updateFooterState(noMore, noMoreFooter);
        }
    }

    @Override
    protected void bindListeners() {
        listView.setOnItemClickListener(this);

        // Pulling the list calls prepareRefresh and refreshes with the loading dialog. Pulling the
        // empty or error view refreshes without either.
        pullLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                return VoiceUtils.canScrollUp(view);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                prepareRefresh();
                requestData(true, true);
            }
        });

        emptyPullLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                return VoiceUtils.canScrollUp(view);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestData(true, false);
            }
        });

        listView.setOnLoadMoreListener(new PullUpListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData(false, true);
            }
        });
    }

    @Override
    protected void initViews(View rootView) {
        // Each pull layout gets its own header instance, because an Android view can have only one
        // parent.
        RedPacketsDetailPullHeaderView pullHeaderView = new RedPacketsDetailPullHeaderView(getActivity());
        pullLayout.setHeaderView(pullHeaderView);
        pullLayout.addPtrUIHandler(pullHeaderView);

        RedPacketsDetailPullHeaderView emptyPullHeaderView = new RedPacketsDetailPullHeaderView(getActivity());
        emptyPullLayout.setHeaderView(emptyPullHeaderView);
        emptyPullLayout.addPtrUIHandler(emptyPullHeaderView);

    }

    abstract protected void prepareRefresh();

    /**
     * more=false means the last response was empty, and noMoreFt=true means the last page was
     * short. The unjoined hall ignores both and uses counts instead: pageIndex 3, pageSize 10 and
     * totalCount 25 give 30 >= 25, so there is no more data.
     */
    protected void updateFooterState(boolean more, boolean noMoreFt) {
        if (this instanceof UnjoinedHallFragment) {
            listView.setLoadMoreEnabled(true);
            boolean flag = pageIndex * pageSize >= totalCount ? true : false;
            listView.setNoMoreData(flag);
        } else {
            noMoreFooter = noMoreFt;
            noMore = !more;
            if (!more) {
                listView.setFooterText(getString(R.string.red_packet_txt_hall_foot));
                listView.setLoadMoreEnabled(true);
                listView.setNoMoreData(true);
            } else {
                if (noMoreFt) {
                    listView.setFooterText(getString(R.string.red_packet_txt_hall_foot));
                    listView.setLoadMoreEnabled(true);
                    listView.setNoMoreData(true);
                } else {
                    listView.setLoadMoreEnabled(true);
                    listView.setNoMoreData(false);
                }
            }
        }
    }

    /**
     * isRefresh restarts at page 1 and clears the cursors; otherwise the next page is requested.
     * showLoading opens a dialog that cannot be dismissed and is closed in responseListener.
     */
    protected void requestData(boolean isRefresh, boolean showLoading) {
        boolean noNeedLoad = false;
        if (!isRefresh) {
            if (this instanceof UnjoinedHallFragment) {
                // For example, pageIndex 2, pageSize 10 and totalCount 20 give 20 < 20, which is
                // false, so no request is sent.
                noNeedLoad = pageIndex * pageSize < totalCount ? false : true;
            } else {
                noNeedLoad = noMore || noMoreFooter;
            }
            if (noNeedLoad) {
                listView.stopLoadMore();
                return;
            }
        }

        if (showLoading) {
            ProgressViewDialog.getInstance().showProgressDialog(getActivity(), EpaKitsApplication.getInstance(), -1);
            ProgressViewDialog.getInstance().setCannotDissmis();
        }

        // Read by responseListener to decide whether the old rows are cleared.
        isRefreshing = isRefresh;

        if (isRefresh) {
            pageIndex = 1;
            nextPageKey = beginKey = endKey = "";
            noMore = false;
            // Zero tells responseListener to take the total from the first page.
            totalCount = 0;

            // For the creating and joined tabs, the hall fragment found by its class-name tag is
            // refreshed too, so it must be attached at that point.
            RedPacketHallFragment hallFragment = (RedPacketHallFragment) getActivity().getFragmentManager().findFragmentByTag(RedPacketHallFragment.class.getName());
            if (this instanceof HallCreateFragment) {
                hallFragment.refresh();
            } else if (this instanceof JoinedHallFragment) {
                hallFragment.refresh();
            }
        } else {
            pageIndex++;
        }

        // queryType selects the filter: 0 to 3 for unjoined product types and 0 to 4 for task
        // statuses. Any other value sends no request.
        if (this instanceof UnjoinedHallFragment) {
            switch (queryType) {
                case 0:
                    // The unjoined query takes the page size before the page index, while
                    // queryMyTaskInfoPage takes the index first.
                    dataModel.querySortedLuckyRedPackets(RedPacketConfig.ProductType.All, RedPacketConfig.SortOrder.DESC, RedPacketConfig.TaskType.NUMBERTASK, "", "", pageSize + "", pageIndex + "", nextPageKey, responseListener);
                    break;
                case 1:
                    dataModel.querySortedLuckyRedPackets(RedPacketConfig.ProductType.COMPLETE_FAST, RedPacketConfig.SortOrder.DESC, RedPacketConfig.TaskType.NUMBERTASK, "", "", pageSize + "", pageIndex + "", nextPageKey, responseListener);
                    break;
                case 2:
                    dataModel.querySortedLuckyRedPackets(RedPacketConfig.ProductType.HIGH_YIELD, RedPacketConfig.SortOrder.DESC, RedPacketConfig.TaskType.NUMBERTASK, "", "", pageSize + "", pageIndex + "", nextPageKey, responseListener);
                    break;
                case 3:
                    dataModel.querySortedLuckyRedPackets(RedPacketConfig.ProductType.INVEST_SMALL, RedPacketConfig.SortOrder.DESC, RedPacketConfig.TaskType.NUMBERTASK, "", "", pageSize + "", pageIndex + "", nextPageKey, responseListener);
                    break;
            }
        } else {
            switch (queryType) {
                case 0:
                    dataModel.queryMyTaskInfoPage(RedPacketConfig.TaskStatus.ALL, statusType, pageIndex + "", pageSize + "", beginKey, endKey, responseListener);
                    break;
                case 1:
                    dataModel.queryMyTaskInfoPage(RedPacketConfig.TaskStatus.DOING, statusType, pageIndex + "", pageSize + "", beginKey, endKey, responseListener);
                    break;
                case 2:
                    dataModel.queryMyTaskInfoPage(RedPacketConfig.TaskStatus.COMPLETE, statusType, pageIndex + "", pageSize + "", beginKey, endKey, responseListener);
                    break;
                case 3:
                    dataModel.queryMyTaskInfoPage(RedPacketConfig.TaskStatus.REFUNDIND, statusType, pageIndex + "", pageSize + "", beginKey, endKey, responseListener);
                    break;
                case 4:
                    dataModel.queryMyTaskInfoPage(RedPacketConfig.TaskStatus.REFUNDED, statusType, pageIndex + "", pageSize + "", beginKey, endKey, responseListener);
                    break;
            }
        }
    }

    private void setLastLoadTime(long time) {
        // Stores the server's current time in the shared RedPacketConfig.
        RedPacketConfig.getInstance().expireTime = time;
    }

    // 跳转到宿主界面
    public void gotoHostPage(String skipActivity) {
        // Sends the target to the host via a local broadcast under "url"; failures are only
        // logged.
        try {
            Intent intent = new Intent("com.mivaro.mobile.epa.intent.action.PLUGIN_NOTICE_GOTO_HOST");
            intent.putExtra("url", skipActivity);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        } catch (Exception e) {
            LogUtils.e(e);
        }

    }

    protected void adjustHeightByWidth(View view) {
        // The view spans the full screen width with a height of 0.28 times the width; for example,
        // 1080 px wide gives 302 px tall.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        view.getLayoutParams().width = screenWidth;
        view.getLayoutParams().height = (int) (screenWidth * 0.28);
        view.invalidate();
    }
    /**
     * Used by the publish button in the no-data view.
     */
    View.OnClickListener publishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), PublishActivity.class);
            getActivity().startActivity(intent);
        }
    };
}
