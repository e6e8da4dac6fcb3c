package com.mivaro.mobile.epa.mpc.bill.bus

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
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
import com.mivaro.mobile.epa.mpc.bill.io.BillDetailConstants
import com.mivaro.mobile.epa.mpc.billinfo.data.BillBannerData
import com.mivaro.mobile.epa.mpc.util.ImageLoader2
import com.mivaro.mobile.epa.mpc.util.OfflineCodeHelper
import com.mivaro.mobile.epa.mpc.view.PopupDialog
import com.mivaro.mobile.epa.mpc.view.ui.banner.BannerAdapter
import com.mivaro.mobile.epa.mpc.view.ui.banner.BannerIndicator
import com.mivaro.mobile.epa.mpc.view.ui.banner.BannerPager
import kotlin.jvm.internal.Ref.IntRef

/**
 * Fills the bus payment-success screen from a BillBannerData reply: the advert banner, an optional
 * popup dialog and the "n选m" coupon row. Every view comes from the fragment's cache and
 * fragment.activity is cast as non-null, so replies must arrive while the fragment is attached.
 * The nested listeners reach the fragment through this object.
 */
class BillDetailBusCallback(private val fragment: BusPaySuccessFragment) : RequestCallback2 {

    /**
     * Partial results are ignored; only onSuccess changes the screen.
     */
    override fun onPartialResult(code: String, response: Any) {
    }

    /**
     * Errors change nothing on screen; only onFail shows a message.
     */
    override fun onError(error: Any, msg: String) {
    }

