package com.mivaro.mobile.epa.lifepaycost.api;

import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.EpaBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.lifepaycost.R;
import com.mivaro.mobile.epa.lifepaycost.request.callback.RequestCallback2;
import com.mivaro.mobile.epa.lifepaycost.config.SffsUrlConfig;
import com.mivaro.mobile.epa.lifepaycost.model.ChargeInfoBean;
import com.mivaro.mobile.epa.lifepaycost.model.CompanyBean;
import com.mivaro.mobile.epa.lifepaycost.model.CostModelBean;
import com.mivaro.mobile.epa.lifepaycost.model.ProtocolModel;
import com.mivaro.mobile.epa.lifepaycost.model.RemindBean;
import com.mivaro.mobile.epa.lifepaycost.model.ResponseBean;
import com.mivaro.mobile.epaencryption.RSAEncrypt;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the life-payment requests and reshapes each reply before passing it on. Each request kind
 * has one handler and one listener slot. Setters replace the slot; nothing queues listeners. The
 * slot is read when the reply arrives, not when the request is sent. So a listener swapped in
 * between the two receives the reply, and a cleared slot drops it.
 */
public class LifePaymentNewNetHelper extends NetErrorHandler {

    private UpdateListener billListener;
    private UpdateListener companyListener;
    private UpdateListener modeListener;
    private UpdateListener orderListener;
    private UpdateListener historyListener;
    private UpdateListener areaListener;
    private UpdateListener payFeesListener;
    private NetDataListener<EPABean> deleteListener;

    public void setBillListener(UpdateListener billListener) {
        this.billListener = billListener;
    }

    public void setCompanyListener(UpdateListener companyListener) {
        this.companyListener = companyListener;
    }

    public void setModeListener(UpdateListener modeListener) {
        this.modeListener = modeListener;
    }

    public void setOrderListener(UpdateListener orderListener) {
        this.orderListener = orderListener;
    }

    public void setHistoryListener(UpdateListener historyListener) {
        this.historyListener = historyListener;
    }

    public void setAreaListener(UpdateListener areaListener) {
        this.areaListener = areaListener;
    }


    public void setPayFeesListener(UpdateListener payFeesListener) {
        this.payFeesListener = payFeesListener;
    }

    public void setDeleteListener(NetDataListener<EPABean> deleteListener) {
        this.deleteListener = deleteListener;
    }

    // Every request is queued with this helper as its tag.
    public void cancelPendingRequests() {
        VolleyRequestController.getInstance().cancelPendingRequests(this);
    }


    /**
     * Passes the raw responseData string through, not parsed beans. Any code other than "0000"
     * clears the data, so listeners must check for null data. A parse exception keeps the existing
     * data and, only when context is set, marks the response with the default error code and the
     * JSON error message.
     */
    private Response.Listener<EPABean> payFeesHandler = new Response.Listener<EPABean>() {
        @Override
        public void onResponse(EPABean response) {
            if (response != null) {
                JSONObject json = response.getJSONObjectData();
                if (json != null) {

                    try {


                        // getString throws when responseCode is missing, so that case goes to the
                        // catch rather than the else branch.
                        if("0000".equals(json.getString("responseCode"))){
                            response.setData(json.getString("responseData"));
                        }else{
                            response.setData(null);
                        }

                    } catch (Exception e) {
                        if (context != null) {
                            response.setResponseCode(SffsUrlConfig.getInstance().defaultError);
                            response.setResponseMsg(ResUtil.getString(context, R.string.jsonerror));
                        }
                    }
                }

                if (payFeesListener != null) {
                    payFeesListener.onUpdate(response);
                }
            }
        }
    };



    /**
     * Same contract as payFeesHandler: raw responseData string on "0000", null data on any other
     * code, and an error code only when a context is available.
     */
    private Response.Listener<EPABean> areaHandler = new Response.Listener<EPABean>() {
        @Override
        public void onResponse(EPABean response) {

            if (response != null) {
                JSONObject json = response.getJSONObjectData();
                if (json != null) {

                    try {


                        if("0000".equals(json.getString("responseCode"))){
                            response.setData(json.getString("responseData"));
                        }else{
                            response.setData(null);
                        }

                    } catch (Exception e) {
                        if (context != null) {
                            response.setResponseCode(SffsUrlConfig.getInstance().defaultError);
                            response.setResponseMsg(ResUtil.getString(context, R.string.jsonerror));
                        }
                    }
                }

                if (areaListener != null) {
                    areaListener.onUpdate(response);
                }
            }

        }
    };



