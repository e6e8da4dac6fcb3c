package app.tlv.fields;

import static text.CommonUtils2.newBuilderString;

import app.command.base.PacketCommand;
import protocol.message.MessageBody;

/**
 * Encodes the payload unchanged, without tag, length or checksum; getValue() always returns an
 * empty string.
 */
public class PlainTextField extends MessageBody {

  private String tail = "";
  private String value;

  public PlainTextField(PacketCommand text) {
    this.source = text;
    this.value = text.getPayload();
  }

  @Override
  public String encode() {
        return newBuilderString("")
                .append(value)
                .toString();
  }

  @Override
  public String getValue() {
    return tail;
  }
}
