package com.mivaro.mobile.epa.redpacket.view;

/**
 * 背景图切换
 */
class FrameSwitcher implements Runnable {
    final int frameIndex;
    final FrameAnimator animator;

    FrameSwitcher(FrameAnimator animator, int frameIndex) {
        this.animator = animator;
        this.frameIndex = frameIndex;
    }

    @Override
    public void run() {
        animator.target.setBackgroundResource(animator.frameIds[frameIndex]);
        if (frameIndex != animator.lastIndex) {
            animator.target.postDelayed(new FrameSwitcher(animator, frameIndex + 1),
                    animator.frameDurations[frameIndex + 1]);
        }
    }
}