    /**
     * Delivers a CompanyBean list in the response data, even when the reply could not be parsed.
     * In that case only the code and message change, and only if context is set.
     */
    private Response.Listener<EPABean> companyHandler = new Response.Listener<EPABean>() {
        @Override
        public void onResponse(EPABean response) {
            if (response != null) {
                JSONObject json = response.getJSONObjectData();
                if (json == null) {
                    if (context != null) {
                        response.setResponseCode(SffsUrlConfig.getInstance().defaultError);
                        response.setResponseMsg(ResUtil.getString(context, R.string.jsonerror));
                    }
                } else {
                    List<CompanyBean> companys = new ArrayList<>();
                    try {
                        if ("0000".equals(json.getString("responseCode"))) {
                            JSONArray array = json.getJSONObject("responseData").getJSONArray("companys");
                            for (int i = 0; i < array.length(); i++) {
                                CompanyBean model = new CompanyBean(array.getJSONObject(i));
                                companys.add(model);
                            }
                        }

                    } catch (Exception e) {
                        if (context != null) {
                            response.setResponseCode(SffsUrlConfig.getInstance().defaultError);
                            response.setResponseMsg(ResUtil.getString(context, R.string.jsonerror));
                        }
                    }
                    // This runs after the catch, so companies parsed before a failing entry are
                    // still delivered, alongside the error code. An empty or failed list leaves
                    // the response data as it was rather than setting an empty list.
                    if (companys.size() > 0) {
                        response.setData(companys);
                    }
                }
                if (companyListener != null) {
                    companyListener.onUpdate(response);
                }
            }

        }
    };


    /**
     * Unlike companyHandler, an empty "modes" array still sets an empty list, so an empty result
     * and a failure can be told apart by the data. A failure inside the loop leaves the data
     * untouched.
     */
    private Response.Listener<EPABean> modeHandler = new Response.Listener<EPABean>() {
        @Override
        public void onResponse(EPABean response) {
            if (response != null) {
                JSONObject json = response.getJSONObjectData();
                if (json == null) {
                    if (context != null) {
                        response.setResponseCode(SffsUrlConfig.getInstance().defaultError);
                        response.setResponseMsg(ResUtil.getString(context, R.string.jsonerror));
                    }
                } else {
                    try {
                        String retcode = json.getString("responseCode");
                        List<CostModelBean> costModels = new ArrayList<>();
                        if ("0000".equals(retcode)) {
                            JSONArray array = json.getJSONObject("responseData").getJSONArray("modes");
                            for (int i = 0; i < array.length(); i++) {
                                CostModelBean model = new CostModelBean(array.getJSONObject(i));
                                costModels.add(model);
                            }
                            response.setData(costModels);
                        }
                    } catch (Exception e) {
                        if (context != null) {
                            response.setResponseCode(SffsUrlConfig.getInstance().defaultError);
                            response.setResponseMsg(ResUtil.getString(context, R.string.jsonerror));
                        }
                    }
                }

                if (modeListener != null) {
                    modeListener.onUpdate(response);
                }
            }

        }
    };

