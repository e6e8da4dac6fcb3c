package com.mivaro.mobile.epa.account.myaccount.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.adapter.account.PaymentDetailAdapter;
import com.mivaro.mobile.epa.account.net.MyAccountDataHelper;
import com.mivaro.mobile.epa.common.counter.PageCounter;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.model.account.PaymentDetail;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.base.RefreshListFragment;
import com.mivaro.mobile.epa.transfermanager.widget.ptr.PullDownView;

import java.util.List;

/**
 * Lists payment records of one type. The type comes from the "newdetailfragment" argument. A
 * 20-record response allows loading another page; a shorter one ends paging.
 */
public class PaymentDetailFragment extends RefreshListFragment {

    private DetailObserver mDetailObserver;                // 请求观察者
    private MyAccountDataHelper mNetHelper;                // 网络请求
    private PaymentDetailAdapter myAdapter;
    private View footerView;
    private Boolean mRefreshFlag = false;                    // 刷新标志

    @Override
    public BaseAdapter setListAdapter() {
        myAdapter = new PaymentDetailAdapter(getActivity());
        String fromType = getArguments().getString("newdetailfragment");
        myAdapter.setQuery(fromType);
        myAdapter.setOnItemClickListener(new PaymentDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The clicked record goes to the detail screen as a Serializable under
                // "mPaymentDetail", the key PaymentDetailItemFragment reads back.
                PaymentDetail paymentDetail = myAdapter.getItem(pos);
                Intent intent = new Intent(getActivity(), PaymentDetailItemActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("mPaymentDetail",paymentDetail);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });
        return myAdapter;
    }

    /**
     * 创建 DetailFragment 实例
     */
    static PaymentDetailFragment newInstance(String type) {
        // Create instances through this method: setListAdapter reads the arguments without a null
        // check.
        PaymentDetailFragment f = new PaymentDetailFragment();

        // Supply the type as an argument.
        Bundle args = new Bundle();
        args.putString("newdetailfragment", type);
        f.setArguments(args);

        return f;
    }

    @Override
    public PullDownView.OnPullDownListener setOnPullDownListener() {

        return new PullDownView.OnPullDownListener() {

            @Override
            public void onRefresh() {
                // 需要刷新
                mRefreshFlag = true;

                // Marks a first-page load, so a null response shows the no-network view instead of
                // only closing the footer.
                isClearList = true;
                // Puts the pull-down footer back when it is missing. Setting the adapter again
                // makes the list pick up a footer added after the adapter was set.
                if (((PageCounter) mHasNextPage).getNextPageCount() > 1 && mListView.getFooterViewsCount() == 0) {
                    mListView.addFooterView(mPullDownView.getFooterView());
                    mListView.setAdapter(myAdapter);
                }
                ((PageCounter) mHasNextPage).reset();
                String recordType;
                Bundle args = getArguments();
                if (args!=null){
                    recordType = args.getString("newdetailfragment");
                }else {
                    recordType =  PaymentDetailActivity.PayTypeCode.INCOME.getType();
                }
                mNetHelper.sendDetailRequest(recordType, String.valueOf(((PageCounter) mHasNextPage).getPageIndex()));

            }

//上啦刷新
            @Override
            public void onLoadMore() {
                PageCounter pageCounter = (PageCounter) mHasNextPage;
                // Requests only when the last response held a full page of 20. A short page sets
                // both values so no further request is made.
                if (pageCounter.getNextPageCount() > 0 && shoudLoadMore) {
                    String recordType;
                    Bundle args = getArguments();
                    if (args != null) {
                        recordType = args.getString("newdetailfragment");
                    } else {
                        recordType = PaymentDetailActivity.PayTypeCode.INCOME.getType();
                    }
                    // On load-more, a null response only closes the footer and keeps the rows
                    // already shown.
                    isClearList = false;
                    mNetHelper.sendDetailRequest(recordType, String.valueOf(pageCounter.getPageIndex()));
                }
            }

        };
    }

