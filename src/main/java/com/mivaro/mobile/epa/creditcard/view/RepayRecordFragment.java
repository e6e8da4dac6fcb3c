package com.mivaro.mobile.epa.creditcard.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pal.oa.nzl.util.ui.taskmodel.UpLoadPinnedHeaderListView;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.creditcard.adapter.RepayRecordAdapter;
import com.mivaro.mobile.epa.creditcard.base.CreditCardBaseFragment;
import com.mivaro.mobile.epa.creditcard.helper.BankIconLoader;
import com.mivaro.mobile.epa.creditcard.model.PageNextByPageIndex;
import com.mivaro.mobile.epa.creditcard.model.RepayRecordGroupBean;
import com.mivaro.mobile.epa.creditcard.model.RepayRecordListModel;
import com.mivaro.mobile.epa.creditcard.model.RepayRecordModel;
import com.mivaro.mobile.epa.creditcard.network.CreditCardRequestHelper;
import com.mivaro.mobile.epa.creditcard.reminder.CardApi;
import com.mivaro.mobile.epa.creditcard.reminder.CardRequest;
import com.mivaro.mobile.epa.creditcard.reminder.ResultCallback;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import text.CommonUtils2;

import java.util.ArrayList;

public class RepayRecordFragment extends CreditCardBaseFragment implements UpLoadPinnedHeaderListView.OnLoadListener {
    private ImageView bankIconView;
    private TextView bankNameText;
    private TextView cardHolderText;
    private UpLoadPinnedHeaderListView recordListView;
    private View repayMainLayout;
    private LinearLayout noDataLayout;
    private View netErrorLayout;
    private Button repayNowButton;
    private CreditCardRequestHelper presenter;
    private String remindId = "";
    public static final String TAG = RepayRecordFragment.class.getSimpleName();
    private boolean refreshing = true;
    // 上拉加载更多
    private PageNextByPageIndex pageIndex = new PageNextByPageIndex();
    private ArrayList<RepayRecordModel> recordList;
    private ArrayList<RepayRecordGroupBean> groupList = new ArrayList<RepayRecordGroupBean>();
    private RepayRecordGroupBean currentGroup;
    private CardApi requester;
    private RecordDataListener dataListener;
    RepayRecordAdapter recordAdapter;
    private RepayRecordListModel recordListModel;
    private ResultCallback<RepayRecordListModel> recordCallback = new ResultCallback<RepayRecordListModel>() {

        @Override
        public void onResult(RepayRecordListModel recordListModel, String resultCode, String error) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
                return;
            }

