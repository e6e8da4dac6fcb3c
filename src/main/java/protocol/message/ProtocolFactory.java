package protocol.message;

import app.channel.ApduChannel;
import app.codec.EncodedPayload;
import app.codec.Encoder;
import app.command.base.PacketCommand;
import app.command.base.SimpleCommand;

/**
 * 报文序列化
 *
 */
public class ProtocolFactory extends Encoder {
	private static ProtocolFactory encoder;

	private ProtocolFactory(){

	}

	/**
	 * Created on first call; the second check inside the lock stops two threads from each creating
	 * an instance.
	 */
	public static ProtocolFactory getInstance() {
		if(encoder == null){
			synchronized (ProtocolFactory.class) {
				if(encoder == null) {
					encoder = new ProtocolFactory();
				}
			}
		}
		return encoder;
	}

	@Override
	public EncodedPayload encode(ApduChannel source) {
		// Anything that is not a SimpleCommand is cast to PacketCommand, so other source types
		// throw ClassCastException.
		if(source instanceof SimpleCommand) {
			return new SimpleRequest((SimpleCommand) source);
		}else{
			return new SignedRequest((PacketCommand) source);
		}
	}

}
