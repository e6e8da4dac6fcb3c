// Stand-in for ijiami's ScanningListener (com.ijm.security.api).
package com.ijm.security.api;

import com.ijm.security.bean.BaseInfoAPP;

import java.util.List;

public interface ScanningListener {
    void scanningFoundDangerApp(List<BaseInfoAPP> dangerApps);

    void scanningProcess(int progress, int total, BaseInfoAPP app);

    void scanningSuccess(List<BaseInfoAPP> scanned);
}
