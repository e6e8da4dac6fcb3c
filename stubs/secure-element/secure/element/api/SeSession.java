// Stand-in for the secure element access API (secure.element.api): a session with the card, in which
// channels to its applets are opened.
package secure.element.api;

import java.io.IOException;
import java.util.NoSuchElementException;

public class SeSession {

    private final SeCard card;
    private boolean closed;

    SeSession(SeCard card) {
        this.card = card;
    }

    /**
     * The basic channel; an empty or null AID selects nothing (the card manager answers).
     */
    public SeChannel openBasicChannel(byte[] aid) throws IOException {
        return open(aid);
    }

    /**
     * A channel to the applet with this AID; NoSuchElementException when the card has no such applet.
     */
    public SeChannel openLogicalChannel(byte[] aid) throws IOException {
        return open(aid);
    }

    private SeChannel open(byte[] aid) throws IOException {
        if (closed) {
            throw new IllegalStateException("session is closed");
        }
        if (aid != null && aid.length > 0 && !card.applets.contains(SeCard.hex(aid))) {
            throw new NoSuchElementException("applet " + SeCard.hex(aid) + " not on the card");
        }
        return new SeChannel(this, card);
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }
}
