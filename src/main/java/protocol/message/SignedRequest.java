package protocol.message;

import static app.codec.HexUtil.hexToInt;
import static text.CommonUtils2.newBuilderString;
import static text.CommonUtils2.substringTrimEnd;

import app.codec.EncodedPayload;
import app.codec.HexUtil;
import app.command.base.PacketCommand;

/**
 * 签名请求报文
 *
 */
public class SignedRequest extends EncodedPayload{

	private String version = "24";//版本号（默认24）
	private int mode = 0;//所在分包顺序（0至n）（第0包为主包）
	private int level = 1;//-总包数量（1至n）
	private String checksum;//XOR校验
	private Message2 message;

	public SignedRequest(PacketCommand command){
		this.message = new Message2(command);
		int length = message.encode().length()/2;
	}

	public SignedRequest(String response){
		//去除空格
		response = response.replaceAll(" ", "");
		//提取包头
		version = response.substring(0, 2);
		// The header is version, packet index, packet count and length, one byte each; the last
		// two characters are the checksum.
		mode = hexToInt(response.substring(2, 4));
		level = hexToInt(response.substring(4, 6));
		int length = hexToInt(response.substring(6, 8));
		// Packets after the first carry no type prefix, so the body is kept as raw PlainBody text.
		if(mode > 0) {
			this.message = new Message2(substringTrimEnd(response,2,8), false);
			length = this.message.encode().length()/2;
		}else {
			this.message = new Message2(substringTrimEnd(response,2,8));
			length = this.message.encode().length()/2;
		}
		this.checksum = response.substring(response.length()-2, response.length());
	}

	@Override
	public String encode(){
		String request = "";//原始请求报文

		// The checksum covers index, count, length and body but not the version prefix.
		request = newBuilderString(request).append(HexUtil.toHex(mode)).toString();//分包序号
		request = newBuilderString(request).append(HexUtil.toHex(level)).toString();//分包总数量
		// Length is in bytes, half the hex characters, e.g. a 6-character body gives 3.
		request = newBuilderString(request).append(HexUtil.toHex(message.encode().length()/2)).toString();
		request = newBuilderString(request).append(message.encode()).toString();

		// This overwrites the checksum read from a response, so call verify() before encode().
		checksum = HexUtil.xorChecksum(request);

		return version + request + checksum;
	}

	/**
	 * Rebuilds the same bytes that encode() checksums and compares the result with the stored
	 * checksum.
	 */
	public boolean verify(){
		String request = "";
		request = newBuilderString(request).append(HexUtil.toHex(mode)).toString();
		request = newBuilderString(request).append(HexUtil.toHex(level)).toString();
		String body = message.encode();
		request = newBuilderString(request).append(HexUtil.toHex(body.length()/2)).toString();
		request = request + body;
		String checksum2 = HexUtil.xorChecksum(request);

		return checksum2.equals(this.checksum);
	}

	public Message2 getMessage(){
		return this.message;
	}

	public boolean hasMore(){
		// mode counts from 0, e.g. with level 3 packet 1 has more to follow and packet 2 does not.
		return (mode+1) < level;
	}
}
