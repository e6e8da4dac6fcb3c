package com.mivaro.mobile.yunxin.ui.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseService;
import com.mivaro.mobile.yunxin.ui.base.listener.PluginUserInvokeListener;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.ui.network.socket.core.AddressManager;
import com.mivaro.mobile.yunxin.ui.service.biz.IBusiness;
import com.mivaro.mobile.yunxin.ui.service.biz.MsgBizProvider;
import com.mivaro.mobile.yunxin.ui.service.biz.impl.ChannelMsgBusiness;
import com.mivaro.mobile.yunxin.ui.service.biz.impl.ConfirmMsgVersionBusiness;
import com.mivaro.mobile.yunxin.ui.service.biz.impl.ConnectionBusiness;
import com.mivaro.mobile.yunxin.ui.service.biz.impl.ConnectionConflictBusiness;
import com.mivaro.mobile.yunxin.ui.service.biz.impl.ConversationBusiness;
import com.mivaro.mobile.yunxin.ui.service.biz.impl.ConversationCloseBusiness;
import com.mivaro.mobile.yunxin.ui.service.biz.impl.HeartBusiness;
import com.mivaro.mobile.yunxin.ui.service.biz.impl.MessageNoticeBusiness;
import com.mivaro.mobile.yunxin.ui.service.biz.impl.NewMessage0050Business;
import com.mivaro.mobile.yunxin.ui.service.biz.impl.NewMessageBusiness;
import com.mivaro.mobile.yunxin.ui.service.biz.impl.OfficalPushMsgBusiness;
import com.mivaro.mobile.yunxin.ui.service.biz.impl.OrderConfirmBusiness;
import com.mivaro.mobile.yunxin.ui.service.biz.impl.QueuingMessageBusiness;
import com.mivaro.mobile.yunxin.ui.service.biz.impl.ReadedMsgVersionBusiness;
import com.mivaro.mobile.yunxin.ui.service.biz.impl.ReconnectBusiness;
import com.mivaro.mobile.yunxin.ui.service.biz.impl.RegisterDeviceBusiness;
import com.mivaro.mobile.yunxin.ui.service.biz.impl.SubscriptionMsgBusiness;
import com.mivaro.mobile.yunxin.ui.service.biz.impl.UnRegisterDeviceBusiness;
import com.mivaro.mobile.yunxin.ui.service.helper.ReconnectAlarm;
import com.mivaro.mobile.yunxin.ui.service.im.event.ConnectAction;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.listener.ConnectEventListener;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.service.im.socket.StatusEventDispatcher;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Status;
import com.mivaro.mobile.yunxin.ui.service.im.socket.listener.PacketInListener;
import com.mivaro.mobile.yunxin.ui.service.im.socket.listener.StatusListener;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 云信聊天服务: owns the chat connection while it runs. Started with the extras
 * "isForceConnect" ("1" to connect now), "isStartFlag" (1 when the chat is being opened) or
 * "source" ("login", or "logout" with "userId"). Packets that come in are handed to the business
 * registered for their biz code; connection state changes drive the auth packet (0006), the
 * heartbeat and the reconnect alarm.
 */
public abstract class YXBaseChatService extends SuningBaseService implements PacketInListener, StatusListener {

    private static final String TAG = "YXBaseChatService";

    private static YXBaseChatService instance;

    /** Whether the chat was opened by the user (sent with the session and floor requests). */
    public static boolean mIsStartFlag = false;

    /** 1 while an online banner reminder may be shown. */
    public static int mReminderFlag = 0;

    protected MsgBizProvider mBussinessProvider;

    private YXUserInfo userInfo;

    private HeartBusiness heartBusiness;

    private RegisterDeviceBusiness registerDeviceBusiness;

    private UnRegisterDeviceBusiness unRegisterDeviceBusiness;

    private MessageNoticeBusiness messageNoticeBusiness;

