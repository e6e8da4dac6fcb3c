// Stand-in for Meituan Robust's PatchExecutor (com.meituan.robust). It fetches, checks and
// locates the patches as the app's PatchManipulate says, but this build carries none of Robust's
// instrumentation, so no patch can be applied: each patch that passes is reported not applied.
package com.meituan.robust;

import android.content.Context;

import java.util.List;

public class PatchExecutor extends Thread {
    protected final Context context;
    protected final PatchManipulate patchManipulate;
    protected final RobustCallback robustCallback;

    public PatchExecutor(Context context, PatchManipulate patchManipulate, RobustCallback robustCallback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.patchManipulate = patchManipulate;
        this.robustCallback = robustCallback;
    }

    @Override
    public void run() {
        try {
            List<Patch> patches = patchManipulate.fetchPatchList(context);
            if (robustCallback != null) {
                robustCallback.onPatchListFetched(patches != null, false, patches);
            }
            if (patches == null) {
                return;
            }
            for (Patch patch : patches) {
                if (!patchManipulate.ensurePatchExist(patch)) {
                    if (robustCallback != null) {
                        robustCallback.onPatchFetched(false, false, patch);
                    }
                    continue;
                }
                boolean verified = patchManipulate.verifyPatch(context, patch);
                if (robustCallback != null) {
                    robustCallback.onPatchFetched(verified, false, patch);
                }
                if (verified) {
                    patch.setAppliedSuccess(false);
                    if (robustCallback != null) {
                        robustCallback.logNotify("no instrumented classes to patch", "PatchExecutor");
                        robustCallback.onPatchApplied(false, patch);
                    }
                }
            }
        } catch (Throwable t) {
            if (robustCallback != null) {
                robustCallback.exceptionNotify(t, "PatchExecutor.run");
            }
        }
    }
}
