// Stand-in for the secure element access API (secure.element.api): a card slot of the phone.
package secure.element.api;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SeReader {

    private final String name;
    private final SeCard card;
    private final List<SeSession> sessions = new ArrayList<SeSession>();

    SeReader(String name, SeCard card) {
        this.name = name;
        this.card = card;
    }

    public String getName() {
        return name;
    }

    public boolean isSecureElementPresent() {
        return card != null;
    }

    public SeSession openSession() throws IOException {
        if (card == null) {
            throw new IOException("no secure element in " + name);
        }
        SeSession session = new SeSession(card);
        sessions.add(session);
        return session;
    }

    void closeSessions() {
        for (SeSession session : new ArrayList<SeSession>(sessions)) {
            session.close();
        }
        sessions.clear();
    }
}
