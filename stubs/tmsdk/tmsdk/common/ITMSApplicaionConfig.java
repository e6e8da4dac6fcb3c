// Stand-in for the Tencent security SDK's ITMSApplicaionConfig (tmsdk.common): lets the app
// adjust the SDK's settings.
package tmsdk.common;

import java.util.HashMap;
import java.util.Map;

public interface ITMSApplicaionConfig {
    HashMap<String, String> config(Map<String, String> defaults);
}
