package com.mivaro.mobile.epa.transfermanager.ui.tocard;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pal.oa.nzl.util.ui.taskmodel.UpLoadPinnedHeaderListView;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.history.TransferCardHistoryAdapter;
import com.mivaro.mobile.epa.transfermanager.base.BaseFragment;
import com.mivaro.mobile.epa.transfermanager.paging.counter.PageCounter;
import com.mivaro.mobile.epa.transfermanager.model2.BankCardInfo2;
import com.mivaro.mobile.epa.transfermanager.model2.TransferRecordGroup;
import com.mivaro.mobile.epa.transfermanager.model2.TransferRecordItem;
import com.mivaro.mobile.epa.transfermanager.net.transfer.TransferQueryRequest;
import com.mivaro.mobile.epa.transfermanager.util.TransferUiHelper;
import com.mivaro.mobile.epa.transfermanager.util.navigation.TransferNavigator;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the transfer history for one bank card, passed as "toCard", grouped by the first seven
 * characters of each record's createTime and loaded page by page with 10 records per page.
 */
public class TransferToCardHistoryFragment extends BaseFragment implements UpLoadPinnedHeaderListView.OnRefreshLoadListener {

    private View rootView;
    private View contentLayout, errorLayout;
    private ImageView backImage;
    private TextView userNameText, backInfoText;
    private UpLoadPinnedHeaderListView listView;
    private LinearLayout emptyLayout;
    private TextView emptyText;
    TransferCardHistoryAdapter adapter;
    private TransferQueryRequest request;
    private HistoryDataListener dataListener;
    private PageCounter pageCounter = new PageCounter();
    private boolean isRefreshing = true;
    private BankCardInfo2 toCardInfo;

