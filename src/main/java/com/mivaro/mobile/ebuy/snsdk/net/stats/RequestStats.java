package com.mivaro.mobile.ebuy.snsdk.net.stats;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.util.Map;

/**
 * <pre>
 *     desc   : 存储网络请求监控信息时的存储模型；
 * </pre>
 *
 * @param <T> The data type which the request will parse {@link NetworkResponse}.
 */
public class RequestStats<T> {
    // Consume time.
    private long queueTime, requestStartTime, responseTime, bodyTime, parseTime, finishTime;

    // Recorded stuff.
    private String label = "";

    private Request<T> request;
    private NetworkResponse response;
    private byte[] responseBody = null;
    private String responseText = null;

    /**
     * The task is not used. All times start at 0 and all references at null.
     */
    public RequestStats(SuningNetTask task) {
    }

    /**
     * Pick a suitable label for recording.
     *
     * @param label The label.
     */
    public void setLabel(String label) {
        // A null label is stored as "", so getLabel never returns null.
        this.label = label;
        if (null == this.label) {
            this.label = "";
        }
    }

    public long getQueueTime() {
        return queueTime;
    }

    public long getTotalTime() {
        // Time from setRequest to the first setResponse, for example 1250 - 1000 = 250 ms.
        return responseTime - requestStartTime;
    }

    public Request<T> getRequest() {
        return request;
    }

    /**
     * Returns null when no request is set or when getHeaders throws.
     */
    public Map<String, String> getRequestHeaders() {
        if (null != request) {
            try {
                return request.getHeaders();
            } catch (AuthFailureError e) {
                SuningLog.w(this, e);
            }
        }
        return null;
    }

    public long getRequestStartTime() {
        return requestStartTime;
    }

    public int getStatusCode() {
        // -1 means no response has been recorded.
        return response != null ? response.statusCode : -1;
    }

    public Map<String, String> getResponseHeaders() {
        return response != null ? response.headers : null;
    }

    public long getParseCost() {
        // Time between setBody and setResponseText, the cost of decoding the body to text.
        return parseTime - bodyTime;
    }

    public long getParseTime() {
        return parseTime;
    }

    public long getBodyTime() {
        return bodyTime;
    }

    public int getBodySize() {
        // -1 means no body was recorded, unlike 0 for an empty body.
        return responseBody != null ? responseBody.length : -1;
    }

    public String getResponseText() {
        return responseText != null ? responseText : "";
    }

    public long getResponseTime() {
        return responseTime;
    }

    public String getLabel() {
        return label;
    }

    public void markStart() {
        queueTime = System.currentTimeMillis();
    }

    public void markEnd() {
        finishTime = System.currentTimeMillis();
    }

    /**
     * Everything except the label goes back to zero or null.
     */
    public void reset() {
        request = null;
        requestStartTime = 0L;
        response = null;
        responseBody = null;
        responseText = null;
        responseTime = 0L;
        bodyTime = 0L;
        parseTime = 0L;
        finishTime = 0L;
        queueTime = 0L;
    }

    public void recycle() {
    }

    public void setRequest(Request<T> request) {
        this.request = request;
        requestStartTime = System.currentTimeMillis();
    }

    public void setResponse(NetworkResponse response) {
        // Only record the time for the first response.
        if (null == this.response) {
            // Later responses replace the stored one but keep the first time.
            responseTime = System.currentTimeMillis();
        }
        this.response = response;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setBody(byte[] data) {
        this.responseBody = data;
        bodyTime = System.currentTimeMillis();
    }

    public void setResponseText(String response) {
        this.responseText = response;
        parseTime = System.currentTimeMillis();
    }
}
