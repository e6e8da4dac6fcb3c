package app.protocol.request;

import com.juli.blecardsdk.libaries.protocol_mode.wxprotocol.google_protobuf.model.base.NonNull;
import com.juli.blecardsdk.libaries.protocol_mode.wxprotocol.google_protobuf.model.base.Nullable;

import app.codec.element.BytesElement;
import app.protocol.request.field.EmptyField;
import app.protocol.request.field.TlvMessage;

public class SimpleRequest extends TlvMessage {

    @Override
    protected void initFields() {}

    private EmptyField header;

    /**
     * The header is an EmptyField, whose toString always returns empty text.
     */
    public SimpleRequest(@NonNull EmptyField emptyField, @Nullable BytesElement bytesElementParam, @Nullable BytesElement bytesElementParam2) {
        this.header = emptyField;
    }

    public EmptyField getHeader() {
        return this.header;
    }

    @Override
    protected void writeFields() {}
}
