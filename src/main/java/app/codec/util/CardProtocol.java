package app.codec.util;

import com.juli.blecardsdk.libaries.protocol_mode.wxprotocol.google_protobuf.model.base.NonNull;
import com.juli.blecardsdk.libaries.protocol_mode.wxprotocol.google_protobuf.model.base.Nullable;
import com.juli.blecardsdk.libaries.protocol_mode.wxprotocol.google_protobuf.model.base.ProtocolHeader;

import app.codec.element.BytesElement;
import app.codec.element.Int32Element;
import app.codec.element.UInt32Element;
import app.protocol.model.Packet2;
import app.protocol.model.enums.DeviceConstants;
import app.protocol.model.enums.ParseOutput;
import app.protocol.model.enums.ParseResult;
import app.protocol.request.AuthRequest;
import app.protocol.request.DeviceInfoRequest;
import app.protocol.request.PairRequest;
import app.protocol.request.PushRequest;
import app.protocol.request.SessionKeyRequest;
import app.protocol.request.SimpleRequest;
import app.protocol.request.field.ChoiceField;
import app.protocol.request.field.EmptyField;
import app.protocol.request.field.NestedField;
import app.protocol.request.field.OptionalField;
import app.protocol.request.field.TextField;
import app.protocol.request.field.TlvMessage;
import protocol.packet.Frame2;

import java.util.List;

/**
 * 卡片协议
 */
public class CardProtocol {
    /**
     * Shared by every builder. The builders are static synchronized on this class, so each
     * increment and format happens under one lock and no two packets get the same value before
     * wrap-around.
     */
    private static short sequence;

    public static synchronized Packet2<PushRequest>
    buildRequest(@NonNull TextField appid, @NonNull BytesElement data, @Nullable DeviceConstants.DataDestination destination) {
        ProtocolHeader header = new ProtocolHeader();
        PushRequest pushRequest = new PushRequest(appid, data);
        if (destination != null) {
            pushRequest.setTypeOption(destination); //设置 type 字段
        }
        // The length is taken from the request after the optional type has been set, so it counts
        // that field. Setting options after this line would leave the header length short.
        header.length = hexLength(pushRequest.toString());
        header.command = commandIdHex(DeviceConstants.CommandId.ECI_PUSH_RECV_DATA);
        header.sequence = nextSequence();
        Packet2<PushRequest> packet = new Packet2<>(header, pushRequest);
        return packet;
    }

    public static synchronized Packet2<SessionKeyRequest> buildAuthResponse(@NonNull NestedField authKey,
                                                                            @NonNull BytesElement sessionKey) {
        ProtocolHeader header = new ProtocolHeader();

        SessionKeyRequest request = new SessionKeyRequest(authKey, sessionKey);
        header.length = hexLength(request.toString());
        header.command = commandIdHex(DeviceConstants.CommandId.ECI_RESP_AUTH);
        header.sequence = nextSequence();
        Packet2<SessionKeyRequest> packet = new Packet2<>(header, request);
        return packet;
    }


