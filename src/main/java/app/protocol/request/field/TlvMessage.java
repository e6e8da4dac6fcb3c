package app.protocol.request.field;

import app.protocol.model.enums.WireType;

public abstract class TlvMessage extends TlvField {

    protected abstract void initFields();

    protected abstract void writeFields();

    /**
     * These hooks run before any subclass constructor body, so they must not read subclass fields.
     */
    public TlvMessage(byte fieldNumber) {
        super(WireType.EMBEDDED_MESSAGES_TYPE.getType(), fieldNumber);
        writeFields();
        initFields();
    }

    public String toString() {
        return super.toString();
    }

    public TlvMessage() {
    }
}
