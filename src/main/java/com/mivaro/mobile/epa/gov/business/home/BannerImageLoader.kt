package com.mivaro.mobile.epa.gov.business.home

import android.content.Context
import android.widget.ImageView
import com.android.volley.toolbox.ImageLoader
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.basic.components.view.banner.BannerLoader
import com.mivaro.mobile.epa.gov.business.R

class BannerImageLoader : BannerLoader() {
    override fun loadImage(context: Context, path: Any, imageView: ImageView) {
        var imageLoader =
            VolleyRequestController.getInstance().getImageLoader()
        imageLoader.get(
            path as String, ImageLoader.getImageListener(
                imageView,
                0, R.drawable.gov_business_home_banner_default
            )
        )
    }
}
