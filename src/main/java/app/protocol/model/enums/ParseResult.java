package app.protocol.model.enums;

// 屏蔽warning
@SuppressWarnings("PMD.FieldNamingConventions")
public enum ParseResult {
    SUCCESS(0, "parse success!"),
    ERROR_LENGTH(1, "no enough length"),
    ERROR_LENGTH_LONG(2, "data's length is too long"),
    ERROR_HEAD(3, "source's head is error"),
    ERROR_NO_CMD(4, "no cmd"),
    ERROR_PACKAGE_PROTOBUF_LENGTH(5, "package body's length is wrong!"),

    ERROR_PACKAGE_PROTOBUF_OTHER(100, "package body's rule is wrong for protocol buffer!");

    String message;
    ParseResult(int code, String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
