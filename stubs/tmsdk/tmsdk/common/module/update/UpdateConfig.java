// Stand-in for the Tencent security SDK's UpdateConfig (tmsdk.common.module.update).
package tmsdk.common.module.update;

public class UpdateConfig {
    public static String intToString(int i) {
        return Integer.toString(i);
    }
}
