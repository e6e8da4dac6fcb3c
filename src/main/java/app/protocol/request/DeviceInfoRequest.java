package app.protocol.request;

import com.juli.blecardsdk.libaries.protocol_mode.wxprotocol.google_protobuf.model.base.NonNull;

import app.codec.element.Int32Element;
import app.codec.element.StringElement;
import app.codec.element.UInt32Element;
import app.protocol.model.enums.DeviceConstants;
import app.protocol.model.enums.DeviceInfoTag;
import app.protocol.model.enums.WireType;
import app.protocol.request.field.CodeField;
import app.protocol.request.field.NestedField;
import app.protocol.request.field.NumericField;
import app.protocol.request.field.TlvMessage;

public class DeviceInfoRequest extends TlvMessage {

    private UInt32Element challengeAnswer;
    private UInt32Element autoSyncDuration;
    private StringElement model;
    private StringElement os;
    private StringElement userNickName;
    private Int32Element time;
    private Int32Element timeZone;
    private CodeField platformType;
    private NumericField initScene;
    private NestedField baseRequest;
    private UInt32Element userIdHigh;
    private UInt32Element userIdLow;

    public DeviceInfoRequest(@NonNull NestedField nestedFieldParam, @NonNull UInt32Element uInt32ElementParam, @NonNull UInt32Element uInt32ElementParam2) {
        this.baseRequest = nestedFieldParam;
        this.userIdHigh = uInt32ElementParam;
        this.userIdLow = uInt32ElementParam2;
        // The implicit no-argument super constructor runs no hooks. initFields must therefore run
        // here, before any setter, because every setter writes into an element created there.
        initFields();
    }

    public void setInitScene(DeviceConstants.InitScene value) {
        this.initScene.numericValue = value;
        this.initScene.value = value.toString();
    }

    public void setChallengeAnswer(String v) {
        this.challengeAnswer.value3 = v;
    }

    public void setModel(String v) {
        this.model.value5 = v;
    }

    public void setOs(String v) {
        this.os.value5 = v;
    }

    public void setTime(String v) {
        this.time.value2 = v;
    }

    public void setTimeZone(String v) {
        this.timeZone.value2 = v;
    }

    public void setUserNickName(String v) {
        this.userNickName.value5 = v;
    }

    @Override
    public String toString() {
        // Concatenation order fixes the field order on the wire: base request, the two user id
        // halves, then the optional fields.
        return this.baseRequest.toString() + this.userIdHigh.toString() + this.userIdLow.toString() + this.challengeAnswer.toString() + this.initScene.toString() + this.autoSyncDuration.toString() + this.userNickName.toString() + this.platformType.toString() + this.model.toString() + this.os.toString() + this.time.toString() + this.timeZone.toString();
    }

    public void setAutoSyncDuration(String str) {
        this.autoSyncDuration.value3 = str;
    }

    @Override
    protected void writeFields() {
        // Rekeys the three constructor-supplied parts with field tag 0 under their DeviceInfoTag
        // numbers. The user id travels as two separate uint32 halves.
        this.baseRequest.update(0, WireType.EMBEDDED_MESSAGES_TYPE.getType(), DeviceInfoTag.BaseResponse_TAG.getTag());
        this.userIdHigh.update(0, WireType.UINT32_TYPE.getType(), DeviceInfoTag.UserIdHigh_TAG.getTag());
        this.userIdLow.update(0, WireType.UINT32_TYPE.getType(), DeviceInfoTag.UserIdLow_TAG.getTag());
    }

    public void setPlatformType(DeviceConstants.PlatformType value) {
        this.platformType.codeValue = value;
        this.platformType.value = value.toString();
    }

    /**
     * Builds each optional field with field tag 1 and an empty value. Calling this again would
     * discard values already set.
     */
    @Override
    protected void initFields() {
        this.challengeAnswer = new UInt32Element("", 1, DeviceInfoTag.ChalleangeAnswer_TAG.getTag());
        // With field tag 1, NumericField and CodeField emit nothing while their encoded value is
        // empty.
        this.initScene = new NumericField(WireType.ENUM_TYPE.getType(), DeviceInfoTag.InitScence_TAG.getTag(), 1, null);
        this.autoSyncDuration = new UInt32Element("", 1, DeviceInfoTag.AutoSyncMaxDurationSecond_TAG.getTag());
        this.userNickName = new StringElement("", 1, DeviceInfoTag.UserNickName_TAG.getTag());
        this.platformType = new CodeField(WireType.ENUM_TYPE.getType(), DeviceInfoTag.PlatformType_TAG.getTag(), 1, null);
        this.model = new StringElement("", 1, DeviceInfoTag.Model_TAG.getTag());
        this.os = new StringElement("", 1, DeviceInfoTag.Os_TAG.getTag());
        this.time = new Int32Element("", 1, DeviceInfoTag.Time_TAG.getTag());
        this.timeZone = new Int32Element("", 1, DeviceInfoTag.TimeZone_TAG.getTag());
        new StringElement("", 1, DeviceInfoTag.TimeString_TAG.getTag());
    }
}
