package protocol.body;

import static app.codec.HexUtil.hexToInt;
import static text.CommonUtils2.discardConcat;

import protocol.message.MessageBody;

/**
 * 明码内容
 *
 */
public class DetailBody extends MessageBody {
	private String detail = "";

	public DetailBody(String payload) {
		super(payload);
		int length = 0;
		String tmp;
		// For 2 to 7 characters, content is still kept for encode() but detail stays empty.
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
		// Detail lies between the three header bytes and the last status byte, e.g. 10 characters
		// give a 2-character detail.
		length = hexToInt(tmp);
		//解析第四个结果码：
		detail = payload.substring(6, payload.length()-2);
		//解析第五个状态码：1个字节
		tmp = payload.substring(payload.length()-2);
	}

	@Override
	public String encode() {
		return content;
	}

	@Override
	public String getPayload() {
		return detail;
	}

}
