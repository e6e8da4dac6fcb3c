package app.protocol.request.field;

import app.codec.util.ProtoCodec;

public class TextField extends TlvMessage {

    public TextField(int fieldTag2, byte fieldNumber) {
        super(fieldNumber);
        this.fieldTag = fieldTag2;
    }

    @Override
    protected void writeFields() {}

    @Override
    protected void initFields() {}

    @Override
    public String toString() {
        // Length-delimited: key, varint byte count, then body. For example, "0a0b" gives a length
        // of 2.
        return this.prefix + ProtoCodec.encodeVarint(Integer.toHexString(this.value.length() / 2)) + this.value;
    }
}