    /**
     * Bills are set only when responseData carries a "bills" key. A "0000" reply without it leaves
     * the data unchanged, so listeners cannot read an empty bill list from it.
     */
    private Response.Listener<EPABean> billHandler = new Response.Listener<EPABean>() {
        @Override
        public void onResponse(EPABean response) {
            if (response != null) {
                JSONObject json = response.getJSONObjectData();
                if (json == null) {
                    if (context != null) {
                        response.setResponseCode(SffsUrlConfig.getInstance().defaultError);
                        response.setResponseMsg(ResUtil.getString(context, R.string.jsonerror));
                    }
                } else {
                    LogUtils.d("LifePaymentNewNetHelper", "mAccountBillResponseHandler  json==" + json.toString());
                    try {
                        if ("0000".equals(json.getString("responseCode"))) {
                            JSONObject data = json.getJSONObject("responseData");
                            List<ChargeInfoBean> billList = new ArrayList<>();
                            // getJSONObject throws instead of returning null, so a missing
                            // responseData lands in the catch.
                            if (data != null && data.has("bills")) {
                                JSONArray array = data.getJSONArray("bills");
                                for (int i = 0; i < array.length(); i++) {
                                    ChargeInfoBean chargeInfoBean = new ChargeInfoBean(array.getJSONObject(i));
                                    billList.add(chargeInfoBean);
                                }
                                response.setData(billList);
                            }
                        }
                    } catch (Exception e) {
                        if (context != null) {
                            response.setResponseCode(SffsUrlConfig.getInstance().defaultError);
                            response.setResponseMsg(ResUtil.getString(context, R.string.jsonerror));
                        }
                    }
                }

                if (billListener != null) {
                    billListener.onUpdate(response);
                }
            }

        }
    };

    /**
     * Delivers a map with orderNo (taken from orderId), orderInfo and merchantNo. merchantNo is
     * cut out of the serialized responseData text rather than read as a JSON field, so it depends
     * on the key appearing in that text as key, one separator, then the value.
     */
    private Response.Listener<EPABean> orderHandler = new Response.Listener<EPABean>() {
        @Override
        public void onResponse(EPABean response) {
            if (response != null) {
                JSONObject json = response.getJSONObjectData();
                if (json == null) {
                    if (context != null) {
                        response.setResponseCode(SffsUrlConfig.getInstance().defaultError);
                        response.setResponseMsg(ResUtil.getString(context, R.string.jsonerror));
                    }
                } else {
                    try {
                        if ("0000".equals(json.getString("responseCode"))) {
                            JSONObject obj = json.getJSONObject("responseData");
                            // The map is created before the checks but set on the response only
                            // after all three fields are extracted. A failure on any of them
                            // leaves the response data unchanged.
                            HashMap<String, Object> data = new HashMap<>();
                            if (obj != null) {

                                LogUtils.d("responseData:====" + obj);
                                data.put("orderNo", obj.getString("orderId"));
                                data.put("orderInfo", obj.getString("orderInfo"));
                                String responseData = obj.toString();

                                // merchantNo value runs from after the key up to the next '&' or the end
                                int index = responseData.indexOf("merchantNo");
                                // Skips the key's ten characters plus one separator character. For
                                // "a&merchantNo=M1&b", the key is at 2, so the value starts at 13,
                                // stops at the '&' at 15, and yields "M1".
                                index = index + "merchantNo".length() + 1;
                                int endIndex = index;
                                while (endIndex < responseData.length() && responseData.charAt(endIndex) != '&') {
                                    endIndex++;
                                }
                                endIndex = endIndex > index ? endIndex : responseData.length();
                                data.put("merchantNo", responseData.substring(index, endIndex));
                                response.setData(data);
                            }
                        }
                    } catch (Exception e) {
                        if (context != null) {
                            response.setResponseCode(SffsUrlConfig.getInstance().defaultError);
                            response.setResponseMsg(ResUtil.getString(context, R.string.jsonerror));
                        }
                    }
                }

                if (orderListener != null) {
                    orderListener.onUpdate(response);
                }
            }

        }
    };

