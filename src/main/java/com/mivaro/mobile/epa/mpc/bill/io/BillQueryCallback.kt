package com.mivaro.mobile.epa.mpc.bill.io

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.api.RequestCallback2
import com.mivaro.mobile.epa.mpc.api.TripApi
import com.mivaro.mobile.epa.mpc.billinfo.data.BillBannerData
import com.mivaro.mobile.epa.mpc.util.ImageLoader2
import com.mivaro.mobile.epa.mpc.util.OfflineCodeHelper
import com.mivaro.mobile.epa.mpc.view.PopupDialog
import com.mivaro.mobile.epa.mpc.view.ui.banner.BannerAdapter
import com.mivaro.mobile.epa.mpc.view.ui.banner.BannerIndicator
import com.mivaro.mobile.epa.mpc.view.ui.banner.BannerPager
import kotlin.jvm.internal.Ref

/**
 * Applies a BillBannerData response to the BankListFragment's views: the banner, the popup advert
 * and the one-to-three icon section. Every lookup goes through requireView, which throws
 * IllegalStateException if a callback arrives after the fragment's view is gone.
 */
class BillQueryCallback(private val fragment: BankListFragment) : RequestCallback2 {

    override fun onSuccess(code: String, response: Any) {
        // A response of any other type is ignored and leaves the views unchanged.
        if (response is BillBannerData) {
            val bannerData = response
            // One URL shows a static image, two or more use the pager, and an empty list hides
            // both.
            if (bannerData.bannerUrls.size > 0) {
                if (bannerData.bannerUrls.size == 1) {
                    fragment.requireView().findViewById<FrameLayout>(R.id.banner_advert_out).visibility = View.GONE
                    fragment.requireView().findViewById<ImageView>(R.id.iv_advert_out).visibility = View.VISIBLE
                    ImageLoader2.loadWithPlaceholder(bannerData.bannerUrls[0],
                            R.drawable.mpc_icon_out_bill_banner_default, fragment.requireView().findViewById(R.id.iv_advert_out))
                    // bannerActivityUrls must have an entry at index 0 whenever bannerUrls has
                    // one. With an empty link, no click listener is set.
                    if (!TextUtils.isEmpty(bannerData.bannerActivityUrls[0])) {
                        fragment.requireView().findViewById<ImageView>(R.id.iv_advert_out).setOnClickListener { OfflineCodeHelper.openPage(fragment.activity!!, bannerData.bannerActivityUrls[0]) }
                    }
                } else {
                    fragment.requireView().findViewById<FrameLayout>(R.id.banner_advert_out).visibility = View.VISIBLE
                    fragment.requireView().findViewById<ImageView>(R.id.iv_advert_out).visibility = View.GONE
                    // showBanners runs before the pager gets its data.
                    fragment.showBanners(bannerData)
                    val indicator = fragment.requireView().findViewById<BannerIndicator>(R.id.banner_indicator_out)
                    // The indicator gets its count before it is attached to the pager.
                    indicator.setCount(bannerData.bannerUrls.size)
                    val pager = fragment.requireView().findViewById<BannerPager>(R.id.banner_page_out)
                    pager.setIndicator(indicator)
                    pager.setData(bannerData.bannerUrls, object : BannerAdapter.BannerItemClickListener {
                        override fun onItemClick(position: Int) {
                            // The click reads the fragment's bannerData when the click happens,
                            // not the local response object. The position must be a valid index
                            // into that object's bannerActivityUrls.
                            OfflineCodeHelper.openPage(fragment.activity!!, fragment.bannerData.bannerActivityUrls[position])
                        }
                    })
                }
            } else {
                fragment.requireView().findViewById<ImageView>(R.id.iv_advert_out).visibility = View.GONE
                fragment.requireView().findViewById<FrameLayout>(R.id.banner_advert_out).visibility = View.GONE
            }
            // A new dialog is built and shown for each response that carries a non-empty popupUrl.
            if (!TextUtils.isEmpty(bannerData.popupUrl)) {
                LogUtils.d(BankListFragment.TAG, "popupUrl: " + bannerData.popupUrl)
                PopupDialog(fragment.activity!!, R.style.mpc_translucent_noTitle).showAdvert(bannerData.popupUrl, bannerData.popupActivityUrl)
            }
            // The icon section is shown only when there is at least one image and a non-empty tip.
            // Otherwise the else branch hides it.
            if (bannerData.popupUrls.size > 0 && !TextUtils.isEmpty(bannerData.tip)) {
                LogUtils.e("MpcLogger", "${BankListFragment.TAG} ${"ncmImgUrlList.size=" + bannerData.popupUrls.size}")
                fragment.requireView().findViewById<LinearLayout>(R.id.n_select_m_out).visibility = View.VISIBLE
                if (!TextUtils.isEmpty(bannerData.tip)) {
                    fragment.requireView().findViewById<TextView>(R.id.tv_nm_content_out).text = bannerData.tip
                } else {
                    fragment.requireView().findViewById<TextView>(R.id.tv_nm_content_out).visibility = View.GONE
                }
                // One IntRef is shared by all three icon listeners, so a decrement made by any
                // icon is seen by the others. It starts at count. restCount is popupUrls.size
                // minus count; with 3 images and a count of 2, restCount is 1 and the shared value
                // starts at 2.
                val leastOpNumIndex = Ref.IntRef()
                leastOpNumIndex.element = bannerData.count.toInt()
                val restCount = bannerData.popupUrls.size - bannerData.count.toInt()
                fragment.requireView().findViewById<Button>(R.id.btn_nm1_out).setOnClickListener(FirstIconClickListener(bannerData, leastOpNumIndex, restCount))
                fragment.requireView().findViewById<Button>(R.id.btn_nm2_out).setOnClickListener(SecondIconClickListener(bannerData, leastOpNumIndex, restCount))
                fragment.requireView().findViewById<Button>(R.id.btn_nm3_out).setOnClickListener(ThirdIconClickListener(bannerData, leastOpNumIndex, restCount))
                // three icons share the screen width; each icon is 1.2 times as high as it is wide
                val screenWidth = DeviceInfoUtil.getScreenWidth(fragment.activity)
                // Sixteen is taken off once per icon before the width is split. With a screen
                // width of 1080, each icon is (1080 - 48) / 3 = 344 wide, because integer division
                // drops the remainder.
                val width = (screenWidth - 3 * 16) / 3
                // The cast to Int truncates, so 344 * 1.2 = 412.8 becomes a height of 412.
                val height = (width.toDouble() * 1.2).toInt()
                LogUtils.e("MpcLogger", "${BankListFragment.TAG} ${"screenWidth=$screenWidth, iconWidth=$width, iconHeight=$height"}")
                // Only sizes 1 to 3 have a branch. For any larger size the section stays visible
                // with its click listeners set, but no image, label or size is applied.
                when (bannerData.popupUrls.size) {
                    1 -> {
                        ImageLoader2.load(bannerData.popupUrls[0], fragment.requireView().findViewById(R.id.iv_nm_image1_out))
                        fragment.requireView().findViewById<ImageView>(R.id.iv_nm_interval0_out).visibility = View.VISIBLE
                        fragment.requireView().findViewById<RelativeLayout>(R.id.fl_nm1_out).visibility = View.VISIBLE
                        fragment.requireView().findViewById<ImageView>(R.id.iv_nm_interval1_out).visibility = View.VISIBLE
                        fragment.requireView().findViewById<RelativeLayout>(R.id.fl_nm2_out).visibility = View.GONE
                        fragment.requireView().findViewById<ImageView>(R.id.iv_nm_interval2_out).visibility = View.GONE
                        fragment.requireView().findViewById<RelativeLayout>(R.id.fl_nm3_out).visibility = View.GONE
                        // Label priority is: opType "1" first, then the received flag, then the
                        // default label. opTypes and receiveFlags must hold at least as many
                        // entries as popupUrls, or the index throws.
                        when {
                            "1" == bannerData.opTypes[0] -> fragment.requireView().findViewById<Button>(R.id.btn_nm1_out).text = "\u9886 \u53d6"
                            bannerData.receiveFlags[0] -> {
                                fragment.requireView().findViewById<Button>(R.id.btn_nm1_out).text = "\u53bb\u67e5\u770b"
                                fragment.requireView().findViewById<Button>(R.id.btn_nm1_out).setTextColor(fragment.resources.getColor(R.color.color_F24949))
                                // The background is replaced only on API 17 and above. Older
                                // devices keep the background from the layout and get only the
                                // text and color change.
                                if (Build.VERSION.SDK_INT > 16) {
                                    fragment.requireView().findViewById<Button>(R.id.btn_nm1_out).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_click_btn)
                                }
                            }
                            else -> {
                                fragment.requireView().findViewById<Button>(R.id.btn_nm1_out).text = "\u9009 \u6211"
                                fragment.requireView().findViewById<Button>(R.id.btn_nm1_out).setTextColor(fragment.resources.getColor(R.color.color_WHITE))
                                if (Build.VERSION.SDK_INT > 16) {
                                    fragment.requireView().findViewById<Button>(R.id.btn_nm1_out).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_btn)
                                }
                            }
                        }
                        val lp = fragment.requireView().findViewById<ImageView>(R.id.iv_nm_image1_out).layoutParams
                        lp.width = width
                        lp.height = height
                        fragment.requireView().findViewById<ImageView>(R.id.iv_nm_image1_out).layoutParams = lp
                    }
                    2 -> {
                        ImageLoader2.load(bannerData.popupUrls[0], fragment.requireView().findViewById(R.id.iv_nm_image1_out))
                        ImageLoader2.load(bannerData.popupUrls[1], fragment.requireView().findViewById(R.id.iv_nm_image2_out))
                        fragment.requireView().findViewById<ImageView>(R.id.iv_nm_interval0_out).visibility = View.VISIBLE
                        fragment.requireView().findViewById<RelativeLayout>(R.id.fl_nm1_out).visibility = View.VISIBLE
                        fragment.requireView().findViewById<ImageView>(R.id.iv_nm_interval1_out).visibility = View.VISIBLE
                        fragment.requireView().findViewById<RelativeLayout>(R.id.fl_nm2_out).visibility = View.VISIBLE
                        fragment.requireView().findViewById<ImageView>(R.id.iv_nm_interval2_out).visibility = View.VISIBLE
                        fragment.requireView().findViewById<RelativeLayout>(R.id.fl_nm3_out).visibility = View.GONE
                        when {
                            "1" == bannerData.opTypes[0] -> {
                                fragment.requireView().findViewById<Button>(R.id.btn_nm1_out).text = "\u9886 \u53d6"
                                fragment.requireView().findViewById<Button>(R.id.btn_nm1_out).setTextColor(fragment.resources.getColor(R.color.color_WHITE))
                                if (Build.VERSION.SDK_INT > 16) {
                                    fragment.requireView().findViewById<Button>(R.id.btn_nm1_out).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_btn)
                                }
                            }
                            bannerData.receiveFlags[0] -> {
                                fragment.requireView().findViewById<Button>(R.id.btn_nm1_out).text = "\u53bb\u67e5\u770b"
                                fragment.requireView().findViewById<Button>(R.id.btn_nm1_out).setTextColor(fragment.resources.getColor(R.color.color_F24949))
                                if (Build.VERSION.SDK_INT > 16) {
                                    fragment.requireView().findViewById<Button>(R.id.btn_nm1_out).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_click_btn)
                                }
                            }
                            else -> {
                                fragment.requireView().findViewById<Button>(R.id.btn_nm1_out).text = "\u9009 \u6211"
                                fragment.requireView().findViewById<Button>(R.id.btn_nm1_out).setTextColor(fragment.resources.getColor(R.color.color_WHITE))
                                if (Build.VERSION.SDK_INT > 16) {
                                    fragment.requireView().findViewById<Button>(R.id.btn_nm1_out).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_btn)
                                }
                            }
                        }
                        when {
                            "1" == bannerData.opTypes[1] -> {
                                fragment.requireView().findViewById<Button>(R.id.btn_nm2_out).text = "\u9886 \u53d6"
                                fragment.requireView().findViewById<Button>(R.id.btn_nm2_out).setTextColor(fragment.resources.getColor(R.color.color_WHITE))
                                if (Build.VERSION.SDK_INT > 16) {
                                    fragment.requireView().findViewById<Button>(R.id.btn_nm2_out).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_btn)
                                }
                            }
                            bannerData.receiveFlags[1] -> {
                                fragment.requireView().findViewById<Button>(R.id.btn_nm2_out).text = "\u53bb\u67e5\u770b"
                                fragment.requireView().findViewById<Button>(R.id.btn_nm2_out).setTextColor(fragment.resources.getColor(R.color.color_F24949))
                                if (Build.VERSION.SDK_INT > 16) {
                                    fragment.requireView().findViewById<Button>(R.id.btn_nm2_out).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_click_btn)
                                }
                            }
                            else -> {
                                fragment.requireView().findViewById<Button>(R.id.btn_nm2_out).text = "\u9009 \u6211"
                                fragment.requireView().findViewById<Button>(R.id.btn_nm2_out).setTextColor(fragment.resources.getColor(R.color.color_WHITE))
                                if (Build.VERSION.SDK_INT > 16) {
                                    fragment.requireView().findViewById<Button>(R.id.btn_nm2_out).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_btn)
                                }
                            }
                        }
                        // The same LayoutParams instance is assigned to both images, so they share
                        // one width and height. Any later edit to params applies to both.
                        val params = fragment.requireView().findViewById<ImageView>(R.id.iv_nm_image1_out).layoutParams
                        params.width = width
                        params.height = height
                        fragment.requireView().findViewById<ImageView>(R.id.iv_nm_image1_out).layoutParams = params
                        fragment.requireView().findViewById<ImageView>(R.id.iv_nm_image2_out).layoutParams = params
                    }
                    3 -> {
                        ImageLoader2.load(bannerData.popupUrls[0], fragment.requireView().findViewById(R.id.iv_nm_image1_out))
                        ImageLoader2.load(bannerData.popupUrls[1], fragment.requireView().findViewById(R.id.iv_nm_image2_out))
                        ImageLoader2.load(bannerData.popupUrls[2], fragment.requireView().findViewById(R.id.iv_nm_image3_out))
                        // With three icons the leading spacer is hidden; the icon containers and
                        // the other spacers are shown.
                        fragment.requireView().findViewById<ImageView>(R.id.iv_nm_interval0_out).visibility = View.GONE
                        fragment.requireView().findViewById<RelativeLayout>(R.id.fl_nm1_out).visibility = View.VISIBLE
                        fragment.requireView().findViewById<ImageView>(R.id.iv_nm_interval1_out).visibility = View.VISIBLE
                        fragment.requireView().findViewById<RelativeLayout>(R.id.fl_nm2_out).visibility = View.VISIBLE
                        fragment.requireView().findViewById<ImageView>(R.id.iv_nm_interval2_out).visibility = View.VISIBLE
                        fragment.requireView().findViewById<RelativeLayout>(R.id.fl_nm3_out).visibility = View.VISIBLE
                        when {
                            "1" == bannerData.opTypes[0] -> {
                                fragment.requireView().findViewById<Button>(R.id.btn_nm1_out).text = "\u9886 \u53d6"
                                fragment.requireView().findViewById<Button>(R.id.btn_nm1_out).setTextColor(fragment.resources.getColor(R.color.color_WHITE))
                                if (Build.VERSION.SDK_INT > 16) {
                                    fragment.requireView().findViewById<Button>(R.id.btn_nm1_out).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_btn)
                                }
                            }
                            bannerData.receiveFlags[0] -> {
                                fragment.requireView().findViewById<Button>(R.id.btn_nm1_out).text = "\u53bb\u67e5\u770b"
                                fragment.requireView().findViewById<Button>(R.id.btn_nm1_out).setTextColor(fragment.resources.getColor(R.color.color_F24949))
                                if (Build.VERSION.SDK_INT > 16) {
                                    fragment.requireView().findViewById<Button>(R.id.btn_nm1_out).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_click_btn)
                                }
                            }
                            else -> {
                                fragment.requireView().findViewById<Button>(R.id.btn_nm1_out).text = "\u9009 \u6211"
                                fragment.requireView().findViewById<Button>(R.id.btn_nm1_out).setTextColor(fragment.resources.getColor(R.color.color_WHITE))
                                if (Build.VERSION.SDK_INT > 16) {
                                    fragment.requireView().findViewById<Button>(R.id.btn_nm1_out).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_btn)
                                }
                            }
                        }
                        when {
                            "1" == bannerData.opTypes[1] -> {
                                fragment.requireView().findViewById<Button>(R.id.btn_nm2_out).text = "\u9886 \u53d6"
                                fragment.requireView().findViewById<Button>(R.id.btn_nm2_out).setTextColor(fragment.resources.getColor(R.color.color_WHITE))
                                if (Build.VERSION.SDK_INT > 16) {
                                    fragment.requireView().findViewById<Button>(R.id.btn_nm2_out).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_btn)
                                }
                            }
                            bannerData.receiveFlags[1] -> {
                                fragment.requireView().findViewById<Button>(R.id.btn_nm2_out).text = "\u53bb\u67e5\u770b"
                                fragment.requireView().findViewById<Button>(R.id.btn_nm2_out).setTextColor(fragment.resources.getColor(R.color.color_F24949))
                                if (Build.VERSION.SDK_INT > 16) {
                                    fragment.requireView().findViewById<Button>(R.id.btn_nm2_out).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_click_btn)
                                }
                            }
                            else -> {
                                fragment.requireView().findViewById<Button>(R.id.btn_nm2_out).text = "\u9009 \u6211"
                                fragment.requireView().findViewById<Button>(R.id.btn_nm2_out).setTextColor(fragment.resources.getColor(R.color.color_WHITE))
                                if (Build.VERSION.SDK_INT > 16) {
                                    fragment.requireView().findViewById<Button>(R.id.btn_nm2_out).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_btn)
                                }
                            }
                        }
                        when {
                            "1" == bannerData.opTypes[2] -> {
                                fragment.requireView().findViewById<Button>(R.id.btn_nm3_out).text = "\u9886 \u53d6"
                                fragment.requireView().findViewById<Button>(R.id.btn_nm3_out).setTextColor(fragment.resources.getColor(R.color.color_WHITE))
                                if (Build.VERSION.SDK_INT > 16) {
                                    fragment.requireView().findViewById<Button>(R.id.btn_nm3_out).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_btn)
                                }
                            }
                            bannerData.receiveFlags[2] -> {
                                fragment.requireView().findViewById<Button>(R.id.btn_nm3_out).text = "\u53bb\u67e5\u770b"
                                fragment.requireView().findViewById<Button>(R.id.btn_nm3_out).setTextColor(fragment.resources.getColor(R.color.color_F24949))
                                if (Build.VERSION.SDK_INT > 16) {
                                    fragment.requireView().findViewById<Button>(R.id.btn_nm3_out).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_click_btn)
                                }
                            }
                            else -> {
                                fragment.requireView().findViewById<Button>(R.id.btn_nm3_out).text = "\u9009 \u6211"
                                fragment.requireView().findViewById<Button>(R.id.btn_nm3_out).setTextColor(fragment.resources.getColor(R.color.color_WHITE))
                                if (Build.VERSION.SDK_INT > 16) {
                                    fragment.requireView().findViewById<Button>(R.id.btn_nm3_out).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_btn)
                                }
                            }
                        }
                        // All three images share this single LayoutParams instance, so one change
                        // resizes all of them.
                        val params = fragment.requireView().findViewById<ImageView>(R.id.iv_nm_image1_out).layoutParams
                        params.width = width
                        params.height = height
                        fragment.requireView().findViewById<ImageView>(R.id.iv_nm_image1_out).layoutParams = params
                        fragment.requireView().findViewById<ImageView>(R.id.iv_nm_image2_out).layoutParams = params
                        fragment.requireView().findViewById<ImageView>(R.id.iv_nm_image3_out).layoutParams = params
                    }
                }
            } else {
                // Hiding the whole section also hides any icons left from an earlier response.
                fragment.requireView().findViewById<LinearLayout>(R.id.n_select_m_out).visibility = View.GONE
            }
        }
    }

    /**
     * Errors are ignored here, so the banner and icon views keep their earlier state.
     */
    override fun onError(error: Any, message: String) {
    }

    override fun onFail(code: String, msg: String) {
        // A failure is logged with its code and the server message is shown to the user. No views
        // change.
        LogUtils.d(BankListFragment.TAG, "sendQueryExtension: $code")
        ToastUtil.showMessage(msg)
    }

    override fun onPartialResult(code: String, response: Any) {
    }

    override fun onFinish() {
    }

    /**
     * Click handler for the first icon. statusArray[0] == 2 blocks both the opType "1" path and
     * the claim path. An icon already marked received always opens its page.
     */
    private inner class FirstIconClickListener(private val bannerData: BillBannerData, private val leastOpNumIndex: Ref.IntRef, private val restCount: Int) : View.OnClickListener {
        inner class FirstButtonCallback : RequestCallback2 {
            override fun onSuccess(code: String, response: Any) {
                // The flag is set first so the next click on this icon takes the received branch
                // and opens the page instead of sending useCoupon again. This changes the shared
                // bannerData object.
                bannerData.receiveFlags[0] = true
                fragment.requireView().findViewById<Button>(R.id.btn_nm1_out).text = "\u53bb\u67e5\u770b"
                fragment.requireView().findViewById<Button>(R.id.btn_nm1_out).setTextColor(fragment.resources.getColor(R.color.color_F24949))
                if (Build.VERSION.SDK_INT > 16) {
                    fragment.requireView().findViewById<Button>(R.id.btn_nm1_out).background =
                        fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_click_btn)
                }
                // Marks the first icon as acted on. The blocked state 2 is never set here, so
                // further clicks are not blocked by this line.
                fragment.statusArray[0] = 1
                // The shared value is lowered only while popupUrls.size is above it. With 3 images
                // and a start of 2, three successful icons take it to 1, 0 and then -1. With a
                // start of 3 or more, it is never lowered and updateSelectedCount is not called.
                if (bannerData.popupUrls.size > leastOpNumIndex.element) {
                    leastOpNumIndex.element--
                    fragment.updateSelectedCount(leastOpNumIndex.element, bannerData.popupUrls.size, restCount)
                }
            }

            /**
             * Errors are ignored, so the button stays in its unclaimed state.
             */
            override fun onError(error: Any, message: String) {
            }

            override fun onFail(code: String, msg: String) {
                // A failed claim only shows the message. The flag, status, label and count stay
                // unchanged, so the icon can be tapped again.
                ToastUtil.showMessage(msg)
            }

            override fun onPartialResult(code: String, response: Any) {
            }

            override fun onFinish() {
            }
        }

        override fun onClick(v: View) {
            when {
                "1" == bannerData.opTypes[0] -> {
                    // In status 2 the click is ignored completely: no page, no status change, no
                    // count change.
                    if (fragment.statusArray[0] == 2) {
                        return
                    }
                    // The page opens before the status and the shared count change. The count
                    // drops only on the first such click while the size condition holds.
                    OfflineCodeHelper.openPage(fragment.activity!!, bannerData.popupActivityUrls[0])
                    val alreadyActed = fragment.statusArray[0] == 1
                    fragment.statusArray[0] = 1
                    if (!alreadyActed && bannerData.popupUrls.size > leastOpNumIndex.element) {
                        leastOpNumIndex.element--
                        fragment.updateSelectedCount(leastOpNumIndex.element, bannerData.popupUrls.size, restCount)
                    }
                }
                // Once received, a click only opens the page. The status and the shared count stay
                // as they are.
                bannerData.receiveFlags[0] -> OfflineCodeHelper.openPage(fragment.activity!!, bannerData.popupActivityUrls[0])
                else -> {
                    if (fragment.statusArray[0] == 2) {
                        return
                    }
                    // Checks for a network before the request. When there is no active network,
                    // activeNetworkInfo is null and the user gets a toast instead.
                    val manager = EpaKitsApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkinfo = manager.activeNetworkInfo
                    if (networkinfo == null || !networkinfo.isAvailable) {
                        ToastUtil.showMessage("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5")
                        return
                    }
                    // Element 0 of couponUuids, lockTokens and activityCodes goes with the first
                    // icon. The request also carries the fragment's letterInfo token. The result
                    // arrives in FirstButtonCallback.
                    TripApi.useCoupon(fragment.activity, bannerData.couponUuids[0], bannerData.lockTokens[0], bannerData.activityCodes[0], fragment.letterInfo.token, FirstButtonCallback())
                }
            }
        }
    }

    /**
     * Same rules as the first icon, applied to element 1 of every list and to btn_nm2_out.
     */
    private inner class SecondIconClickListener(private val bannerData: BillBannerData, private val leastOpNumIndex: Ref.IntRef, private val restCount: Int) : View.OnClickListener {
        inner class SecondButtonCallback : RequestCallback2 {
            override fun onSuccess(code: String, response: Any) {
                // Set before the label changes, so a repeat click opens the page instead of
                // claiming again.
                bannerData.receiveFlags[1] = true
                fragment.requireView().findViewById<Button>(R.id.btn_nm2_out).text = "\u53bb\u67e5\u770b"
                fragment.requireView().findViewById<Button>(R.id.btn_nm2_out).setTextColor(fragment.resources.getColor(R.color.color_F24949))
                if (Build.VERSION.SDK_INT > 16) {
                    fragment.requireView().findViewById<Button>(R.id.btn_nm2_out).background =
                        fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_click_btn)
                }
                fragment.statusArray[1] = 1
                if (bannerData.popupUrls.size > leastOpNumIndex.element) {
                    leastOpNumIndex.element--
                    fragment.updateSelectedCount(leastOpNumIndex.element, bannerData.popupUrls.size, restCount)
                }
            }

            override fun onError(error: Any, message: String) {
            }

            override fun onFail(code: String, msg: String) {
                ToastUtil.showMessage(msg)
            }

            override fun onPartialResult(code: String, response: Any) {
            }

            override fun onFinish() {
            }
        }

        override fun onClick(v: View) {
            // opType "1" only opens the page and adjusts the shared count. Status 2 blocks it.
            if ("1" == bannerData.opTypes[1]) {
                if (fragment.statusArray[1] == 2) {
                    return
                }
                OfflineCodeHelper.openPage(fragment.activity!!, bannerData.popupActivityUrls[1])
                val alreadyActed = fragment.statusArray[1] == 1
                fragment.statusArray[1] = 1
                if (!alreadyActed && bannerData.popupUrls.size > leastOpNumIndex.element) {
                    leastOpNumIndex.element--
                    fragment.updateSelectedCount(leastOpNumIndex.element, bannerData.popupUrls.size, restCount)
                }
            } else if (bannerData.receiveFlags[1]) {
                // A received second icon only opens its page.
                OfflineCodeHelper.openPage(fragment.activity!!, bannerData.popupActivityUrls[1])
            } else {
                if (fragment.statusArray[1] == 2) {
                    return
                }
                // With no available network, a toast is shown and no request is sent.
                val manager = EpaKitsApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkinfo = manager.activeNetworkInfo
                if (networkinfo == null || !networkinfo.isAvailable) {
                    ToastUtil.showMessage("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5")
                    return
                }
                // Element 1 of the coupon, lock token and activity code lists is sent with the
                // fragment's token.
                TripApi.useCoupon(fragment.activity, bannerData.couponUuids[1], bannerData.lockTokens[1], bannerData.activityCodes[1], fragment.letterInfo.token, SecondButtonCallback())
            }
        }
    }

    /**
     * Same rules as the first icon, applied to element 2 of every list and to btn_nm3_out. The
     * lists need three entries.
     */
    private inner class ThirdIconClickListener(private val bannerData: BillBannerData, private val leastOpNumIndex: Ref.IntRef, private val restCount: Int) : View.OnClickListener {
        inner class ThirdButtonCallback : RequestCallback2 {
            override fun onSuccess(code: String, response: Any) {
                // Set first, so a later tap on the third icon opens the page rather than sending
                // useCoupon again.
                bannerData.receiveFlags[2] = true
                fragment.requireView().findViewById<Button>(R.id.btn_nm3_out).text = "\u53bb\u67e5\u770b"
                fragment.requireView().findViewById<Button>(R.id.btn_nm3_out).setTextColor(fragment.resources.getColor(R.color.color_F24949))
                if (Build.VERSION.SDK_INT > 16) {
                    fragment.requireView().findViewById<Button>(R.id.btn_nm3_out).background =
                        fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_click_btn)
                }
                fragment.statusArray[2] = 1
                if (bannerData.popupUrls.size > leastOpNumIndex.element) {
                    leastOpNumIndex.element--
                    fragment.updateSelectedCount(leastOpNumIndex.element, bannerData.popupUrls.size, restCount)
                }
            }

            override fun onError(error: Any, message: String) {
            }

            override fun onFail(code: String, msg: String) {
                ToastUtil.showMessage(msg)
            }

            override fun onPartialResult(code: String, response: Any) {
            }

            override fun onFinish() {
            }
        }

        override fun onClick(v: View) {
            // opType "1" only opens the page and adjusts the shared count. Status 2 blocks it.
            if ("1" == bannerData.opTypes[2]) {
                if (fragment.statusArray[2] == 2) {
                    return
                }
                OfflineCodeHelper.openPage(fragment.activity!!, bannerData.popupActivityUrls[2])
                val alreadyActed = fragment.statusArray[2] == 1
                fragment.statusArray[2] = 1
                if (!alreadyActed && bannerData.popupUrls.size > leastOpNumIndex.element) {
                    leastOpNumIndex.element--
                    fragment.updateSelectedCount(leastOpNumIndex.element, bannerData.popupUrls.size, restCount)
                }
            } else if (bannerData.receiveFlags[2]) {
                // A received third icon only opens its page.
                OfflineCodeHelper.openPage(fragment.activity!!, bannerData.popupActivityUrls[2])
            } else {
                if (fragment.statusArray[2] == 2) {
                    return
                }
                // With no available network, a toast is shown and no request is sent.
                val manager = EpaKitsApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkinfo = manager.activeNetworkInfo
                if (networkinfo == null || !networkinfo.isAvailable) {
                    ToastUtil.showMessage("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5")
                    return
                }
                // Element 2 of each list is sent. The result arrives in ThirdButtonCallback.
                TripApi.useCoupon(fragment.activity, bannerData.couponUuids[2], bannerData.lockTokens[2], bannerData.activityCodes[2], fragment.letterInfo.token, ThirdButtonCallback())
            }
        }
    }
}
