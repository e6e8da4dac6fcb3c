package com.mivaro.mobile.epa.transfermanager.network;

import com.android.volley.Request.Method;
import com.mivaro.mobile.epa.NetworkKits.net.EpaBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.accountmodule.accountdagger.AccountAutoLoginListener;
import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.transfermanager.net.TransferBaseRequest;
import com.mivaro.mobile.epa.transfermanager.urls.UrlConfig;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import text.CommonUtils2;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Each call builds a JSON object, turns it into a "data=" query through appendEncrypted, and sends
 * a GET through the Volley queue. Every response goes through BeanResponseListener.
 */
public class TransferService extends TransferBaseRequest {
    private static TransferService instance;

    public TransferService() {
        // The combined URL is built here but not kept
        String requestUrl = CommonUtils2.appendTwoReturn(new StringBuilder(), UrlConfig.getInstance().baseUrl, "transferService/transfer.do?");
        CommonUtils2.concatThree(requestUrl, UrlConfig.getInstance().httpsBaseUrl, "quickpayService/quickpayBankCard.do?");
    }

    /**
     * With no current RandomPassManager info, this only logs and returns, and the listener is
     * never called.
     */
    public void createTransferPayment(String cardBinCard, String acctName, String cardBin, String orderAmount, String customerNoticeTitle, String open_flag, String cardNoSource, NetDataListener<EPABean> listener) {
        RandomPassInfo mUserBean = RandomPassManager.getCurrentInfo();
        if(null == mUserBean) {
            LogUtils.e("UserBean  is null !!");
        } else {
            JSONObject js = new JSONObject();
            // The amount sent is whatever convertY2F returns for orderAmount. calculateFee does
            // its own conversion with BigDecimal instead.
            String amount = AmountUtils.convertY2F(orderAmount);

            // If any put throws, such as URLEncoder.encode on a null notice title, the error is
            // logged and no request is sent.
            try {
                js.put("orderType", open_flag);
                js.put("partner", "SN_ANDROID");
                js.put("cardNo", cardBinCard);
                js.put("cardHoldName", acctName);
                js.put("transferAmount", amount);
                // This cast throws if the current info is some other ExchangeRmdNumBean type.
                js.put("userNo", ((RandomPassInfo) mUserBean).getAccountNo());
                js.put("prdId", cardBin);
                js.put("channel", "13");
                js.put("payVersion", "2");
                js.put("name", ((RandomPassInfo) RandomPassManager.getCurrentInfo()).getUserName());
                // The notice text is URL-encoded as UTF-8 before it goes into the JSON, so the
                // payload carries the encoded form.
                js.put("noticeTxt", URLEncoder.encode(customerNoticeTitle, "UTF-8"));
                js.put("cardNoSource", cardNoSource);
            } catch (Exception e) {
                LogUtils.logException(e);
                return;
            }

            StringBuilder sb = CommonUtils2.newBuilderString("data=");
            // The JSON is read at this point, so any field added after this line never reaches the
            // URL.
            String data = CommonUtils2.appendEncrypted(js, sb);
            String url_ = CommonUtils2.appendThreeReturn(new StringBuilder(), UrlConfig.getInstance().lifeUrl, "createTransferSdkPayment?", data);
            LogUtils.d("URL = " + url_);
            EpaBeanRequest quickCard = new EpaBeanRequest(Method.GET, url_, null, new BeanResponseListener(this, listener), this);
            VolleyRequestController.getInstance().addToRequestQueue(quickCard);
        }
    }

