package protocol.message;

import app.codec.Payload;
import app.command.base.PacketCommand;

/**
 * 主体内容
 *
 */
public abstract class MessageBody implements Payload {
	protected PacketCommand source;
	protected String content;

	public MessageBody(){

	}

	public MessageBody(String payload){
		this.content = payload;
		// The payload must hold at least two characters, or substring throws.
		String ret_code = payload.substring(0, 2);
	}

	@Override
	public abstract String encode();

	public abstract String getPayload();

}
