package app.protocol.request;

import com.juli.blecardsdk.libaries.protocol_mode.wxprotocol.google_protobuf.model.base.NonNull;

import app.codec.element.BytesElement;
import app.protocol.model.enums.DeviceConstants;
import app.protocol.model.enums.PushTag;
import app.protocol.model.enums.WireType;
import app.protocol.request.field.ChoiceField;
import app.protocol.request.field.TextField;
import app.protocol.request.field.TlvMessage;

public class PushRequest extends TlvMessage {

    private BytesElement pushData;
    private TextField pushHeader;
    private ChoiceField typeField;

    public PushRequest(@NonNull TextField textFieldParam, @NonNull BytesElement bytesElementParam) {
        this.pushHeader = textFieldParam;
        this.pushData = bytesElementParam;
        // The no-argument super constructor runs no hooks, so typeField must be created here
        // before setTypeOption or toString can use it.
        initFields();
    }

    public void setTypeOption(DeviceConstants.DataDestination value) {
        this.typeField.choiceValue = value;
    }

    @Override
    protected void writeFields() {
        this.pushHeader.update(0, WireType.EMBEDDED_MESSAGES_TYPE.getType(), PushTag.BasePush_TAG.getTag());
        this.pushData.update(0, WireType.BYTES_TYPE.getType(), PushTag.Data_TAG.getTag());
    }

    @Override
    public String toString() {
        // Wire order is header, then data, then type.
        return this.pushHeader.toString() + this.pushData.toString() + this.typeField.toString();
    }

    @Override
    protected void initFields() {
        // Field tag 1 makes the type optional: with no choice set, it emits only its raw value,
        // which is empty by default.
        this.typeField = new ChoiceField(WireType.ENUM_TYPE.getType(), PushTag.Type_TAG.getTag(), 1, null);
    }
}
