package protocol.frame.chain;

import app.codec.EncodedPayload;
import app.protocol.message.CountedMessage;
import app.codec.impl.MessageBlock;

public class AckFrame extends Frame2 {

    protected Frame2 target;

    public AckFrame() {
        this.index = 0;
    }

    @Override
    protected void encode(EncodedPayload payload) {
        MessageBlock block = (MessageBlock) payload;
        block.setVersion(0);
        CountedMessage message = (CountedMessage) block.getKeyBlock().getMessage();
        message.setText(this.target.sequence);
        message.setNumber(this.getIndex());
    }

    public Frame2 getTarget() {
        return this.target;
    }

    @Override
    public String getKind() {
        return "AA";
    }
}
