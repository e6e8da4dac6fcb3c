package app.protocol.model.enums;

import app.codec.util.ProtoCodec;

@SuppressWarnings("ALL")
public class DeviceConstants {

    public enum ErrorCode {
        EEC_system(-1, ""),
        EEC_needAuth(-2, ""),
        EEC_sessionTimeout(-3, "session 超时，需要重新登录"),
        EEC_decode(-4, ""),

        EEC_deviceIsBlock(-5, ""),
        EEC_serviceUnAvalibleInBackground(-6, ""),
        EEC_deviceProtoVersionNeedUpdate(-7, "设备的 proto 版本过老，需要更新"),
        EEC_phoneProtoVersionNeedUpdate(-8, "微信客户端的 proto 版本过老，需要更新"),


        EEC_maxReqInQueue(-9, "设备发送了多个请求，并且没有收到回包。微信客户端请求队列拥塞"),
        EEC_userExitWxAccount(-10, "用户退出微信帐号")
        ;
        int code;
        ErrorCode(int code, String description) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
    /**
     * 枚举值: int
     */
    public enum InitScene {
        EIS_deviceChat(1, ""),
        EIS_autoSync(2, ""),
        ;
        int code;
        InitScene(int code, String description) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
        public String toString() {
            return ProtoCodec.encodeVarint(Integer.toHexString(code));
        }
    }

    /**
     * 平台类型
     */
    public enum PlatformType {
        EPT_ios(1),
        EPT_android(2),
        EPT_wp(3),
        EPT_s60v3(4),
        EPT_s60v5(5),
        EPT_s40(6),
        EPT_bb(7),
        ;
        int code;
        PlatformType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public String toString() {
            return ProtoCodec.encodeVarint(Integer.toHexString(code));
        }
    }
    /**
     * 数据去向
     */
    public enum DataDestination {
        EDDT_manufatureSvr(0, "厂商自定义数据"),
        EDDT_wxWristBand(1, "微信公众平台手环数据"),
        EDDT_wxDeviceHtmlChatView(10001, "微信客户端设备 html5 会话界面数据")
        ;
        int code;
        DataDestination(int code, String description) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
        public String toString() {
            return ProtoCodec.encodeVarint(Integer.toHexString(code));
        }
    }

    /**
     * 信息标志位，可按位组合
     */
    public enum InfoFlag {
        EIRFF_userNickName((byte)0x01),
        EIRFF_platformType((byte)0x02),
        EIRFF_model((byte)0x04),
        EIRFF_os((byte)0x08),
        EIRFF_time((byte)0x10),
        EIRFF_timeZone((byte)0x20),
        EIRFF_timeString((byte)0x40),
        ;
        byte flag;
        InfoFlag(byte flag) {
            this.flag = flag;
        }

        public byte getFlag() {
            return flag;
        }

        public String toString() {
            return ProtoCodec.encodeVarint(Integer.toHexString(this.flag));
        }
    }

    public static final String[] emptyStrings = new String[]{"", "", "", "", "", "", "", "", "", "", ""};

    public enum CommandId {

        ECI_NONE((short)0, "NONE"),

        ECI_REQ_AUTH((short)10001, ""),
        ECI_REQ_SEND_DATA((short)10002, ""),
        ECI_REQ_INIT((short)10003, ""),

        ECI_RESP_AUTH((short)20001, ""),
        ECI_RESP_SEND_DATA((short)20002, ""),
        ECI_RESP_INIT((short)20003, ""),

        ECI_PUSH_RECV_DATA((short)30001, ""),
        ECI_PUSH_SWITCH_VIEW((short)30002, ""),
        ECI_PUSH_SWITCH_BACKGROUD((short)30003, "进入/退出界面"),
        ECI_ERROR_DECODE((short)29999, "解密失败的错误码。注意：这不是 cmdid。为节省固定包头大小，这种特殊的错误码放在包头的 cmdid 字段"),
        ;
        short code;
        CommandId(short code, String description) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public enum AuthMethod {
        EAM_md5(1, "设备通过 Md5DeviceTypeAndDeviceId，来通过微信 app 的认证"),
        EAM_macNoEncrypt(2, "设备通过 mac 地址字段，且没有加密，来通过微信 app 的认证"),
        ;

        int code;
        String description;
        AuthMethod(int code, String description) {
            this.code = code;
            this.description = description;
        }

        public int getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }
    }
}
