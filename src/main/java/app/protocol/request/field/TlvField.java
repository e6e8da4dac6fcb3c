package app.protocol.request.field;

import app.codec.util.ProtoCodec;

public class TlvField {

    public String value = "";
    public int fieldTag = 0;
    public String prefix;

    /**
     * The key is (fieldNumber << 3) | wireType as a varint, so field 2 with wire type 2 gives
     * 0x12. Values are hex text, two characters per byte.
     */
    public TlvField(byte wireType, byte fieldNumber) {
        // protobuf key: field number shifted left by 3, combined with the wire type
        this.prefix = ProtoCodec.encodeVarint(Integer.toHexString((fieldNumber << 3) | wireType));
    }

    public void update(int fieldTag, byte wireType, byte fieldNumber) {
        this.fieldTag = fieldTag;
        this.prefix = ProtoCodec.encodeVarint(Integer.toHexString((fieldNumber << 3) | wireType));
    }

    public TlvField() {
    }
}
