package com.mivaro.mobile.ebuy.snsdk.net.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.hooks.ParamsInterceptor;
import com.mivaro.mobile.ebuy.snsdk.net.stats.RequestStats;
import com.mivaro.mobile.ebuy.snsdk.net.request.BaseSuningRequest;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.lang.ref.WeakReference;
import java.util.Map;

/** 
 * 网络异步任务，支持任意类型的返回值
 *
 * @param <T> 表示网络返回的数据类型
 */
public abstract class SuningNetTask<T> {

    /** The default socket timeout in milliseconds */
	protected static final int DEFAULT_TIME_OUT_MS = 30 * 1000;

	/** This task's MIME type for requests with bodies. */
	protected static final String PROTOCOL_CONTENT_TYPE = String.format(
			"application/x-www-form-urlencoded; charset=%s", "utf-8");

	/** The default number of retries */
	public static final int DEFAULT_MAX_RETRIES = 2;

    public static final int TL_TYPE_NONE = 0x00; //不跟踪

    public static final int TL_TYPE_NORMAL = 0x01; //正常跟踪，系统默认

    public static final int TL_TYPE_FOLLOW_UP = 0x02;  //后续跟踪

    private int loadingType = TL_TYPE_NORMAL;

    private int id;

    private boolean loadingCancelable = false;

    private RequestStats mTaskRecorder;

    private OnResultListener onResultListener;

    private LifecycleCallbacks lifecycleCallbacks;

    private boolean isRunning;

    private Object mTag = null;

    private boolean mCanceled = false;

    /**
     * 任务结束回调，在ui线程回调
     *
     * @see SuningNetTask#setOnResultListener(SuningNetTask.OnResultListener)
     * @see SuningNetTask#onNetResponse(Object)
     * @see SuningNetTask#onNetErrorResponse(SuningNetError)
     */
    public static interface OnResultListener {

