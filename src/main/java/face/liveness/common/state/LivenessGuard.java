package face.liveness.common.state;

import text.CommonUtils2;

/**
 * The helpers of text.CommonUtils2 under the name its callers use.
 */
public class LivenessGuard extends CommonUtils2 {
}
