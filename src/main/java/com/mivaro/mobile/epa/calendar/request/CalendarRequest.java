package com.mivaro.mobile.epa.calendar.request;

import com.android.volley.Response;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.calendar.data.CalendarResponse;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/******************************************
 * 类名称：CalendarRequest
 * 类描述：日历信息
 ********************************************/
public class CalendarRequest extends BaseEpaRequestHelper {

    /**
     * Fed only by myCalendarListener, which loadMyCalendar uses.
     */
    private UpdateCallback<ApiResponse> callbackListener;
    /**
     * Fed only by calendarListener, which loadCalendar uses.
     */
    private UpdateCallback<ApiResponse> legacyCallbackListener;


    /**
     * 设置回调监听
     */
    public void setCallbackListener(UpdateCallback<ApiResponse> listener) {
        this.callbackListener = listener;
    }

    /**
     * 设置回调监听FTIS
     */
    public void setLegacyCallbackListener(UpdateCallback<ApiResponse> listener){
        this.legacyCallbackListener = listener;
    }

    /**
     * On a null response only a toast is shown and no callback runs. Otherwise
     * legacyCallbackListener always gets the response. Data is set to the raw JSON only when
     * "code" is "1". A missing or unreadable "code" is swallowed and leaves the data as it was.
     */
    private Response.Listener<ApiResponse> calendarListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            if (response == null) {
                CommonUtils2.showToast(EPApp.instance, R.string.network_not_normal);
            } else {
                JSONObject json = response.getJSONObjectData();
                if (json == null) {
                    // Marks the response as failed so the listener below can tell it apart from a
                    // server reply.
                    response.setResponseCode("define_error");
                    response.setResponseMsg(EPApp.instance.getResources().getString(R.string.networkerror));
                } else {
                    try {
                        if ("1".equals(json.getString("code"))) {
                            response.setData(json);
                        }
                    } catch (Exception e) {
                    }
                }

                if (legacyCallbackListener != null) {
                    legacyCallbackListener.onUpdate(response);
                }
            }
        }
    };

    /**
     * Same flow as calendarListener, but success means "responseCode" equals "0000". The data is
     * then wrapped in a CalendarResponse, and callbackListener is notified.
     */
    private Response.Listener<ApiResponse> myCalendarListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            if (response == null) {
                CommonUtils2.showToast(EPApp.instance, R.string.network_not_normal);
            } else {
                JSONObject json = response.getJSONObjectData();
                if (json == null) {
                    response.setResponseCode("define_error");
                    response.setResponseMsg(EPApp.instance.getResources().getString(R.string.networkerror));
                } else {
                    try {
                        if ("0000".equals(json.getString("responseCode"))) {
                            // A parse error inside the CalendarResponse constructor is swallowed
                            // here too; the callback then gets the response without calendar data.
                            response.setData(new CalendarResponse(json));
                        }
                    } catch (Exception e) {
                    }
                }

                if (callbackListener != null) {
                    callbackListener.onUpdate(response);
                }
            }
        }
    };

    /**
     * 加载日历活动
     */
    public void loadCalendar() {
        StringBuilder url = new StringBuilder();
        // The reply goes to calendarListener, so set the legacy listener before calling this.
        url.append(EndpointConfig.getInstance().appPackUrl).append("home/mycalendar_6.0.0.json");
        List<NameValuePair> Url = new ArrayList<NameValuePair>();
        Url.add(new BasicNameValuePair("service", "myCalendar"));
        EpaBeanRequest2 request = new EpaBeanRequest2(url.toString(), Url, calendarListener, this);
        RequestManager.getInstance().addRequest(request, this, false);
    }

    public void loadMyCalendar(){
        StringBuilder url =  new StringBuilder();
        // The reply goes to myCalendarListener, so set callbackListener before calling this.
        url.append(EndpointConfig.getInstance().ftisBaseUrl).append("my/myCalendar.do?");
        List<NameValuePair> Url = new ArrayList<NameValuePair>();
        Url.add(new BasicNameValuePair("service", "myCalendar"));
        EpaBeanRequest2 request = new EpaBeanRequest2(url.toString(), Url, myCalendarListener, this);
        RequestManager.getInstance().addRequest(request, this, false);
    }

}
