package app.codec;

import com.util.ByteConverter;
import java.io.UnsupportedEncodingException;
import text.CommonUtils2;

public class HexUtil {
    public static String toPaddedHex(int value, int byteCount) {
        String hexString = Integer.toHexString(value);
        while (hexString.length() < byteCount * 2) {
            hexString = CommonUtils2.concatTwo("0", hexString);
        }
        return hexString.toUpperCase();
    }

    public static String toHex(int value) {
        if (value <= 255) {
            return toPaddedHex(value, 1);
        }
        if (value > 255 && value <= 65535) {
            return toPaddedHex(value, 2);
        }
        if (value <= 65535 || value > 16777215) {
            return null;
        }
        return toPaddedHex(value, 3);
    }

    public static String hexToBinary(String hex) {
        String result = "";
        for (char c : hex.toCharArray()) {
            StringBuilder builder = CommonUtils2.newBuilderString(result);
            String binaryString = Integer.toBinaryString(Integer.parseInt(String.valueOf(c), 16));
            int length = binaryString.length();
            if (length < 4) {
                while (length < 4) {
                    binaryString = CommonUtils2.concatTwo("0", binaryString);
                    length++;
                }
            }
            result = builder.append(binaryString).toString();
        }
        return result;
    }

    public static byte[] hexToBytes(String hex) {
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            int offset = i * 2;
            bytes[i] = (byte) Integer.valueOf(hex.substring(offset, offset + 2), 16).intValue();
        }
        return bytes;
    }

    public static int hexToInt(String hex) {
        return Integer.parseInt(hex, 16);
    }

    public static String hexToBinaryByte(String hex) {
        int value = Integer.parseInt(hex, 16);
        if (value > 255) {
            return null;
        }
        String binaryString = Integer.toBinaryString(value);
        String padding = "";
        while ((padding + binaryString).length() < 8) {
            padding = CommonUtils2.concatTwo(padding, "0");
        }
        return CommonUtils2.concatTwo(padding, binaryString);
    }

    public static String xorChecksum(String hex) {
        String spaced = "";
        for (int i = 0; i < hex.length(); i++) {
            if (i % 2 == 0) {
                spaced = CommonUtils2.newBuilderTwo(spaced, " ").append(hex.substring(i, i + 1)).toString();
            } else {
                spaced = CommonUtils2.newBuilderString(spaced).append(hex.substring(i, i + 1)).toString();
            }
        }
        String[] parts = spaced.trim().split(" ");
        int checksum = 0;
        for (int index = 0; index < parts.length; index++) {
            checksum ^= Integer.parseInt(parts[index], 16);
        }
        return toHex(checksum);
    }

    public static String binaryToHex(String binary) {
        char[] chars = binary.toCharArray();
        String[] groups = new String[binary.length() / 4];
        String group = "";
        int count = 0;
        int groupIndex = 0;
        for (int index = 0; index < chars.length; index++) {
            group = CommonUtils2.newBuilderString(group).append(chars[index]).toString();
            count++;
            if (count % 4 == 0) {
                groups[groupIndex] = group;
                group = "";
                groupIndex++;
            }
        }
        String result = "";
        for (String nibble : groups) {
            StringBuilder builder = CommonUtils2.newBuilderString(result);
            if (nibble.length() != 4) {
                throw new RuntimeException("method fourBinaryNum2HexNum only allow param 4 length!");
            }
            char[] digits = nibble.toCharArray();
            int value = 0;
            // Each group of four bits becomes one hex digit
            for (int bit = 0; bit <= 3; bit++) {
                try {
                    double digit = Integer.parseInt(String.valueOf(digits[bit]));
                    double pow = Math.pow(2.0d, (double) (3 - bit));
                    value += (int) (digit * pow);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    break;
                }
            }
            result = builder.append(Integer.toHexString(value).toUpperCase()).toString();
        }
        return result;
    }

    public static String[] splitHex(String hex, int chunkSize) {
        double byteCount = (double) (hex.length() / 2);
        double chunkSizeValue = (double) chunkSize;
        double chunks = (1.0d * byteCount) / chunkSizeValue;
        double ceil = Math.ceil(chunks);
        String[] result = new String[((int) ceil)];
        for (int i = 0; i < result.length; i++) {
            int start = i * chunkSize;
            int endOffset = (start + chunkSize) * 2;
            int startOffset = start * 2;
            if (endOffset <= hex.length()) {
                result[i] = hex.substring(startOffset, endOffset);
            } else {
                result[i] = hex.substring(startOffset, hex.length());
            }
        }
        return result;
    }

    public static String crc8(String hex) {
        byte[] bytes = ByteConverter.toBytes(hex);
        // Checksum over the decoded bytes, starting from 0xFF
        int crc = 255;
        for (byte b : bytes) {
            crc ^= b & 255;
            for (int bit = 0; bit < 8; bit++) {
                int lowBit = crc & 1;
                crc >>= 1;
                if (lowBit == 1) {
                    crc ^= 255;
                }
            }
        }
        int result = crc & 255;
        CommonUtils2.newBuilderIntString("", result, "").append(toHex(result)).toString();
        return toHex(result);
    }

    public static String toHexByte(int value) {
        return hexToBinaryByte(Integer.toHexString(value)).substring(1);
    }

    public static String hexToString(String hex, int terminator, int mode) {
        byte[] bytes = hexToBytes(hex);
        int end = 0;
        while (end < bytes.length && (mode == 0 ? !(bytes[end] == terminator) : !(bytes[end] == 0 || bytes[end] == -1))) {
            end++;
        }
        String text = "";
        try {
            text = new String(bytes, 0, end, "");
        } catch (UnsupportedEncodingException unused) {
        }
        return text;
    }
}