    private final ConnectEventListener connectEventListener = new ConnectEventListener() {
        @Override
        public void onEvent(ConnectAction action, String message) {
            onConnectEvent(action, message);
        }
    };

    public static YXBaseChatService getInstance() {
        return instance;
    }

    public Context getThat() {
        return that;
    }

    /**
     * The user the chat is signed in as, or null until the user service has given one.
     */
    public YXUserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SuningLog.i(TAG, "_fun#onCreate");
        instance = this;
        ConnectionManager.getInstance().initialize(that);
        ChatManager.getInstance().initialize(that);
        ReconnectAlarm.getInstance().initialize(that);
        AddressManager.init();
        mBussinessProvider = new MsgBizProvider();
        addBusiness();
        ConnectionManager.getInstance().getConnection().addPacketListener(this);
        StatusEventDispatcher.getInstance().registerStatusListener(
                new Status[]{Status.ESTABLISHED, Status.IDLE, Status.CLOSED, Status.EXCEPTION}, this);
        EventNotifier.getInstance().registerConnectEventListener(connectEventListener);
        sendFailedGroupMessages(that);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String source = intent.getStringExtra("source");
            if ("logout".equals(source)) {
                logout(intent.getStringExtra("userId"));
                return START_NOT_STICKY;
            }
            if (intent.getIntExtra("isStartFlag", 0) == 1) {
                mIsStartFlag = true;
            }
            if ("login".equals(source) || "1".equals(intent.getStringExtra("isForceConnect"))) {
                connect();
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        SuningLog.i(TAG, "_fun#onDestroy");
        EventNotifier.getInstance().unregisterConnectEventListener(connectEventListener);
        StatusEventDispatcher.getInstance().unregisterStatusListener(this);
        ConnectionManager.getInstance().getConnection().removePacketListener(this);
        ReconnectAlarm.getInstance().stopReconnect();
        ConnectionManager.getInstance().release();
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Registers the business of every biz code the chat server sends.
     */
    protected void addBusiness() {
        YXUserService userService = YXUserService.getInstance();
        heartBusiness = new HeartBusiness(that);
        registerDeviceBusiness = new RegisterDeviceBusiness(that);
        unRegisterDeviceBusiness = new UnRegisterDeviceBusiness(that);
        messageNoticeBusiness = new MessageNoticeBusiness(that);
        mBussinessProvider.addBusiness(new ConnectionBusiness(that));
        mBussinessProvider.addBusiness(heartBusiness);
        mBussinessProvider.addBusiness(registerDeviceBusiness);
        mBussinessProvider.addBusiness(unRegisterDeviceBusiness);
        mBussinessProvider.addBusiness(messageNoticeBusiness);
        mBussinessProvider.addBusiness(new NewMessageBusiness(that, userService));
        mBussinessProvider.addBusiness(new NewMessage0050Business(that, userService));
        mBussinessProvider.addBusiness(new ConversationBusiness(that));
        mBussinessProvider.addBusiness(new ConversationCloseBusiness(that));
        mBussinessProvider.addBusiness(new ConnectionConflictBusiness(that));
        mBussinessProvider.addBusiness(new ReconnectBusiness(that));
        mBussinessProvider.addBusiness(new QueuingMessageBusiness(that));
        mBussinessProvider.addBusiness(new ConfirmMsgVersionBusiness(that));
        mBussinessProvider.addBusiness(new ReadedMsgVersionBusiness(that));
        mBussinessProvider.addBusiness(new ChannelMsgBusiness(that));
        mBussinessProvider.addBusiness(new OrderConfirmBusiness(that, userService));
        mBussinessProvider.addBusiness(new SubscriptionMsgBusiness(that, userService));
        mBussinessProvider.addBusiness(new OfficalPushMsgBusiness(that, userService));
    }

    /**
     * Gets the user, then signs the chat in (session auth), which connects when it succeeds.
     */
    protected void connect() {
        getUserInfo(new PluginUserInvokeListener() {
            @Override
            public void sucess(YXUserInfo info) {
                userInfo = info;
                ConnectionManager.getInstance().tryReconnect();
            }

            @Override
            public boolean fail() {
                SuningLog.w(TAG, "_fun#connect:no user info");
                EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_NO_LOGIN, "");
                return true;
            }
        });
    }

