package com.mivaro.mobile.epa.ebuyredpacket.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pal.oa.nzl.util.ui.taskmodel.UpLoadPinnedHeaderListView;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.ebuyredpacket.R;
import com.mivaro.mobile.epa.ebuyredpacket.base.RedPacketBaseFragment;
import com.mivaro.mobile.epa.ebuyredpacket.bean.RedPacketChargeListBean;
import com.mivaro.mobile.epa.ebuyredpacket.request.HbDetailsRequest;
import com.mivaro.mobile.epa.ebuyredpacket.widget.HintDialogFragment;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * 红包明细
 */
public class RedPacketDetailFragment extends RedPacketBaseFragment {
    //无数据View
    private View noDataLayout;
    private View errorLayout;
    private TextView errorText;
    //列表View
    private UpLoadPinnedHeaderListView listView;

    //详情数据
    private RedPacketChargeListBean detailBean;
    //列表数据适配器
    private RedPacketDetailAdapter adapter;

    /**
     * Holds the queryTime from the most recent first-page response. Load-more sends it back as the
     * category parameter, while refresh and the initial load send an empty one.
     */
    private String categoryId = "";
    //上拉加载下拉刷新监听
    private UpLoadPinnedHeaderListView.OnLoadListener loadMoreListener = new UpLoadPinnedHeaderListView.OnLoadListener() {
        @Override
        public void onLoadMore() {
            // The next page is requested only while the last response is below totalPage. For
            // example, page 2 of 3 requests "3"; otherwise the load-more spinner is just stopped.
            if (detailBean != null && detailBean.page < detailBean.totalPage) {
                api.queryHbDetails(String.valueOf(detailBean.page + 1), categoryId, apiListener);
            } else {
                listView.stopLoadMore();
            }
        }

        @Override
        public void onRefresh() {
            // Refresh always restarts at page 1 with an empty category. The page-1 response then
            // resets categoryId.
            api.queryHbDetails(String.valueOf(1), "", apiListener);
        }
    };

    //数据监听
    private HbDetailsRequest.HbDetailsCallback apiListener = new HbDetailsRequest.HbDetailsCallback() {
        @Override
        public void onSuccess(RedPacketChargeListBean bean) {
            // The dialog is dismissed before the lifecycle check so it is not left showing after
            // the view is gone.
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (ActivityLifeCycleUtil.isActivityDestory(getActivity()) || isDetached()) {
                return;
            }
            // null判断
            detailBean = bean;
            if (null == detailBean) {
                return;
            }

            if (detailBean.page == 1) {
                categoryId = detailBean.queryTime;
            }

            // With several pages, page 1 replaces the adapter contents, a middle page appends, and
            // the last page appends and turns load-more off.
            if (detailBean.totalPage > 1) {
                if (detailBean.page == 1) {
                    adapter.setOrderDetail(detailBean);
                    adapter.notifyDataSetChanged();
                    listView.stopLoadMore();
                    listView.stopRefresh();
                    listView.setLoadMoreEnabled(true);
                } else if (detailBean.page < detailBean.totalPage) {
                    adapter.addItems(detailBean.chargeList);
                    adapter.notifyDataSetChanged();
                    listView.stopLoadMore();
                    listView.stopRefresh();
                    listView.setLoadMoreEnabled(true);
                } else {
                    adapter.addItems(detailBean.chargeList);
                    adapter.notifyDataSetChanged();
                    listView.stopLoadMore();
                    listView.stopRefresh();
                    listView.setLoadMoreEnabled(false);
                }
            } else {
                // A single page with count 0 shows the empty layout instead of the list.
                if (detailBean.count == 0) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);
                } else {
                    // A single non-empty page replaces the contents, and load-more stays off.
                    adapter.setOrderDetail(detailBean);
                    adapter.notifyDataSetChanged();
                    listView.stopLoadMore();
                    listView.stopRefresh();
                    listView.setLoadMoreEnabled(false);
                }
            }


        }

        @Override
        public void onFailure(String errorCode, String errorMsg) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (ActivityLifeCycleUtil.isActivityDestory(getActivity())
                    || isDetached()) {
                return;
            }
            // Error code "0003" does not use the inline error view. It shows a dialog whose
            // confirm button closes the hosting activity.
            if ("0003".equals(errorCode)) {
                HintDialogFragment.showWithButtons(errorMsg, "",
                        EpaCommonUtils.getResourceString(R.string.new_redpkg_confirm), null,
                        finishClickListener,
                        getFragmentManager(), false);
                return;
            }

            showError(errorMsg);
        }
    };

    private View.OnClickListener finishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HintDialogFragment.dismissInstance();
            // getActivity() returns null once the fragment is detached.
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    };

    /**
     * 错误提示
     */
    private void showError(String error) {
        // An empty message keeps the text already in the layout.
        if (!TextUtils.isEmpty(error) && errorText != null) {
            errorText.setText(error);
        }
        noDataLayout.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    private HbDetailsRequest api;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.erp_fragment_redpacket_detail_list, container, false);
        interceptViewClickListener(view);
        noDataLayout = view.findViewById(R.id.new_redpkg_detail_no_datalayout);
        noDataLayout.setVisibility(View.GONE);
        errorLayout = view.findViewById(R.id.new_redpkg_detail_network_error_layout);
        errorText = (TextView) errorLayout.findViewById(R.id.new_redpkg_detail_error_txt);
        errorLayout.setVisibility(View.GONE);
        listView = (UpLoadPinnedHeaderListView) view.findViewById(R.id.new_redpkg_detail_pinnedListView);
        adapter = new RedPacketDetailAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setNoMoreText(getActivity().getResources().getString(R.string.new_redpkg_detail_list_nomore));
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setOnLoadListener(loadMoreListener);
        // Load-more stays off until a response reports more than one page.
        listView.setLoadMoreEnabled(false);
        listView.setRefreshEnabled(true);
        api = new HbDetailsRequest();
        //请求
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        // The first load asks for page 1 with an empty category.
        api.queryHbDetails(String.valueOf(1), "", apiListener);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        //app统计
        CustomStatisticsProxy.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResume(getActivity(), EpaCommonUtils.getResourceString(R.string.page_ebuy_redpkg_detail));
    }

}
