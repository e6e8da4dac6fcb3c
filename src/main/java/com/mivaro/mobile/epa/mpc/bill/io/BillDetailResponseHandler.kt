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
 * Handles the banner and coupon response for the bill page. It fills the advert banner, may show a
 * popup, and lays out up to three coupon slots with click handlers bound to the same response.
 */
class BillDetailResponseHandler(private val fragment: TravellingStationFragment) : RequestCallback2 {
    override fun onSuccess(code: String, response: Any) {
        // Only BillBannerData is handled; any other success payload leaves the views untouched.
        if (response is BillBannerData) {
            if (response.bannerUrls.size > 0) {
                // A single banner is shown as a plain ImageView with fixed size and margins; two
                // or more go to the pager with an indicator.
                if (response.bannerUrls.size == 1) {
                    fragment.requireView().findViewById<FrameLayout>(R.id.banner_advert_in).visibility = View.GONE
                    fragment.requireView().findViewById<ImageView>(R.id.iv_advert_in).visibility = View.VISIBLE
                    ImageLoader2.loadWithPlaceholder(response.bannerUrls[0], R.drawable.mpc_icon_out_bill_banner_default, fragment.requireView().findViewById<ImageView>(R.id.iv_advert_in))
                    // bannerActivityUrls is read at the same index as bannerUrls, so it needs an
                    // entry for each banner. An empty entry leaves the image without a click
                    // listener.
                    if (!TextUtils.isEmpty(response.bannerActivityUrls[0])) {
                        fragment.requireView().findViewById<ImageView>(R.id.iv_advert_in).setOnClickListener {
                            OfflineCodeHelper.openPage(fragment.activity!!, response.bannerActivityUrls[0])
                        }
                    }
                    val lp = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // dp to px with +0.5f so the cast rounds to nearest. At density 2.625 the
                    // height is 70 × 2.625 = 183.75, plus 0.5 gives 184 px.
                    lp.height = (70 * fragment.activity!!.resources.displayMetrics.density + 0.5f).toInt()
                    lp.topMargin = (8 * fragment.activity!!.resources.displayMetrics.density + 0.5f).toInt()
                    lp.bottomMargin = (30 * fragment.activity!!.resources.displayMetrics.density + 0.5f).toInt()
                    lp.rightMargin = (16 * fragment.activity!!.resources.displayMetrics.density + 0.5f).toInt()
                    lp.leftMargin = (16 * fragment.activity!!.resources.displayMetrics.density + 0.5f).toInt()
                    fragment.requireView().findViewById<ImageView>(R.id.iv_advert_in).layoutParams = lp
                } else {
                    fragment.requireView().findViewById<FrameLayout>(R.id.banner_advert_in).visibility = View.VISIBLE
                    fragment.requireView().findViewById<ImageView>(R.id.iv_advert_in).visibility = View.GONE
                    // The indicator gets its count before the pager is linked to it and handed the
                    // data.
                    fragment.requireView().findViewById<BannerIndicator>(R.id.banner_indicator_in).setCount(response.bannerUrls.size)
                    fragment.requireView().findViewById<BannerPager>(R.id.banner_page_in).setIndicator(fragment.requireView().findViewById<BannerIndicator>(R.id.banner_indicator_in))
                    fragment.requireView().findViewById<BannerPager>(R.id.banner_page_in).setData(response.bannerUrls, object : BannerAdapter.BannerItemClickListener {
                        override fun onItemClick(position: Int) {
                            // The clicked pager position indexes bannerActivityUrls directly.
                            OfflineCodeHelper.openPage(fragment.activity!!, response.bannerActivityUrls[position])
                        }
                    })
                }
            } else {
                // An empty banner list hides both the pager and the single image.
                fragment.requireView().findViewById<ImageView>(R.id.iv_advert_in).visibility = View.GONE
                fragment.requireView().findViewById<FrameLayout>(R.id.banner_advert_in).visibility = View.GONE
            }

            // The popup is created on every successful response whose popupUrl is not empty.
            if (!TextUtils.isEmpty(response.popupUrl)) {
                LogUtils.d(MpcBillDetailOutboundFragment.TAG, "popupUrl: " + response.popupUrl + ", " + "popupActivityUrl: " + response.popupActivityUrl)
                PopupDialog(fragment.activity!!, R.style.mpc_translucent_noTitle).showAdvert(response.popupUrl, response.popupActivityUrl)
            }

            // The coupon section shows only when there is at least one image and a non-empty tip;
            // otherwise it is hidden below.
            if (response.ncmImgUrlList.size > 0 && !TextUtils.isEmpty(response.tip)) {
                LogUtils.e("MpcLogger", MpcBillDetailOutboundFragment.TAG + " " + "ncmImgUrlList.size=${response.ncmImgUrlList.size}")
                fragment.requireView().findViewById<LinearLayout>(R.id.n_select_m_in).visibility = View.VISIBLE
                if (!TextUtils.isEmpty(response.tip)) {
                    fragment.requireView().findViewById<TextView>(R.id.tv_nm_content_in).text = response.tip
                } else {
                    fragment.requireView().findViewById<TextView>(R.id.tv_nm_content_in).visibility = View.GONE
                }
                // One IntRef is shared by all three button listeners and their request callbacks,
                // so a decrement made from any slot is seen by the other two.
                val count = Ref.IntRef()
                count.element = response.count.toInt()
                // Number of slots beyond count, passed unchanged to updateButtons. With 3 images
                // and count 1, offset is 2.
                val offset = response.ncmImgUrlList.size - response.count.toInt()
                // Listeners are attached to all three buttons whatever the list size; hidden slots
                // simply never receive clicks.
                fragment.requireView().findViewById<Button>(R.id.btn_nm1_in).setOnClickListener(FirstButtonClickListener(response, count, offset))
                fragment.requireView().findViewById<Button>(R.id.btn_nm2_in).setOnClickListener(SecondButtonClickListener(response, count, offset))
                fragment.requireView().findViewById<Button>(R.id.btn_nm3_in).setOnClickListener(ThirdButtonClickListener(response, count, offset))

                val screenWidth = DeviceInfoUtil.getScreenWidth(fragment.activity)
                // Three icons share the width after a fixed 48 is taken off. Integer division:
                // 1080 gives (1080 - 48) / 3 = 344.
                val iconWidth = (screenWidth - 8 * 6) / 3
                LogUtils.e("MpcLogger", MpcBillDetailOutboundFragment.TAG + " " + "screenWidth=$screenWidth, iconWidth=$iconWidth")

                // Only sizes 1 to 3 are laid out here; any other size leaves the section visible
                // with no slot filled by this code.
                if (response.ncmImgUrlList.size == 1) {
                    ImageLoader2.load(response.ncmImgUrlList[0], fragment.requireView().findViewById<ImageView>(R.id.iv_nm_image1_in))
                    // The leading spacer interval0 is shown for one or two slots and hidden when
                    // all three are present.
                    fragment.requireView().findViewById<ImageView>(R.id.iv_nm_interval0_in).visibility = View.VISIBLE
                    fragment.requireView().findViewById<RelativeLayout>(R.id.fl_nm1_in).visibility = View.VISIBLE
                    fragment.requireView().findViewById<ImageView>(R.id.iv_nm_interval1_in).visibility = View.VISIBLE
                    fragment.requireView().findViewById<RelativeLayout>(R.id.fl_nm2_in).visibility = View.GONE
                    fragment.requireView().findViewById<ImageView>(R.id.iv_nm_interval2_in).visibility = View.GONE
                    fragment.requireView().findViewById<RelativeLayout>(R.id.fl_nm3_in).visibility = View.GONE

                    // opType "1" gets the fixed claim label. Otherwise receiveFlags picks between
                    // the already-received style (red text, clicked background) and the selectable
                    // style (white text, normal background).
                    if ("1" == response.opTypes[0]) {
                        fragment.requireView().findViewById<Button>(R.id.btn_nm1_in).text = "领 取"
                    } else {
                        if (response.receiveFlags[0]) {
                            fragment.requireView().findViewById<Button>(R.id.btn_nm1_in).text = "去查看"
                            fragment.requireView().findViewById<Button>(R.id.btn_nm1_in).setTextColor(fragment.resources.getColor(R.color.color_F24949))
                            // View.setBackground exists from API 16; this check also skips API 16,
                            // leaving the layout's own background there.
                            if (Build.VERSION.SDK_INT > 16) {
                                fragment.requireView().findViewById<Button>(R.id.btn_nm1_in).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_click_btn)
                            }
                        } else {
                            fragment.requireView().findViewById<Button>(R.id.btn_nm1_in).text = "选 我"
                            fragment.requireView().findViewById<Button>(R.id.btn_nm1_in).setTextColor(fragment.resources.getColor(R.color.color_WHITE))
                            if (Build.VERSION.SDK_INT > 16) {
                                fragment.requireView().findViewById<Button>(R.id.btn_nm1_in).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_btn)
                            }
                        }
                    }

                    // The image is sized 1.2 times as tall as wide, truncated: 344 wide gives 412
                    // tall.
                    val params = fragment.requireView().findViewById<ImageView>(R.id.iv_nm_image1_in).layoutParams
                    params.width = iconWidth
                    params.height = (iconWidth * 1.2).toInt()
                    fragment.requireView().findViewById<ImageView>(R.id.iv_nm_image1_in).layoutParams = params
                } else if (response.ncmImgUrlList.size == 2) {
                    ImageLoader2.load(response.ncmImgUrlList[0], fragment.requireView().findViewById<ImageView>(R.id.iv_nm_image1_in))
                    ImageLoader2.load(response.ncmImgUrlList[1], fragment.requireView().findViewById<ImageView>(R.id.iv_nm_image2_in))
                    fragment.requireView().findViewById<ImageView>(R.id.iv_nm_interval0_in).visibility = View.VISIBLE
                    fragment.requireView().findViewById<RelativeLayout>(R.id.fl_nm1_in).visibility = View.VISIBLE
                    fragment.requireView().findViewById<ImageView>(R.id.iv_nm_interval1_in).visibility = View.VISIBLE
                    fragment.requireView().findViewById<RelativeLayout>(R.id.fl_nm2_in).visibility = View.VISIBLE
                    fragment.requireView().findViewById<ImageView>(R.id.iv_nm_interval2_in).visibility = View.VISIBLE
                    fragment.requireView().findViewById<RelativeLayout>(R.id.fl_nm3_in).visibility = View.GONE

                    if ("1" == response.opTypes[0]) {
                        fragment.requireView().findViewById<Button>(R.id.btn_nm1_in).text = "领 取"
                        fragment.requireView().findViewById<Button>(R.id.btn_nm1_in).setTextColor(fragment.resources.getColor(R.color.color_WHITE))
                        if (Build.VERSION.SDK_INT > 16) {
                            fragment.requireView().findViewById<Button>(R.id.btn_nm1_in).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_btn)
                        }
                    } else {
                        if (response.receiveFlags[0]) {
                            fragment.requireView().findViewById<Button>(R.id.btn_nm1_in).text = "去查看"
                            fragment.requireView().findViewById<Button>(R.id.btn_nm1_in).setTextColor(fragment.resources.getColor(R.color.color_F24949))
                            if (Build.VERSION.SDK_INT > 16) {
                                fragment.requireView().findViewById<Button>(R.id.btn_nm1_in).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_click_btn)
                            }
                        } else {
                            fragment.requireView().findViewById<Button>(R.id.btn_nm1_in).text = "选 我"
                            fragment.requireView().findViewById<Button>(R.id.btn_nm1_in).setTextColor(fragment.resources.getColor(R.color.color_WHITE))
                            if (Build.VERSION.SDK_INT > 16) {
                                fragment.requireView().findViewById<Button>(R.id.btn_nm1_in).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_btn)
                            }
                        }
                    }
                    if ("1" == response.opTypes[1]) {
                        fragment.requireView().findViewById<Button>(R.id.btn_nm2_in).text = "领 取"
                        fragment.requireView().findViewById<Button>(R.id.btn_nm2_in).setTextColor(fragment.resources.getColor(R.color.color_WHITE))
                        if (Build.VERSION.SDK_INT > 16) {
                            fragment.requireView().findViewById<Button>(R.id.btn_nm2_in).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_btn)
                        }
                    } else {
                        if (response.receiveFlags[1]) {
                            fragment.requireView().findViewById<Button>(R.id.btn_nm2_in).text = "去查看"
                            fragment.requireView().findViewById<Button>(R.id.btn_nm2_in).setTextColor(fragment.resources.getColor(R.color.color_F24949))
                            if (Build.VERSION.SDK_INT > 16) {
                                fragment.requireView().findViewById<Button>(R.id.btn_nm2_in).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_click_btn)
                            }
                        } else {
                            fragment.requireView().findViewById<Button>(R.id.btn_nm2_in).text = "选 我"
                            fragment.requireView().findViewById<Button>(R.id.btn_nm2_in).setTextColor(fragment.resources.getColor(R.color.color_WHITE))
                            if (Build.VERSION.SDK_INT > 16) {
                                fragment.requireView().findViewById<Button>(R.id.btn_nm2_in).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_btn)
                            }
                        }
                    }

                    // One LayoutParams object is assigned to both images, so a later change to it
                    // affects both.
                    val params = fragment.requireView().findViewById<ImageView>(R.id.iv_nm_image1_in).layoutParams
                    params.width = iconWidth
                    params.height = (iconWidth * 1.2).toInt()
                    fragment.requireView().findViewById<ImageView>(R.id.iv_nm_image1_in).layoutParams = params
                    fragment.requireView().findViewById<ImageView>(R.id.iv_nm_image2_in).layoutParams = params
                } else if (response.ncmImgUrlList.size == 3) {
                    ImageLoader2.load(response.ncmImgUrlList[0], fragment.requireView().findViewById<ImageView>(R.id.iv_nm_image1_in))
                    ImageLoader2.load(response.ncmImgUrlList[1], fragment.requireView().findViewById<ImageView>(R.id.iv_nm_image2_in))
                    ImageLoader2.load(response.ncmImgUrlList[2], fragment.requireView().findViewById<ImageView>(R.id.iv_nm_image3_in))
                    // For three slots interval0 is hidden; all three containers and the spacers
                    // between them are shown.
                    fragment.requireView().findViewById<ImageView>(R.id.iv_nm_interval0_in).visibility = View.GONE
                    fragment.requireView().findViewById<RelativeLayout>(R.id.fl_nm1_in).visibility = View.VISIBLE
                    fragment.requireView().findViewById<ImageView>(R.id.iv_nm_interval1_in).visibility = View.VISIBLE
                    fragment.requireView().findViewById<RelativeLayout>(R.id.fl_nm2_in).visibility = View.VISIBLE
                    fragment.requireView().findViewById<ImageView>(R.id.iv_nm_interval2_in).visibility = View.VISIBLE
                    fragment.requireView().findViewById<RelativeLayout>(R.id.fl_nm3_in).visibility = View.VISIBLE

                    if ("1" == response.opTypes[0]) {
                        fragment.requireView().findViewById<Button>(R.id.btn_nm1_in).text = "领 取"
                        fragment.requireView().findViewById<Button>(R.id.btn_nm1_in).setTextColor(fragment.resources.getColor(R.color.color_WHITE))
                        if (Build.VERSION.SDK_INT > 16) {
                            fragment.requireView().findViewById<Button>(R.id.btn_nm1_in).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_btn)
                        }
                    } else {
                        if (response.receiveFlags[0]) {
                            fragment.requireView().findViewById<Button>(R.id.btn_nm1_in).text = "去查看"
                            fragment.requireView().findViewById<Button>(R.id.btn_nm1_in).setTextColor(fragment.resources.getColor(R.color.color_F24949))
                            if (Build.VERSION.SDK_INT > 16) {
                                fragment.requireView().findViewById<Button>(R.id.btn_nm1_in).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_click_btn)
                            }
                        } else {
                            fragment.requireView().findViewById<Button>(R.id.btn_nm1_in).text = "选 我"
                            fragment.requireView().findViewById<Button>(R.id.btn_nm1_in).setTextColor(fragment.resources.getColor(R.color.color_WHITE))
                            if (Build.VERSION.SDK_INT > 16) {
                                fragment.requireView().findViewById<Button>(R.id.btn_nm1_in).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_btn)
                            }
                        }
                    }
                    if ("1" == response.opTypes[1]) {
                        fragment.requireView().findViewById<Button>(R.id.btn_nm2_in).text = "领 取"
                        fragment.requireView().findViewById<Button>(R.id.btn_nm2_in).setTextColor(fragment.resources.getColor(R.color.color_WHITE))
                        if (Build.VERSION.SDK_INT > 16) {
                            fragment.requireView().findViewById<Button>(R.id.btn_nm2_in).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_btn)
                        }
                    } else {
                        if (response.receiveFlags[1]) {
                            fragment.requireView().findViewById<Button>(R.id.btn_nm2_in).text = "去查看"
                            fragment.requireView().findViewById<Button>(R.id.btn_nm2_in).setTextColor(fragment.resources.getColor(R.color.color_F24949))
                            if (Build.VERSION.SDK_INT > 16) {
                                fragment.requireView().findViewById<Button>(R.id.btn_nm2_in).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_click_btn)
                            }
                        } else {
                            fragment.requireView().findViewById<Button>(R.id.btn_nm2_in).text = "选 我"
                            fragment.requireView().findViewById<Button>(R.id.btn_nm2_in).setTextColor(fragment.resources.getColor(R.color.color_WHITE))
                            if (Build.VERSION.SDK_INT > 16) {
                                fragment.requireView().findViewById<Button>(R.id.btn_nm2_in).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_btn)
                            }
                        }
                    }
                    if ("1" == response.opTypes[2]) {
                        fragment.requireView().findViewById<Button>(R.id.btn_nm3_in).text = "领 取"
                        fragment.requireView().findViewById<Button>(R.id.btn_nm3_in).setTextColor(fragment.resources.getColor(R.color.color_WHITE))
                        if (Build.VERSION.SDK_INT > 16) {
                            fragment.requireView().findViewById<Button>(R.id.btn_nm3_in).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_btn)
                        }
                    } else {
                        if (response.receiveFlags[2]) {
                            fragment.requireView().findViewById<Button>(R.id.btn_nm3_in).text = "去查看"
                            fragment.requireView().findViewById<Button>(R.id.btn_nm3_in).setTextColor(fragment.resources.getColor(R.color.color_F24949))
                            if (Build.VERSION.SDK_INT > 16) {
                                fragment.requireView().findViewById<Button>(R.id.btn_nm3_in).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_click_btn)
                            }
                        } else {
                            fragment.requireView().findViewById<Button>(R.id.btn_nm3_in).text = "选 我"
                            fragment.requireView().findViewById<Button>(R.id.btn_nm3_in).setTextColor(fragment.resources.getColor(R.color.color_WHITE))
                            if (Build.VERSION.SDK_INT > 16) {
                                fragment.requireView().findViewById<Button>(R.id.btn_nm3_in).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_btn)
                            }
                        }
                    }

                    // The same LayoutParams instance is shared by all three images.
                    val params = fragment.requireView().findViewById<ImageView>(R.id.iv_nm_image1_in).layoutParams
                    params.width = iconWidth
                    params.height = (iconWidth * 1.2).toInt()
                    fragment.requireView().findViewById<ImageView>(R.id.iv_nm_image1_in).layoutParams = params
                    fragment.requireView().findViewById<ImageView>(R.id.iv_nm_image2_in).layoutParams = params
                    fragment.requireView().findViewById<ImageView>(R.id.iv_nm_image3_in).layoutParams = params
                }
            } else {
                fragment.requireView().findViewById<LinearLayout>(R.id.n_select_m_in).visibility = View.GONE
            }
        }
    }

    /**
     * The server message is shown as a toast; the views keep whatever state they had.
     */
    override fun onFail(code: String, msg: String) {
        LogUtils.d(MpcBillDetailOutboundFragment.TAG, "sendQueryExtension: $code")
        ToastUtil.showMessage(msg)
    }

    /**
     * response is typed Any and cast to BillBannerData where used. count and offset are shared
     * with the other slots and passed through to updateButtons.
     */
    inner class FirstButtonClickListener constructor(private val response: Any, private val count: Ref.IntRef, private val offset: Int) : View.OnClickListener {
        inner class FirstButtonRequestCallback : RequestCallback2 {
            /**
             * Marks slot 0 as received before restyling, so the next click on this button opens
             * the page instead of calling useCoupon again.
             */
            override fun onSuccess(code: String, response: Any) {
                (this@FirstButtonClickListener.response as BillBannerData).receiveFlags[0] = true
                fragment.requireView().findViewById<Button>(R.id.btn_nm1_in).text = "去查看"
                fragment.requireView().findViewById<Button>(R.id.btn_nm1_in).setTextColor(fragment.resources.getColor(R.color.color_F24949))
                if (Build.VERSION.SDK_INT > 16) {
                    fragment.requireView().findViewById<Button>(R.id.btn_nm1_in).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_click_btn)
                }
                // Slot state 1 is written here; onClick returns early only when the state is 2.
                fragment.selectStates[0] = 1
                // count drops only while the image list is longer than count. With 3 images and
                // count 1, count becomes 0 and updateButtons gets (0, 3, 2). With 3 images and
                // count 3, nothing changes.
                if (this@FirstButtonClickListener.response.ncmImgUrlList.size > count.element) {
                    count.element--
                    TravellingStationFragment.updateButtons(fragment, count.element, this@FirstButtonClickListener.response.ncmImgUrlList.size, offset)
                }
            }

            /**
             * A failed useCoupon leaves receiveFlags and the slot state unchanged, so the button
             * can be tapped again.
             */
            override fun onFail(code: String, msg: String) {
                ToastUtil.showMessage(msg)
            }

            override fun onPartialResult(code: String, response: Any) {
            }

            override fun onFinish() {
            }

            override fun onError(error: Any, msg: String) {
            }
        }

        override fun onClick(v: View) {
            if ("1" == (response as BillBannerData).opTypes[0]) {
                // A slot in state 2 ignores clicks on this path.
                if (fragment.selectStates[0] == 2)
                    return
                // Slots with opType "1" make no network call; the click only opens the slot's page
                // and counts the selection.
                val alreadyPicked = fragment.selectStates[0] == 1
                OfflineCodeHelper.openPage(fragment.activity!!, response.popupActivityUrls[0])
                fragment.selectStates[0] = 1

                if (!alreadyPicked && response.ncmImgUrlList.size > count.element) {
                    count.element--
                    TravellingStationFragment.updateButtons(fragment, count.element, response.ncmImgUrlList.size, offset)
                }
            } else {
                // A received slot only opens its page; useCoupon is never called twice for a slot
                // this listener has seen succeed.
                if (response.receiveFlags[0]) {
                    OfflineCodeHelper.openPage(fragment.activity!!, response.popupActivityUrls[0])
                } else {
                    if (fragment.selectStates[0] == 2)
                        return
                    // Connectivity is checked before the request so an offline tap shows a toast
                    // instead of starting useCoupon.
                    val manager = EpaKitsApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val info = manager.activeNetworkInfo
                    // Kotlin reads this as "if null then false, else (true && info.isAvailable)",
                    // so the result is false with no active network and info.isAvailable
                    // otherwise.
                    val isAvailable = if (info == null) false else true && info.isAvailable
                    if (!isAvailable) {
                        ToastUtil.showMessage("网络异常，请稍后再试")
                        return
                    }
                    // couponUuids, lockTokens and activityCodes are parallel lists read at the
                    // slot's index, so each needs an entry for this slot.
                    TripApi.useCoupon(fragment.activity, response.couponUuids[0], response.lockTokens[0], response.activityCodes[0], TravellingStationFragment.getBillDetail(fragment).billNo, FirstButtonRequestCallback())
                }
            }
        }
    }

    /**
     * Same flow as the first listener, for slot index 1 and btn_nm2_in.
     */
    inner class SecondButtonClickListener constructor(private val response: Any, private val count: Ref.IntRef, private val offset: Int) : View.OnClickListener {
        inner class SecondButtonRequestCallback : RequestCallback2 {
            override fun onSuccess(code: String, response: Any) {
                (this@SecondButtonClickListener.response as BillBannerData).receiveFlags[1] = true
                fragment.requireView().findViewById<Button>(R.id.btn_nm2_in).text = "去查看"
                fragment.requireView().findViewById<Button>(R.id.btn_nm2_in).setTextColor(fragment.resources.getColor(R.color.color_F24949))
                if (Build.VERSION.SDK_INT > 16) {
                    fragment.requireView().findViewById<Button>(R.id.btn_nm2_in).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_click_btn)
                }
                fragment.selectStates[1] = 1
                if (this@SecondButtonClickListener.response.ncmImgUrlList.size > count.element) {
                    count.element--
                    TravellingStationFragment.updateButtons(fragment, count.element, this@SecondButtonClickListener.response.ncmImgUrlList.size, offset)
                }
            }

            override fun onFail(code: String, msg: String) {
                ToastUtil.showMessage(msg)
            }

            override fun onPartialResult(code: String, response: Any) {
            }

            override fun onFinish() {
            }

            override fun onError(error: Any, msg: String) {
            }
        }

        override fun onClick(v: View) {
            if ("1" == (response as BillBannerData).opTypes[1]) {
                if (fragment.selectStates[1] == 2) return
                val alreadyPicked = fragment.selectStates[1] == 1
                OfflineCodeHelper.openPage(fragment.activity!!, response.popupActivityUrls[1])
                fragment.selectStates[1] = 1

                if (!alreadyPicked && response.ncmImgUrlList.size > count.element) {
                    count.element--
                    TravellingStationFragment.updateButtons(fragment, count.element, response.ncmImgUrlList.size, offset)
                }
            } else {
                if (response.receiveFlags[1]) {
                    OfflineCodeHelper.openPage(fragment.activity!!, response.popupActivityUrls[1])
                } else {
                    if (fragment.selectStates[1] == 2) return
                    val manager = EpaKitsApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val info = manager.activeNetworkInfo
                    val isAvailable = if (info == null) false else true && info.isAvailable
                    // Same check as the other slots, written as if/else: the request is sent only
                    // when a network is available.
                    if (isAvailable) {
                        TripApi.useCoupon(fragment.activity, response.couponUuids[1], response.lockTokens[1], response.activityCodes[1], TravellingStationFragment.getBillDetail(fragment).billNo, SecondButtonRequestCallback())
                    } else {
                        ToastUtil.showMessage("网络异常，请稍后再试")
                    }
                }
            }
        }
    }

    /**
     * Same flow as the first listener, for slot index 2 and btn_nm3_in.
     */
    inner class ThirdButtonClickListener constructor(private val response: Any, private val count: Ref.IntRef, private val offset: Int) : View.OnClickListener {
        inner class ThirdButtonRequestCallback : RequestCallback2 {
            override fun onSuccess(code: String, response: Any) {
                (this@ThirdButtonClickListener.response as BillBannerData).receiveFlags[2] = true
                fragment.requireView().findViewById<Button>(R.id.btn_nm3_in).text = "去查看"
                fragment.requireView().findViewById<Button>(R.id.btn_nm3_in).setTextColor(fragment.resources.getColor(R.color.color_F24949))
                if (Build.VERSION.SDK_INT > 16) {
                    fragment.requireView().findViewById<Button>(R.id.btn_nm3_in).background = fragment.resources.getDrawable(R.drawable.mpc_bg_n_select_m_click_btn)
                }
                fragment.selectStates[2] = 1
                if (this@ThirdButtonClickListener.response.ncmImgUrlList.size > count.element) {
                    count.element--
                    TravellingStationFragment.updateButtons(fragment, count.element, this@ThirdButtonClickListener.response.ncmImgUrlList.size, offset)
                }
            }

            override fun onFail(code: String, msg: String) {
                ToastUtil.showMessage(msg)
            }

            override fun onPartialResult(code: String, response: Any) {
            }

            override fun onFinish() {
            }

            override fun onError(error: Any, msg: String) {
            }
        }

        override fun onClick(v: View) {
            if ("1" == (response as BillBannerData).opTypes[2]) {
                if (fragment.selectStates[2] == 2)
                    return
                val alreadyPicked = fragment.selectStates[2] == 1
                OfflineCodeHelper.openPage(fragment.activity!!, response.popupActivityUrls[2])
                fragment.selectStates[2] = 1

                if (!alreadyPicked && response.ncmImgUrlList.size > count.element) {
                    count.element--
                    TravellingStationFragment.updateButtons(fragment, count.element, response.ncmImgUrlList.size, offset)
                }
            } else {
                if (response.receiveFlags[2]) {
                    OfflineCodeHelper.openPage(fragment.activity!!, response.popupActivityUrls[2])
                } else {
                    if (fragment.selectStates[2] == 2)
                        return
                    val manager = EpaKitsApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val info = manager.activeNetworkInfo
                    val isAvailable = if (info == null) false else true && info.isAvailable
                    if (!isAvailable) {
                        ToastUtil.showMessage("网络异常，请稍后再试")
                        return
                    }
                    TripApi.useCoupon(fragment.activity, response.couponUuids[2], response.lockTokens[2], response.activityCodes[2], TravellingStationFragment.getBillDetail(fragment).billNo, ThirdButtonRequestCallback())
                }
            }
        }
    }

    /**
     * Partial results, finish and error callbacks are ignored for the banner request.
     */
    override fun onPartialResult(code: String, response: Any) {
    }

    override fun onFinish() {
    }

    override fun onError(error: Any, msg: String) {
    }
}
