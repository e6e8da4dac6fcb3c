package com.mivaro.mobile.epa.redpacket.view;

import android.view.View;

public class FrameAnimator {

    View target;
    int[] frameIds;
    int[] frameDurations;
    int lastIndex;

    public FrameAnimator(View target, int[] frameIds, int[] frameDurations) {
        this.target = target;
        this.frameIds = frameIds;
        this.frameDurations = frameDurations;
        this.lastIndex = frameIds.length - 1;

        this.target.setBackgroundResource(frameIds[0]);
        target.postDelayed(new FrameSwitcher(this, 1), frameDurations[1]);

    }

}
