package app.protocol.request2;

import app.tlv.codec.ElementBase;
import app.wechat.command.chain.CodedCommand;

/**
 * Only records the command as source. Both encode and getValue always return "".
 */
public class LocalRequest extends ElementBase {
    private String value6 = "";

    public LocalRequest(CodedCommand command){
        super.source = command;
    }


    @Override
    public String getValue() {
        return value6;
    }

    @Override
    public String encode() {
        return "";
    }
}
