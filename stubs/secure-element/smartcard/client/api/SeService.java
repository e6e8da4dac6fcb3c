// Stand-in for the smart card client API (smartcard.client.api, a second renamed copy of the Open
// Mobile API that the phone's SIM service is reached through): the same service as
// secure.element.api.SeService, which it is.
package smartcard.client.api;

import android.content.Context;

public class SeService extends secure.element.api.SeService {

    public SeService(Context context, SeServiceCallback callback) {
        super(context, callback);
    }
}
