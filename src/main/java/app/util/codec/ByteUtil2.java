package app.util.codec;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/**
 *
 * 功能描述: 字节数组与字符串之间的转换工具
 */
public class ByteUtil2 {
    private static ByteBuffer bufferLong = ByteBuffer.allocate(8);

    /**
     * @param bytes 目标
     * @param start 起始索引
     * @param end 结束索引
     * @return 解码后的 String
     */
    public static String decodeGb2312(byte[] bytes, int start, int end) {
        // Copies the half-open range [start, end). For example, start 2 and end 5 copies 3 bytes.
        // end below start throws, and so does a range past the array.
        byte[] result = new byte[(end - start)];
        for (int i = 0; i < result.length; i++) result[i] = bytes[start + i];
        String str = "";
        try {
            // If the charset is unsupported, the empty string is returned.
            return new String(result, "GB2312");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return str;
        }
    }

    /**
     * 解码时忽略末尾 4 个字节
     *
     * @param bytes 待解码的 byte数组
     * @param start 起始索引
     * @param end 结束索引
     * @return 解码后的结果
     */
    public static String decodeGb2312Trimmed(byte[] bytes, int start, int end) {
        // Drops the last 4 bytes of the range. For example, start 0 and end 10 decodes bytes 0
        // through 5. A range shorter than 4 gives a negative size and throws.
        byte[] result = new byte[(end - start - 4)];
        int len = result.length;
        for (int i = 0; i < len; i++) result[i] = bytes[start + i];
        String str = "";
        try {
            return new String(result, "GB2312");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return str;
        }
    }

    /**
     *
     * @param bytes 源数组
     * @param length 索引允许的上限
     * @param start 起始索引
     * @param end 结束索引
     * @param separator 分隔符
     * @return 拼接后的字符串
     */
    public static String joinHex(byte[] bytes, int length, int start, int end, String separator) {
        String empty = "";
        // A negative, reversed or out-of-bounds range gives the empty string. start equal to end
        // also gives it.
        if (start < 0 || end < 0 || length < 0 || start > end || start > length || end > length) {
            return empty;
        }
        String result = empty;
        while (start < end) {
            // The separator is skipped only for index 0. A range beginning above 0 therefore
            // starts with a separator: bytes 1..2 with ":" give ":0a:ff".
            if (start != 0) result = (new StringBuilder(String.valueOf(result))).append(separator).toString();
            result =
                    (new StringBuilder(String.valueOf(result)))
                            .append(byteToHex(bytes[start]))
                            .toString();
            start++;
        }
        return result;
    }

    /**
     * 将单字节转16进制
     *
     * @param b byte值
     * @return 具体的十六进制字符串
     */
    public static String byteToHex(byte b) {
        String prefix = "";
        // Negative bytes are lifted into 0..255, and values below 16 get a leading zero. Output is
        // lowercase: -1 gives "ff", 10 gives "0a".
        int value = b;
        if (value < 0) {
            value += 256;
        } else if (value < 16) {
            prefix = (new StringBuilder(String.valueOf(prefix))).append("0").toString();
        }
        return (new StringBuilder(String.valueOf(prefix))).append(Integer.toString(value, 16)).toString();
    }

    /**
     * 从bytes开头复制内容，直到遇到 0 或 0xFF
     *
     * @param bytes 源数组
     * @return 返回值可能为 null
     */
    public static byte[] copyUntilTerminator(byte[] bytes) {
        int i = 0;
        while (i < bytes.length) {
            // Stops at the first 0 or -1 (0xFF) byte.
            if (bytes[i] == -1 || bytes[i] == 0 || bytes[i] == 255) {
                // A terminator at index 0 returns null rather than an empty array.
                if (i > 0) {
                    byte[] result = new byte[i];
                    System.arraycopy(bytes, 0, result, 0, i);
                    return result;
                }
                return null;
            }
            i++;
        }
        // Input with no terminator also returns null, even when bytes were scanned.
        return null;
    }

    /**
     * 从指定位置读取大端 4 字节整数
     *
     * @param bytes 源数组
     * @param offset 起始位置
     * @return 整数的十进制字符串
     */
    public static String readIntAsString(byte[] bytes, int offset) {
        byte second = bytes[offset + 1];
        int third = bytes[offset + 2];
        // Big-endian. Bytes 00 00 01 02 give "258". A set top bit gives a negative number. offset
        // + 3 must lie inside the array.
        return String.valueOf(bytes[offset + 3] & 255 | ((bytes[offset] & 255) << 24) | ((second & 255) << 16) | ((third & 255) << 8));
    }
}
