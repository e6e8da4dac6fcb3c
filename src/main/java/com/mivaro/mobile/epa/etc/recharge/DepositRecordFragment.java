package com.mivaro.mobile.epa.etc.recharge;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.basic.components.refresh_layout.SmartRefreshLayout;
import com.mivaro.mobile.epa.basic.components.refresh_layout.api.RefreshLayout;
import com.mivaro.mobile.epa.basic.components.refresh_layout.listener.OnLoadMoreListener;
import com.mivaro.mobile.epa.basic.components.refresh_layout.listener.OnRefreshListener;
import com.mivaro.mobile.epa.etc.R;
import com.mivaro.mobile.epa.etc.activity.EtcContainerActivity;
import com.mivaro.mobile.epa.etc.adapter.RecordAdapter;
import com.mivaro.mobile.epa.etc.callback.ListCallback;
import com.mivaro.mobile.epa.etc.callback2.ApiCallback;
import com.mivaro.mobile.epa.etc.model.PropQuery;
import com.mivaro.mobile.epa.etc.request.TransferQuery;
import com.mivaro.mobile.epa.etc.response.RechargeConfig;
import com.mivaro.mobile.epa.etc.response.TransferRecord;
import text.CommonUtils2;

import java.util.List;

/**
 * Paged list of the current account's transfer records; tapping a row opens DepositDetailFragment.
 */
public class DepositRecordFragment extends BaseFragment implements ListCallback {

    /**
     * Pages are 1-based. Refresh resets to 1 and load-more increments before requesting, so two
     * load-mores after a refresh ask for page 3.
     */
    private int pageIndex = 1;
    SmartRefreshLayout refreshLayout;
    private ListView listView;
    View emptyView;
    RecordAdapter adapter;
    private TransferQuery dataSource;
    private RechargeConfig helpInfo;

    @Override
    protected void initData() {
        dataSource = new TransferQuery();
        // Help info loads asynchronously into onHelpInfoLoaded, and helpInfo stays null until that
        // succeeds.
        PropQuery query = new PropQuery(this);
        query.queryProp();
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.snetc_earmark_record);
        refreshLayout = findView(R.id.snetc_circle_record_refresh);
        listView = findView(R.id.snetc_circle_record_listView);
        emptyView = findView(R.id.snetc_circle_record_emptyLayout);

        TextView noRechargeText = findView(R.id.snetc_deposit_home_none_recharge);
        noRechargeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back by finishing the host activity.
                onBackPressed();
            }
        });

        adapter = new RecordAdapter(getActivity());
        listView.setAdapter(adapter);
        refreshLayout.a(true);
        refreshLayout.e();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                pageIndex = 1;
                String str = CommonUtils2.concatIntString(pageIndex, "");
                dataSource.queryTransferOrders(EPAModule.getIntance(getActivity())
                        .getAccount_interface().getAccountNo(), str, new RecordLoadCallback(DepositRecordFragment.this));
            }
        });
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TransferRecord record = adapter.getRecord(position);
                Bundle bundle = new Bundle();
                bundle.putString("transferNo", record.transferNo);
                // Keys must match DepositDetailFragment.initData; an empty helpUrl is passed while
                // help info is not loaded.
                bundle.putString("helpUrl", helpInfo != null ? helpInfo.getHelpUrl() : "");
                EtcContainerActivity.startContainer(getActivity(), DepositDetailFragment.class, bundle, 1);
            }
        });
        
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout layout) {
                pageIndex++;
                String str = CommonUtils2.appendIntString2(new StringBuilder(), pageIndex, "");
                dataSource.queryTransferOrders(EPAModule.getIntance(getActivity())
                        .getAccount_interface().getAccountNo(), str, new ApiCallback() {
                    @Override
                    public void onError(VolleyError error) {
                        pageIndex--;
                        layout.finishLoadMore();

                    }


                    @Override
                    public void onSuccess(Object result) {
                        // A null or empty page appends nothing, and a non-empty page is appended
                        // after the current rows.
                        List<TransferRecord> records = (List) result;
                        if (records == null || records.size() < 1) {
                            if (records != null && records.size() > 0) {
                            } else {
                                layout.c();
                            }
                        } else {
                            adapter.addRecords(records);
                            layout.finishLoadMore();
                        }

                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.snetc_circle_record_fragment;
    }

    @Override
    public void onHelpInfoLoaded(boolean isSuccess, RechargeConfig result, String resultCode, String resultDesc) {
        // A failed load keeps the previous value.
        if (isSuccess) {
            helpInfo = result;
        }
    }
}
