package app.protocol.model.enums;

import app.protocol.model.Packet;

public class ParseOutput {
    private ParseResult result;
    private Packet packet;

    public ParseResult getResult() {
        return result;
    }

    public Packet getPacket() {
        return packet;
    }

    public void setResult(ParseResult result) {
        this.result = result;
    }

    public void setPacket(Packet packet) {
        this.packet = packet;
    }
}
