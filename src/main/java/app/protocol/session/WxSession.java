/*
 * A singleton handler for service frames received from a BLE device, with a static device source
 * shared by all sends. handleResponse parses each frame and branches on its command flag. An init
 * request starts a task that sends a default init response. A login request has its session token
 * checked against the device address before an auth response is queued with the session manager.
 * Data reports are appended to the parent push command until the payload shows the transfer is
 * complete.
 */
package app.protocol.session;

import app.codec.element.BytesElement;
import app.codec.element.Int32Element;
import app.codec.element.StringElement;
import app.codec.element.UInt32Element;
import app.codec.util.CardProtocol;
import app.command.base.TaskRunner;
import app.command.channel.ApduChannel;
import app.command.channel.CommandChain;
import app.command.push.AuthResponse;
import app.command.push.InitResponse;
import app.command.push.PushDataCommand;
import app.log.ByteUtil2;
import app.protocol.model.Packet2;
import app.protocol.model.enums.DeviceConstants;
import app.protocol.model.enums.DeviceInfoTag;
import app.protocol.request.AuthRequest;
import app.protocol.request.SessionKeyRequest;
import app.protocol.request.field.NestedField;
import app.session.SessionManager;
import app.tlv.codec.MessageField;
import app.wechat.dispatch.SplitCommand;
import ble.handler.BluetoothDeviceSource;
import protocol.message.SignedRequest;
import protocol.parser.MessageParser;

/**
 * 微信协议处理 — 处理BLE握手、登录与数据接收
 */
public class WxSession implements SessionListener {
    private static BluetoothDeviceSource context;
    private static WxSession instance = null;

    private WxSession() {
    }

    /**
     * Every call overwrites the shared context even when the instance already exists, so the
     * latest caller's device source is used by all later sends.
     */
    public static WxSession getInstance(BluetoothDeviceSource context) {
        WxSession.context = context;
        if (instance == null) {
            synchronized (WxSession.class) {
                if (instance == null) {
                    instance = new WxSession();
                }
            }
        }
        return instance;
    }

