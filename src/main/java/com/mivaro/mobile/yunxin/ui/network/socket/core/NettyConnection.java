/*
 * Wraps a Netty client that keeps one framed JSON packet connection to the chat server and fails
 * over across addresses. The constructor calls init, which sets up the bootstrap and pipeline.
 * connect then starts an asynchronous attempt whose listener either records the channel and
 * address or hands off to doConnectOtherHostWhenFailed, which retries the last good address or
 * asks AddressManager for the next one. The inner handler turns channel events into Status changes
 * through setStatus, which notifies StatusEventDispatcher, and passes decoded packets to the
 * single registered listener; send writes only while the channel is active and writable.
 */
package com.mivaro.mobile.yunxin.ui.network.socket.core;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.KeyValueEntity;
import com.mivaro.mobile.yunxin.ui.service.YXBaseChatService;
import com.mivaro.mobile.yunxin.ui.service.im.socket.StatusEventDispatcher;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.PacketDecoder;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.PacketEncoder;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Status;
import com.mivaro.mobile.yunxin.ui.service.im.socket.listener.PacketInListener;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;

import java.net.InetSocketAddress;

/**
 * Connection
 */
public class NettyConnection {

    private static final String TAG = "NettyConnection";

    private static final int DEFAULT_CONNECT_TIMEOUT = 10000; //默认超时10s

    private static final int DEFAULT_WORKER_THREADS = 4;      //默认工作线程数

    private Bootstrap bootstrap;              //客户端引导启动

    private NioEventLoopGroup workerGroup;    //工作事件循环组

    /**
     * Set only after a successful connect and not cleared when that channel closes, so callers
     * also check isActive.
     */
    private Channel channel;                  //信道

    private ChannelFuture channelFuture;      //信道future

    private PacketInListener listener;        //Packet请求事件监听

    /**
     * Written directly by connect and init and through setStatus; only setStatus notifies, so
     * connect's CONNECTING is not dispatched.
     */
    private Status status;                    //连接状态

    /**
     * Address of the latest successful connect, tried first when a later attempt fails, and
     * cleared when that same address fails.
     */
    private KeyValueEntity<String, Integer> lastSuccessHostAddress = null;


    /**
     * 构造方法
     */
    public NettyConnection() {
        bootstrap = null;
        status = Status.INITIALIZED;
        init();
    }

