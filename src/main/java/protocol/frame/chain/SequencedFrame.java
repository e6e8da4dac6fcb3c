package protocol.frame.chain;

import app.codec.EncodedPayload;

public abstract class SequencedFrame extends Frame2 {

    public SequencedFrame(String name, String args) {
        super(name);
        super.body = args;
        this.total = 1;
    }

    @Override
    protected void encode(EncodedPayload payload) {
    }

    @Override
    public void execute() {
        super.execute();
        ((LinkedFrame) this).payload.isEmpty();
    }

}
