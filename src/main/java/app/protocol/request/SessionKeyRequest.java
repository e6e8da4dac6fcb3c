package app.protocol.request;

import com.juli.blecardsdk.libaries.protocol_mode.wxprotocol.google_protobuf.model.base.NonNull;

import app.codec.element.BytesElement;
import app.protocol.model.enums.AuthTag;
import app.protocol.model.enums.WireType;
import app.protocol.request.field.NestedField;
import app.protocol.request.field.TlvMessage;

public class SessionKeyRequest extends TlvMessage {

    private BytesElement aesSessionKey;
    private NestedField sessionHeader;

    @Override
    protected void initFields() {}

    public SessionKeyRequest(@NonNull NestedField nestedFieldParam, @NonNull BytesElement bytesElementParam) {
        this.sessionHeader = nestedFieldParam;
        this.aesSessionKey = bytesElementParam;
    }

    /**
     * Rekeys both parts with field tag 0: the header as an embedded message and the AES key as
     * bytes, each under its AuthTag field number.
     */
    @Override
    protected void writeFields() {
        this.sessionHeader.update(0, WireType.EMBEDDED_MESSAGES_TYPE.getType(), AuthTag.BaseResponse_TAG.getTag());
        this.aesSessionKey.update(0, WireType.BYTES_TYPE.getType(), AuthTag.AesSessionKey_TAG.getTag());
    }

    @Override
    public String toString() {
        // Wire order is header first, then key.
        return this.sessionHeader.toString() + this.aesSessionKey.toString();
    }
}