    /**
     * 初始化
     */
    public void init() {
        try {
            SuningLog.i(TAG, "_fun#init");
            // Each call builds a new bootstrap and worker group; any failure is only logged, and
            // status still ends as INITIALIZED without a dispatch.
            bootstrap = new Bootstrap();
            //设置连接超时(ms)
            bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, DEFAULT_CONNECT_TIMEOUT);
            bootstrap.option(ChannelOption.TCP_NODELAY, true);
            bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
            //工作线程数量
            workerGroup = new NioEventLoopGroup(DEFAULT_WORKER_THREADS);
            bootstrap.group(workerGroup).channel(NioSocketChannel.class)
                    .handler(new ChannelInitializer<Channel>() {
                        @Override
                        protected void initChannel(Channel ch) throws Exception {
                            ChannelPipeline p = ch.pipeline();
                            //1.处理封包和解包
                            p.addLast("bytes-en", new LengthFieldBasedFrameDecoder(Integer.MAX_VALUE, 0, 4, 0, 4));
                            p.addLast("bytes-de", new LengthFieldPrepender(4));

                            //2.Json序列化和反序列化
                            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                            // Inbound data passes handlers in the order added (frame decoder, then
                            // PacketDecoder) and outbound data in reverse (PacketEncoder, then the
                            // length prepender), so the JSON codecs must stay after the framing
                            // handlers. Gson here maps only fields marked with @Expose.
                            p.addLast("packet-en", new PacketEncoder(gson));
                            p.addLast("packet-de", new PacketDecoder(gson));

                            //3.检测
                            p.addLast("idel-handler", new IdleStateHandler(120, 120, 0)); //心跳检测

                            //4.处理请求
                            p.addLast("handler", new PacketInBoundHandler()); //处理器
                        }
                    });
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#init:exception = " + e);
        } catch (Error e) {
            SuningLog.e(TAG, "_fun#init: error = " + e);
        }
        status = Status.INITIALIZED;
    }

    public void addOption(ChannelOption<Object> option, Object value) {
        // Affects only connections started after this call, not a channel that is already open.
        bootstrap.option(option, value);
    }

    /**
     * 连接
     *
     */
    public void connect(final KeyValueEntity<String, Integer> hostAddress) {
        // A null address fails at once with a notified EXCEPTION and a statistics record, and no
        // failover is tried.
        if (hostAddress == null) {
            setStatus(Status.EXCEPTION, true);
            if (null != YXBaseChatService.getInstance()) {
                Context that = YXBaseChatService.getInstance().getThat();
                LogStatisticsUtils.getInstance(that).doLogStatisticsFail(that, "\u4e91\u4fe1\u8fde\u63a5",
                        "", LogStatisticsUtils.getLogCode("appsocket",
                                "21004"), "\u8fde\u63a5\u5f02\u5e38:\u65e0\u6548\u8fde\u63a5\u5730\u5740,hostAddress is null",
                        NettyConnection.class);
            }
            return;
        }

        SuningLog.w(TAG, "_fun#connect:new connect host = " + hostAddress.getKey() + " port = " + hostAddress.getValue());
        // Set directly, so no status event is sent for CONNECTING.
        status = Status.CONNECTING;

        try {
            // connect returns at once; the listener below runs later on a Netty event loop thread,
            // which is also where any retry starts.
            channelFuture = bootstrap.connect(new InetSocketAddress(hostAddress.getKey(), hostAddress.getValue()));
            channelFuture.addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture channelFuture) throws Exception {
                    if (channelFuture == null) {
                        SuningLog.e(TAG, "Connect failed:channel future is null");
                        doConnectOtherHostWhenFailed(hostAddress);
                        return;
                    }
                    if (channelFuture.isSuccess()) {
                        // Success only stores the channel and address here; ESTABLISHED is set by
                        // channelActive in the handler.
                        channel = channelFuture.channel();
                        SuningLog.i(TAG, "Connect successful :channelFuture host = " + channel.remoteAddress().toString());
                        lastSuccessHostAddress = hostAddress;
                    } else {
                        SuningLog.e(TAG, "Connect failed:channel future is failed");
                        channelFuture.cause().printStackTrace();
                        // Closing the failed channel frees it before the retry opens another one.
                        channelFuture.channel().close();
                        doConnectOtherHostWhenFailed(hostAddress);
                        if (null != channelFuture.cause()) {
                            if (null != YXBaseChatService.getInstance()) {
                                Context that = YXBaseChatService.getInstance().getThat();
                                LogStatisticsUtils.getInstance(that).doLogStatisticsFail(that,
                                        "\u4e91\u4fe1\u8fde\u63a5", "",
                                        LogStatisticsUtils.getLogCode("appsocket",
                                                "21005"),
                                        "\u8fde\u63a5\u5f02\u5e38:\u8fde\u63a5\u9519\u8bef,connected error message" +
                                                channelFuture.cause().getMessage(),
                                        getClass());
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Failures thrown synchronously, for example an out-of-range port rejected by
            // InetSocketAddress, land here and start no failover; status moves to a notified
            // EXCEPTION.
            SuningLog.e(TAG, "_fun#connect:" + e);
            setStatus(Status.EXCEPTION, true);
            if (null != YXBaseChatService.getInstance()) {
                Context that = YXBaseChatService.getInstance().getThat();
                LogStatisticsUtils.getInstance(that).doLogStatisticsFail(that,
                        "\u4e91\u4fe1\u8fde\u63a5", "",
                        LogStatisticsUtils.getLogCode("appsocket",
                                "21005"),
                        "\u8fde\u63a5\u5f02\u5e38:\u5efa\u8fde\u9519\u8bef,Init exception:" + e, NettyConnection.class);
            }
        }
    }

    /**
     * 连接失败时改连上次成功的地址或下一个备用地址
     *
     * @param connectFailedAddress 连接失败的地址
     */
    private void doConnectOtherHostWhenFailed(final KeyValueEntity<String, Integer> connectFailedAddress) {
        SuningLog.i(TAG, "_fun#doConnectOtherHostWhenFailed : connectFailedAddress =  " + connectFailedAddress);
        SuningLog.i(TAG, "_fun#doConnectOtherHostWhenFailed : lastSuccessHostAddress =  " + lastSuccessHostAddress);
        // If the address that just failed is the last good one, it is forgotten, so the next step
        // moves along the list instead of retrying it.
        if(null != lastSuccessHostAddress) {
            if (lastSuccessHostAddress.equals(connectFailedAddress)) {
                lastSuccessHostAddress = null;
            }
        }

        // Example: the last good address is the first pair and a connect to the third pair fails,
        // so the first pair is retried; if that fails too, it is cleared and AddressManager
        // returns the second pair. Each retry is a new asynchronous connect.
        if (lastSuccessHostAddress != null) {
            connect(lastSuccessHostAddress);
        } else {
            KeyValueEntity<String, Integer> bakAddress = AddressManager.getAddress(connectFailedAddress);
            SuningLog.i(TAG, "_fun#doConnectOtherHostWhenFailed : get bakAddress =  " + bakAddress);
            // With no address left, or an empty list, the chain stops with a notified EXCEPTION.
            if (bakAddress == null) {
                setStatus(Status.EXCEPTION, true);
            } else {
                connect(bakAddress);
            }
        }
    }
    /**
     * 关闭
     */
    public void close() {
        SuningLog.i(TAG, "_fun#close");
        if (channelFuture != null) {
            // Cancels a connect attempt still in progress; cancel has no effect once the attempt
            // has completed.
            channelFuture.cancel(true);
        }

        if (channel != null) {
            // Status is not changed here; channelInactive sets CLOSED once the channel actually
            // goes down.
            channel.close();
        }
    }

    /**
     * 处于在线状态
     *
     * @return 是否在线
     */
    public boolean isActive() {
        // Writable means Netty's outbound buffer is below its high-water mark, so a backed-up
        // channel also reports as inactive.
        return channel != null && channel.isActive() && channel.isWritable();
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        SuningLog.i(TAG, "_fun#disconnect");
        if (channel != null) {
            channel.disconnect();
        }
    }

    /**
     * 增加Packet请求事件监听
     *
     * @param listener Packet请求事件监听器
     */
    public void addPacketListener(PacketInListener listener) {
        // Only one listener is held: a new non-null one replaces the previous one, and null is
        // ignored.
        if (listener != null && this.listener != listener) {
            this.listener = listener;
        }
    }

    /**
     * 移除Packet请求事件监听
     *
     * @param listener Packet请求事件监听器
     */
    public void removePacketListener(PacketInListener listener) {
        // Clears only when the same instance is passed, so a stale caller cannot remove a newer
        // listener.
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    /**
     * @return 是否正在连接
     */
    public boolean isConnecting() {
        // Both checks read status, which follows handler events, so isConnected stays true until
        // channelInactive, exceptionCaught or an idle event changes it.
        return status == Status.CONNECTING;
    }

    /**
     * @return 是否已建立连接
     */
    public boolean isConnected() {
        return status == Status.ESTABLISHED;
    }

    /**
     * @return the lastSuccessHostAddress
     */
    public KeyValueEntity<String, Integer> getLastSuccessHostAddress() {
        return lastSuccessHostAddress;
    }

    /**
     * @return the status
     */
    public Status getStatus() {
        return status;
    }

    /**
     * 发送Packet
     *
     * @param packet
     */
    public boolean send(Packet<?> packet) {
        if (packet == null) {
            SuningLog.e(TAG, "Send invaild packet!");
            return false;
        }

        // A true result only means the write was queued; writeAndFlush completes asynchronously
        // and its outcome is not checked. The test matches isActive.
        if(channel != null && channel.isActive() && channel.isWritable()) {
            channel.writeAndFlush(packet);
            return true;
        }

        return false;
    }

    /**
     * 请求事件处理类
     *
     */
    public class PacketInBoundHandler extends ChannelInboundHandlerAdapter {

        @Override
        public void channelActive(ChannelHandlerContext ctx) throws Exception {
            SuningLog.i(TAG, "Channel connect success");
            // Fires once the TCP connection is up and before any packet arrives; this is where
            // ESTABLISHED is reached.
            setStatus(Status.ESTABLISHED, true);
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            SuningLog.e(TAG, "Channel closed");
            // Any loss of the channel, including one caused by close or disconnect, ends as a
            // notified CLOSED; no reconnect starts here.
            setStatus(Status.CLOSED, true);
            ctx.close();
        }


        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
            SuningLog.i(TAG, "Channel read new message");
            // msg comes from PacketDecoder, and anything else is logged and dropped. The listener
            // field is read at each message, so a swapped listener takes effect from the next
            // packet.
            if (msg instanceof Packet) {
                Packet<?> packet = (Packet<?>) msg;
                if (listener != null) {
                    listener.onPacket(packet);
                } else {
                    SuningLog.w(TAG, "Channel read new message but the listener is null");
                }
            } else {
                SuningLog.w(TAG, "Channel read new message but the format not right");
            }
        }

        @Override
        public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
            if (IdleStateEvent.class.isAssignableFrom(evt.getClass())) {
                IdleStateEvent event = (IdleStateEvent) evt;
                // Silence of 120 seconds on either reads or writes marks the link IDLE, but the
                // channel itself stays open.
                if (IdleState.READER_IDLE == event.state() || IdleState.WRITER_IDLE == event.state()) {
                    SuningLog.w(TAG, "Channel change to idel state");
                    setStatus(Status.IDLE, true);
                }
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
            SuningLog.e(TAG, "Channel happend exception : " + cause);
            // The channel is closed after EXCEPTION is set, so channelInactive follows and moves
            // status to CLOSED.
            setStatus(Status.EXCEPTION, true);
            ctx.close();
            if(null != YXBaseChatService.getInstance()) {
                Context that = YXBaseChatService.getInstance().getThat();
                String errorMsg = null;
                if (null != cause) {
                    errorMsg = cause.getMessage();
                }
                // Empty messages and those starting with the connection-abort text are not
                // reported, only logged above.
                if (!TextUtils.isEmpty(errorMsg) && !errorMsg.startsWith("Software caused connection abort")) {
                    LogStatisticsUtils.getInstance(that).doLogStatisticsFail(that,
                            "\u4e91\u4fe1\u8fde\u63a5", "",
                            LogStatisticsUtils.getLogCode("appsocket",
                                    "21005"),
                            "\u8fde\u63a5\u5f02\u5e38:\u5173\u95ed\u9519\u8bef,exceptionCaught:" + errorMsg, PacketInBoundHandler.class);
                }
            }
        }
    }

    /**
     * 改变当前连接状态
     *
     * @param isNotify 是否分发事件通知
     */
    public void setStatus(Status status, boolean isNotify) {
        // Calls with the current status do nothing, so several EXCEPTION calls in a row dispatch
        // only once. After connect sets CONNECTING, the next EXCEPTION dispatches again.
        if(this.status != status) {
            SuningLog.i(TAG, "Connect status : set status = " + status);
            this.status = status;
            if(isNotify) {
                StatusEventDispatcher.getInstance().dispatch(this.status);
            }
        }
    }
}
