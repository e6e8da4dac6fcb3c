package image.loader.core;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Glide's request manager for a context: with(context).load(url) starts an image request.
 */
public class ImageLoader2 {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
