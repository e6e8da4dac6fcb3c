package com.mivaro.mobile.epa.etc.recharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.etc.R;
import com.mivaro.mobile.epa.etc.activity.EtcContainerActivity;
import com.mivaro.mobile.epa.etc.adapter.CardDepositAdapter;
import com.mivaro.mobile.epa.etc.callback.AccountCallback;
import com.mivaro.mobile.epa.etc.callback.DetailCallback;
import com.mivaro.mobile.epa.etc.callback.DeviceResultCallback;
import com.mivaro.mobile.epa.etc.callback.ItemCallback;
import com.mivaro.mobile.epa.etc.callback.LoginCallback2;
import com.mivaro.mobile.epa.etc.callback.PaymentCallback;
import com.mivaro.mobile.epa.etc.model.CardReader;
import com.mivaro.mobile.epa.etc.model.CardStatusQuery;
import com.mivaro.mobile.epa.etc.model.CycleOrderQuery;
import com.mivaro.mobile.epa.etc.response.AccountDetail;
import com.mivaro.mobile.epa.etc.response.CardStateResponse;
import com.mivaro.mobile.epa.etc.response.RaiseItem;
import com.mivaro.mobile.epa.etc.response.RaiseList;
import com.mivaro.mobile.epa.etc.response.ValueInfo;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

import java.util.List;

import text.CommonUtils2;

/**
 * Reads the card, checks its state and lists its pending deposit orders. Deposits themselves run
 * through DepositPresenter.
 */
