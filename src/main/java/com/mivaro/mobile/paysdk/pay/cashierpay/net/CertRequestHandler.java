package com.mivaro.mobile.paysdk.pay.cashierpay.net;

import static com.mivaro.mobile.epa.voice.answer.VoiceUtils.buildJsonField;
import static com.mivaro.mobile.epa.voice.answer.VoiceUtils.buildJsonFieldFromMap;
import static com.mivaro.mobile.epa.voice.answer.VoiceUtils.buildJsonFieldFromObject;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.SymmetricCrypto;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayDisCount;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.salse.CoupondsSalse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.EppCombPayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.VirtualTicketBean;
import com.mivaro.mobile.paysdk.pay.common.network.CashierBeanRequest;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import text.CommonUtils2;

/**
 * Each action code builds a JSON body by hand, encrypts it with SymmetricCrypto into form params
 * and POSTs it to a path under serviceBaseUrl. Codes not listed send nothing.
 */
public class CertRequestHandler<T> extends CashierRequest<T> {

    /**
     * Read once when the class loads. A later change to UrlConfig's serviceBaseUrl is not seen
     * here.
     */
    private static final String baseUrl = UrlConfig.getInstance().serviceBaseUrl;

    /**
     * Returns null when the list is missing or empty. Only the first element is ever used.
     */
    private CoupondsSalse getFirstCoupon(Bundle bundle) {
        ArrayList<CoupondsSalse> couponsList = bundle.getParcelableArrayList("coupondsSalses");
        return couponsList != null && couponsList.size() > 0 ? couponsList.get(0) : null;
    }

