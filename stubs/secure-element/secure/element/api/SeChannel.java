// Stand-in for the secure element access API (secure.element.api): a channel to an applet of the card,
// through which command APDUs go and the card's replies come back.
package secure.element.api;

import java.io.IOException;

public class SeChannel {

    private final SeSession session;
    private final SeCard card;
    private boolean closed;

    SeChannel(SeSession session, SeCard card) {
        this.session = session;
        this.card = card;
    }

    public byte[] transmit(byte[] command) throws IOException {
        if (closed || session.isClosed()) {
            throw new IllegalStateException("channel is closed");
        }
        if (command == null || command.length < 4) {
            throw new IllegalArgumentException("command shorter than a header");
        }
        return card.answer(command);
    }

    public void close() {
        closed = true;
    }
}