            if (recordListModel == null) {
                if (recordList == null || recordList.size() == 0) {
                    pageIndex.setPageCount(1);
                    showEmptyView();
                }
                return;
            } else {
                repayMainLayout.setVisibility(View.VISIBLE);
                recordListView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                netErrorLayout.setVisibility(View.GONE);
                if (recordListModel.isSuccess()) {
                    RepayRecordFragment.this.recordListModel = recordListModel;

                    if ("0".equals(RepayRecordFragment.this.recordListModel.getTotalCount())) {
                        if (refreshing) {
                            netErrorLayout.setVisibility(View.GONE);
                            recordListView.setVisibility(View.GONE);
                            LayoutInflater reader = getActivity().getLayoutInflater();
                            View norecordLayout = reader.inflate(R.layout.creditcard_repayment_layout_repay_norecord, null);
                            noDataLayout.removeAllViews();
                            repayNowButton = (Button) norecordLayout.findViewById(R.id.repay_now);
                            noDataLayout.addView(norecordLayout);
                            noDataLayout.setVisibility(View.VISIBLE);
                            repayNowButton.setOnClickListener(new RepayNowClickListener(RepayRecordFragment.this));
                        }
                        pageIndex.setPageCount(1);
                    } else {
                        recordList = RepayRecordFragment.this.recordListModel.getmList();
                        pageIndex.setPageCount(toPageCount(recordListModel.getTotalCount()));
                        if (refreshing) {
                            recordAdapter.clearGroups();
                        }
                        groupList.clear();
                        for (int i = 0; i < recordList.size(); i++) {
                            RepayRecordModel recordModel = recordList.get(i);
                            int groupPosition = -1;
                            for (RepayRecordGroupBean recordGroup : groupList) {
                                //判断是否属于该年月分组
                                if (CommonUtils2.appendSubstringThen(recordModel.getCreatedTime(), 5, 7,
                                        new StringBuilder(recordModel.getCreatedTime().substring(0, 4) + ""), "").contains(recordGroup.getGroupName())) {
                                    groupPosition = groupList.indexOf(recordGroup);
                                    break;
                                }

                            }
                            //已有该年月分组
                            if (groupPosition != -1) {
                                if (!groupList.get(groupPosition).getGroupList().contains(recordModel)) {
                                    groupList.get(groupPosition).getGroupList().add(recordModel);
                                }
                            } else {
                                //没有该年月分组，新建分组
                                currentGroup = new RepayRecordGroupBean();
                                currentGroup.getGroupList().clear();
                                currentGroup.setGroupName(CommonUtils2.appendSubstringThen(recordModel.getCreatedTime(), 5, 7,
                                        new StringBuilder(recordModel.getCreatedTime().substring(0, 4) + ""), ""));
                                currentGroup.getGroupList().add(recordModel);
                                groupList.add(currentGroup);
                            }
                        }
                        if (groupList.size() > 0) {
                            recordAdapter.addGroups(groupList);
                            recordAdapter.notifyDataSetChanged();
                            if (!pageIndex.hasNext()) {
                                recordListView.setLoadMoreEnabled(false);
                                recordListView.stopRefresh();
                            } else {
                                recordListView.setLoadMoreEnabled(true);
                                recordListView.stopLoadMore();
                                recordListView.stopRefresh();
                            }
                        } else {
                            recordListView.setLoadMoreEnabled(false);
                            recordListView.stopRefresh();
                        }
                    }
                } else {
                    ToastUtil.showMessage(error);
                }
            }
        }
    };
    private class RecordDataListener implements NetDataListener {

        @Override
        public void onUpdate(Object obj) {
            EPABean bean = (EPABean) obj;
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
                return;
            }

            if (bean == null) {
                if (recordList == null || recordList.size() == 0) {
                    pageIndex.setPageCount(1);
                    showEmptyView();
                }
                return;
            } else {
                repayMainLayout.setVisibility(View.VISIBLE);
                recordListView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                netErrorLayout.setVisibility(View.GONE);
                if ("0000".equals(bean.getResponseCode())) {
                    recordListModel = (RepayRecordListModel) bean.getData();
                    if ("0".equals(recordListModel.getTotalCount())) {
                        if (refreshing) {
                            netErrorLayout.setVisibility(View.GONE);
                            recordListView.setVisibility(View.GONE);
                            LayoutInflater reader = getActivity().getLayoutInflater();
                            View norecordLayout = reader.inflate(R.layout.creditcard_repayment_layout_repay_norecord, null);
                            noDataLayout.removeAllViews();
                            repayNowButton = (Button) norecordLayout.findViewById(R.id.repay_now);
                            noDataLayout.addView(norecordLayout);
                            noDataLayout.setVisibility(View.VISIBLE);
                            repayNowButton.setOnClickListener(new RepayNowClickListener(RepayRecordFragment.this));
                        }
                        pageIndex.setPageCount(1);
                    } else {
                        recordList = recordListModel.getmList();
                        pageIndex.setPageCount(toPageCount(recordListModel.getTotalCount()));
                        if (refreshing) {
                            recordAdapter.clearGroups();
                        }
                        groupList.clear();
                        for (int i = 0; i < recordList.size(); i++) {
                            RepayRecordModel recordModel = recordList.get(i);
                            int groupPosition = -1;
                            for (RepayRecordGroupBean recordGroup : groupList) {
                                //判断是否属于该年月分组
                                if (CommonUtils2.appendSubstringThen(recordModel.getCreatedTime(), 5, 7,
                                        new StringBuilder(recordModel.getCreatedTime().substring(0, 4) + ""), "").contains(recordGroup.getGroupName())) {
                                    groupPosition = groupList.indexOf(recordGroup);
                                    break;
                                }

                            }
                            //已有该年月分组
                            if (groupPosition != -1) {
                                if (!groupList.get(groupPosition).getGroupList().contains(recordModel)) {
                                    groupList.get(groupPosition).getGroupList().add(recordModel);
                                }
                            } else {
                                //没有该年月分组，新建分组
                                currentGroup = new RepayRecordGroupBean();
                                currentGroup.getGroupList().clear();
                                currentGroup.setGroupName(CommonUtils2.appendSubstringThen(recordModel.getCreatedTime(), 5, 7,
                                        new StringBuilder(recordModel.getCreatedTime().substring(0, 4) + ""), ""));
                                currentGroup.getGroupList().add(recordModel);
                                groupList.add(currentGroup);
                            }
                        }
                        if (groupList.size() > 0) {
                            recordAdapter.addGroups(groupList);
                            recordAdapter.notifyDataSetChanged();
                            if (!pageIndex.hasNext()) {
                                recordListView.setLoadMoreEnabled(false);
                                recordListView.stopRefresh();
                            } else {
                                recordListView.setLoadMoreEnabled(true);
                                recordListView.stopLoadMore();
                                recordListView.stopRefresh();
                            }
                        } else {
                            recordListView.setLoadMoreEnabled(false);
                            recordListView.stopRefresh();
                        }
                    }

                } else {
                    ToastUtil.showMessage(bean.getErrorMessage());
                }
            }


        }
    }
    private int toPageCount(String totalCount) {
        int totalPageCount = Integer.parseInt(totalCount);
        int totalPage = totalPageCount % 10 != 0 ? totalPageCount / 10 + 1 : totalPageCount / 10;
        return totalPage;
    }
    private void showEmptyView() {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if (!refreshing) {
            return;
        }
        noDataLayout.setVisibility(View.GONE);
        recordListView.setVisibility(View.GONE);
        netErrorLayout.setVisibility(View.VISIBLE);
        netErrorLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadRecords(true, true);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            bankNameText.setText(args.getString("bankName")
                    + "  " + args.getString("cardNo"));
            cardHolderText.setText(args.getString("cardHolderName"));
            //银行图标
            BankIconLoader.loadIcon(bankIconView, args.getString("iconUrl"));
            remindId = args.getString("remindId");
            presenter = new CreditCardRequestHelper(getActivity());
            dataListener = new RecordDataListener();
            presenter.setPendingListener(dataListener);
            ProgressViewDialog.getInstance().showProgressDialog(getActivity());
            pageIndex.reset();
            ((CardRequest) requester).queryRepayRecords(remindId, String.valueOf(pageIndex.getmCurrentPage()),
                    recordCallback);

        } else {
            ToastUtil.showMessage("");
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //重新拉取数据
        if (resultCode == 156 ||
                resultCode == 100) {
           loadRecords(true, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requester = new CardRequest();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.creditcard_repayment_fragment_credit_card_record, null, true);
        interceptViewClickListener(mView);
        bankIconView = (ImageView) mView.findViewById(R.id.pcc_manage_bankicon);
        bankNameText = (TextView) mView.findViewById(R.id.pcc_manage_bankname);
        cardHolderText = (TextView) mView.findViewById(R.id.pcc_manage_userInfo);
        setHeadTitle(R.string.pcc_payment_history);
        repayMainLayout = mView.findViewById(R.id.repay_main_layout);
        repayMainLayout.setVisibility(View.GONE);
        netErrorLayout = mView.findViewById(R.id.neterror_layout);
        noDataLayout = (LinearLayout) mView.findViewById(R.id.no_datalayout);
        recordListView = (UpLoadPinnedHeaderListView) mView.findViewById(R.id.pinnedListView);
        recordListView.setLoadListener(this);
        recordListView.setLoadMoreEnabled(true);
        recordListView.setHeaderText("");
        recordAdapter = new RepayRecordAdapter(getActivity());
        recordListView.setAdapter(recordAdapter);
        recordAdapter.setChildClickListener(new RepayHistoryClickListener(this));
        return mView;
    }

    @Override
    public void onLoadMore() {
        loadRecords(false, false);
    }

    @Override
    public void onRefresh() {
        loadRecords(true, false);
    }

    public void loadRecords(boolean isRefreshing, boolean isShowDialog) {
        refreshing = isRefreshing;
        if (refreshing) {
            pageIndex.reset();
            pageIndex.setPageSize(10);
        }
        if (isShowDialog) {
            ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        }
        ((CardRequest) requester).queryRepayRecords(remindId, String.valueOf(pageIndex.getmCurrentPage())
                , recordCallback);
    }
}
