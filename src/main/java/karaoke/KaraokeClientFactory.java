package karaoke;

import android.content.Context;
import android.os.Looper;

import com.coloros.ocs.base.common.connection.a_2;

import request.FeatureRequest;

/**
 * Each call builds a new KaraokeClient. The feature request and callback arguments are ignored.
 */
public class KaraokeClientFactory extends a_2.a_3 {

    @Override
    public a_2.f_2 a(Context context, Looper looper, FeatureRequest params, Object callback) {
        return new KaraokeClient(context, looper);
    }
}