    public static synchronized Packet2<DeviceInfoRequest> buildInitResponse(@NonNull NestedField baseResponse,
                                                                            @NonNull UInt32Element protoVersion,
                                                                            @NonNull UInt32Element authProto,
                                                                            @Nullable String challengeAnswer,
                                                                            @Nullable DeviceConstants.InitScene initScene,
                                                                            @Nullable String autoSyncDuration,
                                                                            @Nullable String userNickName,
                                                                            @Nullable DeviceConstants.PlatformType platformType,
                                                                            @Nullable String model,
                                                                            @Nullable String os,
                                                                            @Nullable String time,
                                                                            @Nullable String timeZone) {
        ProtocolHeader header = new ProtocolHeader();
        DeviceInfoRequest deviceInfoRequest =new DeviceInfoRequest(baseResponse, protoVersion, authProto);
        if (challengeAnswer!=null) {
            deviceInfoRequest.setChallengeAnswer(challengeAnswer); //Optional<ChallengeAnswer>
        }
        if (initScene!=null) {
            deviceInfoRequest.setInitScene(initScene);  //Optional<初始化场景>
        }
        if (autoSyncDuration!=null) {
            deviceInfoRequest.setAutoSyncDuration(autoSyncDuration); //Optional<自动执行同步的时长>
        }
        if (userNickName!=null) {
            deviceInfoRequest.setUserNickName(userNickName); //昵称
        }
        if (platformType!=null) {
            deviceInfoRequest.setPlatformType(platformType); //平台类型
        }
        if (model!=null) {
            deviceInfoRequest.setModel(model); //型号
        }
        if (os!=null) {
            deviceInfoRequest.setOs(os); //操作系统
        }
        if (time!=null) {
            deviceInfoRequest.setTime(time); //时间
        }
        if (timeZone!=null) {
            deviceInfoRequest.setTimeZone(timeZone); //时区
        }

        // All optional setters above must run before this line, because the header length is
        // computed from the final body text.
        header.length = hexLength(deviceInfoRequest.toString());
        header.command = commandIdHex(DeviceConstants.CommandId.ECI_RESP_INIT);
        header.sequence = nextSequence();
        Packet2<DeviceInfoRequest> packet = new Packet2<>(header, deviceInfoRequest);
        return packet;
    }


    private static synchronized String commandIdHex(DeviceConstants.CommandId commandId) {
        // Four hex digits cover codes up to 0xffff, so 10001 becomes "2711".
        return String.format("%04x", commandId.getCode());
    }

    // 计算Frame长度
    private static synchronized String hexLength(String frame) {
        // The 16 added characters are the 8-byte header as hex (head 2, type 2, length 4, command
        // 4, sequence 4, the same split parseCommand reads). The result is the whole frame in
        // bytes. For example, a 20-character body gives (20 + 16) / 2 = 18, written as "0012".
        int bytesCount = (frame.length() + 16) / 2;
        return String.format("%04x", bytesCount);
    }

    private static synchronized String nextSequence() {
        // A short counts past 32767 to -32768. Formatting a negative short with %04x yields its
        // 16-bit two's-complement form, so the sequence runs "7fff", "8000" … "ffff", "0000" and
        // always stays four digits. The first call after class load returns "0001".
        sequence++;
        return String.format("%04x", sequence);
    }

    public static synchronized ParseOutput parseResponse(String frame) {
        // Upper-casing makes the "FE01" prefix test case-insensitive. Hex parsing below accepts
        // either case anyway.
        frame = frame.toUpperCase();
        ParseOutput output = new ParseOutput();
        // A frame needs more than the 16 hex characters of the header to carry a body. The header
        // and an empty body are rejected here as a length error.
        if (frame.length() > 16) {
            int packageLength;
            try {
                packageLength = Integer.parseInt(frame.substring(4, 8), 16);
            } catch (NumberFormatException e) { //长度字段不是十六进制
                output.setResult(ParseResult.ERROR_LENGTH);
                return output;
            }
            // The declared length counts bytes of the whole frame, header included, while the
            // string holds two characters per byte. Extra trailing data passes this check and is
            // reported after parsing instead.
            if (frame.length()/2 >= packageLength) {
                final String functionCode = "FE01"; //功能码
                if (frame.startsWith(functionCode)) {
                    final String commandCode = frame.substring(8, 12); //命令码
                    int commandValue;
                    try {
                        commandValue = Integer.parseInt(commandCode, 16);
                    } catch (NumberFormatException e) { //命令码不是十六进制
                        output.setResult(ParseResult.ERROR_NO_CMD);
                        return output;
                    }
                    boolean isOK = false;
                    for (String command : DeviceConstants.emptyStrings) {
                        // The command from the frame is hex, but each listed entry is parsed as
                        // decimal. The list must therefore hold decimal codes, for example "2711"
                        // is matched by "10001".
                        if (commandValue == Integer.parseInt(command)) {
                            isOK = true;  //指令集合中
                            break;
                        }
                    }
                    if (isOK) {
                        try {
                            Packet2<TlvMessage> tlvMessagePacket = parseCommand(frame);
                            output.setPacket(tlvMessagePacket);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A declared length under 8 bytes, or a field running off the text,
                            // surfaces as a substring bounds error and is reported as a length
                            // fault. Any other failure counts as a data fault.
                            if (e instanceof StringIndexOutOfBoundsException) {
                                output.setResult(ParseResult.ERROR_PACKAGE_PROTOBUF_LENGTH);
                            } else { //数据解析失败
                                output.setResult(ParseResult.ERROR_PACKAGE_PROTOBUF_OTHER);
                            }
                            return output;
                        }
                        // The label is whatever follows the declared length, so a non-empty label
                        // means the frame carried more data than its header announced.
                        if (output.getPacket() == null) { //缺少必需字段
                            output.setResult(ParseResult.ERROR_PACKAGE_PROTOBUF_OTHER);
                        } else if (!core.common.util.android.ui.tools.ByteUtil2.isEmpty(output.getPacket().getLabel())) {
                            output.setResult(ParseResult.ERROR_LENGTH_LONG); //长度错误, 数据超出数据包长度
                        } else {
                            output.setResult(ParseResult.SUCCESS);
                        }
                    } else { //不在指令集合中
                        output.setResult(ParseResult.ERROR_NO_CMD);
                    }
                } else {  //功能码 错误
                    output.setResult(ParseResult.ERROR_HEAD);
                }
            } else { //数据长度不够
                output.setResult(ParseResult.ERROR_LENGTH);
            }
        } else {
            output.setResult(ParseResult.ERROR_LENGTH);
        }
        return output;
    }

