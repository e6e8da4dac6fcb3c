package com.mivaro.mobile.epa.fingerprintsdk.util;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ifaa.sdk.api.AuthenticatorManager;
import com.ifaa.sdk.auth.AuthenticatorCallback;
import com.ifaa.sdk.auth.IAuthenticator;
import com.ifaa.sdk.auth.message.AuthenticatorMessage;
import com.ifaa.sdk.auth.message.AuthenticatorResponse;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.util.EpaHttpUrlConnection;
import com.mivaro.mobile.epa.fingerprintsdk.FpApplication;
import com.mivaro.mobile.epa.fingerprintsdk.activity.FpMainActivity;
import com.mivaro.mobile.epa.fingerprintsdk.common.FpEnvConfig;
import com.mivaro.mobile.epa.fingerprintsdk.model.FpStatusBean;
import com.mivaro.mobile.epa.fingerprintsdk.model.IFpStatusBean;
import com.mivaro.mobile.epa.fingerprintsdk.request.CloseFingerprintPayRequest;
import com.mivaro.mobile.epa.fingerprintsdk.request.QueryFingerprintStatusRequest;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.AppInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.net.HttpCookie;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.http.client.CookieStore;

/**
 * Process-wide facade over the IFAA authenticator. It also holds the open and verify listeners so
 * that FpMainActivity can fetch them later through the getters.
 */
public class FpProxyUtils {
    /**
     * Each constant carries the string that toString() returns. "5015" is the server code that
     * serviceError treats as an expired login.
     */
    public enum CloseFpPayResult {SUCCESS("success"), FAIL("fail"), NEED_LOGON("5015");
    private String result;
        private CloseFpPayResult(String result) {
            this.result = result;
        }
        public String getResult(){ return result;}
        @Override
        public String toString(){
            return result;
        }

    }
    public enum QueryFpPayStatusResult {SUCCESS("success"), FAIL("fail"), NEED_LOGON("5015");
        private String result;
        private QueryFpPayStatusResult(String result) {
            this.result = result;
        }
        public String getResult(){ return result;}
        @Override
        public String toString(){
            return result;
        }
    }
    public enum VerifyFpPayResult {
        SUCCESS("success"),
        FAIL("fail"),
        NEED_LOGON("5015"),
        RESULT_NO_MATCH("RESULT_NO_MATCH"),
        GOTO_PWD_PAY("gotoPwdPay"),
        CANCEL("cancel");
        private String result;
        private VerifyFpPayResult(String result) {
            this.result = result;
        }
        public String getResult(){ return result;}
        @Override
        public String toString(){
            return result;
        }
    }
    public enum OpenFpPayResult {SUCCESS("success"), NOENROLLED("noEnrolled"),FIND_PAY_PWD("find_pay_pwd"), RESULT_SYSTEMBLOCK("RESULT_SYSTEMBLOCK"), FAIL("fail"), NEED_LOGON("5015"),
    CANCEL("cancel");
        private String result;
        private OpenFpPayResult(String result) {
            this.result = result;
        }
        public String getResult(){ return result;}
        @Override
        public String toString(){
            return result;
        }
    }
    public enum SourceType {
        SDK_ANDROID("SDK_ANDROID"), //用来标记是用SDK接口对接的
        EPP_ANDROID("EPP_ANDROID"), //用来标记是用源码对接的
        SN_ANDROID("SN_ANDROID");

        private String result;
        private SourceType(String result) {
            this.result = result;
        }
        public String getResult(){ return result;}
        @Override
        public String toString(){
            return result;
        }
    }
    /**
     * The numeric values must stay equal to the static FP_* ints below, because checkUserStatus
     * compares the raw authenticator status against those ints.
     */
    public enum UserStatus {
        FP_NO_REGISTER(0),
        FP_REGISTERED_NO_NATIVE(1),
        FP_REGISTERED(2);

