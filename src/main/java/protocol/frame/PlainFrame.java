package protocol.frame;

import protocol.frame.chain.BaseFrame;

public class PlainFrame extends BaseFrame {

    public PlainFrame(String labelName) {
        super(labelName);
    }

    @Override
    public String getKind() {
        return "";
    }
}
