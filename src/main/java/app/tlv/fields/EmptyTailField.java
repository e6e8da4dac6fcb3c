package app.tlv.fields;

import static text.CommonUtils2.newBuilderString;

import app.command.base.PacketCommand;
import protocol.message.MessageBody;

/**
 * encode() passes the payload through unchanged; getValue() always returns the empty tail, never
 * the payload.
 */
public class EmptyTailField extends MessageBody {

  private String tail = "";
  private String value;

  public EmptyTailField(PacketCommand payload) {
    this.source = payload;
    this.value = payload.getPayload();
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