    /**
     * This request needs no session, and the only field it sends is partner.
     */
    public void loadBankList(NetDataListener<EPABean> listener) {
        JSONObject js = new JSONObject();

        try {
            js.put("partner", "SN_ANDROID");
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        StringBuilder sb = CommonUtils2.newBuilderString("data=");
        String data = CommonUtils2.appendEncrypted(js, sb);
        String url_ = CommonUtils2.appendThreeReturn(new StringBuilder(), UrlConfig.getInstance().lifeUrl, "queryTransferBankList?", data);
        LogUtils.d("URL = " + url_);
        EpaBeanRequest quickCard = new EpaBeanRequest(Method.GET, url_, null, new BeanResponseListener(this, listener), this);
        VolleyRequestController.getInstance().addToRequestQueue(quickCard);
    }

    public void loadProductConfig(NetDataListener<EPABean> listener, String prdId) {
        RandomPassInfo mUserBean = RandomPassManager.getCurrentInfo();
        if(null == mUserBean) {
            LogUtils.e("UserBean  is null !!");
        } else {
            JSONObject js = new JSONObject();

            try {
                js.put("partner", "SN_ANDROID");
                js.put("prdId", prdId);
            } catch (Exception e) {
                LogUtils.logException(e);
            }

            StringBuilder sb = CommonUtils2.newBuilderString("data=");
            String data = CommonUtils2.appendEncrypted(js, sb);
            String url_ = CommonUtils2.appendThreeReturn(new StringBuilder(), UrlConfig.getInstance().lifeUrl, "queryTransferProductConfig?", data);
            LogUtils.d("URL = " + url_);
            EpaBeanRequest quickCard = new EpaBeanRequest(Method.GET, url_, null, new BeanResponseListener(this, listener), this);
            VolleyRequestController.getInstance().addToRequestQueue(quickCard);
        }
    }

    /**
     * This lookup runs without a session check.
     */
    public void queryCardBin(NetDataListener<EPABean> listener, String cardNo) {
        JSONObject js = new JSONObject();

        try {
            js.put("partner", "SN_ANDROID");
            js.put("cardNo", cardNo);
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        // Only the last four digits of the card number are logged
        LogUtils.d("CardInfo", "cardNo" + (cardNo != null && cardNo.length() > 4 ? "****" + cardNo.substring(cardNo.length() - 4) : "****"));
        StringBuilder sb = new StringBuilder().append("data=");
        String data = CommonUtils2.appendEncrypted(js, sb);
        String url_ = CommonUtils2.appendThreeReturn(new StringBuilder(), UrlConfig.getInstance().lifeUrl, "queryTransRepayCardBin?", data);
        LogUtils.d("URL = " + url_);
        EpaBeanRequest quickCard = new EpaBeanRequest(Method.GET, url_, null, new BeanResponseListener(this, listener), this);
        VolleyRequestController.getInstance().addToRequestQueue(quickCard);
    }

    /**
     * The pageNum field takes page_size, and currentPage takes cur_page.
     */
    public void loadTransHistory(NetDataListener<EPABean> listener, int cur_page, int page_size) throws UnsupportedEncodingException {
        RandomPassInfo mUserBean = RandomPassManager.getCurrentInfo();
        if(null == mUserBean) {
            LogUtils.e("UserBean  is null !!");
        } else {
            JSONObject js = new JSONObject();

            try {
                js.put("partner", "SN_ANDROID");
                js.put("userNo", ((RandomPassInfo) RandomPassManager.getCurrentInfo()).getAccountNo());
                js.put("pageNum", page_size);
                js.put("currentPage", cur_page);
            } catch (Exception e) {
                LogUtils.logException(e);
            }

            StringBuilder sb = CommonUtils2.newBuilderString("data=");
            String data = CommonUtils2.appendEncrypted(js, sb);
            String url_ = CommonUtils2.appendThreeReturn(new StringBuilder(), UrlConfig.getInstance().lifeUrl, "queryUserTransHisCardList?", data);
            LogUtils.d("URL = " + url_);
            EpaBeanRequest quickCard = new EpaBeanRequest(Method.GET, url_, null, new BeanResponseListener(this, listener), this);
            VolleyRequestController.getInstance().addToRequestQueue(quickCard);
        }
    }

    /**
     * A session is required, but the body only sends cardType "1" and no user number.
     */
    public void loadQuickCardList(NetDataListener<EPABean> listener) {
        RandomPassInfo mUserBean = RandomPassManager.getCurrentInfo();
        if(null == mUserBean) {
            LogUtils.e("UserBean  is null !!");
        } else {
            JSONObject js = new JSONObject();

            try {
                js.put("cardType", "1");
            } catch (Exception e) {
                LogUtils.logException(e);
            }

            StringBuilder sb = CommonUtils2.newBuilderString("data=");
            String data = CommonUtils2.appendEncrypted(js, sb);
            String url_ = CommonUtils2.appendThreeReturn(new StringBuilder(), UrlConfig.getInstance().lifeUrl, "queryUserTransQuickCardList?", data);
            LogUtils.d("URL = " + url_);
            EpaBeanRequest quickCard = new EpaBeanRequest(Method.GET, url_, null, new BeanResponseListener(this, listener), this);
            VolleyRequestController.getInstance().addToRequestQueue(quickCard);
        }
    }

    public void verifyCardHolder(String cardNo, String text, NetDataListener listener) {
        JSONObject js = new JSONObject();

        try {
            js.put("cardNo", cardNo);
            js.put("cardHolderName", text);
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        StringBuilder sb = CommonUtils2.newBuilderString("data=");
        String data = CommonUtils2.appendEncrypted(js, sb);
        String url_ = CommonUtils2.appendThreeReturn(new StringBuilder(), UrlConfig.getInstance().lifeUrl, "verifyTransferCardBinName?", data);
        LogUtils.d("URL = " + url_);
        EpaBeanRequest quickCard = new EpaBeanRequest(Method.GET, url_, null, new BeanResponseListener(this, listener), this);
        VolleyRequestController.getInstance().addToRequestQueue(quickCard);
    }

    /**
     * transferAmount is orderAmount times 100 with trailing zeros stripped. For example, "12.5"
     * becomes "1250" and "0.01" becomes "1". Extra decimals stay, so "1.005" becomes "100.5".
     */
    public void calculateFee(String prdId, String orderAmount, NetDataListener<EPABean> listener) {
        RandomPassInfo mUserBean = RandomPassManager.getCurrentInfo();
        if(null == mUserBean) {
            LogUtils.e("UserBean  is null !!");
        } else {
            JSONObject js = new JSONObject();

            try {
                js.put("partner", "SN_ANDROID");
                String e = "100";
                BigDecimal ex = new BigDecimal(e);
                // A null or non-numeric orderAmount throws here. The catch logs it, and the
                // request goes out without transferAmount, prdId or accountNo.
                BigDecimal amount = new BigDecimal(orderAmount);
                String value = amount.multiply(ex).stripTrailingZeros().toPlainString();
                js.put("transferAmount", value);
                js.put("prdId", prdId);
                js.put("accountNo", ((RandomPassInfo) mUserBean).getAccountNo());
            } catch (Exception e1) {
                LogUtils.logException(e1);
            }

            StringBuilder sb = CommonUtils2.newBuilderString("data=");
            String data = CommonUtils2.appendEncrypted(js, sb);
            String url_ = CommonUtils2.appendThreeReturn(new StringBuilder(), UrlConfig.getInstance().lifeUrl, "calculateTransferFee?", data);
            LogUtils.d("URL = " + url_);
            EpaBeanRequest quickCard = new EpaBeanRequest(Method.GET, url_, null, new BeanResponseListener(this, listener), this);
            VolleyRequestController.getInstance().addToRequestQueue(quickCard);
        }
    }

    /**
     * This is the only request queued with addToRequestQueueWithoutCache, with this service as the
     * second argument.
     */
    public void loadSingleLimitDesc(String type, NetDataListener<EPABean> listener) {
        JSONObject js = new JSONObject();

        try {
            js.put("productType", type);
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        StringBuilder sb = CommonUtils2.newBuilderString("data=");
        String data = CommonUtils2.appendEncrypted(js, sb);
        String url_ = CommonUtils2.appendThreeReturn(new StringBuilder(), UrlConfig.getInstance().lifeUrl, "queryTransferAndRepaySingleLimitDesc?", data);
        LogUtils.d("URL = " + url_);
        EpaBeanRequest quickCard = new EpaBeanRequest(Method.GET, url_, null, new BeanResponseListener(this, listener), this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(quickCard, this);
    }

    /**
     * The shared instance is created on first call. The null check and the assignment are not
     * locked.
     */
    public static TransferService getInstance() {
        if(instance == null) {
            instance = new TransferService();
        }

        return instance;
    }

    /**
     * BeanResponseListener passes this to gotoNeedLogon on error code 5015. Its callback ignores
     * the result, so the original request is not retried and its listener gets nothing.
     */
    class LoginCallback2 implements AccountAutoLoginListener {
        public LoginCallback2() {
        }

        @Override
        public void autoLoginCallBack(boolean isSuccess) {
        }
    }
}