    @Override
    public void requestByAction(Bundle params, int What, UpdateCallback<CashierBean> callback, Class<T> responseClass) {
        String url;
        Map<String, String> requestPamas;
        CashierBeanRequest request = null;
        // Every case uses the same steps: build the JSON text, encrypt it, add it to the form
        // params, then queue a POST through RequestManager.
        switch (What) {
            case 1011:
                StringBuilder queryCertStatusParam = CommonUtils2.newBuilderString("{");
                CommonUtils2.appendBundleString(params, "idNo", "idNo", queryCertStatusParam, ",");
                // Fields are joined by plain string appends. Every field needs exactly one comma
                // before the next, and "}" must come last, or the encrypted body is not valid
                // JSON.
                queryCertStatusParam.append(buildJsonFieldFromObject("2", "cashierScene"))
                        .append(",").append(buildJsonFieldFromObject(params.getString("payOrderId"), "payOrderId"))
                        .append("}");
                LogUtils2.logDebug("SdkScapNetHelper", "checkScapNetRequest request param:" + queryCertStatusParam.toString());
                String checkScapRequestParam = queryCertStatusParam.toString();
                requestPamas = new HashMap<String, String>();
                try {
                    SymmetricCrypto.addSymmetryParams(requestPamas, SymmetricCrypto.encrypt(checkScapRequestParam));
                    url = baseUrl + "user/certCheck.do?";
                    // A new response listener and error listener are created per request. Both
                    // refer back to this handler.
                    request = new CashierBeanRequest(Request.Method.POST, url, requestPamas, new CashierResponseListener(this, callback, responseClass),
                            new ScapNetErrorListener(this));
                    RequestManager.getInstance().addRequest(request, this, false);
                } catch (Exception e) {
                    LogUtils2.logInfo("EPA_", e.getMessage());
                    callback.onUpdate(null);
                }
                break;
            case 1012:
                StringBuilder applyScapNetParam = CommonUtils2.newBuilderString("{");
                CommonUtils2.appendBundleString(params, "certSmsSessionId", "certSmsSessionId", applyScapNetParam, ",");
                CommonUtils2.appendPairsWithBundle("2", "cashierScene", applyScapNetParam, ",", params, "payOrderId", "payOrderId", ",");
                applyScapNetParam.append(buildJsonFieldFromObject(CommonUtils2.appendBundleEntries(params, "appName", "appName", applyScapNetParam, ",", "appPackage"), "appPackage"))
                        .append("}");
                String applyScapNetRequestParam = CommonUtils2.logAndReturn(applyScapNetParam, new StringBuilder().append("applyScapNetRequest request param:"), "SdkScapNetHelper");
                requestPamas = new HashMap<String, String>();
                try {
                    SymmetricCrypto.addSymmetryParams(requestPamas, SymmetricCrypto.encrypt(applyScapNetRequestParam));
                    url = baseUrl + "user/applyCert.do?";
                    request = new CashierBeanRequest(Request.Method.POST, url, requestPamas, new CashierResponseListener(this, callback, responseClass),
                            new ScapNetErrorListener(this));
                    RequestManager.getInstance().addRequest(request, this, false);
                } catch (Exception e) {
                    LogUtils2.logInfo("EPA_", e.getMessage());
                    callback.onUpdate(null);
                }
                break;
            case 1013:
                StringBuilder activateScapNetParam = CommonUtils2.newBuilderString("{");
                CommonUtils2.appendPairsWithBundle(CommonUtils2.appendBundleEntries(params, "cerReqId", "cerReqId", activateScapNetParam, ",", "cerSeirlNumber"), "cerSeirlNumber", activateScapNetParam, ",", params, "payOrderId", "payOrderId", ",");
                activateScapNetParam.append(buildJsonFieldFromObject(params.getString("pkcs10"), "pkcs10")).append("}");
                String activateScapNetRequestParam = CommonUtils2.logAndReturn(activateScapNetParam, new StringBuilder().append("activateScapNetRequest request param:"), "SdkScapNetHelper");
                requestPamas = new HashMap<String, String>();
                try {
                    SymmetricCrypto.addSymmetryParams(requestPamas, SymmetricCrypto.encrypt(activateScapNetRequestParam));
                    url = baseUrl + "user/activeCert.do?";
                    request = new CashierBeanRequest(Request.Method.POST, url, requestPamas, new CashierResponseListener(this, callback, responseClass),
                            new ScapNetErrorListener(this));
                    RequestManager.getInstance().addRequest(request, this, false);
                } catch (Exception e) {
                    LogUtils2.logInfo("EPA_", e.getMessage());
                    callback.onUpdate(null);
                }
                break;
            case 1014:
                StringBuilder payScapNetParam = CommonUtils2.newBuilderString("{");
                CommonUtils2.appendPairsWithBundle(CommonUtils2.appendBundleEntries(params, "payOrderId", "payOrderId", payScapNetParam, ",", "orderType"), "orderType", payScapNetParam, ",", params, "installment", "installment", ",");
                CommonUtils2.appendPairsWithBundle(CommonUtils2.appendBundleEntries(params, "simplePass", "simplePass", payScapNetParam, ",", "payPwd"), "payPwd", payScapNetParam, ",", params, "uuidStr", "uuidStr", ",");
                payScapNetParam.append(buildJsonFieldFromObject(CommonUtils2.appendBundleEntries(params, "signature", "signature", payScapNetParam, ",", "signTime"), "signTime")).append(",");
                // rate is always sent, with an empty value. The comma appended after signTime is
                // what separates it from the earlier fields.
                payScapNetParam.append(buildJsonFieldFromObject("", "rate"));
                CashierResponseInfoBean cashierBeanTemp = params.getParcelable("cashierBean");
                // payModeKey is added only when the cashierBean parcel exists and has a non-empty
                // key. Its comma goes before it because rate is the last field written so far.
                if (cashierBeanTemp != null && !TextUtils.isEmpty(cashierBeanTemp.getPayModeKey())) {
                    payScapNetParam.append(",");
                    payScapNetParam.append(buildJsonFieldFromObject(cashierBeanTemp
                            .getPayModeKey(), "payModeKey"));
                }
                // The array is added only when the bundle holds it. An empty array is still sent.
                if (params.getStringArray("merchantOrderIds") != null) {
                    payScapNetParam.append(",");
                    payScapNetParam.append(buildJsonFieldFromObject(params.getStringArray("merchantOrderIds"),
                            "merchantOrderIds"));
                }

                // Holds one JSON object string per payment part, in this order: selected coupons,
                // sales modes, other combined payments, then the main channel. Each list that is
                // missing from the bundle adds nothing.
                List<String> payMode = new ArrayList<String>();

                ArrayList<VirtualTicketBean> ticketBeens = params.getParcelableArrayList("selectedCoupons");
                if (ticketBeens != null) {
                    for (VirtualTicketBean virtual : ticketBeens) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        // The amount getter differs by source: balance for coupons,
                        // orderSaleAmount for sales modes and availableAmount for other combined
                        // payments. All of them go into payMoney.
                        map.put("payMoney", virtual.getBalance());
                        map.put("payChannelCode", virtual.getPayChannelCode());
                        map.put("payTypeCode", virtual.getPayTypeCode());
                        map.put("providerCode", virtual.getProviderCode());
                        map.put("rcsCode", virtual.getRcsCode());
                        map.put("amount", virtual.getAmount());
                        map.put("couponNumber", virtual.getCouponNum());
                        payMode.add(JSON.toJSONString(map));
                    }
                }
                ArrayList<SalesModeBean> beans = params.getParcelableArrayList("salesModeStamp");
                if (beans != null) {
                    for (SalesModeBean combine : beans) {
                        Map<String, Object> map2 = new HashMap<String, Object>();
                        map2.put("payMoney", combine.getOrderSaleAmount());
                        map2.put("payChannelCode", combine.getPayChannelCode());
                        map2.put("payTypeCode", combine.getPayTypeCode());
                        map2.put("providerCode", combine.getProviderCode());
                        map2.put("rcsCode", combine.getRcsCode());
                        map2.put("salesId", combine.getSalesId());
                        map2.put("activityCode", combine.getActivityCode());
                        payMode.add(JSON.toJSONString(map2));
                    }
                }
                ArrayList<EppCombPayInfo> otherCombPayInfo = params.getParcelableArrayList("otherCombPayInfo");
                if (otherCombPayInfo != null) {
                    for (EppCombPayInfo otherPayInfo : otherCombPayInfo) {
                        Map<String, Object> otherCoupon = new HashMap<String, Object>();
                        otherCoupon.put("payMoney", otherPayInfo.getAvailableAmount());
                        otherCoupon.put("payChannelCode", otherPayInfo.getPayChannelCode());
                        otherCoupon.put("payTypeCode", otherPayInfo.getPayTypeCode());
                        otherCoupon.put("providerCode", otherPayInfo.getProviderCode());
                        otherCoupon.put("rcsCode", otherPayInfo.getRcsCode());
                        otherCoupon.put("activityCode", otherPayInfo.getActivityCode());
                        payMode.add(JSON.toJSONString(otherCoupon));
                    }
                }
                // Bundle.getLong returns 0 for a missing key, so a missing payMoney and a zero
                // payMoney both leave out the main channel entry.
                if (params.getLong("payMoney") != 0) {
                    Map<String, Object> map3 = new HashMap<String, Object>();
                    map3.put("providerCode", CommonUtils2.putBundleString(params, "rcsCode", map3, "rcsCode", "providerCode"));
                    map3.put("payChannelCode", CommonUtils2.putBundleString(params, "payTypeCode", map3, "payTypeCode", "payChannelCode"));
                    map3.put("payMoney", params.getLong("payMoney"));
                    // activityCode and salesId are added only when a discount parcel is present.
                    if (params.getParcelable("paydisCount") != null) {
                        PayDisCount mPayDisCount = params.getParcelable("paydisCount");
                        map3.put("activityCode", mPayDisCount.getActivityCode());
                        map3.put("salesId", mPayDisCount.getSalesId());
                    }
                    // quickAuthType and bankName are added only when quickAuthId is non-empty.
                    if (!TextUtils.isEmpty(params.getString("quickAuthId"))) {
                        map3.put("quickAuthType", CommonUtils2.putBundleString(params, "quickAuthId", map3, "quickAuthId", "quickAuthType"));
                        map3.put("bankName", params.getString("bankName"));
                    }
                    if (!TextUtils.isEmpty(params.getString("authCode"))) {
                        map3.put("authCode", params.getString("authCode"));
                    }
                    // Only the first coupon is sent as couponInfos, and fastjson serializes it as
                    // an object.
                    if (getFirstCoupon(params) != null) {
                        map3.put("couponInfos", getFirstCoupon(params));
                    }
                    payMode.add(JSON.toJSONString(map3));
                }
                // List.toString joins the object strings into array text. For example, {"a":1} and
                // {"b":2} become [{"a":1}, {"b":2}], and an empty list gives [], so payMode is
                // always present.
                payScapNetParam.append(",").append(buildJsonField(payMode.toString(), "payMode"));
                // The certSign object has the same shape here and in action 1033.
                Map<String, Object> element = new HashMap<String, Object>();
                element.put("signData", CommonUtils2.putBundleString(params, "sn", element, "sn", "signData"));
                element.put("cerReqId", CommonUtils2.putBundleString(params, "signValue", element, "signValue", "cerReqId"));
                // certSign is the last field. The "}" that closes the body must follow it.
                payScapNetParam.append(",").append(buildJsonFieldFromMap(element, "certSign")).append("}");
                String payScapNetRequestParam = payScapNetParam.toString();
                requestPamas = new HashMap<String, String>();
                try {
                    SymmetricCrypto.addSymmetryParams(requestPamas, SymmetricCrypto.encrypt(payScapNetRequestParam));
                    url = baseUrl + "pays/installCertPays.do?";
                    request = new CashierBeanRequest(Request.Method.POST, url, requestPamas, new CashierResponseListener(this, callback, responseClass),
                            new ScapNetErrorListener(this));
                    RequestManager.getInstance().addRequest(request, this, false);
                } catch (Exception e) {
                    LogUtils2.logInfo("EPA_", e.getMessage());
                    callback.onUpdate(null);
                }
                break;
            // This body is shorter than the one in 1014: there is no rate and no payMode. It posts
            // to the personalLoan path.
            case 1033:
                StringBuilder loanPayScapNetParam = CommonUtils2.newBuilderString("{");
                CommonUtils2.appendPairsWithBundle(CommonUtils2.appendBundleEntries(params, "payOrderId", "payOrderId", loanPayScapNetParam, ",", "payModeKey"), "payModeKey", loanPayScapNetParam, ",", params, "uuidStr", "uuidStr", ",");
                loanPayScapNetParam.append(buildJsonFieldFromObject(
                        CommonUtils2.appendBundleEntries(params, "signature", "signature", loanPayScapNetParam, ",", "signTime"),
                        "signTime")).append(",");
                Map<String, Object> loanElement = new HashMap<String, Object>();
                loanElement.put("signData", CommonUtils2.putBundleString(params, "sn", loanElement, "sn", "signData"));
                loanElement.put("cerReqId", CommonUtils2.putBundleString(params, "signValue", loanElement, "signValue", "cerReqId"));
                loanPayScapNetParam.append(buildJsonFieldFromMap(loanElement, "certSign")).append("}");
                String payLoanScapNetRequestParam = loanPayScapNetParam.toString();
                requestPamas = new HashMap<String, String>();
                try {
                    SymmetricCrypto.addSymmetryParams(requestPamas, SymmetricCrypto.encrypt(payLoanScapNetRequestParam));
                    url = baseUrl + "personalLoan/installCertPays.do?";
                    request = new CashierBeanRequest(Request.Method.POST, url, requestPamas, new CashierResponseListener(this, callback, responseClass),
                            new ScapNetErrorListener(this));
                    RequestManager.getInstance().addRequest(request, this, false);
                } catch (Exception e) {
                    LogUtils2.logInfo("EPA_", e.getMessage());
                    callback.onUpdate(null);
                }
                break;
            // The body holds only the fixed MId value. No bundle entry is read.
            case 1015:
                StringBuilder smsScapNetParam = CommonUtils2.newBuilderString("{");
                smsScapNetParam.append(buildJsonFieldFromObject("SDKSERVICE-M-005", "MId"));
                smsScapNetParam.append("}");
                String smsScapNetRequestParam = CommonUtils2.logAndReturn(smsScapNetParam, new StringBuilder().append("getSmsScapNetRequest request param:"), "SdkScapNetHelper");
                requestPamas = new HashMap<String, String>();
                try {
                    SymmetricCrypto.addSymmetryParams(requestPamas, SymmetricCrypto.encrypt(smsScapNetRequestParam));
                    url = baseUrl + "user/sendPhoneCode.do?";
                    request = new CashierBeanRequest(Request.Method.POST, url, requestPamas, new CashierResponseListener(this, callback, responseClass),
                            new ScapNetErrorListener(this));
                    RequestManager.getInstance().addRequest(request, this, false);
                } catch (Exception e) {
                    LogUtils2.logInfo("EPA_", e.getMessage());
                    callback.onUpdate(null);
                }
                break;
            // Unknown codes queue no request, and the callback is never called.
            default:
                break;
        }
    }

    /**
     * Empty: nothing is sent and the callback is never called.
     */
    @Override
    public void requestWithErrorListener(Bundle params, int What, UpdateCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> responseClass) {

    }

    /**
     * Always null. URLs are built inside requestByAction.
     */
    @Override
    public String resolveUrl(Bundle params, int What, UpdateCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> responseClass) {
        return null;
    }
}
