package app.protocol.request2;

import app.codec.HexUtil;
import app.tlv.codec.ElementBase;
import app.wechat.command.chain.CodedCommand;

public class PrefixedRequest extends ElementBase {
    private String value8 = "";


    /**
     * The sub code is taken as a hex string.
     */
    public PrefixedRequest(CodedCommand command){
        this.source = command;
        this.value8 = command.getSubCode();
    }


    @Override
    public String encode() {
        String sub1 = "";
        if(!source.isRawValue()){
            // 1字节长度前缀 + 数据
            sub1 = "";
            // This is the byte count, so "A1B2" encodes as "02A1B2".
            sub1+= HexUtil.toHexByte(value8.length()/2);
            sub1 +=value8;
        }else {
            // Raw values are sent without the length prefix.
            sub1+=value8;
        }
        return sub1;
    }

    @Override
    public String getValue() {
        return value8;
    }
}
