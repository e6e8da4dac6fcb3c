package protocol.body;

import protocol.message.MessageBody;

/**
 * 明码内容
 *
 */
public class PlainBody extends MessageBody {

	/**
	 * Skips the base constructor's parsing, so any payload is accepted, even an empty one.
	 */
	public PlainBody(String payload) {
		this.content = payload;
	}

	@Override
	public String encode() {
		return content;
	}

	@Override
	public String getPayload() {
		return content;
	}

}
