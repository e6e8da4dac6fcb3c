package app.protocol.request.field;

import app.codec.util.ProtoCodec;
import app.protocol.model.enums.DeviceConstants;

public class NumericField extends TlvField {

    public DeviceConstants.InitScene numericValue;

    public NumericField(byte wireType, byte fieldNumber, int fieldTag2, DeviceConstants.InitScene initSceneParam) {
        super(wireType, fieldNumber);
        this.fieldTag = fieldTag2;
        if (initSceneParam != null) {
            // The enum code is stored as varint hex.
            this.value = ProtoCodec.encodeVarint(Integer.toHexString(initSceneParam.getCode()));
        }
    }

    public String toString() {
        // Field tag 0 forces output, storing "00" (zero) as the default value. Any other tag omits
        // the field while value is empty.
        if (this.fieldTag == 0) {
            if (core.common.util.android.ui.tools.ByteUtil2.isEmpty(this.value)) {
                this.value = "00";
            }
            return this.prefix + this.value;
        } else if (core.common.util.android.ui.tools.ByteUtil2.isEmpty(this.value)) {
            return "";
        } else {
            return this.prefix + this.value;
        }
    }
}
