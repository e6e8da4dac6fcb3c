package app.tlv.codec;

import static text.CommonUtils2.appendSubstring;
import static text.CommonUtils2.concatThree;
import static text.CommonUtils2.concatTwo;
import static text.CommonUtils2.newBuilderString;

import app.codec.HexUtil;

public class TlvEncoder {

  /**
   * Numbers the entries from 01 and writes each as index, byte length and value, then wraps the
   * whole run under tag 80 with a length field.
   */
  public static String encodeAll(String[] requires) {
    int index = 1;
    String value = "";
    for (String require : requires) {
      value =
          newBuilderString(value)
              .append(HexUtil.toHex(index++))
              .append(HexUtil.toHex(require.length() / 2))
              .append(require)
              .toString();
    }
    return concatThree("80", encodeLength(value), value);
  }

  /**
   * Same wrapping as encodeAll for a single entry numbered 01. The inner string is built twice,
   * once for the length and once as content.
   */
  public static String encodeValue(String value) {
    return concatThree("80", encodeLength(newBuilderString("01")
        .append(HexUtil.toHex(value.length() / 2)).append(value).toString()),
        newBuilderString("01")
            .append(HexUtil.toHex(value.length() / 2)).append(value).toString());
  }

  // Length field: short form below 0x80, otherwise 0x81/0x82/0x83 followed by the length bytes
  private static String encodeLength(String data) {
    int dataLen = data.length() / 2;
    String code = HexUtil.toHex(dataLen);
    // Lengths below 0x80 are returned as a single byte.
    if (dataLen < 0x80) return code;
    else if (code.length() == 2) return concatTwo("81", code);
    else if (code.length() == 4) {
      return newBuilderString("82")
          .append(code.substring(0, 2))
          .append(code.substring(2, 4))
          .toString();
    } else if (code.length() == 6) {
      return appendSubstring(code, 4, 6, newBuilderString("83")
          .append(code.substring(0, 2))
          .append(code.substring(2, 4)));
    }
    // A hex length of any other width yields an empty length field.
    return "";
  }
}
