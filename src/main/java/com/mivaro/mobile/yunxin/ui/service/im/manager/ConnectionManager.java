package com.mivaro.mobile.yunxin.ui.service.im.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.ui.bean.KeyValueEntity;
import com.mivaro.mobile.yunxin.ui.bean.SessionInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.helper.switcher.YxSwitchContants;
import com.mivaro.mobile.yunxin.ui.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetErrorResult;
import com.mivaro.mobile.yunxin.ui.network.logical.CustomerIdentityProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.SessionAuthProcessor;
import com.mivaro.mobile.yunxin.ui.network.socket.core.NettyConnection;
import com.mivaro.mobile.yunxin.ui.service.YXBaseChatService;
import com.mivaro.mobile.yunxin.ui.service.im.body.ConnectBody;
import com.mivaro.mobile.yunxin.ui.service.im.event.ConnectAction;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.listener.MessageOutListener;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Status;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.PushUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.NetworkUtil;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.HashMap;
import java.util.UUID;

/**
 * Singleton that owns the socket connection, the session (in memory and in the "yunxin_info"
 * preferences) and the session-auth flow. Auth results come back through mHandler.
 */
public class ConnectionManager extends IManager {

    private final static String TAG = "ConnectionManager";

    private static ConnectionManager instance;

    private NettyConnection connection = null;

    private SessionInfoEntity currentSession;

    private volatile boolean isSessionAuthing;

    private boolean isUserDisable = false;

    /**
     * 连接认证成功，防止出现认证成功后还报timeout
     */
    private boolean isAuthSuccess = false;

    /**
     * 连接认证成功时的地址，在重连时优先使用
     */
    private KeyValueEntity<String, Integer> authSuccessAddress = null;

    /**
     * 开始连接端口重试次数
     */
    private int connectPortRetryCount = 0;

    private ConnectionManager() {
        connection = new NettyConnection();
    }

    /**
     * 如果context是空，需要初始化，从YXBaseChatService中获取
     */
    private void ensureContextExist() {
        // Takes the context from the running chat service only when none is set. With no service
        // it stays null, and preference reads are skipped.
        if (context == null && YXBaseChatService.getInstance() != null) {
            context = YXBaseChatService.getInstance().getThat();
        }
    }

