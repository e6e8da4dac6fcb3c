package app.protocol.model;

import app.protocol.request.field.TlvMessage;
import com.juli.blecardsdk.libaries.protocol_mode.wxprotocol.google_protobuf.model.base.PacketHeader;

public class Packet<T extends TlvMessage> {
    private String label;
    private PacketHeader header;
    private T body;

    public Packet(PacketHeader header, T body) {
        this.header = header;
        this.body = body;
    }

    public PacketHeader getHeader() {
        return header;
    }
    public String getLabel() {
        return label;
    }

    public T getBody() {
        return body;
    }

    @Override
    public String toString() {
        return header.toString().toUpperCase() + body.toString().toUpperCase();
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
