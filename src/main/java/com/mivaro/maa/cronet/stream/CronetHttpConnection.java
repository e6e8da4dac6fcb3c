package com.mivaro.maa.cronet.stream;

import com.mivaro.maa.log.LogUtil2;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

import org.chromium.net.CronetEngine;
import org.chromium.net.CronetException;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

/**
 * HttpURLConnection whose request goes through a Cronet UrlRequest. connect() only marks the
 * connection; the request starts when the response is first asked for, after the body written to
 * getOutputStream(). Cronet's callbacks run on the calling thread while it waits.
 */
public class CronetHttpConnection extends HttpURLConnection implements ByteSource {
    private static final String TAG = "CronetHttpConn";

    private final CronetEngine engine;
    private final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<Runnable>();
    private final Executor executor = new Executor() {
        @Override
        public void execute(Runnable command) {
            tasks.add(command);
        }
    };
    private final List<String[]> requestHeaders = new ArrayList<String[]>();
    private final CronetInputStream inputStream = new CronetInputStream(this);
    private BufferedUploadStream outputStream;
    private UrlRequest request;
    private UrlResponseInfo responseInfo;
    private IOException exception;
    private boolean started;
    private boolean responseStarted;
    private boolean redirectStopped;
    private boolean waiting;

    public CronetHttpConnection(URL url, CronetEngine engine) {
        super(url);
        this.engine = engine;
    }

    @Override
    public void connect() throws IOException {
        connected = true;
    }

    /**
     * Cancels the request once it has started.
     */
    @Override
    public void disconnect() {
        if (started && request != null) {
            request.cancel();
        }
    }

    @Override
    public boolean usingProxy() {
        return false;
    }

    /**
     * Null while doOutput is off: such a request has no body.
     */
    @Override
    public OutputStream getOutputStream() throws IOException {
        if (!doOutput) {
            return null;
        }
        if (started) {
            throw new ProtocolException("Cannot write to OutputStream after receiving response.");
        }
        if (outputStream == null) {
            outputStream = new BufferedUploadStream();
        }
        return outputStream;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        getResponse();
        if (responseInfo.getHttpStatusCode() >= 400) {
            throw new FileNotFoundException(url.toString());
        }
        return inputStream;
    }

    @Override
    public InputStream getErrorStream() {
        try {
            getResponse();
        } catch (IOException e) {
            return null;
        }
        return responseInfo.getHttpStatusCode() >= 400 ? inputStream : null;
    }

    @Override
    public int getResponseCode() throws IOException {
        getResponse();
        return responseInfo.getHttpStatusCode();
    }

    @Override
    public String getResponseMessage() throws IOException {
        getResponse();
        return responseInfo.getHttpStatusText();
    }

