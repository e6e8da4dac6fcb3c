package com.mivaro.mobile.epa.account.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.epa.account.autodebit.model.DebitTypeModel;
import com.mivaro.mobile.epa.account.autodebit.model.MerchantModel;
import com.mivaro.mobile.epa.account.autodebit.model.PayChannelModel;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.PbeCrypto;
import com.mivaro.mobile.epa.utils.ActivityStack;

import text.CommonUtils2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client for the simple-sign contract service. Each request method stores its callback in a field
 * that the listeners read when the response arrives. Only the callback passed most recently to a
 * method is notified, even for requests issued before it. Passing null makes responses of that
 * kind be dropped.
 */
public class AutoDebitNetHelper extends BaseEpaRequestHelper {
    private GetSignContracts getSignContracts;
    private GetContractDetail getContractDetail;
    private QueryPayMethods queryPayMethods;
    private ModifyPayMethod modifyPayMethod;
    private CancelContract cancelContract;

    public void querySignContractsRequest(GetSignContracts getSignContracts) {
        this.getSignContracts = getSignContracts;
        List<NameValuePair> nameValuePairList = new ArrayList<>();
        // The endpoint path is appended directly to tradeFtisUrl, so that base must end with
        // a slash.
        String URL = new StringBuffer(EndpointConfig.getInstance().tradeFtisUrl).append("SimpleSignFacade/querySignContracts").toString();
        // Only the service name is sent; this query carries no data payload.
        CommonUtils2.addNameValuePair("service", "querySignContracts", nameValuePairList);
        try {
            EpaBeanRequest2 beanRequest = new EpaBeanRequest2(URL, nameValuePairList,
                    new Response.Listener<ApiResponse>() {
                        @Override
                        public void onResponse(ApiResponse response) {
                            // The callback is read at delivery time, not at request time; a null
                            // callback means the response is ignored.
                            if (AutoDebitNetHelper.this.getSignContracts == null) {
                                return;
                            }

                            if (response == null || response.getJSONObjectData() == null) {
                                AutoDebitNetHelper.this.getSignContracts.getSignContractsError();
                                return;
                            }

                            // Any code other than "0000" is a business failure and is passed on
                            // with the server message.
                            if (!"0000".equals(response.getResponseCode())) {
                                AutoDebitNetHelper.this.getSignContracts.getSignContractsFail(response.getResponseMsg());
                                return;
                            }

                            JSONObject jsonObject = response.getJSONObjectData();
                            // A missing "data" field counts as success with a null list, while the
                            // other queries report it as an error. Implementations of
                            // getSignContractsSuccess must accept null.
                            if (jsonObject == null || !jsonObject.has("data")) {
                                AutoDebitNetHelper.this.getSignContracts.getSignContractsSuccess(null);
                                return;
                            }

                            JSONArray jsonArray = null;
                            try {
                                // getJSONObject throws if "data" is not an object; jsonArray then
                                // stays null, which also ends in success with a null list.
                                jsonArray = jsonObject.getJSONObject("data").optJSONArray("contracts");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (jsonArray != null) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<MerchantModel>>() {
                                }.getType();
                                // An empty "contracts" array yields an empty list, distinct from
                                // the null passed when the array is absent.
                                List<MerchantModel> merchantModelList = gson.fromJson(jsonArray.toString(), type);
                                AutoDebitNetHelper.this.getSignContracts.getSignContractsSuccess(merchantModelList);
                            } else {
                                AutoDebitNetHelper.this.getSignContracts.getSignContractsSuccess(null);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (AutoDebitNetHelper.this.getSignContracts != null) {
                                AutoDebitNetHelper.this.getSignContracts.getSignContractsError();
                            }
                        }
                    }
            );
            beanRequest.setUomParams("sz", "paymentsetting", ActivityStack.getInstance().getUomParam(), true);
            RequestManager.getInstance().addToRequestQueue(beanRequest, this, false);
        } catch (Exception e) {
        }
    }

    public void queryContractDetailRequest(String merchantNo, String contractNo, GetContractDetail getContractDetail) {
        this.getContractDetail = getContractDetail;
        List<NameValuePair> nameValuePairList = new ArrayList<>();
        String URL = new StringBuffer(EndpointConfig.getInstance().tradeFtisUrl).append("SimpleSignFacade/querySignContractDetail").toString();
        JSONObject reqData = CommonUtils2.addNameValue("service", "querySignContractDetail", nameValuePairList);
        try {
            reqData.put("merchantNo", merchantNo);
            reqData.put("contractNo", contractNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // reqData is serialized here, so any field put after this line would not be sent.
        nameValuePairList.add(new BasicNameValuePair("data", reqData.toString()));

        try {
            EpaBeanRequest2 beanRequest = new EpaBeanRequest2(URL, nameValuePairList,
                    new Response.Listener<ApiResponse>() {
                        @Override
                        public void onResponse(ApiResponse response) {
                            if (AutoDebitNetHelper.this.getContractDetail == null) {
                                return;
                            }

                            if (response == null || response.getJSONObjectData() == null) {
                                AutoDebitNetHelper.this.getContractDetail.getContractDetailError();
                                return;
                            }

                            if (!"0000".equals(response.getResponseCode())) {
                                AutoDebitNetHelper.this.getContractDetail.getContractDetailFail(response.getResponseMsg());
                                return;
                            }

                            JSONObject jsonObject = response.getJSONObjectData();
                            // Here a missing "data" is an error, not an empty success.
                            if (jsonObject == null || !jsonObject.has("data")) {
                                AutoDebitNetHelper.this.getContractDetail.getContractDetailError();
                                return;
                            }

                            String merchantName = null;
                            List<PayChannelModel> payChannelList = null;
                            try {
                                // If "data" is not an object, both values stay null and success is
                                // still reported below.
                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                // optString gives an empty string, not null, when "merchantName"
                                // is absent.
                                merchantName = dataObject.optString("merchantName");
                                JSONArray jsonArray = dataObject.optJSONArray("payChannels");
                                if (jsonArray != null) {
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<PayChannelModel>>() {
                                    }.getType();
                                    payChannelList = gson.fromJson(jsonArray.toString(), type);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Both arguments may be null; success is reported whenever the code is
                            // "0000" and "data" is present.
                            AutoDebitNetHelper.this.getContractDetail.getContractDetailSuccess(merchantName, payChannelList);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (AutoDebitNetHelper.this.getContractDetail != null) {
                                AutoDebitNetHelper.this.getContractDetail.getContractDetailError();
                            }
                        }
                    }
            );
            beanRequest.setUomParams("sz", "paymentsetting", ActivityStack.getInstance().getUomParam(), true);
            RequestManager.getInstance().addToRequestQueue(beanRequest, this, false);
        } catch (Exception e) {
        }
    }

    /**
     * 查询支付方式
     *
     * @param merchantNo      商户编号
     * @param contractNo      当前合同号
     * @param mContractNo     托收借记合同号
     */
    public void queryPayMethodsRequest(String merchantNo, String contractNo, String mContractNo, QueryPayMethods queryPayMethods) {
        this.queryPayMethods = queryPayMethods;
        List<NameValuePair> nameValuePairList = new ArrayList<>();
        String URL = new StringBuffer(EndpointConfig.getInstance().tradeFtisUrl).append("SimpleSignFacade/queryPayMethods").toString();
        JSONObject reqData = CommonUtils2.addNameValue("service", "queryPayMethods", nameValuePairList);
        try {
            reqData.put("merchantNo", merchantNo);
            reqData.put("contractNo", contractNo);
            reqData.put("mContractNo", mContractNo);
            reqData.put("version", "1.0");
            reqData.put("sysName", "EPPSEPS");
            reqData.put("productCode", "00010000056");
            // requestNo is the current time in milliseconds, put as a JSON number.
            reqData.put("requestNo", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        nameValuePairList.add(new BasicNameValuePair("data", reqData.toString()));
        try {
            EpaBeanRequest2 beanRequest = new EpaBeanRequest2(URL, nameValuePairList,
                    new Response.Listener<ApiResponse>() {
                        @Override
                        public void onResponse(ApiResponse response) {
                            if (AutoDebitNetHelper.this.queryPayMethods == null) {
                                return;
                            }

                            if (response == null || response.getJSONObjectData() == null) {
                                // Here a missing payload is reported as a failure with a null
                                // message, not as an error.
                                AutoDebitNetHelper.this.queryPayMethods.queryPayMethodsFail(null);
                                return;
                            }

                            if (!"0000".equals(response.getResponseCode())) {
                                AutoDebitNetHelper.this.queryPayMethods.queryPayMethodsFail(response.getResponseMsg());
                                return;
                            }

                            JSONObject jsonObject = response.getJSONObjectData();
                            if (jsonObject == null || jsonObject.optJSONObject("data") == null) {
                                AutoDebitNetHelper.this.queryPayMethods.queryPayMethodsError();
                                return;
                            }

                            JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("payChannels");
                            // The list is never null; it is empty when "payChannels" is absent.
                            List<DebitTypeModel> list = new ArrayList<>();
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    list.add(new DebitTypeModel(jsonArray.optJSONObject(i)));
                                }
                            }
                            AutoDebitNetHelper.this.queryPayMethods.queryPayMethodsSuccess(list);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (AutoDebitNetHelper.this.queryPayMethods != null) {
                                AutoDebitNetHelper.this.queryPayMethods.queryPayMethodsError();
                            }
                        }
                    }
            );
            beanRequest.setUomParams("sz", "paymentsetting", ActivityStack.getInstance().getUomParam(), true);
            RequestManager.getInstance().addToRequestQueue(beanRequest, this, false);
        } catch (Exception e) {
        }
    }

    /**
     * 修改支付方式
     *
     * @param merchantNo    商户编号
     * @param contractNo    当前合同号
     * @param mContractNo   托收借记合同号
     * @param payPassword   支付密码
     */
    public void modifyPayMethodRequest(String merchantNo, String contractNo, String mContractNo, String payPassword, DebitTypeModel debitTypeModel, ModifyPayMethod modifyPayMethod) {
        this.modifyPayMethod = modifyPayMethod;
        List<NameValuePair> nameValuePairList = new ArrayList<>();
        String URL = new StringBuffer(EndpointConfig.getInstance().tradeFtisUrl).append("SimpleSignFacade/modifyPayChannel").toString();
        JSONObject reqData = CommonUtils2.addNameValue("service", "modifyPayChannel", nameValuePairList);
        try {
            reqData.put("merchantNo", merchantNo);
            reqData.put("contractNo", contractNo);
            reqData.put("mContractNo", mContractNo);
            // Only the encoded form of the pay password is placed in the payload.
            reqData.put("payPasswordMsg", PbeCrypto.md5Hex(payPassword));
            // debitTypeModel must not be null. The resulting NullPointerException is not a
            // JSONException, so it leaves the method before any request is queued, after the
            // callback field has already been replaced.
            reqData.put("cardToken", debitTypeModel.cardToken);
            reqData.put("cardType", debitTypeModel.cardType);
            reqData.put("payChannelName", debitTypeModel.payChannelName);
            reqData.put("payChannelCode", debitTypeModel.payChannelCode);
            reqData.put("payTypeCode", debitTypeModel.payTypeCode);
            reqData.put("version", "1.0");
            reqData.put("sysName", "EPPSEPS");
            reqData.put("requestNo", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        nameValuePairList.add(new BasicNameValuePair("data", reqData.toString()));

        try {
            EpaBeanRequest2 beanRequest = new EpaBeanRequest2(URL, nameValuePairList,
                    new Response.Listener<ApiResponse>() {
                        @Override
                        public void onResponse(ApiResponse response) {
                            if (AutoDebitNetHelper.this.modifyPayMethod == null) {
                                return;
                            }

                            if (response == null || response.getJSONObjectData() == null) {
                                AutoDebitNetHelper.this.modifyPayMethod.modifyPayMethodFail(null);
                                return;
                            }

                            if ("0000".equals(response.getResponseCode())) {
                                AutoDebitNetHelper.this.modifyPayMethod.modifyPayMethodSuccess();
                            } else {
                                // This failure callback receives the whole response rather than
                                // just its message, so the receiver reads the code and message
                                // itself.
                                AutoDebitNetHelper.this.modifyPayMethod.modifyPayMethodFail(response);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (AutoDebitNetHelper.this.modifyPayMethod != null) {
                                AutoDebitNetHelper.this.modifyPayMethod.modifyPayMethodError();
                            }
                        }
                    }
            );
            beanRequest.setUomParams("sz", "paymentsetting", ActivityStack.getInstance().getUomParam(), true);
            RequestManager.getInstance().addToRequestQueue(beanRequest, this, false);
        } catch (Exception e) {
        }
    }

    public void cancelContractRequest(String merchantNo, String contractNo, CancelContract cancelContract) {
        this.cancelContract = cancelContract;
        List<NameValuePair> nameValuePairList = new ArrayList<>();
        String URL = new StringBuffer(EndpointConfig.getInstance().tradeFtisUrl).append("SimpleSignFacade/cancelContract").toString();
        JSONObject reqData = CommonUtils2.addNameValue("service", "cancelContract", nameValuePairList);
        try {
            reqData.put("merchantNo", merchantNo);
            reqData.put("contractNo", contractNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        nameValuePairList.add(new BasicNameValuePair("data", reqData.toString()));
        try {
            EpaBeanRequest2 beanRequest2 = new EpaBeanRequest2(URL, nameValuePairList,
                    new Response.Listener<ApiResponse>() {
                        @Override
                        public void onResponse(ApiResponse response) {
                            if (AutoDebitNetHelper.this.cancelContract == null) {
                                return;
                            }

                            if (response == null || response.getJSONObjectData() == null) {
                                // A missing payload on cancel is a failure with a null message,
                                // not an error.
                                AutoDebitNetHelper.this.cancelContract.cancelContractFail(null);
                                return;
                            }

                            if ("0000".equals(response.getResponseCode())) {
                                AutoDebitNetHelper.this.cancelContract.cancelContractSuccess();
                            } else {
                                AutoDebitNetHelper.this.cancelContract.cancelContractFail(response.getResponseMsg());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (AutoDebitNetHelper.this.cancelContract != null) {
                                AutoDebitNetHelper.this.cancelContract.cancelContractError();
                            }
                        }
                    });
            beanRequest2.setUomParams("sz", "paymentsetting", ActivityStack.getInstance().getUomParam(), true);
            RequestManager.getInstance().addToRequestQueue(beanRequest2, this, false);
        } catch (Exception e) {

        }
    }

    /**
     * 快捷签约合同集合查询
     */
    public interface GetSignContracts {
        /**
         * Called with null when the server returns no "data" or no "contracts" array.
         */
        void getSignContractsSuccess(List<MerchantModel> merchantModelList);

        void getSignContractsFail(String msg);

        void getSignContractsError();
    }

    /**
     * Callbacks for the contract detail query. Success may receive a null name and a null list.
     */
    public interface GetContractDetail {
        void getContractDetailSuccess(String merchantName, List<PayChannelModel> payChannelList);

        void getContractDetailFail(String msg);

        void getContractDetailError();
    }

    /**
     * 查询支付方式
     */
    public interface QueryPayMethods {
        /**
         * The list passed here is never null, but may be empty.
         */
        void queryPayMethodsSuccess(List<DebitTypeModel> list);

        void queryPayMethodsFail(String msg);

        void queryPayMethodsError();
    }

    /**
     * 修改支付方式
     */
    public interface ModifyPayMethod {
        void modifyPayMethodSuccess();

        /**
         * Receives the full response, not only the message.
         */
        void modifyPayMethodFail(ApiResponse response);

        void modifyPayMethodError();
    }

    /**
     * 解约合同
     */
    public interface CancelContract {
        void cancelContractSuccess();

        void cancelContractFail(String msg);

        void cancelContractError();
    }
}
