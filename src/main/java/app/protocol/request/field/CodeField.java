package app.protocol.request.field;

import app.codec.util.ProtoCodec;
import app.protocol.model.enums.DeviceConstants;

public class CodeField extends TlvField {

    public DeviceConstants.PlatformType codeValue;

    public CodeField(byte wireType, byte fieldNumber, int fieldTag2, DeviceConstants.PlatformType platformTypeParam) {
        super(wireType, fieldNumber);
        this.fieldTag = fieldTag2;
        if (platformTypeParam != null) {
            // The platform code is stored as varint hex.
            this.value = ProtoCodec.encodeVarint(Integer.toHexString(platformTypeParam.getCode()));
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
