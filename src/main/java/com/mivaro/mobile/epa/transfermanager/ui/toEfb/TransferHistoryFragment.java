package com.mivaro.mobile.epa.transfermanager.ui.toEfb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pal.oa.nzl.util.ui.taskmodel.UpLoadPinnedHeaderListView;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.history.TransferEfbHistoryAdapter;
import com.mivaro.mobile.epa.transfermanager.model.result.BillPage;
import com.mivaro.mobile.epa.transfermanager.model2.ContactInfo;
import com.mivaro.mobile.epa.transfermanager.model2.TransferBill;
import com.mivaro.mobile.epa.transfermanager.paging.counter.PageCounter;
import com.mivaro.mobile.epa.transfermanager.network.TransferRequestService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loading takes two steps. The first request returns the record count, and the second fetches one
 * page of orders, which are grouped by year-month for the pinned-header list.
 */
public class TransferHistoryFragment extends PullRefreshFragment implements UpLoadPinnedHeaderListView.RefreshListener {
    private List<BillPage> dateGroups = new ArrayList();
    private List<TransferBill> historyItems = new ArrayList();
    private BillPage currentGroup;
    private ContactInfo transferRecord;
    private TransferRequestService requestService;
    private RefreshDataListener refreshCallback;
    private PageDataListener pageCallback;
    private TransferEfbHistoryAdapter adapter;
    /**
     * Set by refreshData and cleared in finishLoading. While it is true, the next page replaces
     * the adapter contents instead of being appended.
     */
    private boolean isRefreshing = false;

    public TransferHistoryFragment() {
    }

    /**
     * Returns the first seven characters of a time string, used as the month key. Strings shorter
     * than seven characters give "".
     */
    private String yearMonthOf(String time) {
        return time.length() >= 7 ? time.substring(0, 7) : "";
    }

