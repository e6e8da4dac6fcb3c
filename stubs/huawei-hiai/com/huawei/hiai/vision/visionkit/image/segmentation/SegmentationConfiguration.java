// Stand-in for Huawei HiAI vision (com.huawei.hiai.vision.visionkit.image.segmentation): the segmentation settings: 0 for a portrait, 1 for a
// semantic segmentation.
package com.huawei.hiai.vision.visionkit.image.segmentation;

public class SegmentationConfiguration {
    private int segmentationType;

    public int getSegmentationType() {
        return segmentationType;
    }

    public void setSegmentationType(int type) {
        segmentationType = type;
    }
}