    /**
     * An empty "historys" array yields an empty list. Items parsed before a bad entry are
     * discarded, because setData is reached only after the whole loop.
     */
    private Response.Listener<EPABean> historyHandler = new Response.Listener<EPABean>() {
        @Override
        public void onResponse(EPABean response) {
            if (response != null) {
                JSONObject json = response.getJSONObjectData();
                if (json == null) {
                    if (context != null) {
                        response.setResponseCode(SffsUrlConfig.getInstance().defaultError);
                        response.setResponseMsg(ResUtil.getString(context, R.string.jsonerror));
                    }
                } else {
                    List<RemindBean> remindBeans = new ArrayList<>();
                    try {
                        if ("0000".equals(json.getString("responseCode"))) {
                            JSONArray array = json.getJSONObject("responseData").getJSONArray("historys");
                            for (int i = 0; i < array.length(); i++) {
                                RemindBean model = new RemindBean(array.getJSONObject(i));
                                remindBeans.add(model);
                            }
                            response.setData(remindBeans);
                        }
                    } catch (Exception e) {
                        if (context != null) {
                            response.setResponseCode(SffsUrlConfig.getInstance().defaultError);
                            response.setResponseMsg(ResUtil.getString(context, R.string.jsonerror));
                        }
                    }
                }

                if (historyListener != null) {
                    historyListener.onUpdate(response);
                }
            }

        }
    };

    /**
     * No parsing or null check here. The listener gets the reply as is, possibly null, and must
     * check the code itself.
     */
    private Response.Listener<EPABean> deleteHandler = new Response.Listener<EPABean>() {
        @Override
        public void onResponse(EPABean response) {
            if (deleteListener != null) {
                deleteListener.onUpdate(response);
            }
        }
    };

    /***
     *   查询历史记录
     */
    public void requestHistory() {
        // The "service" name and the URL path must name the same operation. Every request below
        // pairs them this way.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("service", "chargeHistoryAccount"));
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("partner", "YFB_ANDROID");
        paramMap.put("chargeType", "0");
        JSONObject jsonObject = new JSONObject(paramMap);
        // encrypt data
        LogUtils.d("PaymentHistory 请求参数为加密:", jsonObject.toString());
        // The JSON payload goes out PBE-encrypted under the "data" field. The log line above
        // writes it in plain form before encryption.
        String encryptedVal = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
        params.add(new BasicNameValuePair("data", encryptedVal));

        String url = TradeUrls.getTradeUrl() + "lifeRechargeTwo/chargeHistoryAccount.do";
        EpaBeanRequest beanRequestWrapper = new EpaBeanRequest(url, params, historyHandler, this);
        // This helper serves as both the error listener and the queue tag. Replies skip the cache
        // so each call reaches the server.
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(beanRequestWrapper, this);
    }