    override fun onSuccess(code: String, response: Any) {
        // Any other response type leaves the screen untouched.
        if (response is BillBannerData) {
            // An empty banner list hides both the single image and the pager.
            if (response.bannerUrls.size > 0) {
                // One banner goes in the plain ImageView and more than one goes in the pager, so
                // only one of the two views is ever visible.
                if (response.bannerUrls.size == 1) {
                    (fragment.getCachedView(R.id.banner_advert_bus) as FrameLayout).visibility = View.GONE
                    (fragment.getCachedView(R.id.iv_advert_bus) as ImageView).visibility = View.VISIBLE
                    // The default drawable shows until the image loads, and stays if the load
                    // fails.
                    ImageLoader2.loadWithPlaceholder(response.bannerUrls[0], R.drawable.mpc_icon_out_bill_banner_default, fragment.getCachedView(R.id.iv_advert_bus) as ImageView)
                    // bannerActivityUrls must have an entry at every index that bannerUrls has, or
                    // get throws. An empty link leaves the image with no click listener.
                    if (!TextUtils.isEmpty(response.bannerActivityUrls.get(0))) {
                        (fragment.getCachedView(R.id.iv_advert_bus) as ImageView).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // The click reads the link from the response when it fires, not
                                // when the listener is created.
                                OfflineCodeHelper.openPage(fragment.activity as Activity, response.bannerActivityUrls.get(0))
                            }
                        })
                    }
                } else {
                    (fragment.getCachedView(R.id.banner_advert_bus) as FrameLayout).visibility = View.VISIBLE
                    (fragment.getCachedView(R.id.iv_advert_bus) as ImageView).visibility = View.GONE
                    (fragment.getCachedView(R.id.banner_indicator_bus) as BannerIndicator).setCount(response.bannerUrls.size);
                    (fragment.getCachedView(R.id.banner_page_bus) as BannerPager).setIndicator(fragment.getCachedView(R.id.banner_indicator_bus) as BannerIndicator)
                    (fragment.getCachedView(R.id.banner_page_bus) as BannerPager).setData(response.bannerUrls, object : BannerAdapter.BannerItemClickListener {
                        override fun onItemClick(position: Int) {
                            // The pager position is used as an index into bannerActivityUrls, so
                            // the two lists must line up item for item.
                            OfflineCodeHelper.openPage(fragment.activity as Activity, response.bannerActivityUrls.get(position))
                        }
                    })
                }
            } else {
                (fragment.getCachedView(R.id.iv_advert_bus) as ImageView).visibility = View.GONE
                (fragment.getCachedView(R.id.banner_advert_bus) as FrameLayout).visibility = View.GONE
            }

            // The dialog is built and shown on every successful reply that has a popup image. No
            // check here stops it from showing twice.
            if (!TextUtils.isEmpty(response.popupUrl)) {
                LogUtils.d(BillDetailConstants.TAG, "popupUrl: ${response.popupUrl}, popupActivityUrl: ${response.popupActivityUrl}");
                PopupDialog(fragment.activity as Context, R.style.mpc_translucent_noTitle).showAdvert(response.popupUrl, response.popupActivityUrl)
            }

            // The coupon row needs both images and a tip text; otherwise the whole row is hidden.
            if (response.popupUrls.size > 0 && !TextUtils.isEmpty(response.tip)) {
                LogUtils.e("MpcLogger", BillDetailConstants.TAG + " " + "ncmImgUrlList.size=${response.popupUrls.size}")
                (fragment.getCachedView(R.id.n_select_m_bus) as LinearLayout).visibility = View.VISIBLE;

                if (!TextUtils.isEmpty(response.tip)) {
                    (fragment.getCachedView(R.id.tv_nm_content_bus) as TextView).text = response.tip;
                } else {
                    (fragment.getCachedView(R.id.tv_nm_content_bus) as TextView).visibility = View.GONE;
                }

                // One IntRef is shared by all three click listeners and their request callbacks,
                // so a pick on any button lowers the same counter. count must be a decimal string,
                // or parseInt throws before any listener is set.
                val needShow = IntRef();
                needShow.element = Integer.parseInt(response.count);
                // offset is the number of items beyond the allowed picks. For example, 3 images
                // with count "2" give offset 1 and needShow 2.
                var offset: Int = response.popupUrls.size - Integer.parseInt(response.count);
                (fragment.getCachedView(R.id.btn_nm1_bus) as Button).setOnClickListener(Nm1ClickListener(this, response, needShow, offset));
                (fragment.getCachedView(R.id.btn_nm2_bus) as Button).setOnClickListener(Nm2ClickListener(this, response, needShow, offset));
                (fragment.getCachedView(R.id.btn_nm3_bus) as Button).setOnClickListener(Nm3ClickListener(this, response, needShow, offset));

                // Each icon is a third of the screen width after 48 px of spacing is removed. For
                // example, a 1080 px screen gives (1080 - 48) / 3 = 344 px wide.
                val width: Int = DeviceInfoUtil.getScreenWidth(fragment.activity);
                val imgWidth: Int = (width - 48) / 3
                LogUtils.e("MpcLogger", BillDetailConstants.TAG + " " + "screenWidth=${width}, iconWidth=${imgWidth}");

                // Only 1, 2 or 3 images are laid out. A larger list matches no branch: the row
                // stays visible with the listeners set but the images, buttons and sizes are left
                // as they are.
                if (response.popupUrls.size == 1) {
                    ImageLoader2.load(response.popupUrls.get(0), fragment.getCachedView(R.id.iv_nm_image1_bus) as ImageView);
                    (fragment.getCachedView(R.id.iv_nm_interval0_bus) as ImageView).visibility = View.VISIBLE;
                    (fragment.getCachedView(R.id.fl_nm1_bus) as RelativeLayout).visibility = View.VISIBLE;
                    (fragment.getCachedView(R.id.iv_nm_interval1_bus) as ImageView).visibility = View.VISIBLE;
                    (fragment.getCachedView(R.id.fl_nm2_bus) as RelativeLayout).visibility = View.GONE
                    (fragment.getCachedView(R.id.iv_nm_interval2_bus) as ImageView).visibility = View.GONE
                    (fragment.getCachedView(R.id.fl_nm3_bus) as RelativeLayout).visibility = View.GONE

                    // opType "1" marks an item that opens a page when picked. Any other value is a
                    // coupon whose button shows its received state. In this one-item case the "领
                    // 取" button keeps whatever colour and background it already had.
                    if ("1" == response.opTypes.get(0)) {
                        (fragment.getCachedView(R.id.btn_nm1_bus) as Button).text = "领 取";
                    } else {
                        // receiveFlags holds untyped elements; a non-Boolean at this index throws
                        // ClassCastException.
                        if (response.receiveFlags.get(0) as Boolean) {
                            (fragment.getCachedView(R.id.btn_nm1_bus) as Button).text = "去查看";
                            (fragment.getCachedView(R.id.btn_nm1_bus) as Button).setTextColor(fragment.getResources().getColor(R.color.color_F24949));
                            // The background is replaced only on API levels above 16; older
                            // devices keep the layout's background.
                            if (android.os.Build.VERSION.SDK_INT > 16) {
                                (fragment.getCachedView(R.id.btn_nm1_bus) as Button).background = fragment.getResources().getDrawable(R.drawable.mpc_bg_n_select_m_click_btn);
                            }
                        } else {
                            (fragment.getCachedView(R.id.btn_nm1_bus) as Button).text = "选 我";
                            (fragment.getCachedView(R.id.btn_nm1_bus) as Button).setTextColor(fragment.getResources().getColor(R.color.color_WHITE));
                            if (android.os.Build.VERSION.SDK_INT > 16) {
                                (fragment.getCachedView(R.id.btn_nm1_bus) as Button).background = fragment.getResources().getDrawable(R.drawable.mpc_bg_n_select_m_btn);
                            }
                        }
                    }

                    // Icons are 1.2 times as tall as they are wide. For example, a width of 344
                    // gives int(412.8) = 412.
                    var ll: ViewGroup.LayoutParams = (fragment.getCachedView(R.id.iv_nm_image1_bus) as ImageView).getLayoutParams();
                    ll.width = imgWidth;
                    ll.height = (imgWidth * 1.2).toInt();
                    (fragment.getCachedView(R.id.iv_nm_image1_bus) as ImageView).setLayoutParams(ll);

                } else if (response.popupUrls.size == 2) {
                    // Every per-index list (opTypes, receiveFlags and, in the listeners,
                    // popupActivityUrls, couponUuids, lockTokens, activityCodes) must be at least
                    // as long as popupUrls.
                    ImageLoader2.load(response.popupUrls.get(0), fragment.getCachedView(R.id.iv_nm_image1_bus) as ImageView);
                    ImageLoader2.load(response.popupUrls.get(1), fragment.getCachedView(R.id.iv_nm_image2_bus) as ImageView);
                    (fragment.getCachedView(R.id.iv_nm_interval0_bus) as ImageView).visibility = View.VISIBLE;
                    (fragment.getCachedView(R.id.fl_nm1_bus) as RelativeLayout).visibility = View.VISIBLE;
                    (fragment.getCachedView(R.id.iv_nm_interval1_bus) as ImageView).visibility = View.VISIBLE;
                    (fragment.getCachedView(R.id.fl_nm2_bus) as RelativeLayout).visibility = View.VISIBLE;
                    (fragment.getCachedView(R.id.iv_nm_interval2_bus) as ImageView).visibility = View.VISIBLE;
                    (fragment.getCachedView(R.id.fl_nm3_bus) as RelativeLayout).visibility = View.GONE

                    // Unlike the one-item case, the "领 取" state also sets white text and the
                    // normal background here. This overwrites any received styling left from an
                    // earlier reply.
                    if ("1" == response.opTypes.get(0)) {
                        (fragment.getCachedView(R.id.btn_nm1_bus) as Button).text = "领 取";
                        (fragment.getCachedView(R.id.btn_nm1_bus) as Button).setTextColor(fragment.getResources().getColor(R.color.color_WHITE));
                        if (android.os.Build.VERSION.SDK_INT > 16) {
                            (fragment.getCachedView(R.id.btn_nm1_bus) as Button).background = fragment.getResources().getDrawable(R.drawable.mpc_bg_n_select_m_btn);
                        }
                    } else {
                        if (response.receiveFlags.get(0) as Boolean) {
                            (fragment.getCachedView(R.id.btn_nm1_bus) as Button).text = "去查看";
                            (fragment.getCachedView(R.id.btn_nm1_bus) as Button).setTextColor(fragment.getResources().getColor(R.color.color_F24949));
                            if (android.os.Build.VERSION.SDK_INT > 16) {
                                (fragment.getCachedView(R.id.btn_nm1_bus) as Button).background = fragment.getResources().getDrawable(R.drawable.mpc_bg_n_select_m_click_btn);
                            }
                        } else {
                            (fragment.getCachedView(R.id.btn_nm1_bus) as Button).text = "选 我";
                            (fragment.getCachedView(R.id.btn_nm1_bus) as Button).setTextColor(fragment.getResources().getColor(R.color.color_WHITE));
                            if (android.os.Build.VERSION.SDK_INT > 16) {
                                (fragment.getCachedView(R.id.btn_nm1_bus) as Button).background = fragment.getResources().getDrawable(R.drawable.mpc_bg_n_select_m_btn);
                            }
                        }
                    }

                    if ("1" == response.opTypes.get(1)) {
                        (fragment.getCachedView(R.id.btn_nm2_bus) as Button).text = "领 取";
                        (fragment.getCachedView(R.id.btn_nm2_bus) as Button).setTextColor(fragment.getResources().getColor(R.color.color_WHITE));
                        if (android.os.Build.VERSION.SDK_INT > 16) {
                            (fragment.getCachedView(R.id.btn_nm2_bus) as Button).background = fragment.getResources().getDrawable(R.drawable.mpc_bg_n_select_m_btn);
                        }
                    } else {
                        if (response.receiveFlags.get(1) as Boolean) {
                            (fragment.getCachedView(R.id.btn_nm2_bus) as Button).text = "去查看";
                            (fragment.getCachedView(R.id.btn_nm2_bus) as Button).setTextColor(fragment.getResources().getColor(R.color.color_F24949));
                            if (android.os.Build.VERSION.SDK_INT > 16) {
                                (fragment.getCachedView(R.id.btn_nm2_bus) as Button).background = fragment.getResources().getDrawable(R.drawable.mpc_bg_n_select_m_click_btn);
                            }
                        } else {
                            (fragment.getCachedView(R.id.btn_nm2_bus) as Button).text = "选 我";
                            (fragment.getCachedView(R.id.btn_nm2_bus) as Button).setTextColor(fragment.getResources().getColor(R.color.color_WHITE));
                            if (android.os.Build.VERSION.SDK_INT > 16) {
                                (fragment.getCachedView(R.id.btn_nm2_bus) as Button).background = fragment.getResources().getDrawable(R.drawable.mpc_bg_n_select_m_btn);
                            }

                        }
                    }

                    // The same LayoutParams object is set on each image view, so the views share
                    // one instance.
                    var ll: ViewGroup.LayoutParams = (fragment.getCachedView(R.id.iv_nm_image1_bus) as ImageView).getLayoutParams();
                    ll.width = imgWidth;
                    ll.height = (imgWidth * 1.2).toInt();
                    (fragment.getCachedView(R.id.iv_nm_image1_bus) as ImageView).setLayoutParams(ll);
                    (fragment.getCachedView(R.id.iv_nm_image2_bus) as ImageView).setLayoutParams(ll);

                } else if (response.popupUrls.size == 3) {
                    // With three items only the leading spacer is hidden; the three item frames
                    // and the other spacers are shown.
                    ImageLoader2.load(response.popupUrls.get(0), fragment.getCachedView(R.id.iv_nm_image1_bus) as ImageView);
                    ImageLoader2.load(response.popupUrls.get(1), fragment.getCachedView(R.id.iv_nm_image2_bus) as ImageView);
                    ImageLoader2.load(response.popupUrls.get(2), fragment.getCachedView(R.id.iv_nm_image3_bus) as ImageView);
                    (fragment.getCachedView(R.id.iv_nm_interval0_bus) as ImageView).visibility = View.GONE;
                    (fragment.getCachedView(R.id.fl_nm1_bus) as RelativeLayout).visibility = View.VISIBLE;
                    (fragment.getCachedView(R.id.iv_nm_interval1_bus) as ImageView).visibility = View.VISIBLE;
                    (fragment.getCachedView(R.id.fl_nm2_bus) as RelativeLayout).visibility = View.VISIBLE;
                    (fragment.getCachedView(R.id.iv_nm_interval2_bus) as ImageView).visibility = View.VISIBLE;
                    (fragment.getCachedView(R.id.fl_nm3_bus) as RelativeLayout).visibility = View.VISIBLE;

                    if ("1" == response.opTypes.get(0)) {
                        (fragment.getCachedView(R.id.btn_nm1_bus) as Button).text = "领 取";
                        (fragment.getCachedView(R.id.btn_nm1_bus) as Button).setTextColor(fragment.getResources().getColor(R.color.color_WHITE));
                        if (android.os.Build.VERSION.SDK_INT > 16) {
                            (fragment.getCachedView(R.id.btn_nm1_bus) as Button).background = fragment.getResources().getDrawable(R.drawable.mpc_bg_n_select_m_btn);
                        }
                    } else {
                        if (response.receiveFlags.get(0) as Boolean) {
                            (fragment.getCachedView(R.id.btn_nm1_bus) as Button).text = "去查看";
                            (fragment.getCachedView(R.id.btn_nm1_bus) as Button).setTextColor(fragment.getResources().getColor(R.color.color_F24949));
                            if (android.os.Build.VERSION.SDK_INT > 16) {
                                (fragment.getCachedView(R.id.btn_nm1_bus) as Button).background = fragment.getResources().getDrawable(R.drawable.mpc_bg_n_select_m_click_btn);
                            }
                        } else {
                            (fragment.getCachedView(R.id.btn_nm1_bus) as Button).text = "选 我";
                            (fragment.getCachedView(R.id.btn_nm1_bus) as Button).setTextColor(fragment.getResources().getColor(R.color.color_WHITE));
                            if (android.os.Build.VERSION.SDK_INT > 16) {
                                (fragment.getCachedView(R.id.btn_nm1_bus) as Button).background = fragment.getResources().getDrawable(R.drawable.mpc_bg_n_select_m_btn);
                            }
                        }
                    }
                    if ("1" == response.opTypes.get(1)) {
                        (fragment.getCachedView(R.id.btn_nm2_bus) as Button).text = "领 取";
                        (fragment.getCachedView(R.id.btn_nm2_bus) as Button).setTextColor(fragment.getResources().getColor(R.color.color_WHITE));
                        if (android.os.Build.VERSION.SDK_INT > 16) {
                            (fragment.getCachedView(R.id.btn_nm2_bus) as Button).background = fragment.getResources().getDrawable(R.drawable.mpc_bg_n_select_m_btn);
                        }
                    } else {
                        if (response.receiveFlags.get(1) as Boolean) {
                            (fragment.getCachedView(R.id.btn_nm2_bus) as Button).text = "去查看";
                            (fragment.getCachedView(R.id.btn_nm2_bus) as Button).setTextColor(fragment.getResources().getColor(R.color.color_F24949));
                            if (android.os.Build.VERSION.SDK_INT > 16) {
                                (fragment.getCachedView(R.id.btn_nm2_bus) as Button).background = fragment.getResources().getDrawable(R.drawable.mpc_bg_n_select_m_click_btn);
                            }
                        } else {
                            (fragment.getCachedView(R.id.btn_nm2_bus) as Button).text = "选 我";
                            (fragment.getCachedView(R.id.btn_nm2_bus) as Button).setTextColor(fragment.getResources().getColor(R.color.color_WHITE));
                            if (android.os.Build.VERSION.SDK_INT > 16) {
                                (fragment.getCachedView(R.id.btn_nm2_bus) as Button).background = fragment.getResources().getDrawable(R.drawable.mpc_bg_n_select_m_btn);
                            }
                        }
                    }
                    if ("1" == response.opTypes.get(2)) {
                        (fragment.getCachedView(R.id.btn_nm3_bus) as Button).text = "领 取";
                        (fragment.getCachedView(R.id.btn_nm3_bus) as Button).setTextColor(fragment.getResources().getColor(R.color.color_WHITE));
                        if (android.os.Build.VERSION.SDK_INT > 16) {
                            (fragment.getCachedView(R.id.btn_nm3_bus) as Button).background = fragment.getResources().getDrawable(R.drawable.mpc_bg_n_select_m_btn);
                        }
                    } else {
                        if (response.receiveFlags.get(2) as Boolean) {
                            (fragment.getCachedView(R.id.btn_nm3_bus) as Button).text = "去查看";
                            (fragment.getCachedView(R.id.btn_nm3_bus) as Button).setTextColor(fragment.getResources().getColor(R.color.color_F24949));
                            if (android.os.Build.VERSION.SDK_INT > 16) {
                                (fragment.getCachedView(R.id.btn_nm3_bus) as Button).background = fragment.getResources().getDrawable(R.drawable.mpc_bg_n_select_m_click_btn);
                            }
                        } else {
                            (fragment.getCachedView(R.id.btn_nm3_bus) as Button).text = "选 我";
                            (fragment.getCachedView(R.id.btn_nm3_bus) as Button).setTextColor(fragment.getResources().getColor(R.color.color_WHITE));
                            if (android.os.Build.VERSION.SDK_INT > 16) {
                                (fragment.getCachedView(R.id.btn_nm3_bus) as Button).background = fragment.getResources().getDrawable(R.drawable.mpc_bg_n_select_m_btn);
                            }
                        }
                    }

                    var ll: ViewGroup.LayoutParams = (fragment.getCachedView(R.id.iv_nm_image1_bus) as ImageView).getLayoutParams();
                    ll.width = imgWidth;
                    ll.height = (imgWidth * 1.2).toInt();
                    (fragment.getCachedView(R.id.iv_nm_image1_bus) as ImageView).setLayoutParams(ll);
                    (fragment.getCachedView(R.id.iv_nm_image2_bus) as ImageView).setLayoutParams(ll);
                    (fragment.getCachedView(R.id.iv_nm_image3_bus) as ImageView).setLayoutParams(ll);
                }
            } else {
                (fragment.getCachedView(R.id.n_select_m_bus) as LinearLayout).visibility = View.GONE;
            }
        }
    }

    /**
     * Nothing is released here; the fragment keeps the views and listeners.
     */
    override fun onFinish() {
    }

    /**
     * Failure leaves any earlier banner or coupon state on screen and only shows the server
     * message.
     */
    override fun onFail(code: String, msg: String) {
        LogUtils.d(BillDetailConstants.TAG, "sendQueryExtension: " + code)
        ToastUtil.showMessage(msg)
    }

    // n选m点击事件
    class Nm1ClickListener : View.OnClickListener {

        private var context: BillDetailBusCallback
        private var response: BillBannerData
        private var needShow: IntRef
        private var offset: Int

        constructor(context: BillDetailBusCallback, response: BillBannerData, needShow: IntRef, offset: Int) {
            this.context = context
            this.response = response
            this.needShow = needShow
            this.offset = offset
        }

        /**
         * The button handles three cases. An opType "1" item opens its page and counts as a pick.
         * A coupon already received opens its page only to view it. An unreceived coupon is
         * claimed over the network.
         */
        override fun onClick(v: View?) {
            if ("1" == response.opTypes.get(0)) {
                // Select state 2 makes the item inert for picking. This class only ever writes 1,
                // so the 2 has to come from the fragment.
                if (BusPaySuccessFragment.getSelectStates(context.fragment)[0] == 2) {
                    return
                }

                // The page opens before the state is set, so the pick counts even if the user
                // returns without doing anything there.
                val alreadyPicked = BusPaySuccessFragment.getSelectStates(context.fragment)[0] == 1
                OfflineCodeHelper.openPage(context.fragment.activity as Activity, response.popupActivityUrls.get(0));
                BusPaySuccessFragment.getSelectStates(context.fragment)[0] = 1;

                // 刷新选m界面
                if (!alreadyPicked && response.popupUrls.size > needShow.element) {
                    // needShow drops only while there are more items than picks left. For example,
                    // with 3 items and count 2, the first pick gives refreshButtons(1, 3, 1) and
                    // the next gives (0, 3, 1). Buttons 2 and 3 use the same counter.
                    needShow.element--;
                    BusPaySuccessFragment.refreshButtons(context.fragment, needShow.element, response.popupUrls.size, offset);
                }
            } else if (response.receiveFlags.get(0) as Boolean) {
                // A received coupon bypasses the state-2 check, so it can always be opened for
                // viewing.
                OfflineCodeHelper.openPage(context.fragment.activity as Activity, response.popupActivityUrls.get(0));
            } else {
                if (BusPaySuccessFragment.getSelectStates(context.fragment)[0] == 2) {
                    return
                }

                // Without an available network the request is never sent. Flags, state and
                // needShow stay unchanged, so a later tap can retry.
                val manager: ConnectivityManager = EpaKitsApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager;
                val info: NetworkInfo? = manager.activeNetworkInfo;

                if (info == null || !info.isAvailable) {
                    ToastUtil.showMessage("网络异常，请稍后再试");
                    return;
                }

                // The coupon id, lock token and activity code are taken at the same index as the
                // button and cast to String; a missing entry or a non-String throws. A null
                // orderId is sent as an empty string.
                TripApi.useCoupon(context.fragment.activity, response.couponUuids.get(0) as String,
                        response.lockTokens.get(0) as String,
                        response.activityCodes.get(0) as String,
                        context.fragment.orderId ?: "",
                        Nm1RequestCallback(context, response, needShow, offset));
            }
        }

        /**
         * Completes a coupon claim for item 0. It changes the shared response and counter only on
         * success.
         */
        class Nm1RequestCallback : RequestCallback2 {

            private var context: BillDetailBusCallback
            private var response: BillBannerData
            private var needShow: IntRef
            private var offset: Int

            constructor(context: BillDetailBusCallback, response: BillBannerData, needShow: IntRef, offset: Int) {
                this.context = context
                this.response = response
                this.needShow = needShow
                this.offset = offset
            }

            /**
             * Partial results are ignored; only onSuccess marks the coupon as received.
             */
            override fun onPartialResult(code: String, response: Any) {
            }

            override fun onError(error: Any, msg: String) {
            }

            /**
             * The parameter is named response1 so the field response is not shadowed; the server
             * payload itself is not read.
             */
            override fun onSuccess(code: String, response1: Any) {
                // This writes into the same list the click listener reads, so the next tap on this
                // button takes the open-page branch instead of claiming again.
                response.receiveFlags[0] = true;
                if (!context.fragment.isAdded) {
                    return
                }
                (context.fragment.getCachedView(R.id.btn_nm1_bus) as Button).text = "去查看";
                (context.fragment.getCachedView(R.id.btn_nm1_bus) as Button).setTextColor(context.fragment.getResources().getColor(R.color.color_F24949));
                if (android.os.Build.VERSION.SDK_INT > 16) {
                    (context.fragment.getCachedView(R.id.btn_nm1_bus) as Button).background = context.fragment.getResources().getDrawable(R.drawable.mpc_bg_n_select_m_click_btn);
                }

                // A successful claim counts as a pick, just like opening an opType "1" page, and
                // lowers the same shared counter.
                BusPaySuccessFragment.getSelectStates(context.fragment)[0] = 1;

                if (response.popupUrls.size > needShow.element) {
                    needShow.element--;
                    BusPaySuccessFragment.refreshButtons(context.fragment, needShow.element, response.popupUrls.size, offset);
                }
            }

            override fun onFinish() {
            }

            /**
             * On failure nothing is marked received and needShow is not lowered, so the coupon can
             * be claimed again.
             */
            override fun onFail(code: String, msg: String) {
                ToastUtil.showMessage(msg);
            }
        }
    }


    /**
     * Same flow as Nm1ClickListener, using index 1 of every per-item list and the second button.
     */
    class Nm2ClickListener : View.OnClickListener {

        private var context: BillDetailBusCallback
        private var response: BillBannerData
        private var needShow: IntRef
        private var offset: Int

        constructor(context: BillDetailBusCallback, response: BillBannerData, needShow: IntRef, offset: Int) {
            this.context = context
            this.response = response
            this.needShow = needShow
            this.offset = offset
        }


        /**
         * The branches match Nm1ClickListener.onClick: open page and pick, view a received coupon,
         * or claim it.
         */
        override fun onClick(v: View?) {
            if ("1" == response.opTypes.get(1)) {
                if (BusPaySuccessFragment.getSelectStates(context.fragment)[1] == 2) {
                    return;
                }

                val alreadyPicked = BusPaySuccessFragment.getSelectStates(context.fragment)[1] == 1
                OfflineCodeHelper.openPage(context.fragment.activity as Activity, response.popupActivityUrls.get(1));
                BusPaySuccessFragment.getSelectStates(context.fragment)[1] = 1;

                // 刷新选m界面
                if (!alreadyPicked && response.popupUrls.size > needShow.element) {
                    // Lowers the counter shared with the other two buttons; see Nm1ClickListener
                    // for a worked example.
                    needShow.element--;
                    BusPaySuccessFragment.refreshButtons(context.fragment, needShow.element, response.popupUrls.size, offset);
                }
            } else if (response.receiveFlags.get(1) as Boolean) {
                OfflineCodeHelper.openPage(context.fragment.activity as Activity, response.popupActivityUrls.get(1));
            } else {
                if (BusPaySuccessFragment.getSelectStates(context.fragment)[1] == 2) {
                    return
                }

                // No network means no request and no change of state, so the user can tap again.
                val manager: ConnectivityManager = EpaKitsApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager;
                val info: NetworkInfo? = manager.activeNetworkInfo;

                if (info == null || !info.isAvailable) {
                    ToastUtil.showMessage("网络异常，请稍后再试");
                    return;
                }

                TripApi.useCoupon(context.fragment.activity, response.couponUuids.get(1) as String,
                        response.lockTokens.get(1) as String,
                        response.activityCodes.get(1) as String,
                        context.fragment.orderId ?: "",
                        Nm2RequestCallback(context, response, needShow, offset));
            }
        }

        /**
         * Completes a coupon claim for item 1; see Nm1RequestCallback.
         */
        class Nm2RequestCallback : RequestCallback2 {

            private var context: BillDetailBusCallback
            private var response: BillBannerData
            private var needShow: IntRef
            private var offset: Int

            constructor(context: BillDetailBusCallback, response: BillBannerData, needShow: IntRef, offset: Int) {
                this.context = context
                this.response = response
                this.needShow = needShow
                this.offset = offset
            }

            override fun onPartialResult(code: String, response: Any) {
            }

            override fun onError(error: Any, msg: String) {
            }

            override fun onSuccess(code: String, response1: Any) {
                // Marking the shared flag sends later taps to the open-page branch.
                response.receiveFlags[1] = true;
                if (!context.fragment.isAdded) {
                    return
                }
                (context.fragment.getCachedView(R.id.btn_nm2_bus) as Button).text = "去查看";
                (context.fragment.getCachedView(R.id.btn_nm2_bus) as Button).setTextColor(context.fragment.getResources().getColor(R.color.color_F24949));
                if (android.os.Build.VERSION.SDK_INT > 16) {
                    (context.fragment.getCachedView(R.id.btn_nm2_bus) as Button).background = context.fragment.getResources().getDrawable(R.drawable.mpc_bg_n_select_m_click_btn);
                }

                BusPaySuccessFragment.getSelectStates(context.fragment)[1] = 1;

                if (response.popupUrls.size > needShow.element) {
                    needShow.element--;
                    BusPaySuccessFragment.refreshButtons(context.fragment, needShow.element, response.popupUrls.size, offset);
                }
            }

            override fun onFinish() {
            }

            /**
             * Failure keeps the flag, state and counter unchanged, so the claim can be retried.
             */
            override fun onFail(code: String, msg: String) {
                ToastUtil.showMessage(msg);
            }
        }

    }

    /**
     * Same flow as Nm1ClickListener, using index 2 of every per-item list and the third button.
     */
    class Nm3ClickListener : View.OnClickListener {
        private var context: BillDetailBusCallback
        private var response: BillBannerData
        private var needShow: IntRef
        private var offset: Int

        constructor(context: BillDetailBusCallback, response: BillBannerData, needShow: IntRef, offset: Int) {
            this.context = context
            this.response = response
            this.needShow = needShow
            this.offset = offset
        }

        /**
         * The branches match Nm1ClickListener.onClick: open page and pick, view a received coupon,
         * or claim it.
         */
        override fun onClick(v: View?) {
            if ("1" == response.opTypes.get(2)) {
                if (BusPaySuccessFragment.getSelectStates(context.fragment)[2] == 2) {
                    return;
                }
                val alreadyPicked = BusPaySuccessFragment.getSelectStates(context.fragment)[2] == 1
                OfflineCodeHelper.openPage(context.fragment.activity as Activity, response.popupActivityUrls.get(2));
                BusPaySuccessFragment.getSelectStates(context.fragment)[2] = 1;

                // 刷新选m界面
                if (!alreadyPicked && response.popupUrls.size > needShow.element) {
                    // Lowers the counter shared with the other two buttons; see Nm1ClickListener
                    // for a worked example.
                    needShow.element--;
                    BusPaySuccessFragment.refreshButtons(context.fragment, needShow.element, response.popupUrls.size, offset);
                }
            } else if (response.receiveFlags.get(2) as Boolean) {
                OfflineCodeHelper.openPage(context.fragment.activity as Activity, response.popupActivityUrls.get(2));
            } else {
                if (BusPaySuccessFragment.getSelectStates(context.fragment)[2] == 2) {
                    return
                }

                // No network means no request and no change of state, so the user can tap again.
                val manager: ConnectivityManager = EpaKitsApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager;
                val info: NetworkInfo? = manager.activeNetworkInfo;

                if (info == null || !info.isAvailable) {
                    ToastUtil.showMessage("网络异常，请稍后再试");
                    return;
                }

                TripApi.useCoupon(context.fragment.activity, response.couponUuids.get(2) as String,
                        response.lockTokens.get(2) as String,
                        response.activityCodes.get(2) as String,
                        context.fragment.orderId ?: "",
                        Nm3RequestCallback(context, response, needShow, offset));
            }
        }

        /**
         * Completes a coupon claim for item 2; see Nm1RequestCallback.
         */
        class Nm3RequestCallback : RequestCallback2 {

            private var context: BillDetailBusCallback
            private var response: BillBannerData
            private var needShow: IntRef
            private var offset: Int

            constructor(context: BillDetailBusCallback, response: BillBannerData, needShow: IntRef, offset: Int) {
                this.context = context
                this.response = response
                this.needShow = needShow
                this.offset = offset
            }

            override fun onPartialResult(code: String, response: Any) {
            }

            override fun onError(error: Any, msg: String) {
            }

            override fun onSuccess(code: String, response1: Any) {
                // Marking the shared flag sends later taps to the open-page branch.
                response.receiveFlags[2] = true;
                if (!context.fragment.isAdded) {
                    return
                }
                (context.fragment.getCachedView(R.id.btn_nm3_bus) as Button).text = "去查看";
                (context.fragment.getCachedView(R.id.btn_nm3_bus) as Button).setTextColor(context.fragment.getResources().getColor(R.color.color_F24949));
                if (android.os.Build.VERSION.SDK_INT > 16) {
                    (context.fragment.getCachedView(R.id.btn_nm3_bus) as Button).background = context.fragment.getResources().getDrawable(R.drawable.mpc_bg_n_select_m_click_btn);
                }

                BusPaySuccessFragment.getSelectStates(context.fragment)[2] = 1;

                if (response.popupUrls.size > needShow.element) {
                    needShow.element--;
                    BusPaySuccessFragment.refreshButtons(context.fragment, needShow.element, response.popupUrls.size, offset);
                }
            }

            override fun onFinish() {
            }

            /**
             * Failure keeps the flag, state and counter unchanged, so the claim can be retried.
             */
            override fun onFail(code: String, msg: String) {
                ToastUtil.showMessage(msg);
            }

        }
    }
}
