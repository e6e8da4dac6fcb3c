package etc.obu.data;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;

import java.io.Serializable;

import common.base.core.data.util.bytes.ByteUtil2;

public class CardInitResponse implements Serializable {
    private final static String TAG = "CardRecord";
    private static final long serialVersionUID = 1L;
    private String cardStatus = "";


    public boolean parseResponse(String data) {

        if(data == null) return false;

        int len = data.length();
        if(len < 50) {
            VoiceUtils.logInfo(TAG, "response=" + data);
            return false;
        }
        // Here the status word sits at chars 46-50, not at the end, so longer input is accepted.
        String temp = data.substring(46, 50);
        if(!temp.equals("9000")) {
            VoiceUtils.logInfo(TAG, "response=" + data);
            return false;
        }


        this.cardStatus = data.substring(0, 4);
        // The "00" prefix widens 3 bytes to 4, e.g. "0003E8" becomes "000003E8".
        String state = "00"+data.substring(4,10);
        String card = data.substring(10,18);
        int balance = ByteUtil2.bytesToDecimal(ByteUtil2.hexStringToBytes(state), 4);
        String cardId = String.valueOf(ByteUtil2.bytesToDecimal(ByteUtil2.hexStringToBytes(card), 4));

        String callbackUrl = data.substring(18,20);
        String marketId = data.substring(20,32);
        String serviceId = data.substring(32,40);
        String resource = data.substring(40,46);

        // Only cardStatus is kept; FFFF counts as failure even after a 9000 status word.
        return this.cardStatus.equals("FFFF") ? false : true;
    }
}