    private void logout(String userId) {
        SuningLog.i(TAG, "_fun#logout:userId = " + userId);
        if (ConnectionManager.getInstance().isConnected()) {
            unRegisterDeviceBusiness.unRegisterDevice();
        }
        ReconnectAlarm.getInstance().stopReconnect();
        ChatManager.getInstance().clearResendPacket();
        ConnectionManager.getInstance().clearSessionInfo();
        ConnectionManager.getInstance().release();
        userInfo = null;
    }

    @Override
    public void onPacket(Packet<?> packet) {
        if (packet == null || packet.getHead() == null || TextUtils.isEmpty(packet.getHead().getBiz())) {
            SuningLog.w(TAG, "_fun#onPacket:invalid packet");
            return;
        }
        IBusiness business = mBussinessProvider.getBusiness(packet.getHead().getBiz());
        if (business == null) {
            SuningLog.w(TAG, "_fun#onPacket:no business for biz " + packet.getHead().getBiz());
            return;
        }
        @SuppressWarnings("unchecked")
        Packet<Map<String, ?>> mapPacket = (Packet<Map<String, ?>>) packet;
        business.doBusiness(mapPacket);
    }

    @Override
    public void onChanged(Status status) {
        SuningLog.i(TAG, "_fun#onChanged:status = " + status);
        if (status == Status.ESTABLISHED) {
            // the link is up: authenticate it (0006)
            ConnectionManager.getInstance().doEstablishConnection(userInfo);
        } else if (status == Status.IDLE) {
            // nothing came or went for a while: ask the server whether the link still lives
            heartBusiness.sendHeart("1", UUID.randomUUID().toString());
        } else if (status == Status.CLOSED || status == Status.EXCEPTION) {
            ConnectionManager.getInstance().setAuthSuccess(false);
            if (!ConnectionManager.getInstance().isUserDisable()) {
                ReconnectAlarm.getInstance().startReconnect();
            }
        }
    }

    private void onConnectEvent(ConnectAction action, String message) {
        if (action == ConnectAction.ACTION_CONN_SUCCESS) {
            ConnectionManager.getInstance().setAuthSuccess(true);
            ReconnectAlarm.getInstance().stopReconnect();
            registerDeviceBusiness.registerDevice();
            messageNoticeBusiness.pullMessage();
            ChatManager.getInstance().resendUnsendMsgs();
            getGroupSwitch(that);
            queryGroupConversationList(that);
        } else if (action == ConnectAction.ACTION_CONN_FAILED || action == ConnectAction.ACTION_CONN_HEART_TIMEOUT
                || action == ConnectAction.ACTION_CONN_RECONNECT) {
            ConnectionManager.getInstance().getConnection().close();
            ReconnectAlarm.getInstance().startReconnect();
        } else if (action == ConnectAction.ACTION_CONN_CONFLICT) {
            ConnectionManager.getInstance().release();
        }
    }

    /**
     * Group messages still marked as sending when the service starts did not go out: they are
     * marked failed.
     */
    private void sendFailedGroupMessages(Context context) {
        List<MsgEntity> sending = queryGroupMessageAllSending(context);
        if (sending != null) {
            for (MsgEntity msg : sending) {
                doSendFailedGroupMsg(msg);
            }
        }
    }

    protected abstract void doSendFailedGroupMsg(MsgEntity msgEntity);

    protected abstract void getGroupSwitch(Context context);

    public abstract void queryGroupConversationList(Context context);

    protected abstract List<MsgEntity> queryGroupMessageAllSending(Context context);
}
