package app.protocol.model.enums;

// 屏蔽warning
@SuppressWarnings("PMD.FieldNamingConventions")
public enum PushTag {
    BasePush_TAG((byte)1),
    Data_TAG((byte)2),
    Type_TAG((byte)3);

    byte tag;
    PushTag(byte tag) {
        this.tag = tag;
    }

    public byte getTag() {
        return tag;
    }
}