    /***
     *   查询地区
     */
    public void requestAreas() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("service", "getAllArea"));
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("partner", "YFB_ANDROID");
        JSONObject jsonObject = new JSONObject(paramMap);
        //encrypt data
        String encryptedVal = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
        LogUtils.d("encrypt：" + encryptedVal);
        params.add(new BasicNameValuePair("data", encryptedVal));
        String url = TradeUrls.getTradeUrl() + "lifeRechargeTwo/getAllArea.do";
        EpaBeanRequest beanRequestWrapper = new EpaBeanRequest(url, params, areaHandler, this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(beanRequestWrapper, this);
    }


    /**
     * 查询广告
     */
    public void requestAdvert(Response.Listener<EPABean> listener) {
        // Any exception while building or queueing, including encryption, is only logged. In that
        // case no request is sent and the listener is never called.
        try {
            String url = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.basic) + "advert/getAdvert.do";
            List<NameValuePair> params = new ArrayList<>();

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("channel", "1");
                jsonObject.put("types", "lifepaypage,lifePayment");
                jsonObject.put("cityCode", "");
            } catch (JSONException e) {
            }
            // The FTIS public key is chosen by environment: production when mNetType is PRD,
            // otherwise the test key.
            params.add(new BasicNameValuePair("data", RSAEncrypt.encryptByFTISPublicKey(jsonObject.toString(),
                    Environment_Config.NetType.PRD.equals(Environment_Config.mNetType))));

            // Network errors are swallowed. The caller's listener hears only successful replies,
            // so a failed load is silent.
            EpaBeanRequest beanRequestWrapper = new EpaBeanRequest(url, params, listener, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            // Unlike the other requests, this one goes through the cached queue with no tag.
            VolleyRequestController.getInstance().addToRequestQueue(beanRequestWrapper);
        } catch (Exception e) {
            LogUtils.logException(e);
        }

    }


    /***
     *    删除历史纪录
     *
     *    @param remindId : 待删除的提醒编号
     *
     */
    public void deleteHistory(String remindId) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("service", "deleteHistoryAccount"));
        // The payload is built by hand. JSONObject.quote adds the quotes and escapes, so a
        // remindId containing quotes or backslashes still yields valid JSON.
        StringBuilder paramBuilder = new StringBuilder();
        paramBuilder.append("{");
        paramBuilder.append("\"remindId\"");
        paramBuilder.append(":");
        paramBuilder.append(JSONObject.quote(remindId));
        paramBuilder.append("}");
        // Sent unencrypted, unlike the history, area, company, mode, bill and order requests.
        params.add(new BasicNameValuePair("data", paramBuilder.toString()));
        LogUtils.e("paramBuilder  = " + paramBuilder.toString());
        String url = TradeUrls.getTradeUrl() + "lifeRechargeTwo/deleteHistoryAccount.do";
        EpaBeanRequest beanRequestWrapper = new EpaBeanRequest(url, params, deleteHandler, this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(beanRequestWrapper, this);
    }


    /***
     *   查询公用事业缴费信息列表
     *
     *   @param cityCode 城市编码
     *
     */
    public void requestPayFees(String cityCode) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("service", "getPayFees"));
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("cityCode", cityCode);
        JSONObject jsonObject = new JSONObject(paramMap);
        // cityCode is sent as plain JSON in "data", not encrypted.
        params.add(new BasicNameValuePair("data", jsonObject.toString()));
        String url = TradeUrls.getTradeUrl() + "lifeRechargeTwo/getPayFees.do";
        EpaBeanRequest beanRequestWrapper = new EpaBeanRequest(url, params, payFeesHandler, this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(beanRequestWrapper, this);
    }


    /***
     *    查询公司
     *    @param typeCode                分类编号
     *    @param areaCode                区域Code
     *
     */

    public void requestCompanies(String typeCode, String areaCode) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("service", "chargeCompanyQuery"));
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("partner", "YFB_ANDROID");
        paramMap.put("typeCode", typeCode);
        paramMap.put("areaCode", areaCode);
        JSONObject jsonObject = new JSONObject(paramMap);
        // encrypt data
        String encryptedVal = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
        params.add(new BasicNameValuePair("data", encryptedVal));
        String url = TradeUrls.getTradeUrl() + "lifeRechargeTwo/chargeCompanyQuery.do";
        EpaBeanRequest beanRequestWrapper = new EpaBeanRequest(url, params, companyHandler, this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(beanRequestWrapper, this);
    }

    /***
     *   查询缴费模式
     *
     *   @param typeCode       分类编号
     *   @param companyCode    公司编码
     *   @param areaCode       区域Code
     *   @param chargeAccount  缴费号码
     *
     */
    public void requestModes(String typeCode, String companyCode, String areaCode, String chargeAccount) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("service", "chargeModeQuery"));
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("partner", "YFB_ANDROID");
        paramMap.put("typeCode", typeCode);
        paramMap.put("areaCode", areaCode);
        paramMap.put("companyCode", companyCode);
        paramMap.put("chargeAccount", chargeAccount);
        // isNew "1" is sent on every mode and bill query.
        paramMap.put("isNew", "1");
        JSONObject jsonObject = new JSONObject(paramMap);
        //encrypt data
        String encryptedVal = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
        params.add(new BasicNameValuePair("data", encryptedVal));
        String url = TradeUrls.getTradeUrl() + "lifeRechargeTwo/chargeModeQuery.do";
        EpaBeanRequest beanRequestWrapper = new EpaBeanRequest(url, params, modeHandler, this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(beanRequestWrapper, this);
    }

    /***
     *   查询账单信息
     *
     *   @param map  查询参数:
     *     modelId    方式编号
     *     modeCode    模式编号
     *     chargeAccount    缴费号码
     *     companyCode    缴费公司编号
     *     companyId    公司编号
     *     productCode     产品编号
     *     providerCode     供应商编号
     *     typeCode 	分类编号
     *     active 是否活跃
     *     remindRule 提醒规则
     *     remark 备注

     */
    public void requestBills(Map<String,String> map) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("service", "chargeBillQuery"));
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("partner", "YFB_ANDROID");
        // Required keys are always put, even when the map lacks them. The optional keys further
        // down are added only when the map contains them.
        paramMap.put("modelId", map.get("modelId"));          //modelId
        paramMap.put("modeCode", map.get("modeCode"));        //modeCode
        paramMap.put("chargeAccount", map.get("chargeAccount"));   	 //chargeAccount
        paramMap.put("companyCode", map.get("companyCode"));   //companyCode
        paramMap.put("companyId", map.get("companyId"));      //companyId
        paramMap.put("productCode", map.get("productCode"));   //productCode
        paramMap.put("providerCode", map.get("providerCode"));  //providerCode
        paramMap.put("typeCode", map.get("typeCode"));        //typeCode
        paramMap.put("active", map.get("active"));            //active
        paramMap.put("isNew", "1");
        //                         提醒规则
        if("不重复".equals(map.get("remindRule"))){
            paramMap.put("remindRule","50");                   //remindRule
        }else if("每月".equals(map.get("remindRule"))){
            paramMap.put("remindRule","60");                  //remindRule
        }else if("隔月".equals(map.get("remindRule"))){
            paramMap.put("remindRule","70");                    //remindRule
        }
        paramMap.put("remindMonth",map.get("remindMonth"));    //remindMonth
        // The caller's "remindDate" entry is sent under the server name "remindDay".
        paramMap.put("remindDay", map.get("remindDate")); //remindDate
        //                                       备注              :remark
        paramMap.put("remark", map.get("remark"));
        // containsKey rather than a null check, so a key present with a null value is still sent.
        if(map.containsKey("ext1List")){
        //                                      查询账单返回的解析后扩展字段数据
            paramMap.put("ext1List", map.get("ext1List"));
        }
        if(map.containsKey("remindId")){
            paramMap.put("remindId", map.get("remindId"));
        }
        if(map.containsKey("saveRemind")){
        //                                     保存到提醒
            paramMap.put("saveRemind", map.get("saveRemind"));
        }

        JSONObject jsonObject = new JSONObject(paramMap);
        // encrypt data
        LogUtils.d("PaymentAccountInfo 请求参数为加密:", jsonObject.toString());
        String encryptedVal = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
        params.add(new BasicNameValuePair("data", encryptedVal));

        String url = TradeUrls.getTradeUrl() + "lifeRechargeTwo/chargeBillQuery.do";
        EpaBeanRequest beanRequestWrapper = new EpaBeanRequest(url, params, billHandler, this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(beanRequestWrapper, this);
    }

    /***
     *   创建订单
     *
     *   @param bundle  订单参数:
     *     typeCode    缴费分类编号
     *     chargeAccount    缴费号码
     *     chargeUserName    缴费人姓名
     *     payableAmount    应付金额
     *     agencyChargeAmount   代收费的钱
     *     modelId     账单ID
     *     contractNo    合同编号
     *     providerCode    供应商编号
     *     cityName    城市名称
     *     ext1, ext2, extValue    扩展字段
     *

     */
    public void createOrder(Bundle bundle) {
        // Every listed bundle field is sent, defaulting to an empty string when absent. ext1, ext2
        // and extValue are sent only when the bundle has the key.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("service", "chargeCreateOrder"));
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("partner", "YFB_ANDROID");
        paramMap.put("typeCode", EpaCommonUtils.getBundleString(bundle,"typeCode",""));
        // The buyer account comes from the logged-in account module through context, not from the
        // bundle.
        paramMap.put("buyerAccountNo",  EPAModule.getIntance(context).getAccount_interface().getAccountNo());
        paramMap.put("chargeAccount", EpaCommonUtils.getBundleString(bundle,"chargeAccount",""));
        paramMap.put("chargeUserName",  EpaCommonUtils.getBundleString(bundle,"chargeUserName",""));
        paramMap.put("payableAmount", EpaCommonUtils.getBundleString(bundle,"payableAmount",""));
        paramMap.put("agencyChargeAmount", EpaCommonUtils.getBundleString(bundle,"agencyChargeAmount",""));
        paramMap.put("modelId", EpaCommonUtils.getBundleString(bundle,"modelId",""));
        paramMap.put("contractNo", EpaCommonUtils.getBundleString(bundle,"contractNo",""));
        paramMap.put("providerCode", EpaCommonUtils.getBundleString(bundle,"providerCode",""));
        paramMap.put("cityName", EpaCommonUtils.getBundleString(bundle,"cityName",""));

        if(bundle.containsKey("ext1")){
            paramMap.put("ext1", EpaCommonUtils.getBundleString(bundle,"ext1",""));
        }
        if(bundle.containsKey("ext2")){
            paramMap.put("ext2", EpaCommonUtils.getBundleString(bundle,"ext2",""));
        }
        if(bundle.containsKey("extValue")){
            paramMap.put("extValue", EpaCommonUtils.getBundleString(bundle,"extValue",""));
        }
        JSONObject jsonObject = new JSONObject(paramMap);
        // encrypt data
        LogUtils.d("PaymentOrderInfo 请求参数为加密:", jsonObject.toString());
        String encryptedVal = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString());
        params.add(new BasicNameValuePair("data",encryptedVal));

        String url = TradeUrls.getTradeUrl() + "lifeRechargeTwo/chargeCreateOrder.do";

        EpaBeanRequest beanRequestWrapper = new EpaBeanRequest(url, params, orderHandler, this);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(beanRequestWrapper,this);
    }



    /****
     * 支付网关用户协议
     * @param protocolType 协议类型
     */
    public void requestUserProtocol(final String protocolType, final RequestCallback2<ProtocolModel> callback) {
        // This is a GET: the unencrypted JSON is appended to the query string as data=.... The
        // reply goes to the callback instead of a listener slot.
        JSONObject params = new JSONObject();
        try {
            params.put("protocolType", protocolType);
            params.put("version", "1.0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StringBuilder paramStr = new StringBuilder("data=");
        paramStr.append(params.toString());

        String url = TradeUrls.getTradeUrl() + "eppscrs/getUserProtocol?" + paramStr.toString();
        LogUtils.e("TAG", "getUserProtocol==" + url);
        NetworkBeanRequest networkBeanRequest = new NetworkBeanRequest(
                url, new com.android.volley.Response.Listener<NetworkBean>() {

            @Override
            public void onResponse(NetworkBean response) {
                // A null response or result is reported to the callback as an error.
                if (null == response || null == response.result) {
                    if (callback != null) {
                        callback.onError(new VolleyError("response is null or result is null"));
                    }
                } else {
                    ResponseBean bean = new ResponseBean(response.result);
                    LogUtils.e("TAG", "getUserProtocol==" + response.result);
                    // A reply is treated as malformed when either the code or the message is
                    // missing, even if responseData is present.
                    if (bean.getResponseCode() == null
                            || bean.getResponseMsg() == null) {
                        callback.onError(new VolleyError(
                                "数据解析格式出错"));
                    } else {
                        if (bean.getResponseCode().equals(
                                "0000")) {
                            // A "0000" reply with no responseData is reported as an error, so
                            // onSuccess always receives a ProtocolModel.
                            if (bean.getResponseData() != null) {
                                ProtocolModel response1 = new ProtocolModel(bean.getResponseData());
                                if (callback != null) {
                                    callback.onSuccess(response1);
                                }
                            } else {
                                callback.onError(new VolleyError(
                                        "Response Data is Null"));
                            }
                        } else {
                            if (callback != null)
                            callback.onError(new VolleyError(bean.getResponseMsg()));
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    // The Volley error is rewrapped with its readable message, so callers see the
                    // same error type on both the network and the business-failure paths.
                    callback.onError(new VolleyError(VolleyErrorHelper.getMessage(error)));
                }
            }
        });
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(networkBeanRequest, this);
    }

    /**
     * 网络请求 数据返回对象
     */
    public interface UpdateListener extends NetDataListener<EPABean> {

    }
}
