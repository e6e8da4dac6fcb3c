package protocol.body;

import static app.codec.HexUtil.hexToInt;
import static text.CommonUtils2.discardConcat;

import protocol.message.MessageBody;

/**
 * 透传数据
 *
 */
public class ValueBody extends MessageBody {
	private String value = "";

	public ValueBody(String payload) {
		super(payload);
		int length = 0;
		String tmp;
		// Under 6 characters, content is kept but value stays empty.
		if(payload.length() < 6) {
			discardConcat("\u54cd\u5e94\u62a5\u6587\u4e0d\u5168  \u62a5\u6587\uff1a",payload);
			return;
		}
		//解析第一个长度码：1个字节
		tmp = payload.substring(0,2);
		length = hexToInt(tmp);
		//解析第二个数据码：1个字节
		value = payload.substring(2,4);
		//解析第三个数据码：1个字节
		tmp = payload.substring(4,6);
		// The final value is everything after the three header bytes, e.g. 10 characters give a
		// 4-character value.
		length = hexToInt(tmp);
		//解析第四个数据码：
		value = payload.substring(6);
	}

	@Override
	public String encode() {
		return content;
	}

	@Override
	public String getPayload() {
		return this.value;
	}

}
