package karaoke;

import android.content.Context;
import android.os.Looper;

import com.coloros.ocs.base.common.connection.b_2;

/**
 * Karaoke's base class
 */
public class KaraokeClient extends b_2 {

  /**
   * Protected. Instances are built by KaraokeClientFactory, which passes only the context and
   * looper.
   */
  protected KaraokeClient(Context context, Looper looper) {
    super(context, looper);
  }

}