    private static Packet2<TlvMessage> parseCommand(String frame) {
        ProtocolHeader header = new ProtocolHeader();
        header.head = frame.substring(0, 2);
        header.type = frame.substring(2, 4);
        header.length = frame.substring(4, 8);

        header.command = frame.substring(8, 12); //命令码
        header.sequence = frame.substring(12, 16); //流水号

        // The command is switched on as a decimal string, so the hex code "2711" selects case
        // "10001".
        String commandCode = String.valueOf(Integer.parseInt(header.command, 16)); //十进制的命令码
        // Anything past the declared length is not parsed. It is kept as the label so the caller
        // can flag surplus data.
        final String label = frame.substring(Integer.parseInt(header.length, 16) * 2); //数据包长度之后的剩余数据
        // The payload lies between the 8-byte header and the declared end.
        final String payload = String.valueOf(frame.substring(16, Integer.parseInt(header.length, 16) * 2));

        TlvMessage tlvMessage = null;
        switch (commandCode) {
            case "10001": {
                List<Frame2> tlvFrames = ProtoCodec.readAll(payload);
                // Fewer than four fields cannot hold the four required ones (tags 1, 3, 4 and 5),
                // so the frame is left unparsed.
                if (tlvFrames!=null && tlvFrames.size()>=4) {
                    EmptyField baseRequest = null;
                    Int32Element versionElement = null;
                    Int32Element clientVersionElement = null;
                    OptionalField authMethod = null;
                    BytesElement deviceIdElement = null;
                    BytesElement merchantIdElement = null;

                    for(int index = 0; index < tlvFrames.size(); ++index) {
                        Frame2 tlvFrame = tlvFrames.get(index);
                        switch (tlvFrame.item.flags) {
                            case 1: {
                                char t = (char) tlvFrame.item.kind;
                                baseRequest = new EmptyField(0);
                                break;
                            }
                            case 2: {
                                String data = extractPayload(tlvFrame);
                                if (!core.common.util.android.ui.tools.ByteUtil2.isEmpty(data)) {
                                    deviceIdElement = new BytesElement(data, 1,  tlvFrame.item.flags);
                                }
                                break;
                            }
                            case 3: {
                                String data = extractPayload(tlvFrame);
                                if (!core.common.util.android.ui.tools.ByteUtil2.isEmpty(data)) {
                                    versionElement =new Int32Element(data, 0,  tlvFrame.item.flags);
                                }
                                break;
                            }
                            case 4: {
                                String data = extractPayload(tlvFrame);
                                if (!core.common.util.android.ui.tools.ByteUtil2.isEmpty(data)) {
                                    clientVersionElement = new Int32Element(data, 0, tlvFrame.item.flags);
                                }
                                break;
                            }
                            case 5: {
                                String data = extractPayload(tlvFrame);
                                if (!core.common.util.android.ui.tools.ByteUtil2.isEmpty(data)) {
                                    // Only the two listed auth methods are accepted. Any other
                                    // value leaves authMethod null, and no request is built.
                                    if (DeviceConstants.AuthMethod.EAM_md5.getCode() == Integer.parseInt(data, 16)) {
                                        authMethod = new OptionalField(tlvFrame.item.kind, tlvFrame.item.flags, 0, DeviceConstants.AuthMethod.EAM_md5); //鉴权方式
                                    } else if (DeviceConstants.AuthMethod.EAM_macNoEncrypt.getCode() == Integer.parseInt(data, 16)) {
                                        authMethod = new OptionalField(tlvFrame.item.kind, tlvFrame.item.flags, 0, DeviceConstants.AuthMethod.EAM_macNoEncrypt);
                                    }
                                }
                                break;
                            }
                            case 6: {
                                String devID = extractPayload(tlvFrame);
                                // Tags 2 and 6 both fill the device id. If both are present, the
                                // one appearing later in the frame wins.
                                if (!core.common.util.android.ui.tools.ByteUtil2.isEmpty(devID)) {
                                    deviceIdElement = new BytesElement(devID, 1, tlvFrame.item.flags);
                                }
                                break;
                            }
                            case 7: {
                                String merchantId = extractPayload(tlvFrame);
                                if (!core.common.util.android.ui.tools.ByteUtil2.isEmpty(merchantId)) {
                                    merchantIdElement = new BytesElement(merchantId, 1, tlvFrame.item.flags);
                                }
                                break;
                            }
                        }
                    }
                    // The device id and merchant id are optional. A missing required field makes
                    // the result null, and no packet is returned.
                    if (baseRequest != null && versionElement != null && clientVersionElement != null && authMethod != null) {
                        AuthRequest request = new AuthRequest(baseRequest,
                                versionElement,
                                clientVersionElement,
                                authMethod,
                                deviceIdElement,
                                null,
                                merchantIdElement);
                        tlvMessage =  request;
                    }
                }
                break;
            }
            case "10002": {
            List<Frame2> frames = ProtoCodec.readAll(payload);
            if (frames!=null && frames.size()>=2) {
                EmptyField baseRequest = null;
                PairRequest pairRequest = null;
                ChoiceField requestType = null;
                BytesElement deviceIdElement = null;

                for (int i = 0; i < frames.size(); i++) {
                    Frame2 childFrame = frames.get(i);
                    switch (childFrame.item.flags) {
                        case 1: {
                            char t = (char) childFrame.item.kind;
                            baseRequest = new EmptyField(0);
                            break;
                        }
                        case 2: {
                            String botID = extractPayload(childFrame);
                            if (!core.common.util.android.ui.tools.ByteUtil2.isEmpty(botID)) {
                                deviceIdElement = new BytesElement(botID, 0,  childFrame.item.flags);
                            }
                            break;
                        }
                        case 3: { //数据目标
                            String data = extractPayload(childFrame);
                            if (!core.common.util.android.ui.tools.ByteUtil2.isEmpty(data)) {
                                if (DeviceConstants.DataDestination.EDDT_manufatureSvr.getCode() == Integer.parseInt(data, 16)) {
                                    requestType = new ChoiceField(childFrame.item.kind, childFrame.item.flags, 1, DeviceConstants.DataDestination.EDDT_manufatureSvr);
                                } else if (DeviceConstants.DataDestination.EDDT_wxWristBand.getCode() == Integer.parseInt(data, 16)) {
                                    requestType = new ChoiceField(childFrame.item.kind, childFrame.item.flags, 1, DeviceConstants.DataDestination.EDDT_wxWristBand);
                                } else if (DeviceConstants.DataDestination.EDDT_wxDeviceHtmlChatView.getCode() == Integer.parseInt(data, 16)) {
                                    requestType = new ChoiceField(childFrame.item.kind, childFrame.item.flags, 1, DeviceConstants.DataDestination.EDDT_wxDeviceHtmlChatView);
                                }
                            }
                            break;
                        }


                    }
                    // The pair request needs a base request and a device id. The destination (tag
                    // 3) may be absent, in which case requestType is passed as null.
                    if (baseRequest != null && deviceIdElement != null) {
                        pairRequest = new PairRequest(baseRequest, deviceIdElement, requestType);
                    }
                }
                tlvMessage =  pairRequest;
            }
            break;
            }
            case "10003": {
                List<Frame2> tlvFrames = ProtoCodec.readAll(payload);
                if (tlvFrames!=null && tlvFrames.size()>=1) {
                    EmptyField baseRequest = null;
                    BytesElement btDeviceVersionElement = null;
                    BytesElement btDeviceMacElement = null;

                    for (int i = 0; i < tlvFrames.size(); i++) {
                        Frame2 childFrame = tlvFrames.get(i);
                        switch (childFrame.item.flags) {
                            case 1: {
                                char t = (char) childFrame.item.kind;
                                baseRequest = new EmptyField(0);
                                break;
                            }
                            case 2: {
                                String data = extractPayload(childFrame);
                                // The value is compared as text with the decimal form of each info
                                // flag. Any other value, including the empty string from a failed
                                // decode, leaves the element null.
                                if (Byte.toString(DeviceConstants.InfoFlag.EIRFF_model.getFlag()).equals(data) ||
                                        Byte.toString(DeviceConstants.InfoFlag.EIRFF_os.getFlag()).equals(data) ||
                                        Byte.toString(DeviceConstants.InfoFlag.EIRFF_platformType.getFlag()).equals(data) ||
                                        Byte.toString(DeviceConstants.InfoFlag.EIRFF_time.getFlag()).equals(data) ||
                                        Byte.toString(DeviceConstants.InfoFlag.EIRFF_timeString.getFlag()).equals(data) ||
                                        Byte.toString(DeviceConstants.InfoFlag.EIRFF_timeZone.getFlag()).equals(data) ||
                                        Byte.toString(DeviceConstants.InfoFlag.EIRFF_userNickName.getFlag()).equals(data)
                                        ) {
                                    btDeviceVersionElement = new BytesElement(data, 1,  childFrame.item.flags);
                                }
                                break;
                            }
                            case 3: {
                                String devId = extractPayload(childFrame);
                                if (!core.common.util.android.ui.tools.ByteUtil2.isEmpty(devId)) {
                                    btDeviceMacElement = new BytesElement(devId, 1, childFrame.item.flags);
                                }
                                break;
                            }
                        }
                    }
                    // Only the base request is required for this command. Both byte elements may
                    // be null.
                    if (baseRequest != null) {
                        tlvMessage = new SimpleRequest(baseRequest, btDeviceVersionElement, btDeviceMacElement);
                    }
                }
                break;
            }
        }
        Packet2<TlvMessage> packet = null;
        // A null message, whether from an unknown command or missing required fields, yields a
        // null packet, and the label is then dropped with it.
        if (tlvMessage!=null) {
            packet = new Packet2<>(header, tlvMessage);
            packet.setLabel(label);
        }
        return packet;
    }


    private static String extractPayload(Frame2 frame) {
        String message = "";
        try {
            // Position 0 marks a variable-length value, which is decoded from varint. Any other
            // position means the suffix is used as it stands.
            if (frame.position == 0) { //可变长变量
                message = ProtoCodec.decodeVarint(frame.suffix, true);
            } else { //固定长度的变量
                message = frame.suffix;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return message;
    }

}
