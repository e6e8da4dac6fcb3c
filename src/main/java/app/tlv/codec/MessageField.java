package app.tlv.codec;

import static text.CommonUtils2.newBuilderString;
import static text.CommonUtils2.substringTrimEnd;

import app.codec.EncodedPayload;
import app.codec.HexUtil;
import app.wechat.command.chain.CodedCommand;

/**
 * Frame layout: version byte, payload code, status byte, inner length, inner data object, then an
 * XOR checksum over everything after the version.
 */
public class MessageField extends EncodedPayload {
  private String version = "33";
  private String payload = "";
  private String statusCode = "";
  private int lengthFormat = 1;
  private int sequence = 0;
  private DataObject inner;
  private String checksum;

  public MessageField(CodedCommand command) {
      payload = command.getCode();
      inner = new DataObject(command);
      int len = inner.encode().length() / 2;
  }

    // status byte: length-format flag bit followed by the sequence bits
    private String encodeStatus() {
        // Drops the top bit of the sequence's binary form so lengthFormat can take its place. For
        // example, sequence 5 with format 1 gives 10000101, which encodes as 85.
        String tmp = HexUtil.hexToBinaryByte(Integer.toHexString(sequence)).substring(1);
        statusCode = HexUtil.toHex(Integer.parseInt(lengthFormat + tmp, 2));
        return statusCode;
    }

    @Override
    public String encode() {
        String inputSrc =
                newBuilderString(
                        newBuilderString(
                                newBuilderString(newBuilderString("").append(payload).toString())
                                        .append(encodeStatus())
                                        .toString())
                                .append(HexUtil.toHex(inner.encode().length() / 2))
                                .toString())
                        .append(inner.encode())
                        .toString();
        // The checksum is stored for verifyChecksum(); each call to encode() overwrites it.
        checksum = HexUtil.xorChecksum(inputSrc);
        return version + inputSrc + checksum;
    }

    /**
     * Recomputes the checksum from the current fields and compares it with the stored one. The
     * stored value stays null until encode() or the parsing constructor sets it.
     */
    public boolean verifyChecksum() {
        String andSource =
                newBuilderString(newBuilderString("").append(payload).toString())
                        .append(encodeStatus())
                        .toString();
        String input = inner.encode();
        String checksum = HexUtil.xorChecksum(newBuilderString(andSource).append(HexUtil.toHex(input.length() / 2)).toString() + input);
        return checksum.equals(this.checksum);
    }

    public DataObject getInner() {
      return inner;
    }

    /**
     * Status values 80 and 00 are inactive. An empty status, which remains until encodeStatus()
     * runs or a response is parsed, counts as active.
     */
    public boolean isActive() {
        if (statusCode.equals("80")) {
            return false;
        }
        return !statusCode.equals("00");
    }

  /**
   * Spaces are removed first. The first three bytes are the version, the payload code and the
   * status.
   */
  public MessageField(String response) {
    version = response.replaceAll(" ", "");
    response = version;
    version = response.substring(0, 2);
    payload = response.substring(2, 4);
    statusCode = response.substring(4, 6);
    // The top bit of the status gives lengthFormat, and the remaining seven bits give the
    // sequence.
    String flagStr = HexUtil.hexToBinary(statusCode.substring(0, 1));
    lengthFormat = Integer.parseInt(flagStr.substring(0, 1));
    flagStr = HexUtil.hexToBinaryByte(statusCode).substring(1);
    sequence = Integer.parseInt(flagStr, 2);
    int innerLen= HexUtil.hexToInt(response.substring(6, 8));
    if (lengthFormat != 1) {
      // Length format 0 parses the inner data as raw content with no tag.
      inner = new DataObject(substringTrimEnd(response, 2, 8), false);
      int len = inner.encode().length() / 2;
    } else {
      inner = new DataObject(substringTrimEnd(response, 2, 8));
      int len = inner.encode().length() / 2;
    }
    // The final byte is kept as the received checksum.
    checksum = response.substring(response.length() - 2, response.length());
  }
}
