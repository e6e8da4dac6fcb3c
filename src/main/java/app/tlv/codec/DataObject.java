package app.tlv.codec;

import app.util.ByteUtil2;
import app.codec.Payload;
import app.protocol.request2.EncryptedRequest;
import app.protocol.request2.HexPrefixedRequest;
import app.protocol.request2.LengthPrefixedRequest;
import app.protocol.request2.LocalRequest;
import app.protocol.request2.PrefixedRequest;
import app.protocol.response2.RawResponse;
import app.wechat.command.chain.CodedCommand;
import app.apdu.ApduResponse;

/**
 * A tag byte followed by an element chosen by command type. Only A2, A3, A5, A7 and AE produce an
 * element.
 */
public class DataObject implements ApduResponse, Payload {

  private String tag;
  private ElementBase element;

  public DataObject(CodedCommand command) {
    tag = command.getType();
    String cmd = command.getType();
    if ("A2".equals(cmd)) {
      element = new LocalRequest(command);
    } else if ("A3".equals(cmd)) {
      element = new EncryptedRequest(command);
    } else if ("A5".equals(cmd)) {
      element = new LengthPrefixedRequest(command);
    } else if ("A7".equals(cmd)) {
      element = new PrefixedRequest(command);
    } else if ("AE".equals(cmd)) {
      element = new HexPrefixedRequest(command);
    } else {
      // With a null element, encode() returns an empty string, while getValue() and getContent()
      // throw NullPointerException.
      element = null;
    }
  }

  @Override
  public String encode() {
    if (element != null) {
      return tag + element.encode();
    } else return "";
  }

  @Override
  public String getValue() {
    return element.getValue();
  }

  public String getTag() {
    return tag;
  }

  @Override
  public String getContent() {
    return element.encode();
  }

  /**
   * The first byte is the tag, and the rest is decoded according to that tag.
   */
  public DataObject(String response) {
    tag = response.substring(0, 2);
    element = ByteUtil2.decode(response.substring(2), tag);
  }

  public DataObject(String response, boolean isTagLengthValue) {
    if (isTagLengthValue) {
      tag = response.substring(0, 2);
      element = ByteUtil2.decode(response.substring(2), tag);
    } else {
      // Untagged data gets an empty tag, so encode() emits only the raw element.
      tag = "";
      element = new RawResponse(response);
    }
  }
}
