package com.mivaro.mobile.epa.mobilerecharge.contract;

import android.content.Context;

import com.mivaro.mobile.epa.mobilerecharge.model.GroupBuyingResponse;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupProductDetail;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupSummaryList;
import com.mivaro.mobile.epa.mobilerecharge.model.OrderDetail;
import com.mivaro.mobile.epa.mobilerecharge.model.OrderStatusDetail;
import com.mivaro.mobile.epa.mobilerecharge.model.PayOrderInfo;
import com.mivaro.mobile.epa.mobilerecharge.model.ProtocolInfo;
import com.mivaro.mobile.epa.mobilerecharge.model.RechargeHistoryResponse;

import java.util.List;

/**
 * 拼团充值页面：RechargePresenter 把各接口的结果交给它显示。
 */
public interface RechargeView {
    Context getCurrentActivity();

    void showProgress();

    void hideProgress();

    void showSpellDetail(RechargeHistoryResponse data);

    void showSpellList(GroupBuyingResponse data);

    void showOrderList(List<GroupProductDetail> list);

    void showResultPage(GroupSummaryList data);

    void showSubmitResult(PayOrderInfo orderResult, String userOrderNo);

    void showRechargeInfo(OrderStatusDetail detail);

    void updateRechargeInfo(OrderStatusDetail detail);

    void showOrderResult(GroupProductDetail item, OrderDetail detail);

    void showGroupUnavailable();

    void showPaymentInfo(ProtocolInfo info);
}