    /**
     * Names compare without case; empty when there is no response.
     */
    @Override
    public Map<String, List<String>> getHeaderFields() {
        try {
            getResponse();
        } catch (IOException e) {
            return Collections.emptyMap();
        }
        Map<String, List<String>> headers = new TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, List<String>> entry : responseInfo.getAllHeaders().entrySet()) {
            if (entry.getKey() != null) {
                headers.put(entry.getKey(), Collections.unmodifiableList(entry.getValue()));
            }
        }
        return Collections.unmodifiableMap(headers);
    }

    @Override
    public String getHeaderField(String name) {
        List<String> values = getHeaderFields().get(name);
        return values == null || values.isEmpty() ? null : values.get(values.size() - 1);
    }

    @Override
    public String getHeaderFieldKey(int n) {
        String[] field = headerField(n);
        return field == null ? null : field[0];
    }

    @Override
    public String getHeaderField(int n) {
        String[] field = headerField(n);
        return field == null ? null : field[1];
    }

    private String[] headerField(int n) {
        int i = 0;
        for (Map.Entry<String, List<String>> entry : getHeaderFields().entrySet()) {
            for (String value : entry.getValue()) {
                if (i++ == n) {
                    return new String[]{entry.getKey(), value};
                }
            }
        }
        return null;
    }

    @Override
    public void setRequestProperty(String key, String value) {
        if (started) {
            throw new IllegalStateException("Already connected");
        }
        for (int i = requestHeaders.size() - 1; i >= 0; i--) {
            if (requestHeaders.get(i)[0].equalsIgnoreCase(key)) {
                requestHeaders.remove(i);
            }
        }
        requestHeaders.add(new String[]{key, value});
    }

    @Override
    public void addRequestProperty(String key, String value) {
        if (started) {
            throw new IllegalStateException("Already connected");
        }
        requestHeaders.add(new String[]{key, value});
    }

    @Override
    public String getRequestProperty(String key) {
        String value = null;
        for (String[] header : requestHeaders) {
            if (header[0].equalsIgnoreCase(key)) {
                value = header[1];
            }
        }
        return value;
    }

    @Override
    public Map<String, List<String>> getRequestProperties() {
        Map<String, List<String>> properties = new TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER);
        for (String[] header : requestHeaders) {
            List<String> values = properties.get(header[0]);
            if (values == null) {
                values = new ArrayList<String>();
                properties.put(header[0], values);
            }
            values.add(header[1]);
        }
        return Collections.unmodifiableMap(properties);
    }

    /**
     * The response once Cronet reports it, for the https connection's handshake.
     */
    UrlResponseInfo responseInfo() throws IOException {
        getResponse();
        return responseInfo;
    }

    private void startRequest() throws IOException {
        if (started) {
            return;
        }
        started = true;
        connected = true;
        UrlRequest.Builder builder = engine.newUrlRequestBuilder(url.toString(), new Callback(), executor);
        // A body makes a GET a POST, as HttpURLConnection does.
        if (doOutput && "GET".equals(method)) {
            method = "POST";
        }
        if (outputStream != null) {
            outputStream.startUpload();
            builder.setUploadDataProvider(outputStream.createUploadDataProvider(), executor);
        }
        for (String[] header : requestHeaders) {
            builder.addHeader(header[0], header[1]);
        }
        if (!getUseCaches()) {
            builder.disableCache();
        }
        builder.setHttpMethod(method);
        if (getConnectTimeout() > 0 || getReadTimeout() > 0) {
            builder.setTimeout(getConnectTimeout(), getReadTimeout(), getReadTimeout());
        }
        LogUtil2.logFormat(TAG, "start %s %s", method, url);
        request = builder.build();
        request.start();
    }

    private void getResponse() throws IOException {
        if (!responseStarted) {
            startRequest();
            loop();
            if (outputStream != null) {
                outputStream.finishUpload();
            }
        }
        if (responseInfo == null) {
            throw exception != null ? exception : new IOException("No response.");
        }
    }

    /**
     * Runs Cronet's callbacks until one of them quits.
     */
    private void loop() throws IOException {
        waiting = true;
        while (waiting) {
            Runnable task;
            try {
                task = tasks.take();
            } catch (InterruptedException e) {
                InterruptedIOException interrupted = new InterruptedIOException();
                interrupted.initCause(e);
                throw interrupted;
            }
            task.run();
        }
    }

    @Override
    public void getMoreData(ByteBuffer buffer) throws IOException {
        request.read(buffer);
        loop();
    }

    private void setResponseDataCompleted(IOException e) {
        exception = e;
        if (outputStream != null) {
            outputStream.error = e;
        }
        inputStream.error = e;
        inputStream.finished = true;
        inputStream.buffer = null;
        responseStarted = true;
        waiting = false;
    }

    private final class Callback extends UrlRequest.Callback {
        @Override
        public void onRedirectReceived(UrlRequest request, UrlResponseInfo info, String newLocationUrl) {
            if (instanceFollowRedirects) {
                try {
                    url = new URL(newLocationUrl);
                } catch (MalformedURLException ignored) {
                }
                request.followRedirect();
                return;
            }
            // A redirect that is not followed is the response itself.
            responseInfo = info;
            redirectStopped = true;
            request.cancel();
            setResponseDataCompleted(null);
        }

        @Override
        public void onResponseStarted(UrlRequest request, UrlResponseInfo info) {
            responseInfo = info;
            List<String> length = info.getAllHeaders().get("Content-Length");
            if (length != null && !length.isEmpty()) {
                try {
                    inputStream.contentLength = Long.parseLong(length.get(0));
                } catch (NumberFormatException ignored) {
                }
            }
            responseStarted = true;
            waiting = false;
        }

        @Override
        public void onReadCompleted(UrlRequest request, UrlResponseInfo info, ByteBuffer byteBuffer) {
            responseInfo = info;
            waiting = false;
        }

        @Override
        public void onSucceeded(UrlRequest request, UrlResponseInfo info) {
            responseInfo = info;
            setResponseDataCompleted(null);
        }

        @Override
        public void onFailed(UrlRequest request, UrlResponseInfo info, CronetException error) {
            // A failure before the response is thrown by getResponse; after it, by the body stream.
            setResponseDataCompleted(error);
        }

        @Override
        public void onCanceled(UrlRequest request, UrlResponseInfo info) {
            if (redirectStopped) {
                return;
            }
            setResponseDataCompleted(new IOException("disconnect() called"));
        }
    }
}
