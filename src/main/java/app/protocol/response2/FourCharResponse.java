package app.protocol.response2;

import app.codec.HexUtil;
import app.tlv.codec.ElementBase;
import text.CommonUtils2;

/**
 * 报文： 命令序号（1字节）+返回码（1字节）+响应（N字节）
 */
public class FourCharResponse extends ElementBase {
    private String  payload = "";

    /**
     * The first two bytes form the header, and payload is the text after them.
     */
    public FourCharResponse(String value){
        super(value);
        // Input under four hex characters returns early, so payload stays empty.
        if(value.length() < 4){
            CommonUtils2.discardConcat("响应报文不全  报文：",value);
            return;
        }
        int i01 = HexUtil.hexToInt(value.substring(0,2));
        int i02 = HexUtil.hexToInt(value.substring(2,4));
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
