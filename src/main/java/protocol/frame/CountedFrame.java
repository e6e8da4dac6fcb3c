package protocol.frame;

import protocol.frame.chain.BaseFrame;

public class CountedFrame extends BaseFrame {

    private int count = 1;
    private int index2 = 0;

    public int getCount() {
        return this.count;
    }

    public int getIndex2() {
        return this.index2;
    }

    @Override
    public String getKind() {
        return "";
    }
}
