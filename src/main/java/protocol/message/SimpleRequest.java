package protocol.message;

import static text.CommonUtils2.newBuilderString;
import static text.CommonUtils2.newBuilderTwo;

import app.codec.EncodedPayload;
import app.codec.HexUtil;
import app.command.base.SimpleCommand;

public class SimpleRequest extends EncodedPayload
{

	private SimpleCommand message;
	private String checksum;

	public SimpleRequest(SimpleCommand message)
	{
		this.message = message;
	}

	@Override
	public String encode()
	{
		String request = "";

		// Same frame as SignedRequest: a fixed "24" outside the checksum, then index, total, byte
		// length, data and checksum.
		request = newBuilderString(request).append(HexUtil.toHex(message.getIndex())).toString();
		request = newBuilderString(request).append(HexUtil.toHex(message.getTotal())).toString();
		// The length is in bytes, so data should have an even number of hex characters.
		request = newBuilderString(request).append(HexUtil.toHex(message.getData().length() / 2)).toString();
		request = newBuilderString(request).append(message.getData()).toString();

		this.checksum = HexUtil.xorChecksum(request);

		return newBuilderTwo("24", request).append(this.checksum).toString();
	}
}
