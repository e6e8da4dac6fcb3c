package image.loader.core;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.mivaro.mobile.epa.utils.image.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * Glide's request manager for a context: with(context).load(url) starts an image request.
 */
public class ImageLoader2 {

    private static GlideRequests requests;

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    /**
     * The app's generated requests (GlideRequests): one for the whole application, whose loads run
     * as long as the application does.
     */
    public static synchronized RequestManager getRequests(Context context) {
        if (requests == null) {
            Context app = context.getApplicationContext();
            requests = new GlideRequests(Glide.get(app), new ApplicationLifecycle(), new NoDescendants(), app);
        }
        return requests;
    }

    /** The application's lifecycle: started from the first listener on, never stopped. */
    private static final class ApplicationLifecycle implements Lifecycle {
        @Override
        public void addListener(LifecycleListener listener) {
            listener.onStart();
        }

        @Override
        public void removeListener(LifecycleListener listener) {
        }
    }

    /** The application's request manager has no request managers below it. */
    private static final class NoDescendants implements RequestManagerTreeNode {
        @Override
        public Set<RequestManager> getDescendants() {
            return Collections.emptySet();
        }
    }
}
