package app.protocol.request.field;

public class EmptyField extends TlvMessage {

    @Override
    protected void writeFields() {}

    @Override
    protected void initFields() {}

    /**
     * Builds no key prefix, and toString always yields empty text.
     */
    public EmptyField(int fieldTag2) {
        this.fieldTag = fieldTag2;
    }

    public String toString() {
        return "";
    }
}
