package app.tlv.codec;

import static text.CommonUtils2.concatBuilder;
import static text.CommonUtils2.newBuilderString;

import app.codec.EncodedPayload;
import app.codec.HexUtil;
import app.wechat.command.chain.SizedCommand;

  public class SuffixedField extends EncodedPayload {
    private String checksum;
    private SizedCommand source;
    public SuffixedField(SizedCommand command) {
      source = command;
    }

    @Override
    public String encode() {
      StringBuilder inputSrc = newBuilderString(newBuilderString("").append(source.getCode()).toString());
      String index = HexUtil.toHexByte(source.getIndex());
      // The count's text is prefixed to the index bits and the result is parsed as binary, so both
      // must consist only of 0 and 1.
      int i = Integer.parseInt(source.getCount() + index, 2);
      String data =
          newBuilderString(
                  newBuilderString(inputSrc.append(HexUtil.toHex(i)).toString())
                      .append(HexUtil.toHex(source.getSubCode().length() / 2))
                      .toString())
              .append(source.getType())
              .append(source.getSubCode())
              .toString();
      checksum = HexUtil.xorChecksum(data);
      // Version byte 33 leads the frame, and the XOR checksum covers everything after it.
      return concatBuilder("33", data).append(checksum).toString();
    }
  }
