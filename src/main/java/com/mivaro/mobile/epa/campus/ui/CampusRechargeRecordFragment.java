package com.mivaro.mobile.epa.campus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.campus.CampusRechargeRecordAdapter;
import com.mivaro.mobile.epa.campus.request.CampusRequest;
import com.mivaro.mobile.epa.common.counter.PageCounter;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.model.campus.CampusOrderInfo;
import com.mivaro.mobile.epa.model.campus.CampusRechargeRecordModel;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.RefreshListFragment;
import com.mivaro.mobile.epa.transfermanager.widget.ptr.PullDownView;
import com.mivaro.mobile.epa.dialog.ProgressDialog2;

/**
 * 校园卡充值记录
 */
public class CampusRechargeRecordFragment extends RefreshListFragment {
    // 是否正在刷新
    private boolean isRefreshing = true;
    // 内容是否已经加载过
    private boolean hasLoaded = false;
    // 充值记录请求
    private CampusRequest<CampusRechargeRecordModel> recordRequest;
    // 记录适配器
    private CampusRechargeRecordAdapter recordAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 创建request
        recordRequest = new CampusRequest<>();
        recordRequest.setDataClass(CampusRechargeRecordModel.class);
        // 记录点击
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // 滑动不能点击
                if (mListView.isPull) {
                    // A pull sets isPull. The first click after it is swallowed and
                    // clears the flag, so no detail screen opens.
                    mListView.isPull = false;
                    return;
                }
                Intent startIntent = new Intent(getActivity(), CampusRecordInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putCharSequence("orderNo", ((CampusOrderInfo) recordAdapter.getItem(position))
                        .getOrderNo());
                startIntent.putExtras(bundle);
                // Request code 1 pairs with onActivityResult, which reloads page 1 when the detail
                // screen returns any non-zero result.
                startActivityForResult(startIntent, 1);
            }
        });
        // 隐藏下拉刷新
        mPullDownView.setVisibility(View.GONE);
        recordRequest.setCallbackListener(new RecordResultCallback());
        // 加载数据
        if (savedInstanceState != null) {
            // After recreation the list is not fetched again. onSaveInstanceState always writes
            // true, and the default true also covers a missing key.
            hasLoaded = savedInstanceState.getBoolean("hasLoaded", true);
        }
        if (!hasLoaded) {
            loadPage("1");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with a non-zero result schedules a page-1 reload, one second later.
        if (1 == requestCode && 0 != resultCode) {
            // 延时重新拉取第一页
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (com.mivaro.mobile.epa.common.helper.CommonUtils2.isActivityOrFragmentInvalid(getActivity(), CampusRechargeRecordFragment.this))
                        return;
                    isRefreshing = true;
                    loadPage("1");
                }
            }, 1000);
        }
    }

    @Override
    public void onDestroyView() {
        // Pending list requests are cancelled as the view is torn down, before super runs.
        if (recordRequest != null)
            recordRequest.cancelPendingRequests();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        CustomStatisticsProxy.onResume(getActivity(), com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.campus_charge_history));
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("hasLoaded", true);
        super.onSaveInstanceState(outState);
    }

    @Override
    public BaseAdapter setListAdapter() {
        recordAdapter = new CampusRechargeRecordAdapter(getActivity());
        return recordAdapter;
    }

    @Override
    public PullDownView.OnPullDownListener setOnPullDownListener() {
        return new PullDownView.OnPullDownListener() {
            @Override
            public void onLoadMore() {
                // Load-more runs only while the counter is within the total. Clearing isRefreshing
                // makes the callback append rather than replace.
                if (((PageCounter) mHasNextPage).isWithinTotal()) {
                    isRefreshing = false;
                    String pageNum = Integer.toString(((PageCounter) mHasNextPage).getCount());
                    loadPage(pageNum);
                }
            }

            @Override
            public void onRefresh() {
                isRefreshing = true;
                loadPage("1");
            }
        };
    }

    // 加载某一页数据
    private void loadPage(String pageNum) {
        Bundle bundle = new Bundle();
        // The page string is parsed here, so a non-numeric value throws NumberFormatException.
        bundle.putInt("pageNo", Integer.parseInt(pageNum));
        recordRequest.queryOrderList(bundle);
    }

    // 充值记录查询结果回调
    private class RecordResultCallback implements UpdateCallback {
        @Override
        public void onUpdate(Object obj) {
            CampusRechargeRecordModel dataBean = (CampusRechargeRecordModel) obj;
            ProgressDialog2.dismissProgress();
            if (dataBean == null
                    || com.mivaro.mobile.epa.common.helper.CommonUtils2.isActivityOrFragmentInvalid(getActivity(), CampusRechargeRecordFragment.this))
                return;

            // On a refresh the counter and adapter are reset before the rows are added, so page 1
            // replaces the list instead of being appended.
            if ("0000".equals(dataBean.getResponseCode())) {
                // 刷新，清除数据
                if (isRefreshing) {
                    ((PageCounter) mHasNextPage).reset();
                    recordAdapter.clear();

                }

                recordAdapter.addAll(dataBean.getResponseData());
                recordAdapter.notifyDataSetChanged();
                // The total page count is parsed from a string. When the page object is absent,
                // the counter keeps its previous total.
                if (dataBean.getPage() != null) {
                    ((PageCounter) mHasNextPage).setTotalAndAdvance(Integer.parseInt(dataBean.getPage().getPages()));
                }

                // 处理下拉刷新
                if (isRefreshing) {
                    mPullDownView.setLoadingMore(true, 1);
                    mPullDownView.finishRefreshing(((PageCounter) mHasNextPage).isWithinTotal());
                } else {
                    mPullDownView.finishLoadingMore(((PageCounter) mHasNextPage).isWithinTotal());
                }
                mPullDownView.enableLoadMore(((PageCounter) mHasNextPage).isWithinTotal());

                // 无数据显示数据为空，否则列表显示
                if (recordAdapter.getCount() == 0) {
                    // An empty adapter after a successful reply hides the list and shows the
                    // no-order layout.
                    mPullDownView.setVisibility(View.GONE);
                    showNodataView(getActivity().getLayoutInflater().inflate(R.layout.my_bills_no_order, null));
                } else {
                    mPullDownView.setVisibility(View.VISIBLE);
                    mNodataLayout.setVisibility(View.GONE);
                }

            } else if ("0001".equals(dataBean.getResponseCode())) {
                // "0001" is treated as no records: the same empty layout is shown, and the adapter
                // contents are left as they were.
                mPullDownView.setVisibility(View.GONE);
                showNodataView(getActivity().getLayoutInflater().inflate(R.layout.my_bills_no_order, null));
            } else {
                ToastUtil.showMessage(dataBean.getResponseMsg());
            }
        }
    }
}
