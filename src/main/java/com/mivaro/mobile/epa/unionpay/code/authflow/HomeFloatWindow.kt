package com.mivaro.mobile.epa.unionpay.code.authflow

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.android.volley.toolbox.ImageLoader
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.unionpay.code.R

/**
 * 首页的悬浮广告：图片和关闭按钮淡入，淡入结束后去掉遮罩；点关闭按钮移除
 */
class HomeFloatWindow(private val parent: ViewGroup, private val imageUrl: String, private val clickListener: View.OnClickListener) {

    private var rootView: View? = null
    private var maskView: View? = null
    private var imageView: ImageView? = null
    private var closeView: View? = null

    fun show() {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.union_pay_code_view_home_float, parent, false)
        rootView = root
        maskView = root.findViewById(R.id.union_pay_code_maskView)
        imageView = root.findViewById(R.id.union_pay_code_image)
        closeView = root.findViewById(R.id.union_pay_code_close)
        imageView!!.setOnClickListener(clickListener)
        closeView!!.setOnClickListener(CloseClickListener(this))
        VolleyRequestController.getInstance().imageLoader.get(imageUrl, ImageLoader.getImageListener(imageView, 0, R.drawable.union_pay_code_bank_default))
        parent.addView(root)

        maskView!!.visibility = View.VISIBLE
        imageView!!.alpha = 0f
        closeView!!.alpha = 0f
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f), ObjectAnimator.ofFloat(closeView, "alpha", 0f, 1f))
        animatorSet.duration = 300
        animatorSet.addListener(AnimationEndListener(this))
        animatorSet.start()
    }

    fun hide() {
        rootView?.let { parent.removeView(it) }
        rootView = null
    }

    companion object {
        fun getMaskView(panel: HomeFloatWindow): View? = panel.maskView

        fun getImageView(panel: HomeFloatWindow): ImageView? = panel.imageView

        fun getCloseView(panel: HomeFloatWindow): View? = panel.closeView
    }
}
