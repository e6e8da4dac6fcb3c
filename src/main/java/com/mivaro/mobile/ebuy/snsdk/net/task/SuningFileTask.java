package com.mivaro.mobile.ebuy.snsdk.net.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.OkHttpConnector;
import com.mivaro.mobile.ebuy.snsdk.net.hooks.StringConverter;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于上传单个或多个文件的工具类
 *
 */
public abstract class SuningFileTask implements Runnable {

    /** POST方式. */
    protected static final String METHOD_POST = "POST";
    /** PUT方式. */
    protected static final String METHOD_PUT = "PUT";

    /** 默认文件名称. */
    public static final String NAME_FILE_DEF = "file";

    /** Loading 类型：跟进. */
    public static final int TL_TYPE_FOLLOW_UP = 2;
    /** Loading 类型：无. */
    public static final int TL_TYPE_NONE = 0;
    /** Loading 类型：普通. */
    public static final int TL_TYPE_NORMAL = 1;

    /** 默认的类型：Markdown. */
    public static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");

    /**
     * Wraps another body to report upload progress as bytes pass through. Length and type are
     * delegated, so the multipart headers and boundary are unchanged.
     */
    public class ProgressRequestBody extends RequestBody {

        /** RequestBody. */
        private final RequestBody requestBody;
        /** 进度监听. */
        private ProgressListener progressListener;
        /** BufferedSink. */
        private BufferedSink bufferedSink;

        public ProgressRequestBody(RequestBody requestBody, ProgressListener progressListener) {
            this.requestBody = requestBody;
            this.progressListener = progressListener;
        }

        /**
         * total is read from contentLength on the first write and then cached. If contentLength is
         * -1, isCompleted never becomes true.
         */
        private Sink sink(Sink sink) {
            return new ForwardingSink(sink) {
                private long total;
                private long current;
                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    try {
                        super.write(source, byteCount);
                        if (this.total == 0) {
                            this.total = contentLength();
                        }
                        // Example: a 1000-byte body written as two 500-byte chunks reports (500,
                        // 1000, false), then (1000, 1000, true).
                        this.current += byteCount;
                        if (progressListener != null) {
                            boolean isCompleted = this.total == this.current;
                            progressListener.update(this.current, this.total, isCompleted);
                        }
                    } catch (Exception e) {
                        if (SuningLog.logEnabled) {
                            SuningLog.e(SuningFileTask.this, e);
                        }
                        if (progressListener != null) {
                            progressListener.exception(e);
                        }
                        throw e;
                    }
                }
            };
        }

        @Override
        public long contentLength() throws IOException {
            return requestBody.contentLength();
        }

