// Stand-in for the secure element access API (secure.element.api, a renamed copy of the Open Mobile
// API): the connection to the phone's secure elements. The machine has none: the one reader, "SIM1",
// holds the card that the file named by the system property jsykt.se describes (see SeCard), and has
// no card when the property is unset or the file is missing.
package secure.element.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SeService {

    public interface SeServiceCallback {
        void serviceConnected(SeService service);
    }

    private final SeReader[] readers;
    private boolean connected;

    /**
     * Connects at once; the callback follows on the main thread, as a bound service would answer.
     */
    public SeService(Context context, final SeServiceCallback callback) {
        readers = new SeReader[]{new SeReader("SIM1", SeCard.load(System.getProperty("jsykt.se")))};
        connected = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.serviceConnected(SeService.this);
                }
            }
        });
    }

    public SeReader[] getReaders() {
        if (!connected) {
            throw new IllegalStateException("service not connected to system");
        }
        return readers;
    }

    public void shutdown() {
        for (SeReader reader : readers) {
            reader.closeSessions();
        }
        connected = false;
    }
}
