package app.tlv.fields;

import static text.CommonUtils2.newBuilderString;

import app.codec.HexUtil;
import app.command.base.PacketCommand;
import app.command.type.CommandA5;
import protocol.message.MessageBody;

/**
 * Prefix, length code byte, then an optional byte count and the tail. Unlike PrefixedValueField,
 * no checksum is appended.
 */
public class CountedValueField extends MessageBody {
  private String tail = "";
  private int lengthCode;
  private String prefix;

  public CountedValueField(PacketCommand command) {
    this.source = command;
    lengthCode = ((CommandA5)command).getSequence();
    this.prefix = command.getPayload();
    this.tail = command.getLabel();
    int len = tail.length() / 2;
  }

  @Override
  public String encode() {
    // Encoded sources return only the tail.
    if (!source.isEncoded()) {
      String data =
          newBuilderString(newBuilderString("").append(prefix).toString())
              .append(HexUtil.toHex(lengthCode))
              .toString();
      String tmp = data;
      // the length byte is only written when there is a tail
      if (tail.length() > 0) {
        // Byte count of the hex tail; "AABB" gives 02.
        tmp = newBuilderString(data).append(HexUtil.toHex(tail.length() / 2)).toString();
      }
      return newBuilderString(tmp).append(tail).toString();
    } else return tail;
  }

  @Override
  public String getValue() {
    return tail;
  }
}
