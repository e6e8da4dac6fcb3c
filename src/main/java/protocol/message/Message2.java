package protocol.message;

import app.channel.ApduResponse;
import app.codec.Payload;
import app.command.base.PacketCommand;
import app.tlv.fields.CountedValueField;
import app.tlv.fields.EmptyTailField;
import app.tlv.fields.PlainTextField;
import app.tlv.fields.PrefixedValueField;
import app.tlv.fields.SimpleTextField;
import app.tlv.fields.TagLengthField;
import common.util.ByteUtil2;
import protocol.body.PlainBody;

/**
 * 消息主体报文
 *
 */
public class Message2 implements ApduResponse, Payload {
	private String type;//消息类型
	private MessageBody body;

	/**
	 * Unknown types leave body null, and encode() then returns an empty string.
	 */
	public Message2(PacketCommand request){
		this.type = request.getType();
		String rt = request.getType();
		if("A0".equals(rt)) {
			this.body = new PrefixedValueField(request);
		}else if("A1".equals(rt)) {
			this.body = new TagLengthField(request);
		}else if("A2".equals(rt)) {
			this.body = new PlainTextField(request);
		}else if("A3".equals(rt)) {
			this.body = new EmptyTailField(request);
		}else if("A4".equals(rt)) {
			this.body = new SimpleTextField(request);
		}else if("A5".equals(rt)) {
			this.body = new CountedValueField(request);
		}
	}

	/**
	 * The first two characters are the type; the rest goes to createBody together with it.
	 */
	public Message2(String payload){
		this.type = payload.substring(0, 2);
		this.body = ByteUtil2.createBody(payload.substring(2), this.type);
	}

	/**
	 * When need is false the whole payload becomes a PlainBody with an empty type, so encode()
	 * returns it unchanged.
	 */
	public Message2(String payload, boolean need){
		if(need == true) {
			this.type = payload.substring(0, 2);
			this.body = ByteUtil2.createBody(payload.substring(2), this.type);
		}else {
			this.type = "";
			this.body = new PlainBody(payload);
		}
	}

	@Override
	public String encode() {
		if(body != null) {
			// The type prefix is put back ahead of the body.
			return type + body.encode();
		}
		return "";
	}


	@Override
	public String getContent() {
		return body.encode();
	}

	@Override
	public String getPayload() {
		return body.getPayload();
	}

	public String getType(){
		return type;
	}
}
