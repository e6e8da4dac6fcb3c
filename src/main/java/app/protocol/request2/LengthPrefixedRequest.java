package app.protocol.request2;

import app.codec.HexUtil;
import app.tlv.codec.ElementBase;
import app.wechat.command.chain.CodedCommand;

public class LengthPrefixedRequest extends ElementBase {
    private String value7 = "";

    /**
     * The sub code is taken as a hex string.
     */
    public LengthPrefixedRequest(CodedCommand command){
        this.source = command;
        this.value7 = command.getSubCode();
    }


    @Override
    public String encode() {
        String sub1 = "";
        if(!source.isRawValue()){
            // 1字节长度前缀 + 数据
            sub1 = "";
            // This is the byte count, so "A1B2C3" encodes as "03A1B2C3".
            sub1+= HexUtil.toHexByte(value7.length()/2);
            sub1 +=value7;
        }else {
            // Raw values are sent without the length prefix.
            sub1+=value7;
        }
        return sub1;
    }

    @Override
    public String getValue() {
        return value7;
    }
}