    @Override
    public void initListView() {
        this.listView.setRefreshListener(this);
        this.listView.setLoadMoreEnabled(true);
        this.listView.setEndTip("更多记录请使用电脑访问www.wallet.example查询");
        this.adapter = new TransferEfbHistoryAdapter(this.getActivity());
        this.listView.setAdapter(this.adapter);
        this.listView.setDividerHeight(0);
        this.listView.setVerticalScrollBarEnabled(false);
        this.listView.setBackgroundColor(16316664);
        this.listView.setPadding(0, 0, 0, 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.requestService = new TransferRequestService();
        this.refreshCallback = new RefreshDataListener();
        this.pageCallback = new PageDataListener();
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // transferRecord must be set before refreshData, because every request uses its
            // contactUserNo.
            this.transferRecord = (ContactInfo) arguments.getSerializable("toEfb");
            // The progress dialog shown here is dismissed by whichever callback ends the load: an
            // error, an empty result, a parse failure or the page response.
            ProgressViewDialog.getInstance().showProgressDialog(this.getActivity());
            this.refreshData();
        } else {
            ToastUtil.showMessage("跳转有误");
            this.getActivity().finish();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("transfer_manager_refresh req = " + requestCode + ", res = " + resultCode);
        if (requestCode == 101 && resultCode == 103) {
            LogUtils.d("onActivityResult transfer_manager_refresh 3");
            ((TransferToEfbHistoryActivity) this.getActivity()).refreshPending = true;
            this.refreshData();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 加载更多。。。
     */
    @Override
    public void onLoadMore() {
        // The next page is requested only when the presenter's isAllLoaded() returns true. Its
        // getLoadCount() is sent as the page argument.
        if (((PageCounter) this.presenter).isAllLoaded()) {
            // One request service serves both callbacks, so the listener must be set before each
            // request or the response goes to the wrong handler.
            this.requestService.setResultListener(this.pageCallback);
            this.requestService.queryOrderListByPage(this.transferRecord.contactUserNo, String.valueOf(((PageCounter) this.presenter).getLoadCount()));
        }

    }

    @Override
    public void onRefresh() {
        this.refreshData();
    }

    public void refreshData() {
        this.isRefreshing = true;
        ((PageCounter) this.presenter).reset();
        this.requestService.setResultListener(this.refreshCallback);
        this.requestService.queryHistoryOrderCount(this.transferRecord.contactUserNo);
    }

    // true when the response was not usable and has already been handled
    private boolean checkResponseError(EPABean bean) {
        FragmentActivity activity = this.getActivity();
        // Once the activity is null, detached or finishing, nothing is touched and the response is
        // dropped.
        if (activity != null && !this.isDetached() && !this.getActivity().isFinishing()) {
            if (bean == null) {
                ToastUtil.showMessage(CommonUtils2.getStringById(R.string.networkerror));
                // 8 and 0 are View.GONE and View.VISIBLE, so only the no-network layout stays
                // visible.
                this.listView.setVisibility(View.GONE);
                this.noDataLayout.setVisibility(View.GONE);
                this.noNetworkLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty("")) {
                    this.noNetworkView.setText("");
                }

                this.noNetworkNotiView.setText("请检测网络连接，点击刷新");
            } else if (!"5015".equals(bean.getErrorCode())) {
                if ("1006".equals(bean.getResponseCode())) {
                    LogUtils.e("transfer_manager_error :1006" + bean.getErrorMessage());
                    // "1006" shows the empty view without a toast but still returns true.
                    this.showNodataView("暂无记录");
                } else if (!"0000".equals(bean.getResponseCode())) {
                    if (TextUtils.isEmpty(bean.getErrorMessage())) {
                        ToastUtil.showMessage(CommonUtils2.getStringById(R.string.server_bussy_please_try_later));
                    } else {
                        ToastUtil.showMessage(bean.getErrorMessage());
                    }

                    return true;
                } else {
                    return false;
                }
            } else {
                // Error code "5015" takes priority over any response code and hands off to the
                // login flow.
                CommonUtils2.showProgressAndLogon((Context) this.getActivity());
            }

            return true;
        } else {
            return true;
        }
    }

    private boolean parseRecordList(EPABean bean) throws JSONException {
        JSONArray records = bean.getJSONObjectData().getJSONArray("responseData");
        if (records != null && records.length() != 0) {
            // The list is replaced, not appended, on each call. An empty or absent array returns
            // false and leaves the previous items as they were.
            this.historyItems = new ArrayList();

            for (int index = 0; index < records.length(); ++index) {
                JSONObject record = records.getJSONObject(index);
                TransferBill bill = new TransferBill(record);
                this.historyItems.add(bill);
            }

            return true;
        } else {
            return false;
        }
    }

    //加载完成
    private void finishLoading(boolean noMore) {
        if (noMore) {
            // Turning load-more off hides further paging. Otherwise the footer is reset so the
            // next scroll can trigger onLoadMore.
            this.listView.setLoadMoreEnabled(false);
        } else {
            this.listView.setLoadMoreEnabled(true);
            this.listView.resetFooter();
        }

        this.listView.stopLoading();
        this.isRefreshing = false;
    }

    private void handleParseError(JSONException exception) {
        // A parse failure must still dismiss the dialog shown in onActivityCreated, or it would
        // stay on screen.
        ProgressViewDialog.getInstance().dismissProgressDialog();
        LogUtils.e(exception);
        ToastUtil.showMessage("解析异常");
    }

    private void parseHistoryPage(EPABean bean) throws JSONException {
        JSONObject responseData = bean.getJSONObjectData().getJSONObject("responseData");
        String countText = responseData.getJSONObject("page").getString("count");
        int count = Integer.parseInt(countText);
        if (count == 0) {
            this.showNodataView("暂无记录");
            ((PageCounter) this.presenter).onPageLoaded(1);
        } else {
            ((PageCounter) this.presenter).onPageLoaded(count / 20 + 1);
            JSONArray orders = responseData.getJSONArray("memtransHisOrderResultList");
            this.dateGroups = new ArrayList();

            int groupIndex;
            for (int index = 0; index < orders.length(); ++index) {
                JSONObject order = orders.getJSONObject(index);
                TransferBill bill = new TransferBill(order);
                groupIndex = -1;
                // Each bill joins the first existing group whose year-month appears in its
                // createTime. Otherwise it starts a new group, so groups keep the order in which
                // their months first appear.
                Iterator iterator = this.dateGroups.iterator();

                while (iterator.hasNext()) {
                    BillPage group = (BillPage) iterator.next();
                    if (bill.createTime.contains(this.yearMonthOf(group.getMonth()))) {
                        groupIndex = this.dateGroups.indexOf(group);
                        break;
                    }
                }

                if (groupIndex != -1) {
                    this.dateGroups.get(groupIndex).getBills().add(bill);
                } else {
                    // currentGroup always points to the most recently created group.
                    this.currentGroup = new BillPage();
                    this.currentGroup.setMonth(this.yearMonthOf(bill.createTime));
                    this.currentGroup.getBills().add(bill);
                    this.dateGroups.add(this.currentGroup);
                }
            }

            if (this.isRefreshing) {
                // Only a refresh clears the adapter. A load-more page is added after the existing
                // groups.
                this.adapter.clear();
            }

            this.adapter.notifyDataSetChanged();
            if (this.dateGroups.size() > 0) {
                this.adapter.addItems(this.dateGroups);
                this.adapter.notifyDataSetChanged();
                if (!((PageCounter) this.presenter).isAllLoaded()) {
                    this.finishLoading(true);
                } else {
                    this.finishLoading(false);
                }
            } else {
                this.finishLoading(true);
            }
        }
    }

    /**
     * Handles the page query. Both the first page after a count query and every load-more page
     * arrive here.
     */
    private class PageDataListener implements NetDataListener {
        private PageDataListener() {
        }

        /**
         * 第二次接口回调方法
         * 处理转账历史
         */
        @Override
        public void onUpdate(Object object) {
            EPABean bean = (EPABean) object;
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (!TransferHistoryFragment.this.checkResponseError(bean)) {
                // The list is made visible before parsing, so it is shown even when parsing later
                // fails.
                TransferHistoryFragment.this.noDataLayout.setVisibility(View.GONE);
                TransferHistoryFragment.this.noNetworkLayout.setVisibility(View.GONE);
                TransferHistoryFragment.this.listView.setVisibility(View.VISIBLE);

                try {
                    TransferHistoryFragment.this.parseHistoryPage(bean);
                } catch (JSONException exception) {
                    TransferHistoryFragment.this.handleParseError(exception);
                }

            }
        }
    }

    /**
     * 第一次接口回调方法
     * 访问第二次接口获取数据。
     */
    private class RefreshDataListener implements NetDataListener {
        private RefreshDataListener() {
        }

        @Override
        public void onUpdate(Object object) {
            EPABean bean = (EPABean) object;
            if (TransferHistoryFragment.this.checkResponseError(bean)) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
            } else {
                try {
                    // A count response with no records ends the load here with the server's
                    // message, and the page query is never sent.
                    if (!TransferHistoryFragment.this.parseRecordList(bean)) {
                        ProgressViewDialog.getInstance().dismissProgressDialog();
                        TransferHistoryFragment.this.showNodataView(bean.getResponseMsg());
                    } else {
                        TransferHistoryFragment.this.requestService.setResultListener(TransferHistoryFragment.this.pageCallback);
                        TransferHistoryFragment.this.requestService.queryOrderListByPage(TransferHistoryFragment.this.transferRecord.contactUserNo, String.valueOf(((PageCounter) TransferHistoryFragment.this.presenter).getLoadCount()));
                    }
                } catch (JSONException exception) {
                    TransferHistoryFragment.this.handleParseError(exception);
                }

            }
        }
    }
}