    public WxFrame handleResponse(ApduChannel current, String data, CommandChain.FinishListener t) {
        boolean flag = true;
        WxFrame content = new WxFrame(data);
        String resultStr = "00";
        // 10003: 初始化请求；10001: 登录请求；10002: 数据上报
        switch (String.valueOf(content.getFlag())) {
            case "10003":
                String initRequestLog = "获取初始化请求实体: " + content.getContent();
                Int32Element rsp = new Int32Element("00", 0, (byte) 1);
                StringElement str_rsp = new StringElement("", 1, (byte) 2);
                // The init response reports a zero result with an empty message and zero user id
                // halves; the remaining optional fields are passed as null.
                String real_command = CardProtocol.buildInitResponse(
                        new NestedField(rsp, str_rsp, 0, DeviceInfoTag.BaseResponse_TAG.getTag()),
                        new UInt32Element("00", 0, DeviceInfoTag.UserIdHigh_TAG.getTag()),
                        new UInt32Element("00", 0, DeviceInfoTag.UserIdLow_TAG.getTag()),
                        null, null, null, null, null, null, null,
                        null, null).getBody().toString();
                String initResponseLog = "登录初始化响应变长包体: " + real_command;
                TaskRunner.Builder initBuilder = new TaskRunner.Builder();
                initBuilder.setTaskName("微信握手");
                initBuilder.setSender(context.getCommandHandler());
                initBuilder.addCommand(new InitResponse("微信登录初始化响应", real_command));
                initBuilder.linkCommands();
                initBuilder.build().start();
                break;
            case "10001":
                String str = "sucess";
                try {
                    String authRequestLog = "获取登录请求实体: " + content.getContent();
                    // The body parser receives the re-encoded frame string, not just the body.
                    AuthRequest authRequestEntity = MessageParser.parseAuthBody(content.encode());
                    String str_mac1 = "";
                    // Without a parsed token, mac1 stays empty and cannot equal a non-empty
                    // address, so the login is rejected.
                    if (authRequestEntity != null && authRequestEntity.getSessionToken() != null) {
                        str_mac1 = authRequestEntity.getSessionToken().value;
                    }
                    // Colons are stripped so "AA:BB:CC:DD:EE:FF" compares as "AABBCCDDEEFF", with
                    // case ignored.
                    String str_mac2 = context.getScanResult().getDevice().getAddress().replaceAll(":", "");
                    String mac1Log = "getAuthRequestEntity:mac1 =  " + str_mac1;
                    String mac2Log = "getAuthRequestEntity:mac2 =  " + str_mac2;
                    if (str_mac1.equalsIgnoreCase(str_mac2)) {
                        str = "mac is same";
                        resultStr = "00";
                    } else {
                        resultStr = String.format("%02x", new Object[] { Integer.valueOf(DeviceConstants.ErrorCode.EEC_system.getCode()) });
                        str = "2 mac is different";
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    resultStr = String.format("%02x", new Object[] { Integer.valueOf(DeviceConstants.ErrorCode.EEC_system.getCode()) });
                    str = e.getMessage();
                    throw e;
                } catch (Exception e) {
                    e.printStackTrace();
                    ByteUtil2.warn(this, "库解析 ？？？？？？？？");
                    resultStr = String.format("%02x", new Object[] { Integer.valueOf(DeviceConstants.ErrorCode.EEC_system.getCode()) });
                    str = e.getMessage();
                    throw e;
                } finally {
                    // 无论校验结果如何都回复登录响应
                    Packet2 auth = buildAuthRequest(resultStr, str);
                    // The callback's onFailure sends the login response from this packet's body;
                    // its onComplete does nothing.
                    SessionManager.getInstance(context).sendRequest(new ReceiveCallback(this, auth));
                }
                return content;
            case "10002":
                String plainText = MessageParser.parseDataBody(content.encode()).getData().value;
                ByteUtil2.info(this, "wx handleReceiveData: " + plainText);
                flag = false;
                // The current channel must be a SplitCommand whose parent is a PushDataCommand, or
                // these casts throw.
                PushDataCommand command = (PushDataCommand) ((SplitCommand) current).getParent();
                // Drops the first 8 and last 2 hex chars: a 20-char plaintext gives chars 8 to 18,
                // a 10-char payload. A plaintext shorter than 10 chars throws here.
                String payload = plainText.substring(8, plainText.length() - 2);
                // Chunks accumulate on the parent command across successive data frames.
                command.setPayload(command.getPayload() + payload);
                // A frame starting with 24 or 33 decides whether more data is expected; a failed
                // check only logs a warning, and the payload is already appended. Any other prefix
                // leaves flag false, which ends the transfer.
                if (plainText.startsWith("24")) {
                    SignedRequest signedRequest = new SignedRequest(plainText);
                    if (!signedRequest.verify()) {
                        ByteUtil2.warn(this, current.getName() + "\n响应协议(24)帧：" + plainText + " BBC校验不通过");
                    }
                    flag = signedRequest.hasMore();
                } else if (plainText.startsWith("33")) {
                    MessageField message33 = new MessageField(plainText);
                    if (!message33.verifyChecksum()) {
                        ByteUtil2.warn(this, current.getName() + "\n响应协议(33)帧：" + plainText + " BBC校验不通过");
                    }
                    flag = message33.isActive();
                }
                // When no more data is expected, the chain's finish listener and then the
                // channel's own callback run, each only if set.
                if (!flag) {
                    if (t != null) {
                        t.onFinish();
                    }
                    if (current.getCallback() != null) {
                        current.getCallback().execute();
                    }
                }
        }
        return content;
    }

    /**
     * Builds the auth response packet: the result code and message go into a nested base response,
     * followed by an empty bytes field.
     */
    private Packet2 buildAuthRequest(String resultStr, String str) {
        Int32Element rsp = new Int32Element(resultStr, 0, (byte) 1);
        StringElement str_rsp = new StringElement(str, 1, (byte) 2);
        return CardProtocol.buildAuthResponse(new NestedField(rsp, str_rsp, 0, (byte) 1),
                new BytesElement("", 0, (byte) 2));
    }

    /**
     * Sends the session key request as a login response through a one-command handshake task that
     * uses the shared static context.
     */
    void sendLoginResponse(SessionKeyRequest sessionKeyRequest) {
        String real_command = sessionKeyRequest.toString();
        String loginResponseLog = "登录响应变长包体: " + real_command;
        TaskRunner.Builder builder = new TaskRunner.Builder();
        builder.setTaskName("微信握手");
        builder.setSender(WxSession.context.getCommandHandler());
        builder.addCommand(new AuthResponse("微信登录响应", real_command));
        builder.linkCommands();
        builder.build().start();
    }
}
