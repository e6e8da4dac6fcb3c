package com.mivaro.mobile.epa.mpc.citylist

import android.text.TextUtils
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean
import com.mivaro.mobile.epa.exchangerandomnum.session.ExchangeRmdNumUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.mpc.MpcConfig
import com.mivaro.mobile.epa.mpc.net.ApiConfig
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject
import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap

/**
 * Loads the open-city list and caches each non-empty successful result per account. The cache is
 * shown when the request fails or returns no cities.
 */
class CityListPresenter2(cityListContractIView: CityListPresenter) : BaseEpaRequestHelper(), CityListView {
    private val view = cityListContractIView
    private var url = "trip/getOpenCityListByUserNo?"

    init {
        view.setPresenter(this)
    }

    /**
     * Shows the default card when there is no account number, no cache, an unparsable cache, or
     * when the view throws.
     */
    private fun applyCachedCities(currentCity: String) {
        // The cast is outside any try, so a null or different user type throws to the caller.
        val info = ExchangeRmdNumUtil.getUser() as ExchangeRmdNumBean
        val ano = info.accountNo
        if (TextUtils.isEmpty(ano)) {
            view.showDefaultCard()
            return
        }
        val cached = com.mivaro.mobile.epa.mpc.util.MpcPrefs.getCityList(ano)
        if (TextUtils.isEmpty(cached)) {
            view.showDefaultCard()
            return
        }
        val data = try {
            CityListData(JSONObject(cached))
        } catch (e: Exception) {
            view.showDefaultCard()
            return
        }
        val cities = ArrayList<CityListData.CityItem>()
        var defaultCity: CityListData.CityItem? = null
        try {
            // The city whose cityNo equals defaultCityNo goes out separately and is left out of
            // cities. If none matches, defaultCity is null. If several match, the last one wins.
            for (index in 0 until data.cities.size) {
                if (data.defaultCityNo == data.cities[index].cityNo) {
                    defaultCity = data.cities[index]
                } else {
                    cities.add(data.cities[index])
                }
                // Substring match: a located "Nanjing City" matches the listed "Nanjing". An empty
                // cityName matches any location.
                if (currentCity.contains(data.cities[index].cityName)) {
                    data.currentCitySupport = true
                }
            }
        } catch (e: Exception) {
            view.showDefaultCard()
            return
        }
        try {
            view.showCityList(data.currentCitySupport, defaultCity, cities)
        } catch (e: Exception) {
            view.showDefaultCard()
            return
        }
    }

    /**
     * Same steps as applyCachedCities, but reports the result instead of showing the default card.
     * It returns true only if showCityList ran without throwing.
     */
    override fun matchCachedCity(cityName: String): Boolean {
        val info = ExchangeRmdNumUtil.getUser() as ExchangeRmdNumBean
        val ano = info.accountNo
        if (TextUtils.isEmpty(ano)) {
            return false
        }
        val cached = com.mivaro.mobile.epa.mpc.util.MpcPrefs.getCityList(ano)
        if (TextUtils.isEmpty(cached)) {
            return false
        }
        val data = try {
            CityListData(JSONObject(cached))
        } catch (e: Exception) {
            return false
        }
        val cities = ArrayList<CityListData.CityItem>()
        var defaultCity: CityListData.CityItem? = null
        try {
            for (index in 0 until data.cities.size) {
                if (data.defaultCityNo == data.cities[index].cityNo) {
                    defaultCity = data.cities[index]
                } else {
                    cities.add(data.cities[index])
                }
                if (cityName.contains(data.cities[index].cityName)) {
                    data.currentCitySupport = true
                }
            }
        } catch (e: Exception) {
            return false
        }
        return try {
            view.showCityList(data.currentCitySupport, defaultCity, cities)
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun onErrorResponse(error: VolleyError?) {
        val errorString = VolleyErrorHelper.getMessage(error)
        view.showMessage(errorString)
        ProgressViewDialog.getInstance().dismissProgressDialog()
    }

    override fun requestCityList(cityName: String, channelId: String, versionNo: String) {
        val params = HashMap<String, String>()
        params["cityName"] = cityName
        params["channelId"] = MpcConfig.bizCode
        params["versionNo"] = versionNo
        val lst = ArrayList<NameValuePair>()
        // All parameters travel as one encrypted JSON value named "data". It is URL-encoded so it
        // survives inside the query string built below.
        val encBodyData = EpaEncrypt.pbeLocalEncrypt(JSONObject(params).toString())
        lst.add(BasicNameValuePair("data", URLEncoder.encode(encBodyData, "utf-8")))
        val listener = Response.Listener<NetworkBean> {
            data -> handleResponse(data, null, cityName)
        }
        val errorListener = Response.ErrorListener { error ->
            handleResponse(null, error, cityName)
        }

        var reqUrl = builderUrl(ApiConfig.getInstance().baseUrl, url, lst)
        try {
            val urlRequest = NetworkBeanRequest(reqUrl, listener, errorListener)

            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(urlRequest, this@CityListPresenter2)
        } catch (e: Exception) {
            return
        }
    }

    /**
     * Order matters: a network error or empty list shows the cache, a rejected response reports
     * failure, and only a non-empty list is saved and shown.
     */
    private fun handleResponse(response: NetworkBean?, error: VolleyError?, currentCity: String) {
        if (error != null || response == null) {
            applyCachedCities(currentCity)
            return
        }

        // A server rejection does not fall back to the cache.
        if ("0000" != response.responseCode) {
            try {
                view.showDefaultCard()
            } catch (e: Exception) {
                return
            }
            return
        }
        val cityList = try {
            CityListData(response.result)
        } catch (e: Exception) {
            return
        }
        val cities = ArrayList<CityListData.CityItem>()
        // An empty list is not saved, so the previously cached list stays available.
        if (cityList.cities.size == 0) {
            try {
                applyCachedCities(currentCity)
            } catch (e: Exception) {
                return
            }
            return
        }
        var defaultCity: CityListData.CityItem? = null
        try {
            // cache the response JSON
            val info = ExchangeRmdNumUtil.getUser() as ExchangeRmdNumBean
            val ano = info.accountNo
            // The cache is keyed by account number. The raw result is saved, so a reload starts
            // from the server's isCurrentCitySupport again.
            if (!TextUtils.isEmpty(ano)) {
                com.mivaro.mobile.epa.mpc.util.MpcPrefs.saveCityList(ano, response.result.toString())
            }

            for (index in 0 until cityList.cities.size) {
                if (cityList.defaultCityNo == cityList.cities[index].cityNo) {
                    defaultCity = cityList.cities[index]
                } else {
                    cities.add(cityList.cities[index])
                }
                if (currentCity.contains(cityList.cities[index].cityName)) {
                    cityList.currentCitySupport = true
                }
            }
        } catch (e: Exception) {
            return
        }
        try {
            view.showCityList(cityList.currentCitySupport, defaultCity, cities)
        } catch (e: Exception) {
            return
        }
    }
}
