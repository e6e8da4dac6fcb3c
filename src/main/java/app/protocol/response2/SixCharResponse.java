package app.protocol.response2;

import app.codec.HexUtil;
import app.tlv.codec.ElementBase;
import text.CommonUtils2;

/**
 * 报文： 命令序号（1字节）+返回码（1字节）+响应（N字节），报文至少6个字符
 */
public class SixCharResponse extends ElementBase {
    private  String payload = "";
    /**
     * Needs at least six characters, so a parsed payload always has at least one byte.
     */
    public SixCharResponse(String value){
        super(value);
        if(value.length() < 6){
            CommonUtils2.discardConcat("响应报文不全  报文：",value);
            return;
        }

        int i01 = HexUtil.hexToInt(value.substring(0,2));
        int i02 = HexUtil.hexToInt(value.substring(2,4));
        // The payload starts after the two header bytes.
        this.payload = value.substring(4);

    }

    @Override
    public String encode() {
        return this.value;
    }

    @Override
    public String getValue() {
        return payload;
    }

}
