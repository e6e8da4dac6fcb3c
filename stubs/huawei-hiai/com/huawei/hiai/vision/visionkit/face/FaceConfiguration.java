// Stand-in for Huawei HiAI vision (com.huawei.hiai.vision.visionkit.face): the face detector's settings, sent to the engine as JSON.
package com.huawei.hiai.vision.visionkit.face;

public class FaceConfiguration {
}
