package app.protocol.request.field;

import app.protocol.model.enums.DeviceConstants;

public class OptionalField extends TlvField {

    public DeviceConstants.AuthMethod optionValue;

    public OptionalField(byte wireType, byte fieldNumber, int fieldTag2, DeviceConstants.AuthMethod authMethodParam) {
        super(wireType, fieldNumber);
        this.fieldTag = fieldTag2;
        this.optionValue = authMethodParam;
    }

    public String toString() {
        // The field is omitted entirely while value is empty. Otherwise the key is followed by the
        // value as-is, with no length.
        return core.common.util.android.ui.tools.ByteUtil2.isEmpty(this.value) ? this.value : this.prefix + this.value;
    }
}
