package okhttp3;

import android.util.Pair;

import com.mivaro.maa.log.LogUtil2;

import org.chromium.net.UrlRequest;

public final class CronetRequestHolder {
    private final String url;
    UrlRequest urlRequest;
    final int seqNo;
    final long startTime;
    /**
     * Defaults to a pair so traceIds is never null when the constructor gets null.
     */
    Pair<String, String> traceIds = new Pair<>("", "");
    final String[][] rawHeaders;
    boolean started;

    public CronetRequestHolder(long startTime, int seqNo, Pair<String, String> traceIds, String[][] rawHeaders, String url) {
        this.startTime = startTime;
        this.seqNo = seqNo;
        if (traceIds != null) {
            this.traceIds = traceIds;
        }
        this.rawHeaders = rawHeaders;
        this.url = url;
    }

    static void addHeaders(String url, Headers headers, UrlRequest.Builder urlBuilder, int sequenceNumber) {
        StringBuilder cookie = new StringBuilder();
        StringBuilder cookie2 = new StringBuilder();

        int size = headers.size();
        for (int i = 0; i < size; i++) {
            String name = headers.name(i);
            String value = headers.value(i);
            // Accept-Encoding is dropped. Every other header is copied to the builder.
            if (!"Accept-Encoding".equalsIgnoreCase(name)) {
                //替换traceId，突出重试失败次数
                if ("snTraceId".equalsIgnoreCase(name) && sequenceNumber > 1) {
                    value = value + "m" + sequenceNumber;
                }
                if ("hiro_trace_id".equalsIgnoreCase(name) && sequenceNumber > 1) {
                    value = value + "m" + sequenceNumber;
                }
                //将多个cookie头拼接成一个
                if ("Cookie".equalsIgnoreCase(name)) {
                    // Repeated Cookie headers are joined with "; ", e.g. "a=1" and "b=2" become
                    // "a=1; b=2". They are added once after the loop.
                    if (cookie.length() > 0) {
                        cookie.append("; ");
                    }
                    cookie.append(value);
                } else if ("Cookie2".equalsIgnoreCase(name)) {
                    if (cookie2.length() > 0) {
                        cookie2.append("; ");
                    }
                    cookie2.append(value);
                } else {
                    urlBuilder.addHeader(name, value);
                }
            }
        }
        if (cookie.length() > 0) {
            urlBuilder.addHeader("Cookie", cookie.toString());
        }
        if (cookie2.length() > 0) {
            urlBuilder.addHeader("Cookie2", cookie2.toString());
        }
        LogUtil2.logFormat("CronetMR", "url:%s, traceId: %s", url, headers.get("snTraceId"));
    }

    public final void cancel() {
        // Before started is set and urlRequest is assigned, cancel does nothing.
        if (started && urlRequest != null) {
            LogUtil2.logFormat("CronetMR", "prepare to cancel, seqNo=%d", seqNo);
            urlRequest.cancel();
        }
    }
}
