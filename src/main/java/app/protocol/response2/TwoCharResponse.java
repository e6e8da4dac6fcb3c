package app.protocol.response2;

import app.codec.HexUtil;
import app.tlv.codec.ElementBase;
import text.CommonUtils2;

/**
 * 报文： 首字节（1字节），无响应数据
 */
public class TwoCharResponse extends ElementBase {
    private  String payload = "";
    /**
     * Only the single header byte is read. Payload is never assigned, so getValue always returns
     * "".
     */
    public TwoCharResponse(String value){
        super(value);
        if(value.length() < 2){
            CommonUtils2.discardConcat("响应报文不全  报文：",value);
            return;
        }

        int res01 = HexUtil.hexToInt(value.substring(0,2));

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
