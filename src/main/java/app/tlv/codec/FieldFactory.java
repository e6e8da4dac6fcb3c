package app.tlv.codec;

import app.codec.EncodedPayload;
import app.codec.Encoder;
import app.wechat.command.chain.CodedCommand;
import app.wechat.command.chain.SizedCommand;
import app.apdu.ApduChannel;

public class FieldFactory extends Encoder {
  private static FieldFactory instance;

  private FieldFactory() {}

  /**
   * Creates the single instance lazily; the lock is only taken while the instance is still null.
   */
  public static FieldFactory getInstance() {
    if (instance == null) {
      synchronized (FieldFactory.class) {
        if (instance == null) {
          instance = new FieldFactory();
        }
      }
    }
    return instance;
  }

  @Override
  public EncodedPayload encode(ApduChannel command) {
    // Any channel that is not a SizedCommand is cast to CodedCommand, so other types throw
    // ClassCastException.
    if(command instanceof SizedCommand) {
      return new SuffixedField((SizedCommand)command);
    } else return new MessageField((CodedCommand)command);
  }
}
