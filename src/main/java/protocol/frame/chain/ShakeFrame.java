package protocol.frame.chain;

import app.codec.EncodedPayload;

public class ShakeFrame extends Frame2 {

    public ShakeFrame() {
    }

    public ShakeFrame(String name, String args) {
        super(name);
        this.body = args;
    }

    @Override
    protected void encode(EncodedPayload payload) {
    }

    @Override
    public String getKind() {
        return "SHAKE";
    }

}
