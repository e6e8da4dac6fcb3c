package app.protocol.request.field;

import app.codec.util.ProtoCodec;
import app.protocol.model.enums.DeviceConstants;

public class ChoiceField extends TlvField {

    public DeviceConstants.DataDestination choiceValue;

    public ChoiceField(byte wireType, byte fieldNumber, int fieldTag2, DeviceConstants.DataDestination dataDestinationParam) {
        super(wireType, fieldNumber);
        this.fieldTag = fieldTag2;
        this.choiceValue = dataDestinationParam;
    }

    public String toString() {
        // Field tag 0 means always emitted: with no choice, that is the key plus the byte length
        // of value. A nonzero tag emits only the raw value when no choice is set.
        if (this.fieldTag == 0) {
            if (this.choiceValue == null) {
                return this.prefix + ProtoCodec.encodeVarint(Integer.toHexString(this.value.length() / 2));
            }
            return this.prefix + this.choiceValue.toString();
        } else if (this.choiceValue != null) {
            return this.prefix + this.choiceValue.toString();
        } else {
            return this.value;
        }
    }
}
