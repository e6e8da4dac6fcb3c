package com.obrinor.jsykt.utils;

/**
 * Bytes of card replies as text.
 */
public class ByteUtil {

    /**
     * Upper-case hex of length bytes from offset.
     */
    public static String toString(byte[] bytes, int offset, int length) {
        StringBuilder builder = new StringBuilder(length * 2);
        for (int i = offset; i < offset + length; i++) {
            builder.append(Character.forDigit((bytes[i] >> 4) & 0x0F, 16));
            builder.append(Character.forDigit(bytes[i] & 0x0F, 16));
        }
        return builder.toString().toUpperCase();
    }
}