        @Override
        public MediaType contentType() {
            return requestBody.contentType();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            try {
                // A new counting wrapper is created around the sink passed to each call.
                bufferedSink = Okio.buffer(sink(sink));
                // Writing through the counting sink is what drives the updates; the flush below
                // pushes the last buffered bytes through it.
                requestBody.writeTo(bufferedSink);
                // must flush
                bufferedSink.flush();
            } catch (Exception e) {
                if (SuningLog.logEnabled) {
                    SuningLog.e(SuningFileTask.this, e);
                }
                if (progressListener != null) {
                    progressListener.exception(e);
                }
                throw e;
            }
        }
    }

    /**
     * Delivers results on the given looper. It holds the task only weakly, so a pending message
     * does not keep the task alive, and the message is dropped if the task was collected.
     */
    private static class TaskHandler extends Handler {
        WeakReference<SuningFileTask> mmTaskReference;

        TaskHandler(Looper looper, SuningFileTask task) {
            super(looper);
            mmTaskReference = new WeakReference<SuningFileTask>(task);
        }

        @Override
        public void handleMessage(Message msg) {
            SuningFileTask pGetJsonTask = mmTaskReference.get();
            if (pGetJsonTask != null) {
                pGetJsonTask.handleMessage(msg);
            }
        }
    }

    /**
     * 生命周期回调接口
     */
    public interface LifecycleCallbacks {
        /** 启动回调. */
        void onStart(SuningFileTask task);

        /** 取消回调. */
        void onCanceled(SuningFileTask task);

        /** 结束回调. */
        void onFinished(SuningFileTask task);
    }

    /**
     * 接口返回接口
     */
    public interface OnResultListener {
        
        /**
         * 网络加载结束的返回方法
         *
         * @param task task
         * @param result result
         */
        void onResult(SuningFileTask task, SuningNetResult result);
    }

    /**
     * 上传进度监听接口
     */
    public interface ProgressListener {
        /**
         * 当前进度发现改变回调
         *
         * @param bytesWritten bytesWritten
         * @param contentLength contentLength
         * @param done done
         */
        void update(long bytesWritten, long contentLength, boolean done);

        /**
         * 发生异常回调
         *
         * @param e 异常
         */
        void exception(Exception e);
    }

    /**
     * Filled in buildRequest; a later put for the same key replaces an earlier one.
     */
    private final Map<String, String> mHeaders = new HashMap<String, String>();
    private Object mTag = null;
    private boolean mCanceled = false;
    private Call mRequestCall;

    /** 消息处理. */
    private Handler mHandler;
    private int id;

    /** 进度监听. */
    private ProgressListener progressListener;
    /** 页面名称. */
    private String pageName;

    /** 结果监听. */
    private OnResultListener onResultListener;

    /** loading type. */
    private int loadingType = TL_TYPE_NORMAL;
    /** loading能否取消. */
    private boolean loadingCancelable = false;
    /** lifecycle callback. */
    private LifecycleCallbacks lifecycleCallbacks;

    /** 运行状态. */
    private boolean isRunning;

    /**
     * Bound to the main looper, so the result listener and the normal onFinished run on the main
     * thread whatever thread runs run().
     */
    public SuningFileTask() {
        mHandler = new TaskHandler(Looper.getMainLooper(), this);
    }

    /**
     * 生成请求
     *
     * @param url 请求Url
     * @return 请求, 无法构建body时为null
     */
    private Request buildRequest(String url) {
        final Request.Builder requestBuilder = new Request.Builder();

        // URL 修改
        StringConverter urlModifier = SuningCaller.getInstance().getRequestUrlModifier();
        // The global URL modifier, when set, rewrites the URL before it is used.
        if (urlModifier != null) {
            url = urlModifier.transform(url);
        }
        requestBuilder.url(url);

        // 增加HEADER
        mHeaders.put("User-Agent", SuningCaller.getInstance().getUserAgent());

        // Task headers go in after User-Agent, so they can replace it. The page-name header is put
        // last and wins over both.
        Map<String, String> headers = getHeaders();
        if (headers != null && !headers.isEmpty()) {
            mHeaders.putAll(headers);
        }

        // 加入页面名称
        mHeaders.put(SuningCaller.getInstance().getPageHeaderKey(), getPageName());

        Iterator<Entry<String, String>> iterator = mHeaders.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<String, String> next = iterator.next();
            String key = next.getKey();
            String value = next.getValue();
            // Entries with an empty key or a null value are skipped. Without a setPageName call
            // the page header is therefore left out.
            if (!TextUtils.isEmpty(key) && value != null) {
                requestBuilder.addHeader(key, value);
            }
        }

        // 使用FORM形式提交。它能够支持文本信息以及文件的提交，并且文件形式的上传属于 MultipartBody
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        // FORM makes the body multipart/form-data.
        multipartBodyBuilder.setType(MultipartBody.FORM);

        // add string list
        List<NameValuePair> textPostList = getPostTextList();
        if (textPostList != null && !textPostList.isEmpty()) {
            for (NameValuePair mapEntry : textPostList) {
                // Text parts without a name are dropped; a null value is sent as an empty part.
                if (TextUtils.isEmpty(mapEntry.getName())) {
                    continue;
                }
                // 如果没有值，就发一个空值过去
                if (mapEntry.getValue() == null) {
                    multipartBodyBuilder.addFormDataPart(mapEntry.getName(), "");
                    continue;
                }

                multipartBodyBuilder.addFormDataPart(mapEntry.getName(), mapEntry.getValue());
            }
        } else if (SuningLog.logEnabled) {
            SuningLog.e(this, "post string list is null or empty.");
        }
        // 新增多文件封装接口
        Map<File, MediaType> fileMap = getFileMap();
        // 没有fileMap时使用文件列表
        if (fileMap == null || fileMap.isEmpty()) {
            // The file list is used only when getFileMap gives nothing. Every listed file then
            // gets MEDIA_TYPE_MARKDOWN, and duplicate files collapse into one entry.
            List<File> fileList = getPostFileList();
            if (fileList != null && !fileList.isEmpty()) {
                fileMap = new HashMap<File, MediaType>();
                Iterator<File> iter = fileList.iterator();
                while (iter.hasNext()) {
                    fileMap.put(iter.next(), MEDIA_TYPE_MARKDOWN);
                }
            }
        }
        // add file
        if (fileMap != null && !fileMap.isEmpty()) {
            // Null or missing files are skipped. Every part uses the same form name from
            // getFileFormName(). Form and file names are URL-encoded, e.g. "a b.png" becomes
            // "a+b.png".
            for (File mFile : fileMap.keySet()) {
                if (mFile != null && mFile.exists()) {
                    MediaType mediaType = fileMap.get(mFile);
                    String fileFormName = getEncodeStr(getFileFormName());
                    String filename = getEncodeStr(mFile.getName());
                    mediaType = mediaType == null ? SuningFileTask.MEDIA_TYPE_MARKDOWN : mediaType;
                    multipartBodyBuilder.addFormDataPart(fileFormName, filename, RequestBody.create(mediaType, mFile));
                }
            }
        } else if (SuningLog.logEnabled) {
            SuningLog.e(this, "post file list is null or empty.");
        }

        // Byte-array parts are added alongside any files, typed MEDIA_TYPE_MARKDOWN; empty names
        // and null arrays are skipped.
        Map<String, byte[]> byteMap = getByteArrayMap();
        if (byteMap != null && !byteMap.isEmpty()) {
            for (String fileName : byteMap.keySet()) {
                if (fileName == null || fileName.isEmpty()) {
                    continue;
                }
                byte[] fileBytes = byteMap.get(fileName);
                if (fileBytes == null) {
                    continue;
                }
                String fileFormName = getEncodeStr(getFileFormName());
                fileName = getEncodeStr(fileName);
                multipartBodyBuilder.addFormDataPart(fileFormName, fileName,
                        RequestBody.create(MEDIA_TYPE_MARKDOWN, fileBytes));
            }
        }

        MultipartBody multipartBody = null;
        try {
            // OkHttp throws IllegalStateException when no part was added. That case becomes a null
            // request, so nothing is sent.
            multipartBody = multipartBodyBuilder.build();
        } catch (IllegalStateException e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(this, e);
            }
        }
        if(multipartBody == null) {
            return null;
        }
        // OKHttp上传文件，请求体显示的进度条
        if (progressListener != null) {
            ProgressRequestBody progressRequestBody = new ProgressRequestBody(multipartBody, progressListener);
            requestBuilder.method(getMethod(), progressRequestBody);
        } else {
            requestBuilder.method(getMethod(), multipartBody);
        }

        return requestBuilder.build();
    }

    /** 参数进行编码. */
    private String getEncodeStr(String arg) {
        // Null or empty input gives "", and so does an encoding failure.
        if(TextUtils.isEmpty(arg)) {
            return "";
        }
        try {
            return URLEncoder.encode(arg, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            SuningLog.e("SuningFileTask", e.getMessage());
        }
        return "";
    }

    /**
     * 停止请求
     */
    public void cancel() {
        // Only the first call takes effect, so onCanceled fires at most once.
        if (isCanceled()) {
            return;
        }
        mCanceled = true;
        if (mRequestCall != null) {
            mRequestCall.cancel();
        }
        onCanceled();
    }

    /** 后台执行请求。 */
    public final void execute() {
        // A running task is not started twice. mCanceled is never reset, so a cancelled task can
        // never run again.
        if (isRunning() || isCanceled()) {
            if (SuningLog.logEnabled) {
                SuningLog.w(this, "is running or is canceled.");
            }
            return;
        }
        String url = getUrl();
        if (TextUtils.isEmpty(url)) {
            if (SuningLog.logEnabled) {
                SuningLog.e(this, "url is empty.");
            }
            return;
        }
        // With no parts there is no request; the task returns before onStart, so no lifecycle
        // callbacks fire.
        Request request = buildRequest(url);
        if (request == null) {
            return;
        }
        OkHttpClient okHttpClient = SuningCaller.getInstance().getOKHttpClient();
        // A derived client for this call follows HTTP and HTTPS redirects; the shared client is
        // left as it is.
        OkHttpClient.Builder newBuilder = okHttpClient.newBuilder();
        newBuilder.followRedirects(true);
        newBuilder.followSslRedirects(true);
        okHttpClient = newBuilder.build();
        OkHttpConnector connector = SuningCaller.getInstance().getHurlConnector();
        // A registered connector creates the Call in place of the client.
        if (connector == null) {
            mRequestCall = okHttpClient.newCall(request);
        } else {
            // 外部扩展进行扩展
            mRequestCall = connector.createOkCall(okHttpClient, request);
        }
        // isRunning is set before the thread starts, so a second execute is rejected at once.
        onStart();
        new Thread(this).start();
    }

    /**
     * 文件Form name, 默认返回 {@link #getFileFormName()}
     *
     * @param position 多个文件列表中的文件位置
     * @return 对应文件的form name
     */
    public String getFileFormName(int position) {
        return getFileFormName();
    }

    /**
     * 返回该Task对应唯一的id。 须要自己设置。若不设置会生成默认值0。
     *
     * @return id
     */
    public int getId() {
        return id;
    }

    /** 获取Loading条显示类型。 */
    public int getLoadingType() {
        return loadingType;
    }

    /**
     * 获取当前网络加载页面对应pageName
     *
     * @return pageName
     */
    public String getPageName() {
        return pageName;
    }

    /**
     * 获取当前请求的tag
     *
     * @return tag
     */
    public Object getTag() {
        return mTag;
    }

    /** handle message. */
    public final void handleMessage(Message msg) {
        if (isCanceled()) {
            return;
        }
        // The result listener is called before onFinished.
        SuningNetResult result = (SuningNetResult) msg.obj;
        if (onResultListener != null) {
            onResultListener.onResult(this, result);
        }
        onFinished();
    }

    /**
     * 该请求是否处于停止状态
     *
     * @return true表示已经停止
     */
    public boolean isCanceled() {
        return mCanceled;
    }

    /** Loading 是否可以取消. */
    public boolean isLoadingCancelable() {
        return loadingCancelable;
    }

    /** 返回任务是否正在运行. */
    public boolean isRunning() {
        return isRunning;
    }

    /** 回调取消. */
    protected void onCanceled() {
        isRunning = false;
        if (lifecycleCallbacks != null) {
            lifecycleCallbacks.onCanceled(this);
        }
    }

    /** 回调结束. */
    protected void onFinished() {
        isRunning = false;
        if (lifecycleCallbacks != null) {
            lifecycleCallbacks.onFinished(this);
        }
    }

    /** 解析响应. */
    public SuningNetResult onResponse(Response response) {
        // Non-2xx codes and bodies that fail to read or parse as a JSON object all end in
        // onNetErrorResponse with the HTTP code and an empty message. Example: a 200 response with
        // body "[]" gives onNetErrorResponse(200, "").
        if (response.isSuccessful()) {
            try {
                String result = response.body().string();
                if (SuningLog.logEnabled) {
                    SuningLog.d(this, result);
                }
                JSONObject jsonObject = new JSONObject(result);
                return onNetResponse(jsonObject);
            } catch (IOException e) {
                if (SuningLog.logEnabled) {
                    SuningLog.e(this, e);
                }
            } catch (JSONException e) {
                if (SuningLog.logEnabled) {
                    SuningLog.e(this, e);
                }
            }
        }
        return onNetErrorResponse(response.code(), "");
    }

    /** 回调开始. */
    protected void onStart() {
        isRunning = true;
        if (lifecycleCallbacks != null) {
            lifecycleCallbacks.onStart(this);
        }
    }

    @Override
    public void run() {
        // Without a prepared call, e.g. when run() is invoked without execute(), onFinished fires
        // here on the calling thread.
        if (mRequestCall == null) {
            onFinished();
            if (SuningLog.logEnabled) {
                SuningLog.e(this, "Request call is null.");
            }
            return;
        }
        try {
            // Once cancelled, no message is posted, so neither the result listener nor onFinished
            // is called; cancel already reported onCanceled.
            if (isCanceled()) {
                return;
            }
            Response response = mRequestCall.execute();
            if (isCanceled()) {
                return;
            }
            Message msg = mHandler.obtainMessage();
            msg.obj = onResponse(response);
            mHandler.sendMessage(msg);
        } catch (IOException e) {
            if (isCanceled()) {
                return;
            }
            // Network failures are reported with code -1.
            Message msg = mHandler.obtainMessage();
            msg.obj = onNetErrorResponse(-1, "");
            mHandler.sendMessage(msg);
            if (SuningLog.logEnabled) {
                SuningLog.e(this, e);
            }
        }
    }

    /**
     * 设置唯一id.
     *
     * @param id id
     */
    public void setId(int id) {
        this.id = id;
    }

    /** 设置生命周期回调接口. */
    public void setLifecycleCallbacks(LifecycleCallbacks lifecycleCallbacks) {
        this.lifecycleCallbacks = lifecycleCallbacks;
    }

    /** 设置loading是否可以取消. */
    public void setLoadingCancelable(boolean loadingCancelable) {
        this.loadingCancelable = loadingCancelable;
    }

    /** 设置loading type. */
    public void setLoadingType(int loadingType) {
        this.loadingType = loadingType;
    }

    /**
     * 设置结果回调接口
     *
     * @param onResultListener onResultListener
     */
    public final void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    /**
     * 设置当前网络加载pageName
     *
     * @param pageName pageName
     */
    public void setPageName(String pageName) {
        // Null is stored as "", so the page header is then sent with an empty value.
        this.pageName = pageName;
        if (this.pageName == null) {
            this.pageName = "";
        }
    }

    /** 设置进度监听. */
    public final void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * 设置标签
     *
     * @param tag tag
     */
    public void setTag(Object tag) {
        mTag = tag;
    }

    /**
     * 以byte[]方式进行上传文件的封装，不适用于较大的文件
     *
     * @return 文件以byte[]为对象，上传单个或多个
     */
    public Map<String, byte[]> getByteArrayMap() {
        return null;
    }

    /**
     * 文件Form name
     *
     * @return 文件 Form name, 默认为file
     */
    public String getFileFormName() {
        return NAME_FILE_DEF;
    }

    /** 以文件对象的形式放入fileMap中的file对象,进行批量上传文件. */
    public Map<File, MediaType> getFileMap() {
        return null;
    }

    /** 自定义HEADER参数. */
    public Map<String, String> getHeaders() {
        return null;
    }

    /** 请求方式, 默认为Post方式, 可通过重载该方法指定Put方式. */
    public String getMethod() {
        return METHOD_POST;
    }

    /**
     * request网络请求链接
     *
     * @return url url
     */
    public abstract String getUrl();

    /**
     * post地址文件列表封装, 适用于多文件上传
     *
     * @return file list
     */
    public abstract List<File> getPostFileList();

    /**
     * post键值对封装, 适用于post请求中 key-value 的相关内容
     *
     * @return key-value list
     */
    public abstract List<NameValuePair> getPostTextList();

    /**
     * 当请求失败时回调接口
     *
     * @param code code
     * @param message message
     * @return SuningNetResult
     */
    public abstract SuningNetResult onNetErrorResponse(int code, String message);

    /**
     * 请求成功回调接口
     *
     * @param jsonObject jsonObject
     * @return SuningNetResult
     */
    public abstract SuningNetResult onNetResponse(JSONObject jsonObject);

    /**
     * 每次重试时的回调接口
     *
     * @param retryCount 当前重试次数
     * @param request request
     */
    protected void onRetry(int retryCount, Request request) {

    }

}
