// Stand-in for Meituan Robust's RobustCallback (com.meituan.robust): what PatchExecutor reports.
package com.meituan.robust;

import java.util.List;

public interface RobustCallback {
    void onPatchListFetched(boolean result, boolean isNet, List<Patch> patches);

    void onPatchFetched(boolean result, boolean isNet, Patch patch);

    void onPatchApplied(boolean result, Patch patch);

    void logNotify(String log, String where);

    void exceptionNotify(Throwable throwable, String where);
}
