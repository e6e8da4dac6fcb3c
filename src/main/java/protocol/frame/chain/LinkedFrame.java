package protocol.frame.chain;

final class LinkedFrame extends SequencedFrame {
    final String payload;

    LinkedFrame(String id, String body, String payload) {
        super(id, body);
        this.payload = payload;
    }


    @Override
    public String getKind() {
        return this.payload;
    }
}
