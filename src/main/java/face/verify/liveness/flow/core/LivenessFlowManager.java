package face.verify.liveness.flow.core;

import android.app.Activity;

/**
 * Holds the liveness screen that runs the flow and the callback told when a face passed.
 */
public class LivenessFlowManager {
    private static final LivenessFlowManager INSTANCE = new LivenessFlowManager();

    public interface Callback {
        void confirm();
    }

    public Callback callback;
    private Activity activity;

    public static LivenessFlowManager getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    /**
     * Closes the attached screen, if it is still open, and lets it go.
     */
    public void cancel() {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        activity = null;
    }
}
