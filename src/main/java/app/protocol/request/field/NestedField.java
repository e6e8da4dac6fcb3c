package app.protocol.request.field;

import app.codec.element.Int32Element;
import app.codec.element.StringElement;
import app.codec.util.ProtoCodec;

public class NestedField extends TlvMessage {

    private Int32Element keyField;
    private StringElement valueField;

    @Override
    protected void writeFields() {}

    @Override
    protected void initFields() {}

    public NestedField(Int32Element int32KeyValueParam, StringElement stringElementParam, int fieldTag2, byte fieldNumber) {
        super(fieldNumber);
        this.keyField = int32KeyValueParam;
        this.valueField = stringElementParam;
        this.fieldTag = fieldTag2;
    }

    @Override
    public String toString() {
        String totalContent = this.keyField.toString() + this.valueField.toString();
        // The length counts the bytes of the key and value elements together: 4 plus 10 hex
        // characters is 14, so the length is 7.
        return this.prefix + ProtoCodec.encodeVarint(Integer.toHexString(totalContent.length() / 2)) + this.keyField.toString() + this.valueField.toString();
    }
}
