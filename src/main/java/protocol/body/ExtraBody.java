package protocol.body;

import static app.codec.HexUtil.hexToInt;
import static text.CommonUtils2.discardConcat;

import protocol.message.MessageBody;

/**
 * 明码内容
 *
 */
public class ExtraBody extends MessageBody {
	private String extra = "";

	public ExtraBody(String payload) {
		super(payload);
		int length = 0;
		String tmp;
		// Under 8 characters, content is kept but extra stays empty.
		if(payload.length() < 8) {
			discardConcat("\u54cd\u5e94\u62a5\u6587\u4e0d\u5168  \u62a5\u6587\uff1a",payload);
			return;
		}
		//解析第一个结果码：1个字节
		tmp = payload.substring(0,2);
		length = hexToInt(tmp);
		//解析第二个结果码：1个字节
		tmp = payload.substring(2,4);
		//解析第三个结果码：1个字节
		tmp = payload.substring(4,6);
		length = hexToInt(tmp);
		//解析第四个结果码：1个字节
		tmp = payload.substring(6,8);
		// Extra is everything after the four header bytes, e.g. 12 characters give a 4-character
		// extra.
		length = hexToInt(tmp);
		//解析第五个结果码：
		extra = payload.substring(8);
	}

	@Override
	public String encode() {
		return content;
	}

	@Override
	public String getPayload() {
		return extra;
	}

}
