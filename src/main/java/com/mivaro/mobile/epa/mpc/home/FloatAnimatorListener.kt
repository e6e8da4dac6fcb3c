package com.mivaro.mobile.epa.mpc.home

import android.animation.Animator
import android.view.View

class FloatAnimatorListener(val owner: FloatingWindowView) : Animator.AnimatorListener {
    /**
     * Only the image is animated, so the close button is set back to full opacity here and the
     * mask is hidden.
     */
    override fun onAnimationEnd(animator: Animator?) {
        owner.maskView!!.visibility = View.GONE
        owner.imageView!!.alpha = 1f
        owner.closeView!!.alpha = 1f
        owner.maskView!!.postInvalidate()
    }

    override fun onAnimationRepeat(animator: Animator?) {
    }

    override fun onAnimationCancel(animator: Animator?) {
    }

    override fun onAnimationStart(animator: Animator?) {
    }
}
