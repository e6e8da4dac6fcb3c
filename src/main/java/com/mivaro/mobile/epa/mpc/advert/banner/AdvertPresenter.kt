package com.mivaro.mobile.epa.mpc.advert.banner

import android.text.TextUtils
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.mpc.BillActionHandlerHolder
import com.mivaro.mobile.epa.mpc.MpcConfig
import com.mivaro.mobile.epa.mpc.bill.billdetail.MpcBillDetailActivity
import com.mivaro.mobile.epa.mpc.net.ApiConfig
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest
import com.mivaro.mobile.epa.mpc.util.OfflineCodeUtils
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean
import com.mivaro.mobile.epa.exchangerandomnum.session.ExchangeRmdNumUtil
import java.net.URLEncoder
import java.util.UUID
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject

class AdvertPresenter(promotionAdvertContractIView: AdvertView) : BaseEpaRequestHelper(), AdvertContract {

    private val url = "marketing/mrssLayeringRecommend.do?"
    private val view: AdvertView = promotionAdvertContractIView

    init {
        view.setPresenter(this)
    }

    override fun onErrorResponse(error: VolleyError?) {
        val errorMessage = com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper.getMessage(error)
        (view as MpcBillDetailActivity.BillDetailAdvertView).showError(errorMessage)
        ProgressViewDialog.getInstance().dismissProgressDialog()
    }

    fun requestAdverts() {
        val map = HashMap<String, String>()
        var reqSysCode = ""
        map["reqSysCode"] = reqSysCode
        var reqNo = UUID.randomUUID().toString()
        reqNo = reqNo.replace("", "")
        map["reqNo"] = reqNo
        map["channel"] = "APP"
        var sceneCode = ""
        map["sceneCode"] = sceneCode
        val version = com.mivaro.mobile.epa.mpc.MpcConfig.version
        map["version"] = version
        if (ExchangeRmdNumUtil.getUser() != null && !TextUtils.isEmpty((ExchangeRmdNumUtil.getUser() as ExchangeRmdNumBean).accountNo))
            map.put("userNo", (ExchangeRmdNumUtil.getUser() as ExchangeRmdNumBean).accountNo)
        else
            map.put("userNo", (if (MpcConfig.Companion.channel == BillActionHandlerHolder.MpcChannel.MpcChannelEpa) OfflineCodeUtils.getEpaLoginId() else OfflineCodeUtils.getRongheLoginId()) ?: "")
        val list = ArrayList<NameValuePair>()
        val json = URLEncoder.encode(JSONObject(map).toString(), "utf-8")
        list.add(BasicNameValuePair("data", json))
        val baseUrl = ApiConfig.getInstance().baseUrl
        val reqUrl = builderUrl(baseUrl, url, list)
        try {
            val getRequest = NetworkBeanRequest(reqUrl, Response.Listener {
                networkBean -> deliverResponse(networkBean, null)
            }, Response.ErrorListener{
                volleyError -> deliverResponse(null, volleyError)
            })

            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(getRequest, this)

        } catch (e: Exception) {
        }
    }

    private fun deliverResponse(bean: NetworkBean?, error: VolleyError?) {
        error?.let {
            val errorMessage = com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper.getMessage(error)
            (view as MpcBillDetailActivity.BillDetailAdvertView).showError(errorMessage)
            return
        }

        bean ?: return
        try {
            if ("0000" == bean.responseCode) {
                val result = bean.result
                val advertList = AdvertList(result)
                (view as MpcBillDetailActivity.BillDetailAdvertView).showAdverts(advertList)

            } else {
                (view as MpcBillDetailActivity.BillDetailAdvertView).showEmpty()
            }

        } catch (e: Exception) {
        }
    }
}
