package com.mivaro.mobile.epa.mpc.addition

import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.mpc.net.ApiConfig
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject
import java.net.URLEncoder

class TripSupplyPresenter(private val additionContractIView: AdditionView) : BaseEpaRequestHelper(), AdditionItem {
    private val queryUrl = "trip/querySupplyTripRecordInfo?"
    private val completeUrl = "trip/completeSupplyTripRecordInfo?"

    /**
     * Hands this presenter to the view during construction, so callers never need the
     * constructor's return value.
     */
    init {
        additionContractIView.setPresenter(this)
    }

    override fun onErrorResponse(error: VolleyError?) {
        additionContractIView.onMessage(VolleyErrorHelper.getMessage(error))
        ProgressViewDialog.getInstance().dismissProgressDialog()
    }

    /**
     * A transport error or missing bean only ends loading. No message reaches the user from this
     * path.
     */
    private fun handleQueryResult(bean: NetworkBean?, e:VolleyError?) {
        if (e != null || bean == null) {
            additionContractIView.onLoadFinished()
            return;
        }

        try {
            LogUtils.json(bean.result.toString())
            // "0000" is the success code, and any other code ends loading without data. Exceptions
            // from parsing responseData or from the view are swallowed.
            if ("0000" == bean.responseCode) {
                try {
                    additionContractIView.onTripInfoLoaded(TripRecord(bean.result.getJSONObject("responseData")))
                } catch (e: Exception) {
                }
            } else {
                try {
                    additionContractIView.onLoadFinished()
                } catch (e: Exception) {
                }
            }

        } catch (e: Exception) {
        }
    }

    fun queryRecord(cityNo: String, tripType: String, acqId: String) {
        val mapData = hashMapOf<String, String>().apply {
            put("cityNo", cityNo)
            put("tripType", tripType)
            put("acqId", acqId)
            put("userNo", "0000000000123456789")
        }
        val passParam = ArrayList<NameValuePair>()
        // The map is serialized to JSON, encrypted, then URL-encoded as UTF-8 so the ciphertext
        // survives as the single "data" query parameter.
        val data = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(JSONObject(mapData as MutableMap<Any?, Any?>).toString()), "utf-8")
        passParam.add(BasicNameValuePair("data", data))
        val urlEnd = builderUrl(ApiConfig.getInstance().getBaseUrl(), queryUrl, passParam)

        try {
            val getRequest = NetworkBeanRequest(urlEnd,Response.Listener {
                handleQueryResult(it as NetworkBean,null)
            }, Response.ErrorListener {
                handleQueryResult(null,it)
            })
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(getRequest, this)
        } catch (e: Exception) {
        }
    }

    /**
     * Transport failure passes null, so the view shows its default failure text.
     */
    private fun handleCompleteResult(bean: NetworkBean?, e: VolleyError?) {
        if (e != null || bean == null) {
            additionContractIView.onSupplyFailed(null)
            return;
        }

        try {
            LogUtils.json(bean.result.toString())
            if ("0000" == bean.responseCode) {
                // Success finishes the hosting activity through the callback's fragment. With any
                // other AdditionView the cast fails and the outer catch ends the call silently.
                val activity = (additionContractIView as SupplyDetailFragment.AdditionViewCallback).fragment.activity
                activity!!.finish()
            } else {
                try {
                    additionContractIView.onSupplyFailed(bean.responseMsg)
                } catch (e: Exception) {
                }
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Argument order differs from queryRecord: here tripType comes before cityNo.
     */
    fun submitSupplyRecord(tripType: String, cityNo: String, acqId: String, upStation: String, upStationName: String, downStation: String, downStationName: String) {
        val mapData = hashMapOf<String, String>().apply {
            put("tripType", tripType)
            put("cityNo", cityNo)
            put("acqId", acqId)
            put("upStation", upStation)
            put("upStationName", upStationName)
            put("downStation", downStation)
            put("downStationName", downStationName)
        }
        LogUtils.json(JSONObject(mapData as MutableMap<Any?, Any?>).toString())
        val passParam = ArrayList<NameValuePair>()
        val data = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(JSONObject(mapData as MutableMap<Any?, Any?>).toString()), "utf-8")
        passParam.add(BasicNameValuePair("data", data))
        val urlEnd = builderUrl(ApiConfig.getInstance().getBaseUrl(), completeUrl, passParam)

        try {
            val getRequest = NetworkBeanRequest(urlEnd,Response.Listener {
                handleCompleteResult(it as NetworkBean,null)
            }, Response.ErrorListener {
                handleCompleteResult(null,it)
            })
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(getRequest, this)
        } catch (e: Exception) {
        }
    }

}
