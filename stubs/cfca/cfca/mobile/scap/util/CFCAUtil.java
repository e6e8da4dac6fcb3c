// Stand-in for the certificate SDK's argument checks (cfca.mobile.scap.util): each failed check,
// and each failing result code from the engine, becomes a CodeException.
package cfca.mobile.scap.util;

import android.text.TextUtils;
import android.util.Base64;

import cfca.mobile.exception.CodeException;

public final class CFCAUtil {

    public static final long INVALID_PARAMETER = 0x20021001L;

    private CFCAUtil() {
    }

    public static void checkNotNull(Object value, String message) throws CodeException {
        if (value == null) {
            throw new CodeException(INVALID_PARAMETER, message);
        }
    }

    public static void checkNotEmpty(String value, String message) throws CodeException {
        if (TextUtils.isEmpty(value)) {
            throw new CodeException(INVALID_PARAMETER, message);
        }
    }

    public static void checkArgument(boolean condition, String message) throws CodeException {
        if (!condition) {
            throw new CodeException(INVALID_PARAMETER, message);
        }
    }

    public static byte[] checkAndParseBase64(String value) throws CodeException {
        try {
            return Base64.decode(value, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new CodeException(INVALID_PARAMETER, "Parameter is not Base64: " + e.getMessage());
        }
    }

    public static void checkResultCode(int resultCode, String message) throws CodeException {
        if (resultCode != 0) {
            throw new CodeException(resultCode & 0xFFFFFFFFL, message);
        }
    }
}
