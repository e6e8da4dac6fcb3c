package com.mivaro.mobile.epa.account.myaccount.eticket;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.epa.config.AppConfig2;
import com.mivaro.mobile.epa.model.NetResponse;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.ParamsEncryptor;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.core.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Builds coupon list and detail requests; parameters are encrypted into one "data" value, and
 * responses go to the listeners created in the constructor.
 */
public class ETicketNetHelper extends BaseEpaRequestHelper {
    private final String ETICKET_URL = AppConfig2.getInstance().ticketUrl;
    private final String eTICKET_LIST = "queryMemberCouponList.do?";
    private final String eTICKET_DETAIL = "queryMemberCouponDetail.do?";
    private final String ETICKT_UNUSE_COUNT = "";
    private final String NUMBER_PER_PAGE = "10";
    private String VALID_DAYS = "90";
    private final String SOURCE_SYSTEM = "3";

    Response.Listener<NetResponse> eTicketListListener;
    Response.Listener<NetResponse> eTicketDetailListener;
    Response.Listener<NetResponse> unuseETicketCountListener;
    TicketListCallback mListener;

    public ETicketNetHelper() {
        eTicketListListener = new TicketListResponseListener(this);
        eTicketDetailListener = new TicketDetailResponseListener(this);
        unuseETicketCountListener = new UnuseCountResponseListener(this);
    }

    public void getETIcketDetail(String couponNo, TicketListCallback listener) {
        // Only one callback is kept: a later request replaces the listener of one still in flight.
        mListener = listener;
        List<NameValuePair> params = new ArrayList<>();
        Map<String, String> param = new HashMap<>();
        params.add(new BasicNameValuePair("service", "query_member_coupon_detail"));
        param.put("sourceSystem", SOURCE_SYSTEM);
        param.put("couponNo", couponNo);
        String data = ParamsEncryptor.encrypt(param);
        params.add(new BasicNameValuePair("data", data));
        String url = builderUrl(ETICKET_URL, eTICKET_DETAIL, params);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, null, eTicketDetailListener, null);
        RequestManager.getInstance().add(stringRequest, this);
    }

    public void getETicketListRequest(String status, String currentPage, TicketListCallback listener) {
        mListener = listener;
        // Unused coupons are requested with no time window ("-1"); other statuses are limited to
        // 90 days. VALID_DAYS is a field, so it is reassigned here on every call.
        if (status.equals("2")) {
            VALID_DAYS = "-1";
        } else {
            VALID_DAYS = "90";
        }
        List<NameValuePair> params = new ArrayList<>();
        Map<String, String> param = new HashMap<>();
        params.add(new BasicNameValuePair("service", "query_member_coupon_list"));
        param.put("perpageNumber", NUMBER_PER_PAGE);
        param.put("sourceSystem", SOURCE_SYSTEM);
        param.put("timeRange", VALID_DAYS);
        param.put("couponStatus", status);
        param.put("storeType", "-1");
        param.put("couponType", "-1");
        // Page numbers start at 1 and are sent as strings, 10 coupons per page.
        param.put("page", currentPage);
        String data = ParamsEncryptor.encrypt(param);
        params.add(new BasicNameValuePair("data", data));
        String url = builderUrl(ETICKET_URL, eTICKET_LIST, params);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, null, eTicketListListener, null);
        RequestManager.getInstance().add(stringRequest, this);
    }
    public void getUnuseETicketCount() {

    }
}