    private void updateFoot() {
        int mHasNextPageCount = ((PageCounter)mHasNextPage).getNextPageCount();
        // mRefreshFlag tells refresh completion from load-more completion. It is cleared at the
        // end, so the next response counts as load-more unless another refresh sets it.
        if (!mRefreshFlag) {
            mPullDownView.finishLoadingMore(((PageCounter) mHasNextPage).hasMore());
            ((PageCounter) mHasNextPage).getPageIndex();
            // After load-more, a next-page count of 0 shows the end-of-list footer.
            if (mHasNextPageCount == 0) {
                mListView.addFooterView(footerView);
            }

        } else {
            // After a refresh that got a full page, the end footer is swapped back for the
            // pull-down footer.
            if (mHasNextPageCount > 1) {
                mListView.removeFooterView(footerView);
                if (mListView.getFooterViewsCount() == 0) {
                    mListView.addFooterView(mPullDownView.getFooterView());
                }
            }

            mPullDownView.finishRefreshing(((PageCounter) mHasNextPage).hasMore());
        }
        mRefreshFlag = false;
        mPullDownView.enableLoadMore(((PageCounter) mHasNextPage).hasMore());

    }

    private AdapterView.OnItemClickListener lsnBillList = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                long arg3) {
        }
    };

    /**
     * 初始化 请求观察者
     */
    private void initObserver() {
        mDetailObserver = new DetailObserver();

        mNetHelper = new MyAccountDataHelper();
        // 绑定账单信息
        mNetHelper.setPaymentDetailListener(mDetailObserver);
    }

    /**
     * 账单信息观察者
     */
    private class DetailObserver implements UpdateCallback {

        @Override
        public void onUpdate(Object data) {
            ApiResponse response = (ApiResponse) data;

            // A response can arrive after the page is gone; it is dropped so no view is touched.
            if (CommonUtils2.isActivityOrFragmentInvalid(getActivity(),
                    PaymentDetailFragment.this)) {
                return;
            }

            if (null == response) {
                if (isClearList) {
                    showNoNetView("", 0);
                    mPullDownView.setVisibility(View.GONE);
                } else {
                    updateFoot();
                }
                return;
            }
            // This error code only shows the server message and ends a pending refresh, leaving
            // rows and footer as they were.
            if ("define_error".equals(response.getErrorCode())) {
                ToastUtil.showMessage(response.getErrorMessage());
                if (mRefreshFlag) {
                    mRefreshFlag = false;
                    mPullDownView.finishRefreshing(((PageCounter) mHasNextPage).hasMore());
                }
                return;
            }
            List<PaymentDetail> detals = (List<PaymentDetail>) response
                    .getData();
            new StringBuilder("size ").append(detals.size()).toString();
            // An empty result hides the list and shows the no-data view.
            if (detals.size() == 0) {
                showNodataView(getString(R.string.payment_no_pay_deals));
                mPullDownView.setVisibility(View.GONE);

            } else {
                // On refresh the old rows are dropped before the new page is appended.
                if (mRefreshFlag) {

                    myAdapter.clear();
                }
                mPullDownView.setVisibility(View.VISIBLE);

                // A size above 20 leaves both shoudLoadMore and the next-page count unchanged.
                if(20 == detals.size()){
                    shoudLoadMore = true;
                    ((PageCounter)mHasNextPage).setNextPageCount(20);
                }else if(detals.size() < 20){
                    ((PageCounter)mHasNextPage).setNextPageCount(0);
                    shoudLoadMore =false;
                }
                myAdapter.addAll(detals);
                myAdapter.notifyDataSetChanged();
                updateFoot();

            }
        }

    }

    boolean isClearList = false;
    boolean  shoudLoadMore = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((PageCounter)mHasNextPage).setLimit(100);
        String recordType;
        Bundle args = getArguments();
        if (args !=null){
            recordType = args.getString("newdetailfragment");
        }else {
            recordType =  PaymentDetailActivity.PayTypeCode.INCOME.getType();
        }
        // mNetHelper is created in onCreateView, which runs before this first-page request.
        isClearList = true;
        mNetHelper.sendDetailRequest(recordType, String.valueOf( ((PageCounter)mHasNextPage).getPageIndex()));
        if(mPullDownView!=null && mPullDownView.getListView()!=null) {
            mPullDownView.getListView().setVerticalScrollBarEnabled(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        footerView = inflater.inflate(R.layout.footer_detail, null);
        // Must run before onActivityCreated, which sends the first request through mNetHelper.
        initObserver();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (null != mNetHelper) {
            // Cancels outstanding requests so DetailObserver gets no callback after destroy.
            mNetHelper.cancelPendingRequests();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
