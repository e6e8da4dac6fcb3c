package app.util.codec;

public class HexUtil {
    /**
     * Uppercase, two digits per byte, no separator: {0x0A, -1} gives "0AFF". ByteUtil2.byteToHex
     * yields lowercase instead.
     */
    public static String toHexString(byte[] bytes) {
        String str = "";
        for (int i = 0; i < bytes.length; i++)
            str =
                    (new StringBuilder(String.valueOf(str)))
                            .append(String.valueOf(hexDigits[(bytes[i] >> 4) & 15]))
                            .append(String.valueOf(hexDigits[bytes[i] & 15]))
                            .toString();
        return str;
    }

    public static byte[] fromHexString(String hex) {
        char[] charArray = hex.toCharArray();
        // Each pair of characters becomes one byte: "0aFF" gives {10, -1}. Odd-length input throws
        // when the last character has no partner.
        byte[] result = new byte[(charArray.length / 2)];
        int i = 0;
        int j = 0;
        while (i < charArray.length) {
            result[j] =
                    (byte)
                            ((hexCharToNibble(charArray[i]) * 16)
                                    + hexCharToNibble(charArray[i + 1]));
            i += 2;
            j++;
        }
        return result;
    }

    /**
     * Accepts both cases. Any other character returns -1, which fromHexString does not check.
     */
    private static byte hexCharToNibble(char c) {
        switch (c) {
            case '0':
            case '1':
            case '2':
            case '3':
            case '4':
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
                return ((byte)
                        Integer.parseInt(new StringBuilder(String.valueOf(c)).toString()));
            case 'a':
            case 'A':
                return 10;
            case 'b':
            case 'B':
                return 11;
            case 'c':
            case 'C':
                return 12;
            case 'd':
            case 'D':
                return 13;
            case 'e':
            case 'E':
                return 14;
            case 'f':
            case 'F':
                return 15;
        }

        return -1;
    }

    /**
     * Indexed by nibble value 0..15. Letters are uppercase.
     */
    static final char[] hexDigits = {
            '0',
            '1',
            '2',
            '3',
            '4',
            '5',
            '6',
            '7',
            '8',
            '9',
            'A',
            'B',
            'C',
            'D',
            'E',
            'F'
    };
}
