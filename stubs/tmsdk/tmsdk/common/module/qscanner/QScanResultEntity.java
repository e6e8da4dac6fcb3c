// Stand-in for the Tencent security SDK's QScanResultEntity (tmsdk.common.module.qscanner): one
// scanned package and its verdict.
package tmsdk.common.module.qscanner;

import java.util.ArrayList;
import java.util.List;

public class QScanResultEntity {
    public String packageName;
    public String softName;
    public String path;
    public int scanResult;
    public List<Object> plugins = new ArrayList<>();
}
