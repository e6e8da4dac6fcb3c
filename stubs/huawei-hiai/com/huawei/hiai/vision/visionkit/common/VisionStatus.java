// Stand-in for Huawei HiAI vision (com.huawei.hiai.vision.visionkit.common): the state of the connection to the vision engine service.
package com.huawei.hiai.vision.visionkit.common;

public enum VisionStatus {
    STATUS_OK,
    STATUS_ERROR_DISCONNECTED,
    STATUS_ERROR_TIMEOUT
}