public class DepositHomeFragment extends BaseFragment implements View.OnClickListener,
        DeviceResultCallback, ItemCallback, DetailCallback, DepositPresenter.DepositCallback {

    private TextView amountView; // 卡余额
    private TextView nameView;  // 持卡人
    private TextView plateView; // 车牌号
    private TextView numberView;// 卡号
    private TextView failView;   // 失败提示
    private View noneLayout;   // 未充值状态布局
    private TextView noneRechargeButton;  // 去充值按钮
    private View orderLayout;  // 圈存单列表布局
    private ListView orderList;   // 圈存单列表

    private PaymentCallback depositApi;
    private AccountCallback cardQueryApi;
    private LoginCallback2 orderApi;

    private CardDepositAdapter orderAdapter;
    private DepositPresenter presenter;

    private AccountDetail cardInfo;
    private RaiseItem transferOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.snetc_deposit_home;
    }

    @Override
    protected void initView() {
        amountView = findView(R.id.snetc_deposit_home_card_amount);
        nameView = findView(R.id.snetc_deposit_home_card_name);
        plateView = findView(R.id.snetc_deposit_home_card_plate);
        numberView = findView(R.id.snetc_deposit_home_card_number);
        failView = findView(R.id.snetc_deposit_home_fail);
        noneLayout = findView(R.id.snetc_deposit_home_none_layout);
        noneRechargeButton = findView(R.id.snetc_deposit_home_none_recharge);
        orderLayout = findView(R.id.snetc_deposit_home_order_layout);
        orderList = findView(R.id.snetc_deposit_home_order_list);
        noneRechargeButton.setOnClickListener(this);

        setTitleRes(R.string.snetc_deposit_title);
        refreshCardView();
    }

    @Override
    protected void initData() {
        depositApi = new CardReader(this);
        cardQueryApi = new CardStatusQuery(this);
        orderApi = new CycleOrderQuery(this);
        // The presenter must exist before the card read returns, because onDeviceResult uses it.
        presenter = new DepositPresenter(this, this);

        // 卡片信息
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        ((CardReader) depositApi).readCardInfo(getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used both for the recharge screen and for the detail screen. Only a
        // returned intent changes anything, and a missing cardAmount keeps the current balance.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                int cardAmount = data.getIntExtra("cardAmount", cardInfo.getRetryCount());
                cardInfo.setRetryCount(cardAmount);
                queryOrders();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.snetc_deposit_home_none_recharge) {
            EtcContainerActivity.startContainerFromFragment(this,
                    RechargeHomeFragment.class, null, 1);
            // This screen closes right after starting the recharge screen.
            onBackPressed();
        }
    }

    /**
     * 查询卡信息返回结果
     */
    @Override
    public void onDeviceResult(boolean result, AccountDetail cardInfo,
                               String errCode, String errMsg) {
        if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
            return;
        }
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if (result) {
            // 请求接口检查卡状态
            ProgressViewDialog.getInstance().showProgressDialog(getActivity());
            ((CardStatusQuery) cardQueryApi).queryCardStatus(cardInfo.getCardType(), null);
            // The presenter gets this same object, so balance changes made by the presenter show
            // up here too.
            this.cardInfo = cardInfo;
            presenter.setCardInfo(this.cardInfo);
            refreshCardView();
        } else {
            // Exit is set, so confirming the dialog leaves the screen when the card cannot be
            // read.
            presenter.showErrorDialog(errMsg, true);
        }
    }

    /**
     * 检查卡状态
     */
    @Override
    public void onItemResult(boolean result, CardStateResponse cardStateResponse,
                             String errCode, String errMsg) {
        if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
            return;
        }
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if (result && cardStateResponse != null) {
            // Orders are queried only for card state "1". Any other state shows the server's alert
            // text and hides both the list and the empty layout.
            if ("1".equals(cardStateResponse.getCardState())) {
                ProgressViewDialog.getInstance().showProgressDialog(getActivity());
                ((CycleOrderQuery) orderApi).queryCycleOrder(cardInfo.getCardType());
            } else {
                updateOrderList(-1);
                failView.setText(cardStateResponse.getAlertStr());
            }
        } else {
            updateOrderList(-1);
            failView.setText(errMsg);
        }
    }

    /**
     * 圈存单列表返回结果
     */
    @Override
    public void onDetailResult(boolean result, RaiseList raiseList,
                               String errCode, String errMsg) {
        if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
            return;
        }
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if (result && raiseList != null) {
            List<RaiseItem> items = raiseList.getItems();
            if (items != null) {
                // This must run before filling the adapter, because it creates a new adapter
                // whenever the list is non-empty.
                updateOrderList(items.size());
                // 空列表时不会创建适配器
                if (orderAdapter != null) {
                    orderAdapter.getItems().clear();
                    orderAdapter.getItems().addAll(items);
                    orderAdapter.notifyDataSetChanged();
                }
            } else {
                // A null item list is treated like an empty one.
                updateOrderList(0);
            }
        } else {
            // 圈存单列表异常
            presenter.showErrorDialog(errMsg, false);
        }
    }

    @Override
    public void onDepositResult(boolean result, AccountDetail cardInfo, RaiseItem raiseItem) {
        if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
            return;
        }
        if(result) {
            // The presenter already updated this shared object, so the main effect is the reload
            // of the view and the order list.
            this.cardInfo.setRetryCount(cardInfo.getRetryCount());
            queryOrders();
        }
    }

    @Override
    public void onIntResult(boolean result, int result2, String errCode, String errMsg) {
        // 不会进入
    }

    @Override
    public void onHelpResult(boolean result, ValueInfo helpResponse, String errCode, String errMsg) {
        // 不会进入
    }

    private void updateOrderList(int size) {
        if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
            return;
        }
        // Negative size means failure, zero means no orders, positive means a list. Exactly one of
        // the three views is visible.
        failView.setVisibility(size < 0 ? View.VISIBLE : View.GONE);
        noneLayout.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
        orderLayout.setVisibility(size > 0 ? View.VISIBLE : View.GONE);

        if (size > 0) {
            CardDepositAdapter.OnDepositActionListener listener =
                    new CardDepositAdapter.OnDepositActionListener() {
                @Override
                public void onActionClick (RaiseItem transferOrder) {
                    // Remembered so openOrderDetail can pass the selected order.
                    DepositHomeFragment.this.transferOrder = transferOrder;
                    presenter.showConfirmDialog(transferOrder);
                }

                @Override
                public void onItemClick(RaiseItem transferOrder) {
                    DepositHomeFragment.this.transferOrder = transferOrder;
                    openOrderDetail();
                }
            };
            orderList.setAdapter(orderAdapter = new CardDepositAdapter(getContext(), listener));
        }
    }

    /**
     * 打开圈存详情
     */
    private void openOrderDetail() {
        Bundle args = new Bundle();
        // The detail screen returns the new balance as "cardAmount", which onActivityResult
        // applies.
        args.putSerializable("cardInfo", cardInfo);
        args.putSerializable("transferOrder", transferOrder);
        EtcContainerActivity.startContainerFromFragment(this,
                DepositDetailFragment2.class, args, 1);
    }

    /**
     * 查询圈存单
     */
    private void queryOrders() {
        if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
            return;
        }
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());

        // Redraws the balance before the query so a new amount shows at once.
        refreshCardView();
        ((CycleOrderQuery) orderApi).queryCycleOrder(cardInfo.getCardType());
    }

    private void refreshCardView() {
        if (ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
            return;
        }
        // cardInfo is null until the card read succeeds, and the views are null before initView.
        if (cardInfo != null && amountView != null) {
            amountView.setText(String.format("¥%s", AmountUtils.amountFormat(AmountUtils.convertF2Y(
                    CommonUtils2.newBuilderString("").append(cardInfo.getRetryCount()).toString()))));
            nameView.setText(EpaCommonUtils.maskLeadingTwoChars(cardInfo.getAddress()));
            plateView.setText(EpaCommonUtils.maskLeadingChars(cardInfo.getBankCode()));
            numberView.setText(EpaCommonUtils.maskAllButLastFour(cardInfo.getCardType()));
        }
    }
}
