package app.protocol.request;

import com.juli.blecardsdk.libaries.protocol_mode.wxprotocol.google_protobuf.model.base.NonNull;
import com.juli.blecardsdk.libaries.protocol_mode.wxprotocol.google_protobuf.model.base.Nullable;

import app.codec.element.BytesElement;
import app.protocol.request.field.ChoiceField;
import app.protocol.request.field.EmptyField;
import app.protocol.request.field.TlvMessage;

public class PairRequest extends TlvMessage {

    private BytesElement pairToken;
    private EmptyField pairHeader;

    @Override
    protected void initFields() {}

    /**
     * Argument order: the EmptyField is the header and the first BytesElement is the pair token.
     * The header always serializes to empty text.
     */
    public PairRequest(@NonNull EmptyField emptyField, @NonNull BytesElement bytesElementParam, @Nullable ChoiceField choiceField) {
        this.pairHeader = emptyField;
        this.pairToken = bytesElementParam;
    }

    public EmptyField getPairHeader() {
        return this.pairHeader;
    }

    public BytesElement getPairToken() {
        return this.pairToken;
    }

    @Override
    protected void writeFields() {}
}
