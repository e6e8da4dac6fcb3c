package app.protocol.response2;

import app.codec.HexUtil;
import app.tlv.codec.ElementBase;
import java.util.ArrayList;
import java.util.List;
import text.CommonUtils2;

public class ListResponse extends ElementBase {
    private  String payload = "";
    public ListResponse(String value){
        super(value);
        if(value.length() < 8){
            CommonUtils2.discardConcat("响应报文不全  报文：",value);
            return;
        }

        int i01 = HexUtil.hexToInt(value.substring(0,2));
        int i02 = HexUtil.hexToInt(value.substring(2,4));
        int i03 = HexUtil.hexToInt(value.substring(4,8));
        this.payload = value.substring(8);

    }

    @Override
    public String encode() {
        return this.value;
    }

    /**
     * 从第4个字符起依次解析：1字节标记 + 1字节长度 + 数据，返回第一段数据
     */
    @Override
    public String getValue() {
        // Reads the first segment. Chars 2..4 of payload give a count, then each segment is a
        // 1-byte tag, a 1-byte length and the data.
        int initIndex = 4;
        String tempVal = payload;
        List<String> valList = new ArrayList<>();
        // Segments are read only when this count is above zero.
        int des = tempVal.length() >= 4 ? HexUtil.hexToInt(tempVal.substring(2,4)) : 0;
        if(des > 0){
            while (initIndex < tempVal.length()){ //细分解析
                initIndex+=2;
                int end = initIndex+2;
                String tempLen = tempVal.substring(initIndex,end);
                int tempL = HexUtil.hexToInt(tempLen);
                // The length is in bytes, and each byte takes two hex characters. For example,
                // payload "000101020A0B" yields "0A0B".
                int totalLen = tempL*2;
                int startIndex = end;
                int endIndex = startIndex+totalLen;
                String s = tempVal.substring(startIndex, endIndex);
                valList.add(s);
                initIndex = endIndex;
            }
        }
        return valList.isEmpty() ? "" : valList.get(0);
    }

}
