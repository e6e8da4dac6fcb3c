package app.tlv.codec;

import app.codec.Payload;
import app.wechat.command.chain.CodedCommand;

/**
 * Base for request and response elements. The response constructor keeps the whole hex string, tag
 * byte included, as the value.
 */
public abstract class ElementBase implements Payload {
  protected CodedCommand source;
  protected String value;

  public ElementBase() {}

  public ElementBase(String response) {
    value = response;
    String tag = value.substring(0, 2);
  }

  @Override
  public abstract String encode();

  public abstract String getValue();
}
