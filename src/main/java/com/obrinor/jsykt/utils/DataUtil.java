package com.obrinor.jsykt.utils;

/**
 * Conversions between APDU bytes and their hex text.
 */
public class DataUtil {

    public static class Byte {

        /**
         * Upper-case hex, two characters a byte; null for null.
         */
        public static String getHex(byte[] bytes) {
            if (bytes == null) {
                return null;
            }
            return ByteUtil.toString(bytes, 0, bytes.length);
        }

        /**
         * Hex with a space between bytes, for the log.
         */
        public static String getShowHex(byte[] bytes) {
            if (bytes == null) {
                return "null";
            }
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                if (i > 0) {
                    builder.append(' ');
                }
                builder.append(ByteUtil.toString(bytes, i, 1));
            }
            return builder.toString();
        }

        /**
         * Bytes of a hex string (either case, spaces ignored).
         */
        public static byte[] hex2byte(String hex) {
            String text = hex.replace(" ", "");
            if (text.length() % 2 != 0) {
                throw new IllegalArgumentException("odd hex length: " + hex);
            }
            byte[] bytes = new byte[text.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(text.substring(i * 2, i * 2 + 2), 16);
            }
            return bytes;
        }
    }
}
