package app.protocol.model.enums;

// 屏蔽warning
@SuppressWarnings("PMD.FieldNamingConventions")
public enum DeviceInfoTag {
    BaseResponse_TAG((byte)1),
    UserIdHigh_TAG((byte)2),
    UserIdLow_TAG((byte)3),
    ChalleangeAnswer_TAG((byte)4),
    InitScence_TAG((byte)5),
    AutoSyncMaxDurationSecond_TAG((byte)6),

    UserNickName_TAG((byte)11),
    PlatformType_TAG((byte)12),
    Model_TAG((byte)13),
    Os_TAG((byte)14),
    Time_TAG((byte)15),
    TimeZone_TAG((byte)16),
    TimeString_TAG((byte)17);

    byte tag;
    DeviceInfoTag(byte tag) {
        this.tag = tag;
    }

    public byte getTag() {
        return tag;
    }
}
