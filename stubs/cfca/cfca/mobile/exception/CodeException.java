// Stand-in for the certificate SDK's exception (cfca.mobile.exception): a failed call with its
// error code.
package cfca.mobile.exception;

public class CodeException extends Exception {

    private final long code;

    public CodeException(long code, String message) {
        super(message);
        this.code = code;
    }

    public long getCode() {
        return code;
    }
}
