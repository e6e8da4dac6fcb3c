package protocol.body;

import static app.codec.HexUtil.hexToInt;
import static text.CommonUtils2.discardConcat;

import protocol.message.MessageBody;

/**
 * 数据
 *
 */
public class DataBody extends MessageBody {
	private String data;
	private int status = 1;//状态码
	private int length = 0;
	private int count = 0;

	public DataBody(String payload) {
		super(payload);
		// A short payload leaves status at 1 and data null.
		if(payload.length() < 6) {
			discardConcat("\u54cd\u5e94\u62a5\u6587\u4e0d\u5168  \u62a5\u6587\uff1a",payload);
			return;
		}
		this.status = hexToInt(payload.substring(0, 2));
		// Only status 0 is parsed; data is everything after the first two bytes.
		if(status == 0) {
			//提取Err_msg
			String tmp = payload.substring(2, 4);
			//响应数据
			data = payload.substring(4);
			if(payload.length() < 20) {
				return;
			}
			//解析第一个标签：1个字节
			hexToInt(payload.substring(4, 6));
			//解析第一个长度：1个字节
			hexToInt(payload.substring(6, 8));
			//解析第二个标签：1个字节
			hexToInt(payload.substring(8, 10));
			//解析第二个值：4个字节
			tmp = payload.substring(10, 18);
			//解析长度：1个字节
			tmp = payload.substring(18, 20);
			// Length counts bytes, so the value spans length*2 characters, e.g. length 3 covers
			// characters 20 to 26 and the count byte sits at 26 to 28.
			length = hexToInt(tmp);
			if(payload.length() < 22+length*2) {
				return;
			}
			//解析值
			tmp = payload.substring(20, length*2+20);
			//解析第三个长度：1个字节
			count = hexToInt(payload.substring(20+length*2, 22+length*2));
			if(payload.length() < 22+length*2+count*2) {
				return;
			}
			//解析第三个值
			tmp = payload.substring(22+length*2, 22+length*2+count*2);
		}
	}

	@Override
	public String encode() {
		return content;
	}

	@Override
	public String getPayload() {
		return data;
	}

}
