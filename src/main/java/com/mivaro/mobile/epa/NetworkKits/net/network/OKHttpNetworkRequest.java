package com.mivaro.mobile.epa.NetworkKits.net.network;

import android.os.SystemClock;

import com.android.volley.AuthFailureError;
import com.mivaro.mobile.epa.NetworkKits.net.EpaHttpUrlConnectionStack;
import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;
import com.mivaro.mobile.epa.NetworkKits.net.util.StringUtil;
import com.mivaro.mobile.epa.NetworkKits.net.util.SyncServerTimeUtil;

import text.CommonUtils2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * NetworkRequest backed by the shared OkHttp client. It turns a Volley request into an OkHttp call
 * and returns an Apache HttpResponse.
 */
public class OKHttpNetworkRequest implements NetworkRequest {

    private static final String TAG = "OKHttpNetworkRequest";
    /**
     * Set the proper body and content type on the request based on the request's type.
     */
    @SuppressWarnings("deprecation")
    private void setConnectionParametersForRequest(Request.Builder builder, com.android.volley.Request<?> request) throws IOException, AuthFailureError {
        // Methods other than the five below, such as HEAD or PATCH, throw IllegalStateException.
        switch (request.getMethod()) {
            // A non-null body makes this a POST with Content-Type; a null body makes it a GET.
            case com.android.volley.Request.Method.DEPRECATED_GET_OR_POST:
                // Ensure backwards compatibility.  Volley assumes a request with a null body is a GET.
                byte[] postBody = request.getBody();
                if (postBody != null) {
                    builder.addHeader("Content-Type", request.getBodyContentType());
                    MediaType mediaType = MediaType.parse(request.getBodyContentType());
                    RequestBody postRequestBody = RequestBody.create(mediaType, request.getBody());
                    builder.post(postRequestBody);
                } else {
                    builder.get();
                }
                break;
            case com.android.volley.Request.Method.GET:
                builder.get();
                break;
            case com.android.volley.Request.Method.DELETE:
                byte[] delBody = request.getBody();

                // DELETE, POST and PUT always send Content-Type and a body. A null body becomes an
                // empty body of that content type.
                builder.addHeader("Content-Type", request.getBodyContentType());
                MediaType mediaType = MediaType.parse(request.getBodyContentType());
                RequestBody delRequestBody = delBody != null ? RequestBody.create(mediaType, request.getBody()) : RequestBody.create(mediaType, "".getBytes());

                builder.delete(delRequestBody);
                break;
            case com.android.volley.Request.Method.POST:
                byte[] postBody1 = request.getBody();

                builder.addHeader("Content-Type", request.getBodyContentType());
                MediaType mediaType1 = MediaType.parse(request.getBodyContentType());
                RequestBody postRequestBody1 = postBody1 != null ? RequestBody.create(mediaType1, request.getBody()) : RequestBody.create(mediaType1, "".getBytes());

                builder.post(postRequestBody1);
                break;
            case com.android.volley.Request.Method.PUT:
                byte[] putBody = request.getBody();

                builder.addHeader("Content-Type", request.getBodyContentType());
                MediaType mediaType2 = MediaType.parse(request.getBodyContentType());
                RequestBody putRequestBody = putBody != null ? RequestBody.create(mediaType2, request.getBody()) : RequestBody.create(mediaType2, "".getBytes());

                builder.put(putRequestBody);
                break;
            default:
                throw new IllegalStateException("Unknown method type.");
        }
    }

