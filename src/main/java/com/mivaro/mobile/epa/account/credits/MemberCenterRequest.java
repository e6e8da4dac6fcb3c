package com.mivaro.mobile.epa.account.credits;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.account.membercenter3.BannerList;
import com.mivaro.mobile.epa.account.membercenter3.ExchangeActivityList;
import com.mivaro.mobile.epa.account.membercenter3.MemberCenterInfo;
import com.mivaro.mobile.epa.account.membercenter3.SignEntranceInfo;
import com.mivaro.mobile.epa.account.membercenter3.SqBanner;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.model.sdmbean.NoticeResponse;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.EpaUtils;
import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Member center queries. Each sends one request and reports to its callback. A null callback is
 * allowed everywhere except queryDoubleSign.
 */
public class MemberCenterRequest extends BaseEpaRequestHelper {
    public MemberCenterRequest() {
    }

    public void queryUserCenterIndex(final UserCenterCallback callback) {
        StringBuilder params = new StringBuilder();
        String url = CommonUtils2.appendTwoReturn(params, EndpointConfig.getInstance().csiServiceUrl, "userCenterIndex.do?");
        List<NameValuePair> parList = new ArrayList();
        parList.add(new BasicNameValuePair("service", "userCenterIndex"));
        // The path ends with "?", so the encoded pairs can follow it directly.
        url = CommonUtils2.appendUrlEncoded(parList, "UTF-8", new StringBuilder().append(url));
        String prefixedUrl = "url:" + url;
        EpaBeanRequest2 beanRequest2 = new EpaBeanRequest2(url, new Response.Listener() {
            public void onResponse(Object response) {
                ApiResponse apiResponse = (ApiResponse) response;
                MemberCenterRequest.this.dispatchUserCenterIndex(apiResponse, callback);
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    // Network errors report an empty code, the same as a response with no data.
                    callback.onFailure("", VolleyErrorHelper2.getErrorMessage(error));
                }

            }
        });
        RequestManager.getInstance().addRequest(beanRequest2, "sendQueryMemberCenterHomeInfoReq", false);
    }

    /**
     * Only "0000" counts as success. A missing response or data object gives an empty code with
     * "no_data". Any other code is passed on with the server message.
     */
    private void dispatchUserCenterIndex(ApiResponse apiResponse, UserCenterCallback userCenterCallback) {
        if (apiResponse == null || apiResponse.getJSONObjectData() == null) {
            if (userCenterCallback != null) {
                userCenterCallback.onFailure("", "no_data");
            }
            return;
        }
        if ("0000".equals(apiResponse.getResponseCode())) {
            if (userCenterCallback != null) {
                MemberCenterInfo info = new MemberCenterInfo(apiResponse.getJSONObjectData());
                userCenterCallback.onSuccess(info);
            }
        } else if (userCenterCallback != null) {
            userCenterCallback.onFailure(apiResponse.getResponseCode(), apiResponse.getResponseMsg());
        }
    }


    /**
     * function selects which notice to fetch. The platform type "02" and the app version name are
     * sent with it.
     */
    public void queryFunctionNotice(String function,final NoticeCallback callback) {
        List<NameValuePair> parList = new ArrayList<NameValuePair>();
        // If building a pair throws, the pairs added before it are still sent and the rest are
        // left out.
        try {
            parList.add(new BasicNameValuePair("service", "getFunctionNotice"));
            parList.add(new BasicNameValuePair("plateformType", "02"));
            parList.add(new BasicNameValuePair("version", EpaUtils.getVersionName(EPApp.instance)));
            parList.add(new BasicNameValuePair("function", function));
        } catch (Exception e) {
        }
        String serverUrl;
        StringBuffer buffer = new StringBuffer(EndpointConfig.getInstance().financePreviewUrl);

        // buffer + String uses the buffer's text, so the finance preview URL comes first and then
        // the path.
        serverUrl = CommonUtils2.appendUrlEncoded(parList, "UTF-8", CommonUtils2.newBuilderString(buffer + "getFunctionNotice.do?"));

        String url = "url:" + serverUrl;
        EpaBeanRequest2 beanRequest2 = new EpaBeanRequest2(serverUrl, new Response.Listener() {


            @Override
            public void onResponse(Object response) {
                ApiResponse apiResponse = (ApiResponse) response;
                MemberCenterRequest.this.dispatchFunctionNotice(apiResponse, callback);
            }
        }, new Response.ErrorListener() {


            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onFailure("", VolleyErrorHelper2.getErrorMessage(error));
                }

            }
        });
        RequestManager.getInstance().addRequest(beanRequest2, "sendQueryMemberCenterHomeNoticeReq", false);
    }


    private void dispatchFunctionNotice(ApiResponse apiResponse, NoticeCallback callback) {
        if (apiResponse == null || apiResponse.getJSONObjectData() == null) {
            if (callback != null) {
                callback.onFailure("", "no_data");
            }
            return;
        }
        if ("0000".equals(apiResponse.getResponseCode())) {
            if (callback != null) {
                NoticeResponse response = new NoticeResponse(apiResponse.getJSONObjectData());
                callback.onSuccess(response);
            }
        } else if (callback != null) {
            callback.onFailure(apiResponse.getResponseCode(), apiResponse.getResponseMsg());
        }

    }


    /**
     * Sign-in request. It sends the device id as terminalNo with terminalType "13".
     */
    public void signMemberCenter(final SignCallback callback) {
        StringBuilder params = new StringBuilder();
        String url = CommonUtils2.appendTwoReturn(params, EndpointConfig.getInstance().csiServiceUrl, "addIntegralValue.do?");
        List<NameValuePair> parList = new ArrayList();
        parList.add(new BasicNameValuePair("service", "addIntegralValue"));
        parList.add(new BasicNameValuePair("terminalNo", DeviceInfoUtil.getDeviceId(EPApp.instance)));
        parList.add(new BasicNameValuePair("terminalType", "13"));
        url = CommonUtils2.appendUrlEncoded(parList, "UTF-8", new StringBuilder().append(url));
        String prefixedUrl = "url:" + url;
        EpaBeanRequest2 beanRequest2 = new EpaBeanRequest2(url, new Response.Listener() {


            @Override
            public void onResponse(Object response) {
                ApiResponse apiResponse = (ApiResponse) response;
                MemberCenterRequest.this.dispatchSign(apiResponse, callback);
            }
        }, new Response.ErrorListener() {


            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onFailure("", VolleyErrorHelper2.getErrorMessage(error));
                }

            }
        });
        RequestManager.getInstance().addRequest(beanRequest2, "sendMemberCenterSignReq", false);
    }

    /**
     * Success also needs provideNum in the data. A "0000" response without it is reported as a
     * "no_data" failure.
     */
    private void dispatchSign(ApiResponse apiResponse, SignCallback signCallback) {
        if (apiResponse == null || apiResponse.getJSONObjectData() == null) {
            if (signCallback != null) {
                signCallback.onFailure("", "no_data");
            }
            return;
        }
        if ("0000".equals(apiResponse.getResponseCode())) {
            if (signCallback != null) {
                JSONObject obj = apiResponse.getJSONObjectData();
                if (obj != null && obj.has("provideNum")) {
                    String string = obj.optString("provideNum");
                    signCallback.onSuccess(string);
                    return;
                }
                signCallback.onFailure("", "no_data");
            }
        } else if (signCallback != null) {
            signCallback.onFailure(apiResponse.getResponseCode(), apiResponse.getResponseMsg());
        }
    }



    /**
     * Banner ads and square ads use the same endpoint. The types value ("hyzxbanner" here,
     * "hyzxsq" there) decides which one comes back.
     */
    public void queryBannerAdvert(final BannerAdvertCallback callback) {
        StringBuilder params = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.basic
                , params
                , "advert/getAdvertNew.do");

        List<NameValuePair> parList = new ArrayList();
        JSONObject data = new JSONObject();
        try {
            data.put("channel", "1");
            data.put("types", "hyzxbanner");
            data.put("cityCode", "");
        } catch (JSONException e) {
        }
        // The whole JSON object is sent as one string in the single "data" parameter.
        parList.add(new BasicNameValuePair("data", data.toString()));
        EpaBeanRequest2 beanRequest = new EpaBeanRequest2(url, parList, new Response.Listener() {


            @Override
            public void onResponse(Object response) {
                ApiResponse apiResponse = (ApiResponse) response;
                MemberCenterRequest.this.dispatchBannerAdvert(apiResponse, callback);
            }
        }, new Response.ErrorListener() {


            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onFailure("", VolleyErrorHelper2.getErrorMessage(error));
                }

            }
        });
        RequestManager.getInstance().addRequest(beanRequest, "sendQueryMemberCenterAdvertReq", false);
    }

    /**
     * Same failure rules as the other dispatch methods. On "0000" the data object is wrapped in a
     * BannerList.
     */
    private void dispatchBannerAdvert(ApiResponse apiResponse, BannerAdvertCallback callback) {
        if (apiResponse == null || apiResponse.getJSONObjectData() == null) {
            if (callback != null) {
                callback.onFailure("", "no_data");
            }
            return;
        }
        if ("0000".equals(apiResponse.getResponseCode())) {
            if (callback != null) {
                JSONObject obj = apiResponse.getJSONObjectData();
                if (obj != null) {
                    callback.onSuccess(new BannerList(obj));
                    return;
                }
                callback.onFailure("", "no_data");
            }
        } else if (callback != null) {
            callback.onFailure(apiResponse.getResponseCode(), apiResponse.getResponseMsg());
        }
    }

    public void querySquareAdvert(final SquareAdvertCallback callback) {
        StringBuilder params = new StringBuilder();
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.basic
                , params
                , "advert/getAdvertNew.do");
        List<NameValuePair> parList = new ArrayList();
        JSONObject data = new JSONObject();
        try {
            data.put("channel", "1");
            data.put("types", "hyzxsq");
            data.put("cityCode", "");
        } catch (JSONException e) {
        }
        parList.add(new BasicNameValuePair("data", data.toString()));
        EpaBeanRequest2 beanRequest = new EpaBeanRequest2(url, parList, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ApiResponse apiResponse = (ApiResponse) response;
                MemberCenterRequest.this.dispatchSquareAdvert(apiResponse, callback);
            }
        }, new Response.ErrorListener() {


            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onFailure("", VolleyErrorHelper2.getErrorMessage(error));
                }

            }
        });
        // This tag is shared by the square ad, point activity and double sign requests.
        RequestManager.getInstance().addRequest(beanRequest, "VolleyRequestController", false);
    }

    private void dispatchSquareAdvert(ApiResponse apiResponse, SquareAdvertCallback callback) {
        if (apiResponse == null || apiResponse.getJSONObjectData() == null) {
            if (callback != null) {
                callback.onFailure("", "no_data");
            }
            return;
        }
        if ("0000".equals(apiResponse.getResponseCode())) {
            if (callback != null) {
                JSONObject obj = apiResponse.getJSONObjectData();
                if (obj != null) {
                    callback.onSuccess(new SqBanner(obj));
                    return;
                }
                callback.onFailure("", "no_data");
            }
        } else if (callback != null) {
            callback.onFailure(apiResponse.getResponseCode(), apiResponse.getResponseMsg());
        }
    }


    /**
     * Sent to the FTIS2 trade server with version "1.0" and the device id.
     */
    public void queryPointActivities(final PointActivitiesCallback callback) {
        String url = "pointExchangeService/queryPointActivities";
        url = CommonUtils2.concatTwo(Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade), url);
        List<NameValuePair> parList = new ArrayList();
        JSONObject data = new JSONObject();
        try {
            data.put("version", "1.0");
            data.put("deviceId", DeviceInfoUtil.getDeviceId(EPApp.instance));
        } catch (JSONException e) {
        }
        parList.add(new BasicNameValuePair("data", data.toString()));
        EpaBeanRequest2 beanRequest = new EpaBeanRequest2(url, parList, new Response.Listener() {


            @Override
            public void onResponse(Object response) {
                ApiResponse apiResponse = (ApiResponse) response;
                MemberCenterRequest.this.dispatchPointActivities(apiResponse, callback);
            }
        }, new Response.ErrorListener() {


            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onFailure("", VolleyErrorHelper2.getErrorMessage(error));
                }

            }
        });
        RequestManager.getInstance().addRequest(beanRequest, "VolleyRequestController", false);
    }

    private void dispatchPointActivities(ApiResponse apiResponse, PointActivitiesCallback callback) {
        if (apiResponse == null || apiResponse.getJSONObjectData() == null) {
            if (callback != null) {
                callback.onFailure("", "no_data");
            }
            return;
        }
        if ("0000".equals(apiResponse.getResponseCode())) {
            if (callback != null) {
                JSONObject obj = apiResponse.getJSONObjectData();
                if (obj != null) {
                    ExchangeActivityList response = new ExchangeActivityList(obj);
                    callback.onSuccess(response);
                    return;
                }
                callback.onFailure("", "no_data");
            }
        } else if (callback != null) {
            callback.onFailure(apiResponse.getResponseCode(), apiResponse.getResponseMsg());
        }
    }

    /**
     * callback must not be null. It is called only on "0000". Other codes and network errors
     * produce no callback at all.
     */
    public void queryDoubleSign(final DoubleSignCallback callback) {
        String url = "sffs/doubleSign";
        url = CommonUtils2.concatTwo(Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade), url);
        List<NameValuePair> parList = new ArrayList();
        JSONObject data = new JSONObject();
        try {
            // The current random-pass info must be an ExchangeRmdNumBean. The catch covers only
            // JSONException.
            RandomPassInfo currentInfo = RandomPassManager.getCurrentInfo();
            String accountNo = ((ExchangeRmdNumBean) currentInfo).getAccountNo();
            data.put("userNo", accountNo);
            data.put("channel", "");
        } catch (JSONException e) {
        }
        parList.add(new BasicNameValuePair("data", data.toString()));
        EpaBeanRequest2 beanRequest = new EpaBeanRequest2(url, parList, new Response.Listener() {


            @Override
            public void onResponse(Object response) {
                ApiResponse apiResponse = (ApiResponse) response;
                // Any other code is dropped without notifying the caller.
                if ("0000".equals(apiResponse.getResponseCode())) {
                    SignEntranceInfo entranceInfo = new SignEntranceInfo(apiResponse.getJSONObjectData());
                    callback.onSuccess(entranceInfo);
                }
            }
        }, new Response.ErrorListener() {
            // Network errors are ignored, so the caller gets no result.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        RequestManager.getInstance().addRequest(beanRequest, "VolleyRequestController", false);
    }


    public interface NoticeCallback {
        void onSuccess(NoticeResponse apiResponse);

        void onFailure(String code, String msg);
    }

    public interface SignCallback {
        void onSuccess(String apiResponse);

        void onFailure(String code, String msg);
    }

    public interface UserCenterCallback {
        void onSuccess(MemberCenterInfo apiResponse);

        void onFailure(String code, String msg);
    }

    public interface BannerAdvertCallback {
        void onSuccess(BannerList apiResponse);

        void onFailure(String code, String msg);
    }

    public interface SquareAdvertCallback {
        void onSuccess(SqBanner apiResponse);

        void onFailure(String code, String msg);
    }

    public interface PointActivitiesCallback {
        void onSuccess(ExchangeActivityList apiResponse);

        void onFailure(String code, String msg);
    }

    /**
     * Success only. Failures never reach this callback.
     */
    public interface DoubleSignCallback {
        void onSuccess(SignEntranceInfo apiResponse);
    }
}
