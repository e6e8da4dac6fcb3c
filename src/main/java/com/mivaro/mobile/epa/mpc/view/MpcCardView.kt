package com.mivaro.mobile.epa.mpc.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.mpc.MpcConfig
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.TransitType
import com.mivaro.mobile.epa.mpc.api.RequestCallback2
import com.mivaro.mobile.epa.mpc.api.TripApi
import com.mivaro.mobile.epa.mpc.citylist.CityListData
import com.mivaro.mobile.epa.mpc.model.TripAgreements
import com.mivaro.mobile.epa.mpc.util.MpcPrefs
import com.mivaro.mobile.epa.mpc.open.MpcOpenActivity
import com.mivaro.mobile.epa.ui.view.RoundImageView
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy
import java.net.URLEncoder

class MpcCardView : RelativeLayout {

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.mpc_view_cardview, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.mpc_view_cardview, this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(context, R.layout.mpc_view_cardview, this)
    }

    fun bindCard(cityNo: String, tripType: String, cityName: String, isValid: String, userIsOpened: String) {
        var title = ""
        // parseInt throws NumberFormatException when tripType is not numeric. A type that is
        // neither metro nor transit leaves the background, logo and name untouched and the title
        // empty.
        if (Integer.parseInt(tripType) == TransitType.METRO.type) {
            (findViewById(R.id.card_body) as RelativeLayout).setBackgroundResource(R.drawable.mpc_cardview_metro_bg)
            (findViewById(R.id.card_logo) as RoundImageView).setImageResource(R.drawable.mpc_icon_train)
            (findViewById(R.id.card_type) as TextView).text = TransitType.METRO.label
            // The title is cityName, then the type label, then "码". It is also passed on as the
            // title for trip navigation.
            title = cityName + TransitType.METRO.label + "码"
            (findViewById(R.id.card_name) as TextView).text = title
        } else if (Integer.parseInt(tripType) == TransitType.TRANSIT.type) {
            (findViewById(R.id.card_body) as RelativeLayout).setBackgroundResource(R.drawable.mpc_cardview_bus_bg)
            (findViewById(R.id.card_logo) as RoundImageView).setImageResource(R.drawable.mpc_icon_bus)
            (findViewById(R.id.card_type) as TextView).text = TransitType.TRANSIT.label
            title = cityName + TransitType.TRANSIT.label + "码"
            (findViewById(R.id.card_name) as TextView).text = title
        }
        // An empty isValid counts as valid, the same as "1". Any other value shows the
        // isvalid_view overlay and hides card_canuse.
        if (TextUtils.isEmpty(isValid) || "1" == isValid) {
            (findViewById(R.id.isvalid_view) as RelativeLayout).visibility = View.GONE
            (findViewById(R.id.card_canuse) as TextView).visibility = View.VISIBLE
        } else {
            (findViewById(R.id.isvalid_view) as RelativeLayout).visibility = View.VISIBLE
            (findViewById(R.id.card_canuse) as TextView).visibility = View.GONE
        }
        updateValidity(isValid)
        // The city code comes from cityNo. Empty logo and noRegImgUrl mean an unopened
        // card shows the to_open text, not an image.
        bindClickActions(cityNo, title, "", userIsOpened, cityName, tripType, "", isValid)
    }

    fun bindOpenTrip(openTripItem: CityListData.CityItem.TripCard, cityCode: String, cityName: String, _ap: Int) {
        if (Integer.parseInt(openTripItem.tripType) == TransitType.METRO.type) {
            (findViewById(R.id.card_body) as RelativeLayout).setBackgroundResource(R.drawable.mpc_cardview_metro_bg)
            (findViewById(R.id.card_logo) as RoundImageView).setImageResource(R.drawable.mpc_icon_train)
            (findViewById(R.id.card_type) as TextView).text = TransitType.METRO.label
        } else if (Integer.parseInt(openTripItem.tripType) == TransitType.TRANSIT.type) {
            (findViewById(R.id.card_body) as RelativeLayout).setBackgroundResource(R.drawable.mpc_cardview_bus_bg)
            (findViewById(R.id.card_logo) as RoundImageView).setImageResource(R.drawable.mpc_icon_bus)
            (findViewById(R.id.card_type) as TextView).text = TransitType.TRANSIT.label

        }

        // card_logo is made INVISIBLE, not GONE, so it keeps its space in the layout under the
        // online image.
        if (!TextUtils.isEmpty(openTripItem.bgImgUrl)) {
            (findViewById(R.id.card_body_online) as ImageView).visibility = View.VISIBLE
            (findViewById(R.id.card_logo) as RoundImageView).visibility = View.INVISIBLE
            Glide
                .with(this)
                .load(openTripItem.bgImgUrl)
                .into(findViewById(R.id.card_body_online) as ImageView)
        } else {
            (findViewById(R.id.card_logo) as RoundImageView).visibility = View.VISIBLE
            (findViewById(R.id.card_body_online) as ImageView).visibility = View.GONE
        }
        (findViewById(R.id.card_name) as TextView).text = openTripItem.tripName
        // This block runs after the background block, so when logoUrl is empty it makes card_logo
        // VISIBLE again even if a background image was set.
        if (!TextUtils.isEmpty(openTripItem.logoUrl)) {
            (findViewById(R.id.card_logo_online) as RoundImageView).visibility = View.VISIBLE
            (findViewById(R.id.card_logo) as RoundImageView).visibility = View.INVISIBLE
            // These calls differ only in the drawable: train for metro, bus for transit.
            if (Integer.parseInt(openTripItem.tripType) == TransitType.METRO.type) {
                Glide.with(this).load(openTripItem.logoUrl).apply(RequestOptions().placeholder(R.drawable.mpc_icon_train).error(R.drawable.mpc_icon_train)).into(findViewById(R.id.card_logo_online) as RoundImageView)
            } else if (Integer.parseInt(openTripItem.tripType) == TransitType.TRANSIT.type) {
                Glide.with(this).load(openTripItem.logoUrl).apply(RequestOptions().placeholder(R.drawable.mpc_icon_bus).error(R.drawable.mpc_icon_bus)).into(findViewById(R.id.card_logo_online) as RoundImageView)
            } else {
                // Any other type uses the train drawable, the same as metro.
                Glide.with(this).load(openTripItem.logoUrl).apply(RequestOptions().placeholder(R.drawable.mpc_icon_train).error(R.drawable.mpc_icon_train)).into(findViewById(R.id.card_logo_online) as RoundImageView)
            }
        } else {
            (findViewById(R.id.card_logo) as RoundImageView).visibility = View.VISIBLE
            (findViewById(R.id.card_logo_online) as RoundImageView).visibility = View.GONE
        }
        if (!TextUtils.isEmpty(openTripItem.actImgUrl)) {
            (findViewById(R.id.act_img) as ImageView).visibility = View.VISIBLE

            Glide.with(this).load(openTripItem.actImgUrl).into(findViewById(R.id.act_img) as ImageView)

            (findViewById(R.id.act_img) as ImageView).setOnClickListener {
                // A click does nothing when actDetailUrl is empty or no listener is set.
                if (!TextUtils.isEmpty(openTripItem.actDetailUrl)) {
                    val actUrl = openTripItem.actDetailUrl
                    if (!org.apache.http.util.TextUtils.isEmpty(actUrl)) {
                        MpcConfig.listener?.onResult(context, actUrl!!)
                    }
                }
            }

            // _ap picks the exposure eleid: 0 gives "2", 1 gives "4" and -1 gives "5". Other
            // values send no event. The event is sent on every bind, so binding the view again
            // reports again.
            if (_ap == 0) {
                val map = HashMap<String, String>()
                map.put("pageid", "ah30vMAAaa")
                map.put("modid", "0lf38aw")
                map.put("eleid", "2")
                if (!TextUtils.isEmpty("")) {
                    map.put("adid", "")
                }
                if (!TextUtils.isEmpty("")) {
                    var actName = ""
                    try {
                        actName = URLEncoder.encode("", "UTF-8")
                    } catch (e: Exception) {
                    }
                    map.put("text", actName)
                }
                if (map.size > 0) {
                    CustomStatisticsProxy.setCustomEvent("exposure", map)
                }
            } else if (_ap == 1) {
                val map = HashMap<String, String>()
                map.put("pageid", "ah30vMAAaa")
                map.put("modid", "0lf38aw")
                map.put("eleid", "4")
                if (!TextUtils.isEmpty("")) {
                    map.put("adid", "")
                }
                if (!TextUtils.isEmpty("")) {
                    var actName = ""
                    try {
                        actName = URLEncoder.encode("", "UTF-8")
                    } catch (e: Exception) {
                    }
                    map.put("text", actName)
                }
                if (map.size > 0) {
                    CustomStatisticsProxy.setCustomEvent("exposure", map)
                }
            } else if (_ap == -1) {
                val eleid = 5
                val map = HashMap<String, String>()
                map.put("pageid", "ah30vMAAaa")
                map.put("modid", "0lf38aw")
                map.put("eleid", eleid.toString())
                if (!TextUtils.isEmpty("")) {
                    map.put("adid", "")
                }
                if (!TextUtils.isEmpty("")) {
                    var actName = ""
                    try {
                        actName = URLEncoder.encode("", "UTF-8")
                    } catch (e: Exception) {
                    }
                    map.put("text", actName)
                }
                if (map.size > 0) {
                    CustomStatisticsProxy.setCustomEvent("exposure", map)
                }
            }
        } else {
            (findViewById(R.id.act_img) as ImageView).visibility = View.GONE
        }
        // The online card uses the item's own isValid and userIsOpened, not card-level values.
        updateValidity(openTripItem.isValid)
        Integer.parseInt(openTripItem.tripType)
        bindClickActions(cityCode, openTripItem.tripName, openTripItem.logoUrl, openTripItem.userIsOpened, cityName, openTripItem.tripType, openTripItem.noRegImgUrl, openTripItem.isValid)
    }


    /**
     * When userIsOpened is "1", a tap on the card body navigates. Any other value, including
     * empty, shows the open controls, which start the open flow.
     */
    protected fun bindClickActions(cityCode: String, title: String, logo: String, userIsOpened: String, cityName: String, tripType: String, noRegImgUrl: String, isValid: String) {
        if (!TextUtils.isEmpty(userIsOpened) && "1" == userIsOpened) {
            (findViewById(R.id.to_open) as TextView).visibility = View.GONE
            (findViewById(R.id.to_open_img) as ImageView).visibility = View.GONE
            (findViewById(R.id.card_body) as RelativeLayout).setOnClickListener {
                navigateToTrip(cityCode, tripType, title, logo)
            }
        } else if (!TextUtils.isEmpty(userIsOpened) && "3" == userIsOpened) {
            // A noRegImgUrl replaces the to_open text with an image. Only one of the two is
            // visible at a time.
            if (!TextUtils.isEmpty(noRegImgUrl)) {
                (findViewById(R.id.to_open_img) as ImageView).visibility = View.VISIBLE
                (findViewById(R.id.to_open) as TextView).visibility = View.GONE
                Glide.with(this).load(noRegImgUrl).into(findViewById(R.id.to_open_img) as ImageView)
            } else {
                (findViewById(R.id.to_open_img) as ImageView).visibility = View.GONE
                (findViewById(R.id.to_open) as TextView).visibility = View.VISIBLE
            }
            (findViewById(R.id.to_open) as TextView).setOnClickListener {
                // Opening only starts while the card is valid. If no Activity is found in the
                // context chain, the tap does nothing.
                if (TextUtils.isEmpty(isValid) || "1" == isValid) {
                    val activity = findActivity(context)
                    if (activity != null) {
                        requestOpenTrip(activity, cityCode, cityName, tripType, logo)
                    }
                }
            }
            (findViewById(R.id.to_open_img) as ImageView).setOnClickListener {
                if (TextUtils.isEmpty(isValid) || "1" == isValid) {
                    val activity = findActivity(context)
                    if (activity != null) {
                        requestOpenTrip(activity, cityCode, cityName, tripType, logo)
                    }
                }
            }
            (findViewById(R.id.card_body) as RelativeLayout).setOnClickListener { }
        } else {
            if (!TextUtils.isEmpty(noRegImgUrl)) {
                (findViewById(R.id.to_open_img) as ImageView).visibility = View.VISIBLE
                (findViewById(R.id.to_open) as TextView).visibility = View.GONE
                Glide.with(this).load(noRegImgUrl).into(findViewById(R.id.to_open_img) as ImageView)
            } else {
                (findViewById(R.id.to_open_img) as ImageView).visibility = View.GONE
                (findViewById(R.id.to_open) as TextView).visibility = View.VISIBLE
            }
            (findViewById(R.id.to_open) as TextView).setOnClickListener {
                if (TextUtils.isEmpty(isValid) || "1" == isValid) {
                    val activity = findActivity(context)
                    if (activity != null) {
                        requestOpenTrip(activity, cityCode, cityName, tripType, logo)
                    }
                }
            }
            (findViewById(R.id.to_open_img) as ImageView).setOnClickListener {
                if (TextUtils.isEmpty(isValid) || "1" == isValid) {
                    val activity = findActivity(context)
                    if (activity != null) {
                        requestOpenTrip(activity, cityCode, cityName, tripType, logo)
                    }
                }
            }
            (findViewById(R.id.card_body) as RelativeLayout).setOnClickListener { }
        }
    }

    /**
     * Empty or "1" counts as valid, the same rule used in bindCard.
     */
    protected fun updateValidity(isValid: String) {
        if (TextUtils.isEmpty(isValid) || "1" == isValid) {
            (findViewById(R.id.isvalid_view) as RelativeLayout).visibility = View.GONE
            (findViewById(R.id.card_canuse) as TextView).visibility = View.VISIBLE
        } else {
            (findViewById(R.id.isvalid_view) as RelativeLayout).visibility = View.VISIBLE
            (findViewById(R.id.card_canuse) as TextView).visibility = View.GONE
        }
    }

    fun setCardBackground(resId : Int) {
        (findViewById(R.id.card_view) as RelativeLayout).setBackgroundResource(resId)
    }

    /**
     * 沿ContextWrapper链向上查找宿主Activity
     */
    fun findActivity(context: Context?): Activity? {
        var context = context
        // Each step unwraps one ContextWrapper layer. The walk stops at the first Activity, or
        // returns null when the base context is not a wrapper, as with an application context.
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    fun requestOpenTrip(context: Activity, cityNo: String, name: String, type: String, logo: String) {
        // The progress dialog is shown before the request. TripOpenCallback dismisses it in
        // onSuccess, onFail and onError.
        ProgressViewDialog.getInstance().showProgressDialog(context)
        TripApi.queryCityQrInfo(context, cityNo, type, TripOpenCallback(context, cityNo, name, type, logo))
    }

    fun navigateToTrip(cityNo: String, type: String, title: String, logo: String) {
        MpcPrefs.saveCityCard(cityNo, type, title, logo)
    }

    /**
     * This callback keeps the Activity and the card values so the open screen can be started when
     * the reply arrives.
     */
    internal class TripOpenCallback(private val activity: Activity, private val cityNo: String, private val cityName: String, private val tripType: String, private val logo: String) : RequestCallback2 {
        override fun onSuccess(code: String, response: Any) {
            ProgressViewDialog.getInstance().dismissProgressDialog()
            // MpcOpenActivity starts only when the reply is TripAgreements with agreements. Any
            // other success just closes the dialog.
            if (response is TripAgreements && response.hasAgreements()) {
                val ts = response.agreements
                val intent = Intent(activity, MpcOpenActivity::class.java)
                intent.putExtra("cityNo", cityNo)
                intent.putExtra("cityName", cityName)
                intent.putExtra("tripType", tripType)
                intent.putExtra("logo", logo)
                // The agreements are passed under the key "ts", next to the city and trip values.
                intent.putExtra("ts", ts)
                activity.startActivity(intent)
            }
        }

        override fun onFail(code: String, msg: String) {
            ProgressViewDialog.getInstance().dismissProgressDialog()
            // The failure text from the request is shown to the user as a toast.
            ToastUtil.showMessage(msg)
        }

        override fun onFinish() {
        }

        override fun onError(error: Any, msg: String) {
            ProgressViewDialog.getInstance().dismissProgressDialog()
            ToastUtil.showMessage(msg)
        }

        override fun onPartialResult(code: String, response: Any) {
        }
    }

}
