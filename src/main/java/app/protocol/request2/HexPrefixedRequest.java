package app.protocol.request2;

import app.codec.HexUtil;
import app.tlv.codec.ElementBase;
import app.wechat.command.chain.CodedCommand;

public class HexPrefixedRequest extends ElementBase {
    private String value9 = "";

    /**
     * The sub code is taken as a hex string.
     */
    public HexPrefixedRequest(CodedCommand command){
        this.source = command;
        this.value9 = command.getSubCode();
    }


    @Override
    public String encode() {
        String sub1 = "";
        if(!source.isRawValue()){
            // 1字节长度前缀 + 数据
            sub1 = "";
            // This is the byte count, so "0A0B" encodes as "020A0B".
            sub1+= HexUtil.toHexByte(value9.length()/2);
            sub1 +=value9;
        }else {
            // Raw values are sent without the length prefix.
            sub1+=value9;
        }
        return sub1;
    }

    @Override
    public String getValue() {
        return value9;
    }
}
