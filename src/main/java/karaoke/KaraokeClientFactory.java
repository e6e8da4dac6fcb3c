package karaoke;

import android.content.Context;
import android.os.Looper;

import com.coloros.ocs.base.common.connection.ClientFactory;

import request.FeatureRequest;

/**
 * Each call builds a new KaraokeClient. The feature request and callback arguments are ignored.
 */
public class KaraokeClientFactory extends ClientFactory.ClientBuilder {

    @Override
    public ClientFactory.ServiceClient buildClient(Context context, Looper looper, FeatureRequest params, Object callback) {
        return new KaraokeClient(context, looper);
    }
}
