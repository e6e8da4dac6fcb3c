package com.sensetime.senseid.sdk.liveness.silent;

/**
 * Flag values: ALL (3) equals light (1) plus blurry (2).
 */
final class QualityDetectConfig {

    static final int NONE_QUALITY_DETECT = 0;
    static final int ONLY_LIGHT_QUALITY_DETECT = 1;
    static final int ONLY_BLURRY_QUALITY_DETECT = 2;
    static final int ALL_QUALITY_DETECT = 3;
}
