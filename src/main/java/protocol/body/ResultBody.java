package protocol.body;

import static app.codec.HexUtil.hexToInt;
import static text.CommonUtils2.discardConcat;

import protocol.message.MessageBody;

/**
 * 返回结果
 *
 */
public class ResultBody extends MessageBody {

	private int level = 1;
	private String result = "";

	public ResultBody(String title, String payload){
		super(payload);
		title = "\u5fae\u4fe124\u534f\u8bae 1A\u6307\u4ee4 \u590d\u4f4d \u64cd\u4f5c\u54cd\u5e94 \u89e3\u6790\u6570\u636e\uff1a "+payload+"";

		int length = 0;
		String tmp;

		// Under 8 characters, content is kept but result stays empty.
		if(payload.length() < 8) {
			discardConcat("\u54cd\u5e94\u62a5\u6587\u4e0d\u5168  \u62a5\u6587\uff1a",payload);
			return;
		}
		//解析第一个结果码：1个字节
		tmp = payload.substring(0,2);
		this.level = hexToInt(tmp);
		// Only level 0 extracts the result; any other level leaves result empty.
		if(level == 0) {
			//解析第二个结果码：1个字节
			tmp = payload.substring(2,4);
			//解析第三个结果码：1个字节
			tmp = payload.substring(4,6);
			// The result lies between the three header bytes and the last status byte, e.g. 12
			// characters give 4.
			length = hexToInt(tmp);
			//解析第四个结果码：
			result = payload.substring(6, payload.length()-2);
			//解析第五个状态码：1个字节
			tmp = payload.substring(payload.length()-2);
		}
	}

	@Override
	public String encode() {
		return content;
	}

	@Override
	public String getPayload() {
		return result;
	}

}
