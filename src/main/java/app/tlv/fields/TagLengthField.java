package app.tlv.fields;

import static text.CommonUtils2.concatTwo;
import static text.CommonUtils2.newBuilderString;

import app.util.ByteUtil2;
import app.codec.HexUtil;
import app.command.base.PacketCommand;
import app.command.type.CommandA1;
import protocol.message.MessageBody;

  /**
   * Payload followed by the sequence byte, then a checksum computed over the source header plus
   * that data.
   */
  public class TagLengthField extends MessageBody {

    private int fieldCode = 1;
    private String tail = "";
    private String value;

    public TagLengthField(PacketCommand a1) {
      this.source = a1;
      value = a1.getPayload();
      fieldCode = ((CommandA1)a1).getSequence();
    }

    @Override
    public String encode() {
      String data = newBuilderString(newBuilderString("").append(value).toString()).append(HexUtil.toHex(fieldCode)).toString();
      return concatTwo(data,ByteUtil2.computeChecksum(source.getHeader() + data));
  }

    @Override
    public String getValue() {
      // Always returns the empty tail; the payload is only reachable through encode().
      return tail;
    }
  }