        /**
         * 任务结束时调用，无论是成功还是失败
         *
         * @param task   请求的网络任务
         * @param result 返回结果
         * @see SuningNetTask#onNetResponse(Object)
         * @see SuningNetTask#onNetErrorResponse(SuningNetError)
         */
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result);
    }

    /**
     * 生命周期回调，在ui线程回调
     *
     * @see SuningNetTask#setLifecycleCallbacks(SuningNetTask.LifecycleCallbacks)
     */
    public static interface LifecycleCallbacks {

        /**
         * 方法开始时调用
         *
         * @param task 请求的网络任务
         */
        public <T> void onStart(SuningNetTask<T> task);

        /**
         * 方法结束时调用，如果是取消，不会调用此方法，而会调用{@link #onCanceled(SuningNetTask)}
         *
         * @param task 请求的网络任务
         */
        public <T> void onFinished(SuningNetTask<T> task);

        /**
         * 方法被取消时调用，取消后，{@link #onFinished(SuningNetTask)}不会被调用
         *
         * @param task 请求的网络任务
         */
        public <T> void onCanceled(SuningNetTask<T> task);
    }

    /**
     * Holds the task weakly so a pending message does not keep it alive. If the task has been
     * collected, the message is dropped.
     */
    private static class TaskHandler extends Handler {
        WeakReference<SuningNetTask> mmTaskReference;

        TaskHandler(Looper looper, SuningNetTask task) {
            super(looper);
            this.mmTaskReference = new WeakReference<SuningNetTask>(task);
        }

        @Override
        public void handleMessage(Message msg) {
            SuningNetTask task = mmTaskReference.get();
            if (task != null) {
                task.handleMessage(msg);
            }
        }
    }

    /**
     * Bound to the main looper, so onResult and onFinished reach listeners on the UI thread.
     */
    private Handler mHandler = new TaskHandler(Looper.getMainLooper(), this);

    private Response.Listener<T> responseListener = new Response.Listener<T>() {
        @Override
        public void onResponse(T response) {

            // After cancel the response is dropped, so handleMessage and onFinished never run for
            // it. This matches the LifecycleCallbacks contract.
            if (mCanceled) return;

            Message msg = mHandler.obtainMessage();
            getTaskRecorder().markEnd();

            SuningNetResult netResult = onNetResponse(response);

            getTaskRecorder().markStart();

            msg.obj = netResult;

            mHandler.sendMessage(msg);
        }
    };

    public final Response.Listener<T> getResponseListener() {
        return responseListener;
    }

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {

            // Stats receive the error response before the cancel check, so they are recorded even
            // for a canceled task.
            getTaskRecorder().setResponse(error.networkResponse);

            if (mCanceled) return;

            boolean needFinish = true;

            // Only NoConnectionError is retried, by building a fresh request through getRequest,
            // because Volley's own retries are turned off in execute. With the default of 2 this
            // allows at most 3 attempts in total. If getRequest returns null, the error finishes
            // the task.
            if (error instanceof NoConnectionError) {

                mCurrentRetryCount++;

                if (mCurrentRetryCount <= mMaxNumRetries) {
                    Request<T> request = getRequest();
                    if (request != null) {
                        SuningCaller.getInstance().addToRequestQueue(request, SuningNetTask.this, shouldCache());
                        onRetry(mCurrentRetryCount, request);
                        needFinish = false;
                    }
                }

            } else {

                NetworkResponse networkResponse = error.networkResponse;

                // A missing network response leaves the status at 0, which is never treated as a
                // redirect.
                int statusCode = 0;

                if (networkResponse != null) {
                    statusCode = networkResponse.statusCode;
                }

                if (statusCode == 301 || statusCode == 302 || statusCode == 303 || statusCode == 307) {
                    String redirectUrl = error.networkResponse.headers.get("Location");

                    // With an empty Location, or when onRedirect returns false (the default), the
                    // error finishes the task.
                    if (!TextUtils.isEmpty(redirectUrl)) {
                        needFinish = !onRedirect(redirectUrl);
                    }
                }
            }

            // onTaskError and onNetErrorResponse run only once the task is finishing, never on a
            // retry or a redirect.
            if (needFinish) {

                SuningNetError netError = new SuningNetError(error);

                SuningCaller.getInstance().onTaskError(SuningNetTask.this, netError);

                Message msg = mHandler.obtainMessage();

                getTaskRecorder().markEnd();

                SuningNetResult netResult = onNetErrorResponse(netError);

                getTaskRecorder().markStart();
                msg.obj = netResult;

                mHandler.sendMessage(msg);
            }
        }
    };

    public final Response.ErrorListener getErrorListener() {
        return errorListener;
    }

    public int getTimeoutMs() {
        return DEFAULT_TIME_OUT_MS;
    }

    /** The maximum number of attempts. */
    private int mMaxNumRetries;

    /** The current retry count. */
    private int mCurrentRetryCount;

    protected int getRetryNum() {
        return DEFAULT_MAX_RETRIES;
    }


    /**
     * 创建网络请求的request
     */
    public abstract Request<T> getRequest();

    /**
     * 请求成功时调用，返回的结果会在ui线程交给{@link OnResultListener}
     */
    public abstract SuningNetResult onNetResponse(T response);

    /**
     * 请求失败，没有网络或者其它错误代码，此时请求已经结束，不会被重试了
     *
     * @return {@link SuningNetResult}
     */
    public abstract SuningNetResult onNetErrorResponse(SuningNetError error);


    /**
     * 请求头，默认为null
     */
    public Map<String, String> getHeaders() {
        return null;
    }

    /**
     * Returns the body content type for the POST request.返回POST请求的body内容类型
     */
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    protected static final String PROTOCOL_CHARSET = "utf-8";

    /**
     * The version is packed with the major in the high nibble and the minor in the low one. 0x11
     * is 1.1, and 2 << 4 = 0x20 is 2.0. execute passes it to BaseSuningRequest.setFlags.
     */
    protected static final int HTTP_1_1 = 0x11;

    protected static final int HTTP_2_0 = 2 << 4;

    public int getHttpVersion() {
        return HTTP_1_1;
    }

    protected void onStart() {

        isRunning = true;

        if (lifecycleCallbacks != null) {
            lifecycleCallbacks.onStart(this);
        }
    }

    protected void onFinished() {

        isRunning = false;

        if (lifecycleCallbacks != null) {
            lifecycleCallbacks.onFinished(this);
        }
    }

    protected void onCanceled() {

        isRunning = false;

        if (lifecycleCallbacks != null) {
            lifecycleCallbacks.onCanceled(this);
        }
    }

    /**
     * 判断是否处于执行状态
     */
    public boolean isRunning() {
        return isRunning;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * 取消请求，之后返回的结果不再回调
     */
    public void cancel() {

        // Canceling twice does nothing, so onCanceled fires once. Cancel only sets the flag: the
        // queued request still runs, and a result arriving afterwards is discarded by the
        // listeners.
        if (isCanceled()) return;

        mCanceled = true;

        onCanceled();
    }

    /**
     * Clears the flag without any callback, so results arriving afterwards are delivered again.
     */
    public void unCancel() {
        mCanceled = false;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    public final void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    public void setLifecycleCallbacks(LifecycleCallbacks lifecycleCallbacks) {
        this.lifecycleCallbacks = lifecycleCallbacks;
    }

    /**
     * 延迟设置标者,或者临时设置状态值
     */
    public void setTag(Object tag) {
        mTag = tag;
    }

    public Object getTag() {
        return mTag;
    }

    /**
     * 设置loading类型
     * <p>
     * {@link #TL_TYPE_NONE} , {@link #TL_TYPE_NORMAL} or {@link #TL_TYPE_FOLLOW_UP}
     */
    public void setLoadingType(int loadingType) {
        // No range check is made; any int is stored.
        this.loadingType = loadingType;
    }

    public int getLoadingType() {
        return loadingType;
    }

    /**
     * 设置loading是否可以被取消
     */
    public void setLoadingCancelable(boolean loadingCancelable) {
        this.loadingCancelable = loadingCancelable;
    }

    public boolean isLoadingCancelable() {
        return loadingCancelable;
    }

    public final void execute() {
        Request<T> request = getRequest();
        // A null request returns before onStart. No lifecycle callback fires and the recorder is
        // not reset.
        if (request == null) {
            if (SuningLog.logEnabled) {
                SuningLog.e("execute", "request is null.");
            }
            return;
        }

        getTaskRecorder().reset();

        onStart();

        // Zero Volley retries with a backoff multiplier of 1. Each attempt gets getTimeoutMs(),
        // 30000 ms by default, and retrying is left to the error listener.
        request.setRetryPolicy(new DefaultRetryPolicy(getTimeoutMs(), 0, 1));

        if (request instanceof BaseSuningRequest) {
			((BaseSuningRequest)request).setFlags(getHttpVersion()); //set 1.1 or 2.0
		}

        // The counters reset on every execute, so running a task again gives it a fresh retry
        // budget.
        mMaxNumRetries = getRetryNum();
        mCurrentRetryCount = 0;

        getTaskRecorder().setRequest(request);
        SuningCaller.getInstance().addToRequestQueue(request, this, shouldCache());
    }

    public boolean shouldCache() {
        return false;
    }

    public int getCallTimeoutMs() {
        return 0;
    }

    protected void onRetry(int retryCounter, Request<T> request) {

    }

    /**
     * 请求重定向
     *
     * @param redirectUrl 要转发的url
     * @return 返回是否需要重定向，如果需要的话，请自行创建请求，注册回调等, 同时返回值为true，如果不需要，则返回为false。
     */
    protected boolean onRedirect(String redirectUrl) {
        return false;
    }

    public ParamsInterceptor getHttpModifier() {
        return SuningCaller.getInstance().getHttpModifier();
    }

    public boolean encryptRequestBody() {
        return false;
    }

    public boolean encryptResponseBody() {
        return false;
    }

    @Deprecated
    public String encrypt(String source) {

        // Returns null when encryption is disabled in SuningCaller.
        if (SuningCaller.getInstance().isEncryptEnable()) {
            return SuningCaller.getInstance().encrypt(source);
        }
        return null;
    }

    public final void handleMessage(Message msg) {

        if (mCanceled) return;

        SuningNetResult netResult = (SuningNetResult) msg.obj;

        // The result listener runs before onFinished, and the recorder is recycled last. Stats are
        // therefore read inside onResult.
        if (onResultListener != null) {
            onResultListener.onResult(this, netResult);
        }

        onFinished();

        getTaskRecorder().recycle();
    }

    /**
     * 网络访问请求，请求开始与完成时间以及请求和响应数据
     */
    public RequestStats getTaskRecorder() {
        // Created on first use and kept for the task's lifetime. It is reset on each execute and
        // recycled after each delivered result.
        if (mTaskRecorder == null) {
            mTaskRecorder = new RequestStats(this);
        }
        return mTaskRecorder;
    }

    /**
     * 原生请求响应数据
     */
    @Deprecated
    public final String getResponseString() {
        return getTaskRecorder().getResponseText();
    }

    /**
     * 请求完成所花费的总时间
     */
    @Deprecated
    public final long getRequestTimeMs() {
        return getTaskRecorder().getTotalTime();
    }

    /**
     * 请求开始时间
     */
    @Deprecated
    public final long getRequestStartTime() {
        return getTaskRecorder().getRequestStartTime();
    }

    /**
     * 请求结束时间
     */
    @Deprecated
    public final long getRequestFinishTime() {
        return getTaskRecorder().getResponseTime();
    }

    /**
     * 请求头
     */
    @Deprecated
    public final Map<String, String> getRequestHeaders() {
        return getTaskRecorder().getRequestHeaders();
    }

    /**
     * 解析完成的时间
     */
    @Deprecated
    public final long getParseFinishTime() {
        return getTaskRecorder().getParseTime();
    }

    /**
     * 解析开始的时间
     */
    @Deprecated
    public final long getParseStartTime() {
        return getTaskRecorder().getBodyTime();
    }

    /**
     * 解析花费的时间
     */
    @Deprecated
    public final long getParseTimeMs() {
        return getTaskRecorder().getParseCost();
    }

    /**
     * 响应的code
     */
    @Deprecated
    public final int getResponseCode() {
        return getTaskRecorder().getStatusCode();
    }

    /**
     * 数据请求结束的时间
     */
    @Deprecated
    public final long getDataEndTime() {
        return getTaskRecorder().getQueueTime();
    }

    /**
     * 数据请求最开始的时间
     */
    @Deprecated
    public final long getDataStartTime() {
        return getTaskRecorder().getFinishTime();
    }

    /**
     * 原生响应体大小
     */
    @Deprecated
    public final int getResponseSize() {
        return getTaskRecorder().getBodySize();
    }

    /**
     * 响应的response头文件
     */
    @Deprecated
    public final Map<String, String> getResponseHeaders() {
        return getTaskRecorder().getResponseHeaders();
    }

    /**
     * 原生请求
     */
    @Deprecated
    public final Request<T> getOriginalRequest() {
        return getTaskRecorder().getRequest();
    }

    /**
     * 获取页面统计名称
     */
    @Deprecated
    public String getPageName() {
        return getTaskRecorder().getLabel();
    }

    /**
     * 设置页面统计名称
     */
    @Deprecated
    public void setPageName(String pageName) {
        getTaskRecorder().setLabel(pageName);
    }

}
