package app.protocol.model.enums;

// 屏蔽warning
@SuppressWarnings("PMD.FieldNamingConventions")
public enum WireType {
    INT32_TYPE((byte)0),
    INT64_TYPE((byte)0),
    UINT32_TYPE((byte)0),
    UINT64_TYPE((byte)0),
    SINT32_TYPE((byte)0),
    SINT64_TYPE((byte)0),
    BOOL_TYPE((byte)0),
    ENUM_TYPE((byte)0),

    FIXED64_TYPE((byte)1),
    SFIXED64_TYPE((byte)1),
    DOUBLE_TYPE((byte)1),

    STRING_TYPE((byte)2),
    BYTES_TYPE((byte)2),
    EMBEDDED_MESSAGES_TYPE((byte)2),
    PACKED_TYPE((byte)2),

    START_GROUP_TYPE((byte)3),

    END_GROUP_TYPE((byte)4),

    FIXED32_TYPE((byte)5),
    SFIXED32_TYPE((byte)5),
    FLOAT_TYPE((byte)5);

    byte type;
    WireType(byte type) {
        this.type = type;
    }

    public byte getType() {
        return type;
    }
}
