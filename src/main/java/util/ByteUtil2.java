package util;

import android.util.Log;

import java.security.SecureRandom;

/**
 * Byte, hex and logging helpers of the Bluetooth card readers and the OBU: hex text is upper
 * case with no separators, ints go big-endian unless the name says otherwise, and ranges are
 * given as (offset, length).
 */
public class ByteUtil2 {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();
    private static volatile String tag = "ByteUtil2";
    private static volatile boolean logOn = true;

    /**
     * The tag log(String) writes under and whether it writes at all; an SDK host sets its own.
     */
    public static void setLog(String logTag, boolean on) {
        tag = logTag;
        logOn = on;
    }

    public static void log(String msg) {
        if (logOn) {
            Log.d(tag, msg);
        }
    }

    public static void log(Object owner, String msg) {
        Log.d(tagOf(owner), msg);
    }

    public static void logError(Object owner, String msg) {
        Log.e(tagOf(owner), msg);
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logReceived(Object owner, int flag, String json) {
        Log.d(tagOf(owner), "received[" + flag + "]: " + json);
    }

    private static String tagOf(Object owner) {
        return owner instanceof String ? (String) owner : owner.getClass().getSimpleName();
    }

    /**
     * An interrupt ends the wait early and is kept on the thread.
     */
    public static void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * len bytes from offset as hex: ({0x1A, 0x2B}, 0, 2) gives "1A2B".
     */
    public static String bytesToHex(byte[] bytes, int offset, int len) {
        StringBuilder builder = new StringBuilder(len * 2);
        for (int i = offset; i < offset + len; i++) {
            builder.append(HEX[(bytes[i] >> 4) & 0x0F]).append(HEX[bytes[i] & 0x0F]);
        }
        return builder.toString();
    }

    /**
     * No bytes (null) give null.
     */
    public static String bytesToHex(byte[] bytes) {
        return bytes == null ? null : bytesToHex(bytes, 0, bytes.length);
    }

    /**
     * len bytes from offset: ({1, 2, 3}, 1, 2) gives {2, 3}.
     */
    public static byte[] subBytes(byte[] bytes, int offset, int len) {
        byte[] part = new byte[len];
        System.arraycopy(bytes, offset, part, 0, len);
        return part;
    }

    public static byte[] concatBytes(byte[] first, byte[] second) {
        byte[] joined = new byte[first.length + second.length];
        System.arraycopy(first, 0, joined, 0, first.length);
        System.arraycopy(second, 0, joined, first.length, second.length);
        return joined;
    }

    public static String toHex(byte[] bytes, int offset, int len) {
        return bytesToHex(bytes, offset, len);
    }

    public static String toHexString(byte[] bytes, int offset, int len) {
        return bytesToHex(bytes, offset, len);
    }

    public static String bytesToHexString(byte[] bytes, int offset, int len) {
        return bytesToHex(bytes, offset, len);
    }

    public static String bytesToString(byte[] bytes, int offset, int len) {
        return bytesToHex(bytes, offset, len);
    }

    public static String hexSlice(byte[] bytes, int offset, int len) {
        return bytesToHex(bytes, offset, len);
    }

    /**
     * Either case is read; an odd last digit is dropped. A character that is no hex digit throws
     * IllegalArgumentException.
     */
    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((digit(hex.charAt(2 * i)) << 4) | digit(hex.charAt(2 * i + 1)));
        }
        return bytes;
    }

    private static int digit(char c) {
        int d = Character.digit(c, 16);
        if (d < 0) {
            throw new IllegalArgumentException("not a hex digit: " + c);
        }
        return d;
    }

    public static byte[] decodeHex(String hex) {
        return hexToBytes(hex);
    }

    public static byte[] hexStringToBytes(String hex) {
        return hexToBytes(hex);
    }

    public static byte[] fromHexString(String hex) {
        return hexToBytes(hex);
    }

    /**
     * len bytes from offset as text, with trailing zero bytes and spaces dropped.
     */
    public static String toAscii(byte[] bytes, int offset, int len) {
        return new String(bytes, offset, len, java.nio.charset.StandardCharsets.US_ASCII).trim();
    }

    public static byte[] encodeText(String text) {
        return text.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    public static byte[] stringToBytes(String text) {
        return encodeText(text);
    }

    /**
     * The first len bytes read as one big-endian unsigned number: ({0, 0, 1, 0}, 4) gives 256.
     */
    public static int bytesPrefixValue(byte[] bytes, int len) {
        int value = 0;
        for (int i = 0; i < len; i++) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    public static byte[] intToBytes(int value) {
        return new byte[] {(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    public static byte[] encodeHex(int value) {
        return intToBytes(value);
    }

    /**
     * Little-endian, so byte 0 holds the lowest byte: a length below 256 is byte 0 alone.
     */
    public static byte[] intToLengthBytes(int value) {
        return new byte[] {(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static byte[] longToBytes(long value) {
        byte[] bytes = new byte[8];
        for (int i = 7; i >= 0; i--) {
            bytes[i] = (byte) value;
            value >>= 8;
        }
        return bytes;
    }

    /**
     * Zeroes the first len bytes.
     */
    public static void clearBuffer(byte[] bytes, int len) {
        java.util.Arrays.fill(bytes, 0, len, (byte) 0);
    }

    /**
     * Fills the first len bytes with random values.
     */
    public static void fillRandom(byte[] bytes, int len) {
        byte[] random = new byte[len];
        new SecureRandom().nextBytes(random);
        System.arraycopy(random, 0, bytes, 0, len);
    }
}