        private int type;
        private UserStatus(int type) {
            this.type = type;
        }
        public int getStaus(){ return type;}
        @Override
        public String toString() {
            return String.valueOf(type);
        }

    }
    public interface OpenFpPayListener {
        void callBack(OpenFpPayResult result, String msg);
    }
    public interface VerifyFpPayListener {
        void callBack(VerifyFpPayResult result, String data, String msg);
    }
    public interface CloseFpPayListener {
        void callBack(CloseFpPayResult result, String msg);
    }
    public interface QueryFpPayStatusListener {
        void callBack(QueryFpPayStatusResult result, IFpStatusBean statusBean, String msg);
    }
    /**
     * Left at the int default of 0, matching UserStatus.FP_NO_REGISTER. These fields are public
     * and not final, so reassigning one changes how checkUserStatus maps statuses.
     */
    public static int FP_NO_REGISTER;
    public static int FP_REGISTERED = 2;
    public static int FP_REGISTERED_NO_NATIVE = 1;
    /**
     * Milliseconds. executeTask blocks the calling thread for at most this long while waiting for
     * the device ID.
     */
    public static long TA_RESPONSE_TIME_OUT = 800; //TA通信的超时时间

    private DeviceIdTask mTask;//获取DeviceId
    private IAuthenticator authenticator;
    private OpenFpPayListener mOpenFpPayListener;
    private VerifyFpPayListener mVerifyFpPayListener;

    private static boolean mSafeKeyboardEnabled = false;//安全键盘是否开启,默认不开启，要调用方设置才能开启
    private static boolean mSafeKeyboardDisOrder = false;//安全键盘是否乱序，默认的不是乱序
    private static FpProxyUtils fpProxyUtils;

    private boolean needSyncCookie = true;//宿主包名为com.suning.mobile.epa时不同步cookie

    /**
     * If FpApplication has no instance yet, authenticator stays null. Because the singleton is
     * built only once, every entry point then acts as if fingerprint is unavailable for the life
     * of the process.
     */
    private FpProxyUtils() {
        if (FpApplication.getInstance() != null) {
            authenticator = AuthenticatorManager.create(FpApplication.getInstance(), FpProxyUtils.this.getFpAuthType(), "IFAA_BIZ_ID");
            if("com.mivaro.mobile.epa".equals(FpApplication.getInstance().getPackageName())){
                needSyncCookie = false;
            }
        }
    }
    /**
     * Created lazily on first use. It must not be called before FpApplication is ready, or the
     * instance keeps a null authenticator.
     */
    public static FpProxyUtils getInstance() {
        if (fpProxyUtils == null) {
            synchronized (FpProxyUtils.class) {
                if (fpProxyUtils == null) {
                    fpProxyUtils = new FpProxyUtils();
                }
            }
        }
        return fpProxyUtils;
    }

    /**
     * Interface type 1 starts the open flow and the verify flow passes 2. The enrolled flag tells
     * the activity whether a system fingerprint already exists.
     */
    private void startOpenFpActivity(Activity activity, boolean enrolled) {
        if(!ActivityUtils.isUnavailable(activity)) {
            Intent intent = new Intent(activity, FpMainActivity.class);
            intent.putExtra("interfaceTypeKey", 1);
            intent.putExtra("hasEnrolledKey", enrolled);
            activity.startActivity(intent);
        }
    }
    public IAuthenticator getAuthenticator() {
        return this.authenticator;
    }
    public boolean hasEnrolled() {
        if(authenticator != null) {
            return authenticator.hasEnrolled();
        } else {
            return false;
        }
    }
    public boolean isSupported() {
        if(authenticator != null) {
            return authenticator.isSupported();
        } else {
            return false;
        }

    }
    public void startSystemEnrollManger() {
        if(authenticator != null)
            authenticator.startSystemEnrollManger();
    }
    /**
     * If deviceId is non-empty, a status of -1 also counts as registered-but-not-native. If
     * deviceId is empty, -1 falls through to not registered, as does any unknown value.
     */
    public UserStatus checkUserStatus(String deviceId) {
        if (authenticator != null) {
            int status = authenticator.checkUserStatus(deviceId);
            if (status == FP_REGISTERED_NO_NATIVE
                    || (!TextUtils.isEmpty(deviceId) && status == -1) ) {
                return UserStatus.FP_REGISTERED_NO_NATIVE;
            } else if (status == FP_REGISTERED) {
                return UserStatus.FP_REGISTERED;
            } else {
                return UserStatus.FP_NO_REGISTER;
            }
        }
        return UserStatus.FP_NO_REGISTER;
    }
    public boolean supportedAndhasEnrolled(){
        boolean status = false;
        if (authenticator != null) {
            status = authenticator.isSupported() && authenticator.hasEnrolled();
        }
        return status;
    }
    /**
     * This value is passed to AuthenticatorManager.create in the constructor.
     */
    public int getFpAuthType(){

        return 1;
    }
    /**
     * Returns null when there is no authenticator. closeFpPay forwards that result to the request
     * unchanged.
     */
    public String getFpAuthDate(String paramJSONString) {
        if(authenticator != null) {
            return AuthenticatorManager.getAuthData(FpApplication.getInstance(), paramJSONString);
        } else {
            return null;
        }
    }

