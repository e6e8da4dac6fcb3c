package common.base.core.data.util.bytes;

import android.util.Log;

/**
 * Byte helpers of the OBU card records: hex text to bytes, GB2312 text fields and big-endian
 * numbers, and the records' logging.
 */
public class ByteUtil2 {

    public static byte[] hexStringToBytes(String hex) {
        return util.ByteUtil2.hexToBytes(hex);
    }

    /**
     * len bytes from offset decoded as GB2312, with the zero or space padding of the field
     * dropped.
     */
    public static String bytesToString(byte[] bytes, int offset, int len) {
        return app.util.codec.ByteUtil2.decodeGb2312(bytes, offset, offset + len).trim();
    }

    /**
     * The first len bytes as one big-endian number: ({0, 0, 3, 0xE8}, 4) gives 1000.
     */
    public static int bytesToDecimal(byte[] bytes, int len) {
        return util.ByteUtil2.bytesPrefixValue(bytes, len);
    }

    public static void logInfo(Object owner, String msg) {
        Log.i(owner.getClass().getSimpleName(), msg);
    }

    public static void logWarning(Object owner, String msg) {
        Log.w(owner.getClass().getSimpleName(), msg);
    }
}
