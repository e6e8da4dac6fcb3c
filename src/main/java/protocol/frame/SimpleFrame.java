package protocol.frame;

import protocol.frame.chain.BaseFrame;

public class SimpleFrame extends BaseFrame {

    public SimpleFrame(String labelName, String sequence, int index) {
        super(labelName, sequence);
    }

    @Override
    public String getKind() {
        return "";
    }
}
