package com.mivaro.mobile.epa.unionpay.code.authflow

import android.animation.Animator
import android.view.View

class AnimationEndListener(private val panel: HomeFloatWindow) : Animator.AnimatorListener {
    /**
     * When the animation ends, the mask is hidden and the image and close views return to full
     * opacity. The other callbacks do nothing.
     */
    override fun onAnimationEnd(animation: Animator?) {
        HomeFloatWindow.getMaskView(panel)!!.visibility = View.GONE
        HomeFloatWindow.getImageView(panel)!!.alpha = 1.0f
        HomeFloatWindow.getCloseView(panel)!!.alpha = 1.0f
        HomeFloatWindow.getMaskView(panel)!!.postInvalidate()
    }

    override fun onAnimationStart(animation: Animator?) {

    }

    override fun onAnimationCancel(animation: Animator?) {

    }

    override fun onAnimationRepeat(animation: Animator?) {

    }
}
