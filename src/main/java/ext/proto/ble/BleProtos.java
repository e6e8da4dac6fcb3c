package ext.proto.ble;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The protobuf messages of the Bluetooth devices' WeChat-style link (BleGattTransport): the device
 * sends AuthRequest (10001), InitRequest (10003) and DataPush (10002), the phone answers
 * AuthResponse, InitResponse and sends SendDataRequest (30001). Fields: BaseResponse code 1,
 * message 2; AuthResponse base_response 1, payload 2; InitResponse base_response 1, id_high 2,
 * id_low 3, answer 4; SendDataRequest base_request 1, data 2, type 3; DataPush data 2, type 3.
 */
public final class BleProtos {

    private BleProtos() {
    }

    public enum DataType {
        DEVICE_DATA(0), MANUFACTURER_DATA(1);

        private final int number;

        DataType(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        public static DataType forNumber(int number) {
            for (DataType type : values()) {
                if (type.number == number) {
                    return type;
                }
            }
            return null;
        }
    }

    /** Writes a message's fields; toByteArray gives its wire form. */
    private abstract static class Message {
        abstract void writeTo(CodedOutputStream out) throws IOException;

        public byte[] toByteArray() {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            try {
                writeTo(out);
                out.flush();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return bytes.toByteArray();
        }
    }

    /** Reads fields until the end, handing each tag to the message; unknown fields are skipped. */
    private interface FieldReader {
        boolean read(int tag, CodedInputStream in) throws IOException;
    }

    private static void parse(byte[] data, FieldReader reader) throws InvalidProtocolBufferException {
        CodedInputStream in = CodedInputStream.newInstance(data);
        try {
            while (true) {
                int tag = in.readTag();
                if (tag == 0) {
                    return;
                }
                if (!reader.read(tag, in) && !in.skipField(tag)) {
                    return;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
    }

    private static final FieldReader SKIP_ALL = new FieldReader() {
        @Override
        public boolean read(int tag, CodedInputStream in) {
            return false;
        }
    };

    public static final class BaseRequest extends Message {
        @Override
        void writeTo(CodedOutputStream out) {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            public BaseRequest build() {
                return new BaseRequest();
            }
        }
    }

    public static final class BaseResponse extends Message {
        private final int code;
        private final String message;

        private BaseResponse(Builder builder) {
            code = builder.code;
            message = builder.message;
        }

        @Override
        void writeTo(CodedOutputStream out) throws IOException {
            out.writeInt32(1, code);
            if (message != null) {
                out.writeString(2, message);
            }
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private int code;
            private String message;

            public Builder setCode(int code) {
                this.code = code;
                return this;
            }

            public Builder setMessage(String message) {
                this.message = message;
                return this;
            }

            public BaseResponse build() {
                return new BaseResponse(this);
            }
        }
    }

    /** The device's authentication request; the phone reads none of its fields. */
    public static final class AuthRequest {
        public static AuthRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            parse(data, SKIP_ALL);
            return new AuthRequest();
        }
    }

    public static final class AuthResponse extends Message {
        private final BaseResponse baseResponse;
        private final ByteString payload;

        private AuthResponse(Builder builder) {
            baseResponse = builder.baseResponse;
            payload = builder.payload;
        }

        @Override
        void writeTo(CodedOutputStream out) throws IOException {
            if (baseResponse != null) {
                out.writeByteArray(1, baseResponse.toByteArray());
            }
            if (payload != null) {
                out.writeBytes(2, payload);
            }
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private BaseResponse baseResponse;
            private ByteString payload;

            public Builder setBaseResponse(BaseResponse.Builder baseResponse) {
                this.baseResponse = baseResponse.build();
                return this;
            }

            public Builder setPayload(ByteString payload) {
                this.payload = payload;
                return this;
            }

            public AuthResponse build() {
                return new AuthResponse(this);
            }
        }
    }

    /** The device's init request; the phone reads none of its fields. */
    public static final class InitRequest {
        public static InitRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            parse(data, SKIP_ALL);
            return new InitRequest();
        }
    }

    public static final class InitResponse extends Message {
        private final BaseResponse baseResponse;
        private final int idHigh;
        private final int idLow;
        private final int answer;

        private InitResponse(Builder builder) {
            baseResponse = builder.baseResponse;
            idHigh = builder.idHigh;
            idLow = builder.idLow;
            answer = builder.answer;
        }

        @Override
        void writeTo(CodedOutputStream out) throws IOException {
            if (baseResponse != null) {
                out.writeByteArray(1, baseResponse.toByteArray());
            }
            out.writeUInt32(2, idHigh);
            out.writeUInt32(3, idLow);
            out.writeUInt32(4, answer);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private BaseResponse baseResponse;
            private int idHigh;
            private int idLow;
            private int answer;

            public Builder setBaseResponse(BaseResponse.Builder baseResponse) {
                this.baseResponse = baseResponse.build();
                return this;
            }

            public Builder setIdHigh(int idHigh) {
                this.idHigh = idHigh;
                return this;
            }

            public Builder setIdLow(int idLow) {
                this.idLow = idLow;
                return this;
            }

            public Builder setAnswer(int answer) {
                this.answer = answer;
                return this;
            }

            public InitResponse build() {
                return new InitResponse(this);
            }
        }
    }

    public static final class SendDataRequest extends Message {
        private final BaseRequest baseRequest;
        private final ByteString data;
        private final DataType type;

        private SendDataRequest(Builder builder) {
            baseRequest = builder.baseRequest;
            data = builder.data;
            type = builder.type;
        }

        @Override
        void writeTo(CodedOutputStream out) throws IOException {
            if (baseRequest != null) {
                out.writeByteArray(1, baseRequest.toByteArray());
            }
            if (data != null) {
                out.writeBytes(2, data);
            }
            if (type != null) {
                out.writeEnum(3, type.getNumber());
            }
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private BaseRequest baseRequest;
            private ByteString data;
            private DataType type;

            public Builder setBaseRequest(BaseRequest.Builder baseRequest) {
                this.baseRequest = baseRequest.build();
                return this;
            }

            public Builder setData(ByteString data) {
                this.data = data;
                return this;
            }

            public Builder setType(DataType type) {
                this.type = type;
                return this;
            }

            public SendDataRequest build() {
                return new SendDataRequest(this);
            }
        }
    }

    /** Data the device pushes: its bytes (2) and their type (3). */
    public static final class DataPush {
        private ByteString data = ByteString.EMPTY;
        private DataType type;
        private boolean hasType;

        public static DataPush parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            final DataPush push = new DataPush();
            parse(bytes, new FieldReader() {
                @Override
                public boolean read(int tag, CodedInputStream in) throws IOException {
                    if (tag == (2 << 3 | 2)) {
                        push.data = in.readBytes();
                        return true;
                    }
                    if (tag == (3 << 3)) {
                        push.type = DataType.forNumber(in.readEnum());
                        push.hasType = push.type != null;
                        return true;
                    }
                    return false;
                }
            });
            return push;
        }

        public boolean hasType() {
            return hasType;
        }

        public DataType getType() {
            return type;
        }

        public ByteString getData() {
            return data;
        }
    }
}
