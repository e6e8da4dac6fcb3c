package com.mivaro.mobile.epa.redpacketenvelope.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pal.oa.nzl.util.ui.taskmodel.UpLoadPinnedHeaderListView;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.redpacketenvelope.R;
import com.mivaro.mobile.epa.redpacketenvelope.adapter.RedEnvelopeListAdapter;
import com.mivaro.mobile.epa.redpacketenvelope.base.RedPacketEnvelopeBaseFragment;
import com.mivaro.mobile.epa.redpacketenvelope.d.ChargeListResponse;
import com.mivaro.mobile.epa.redpacketenvelope.d.PageCounter;
import com.mivaro.mobile.epa.redpacketenvelope.d.ChargeRecord;
import com.mivaro.mobile.epa.redpacketenvelope.net.ChargeListRequester;
import com.mivaro.mobile.epa.redpacketenvelope.util.SessionChecker;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import java.util.List;

/**
 * 我的总则界面
 */
public class MyCreditsFragment extends RedPacketEnvelopeBaseFragment
        implements View.OnClickListener,
        UpLoadPinnedHeaderListView.OnLoadListener {
    /**
     * Paged transaction list. A refresh resets paging and replaces the items, while load-more
     * appends.
     */
    private Bundle arguments;
    private String faresAccountType;//红包账户类型

    private RedEnvelopeListAdapter adapter;

    private ChargeListRequester dataLoader;
    /**
     * 总则的数据状态
     */
    ChargeListResponse creditsPage;

    private PageCounter pageHelper = new PageCounter();

    /**
     * isRefresh tells the callbacks whether a response belongs to a first load or refresh (replace
     * items, may switch to the empty or error layout) or to load-more (append, footer only).
     * nextPageKey carries the previous response's requestTime into the next request.
     */
    private boolean isRefresh = true;
    private String nextPageKey = "";

    /**声明的控件*/
    /**用于没账单显示的view*/
    private LinearLayout noDataLayout;
    /**显示错误布局*/
    private LinearLayout networkErrorLayout;
    /**显示账单的ListView*/
    private UpLoadPinnedHeaderListView listView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.red_envelope_my_fragment, null, true);
        arguments = this.getArguments();
        // faresAccountType stays null when no such key was passed, and is sent as is.
        if(arguments!=null&&arguments.containsKey("faresAccountType")) {
            faresAccountType = arguments.getString("faresAccountType");
        }

        setHeadTitle("交易记录");
        findViewById(contentView);
        //设置各种控件的数据
        adapter = new RedEnvelopeListAdapter(getActivity());
        adapter.setOnItemClickListener(new CreditsItemClickListener(this));
        listView.setAdapter(adapter);
        //设置显示“没有更多记录”
        listView.setShowNoMoreHint(true);
        //设置listview加载更多的提示信息
        listView.setLoadMoreHint(ResUtil.getString(getActivity(), R.string.my_credits_no_more));
        //设置加载更多监听，上拉加载
        listView.setOnLoadListener(this);
        //设置开启加载更多
        listView.setLoadMoreEnabled(true);

        //加载更多
        dataLoader = new ChargeListRequester();
        // Only the first load shows the progress dialog; pull refresh and load-more do not.
        loadData(true, true);
        return contentView;
    }

    private void findViewById(View contentView){
        listView = (UpLoadPinnedHeaderListView) contentView.findViewById(R.id.pinnedListView);
        //没有数据的情况
        noDataLayout = (LinearLayout) contentView.findViewById(R.id.no_datalayout);
        //网络错误
        networkErrorLayout = (LinearLayout) contentView.findViewById(R.id.neterror_layout);
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void onLoadMore() {
        loadData(false, false);
    }

    @Override
    public void onPause() {
        super.onPause();

        CustomStatisticsProxy.onPause(getActivity());
    }

    @Override
    public void onRefresh() {
        loadData(true, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        CustomStatisticsProxy.onResume(getActivity(),
                ResUtil.getString(getActivity(), R.string.red_envelope_detail));
    }

    /**
     * 返回加载的结果
     * @param isAll 是否已全部加载
     */
    private void loadComplete(boolean isAll) {
        LogUtils.d("MyCreditsFragment", "loadComplete: " + isAll);
        // When everything is loaded, load-more is turned off; otherwise the footer stops and
        // load-more stays available. The refresh indicator stops in both cases.
        if (isAll) {
            listView.setLoadMoreEnabled(false);
        } else {
            listView.setLoadMoreEnabled(true);
            listView.stopLoadMore();
        }

        listView.stopRefresh();
    }

    /**
     * 显示错误信息的布局
     */
    private void showErrorView(String code) {
        LogUtils.d("MyCreditsFragment", "showErrorView: " + code);

        ProgressViewDialog.getInstance().dismissProgressDialog();

        // A load-more failure keeps the list on screen. Only a refresh switches to the error
        // layout, whose click reloads with the dialog.
        if (!isRefresh) {
            loadComplete(false);
            return;
        }
        noDataLayout.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        networkErrorLayout.setVisibility(View.VISIBLE);
        networkErrorLayout.setOnClickListener(new RetryClickListener(this));
    }

    /**
     * 显示没有数据的布局
     */
    private void showNoDataView() {
        LogUtils.d("MyCreditsFragment", "showNoDataView");
        // An empty load-more is not shown as an empty page; it only stops the footer.
        if (isRefresh) {
            networkErrorLayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            loadComplete(false);
        }
    }

    /**用于请求数据*/
    final void loadData(boolean refresh, boolean showProgressDialog) {
        //是否强制刷新
        isRefresh = refresh;
        // Every refresh restarts paging with 20 records per page.
        if (isRefresh) {
            //刷新要重置页数信息
            pageHelper.reset();
            pageHelper.setPageSize(20);
        }
        //是否显示加载框
        if (showProgressDialog) {
            ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        }
        dataLoader.requestChargeList(faresAccountType, pageHelper.getCurrentPage(), nextPageKey, creditsCallback);
    }

    private ChargeListRequester.ChargeListCallback creditsCallback = new ChargeListRequester.ChargeListCallback() {

        @Override
        public void onSuccess(EPABean response) {

            // The dialog is dismissed before the validity check, so it closes even when the result
            // is dropped because the page is gone.
            ProgressViewDialog.getInstance().dismissProgressDialog();

            if (RechargeUtil.isActivityOrFragmentInvalid(getActivity(), MyCreditsFragment.this)) {
                return;
            }

            if (response == null) {
                if (isRefresh) {
                    showNoDataView();
                } else {
                    loadComplete(false);
                }

            } else if ("0000".equals(response.getResponseCode())) {//请求成功
                //获取总则数据
                creditsPage = new ChargeListResponse(response.getJSONObjectData());
                // The key is taken before the records are checked, so even an empty page updates
                // it.
                nextPageKey = creditsPage.getRequestTime();
                List<ChargeRecord> records = creditsPage.getList();
                if (records == null || records.size() <= 0) {
                    if (isRefresh) {
                        showNoDataView();
                    } else {
                        loadComplete(true);
                    }
                } else {
                    int loadCount = records.size();
                    if (isRefresh) {
                        adapter.clearItems();
                        networkErrorLayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                    //上拉加载时条目的添加
                    adapter.addItems(records);
                    adapter.notifyDataSetChanged();

                    //未到总页数时页数+1，以便请求下一页
                    int tPage = pageHelper.getCurrentPage();
                    // totalPage must be a numeric string, since parseInt throws otherwise. The
                    // count is the current page plus one while below totalPage: page 1 of 3
                    // records 2, page 3 of 3 records 3. hasNextPage then decides whether load-more
                    // stays on.
                    if (tPage < Integer.parseInt(creditsPage.getTotalPage())) {
                        tPage++;
                    }
                    pageHelper.setTotalPages(tPage);

                    if (!pageHelper.hasNextPage()) {
                        //没有下一页的数据了，加载全部
                        loadComplete(true);
                    } else {
                        loadComplete(false);
                    }
                }

                // From here on, callbacks count as load-more until loadData(true, ...) sets the
                // flag again.
                isRefresh = false;
                LogUtils.d("MyCreditsFragment", "mIsClearAdapter is false");
            } else{
                //响应码失败了
                loadComplete(false);
                if(! TextUtils.isEmpty(response.getResponseMsg())){
                    ToastUtil.showMessage(response.getResponseMsg());
                }
            }
        }

        @Override
        public void onFailure(String errCode, String errMsg) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // 5015 clears the loaded items and opens login; no layout switch follows.
            if ("5015".equals(errCode)) {
                adapter.clearItems();
                EPAModule.getIntance(getActivity()).getAccount_interface().gotoNeedLogon(getActivity());
                return;
            }
            // An expired session shows the empty layout instead of the retry layout.
            if (SessionChecker.isSessionExpired(getActivity())){
                showNoDataView();
            } else {
                showErrorView(errCode);
            }

        }
    };

}