    /**
     * 使用okhttp处理http 请求
     *
     * @param request
     * @param additionalHeaders
     */
    @Override
    public HttpResponse request(com.android.volley.Request<?> request, Map<String, String> additionalHeaders, long start, String flag, EpaHttpUrlConnectionStack.UrlRewriter urlRewriter, SSLSocketFactory sslSocketFactory) throws IOException, AuthFailureError {
        // Header precedence, lowest first: common headers, uniqueFlag and networkType, request
        // headers, additionalHeaders. A later put replaces an earlier key.
        String orignalUrl = request.getUrl();
        String url = orignalUrl;
        Map<String, String> sendRequestHeaders = new HashMap<>(16);
        sendRequestHeaders.putAll(RequestHeaderHelper.getInstance().packageCommonHeaders());
        sendRequestHeaders.put("uniqueFlag", flag);
        sendRequestHeaders.put("networkType", networkType());
        sendRequestHeaders.putAll(request.getHeaders());
        sendRequestHeaders.putAll(additionalHeaders);

        if (urlRewriter != null) {
            String rewritten = urlRewriter.rewriteUrl(url);
            // A null result from the rewriter blocks the request with an IOException.
            if (rewritten == null) {
                throw new IOException(CommonUtils2.concatTwo("URL blocked by rewriter: ", url));
            }
            url = rewritten;
        }

        Request.Builder okRequestBuilder = new Request.Builder().url(url);
        okRequestBuilder.headers(Headers.of(sendRequestHeaders));
        setConnectionParametersForRequest(okRequestBuilder, request);

        okhttp3.Request okRequest = okRequestBuilder.build();
        // The client does not follow redirects, so 301 and 302 come back here.
        okhttp3.Response okResponse = OKHttpClientManager.getInstance().excute(okRequest);
        if (okResponse == null) {
            throw new IOException("当前网络不佳，请稍后再试(OKHTTP-2)");
        }
        int responseCode = okResponse.code();
        if (responseCode == -1) {
            throw new IOException("当前网络不佳，请稍后再试(OKHTTP-1)");
        }

        Protocol okProtocol = okResponse.protocol();
        LogUtils.i("EpaOkHttpStack", CommonUtils2.newBuilderString("okProtocol:").append(okProtocol.toString()).toString());
        // The OkHttp protocol string (e.g. "http/1.1" or "h2") becomes the protocol name, with the
        // version always set to 1.1.
        ProtocolVersion protocolVersion = new ProtocolVersion(okProtocol.toString(), 1, 1);
        BasicStatusLine responseStatus = new BasicStatusLine(protocolVersion, okResponse.code(), okResponse.message());

        BasicHttpResponse response = new BasicHttpResponse(responseStatus);
        // The entity wraps the live body stream and nothing reads or closes it here, so the caller
        // must consume it.
        response.setEntity(okResponseToEntity(okResponse));

        /** 同步服务器时间得到信息 */
        Map<String, List<String>> headerMap = okResponse.headers().toMultimap();
        // Looks for the lowercase key first, then "Date"; only the first value is passed on.
        if (SyncServerTimeUtil.isNeedSync() && headerMap != null) {
            List<String> resDate = headerMap.get("Date".toLowerCase());
            if (resDate == null || resDate.isEmpty()) {
                resDate = headerMap.get("Date");
            }
            if (resDate != null && !resDate.isEmpty()) {
                SyncServerTimeUtil.setServerTime(resDate.get(0), url);
            }
        }
        int timeout = request.getTimeoutMs();

        // An unset or negative timeout means 15000 ms.
        if (timeout <= 0) {
            timeout = 15000;
        }

        // Only 301 and 302 are followed, and only while the time since start is under the timeout.
        // E.g. started 9000 ms ago with 15000 ms: the redirect is followed.
        if ((responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP) && 
                (SystemClock.elapsedRealtime() - start < timeout)) {
            String headerName = null;
            String location = "";
            if(headerMap.containsKey("location")) {
                headerName = "location";
            }else if(headerMap.containsKey("Location")){
                headerName = "Location";
            }
            if(null == headerName){
                location = "";
            }else{
                List<String> localList = headerMap.get(headerName);
                if(null == localList || localList.isEmpty()) {
                    location = "";
                }else{
                    location =  localList.get(0);
                }
            }
            if (!StringUtil.isEmptyOrNull(location) ) {
                LogUtils.i(TAG, "setRedirectUrl:" + location);
                request.setRedirectUrl(location);
                // Recursion keeps the same start time, so a redirect chain is limited by the
                // timeout, not by a hop count.
                return request(request, additionalHeaders, start, flag, urlRewriter, sslSocketFactory);
            }
        }


        if (okResponse.headers() != null) {
            for (String responseKey : okResponse.headers().names()) {
                // Only the first value of each header name is copied, so repeated headers such as
                // Set-Cookie keep one value.
                BasicHeader header = new BasicHeader(responseKey, okResponse.headers(responseKey).get(0));
                response.addHeader(header);
            }
        }
        return response;
    }

    /**
     * Content length is -1 when OkHttp does not know it. The content encoding is set to the
     * charset name, or "" when there is none.
     */
    private HttpEntity okResponseToEntity(Response okResponse) {
        ResponseBody okEntity = okResponse.body();

        BasicHttpEntity entity = new BasicHttpEntity();
        entity.setContent(okEntity.byteStream());
        entity.setContentLength(okEntity.contentLength());

        MediaType contentType = okEntity.contentType();
        if (contentType == null) {
            entity.setContentEncoding("");
            entity.setContentType("");
        } else {
            Charset charset = contentType.charset();
            entity.setContentEncoding(charset != null ? charset.toString() : "");
            entity.setContentType(contentType.toString());
        }
        return entity;
    }

    @Override
    public String networkType() {
        // Also sent as the networkType header on every request.
        return "OKHttp";
    }
}
