package com.mivaro.bankcardocr.ui.view;

/**
 * 动画监听器
 */
public interface AnimationResetListener {
    /**
     * Called when an animation has been reset.
     */
    void onAnimationReset();
}
