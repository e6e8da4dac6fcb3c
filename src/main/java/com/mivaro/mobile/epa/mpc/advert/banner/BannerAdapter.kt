package com.mivaro.mobile.epa.mpc.advert.banner

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mivaro.mobile.epa.mpc.MpcConfig
import com.mivaro.mobile.epa.mpc.R
import java.util.HashMap

class BannerAdapter(val context: Context) : PagerAdapter() {

    private val adverts = ArrayList<AdvertList.AdvertItem>()
    private val imageViews = HashMap<Int, ImageView?>()

    override fun getCount(): Int {
        return adverts.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var imageView: ImageView? = null

        if (imageViews[position] != null) {
            imageView = imageViews[position]
        } else {
            imageView = ImageView(context)
            imageViews[position] = imageView
        }

        val url = adverts.get(position).pictureUrl
        val href = adverts.get(position).activityUrl

        if (!TextUtils.isEmpty(url)) {
            Glide.with(context)
                    .load(url)
                    .apply(RequestOptions()
                            .placeholder(R.drawable.mpc_bill_detail_advert_default)
                            .error(R.drawable.mpc_bill_detail_advert_default))
                    .into(imageView!!)
        }

        if (!TextUtils.isEmpty(href)) {
            imageView!!.setOnClickListener {
                if (!org.apache.http.util.TextUtils.isEmpty(href)) {
                    MpcConfig.listener?.onResult(context, href)
                }
            }
        }

        container.addView(imageView)

        val params = imageView!!.layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.layoutParams = params

        return imageView!!
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (imageViews[position] != null) {
            container.removeView(imageViews[position])
        }
    }

    fun setAdverts(adverts: ArrayList<AdvertList.AdvertItem>) {
        this.adverts.clear()
        this.adverts.addAll(adverts)

        // Wrap the list with copies of the last and first items so the pager can loop
        if (this.adverts.size > 1) {
            val firstdvert = this.adverts[0]
            val lastAdvert = this.adverts[this.adverts.size - 1]

            this.adverts.add(0, lastAdvert)
            this.adverts.add(firstdvert)
        }

        imageViews.clear()
    }
}
