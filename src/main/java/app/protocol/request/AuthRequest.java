package app.protocol.request;

import com.juli.blecardsdk.libaries.protocol_mode.wxprotocol.google_protobuf.model.base.NonNull;
import com.juli.blecardsdk.libaries.protocol_mode.wxprotocol.google_protobuf.model.base.Nullable;

import app.codec.element.BytesElement;
import app.codec.element.Int32Element;
import app.protocol.request.field.EmptyField;
import app.protocol.request.field.OptionalField;
import app.protocol.request.field.TlvMessage;

/**
 * Request holding a user id, nonce, device option and session token. Its serialization hooks are
 * empty.
 */
public class AuthRequest extends TlvMessage {

    private Int32Element nonce;
    private OptionalField deviceField;
    private BytesElement sessionToken;
    private Int32Element userId;

    @Override
    protected void initFields() {}

    /**
     * Argument order matters: the first Int32Element becomes userId and the second the nonce. The
     * session token comes from the last BytesElement.
     */
    public AuthRequest(@NonNull EmptyField emptyFieldParam, @NonNull Int32Element int32ElementParam, @NonNull Int32Element int32ElementParam2, @NonNull OptionalField optionalFieldParam, @Nullable BytesElement bytesElementParam, @Nullable BytesElement bytesElementParam2, @Nullable BytesElement bytesElementParam3) {
        this.userId = int32ElementParam;
        this.nonce = int32ElementParam2;
        this.deviceField = optionalFieldParam;
        this.sessionToken = bytesElementParam3;
    }

    @Override
    protected void writeFields() {}

    public OptionalField getDeviceField() {
        return this.deviceField;
    }

    public Int32Element getNonce() {
        return this.nonce;
    }

    public BytesElement getSessionToken() {
        return this.sessionToken;
    }

    public Int32Element getUserId() {
        return this.userId;
    }
}
