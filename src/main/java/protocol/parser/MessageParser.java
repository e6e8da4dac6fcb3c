package protocol.parser;

import static text.CommonUtils2.concatTwo;
import static text.CommonUtils2.newBuilderString;

import app.codec.util.CardProtocol;
import app.protocol.error.ProtocolException;
import app.protocol.model.Packet2;
import app.protocol.model.enums.ParseOutput;
import app.protocol.request.AuthRequest;
import app.protocol.request.PairRequest;
import app.protocol.request.SendDataRequest;
import common.util.ByteUtil2;

/**
 * 报文解析
 *
 */
public class MessageParser
{

	// 响应
	private static Packet2 parseResponse(String data) throws Exception {
		// Spaces are stripped before parsing, but log and exception messages quote the original
		// data.
		String str = data.replace(" ", "");
		ParseOutput protocolData = CardProtocol.parseResponse(str);
		StringBuilder builder = new StringBuilder();
		//只有第0、2种解析结果继续处理
		int ordinal = protocolData.getResult().ordinal();
		// Any other result is logged with its description and turned into a ProtocolException.
		if (ordinal != 0 && ordinal != 2) {
			ByteUtil2.logError("BaseParser", builder.append(newBuilderString("parse failed!").append(protocolData.getResult().getDescription()).toString()).toString());
			throw new ProtocolException(concatTwo("parse data failed!e.g:", data));
		}
		// The body type only decides what gets logged; every branch returns the same packet.
		if (protocolData.getPacket().getBody() instanceof PairRequest) {
			PairRequest authRequest = (PairRequest) protocolData.getPacket().getBody();
			builder.append(newBuilderString("BaseRequest:").append(authRequest.getPairHeader().text).append("\n").toString());
			builder.append("data:" + authRequest.getPairToken().value + "\n");
		}
		else if (protocolData.getPacket().getBody() instanceof SendDataRequest) {
			builder.append(newBuilderString("sendDataRequest")
								   .append(protocolData.getResult().getDescription())
								   .append(",")
								   .append(protocolData.getPacket().getLabel())
								   .append("\n")
								   .toString());
			SendDataRequest sendDataRequest = (SendDataRequest) protocolData.getPacket().getBody();
			builder.append(newBuilderString("BaseRequest:").append(sendDataRequest.getHeader().text).append("\n").toString());
		}
		else if (protocolData.getPacket().getBody() instanceof AuthRequest) {
			builder.append(newBuilderString("parse sendDataRequest")
								   .append(protocolData.getResult().getDescription())
								   .append(",")
								   .append(protocolData.getPacket().getLabel())
								   .append("\n")
								   .toString());
			AuthRequest authRequest = (AuthRequest) protocolData.getPacket().getBody();
			builder.append(newBuilderString("ProtoVersion:").append(authRequest.getUserId().value).append("\n").toString());
			builder.append("AuthProto:" + authRequest.getNonce().value + "\n");
			builder.append("EmAuthMethod:" + authRequest.getDeviceField().value.getName() + "\n");
		}
		else {
			// Unknown body types are only logged here; they can still be returned below.
			builder.append(newBuilderString("i don't know what is this!")
								   .append(protocolData.getResult().getDescription())
								   .toString());
		}
		ByteUtil2.logInfo("BaseParser", builder.toString());
		// A packet is returned only when header and body are both present; otherwise the same
		// exception as a rejected result is thrown.
		if (protocolData.getPacket() != null && protocolData.getPacket().getHeader() != null && protocolData.getPacket().getBody() != null) {
			return protocolData.getPacket();
		}
		else {
			throw new ProtocolException(concatTwo("parse data failed!e.g:", data));
		}
	}



	//获取响应报文体（AuthRequest）
	public static AuthRequest parseAuthBody(String res) {
		// Any failure, including a body of another type failing the cast, is printed and yields
		// null.
		AuthRequest authBody = null;
		try {
			authBody = (AuthRequest) parseResponse(res).getBody();
		}catch (Exception e){
			e.printStackTrace();
		}
		if(authBody != null) return authBody;

		return null;
	}

	//获取响应报文体（PairRequest）
	public static PairRequest parseDataBody(String res) {
		// Same contract as parseAuthBody, but for a PairRequest body: failures print and return
		// null.
		PairRequest authBody = null;
		try {
			authBody = (PairRequest) parseResponse(res).getBody();
		}catch (Exception e){
			e.printStackTrace();
		}
		if(authBody != null) return authBody;

		return null;
	}

}
