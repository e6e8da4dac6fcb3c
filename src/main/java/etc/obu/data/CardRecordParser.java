package etc.obu.data;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;

import java.io.Serializable;

public class CardRecordParser implements Serializable {
    private final static String TAG = "CardRecord";
    private static final long serialVersionUID = 1L;

    /**
     * Accepts only non-null responses of at least 86 chars that end in status word 9000; failures
     * log the whole response.
     */
    public boolean checkRecord(String data) {

        if(data == null) return false;

        int len = data.length();
        if(len < 86) {
            VoiceUtils.logInfo(TAG, "response=" + data);
            return false;
        }

        // The last four chars are the status word, e.g. "...9000".
        String temp = data.substring(len-4, len);
        if(!temp.equals("9000")) {
            VoiceUtils.logInfo(TAG, "response=" + data);
            return false;
        }


        // the record fields are sliced but not kept
        temp = data.substring(0, 2);
        temp = data.substring(2, 4);
        temp = data.substring(4, 6);
        temp = data.substring(6,10);
        temp = data.substring(10,14);
        temp = data.substring(14,16);
        temp = data.substring(16,24);
        temp = data.substring(24,26);
        temp = data.substring(26,28);
        temp = data.substring(28,46);
        temp = data.substring(46,52);
        temp = data.substring(52,54);
        temp = data.substring(54,78);
        temp = data.substring(78,86);

        return true;

    }
}
