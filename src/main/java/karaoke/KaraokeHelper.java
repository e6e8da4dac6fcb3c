package karaoke;

import android.content.Context;

public class KaraokeHelper {
/**
 * Only delegates to KaraokeManager.getInstance with the given context.
 */
public static KaraokeManager create(Context context){
    return KaraokeManager.getInstance(context);
}

}
