package app.tlv.fields;

import static text.CommonUtils2.newBuilderString;

import app.command.base.PacketCommand;
import protocol.message.MessageBody;

/**
 * encode() returns the payload verbatim with no framing, and getValue() always returns an empty
 * string.
 */
public class SimpleTextField extends MessageBody {

    private String tail = "";
    private String value;

    public SimpleTextField(PacketCommand contentCommand) {
      this.source = contentCommand;
      this.value = contentCommand.getPayload();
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
