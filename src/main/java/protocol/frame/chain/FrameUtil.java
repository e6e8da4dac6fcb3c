package protocol.frame.chain;

import text.CommonUtils2;

public class FrameUtil {

    /**
     * 将应答帧中的序列号前两位互换
     */
    public static String formatSequence(String sequence) {
        String first = sequence.substring(0, 1);
        return CommonUtils2.concatTwo(sequence.substring(1, 2), first);
    }


}
