package protocol.frame.chain;

import protocol.frame.SimpleFrame;

public class ChainedFrame extends SimpleFrame {
    public ChainedFrame(String labelName, String sequence, int index) {
        super(labelName, sequence, index);
    }
}
