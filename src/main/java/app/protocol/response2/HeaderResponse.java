package app.protocol.response2;

import app.codec.HexUtil;
import app.tlv.codec.ElementBase;
import text.CommonUtils2;

/**
 * 报文： 命令序号（1字节）+返回码（1字节）+响应（N字节）
 */
public class HeaderResponse extends ElementBase {
    private String payload = "";

    /**
     * Strips the two header bytes and keeps the rest as payload.
     */
    public HeaderResponse(String value){
        super(value);
        // Fewer than four characters returns early, and getValue then returns "".
        if(value.length() < 4){
            CommonUtils2.discardConcat("响应报文不全  报文：",value);
            return;
        }

        int a01 = HexUtil.hexToInt(value.substring(0,2));
        int a02 = HexUtil.hexToInt(value.substring(2,4));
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