    /**
     * Host order: con_url from preferences, which saveSessionInfo writes and clearSessionInfo
     * wipes, then the configured host. The port depends on the switch below.
     */
    private KeyValueEntity<String, Integer> getConnectHostAddress() {
        String host = "";
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                host = sharedPreferences.getString("con_url", "");
            }
        }

        int port;
        if (context != null && context.getApplicationContext() != null) {

            if (TextUtils.isEmpty(host)) {
                host = YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyConnectHost();
            }

            // When port switching is on, a port that last passed auth wins, but only its port is
            // reused; the host still comes from preferences or config. Otherwise the port rotates
            // by connectPortRetryCount, which lives as long as this singleton and is reset only by
            // the rotation itself.
            if (YxSwitchManager.getInstance().getNeedSwitchConnectPort(context)) {
                // 开始连接时是否轮询连接端口，可配置

                if (authSuccessAddress != null && authSuccessAddress.getKey() != null
                        && authSuccessAddress.getValue() != null && authSuccessAddress.getValue() > 0) {
                    // 在连接认证成功，主动进行重连时，需要优先使用认证成功的地址进行连接
                    return new KeyValueEntity<>(host, authSuccessAddress.getValue());
                }

                // 开始连接端口轮询逻辑
                KeyValueEntity<String, Integer> lastHostAddress = connection.getLastSuccessHostAddress();// 最后一次成功连接的地址端口
                // With no recorded address the backup port, not the main port, is tried first, and
                // the counter moves up by one.
                if (lastHostAddress == null || lastHostAddress.getValue() == null) {// 如果第一次使用的连接，那么返回 工程里面的端口
                    port = YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyConnectPortBak();
                    ++connectPortRetryCount;// 准备第二次重试
                } else {// 如果有连接过，则返回上次使用的连接端口

                    // 最近一次连接的端口，连接失败
                    int workPort = lastHostAddress.getValue(); // 获取最近一次连接的端口
                    // Rotation example: if the last used port is the backup port and the counter
                    // is 1, the next two calls return that same port (counter 2, then 3). The call
                    // after that switches to the main port and resets the counter to 1. Starting
                    // from the main port, the third call switches to the backup port instead.
                    if (connectPortRetryCount >= 3) {// 说明是第三次失败了
                        port = YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyConnectPortBak();// 获取工程配置里面的备用端口
                        if (workPort == port) {// 所以是备用端口连接失败了
                            port = YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyConnectPort();// 切换到主端口
                        }

                        connectPortRetryCount = 1; // 用于下次重试用了
                    } else {// 非第三次，那也只能是第二次
                        port = workPort;
                        ++connectPortRetryCount;// 准备第三次重试
                    }
                }
            } else {
                port = YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyConnectPort();
            }
        } else {
            // Reached when there is no context or no application context. A host already read from
            // preferences still wins; otherwise the host follows SuningUrl.ENVIRONMENT. The port
            // is always 80 here.
            String defaultHost;
            if (!"prd".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
                if ("pre".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
                    defaultHost = "talk-pre.example";
                } else if ("sit".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
                    defaultHost = "talk-sit.example";
                } else if ("prexg".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
                    defaultHost = "talk-xg.example";
                } else {
                    defaultHost = "talk.example";
                }
            } else {
                defaultHost = "talk.example";
            }
            port = 80;
            if (TextUtils.isEmpty(host)) {
                host = defaultHost;
            }
        }
        return new KeyValueEntity<>(host, port);
    }

    public static synchronized ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    /**
     * Also wipes con_url, so the next address lookup falls back to the configured host.
     */
    public void clearSessionInfo() {
        this.currentSession = null;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                sharedPreferences.edit().putString("session_id", "").putString("user_id", "")
                        .putString("refresh_token", "").putString("con_url", "").commit();
            }
        }
    }

    public synchronized void doConnect(final KeyValueEntity<String, Integer> connectAddress) {
        SuningLog.i(TAG, "_fun#doConnect: connection = " + connection);
        SuningLog.i(TAG, "_fun#doConnect: connectAddress = " + connectAddress);
        // The address is checked first. An invalid one is only logged, with no event emitted.
        if (connectAddress == null || TextUtils.isEmpty(connectAddress.getKey())
                || connectAddress.getValue() == null || connectAddress.getValue() <= 0) {// 参数有效性检查
            SuningLog.e(TAG, "doConnect: invaild:connectAddress = " + connectAddress);
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信连接", "", LogStatisticsUtils.getLogCode("appsocketsend", "21004"), "host or port is error", getClass());
            return;
        }

        ensureContextExist();
        // With no network the method returns silently, and callers get no failure event.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            //当前网络不可用
            SuningLog.e(TAG, "_fun#doConnect: network is not avaliable");
            return;
        }
        // 如果当前已经连接过(建立连接，或者正在连接，则直接返回)
        if (connection.isConnected() || connection.isConnecting()) {
            SuningLog.w(TAG, "_fun#doConnect:but is connecting or connected!");
            return;
        }

        // connect blocks, so it runs on a new thread and this synchronized method returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                connection.connect(connectAddress);
            }
        }).start();
    }

    /**
     * 开始连接前需要建立会话
     */
    public synchronized void doEstablishConnection(YXUserInfo userInfo) {
        SuningLog.i(TAG, "_fun#doEstablishConnection userInfo = " + userInfo);
        ensureContextExist();
        String sessionId = "";
        String userId = "";
        if (currentSession != null) {
            sessionId = currentSession.getSessionId();
            userId = currentSession.getUserId();
            SuningLog.i(TAG, "_fun#doEstablishConnection: get session from memory sessionId = " + sessionId + ",userId = " + userId);
        }

        // The in-memory session wins. If either id is empty there, both ids are read from
        // preferences together.
        if ((TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(userId)) && context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            sessionId = sharedPreferences == null ? "" : sharedPreferences.getString("session_id", "");
            userId = sharedPreferences == null ? "" : sharedPreferences.getString("user_id", "");
            SuningLog.i(TAG, "_fun#doEstablishConnection: get session from preferences sessionId = " + sessionId + ",userId = " + userId);
        }

        // Both ids are required. An empty one ends the attempt with ACTION_CONN_FAILED, and
        // nothing is sent.
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(userId)) {
            EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_FAILED, "");
            SuningLog.i(TAG, "_fun#doEstablishConnection: invalid session id = " + sessionId + ",userId = " + userId);
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信连接", "", LogStatisticsUtils.getLogCode("appsocketsend", "2100062"), "发消息异常 Empty SessionId = " + sessionId + ",UserId = " + userId, getClass());
            return;
        }

        // 发送消息请求认证
        Header header = new Header();
        header.setAppVer(RuntimeUtils.getAppVersion());
        header.setBiz("0006");// 0006 是链接认证的必填
        header.setId(UUID.randomUUID().toString());
        header.setType("1");
        header.setFrom(userId);
        header.setDate(DataUtils.getMessageHeaderDate(DataUtils.getStepMessageTime()));
        // For isSNYG the header carries no user id, session id, app code or version, so the ids
        // travel only in the body.
        if (!YunXinSwitch.isSNYG()) {
            header.setUserId(userId);
            header.setSessionId(sessionId);
            header.setAppCode(YunXinConfig.getInstance().getAppCode());
            header.setVer("2.0");
        }

        ConnectBody connect0006Body = new ConnectBody();
        connect0006Body.setUserID(userId);
        connect0006Body.setSessionID(sessionId);
        // Uses partName when nickName is empty; a null userInfo gives an empty name.
        String nickName = userInfo == null ? "" : TextUtils.isEmpty(userInfo.nickName) ? userInfo.partName : userInfo.nickName;
        connect0006Body.setNickName(nickName);

        Packet sendPacket = new Packet();
        sendPacket.setBody(connect0006Body);
        sendPacket.setHead(header);
        // 发送当前会话消息，如果发送失败且未认证成功，则通知连接失败
        final String tempSessionId = sessionId;
        final String tempUserId = userId;
        // Cleared just before sending, so the failure callback reports ACTION_CONN_FAILED only if
        // setAuthSuccess(true) has not run in between. The failure is logged either way.
        isAuthSuccess = false;
        ChatManager.getInstance().sendPacket(sendPacket, new MessageOutListener() {
            @Override
            public void onSuccessSync(String msg) {
            }

            @Override
            public void onFailed(String packetID, int errorType) {
                SuningLog.i(TAG, "_fun#doEstablishConnection:onFailed,repeat connect  isAuthSuccess = " + isAuthSuccess);
                if (!isAuthSuccess) {
                    // 并且连接未认证成功
                    EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_FAILED, "0006 timeout sessionId = " + tempSessionId + " userId = " + tempUserId);
                }
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信连接", "", LogStatisticsUtils.getLogCode("appsocketsend", "2100061"), "发消息超时", getClass());
            }

            @Override
            public void onProgress(String packetID) {

            }
        });
    }

    public synchronized void doSessionAuth(boolean authFlag, boolean refreshSessionID) {
        ensureContextExist();

        // isSessionAuthing is set before each asynchronous auth request and cleared only in
        // mHandler, so further calls are dropped until the first result arrives.
        if (isSessionAuthing) {
            SuningLog.w(TAG, "_fun#doSessionAuth:isSessionAuthing = " + isSessionAuthing);
            return;
        }

        if (isUserDisable) {
            SuningLog.w(TAG, "_fun#doSessionAuth:isUserDisable = " + isUserDisable);
            return;
        }

        if (YunXinSwitch.isSNYG()) {// isSNYG 时走会话认证接口
            SuningLog.i(TAG, "doSessionAuth");
            isSessionAuthing = true;
            new SessionAuthProcessor(context, mHandler).get(authFlag);
        } else {
            HashMap userInfo = YXUserService.getInstance().getUserInfo();
            // Returns without setting isSessionAuthing and without emitting any event.
            if (userInfo == null) {
                return;
            }
            String nickName = (String) userInfo.get("nick_name");
            String userId = (String) userInfo.get("user_id");
            String sessionId = "";

            if (context != null) {
                SharedPreferences thatPreferences = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
                sessionId = thatPreferences == null ? "" : thatPreferences.getString("session_id", "");
            }

            // A stored session id is reused without a network call by posting a message with the
            // code mHandler treats as success. In that case isSessionAuthing is not set.
            if (refreshSessionID || TextUtils.isEmpty(sessionId)) {// 强制刷新，或者本地不存在 sessionid，那么只能刷新
                isSessionAuthing = true;
                YunXinConfig yunXinConfig = YunXinConfig.getInstance();
                String thirdToken = yunXinConfig.getThirdToken();
                String secretKey = yunXinConfig.getSecretKey();
                new CustomerIdentityProcessor(context, mHandler).post(userId, nickName, thirdToken, secretKey);
            } else {// 否则，走本地获取的
                Message msg = new Message();
                msg.what = 458753;
                msg.obj = new SessionInfoEntity(sessionId, userId, "");
                mHandler.sendMessage(msg);
            }

        }
    }

    public synchronized NettyConnection getConnection() {
        if (connection == null) {
            connection = new NettyConnection();
        }
        return connection;
    }

    public Status getConnectionState() {
        // Reported as INITIALIZED when no connection exists.
        return connection == null ? Status.INITIALIZED : connection.getStatus();
    }

    public String getSessionId() {
        String sessionId = "";
        if (currentSession != null && !TextUtils.isEmpty(currentSession.getSessionId())) {
            sessionId = currentSession.getSessionId();
        } else if (context != null) {
            if (context != null) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
                sessionId = sharedPreferences == null ? "" : sharedPreferences.getString("session_id", "");
            }
        }
        return sessionId;
    }

    public boolean isConnected() {
        // IDLE counts as connected, along with ESTABLISHED.
        return connection != null && (connection.getStatus() == Status.ESTABLISHED || connection.getStatus() == Status.IDLE);
    }

    public boolean isConnectting() {
        return connection != null && connection.getStatus() == Status.CONNECTING;
    }

    public boolean isUserDisable() {
        return isUserDisable;
    }

    @Override
    public void release() {
        super.release();
        // The connection is closed but kept, and the session stays. A later doConnect reuses the
        // same NettyConnection.
        if (connection != null) {
            SuningLog.i(TAG, "_fun#release:close");
            connection.close();
        }
    }

    /**
     * A null sessionInfo still clears the in-memory session and still emits
     * ACTION_SESSION_SUCCESS, but leaves preferences as they were. commit writes synchronously.
     */
    public void saveSessionInfo(SessionInfoEntity sessionInfo) {
        currentSession = sessionInfo;
        SuningLog.i(TAG, "_fun#saveSessionInfo:current session info = " + currentSession);
        if (sessionInfo != null && context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                sharedPreferences.edit().putString("session_id", sessionInfo.getSessionId()).putString("user_id", sessionInfo.getUserId())
                        .putString("refresh_token", sessionInfo.getRefreshToken()).putString("con_url", sessionInfo.getConUrl()).commit();
            }
        }
        EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_SESSION_SUCCESS, "");
    }

    /**
     * 设置连接认证成功
     */
    public void setAuthSuccess(boolean authSuccess) {
        // The address is recorded whatever the flag value, so even a false call updates the port
        // preferred by getConnectHostAddress.
        isAuthSuccess = authSuccess;
        authSuccessAddress = connection == null ? null : connection.getLastSuccessHostAddress();
    }

    public void setConnectionState(Status state, boolean isEmit) {
        if (connection != null) {
            connection.setStatus(state, isEmit);
        }
    }

    public void setUserDisable(boolean userDisable) {
        isUserDisable = userDisable;
    }

    public synchronized void tryReconnect() {
        SuningLog.i(TAG, "_fun#tryReconnect");
        ensureContextExist();

        if (!NetworkUtil.isNetworkAvailable(context)) {
            SuningLog.w(TAG, "_fun#tryReconnect:network not avaliable");
            return;
        }

        if (getConnectionState() == Status.CONNECTING || getInstance().isConnected()) {// 正在连接 或者 已经连接，不处理
            SuningLog.w(TAG, "_fun#tryReconnect:connecting");
            return;
        }

        if (isSessionAuthing) {
            SuningLog.w(TAG, "_fun#tryReconnect:is session authing");
            return;
        }

        // The unknown-host flag is cleared only by a successful auth in mHandler. While it is set
        // and the app is in the background, no auth is started.
        if (YxSwitchContants.isUnknownHost && PushUtils.isBackground()) {
            isUserDisable = false;// 主动将用户禁用标记至为false，否则之后重新连接无法恢复
            EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_FAILED, "java.net.UnknownHostException");
        } else {
            doSessionAuth(false, false);
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the singleton. That
     * thread must have a Looper, and every auth result is handled on it.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings({"CastToConcreteClass", "InstanceofInterfaces"})
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Success path: persisting the session also emits ACTION_SESSION_SUCCESS. A new
                // connect is started only when the link is not active; an active link is just
                // marked ESTABLISHED.
                case 458753:
                    YxSwitchContants.isUnknownHost = false;// 认证成功的时候将此标记恢复
                    final SessionInfoEntity sessionInfoEntity = (SessionInfoEntity) msg.obj;

                    SuningLog.i(TAG, "_class#Handler:get sessionId success , session info = " + sessionInfoEntity);
                    saveSessionInfo(sessionInfoEntity);
                    if (!connection.isActive()) {// 连接无效
                        SuningLog.i(TAG, "_class#Handler: Connection is not active");
                        connection.close();
                        ensureContextExist();
                        doConnect(getConnectHostAddress());
                    } else {
                        SuningLog.i(TAG, "_class#Handler: Connection is active");
                        setConnectionState(Status.ESTABLISHED, true);
                    }

                    // Clearing isSessionAuthing here is what lets doSessionAuth and tryReconnect
                    // run again.
                    isUserDisable = false;
                    isSessionAuthing = false;
                    break;
                case 458754:
                    // Cleared first so that every failure branch, including the early returns
                    // below, allows a new auth.
                    isSessionAuthing = false;
                    Object obj = msg.obj;
                    String errorInfo;
                    if (obj != null && obj instanceof CommonNetErrorResult) {
                        CommonNetErrorResult errorResult = (CommonNetErrorResult) obj;
                        SuningLog.w(TAG, "_class#Handler:get sessionId failed,errorResult = " + errorResult);
                        errorInfo = errorResult.getNerErrorInfo();

                        // This branch returns before the common reset below, so isUserDisable
                        // stays true. doSessionAuth then refuses until setUserDisable(false) is
                        // called or a later auth succeeds.
                        if ("2".equals(errorResult.getErrorMsg())) {
                            isUserDisable = true;
                            SuningLog.w(TAG, "_class#Handler:get sessionId failed,the user is reported!");
                            EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_REPORTED, errorInfo);
                            return;
                        } else if ("2004".equals(errorResult.getErrorMsg())) {
                            SuningLog.w(TAG, "_class#Handler:get sessionId failed,third token invalid");
                            isUserDisable = false;
                            EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_THIRD_TOKEN_INVALID, errorInfo);
                            return;
                        } else if ("5".equals(errorResult.getErrorMsg())) {
                            SuningLog.w(TAG, "_class#Handler:get sessionId failed,the user is reported!");
                            EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_DOWNGRADE, errorInfo);
                            return;
                        } else if (errorResult.getErrorType() == 3) {
                            SuningLog.w(TAG, "_class#Handler:get sessionId failed,no login");
                            isUserDisable = false;
                            EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_NO_LOGIN, errorInfo);
                            return;
                        }

                        // Only errors that no branch above handled get here. Setting this flag
                        // makes tryReconnect skip auth while the app is in the background.
                        if (!TextUtils.isEmpty(errorResult.getErrorMsg()) && errorResult.getErrorMsg().contains("java.net.UnknownHostException")) {
                            SuningLog.w(TAG, "_class#Handler:get sessionId failed,UnknownHost");
                            YxSwitchContants.isUnknownHost = true;
                        }

                    } else {
                        // A missing or unexpected result still counts as a failure, with a fixed
                        // message.
                        errorInfo = "sessiong auth failed";
                    }

                    SuningLog.w(TAG, "_class#Handler:get sessionId failed,error info = " + errorInfo);
                    isUserDisable = false;
                    EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_FAILED, errorInfo);
                    break;
            }
        }
    };

}
