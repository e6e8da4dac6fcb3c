package app.protocol.model.enums;

// 屏蔽warning
@SuppressWarnings("PMD.FieldNamingConventions")
public enum AuthTag {
    BaseResponse_TAG((byte)1),
    AesSessionKey_TAG((byte)2);

    byte tag;
    AuthTag(byte tag) {
        this.tag = tag;
    }

    public byte getTag() {
        return tag;
    }
}
