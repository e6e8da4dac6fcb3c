// Stand-in for the certificate SDK's native call result (cfca.mobile.scap): an error code, 0 on
// success, and the call's value.
package cfca.mobile.scap;

public class JniResult {

    private final int errorCode;
    private final Object result;

    public JniResult(int errorCode, Object result) {
        this.errorCode = errorCode;
        this.result = result;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Object getResult() {
        return result;
    }
}
