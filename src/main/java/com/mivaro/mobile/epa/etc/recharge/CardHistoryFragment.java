package com.mivaro.mobile.epa.etc.recharge;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.basic.components.refresh_layout.SmartRefreshLayout;
import com.mivaro.mobile.epa.basic.components.refresh_layout.api.RefreshLayout;
import com.mivaro.mobile.epa.basic.components.refresh_layout.listener.OnLoadMoreListener;
import com.mivaro.mobile.epa.basic.components.refresh_layout.listener.OnRefreshListener;
import com.mivaro.mobile.epa.etc.R;
import com.mivaro.mobile.epa.etc.adapter.HistoryAdapter;
import com.mivaro.mobile.epa.etc.callback.BindCallback;
import com.mivaro.mobile.epa.etc.callback.RecordCallback;
import com.mivaro.mobile.epa.etc.model.ChargeHistoryRequester;
import com.mivaro.mobile.epa.etc.response.CardRecord2;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import text.CommonUtils2;

import java.util.List;

/**
 * 历史卡号记录界面
 */
public class CardHistoryFragment extends BaseFragment implements RecordCallback, HistoryAdapter.HistoryListener {

    private int page = 1;
    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    private TextView chargeButton;
    private HistoryAdapter adapter;
    
    private BindCallback presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.snetc_history_home;
    }

    @Override
    protected void initData() {
        presenter = new ChargeHistoryRequester(this);

        // 向Presenter发起查询
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        ((ChargeHistoryRequester) presenter).queryChargeHistory(page);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.snetc_history_title);

        emptyView = (View) findView(R.id.snetc_history_emptyLayout);
        chargeButton = (TextView) findView(R.id.snetc_history_btn_charge);
        chargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        refreshLayout = (SmartRefreshLayout) findView(R.id.snetc_history_refreshLayout);
        ListView listView = (ListView) findView(R.id.snetc_history_listView);

        adapter = new HistoryAdapter(this);
        listView.setAdapter(adapter);

        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                ((ChargeHistoryRequester) presenter).queryChargeHistory(page);
            }

        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                ((ChargeHistoryRequester) presenter).queryChargeHistory(page);
            }

        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CardRecord2 item = (CardRecord2) adapter.getItems().get(position);

                Intent intent = new Intent();

                intent.putExtra("cardNo", item.getCardNo());
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });

    }

    public void showDeleteConfirm(final String historyId) {
        CustomAlertDialog.showByMsg(getActivity().getFragmentManager(), null, null, null,
                ResUtil.getString(getContext(), R.string.snetc_history_delete_tips),
                ResUtil.getString(getContext(), R.string.snetc_btn_cancel), null,
                ResUtil.getString(getContext(), R.string.snetc_btn_delete),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
                        // 向Presenter发起删除
                        ((ChargeHistoryRequester) presenter).deleteChargeHistory(historyId);
                    }
                }, true);
    }

    /*获取充值记录结果回调*/
    @Override
    public void onRecordsResult(boolean success, List<CardRecord2> records, String code, String desc) {
        ProgressViewDialog.getInstance().dismissProgressDialog();

        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }

        if (success) {
            if (page == 1) {
                adapter.getItems().clear();
            }
            if (records != null && records.size() > 0) {
                adapter.getItems().addAll(records);
                adapter.notifyDataSetChanged();
            } else {
                refreshLayout.setEnableLoadMore(false);
            }

        } else {
            if (!TextUtils.isEmpty(desc)) {
                ToastUtil.showMessage(desc);
            }
        }


        if (adapter.getCount() < 1) {
            refreshLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /*历史记录删除结果回调*/
    @Override
    public void onStatusResult(boolean success, int code, String msg, String cardId, String desc) {
        if (success) {
            ((ChargeHistoryRequester) presenter).queryChargeHistory(page);
        } else {
            ToastUtil.showMessage(CommonUtils2.isEmptyAfterDismiss(desc) ? ResUtil.getString(getContext(), R.string.snetc_history_delete_fail) : desc);
        }

    }

}