    /**
     * 验证指纹支付
     * @param sourceType 操作指纹的业务来源
     * @param transactionId 交易序列号
     * @param activity   activity
     * @param cookieStore 需要同步的cookie
     * @param customerNo 用户的单点登录号
     * @param outBizNo 业务流水号，作为TokenKey传给指纹界面
     * @param mVerifyFpPayListener 指纹验证的回调
     */
    public void veriyFpPay(SourceType sourceType, String transactionId, Activity activity, CookieStore cookieStore, String customerNo, String outBizNo, VerifyFpPayListener mVerifyFpPayListener) {
        // These cases return without calling the listener. When the device ID is not cached yet,
        // getIfaaDeviceId() fetches it first, and this call is dropped only if none is obtained.
        if (authenticator == null || TextUtils.isEmpty(outBizNo) || TextUtils.isEmpty(getIfaaDeviceId())) {
            return;
        }
        // This is the only failure the listener hears about. The listener is not stored on this
        // path.
        if (!supportedAndhasEnrolled()) {
            if (mVerifyFpPayListener != null) {
                String msg = AuthenticatorResponse.toString(111) + " or " + AuthenticatorResponse.toString(114);
                mVerifyFpPayListener.callBack(VerifyFpPayResult.FAIL, "", msg);
            }
            return ;
        }
        // Caller data goes into FpSessionData statics and overwrites the previous flow's values. A
        // null sourceType keeps whatever value was set earlier.
        FpSessionData.setCustomerNo(customerNo);
        if (sourceType != null) {
            FpSessionData.setSourceType(sourceType.getResult());
        }
        FpSessionData.setTransactionId(transactionId);
        if (needSyncCookie) {
            EpaHttpUrlConnection.createOrUpdateCookieStore(cookieStore);
        }
        // The listener is kept on the singleton and replaced on every call. It is stored even if
        // the activity below cannot be started, and in that case no callback follows.
        this.mVerifyFpPayListener = mVerifyFpPayListener;

        if(!ActivityUtils.isUnavailable(activity)) {
            Intent intent = new Intent(activity, FpMainActivity.class);
            intent.putExtra("interfaceTypeKey", 2);
            intent.putExtra("TokenKey", outBizNo);
            activity.startActivity(intent);
        }
    }
    /**
     * 开通指纹支付
     * @param sourceType 操作指纹的业务来源
     * @param transactionId 交易序列号
     * @param activity   activity
     * @param cookieStore 需要同步的cookie
     * @param customerNo 用户的单点登录号
     * @param mOpenFpPayListener 开通指纹的回调
     */
    public void openFpPay(SourceType sourceType, String transactionId, Activity activity, CookieStore cookieStore, String customerNo, OpenFpPayListener mOpenFpPayListener) {
        // An unsupported device, a missing authenticator and a missing device ID all report FAIL
        // with the 111 text.
        if (authenticator == null || !authenticator.isSupported() || TextUtils.isEmpty(getIfaaDeviceId())) {
            if (mOpenFpPayListener != null) {
                mOpenFpPayListener.callBack(FpProxyUtils.OpenFpPayResult.FAIL, AuthenticatorResponse.toString(111));
            }
            return ;
        }
        // A device with no system fingerprint reports NOENROLLED and still opens the activity,
        // with enrolled set to false. Session data, cookies and the listener are not updated on
        // this path.
        if (!authenticator.hasEnrolled()) {
            if (mOpenFpPayListener != null) {
                mOpenFpPayListener.callBack(FpProxyUtils.OpenFpPayResult.NOENROLLED, AuthenticatorResponse.toString(114));
            }

            startOpenFpActivity(activity, false);
            return ;
        }
        FpSessionData.setCustomerNo(customerNo);
        if (sourceType != null) {
            FpSessionData.setSourceType(sourceType.getResult());
        }
        FpSessionData.setTransactionId(transactionId);
        if (needSyncCookie) {
            EpaHttpUrlConnection.createOrUpdateCookieStore(cookieStore);
        }
        this.mOpenFpPayListener = mOpenFpPayListener;
        startOpenFpActivity(activity, true);
    }
    public OpenFpPayListener getOpenFpPayLintener() {
        return mOpenFpPayListener;
    }
    public VerifyFpPayListener getVerifyFpPayListener() {
        return mVerifyFpPayListener;
    }
    /**
     * 查询指纹状态
     * @param sourceType 操作指纹的业务来源
     * @param transactionId 交易序列号
     * @param cookieStore 需要同步的cookie列表
     * @param customerNo 用户的单点登录号
     * @param queryFpPayStatusListener 指纹查询的回调
     */
    public void queryFpPayStatus(SourceType sourceType, String transactionId, List<HttpCookie> cookieStore, String customerNo, QueryFpPayStatusListener queryFpPayStatusListener) {
        if (authenticator == null || TextUtils.isEmpty(getIfaaDeviceId())) {
            if (queryFpPayStatusListener != null) {
                queryFpPayStatusListener.callBack(QueryFpPayStatusResult.FAIL, new FpStatusBean(), AuthenticatorResponse.toString(111));
            }
            return ;
        }
        FpSessionData.setCustomerNo(customerNo);
        if (sourceType != null) {
            FpSessionData.setSourceType(sourceType.getResult());
        }
        FpSessionData.setTransactionId(transactionId);

        if (needSyncCookie) {
            // Unlike open, verify and close, this flow adds the cookies to the Volley controller
            // for fpPayUrl rather than to the HttpURLConnection cookie store.
            VolleyRequestController.getInstance().addHttpCookieList(FpEnvConfig.getInstance().fpPayUrl, cookieStore);
        }
        QueryFingerprintStatusRequest request = new QueryFingerprintStatusRequest();
        request.sendQueryStatusRequest(1, getIfaaVersion()
                , new QueryFingerprintStatusRequest.QueryStatusCallback() {
                    @Override
                    public void callback(FpStatusBean statusBean) {
                        LogUtils.i("queryFpPayStatus", "SuccessListener callback");
                        if (queryFpPayStatusListener != null) {
                            queryFpPayStatusListener.callBack(QueryFpPayStatusResult.SUCCESS, statusBean, "");
                        }
                    }
                }, new QueryFingerprintStatusRequest.QueryErrorCallback() {
                    @Override
                    public void networkError(String msg) {
                        LogUtils.i("queryFpPayStatus", "FailListener networkError:" + msg);
                        if (queryFpPayStatusListener != null) {
                            queryFpPayStatusListener.callBack(QueryFpPayStatusResult.FAIL, new FpStatusBean(), msg);
                        }
                    }

                    @Override
                    public void serviceError(String code, String msg) {
                        LogUtils.i("queryFpPayStatus", "FailListener serviceError: code=" + code + " msg=" + msg);
                        // "5015" means the login has expired. Any other service code is passed
                        // back inside FpStatusBean.responseCode.
                        if ("5015".equals(code)) {
                            //登录失效
                            if (queryFpPayStatusListener != null) {
                                queryFpPayStatusListener.callBack(QueryFpPayStatusResult.NEED_LOGON, new FpStatusBean(), msg);
                            }
                        } else {
                            if (queryFpPayStatusListener != null) {
                                FpStatusBean statusBean = new FpStatusBean();
                                statusBean.setResponseCode(code);
                                queryFpPayStatusListener.callBack(QueryFpPayStatusResult.FAIL, statusBean, msg);
                            }
                        }
                    }
                });
    }
    /**
     * 关闭指纹支付
     * @param sourceType 操作指纹的业务来源
     * @param transactionId 交易序列号
     * @param cookieStore 需要同步的cookie
     * @param customerNo 用户的单点登录号
     * @param needDelNative 是否需要删除native层的指纹，true：删除，false：不删除
     * @param ifaaAuth 用于生成认证数据的参数
     * @param closeFpPayListener 关闭指纹的回调
     */
    public void closeFpPay(SourceType sourceType, String transactionId, CookieStore cookieStore, String customerNo, final boolean needDelNative, String ifaaAuth, final CloseFpPayListener closeFpPayListener) {
        // Returns without calling the listener when the authenticator or the device ID is missing.
        if (authenticator == null || TextUtils.isEmpty(getIfaaDeviceId())) {
            return ;
        }
        FpSessionData.setCustomerNo(customerNo);
        if (sourceType != null) {
            FpSessionData.setSourceType(sourceType.getResult());
        }
        FpSessionData.setTransactionId(transactionId);
        if (needSyncCookie) {
            EpaHttpUrlConnection.createOrUpdateCookieStore(cookieStore);
        }
        CloseFingerprintPayRequest request = new CloseFingerprintPayRequest();
        request.sendCloseFingerprintPay(1, getIfaaVersion(), getFpAuthDate(ifaaAuth), new CloseFingerprintPayRequest.CloseCallback() {
            @Override
            public void callback(String ifaaMetaInfo) {
                // SUCCESS is reported before the local deletion starts. The deletion's outcome is
                // ignored, and an exception there is only logged.
                if (closeFpPayListener != null) {
                    closeFpPayListener.callBack(CloseFpPayResult.SUCCESS, "");
                }
                if (needDelNative && authenticator != null) {
                    try {
                        final AuthenticatorMessage message = new AuthenticatorMessage(4, 2);
                        // The server's ifaaMetaInfo becomes the message payload for the local
                        // deletion.
                        message.setData(ifaaMetaInfo);
                        authenticator.process(message, new AuthenticatorCallback() {
                            public void onResult(AuthenticatorResponse response) {

                            }
                            public void onStatus(int status)
                            {

                            }
                        });
                    } catch (Exception e) {
                        LogUtils.logException(e);
                    }
                }
            }
        }, new CloseFingerprintPayRequest.CloseErrorCallback(){
            @Override
            public void networkError(String msg) {
                if (closeFpPayListener != null) {
                    closeFpPayListener.callBack(CloseFpPayResult.FAIL, msg);
                }
            }

            @Override
            public void serviceError(String errorCode, String msg) {
                if ("5015".equals(errorCode)) {
                    if (closeFpPayListener != null) {
                        closeFpPayListener.callBack(CloseFpPayResult.NEED_LOGON, msg);
                    }
                } else if("FP01".equals(errorCode)){
                    if (closeFpPayListener != null) {
                        closeFpPayListener.callBack(CloseFpPayResult.SUCCESS, msg);
                    }
                }else {
                    if (closeFpPayListener != null) {
                        closeFpPayListener.callBack(CloseFpPayResult.FAIL, msg);
                    }
                }
            }
        });
    }
    /**
     * 获取Ifaa统一的device ID
     */
    public String getIfaaDeviceId() {
        // When the cache is empty it starts a blocking fetch and then reads the cache again.
        String deviceId = FpSessionData.getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            getIfaaDeviceId(null);
            deviceId = FpSessionData.getDeviceId();
        }
        return deviceId;
    }
    /**
     * 获取Ifaa统一的device ID的回调
     */
    public interface IfaaDeviceIdListener {
        void callback(boolean success, String deviceId);
    }
    /**
     * Enabling takes effect only when the host is recognised by AppInfoUtil.isSnFinanceApp.
     * Otherwise the flag is forced to false.
     */
    public void setSafeKeyboardEnabled(boolean flag) {
        mSafeKeyboardEnabled = flag && AppInfoUtil.isSnFinanceApp(EpaKitsApplication.getInstance());
    }
    public boolean isSafeKeyboardEnabled() {
        return mSafeKeyboardEnabled;
    }
    public boolean isSafeKeyboardDisOrder() {
        return mSafeKeyboardDisOrder;
    }
    public void setSafeKeyboardDisOrder(boolean flag) {
        mSafeKeyboardDisOrder = flag;
    }
    /**
     * Each call returns a new random UUID.
     */
    public String getOutBizNo(){

        return UUID.randomUUID().toString();

    }
    public String getIfaaVersion(){

        return "2.0";
    }

    /**
     * Waits synchronously on the AsyncTask for up to TA_RESPONSE_TIME_OUT ms. On the main thread
     * this stalls the UI for that long.
     */
    private void executeTask(final IfaaDeviceIdListener listener) {
        try {
            mTask = new DeviceIdTask(authenticator);
            mTask.execute();
            // Success is reported with whatever the task returns, including an empty value. mTask
            // is kept so later calls can check its status.
            final String deviceId = mTask.get(TA_RESPONSE_TIME_OUT, TimeUnit.MILLISECONDS);
            // Cached here too: on the main thread onPostExecute runs only after this call returns.
            if (!TextUtils.isEmpty(deviceId)) {
                FpSessionData.setDeviceId(deviceId);
            }
            if (listener != null) {
                listener.callback(true, deviceId);
            }
        } catch (InterruptedException e) {
            // On any failure the listener hears first, then the authenticator and the task are
            // cancelled. mTask is reset so the next request starts a new task.
            if (listener != null) {
                listener.callback(false, "");
            }
            if (authenticator != null) {
                authenticator.cancel();
            }
            if (mTask != null) {
                mTask.cancel(true);
            }
            mTask = null;
            LogUtils.logException(e);
        } catch (ExecutionException e) {
            if (listener != null) {
                listener.callback(false, "");
            }
            if (authenticator != null) {
                authenticator.cancel();
            }
            if (mTask != null) {
                mTask.cancel(true);
            }
            mTask = null;
            LogUtils.logException(e);
        } catch (TimeoutException e) {
            if (listener != null) {
                listener.callback(false, "");
            }
            if (authenticator != null) {
                authenticator.cancel();
            }
            if (mTask != null) {
                mTask.cancel(true);
            }
            mTask = null;
            LogUtils.logException(e);
        }
    }
    /**
     * 获取Ifaa统一的device ID，结果通过listener返回
     */
    public synchronized void getIfaaDeviceId(final IfaaDeviceIdListener listener) {
        if (!isSupported()) {
            if (listener != null) {
                listener.callback(false, "");
            }
            return;
        }
        String deviceId = FpSessionData.getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            if (listener != null) {
                listener.callback(true, deviceId);
            }
        } else {
            // If a task exists and has not reached FINISHED, nothing is started and the listener
            // gets no callback.
            if (mTask == null) {
                executeTask(listener);
            } else if (mTask.getStatus() == AsyncTask.Status.FINISHED) {
                // The task has finished, so the cache is read again. A new task runs only if the
                // previous one left no ID.
                deviceId = FpSessionData.getDeviceId();
                if (!TextUtils.isEmpty(deviceId)) {
                    if (listener != null) {
                        listener.callback(true, deviceId);
                    }
                } else {
                    executeTask(listener);
                }
            }
        }
    }
}
