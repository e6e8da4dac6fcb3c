package com.mivaro.mobile.epa.mobilerecharge.contract;

import com.mivaro.mobile.epa.mobilerecharge.callback.FastPayQueryCallback;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupProductDetail;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPQueryResult;

/**
 * 拼团充值页面的请求：RechargePresenter 发出，结果回到 RechargeView。
 */
public interface RechargeListener {
    void init();

    void loadConfig();

    void queryOneKeyPayment(String payChannel, String mobileNumber, String number, FastPayQueryCallback callback);

    void queryPhoneNumber(String payChannel, String mobile);

    void queryPackages(String payChannel, String mobile, String money);

    void queryProducts(String payChannel, String mobile, String money);

    void submitOrder(String payMoneyChannel, String mobile, String money, String openChannel, String payChannel, String ticketCode, String couponCode, PaySdkFPQueryResult paySdkFPQueryResult);

    void queryPayResult(String payChannel, String mobile, String userOrderNo, String spellOrderNo);

    void queryOrderStatus(GroupProductDetail orderDetail, String userNo);

    void queryBalance(String userNumber);

    void queryCoupon(String eppMerchantOrderId, String sessionId);
}
