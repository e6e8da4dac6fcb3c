package app.tlv.fields;

import static text.CommonUtils2.concatTwo;
import static text.CommonUtils2.newBuilderString;

import app.util.ByteUtil2;
import app.codec.HexUtil;
import app.command.base.PacketCommand;
import app.command.type.CommandA0;
import protocol.message.MessageBody;

/**
 * Field laid out as prefix, sequence byte, body byte length and body, followed by a checksum over
 * the source header plus that data.
 */
public class PrefixedValueField extends MessageBody {

  private int fieldCode = 1;
  private String prefix;
  private String body;

  public PrefixedValueField(PacketCommand a2Com) {
    this.source = a2Com;
    this.prefix = a2Com.getPayload();
    this.body = a2Com.getLabel();
    int len = body.length() / 2;
    fieldCode = ((CommandA0) a2Com).getSequence();
  }

  @Override
  public String encode() {
    // An already encoded source returns the body alone, with no prefix or checksum.
    if (!source.isEncoded()) {
      // The body is hex, so its byte length is half its character count; "0A0B0C" gives 03.
      String data =
          newBuilderString(
                  newBuilderString(
                          newBuilderString(newBuilderString("").append(prefix).toString())
                              .append(HexUtil.toHex(fieldCode))
                              .toString())
                      .append(HexUtil.toHex(body.length() / 2))
                      .toString())
              .append(body)
              .toString();
      return concatTwo(data, ByteUtil2.computeChecksum(source.getHeader() + data));
    } else return body;
  }

  @Override
  public String getValue() {
    return body;
  }
}