    //日期分组
    private List<TransferRecordGroup> dateGroups = new ArrayList<>();
    private TransferRecordGroup currentGroup = new TransferRecordGroup();


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        Bundle b = getArguments();
        if (b != null) {
            // Every query below sends this card's cardNo, so later loads depend on this field
            // being set here.
            toCardInfo = (BankCardInfo2) b.getSerializable("toCard");
            backImage = (ImageView) rootView.findViewById(R.id.transfer_history_back_img);
            userNameText = (TextView) rootView.findViewById(R.id.transfer_history_user_name);
            backInfoText = (TextView) rootView.findViewById(R.id.transfer_history_back_info);
            TransferUiHelper.loadImage(getContext(), backImage, toCardInfo.iconUrl);
            userNameText.setText(CommonUtils2.maskName(toCardInfo.cardHoldName));
            backInfoText.setText(toCardInfo.bankName + "     " + CommonUtils2.maskCardNumber(toCardInfo.cardNo));


            LogUtils.d("bank info = " + toCardInfo.toString());


            // The listener is set before the first query so the first response reaches
            // HistoryDataListener.
            request = new TransferQueryRequest();
            dataListener = new HistoryDataListener();
            request.setPageListener(dataListener);
            pageCounter.reset();
            request.queryTransferList(toCardInfo.cardNo, String.valueOf(pageCounter.getLoadCount()));
            CrossProgressDialog.show(getFragmentManager());


        } else {
            // Without arguments there is no card to query, so the screen closes instead.
            ToastUtil.showMessage("跳转有误");
            getActivity().finish();

        }


    }


    /**
     * Opens the detail screen with request code 101, which onActivityResult matches.
     */
    private void openOrderDetail(TransferRecordItem item) {


        Intent intent = new Intent(getActivity(), TransferToCardDetailActivity.class);
        Bundle extras = new Bundle();
        // Extras put here are copied at this point, so keys added later only reach the intent
        // through the second putExtras below.
        intent.putExtras(extras);
        extras.putString("fragment", "bankcard");
        extras.putString("orderNo", item.name);
        extras.putString("payStatus", item.remark);
        extras.putString("payStatusName", item.status);
        int color = Color.rgb(153, 153, 153);
        // Statuses containing "待" are shown in orange; all others stay grey.
        if (null != item.status && item.status.contains("待")) {
            color = Color.rgb(255, 100, 0);
        }
        extras.putInt("statusColor", color);
        extras.putBoolean("isFromHistoryList", true);
        extras.putString("listPayStatus", item.remark);

        String payStatusName = null;
        String orderStatus = item.remark;
        if (!TextUtils.isEmpty(orderStatus)) {
            // Maps the payStatus code to a label. A code not listed leaves the label null.
            switch (orderStatus) {

                case "00":
                    payStatusName = "待支付";
                    break;
                case "01":
                    payStatusName = "转账中";
                    break;
                case "02":
                    payStatusName = "转账成功";
                    break;
                case "03":
                    payStatusName = "转账失败";
                    break;
                case "04":
                    payStatusName = "退款中";
                    break;
                case "05":
                    payStatusName = "退款成功";
                    break;
                case "99":
                    payStatusName = "订单关闭";
                    break;
            }
        }

        // Replaces the payStatusName put earlier from item.status.
        extras.putString("payStatusName", payStatusName);
        // Codes 03, 04 and 05 are sent as "IN"; every other code, including null, is sent as "EX".
        extras.putString("inExpFlag", "03".equals(item.remark)
                || "04".equals(item.remark) || "05".equals(item.remark)
                ? "IN" : "EX");


        intent.putExtras(extras);
        TransferNavigator.startForResult(getActivity(), extras,
                101);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 103 from the detail screen marks the activity for refresh and reloads this list
        // from the first page.
        if (requestCode == 101 &&
                resultCode == 103) {
            ((TransferToCardHistoryActivity) getActivity()).refreshNeeded = true;
            adapter.clear();
            pageCounter.reset();
            request.queryTransferList(toCardInfo.cardNo, String.valueOf(pageCounter.getLoadCount()));
        }


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built without a parent, so the root is ignored and the inflated layout is
        // returned as is.
        rootView = inflater.inflate(R.layout.transfer_manager_frag_transfer_to_card_history, null, true);
        contentLayout = rootView.findViewById(R.id.my_transfer_history_main_layout);
        emptyLayout = (LinearLayout) contentLayout.findViewById(R.id.no_datalayout);
        emptyText = (TextView) contentLayout.findViewById(R.id.no_dataview);
        // Content stays hidden until the first response; onUpdate or checkError makes it visible.
        contentLayout.setVisibility(View.INVISIBLE);
        errorLayout = contentLayout.findViewById(R.id.neterror_layout);
        listView = (UpLoadPinnedHeaderListView) rootView.findViewById(R.id.pinnedListView);
        listView.setRefreshLoadListener(this);
        // Starts in the no-more-data state; updateFooter changes it once a page has loaded.
        listView.setNoMoreData(true);
        listView.setNoMoreDataHint("更多记录请使用电脑访问www.wallet.example查询");
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);
        listView.setBackgroundColor(CommonUtils2.getColorById(R.color.my_bill_list_group_bg_color));
        listView.setPadding(0, 0, 0, 0);

        adapter = new TransferCardHistoryAdapter(getActivity());
        listView.setAdapter(adapter);
        adapter.setOnCardItemClickListener(new TransferCardHistoryAdapter.OnCardItemClickListener() {
            @Override
            public void onItemClick(int groupPosition, int childPosition) {
                openOrderDetail(adapter.getChildRecord(groupPosition, childPosition));
            }
        });

        return rootView;
    }


    @Override
    public void onLoadMore() {
        loadPage(false, false);
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        // Refresh resets the counter before querying so loading starts again from the first page.
        pageCounter.reset();
        pageCounter.onPageChanged(10);
        request.queryTransferList(toCardInfo.cardNo, String.valueOf(pageCounter.getLoadCount()));
    }


    private class HistoryDataListener implements NetDataListener {
        HistoryDataListener() {
        }

        @Override
        public void onUpdate(Object data) {
            EPABean mEpaData = (EPABean) data;

            // The dialog is dismissed before the lifecycle check so it cannot stay open after the
            // page is gone.
            CrossProgressDialog.dismissProgress();
            // The response can arrive after the fragment has left its activity; return before
            // touching any view.
            if (getActivity() == null || isDetached()
                    || getActivity().isFinishing()) // 如果页面消失了
            {
                return;
            }
// 请求失败
            if (checkError(mEpaData)) {
                return;
            }
            errorLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);

            if ("T".equals(mEpaData.getIsSuccess())) {
                JSONObject entity = mEpaData.getJSONObjectData();
                try {
                    JSONObject response = entity.getJSONObject("response");

                    String historyCount = response.getString("count");
                    if (Integer.parseInt(historyCount) == 0) {
                        errorLayout.setVisibility(View.GONE);
                        listView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);

                        emptyText.setText("您暂时没有转账历史记录");
                        pageCounter.onPageLoaded(1);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        // For example, a count of 25 gives 25 / 10 + 1 = 3 pages.
                        int sumPages = Integer.parseInt(historyCount) / 10 + 1;
                        pageCounter.onPageLoaded(sumPages);
                        JSONArray jsonArray = response.getJSONArray("orders");
                        if (jsonArray.length() == 0) {
                            updateFooter(true);
                        } else {
                            // Only a refresh clears the adapter; later pages are appended.
                            if (isRefreshing) {
                                adapter.clear();
                            }
                            // Groups are rebuilt from this page's orders only, then added to the
                            // adapter after the existing ones.
                            dateGroups.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                TransferRecordItem order = parseOrder(jsonObject);
                                LogUtils.e("TransferHistoryByTimeBean--->", jsonObject.toString());

                                addOrderToGroup(order);// 添加订单

                            }
                            adapter.addItems(dateGroups);
                            adapter.notifyDataSetChanged();
                            updateFooter(!pageCounter.isAllLoaded());
                        }
                    }
                } catch (JSONException e) {
                    ToastUtil.showMessage("解析异常");
                }


                // Cleared after a successful response so the next load appends. A failed response
                // leaves the flag as it was.
                isRefreshing = false;

            } else {
                // Error code 5015 clears the list and starts the logon flow.
                if ("5015".equals(mEpaData.getErrorCode())) {
                    adapter.clear();
                    CommonUtils2.showProgressAndLogon(getActivity());
                }
                listView.setVisibility(View.GONE);
                ToastUtil.showMessage(mEpaData.getErrorMessage());
            }
        }

    }

    /**
     * The item fields do not match their names. name holds orderNo, amount holds createTime, time
     * holds payAmount, status holds payStatusName and remark holds the payStatus code.
     */
    public TransferRecordItem parseOrder(JSONObject jsonObject) {


        TransferRecordItem order = new TransferRecordItem();
        String orderId = jsonObject.optString("orderId");
        order.name = jsonObject.optString("orderNo");
        String outOrderNo = jsonObject.optString("outOrderNo"); //外部单号
        String orderName = jsonObject.optString("orderName");
        String createDateAlias = jsonObject.optString("createDateAlias");

        order.amount = jsonObject.optString("createTime");
        order.time = jsonObject.optString("payAmount");
        order.status = jsonObject.optString("payStatusName");
        order.remark = jsonObject.optString("payStatus");


        if ("00".equals(order.remark) || "01".equals(order.remark)
                || "02".equals(order.remark) || "03".equals(order.remark)
                || "99".equals(order.remark)) {
        }else {
        }

        String bankCode = jsonObject.optString("bankCode");
        String bankName = jsonObject.optString("bankName");

        String cardHoldName = jsonObject.optString("cardHoldName");
        String transferAmout = jsonObject.optString("transferAmout");// 转账金额
        String cardNo = jsonObject.optString("cardNo");
        return order;
    }

    /**
     * 添加订单到日期的分组中。
     *
     * @param order 订单
     */
    private void addOrderToGroup(TransferRecordItem order) {

        int groupIndex = -1;
        for (TransferRecordGroup group : dateGroups) {
            // A group matches when the order's createTime contains the group name, which is the
            // first seven characters of a createTime.
            if (order.amount.contains(group.getName())) {
                groupIndex = dateGroups.indexOf(group);
                break;
            }
        }

        if (groupIndex != -1) {
            // 在已有的分组中

            if (!dateGroups.get(groupIndex).getItems().contains(order)) {
                dateGroups.get(groupIndex).getItems().add(order);
            }
        } else {
            // 新添日期的分组

            currentGroup = new TransferRecordGroup();
            currentGroup.getItems().clear();
            // The name is set only when createTime is longer than seven characters.
            if (order.amount.length() > 7) {
                currentGroup.setName(order.amount.substring(0, 7));
            }

            currentGroup.getItems().add(order);
            dateGroups.add(currentGroup);
        }
    }


    public void loadPage(boolean isFromRefresh, boolean isLoadingProgressShow) {
        isRefreshing = isFromRefresh;
        if (isRefreshing) {
            pageCounter.reset();
            pageCounter.onPageChanged(10);
        }
        if (isLoadingProgressShow) {
            CrossProgressDialog.show(getFragmentManager());
        }


        request.queryTransferList(toCardInfo.cardNo, String.valueOf(pageCounter.getLoadCount()));
    }

    /**
     * Only a null response counts as an error here. During a refresh the error layout is shown and
     * it retries on click. During load-more, only the footer is closed.
     */
    private boolean checkError(EPABean mEpaData) {
        if (null == mEpaData) {
            ToastUtil.showMessage(CommonUtils2.getStringById(R.string.networkerror));
            if (isRefreshing) {
                CrossProgressDialog.dismissProgress();
                contentLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                errorLayout.setOnClickListener(new ActionClickListener(this));
            } else {
                updateFooter(false);
            }
            return true;
        }

        return false;
    }


    private void updateFooter(boolean noMore) {
        if (noMore) {
            listView.setNoMoreData(true);
            listView.showNoMoreDataHint();

        } else {
            listView.setNoMoreData(false);
        }
        // Always called so the list leaves its loading state, whatever noMore is.
        listView.onLoadComplete();
    }
}
