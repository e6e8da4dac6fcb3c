/*
 * Sends the network calls of the borrow flow: repayment trial, password check, loan submission,
 * SMS sending, and submission after an SMS or face check, each to a path under
 * UrlConfig.instance.ftis2TradeUrl. Every method puts its fields in a map, turns the map into
 * JSON, encrypts it with EpaEncrypt.pbeLocalEncrypt, URL-encodes the result and sends it as one
 * "data" value, in the query of a GET or the body of a POST. Responses are parsed and routed to
 * the caller's callback, which is cast to a concrete handler class, so callers must pass those
 * classes. submitWitchVerification stores the verification mode in a field that the password check
 * reads when its response arrives. On some successes the helper moves the UI on itself, starting
 * the result activity and finishing the host activity.
 */
package com.mivaro.mobile.epa.rxdplatformloansdk.borrow

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdplcommonsdk.endpoints.UrlConfig
import com.mivaro.mobile.epa.rxdplcommonsdk.network.AuthInfoRequest
import com.mivaro.mobile.epa.rxdplcommonsdk.network.AuthUploadRequest
import com.sensetime.liveness.silent.session.SessionManager
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject
import java.net.URLEncoder

class BorrowNetHelper : NetDataHelper(){


    /**
     * Verification mode from the last submitWitchVerification call. When a password check
     * succeeds, "02" opens the SMS screen and any other value continues the borrow. It is empty
     * until the first submit.
     */
    var verification = ""
        private set
    /**
     * Submit paths appended to the trade base URL. submitBorrow and verifySms pick one by borrow
     * flag: "cityLoan" and "platformLoan" use the next two paths, and every other flag uses this
     * one, "waywardLoan" and "" included. verifyFace picks the same way, except for
     * "platformLoan".
     */
    private val LOAN_BORROW_SUBMIT_URL = "loanGateway/cashLoanborrowSubmit.do?"
    private val LOAN_CITY_BORROW_SUBMIT_URL = "loanGateway/cityBorrowSubmit.do?"
    private val LOAN_PLATFORM_BORROW_SUBMIT_URL = "loanGateway/platformBorrowSubmit.do?"

    /**
     * 还款试算
     */
    fun requestRepayTrial(loanAmount : String, loanRate : String, loanTerm : String, termType  : String,
                          repayWay  : String, projectCode : String, appointRepayDate : String,
                          repayTrialCB  : RepayTrialCallback){
        // All seven arguments go into the encrypted payload as given. None is checked, so an empty
        // string is sent as an empty field.
        val mainUrl = UrlConfig.instance.ftis2TradeUrl
        val params = hashMapOf("loanAmount" to loanAmount, "loanRate" to loanRate)
        params["loanTerm"] = loanTerm
        params["termType"] = termType
        params["repayWay"] = repayWay
        params["projectCode"] = projectCode
        params["appointRepayDate"] = appointRepayDate
        // The order is JSON, then PBE encryption, then URL encoding, so the ciphertext can travel
        // in the query string as the "data" parameter of a GET.
        val url = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(JSONObject(params).toString()), "utf-8")

        val parameterList = ArrayList<NameValuePair>()
        parameterList.add(BasicNameValuePair("data", url))
        val requestUrl = builderUrl(mainUrl, "loanGateway/repaymentTrial.do?", parameterList)
        // Three outcomes reach the callback. A null result or a network error gives onFail with an
        // empty message, responseCode "0000" gives onSuccess with the parsed plan, and any other
        // code gives onFail with the server message. repayTrialCB must be a
        // BaseBorrowFragment.RepayTrialHandler, or the cast fails when the response arrives.
        val getRepayTrialRequest = AuthInfoRequest(Request.Method.GET, requestUrl, null,
                Response.Listener { result ->
                    if (result == null) {
                        (repayTrialCB as BaseBorrowFragment.RepayTrialHandler).onFail("")
                    } else {
                        // The body is parsed as RepayPlanResponse; the other calls here parse it
                        // as BorrowErrorResponse.
                        val successRes = RepayPlanResponse()
                        successRes.parse(result.result)
                        if ("0000" == successRes.responseCode) {
                            (repayTrialCB as BaseBorrowFragment.RepayTrialHandler).onSuccess(successRes)
                        } else {
                            (repayTrialCB as BaseBorrowFragment.RepayTrialHandler).onFail(successRes.responseMsg)
                        }
                    }
                },  Response.ErrorListener {
            (repayTrialCB as BaseBorrowFragment.RepayTrialHandler).onFail("")
        })
        // Nothing is returned; the outcome reaches the caller only through the callback, once the
        // request completes.
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(getRepayTrialRequest, this)
    }

    /**
     * 提交
     */
    fun submitWitchVerification(borrowFlag : String, verification : String, simplePwd : String,
                                borrowPwd : String, verifyId : String, loanUse : String,
                                verifyPwdCB  : VerifyPwdCallback){
        // Stored before any request is sent, because verifyPassword's response handler reads this
        // field and not an argument.
        this.verification = verification

        // "01": submit directly with the password; otherwise verify the password first
        if ("01" == verification) {
            submitBorrow(borrowFlag, simplePwd,
                    borrowPwd, verifyId, loanUse, verifyPwdCB)
        }else{
            // Any other value, "02" and empty included, runs the password check first. What
            // follows a successful check depends on the value just stored.
            verifyPassword(simplePwd, borrowPwd, verifyId, loanUse, verifyPwdCB)
        }
    }

    private fun submitBorrow(borrowFlag: String, simplePwd: String, borrowPwd: String,
                             verifyId: String, loanUse: String, verifyPwdCB: VerifyPwdCallback) {
        val mainUrl = UrlConfig.instance.ftis2TradeUrl
        val params = HashMap<String, String>()
        // An empty simple password is sent as an empty string; otherwise only its MD5 string is
        // sent. borrowPwd is sent unchanged.
        params["paymentSimplepwd"] = if (TextUtils.isEmpty(simplePwd)) "" else EpaEncrypt.getMD5Str(simplePwd)
        params["paymentPwd"] = borrowPwd
        // smsCode is empty on this direct path. verifySms posts to the same submit paths with the
        // code filled in and both passwords empty.
        params["smsCode"] = ""
        params["verifieId"] = verifyId
        params["loanUse"] = loanUse

        val url = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(JSONObject(params).toString()), "utf-8")
        // Unlike the GET calls, the payload travels in the POST body as the "data" form field, so
        // parameterList stays empty and nothing is added to the URL.
        val stringParams = HashMap<String, String>()
        stringParams["data"] = url

        val parameterList = ArrayList<NameValuePair>()
        var partUrl = ""
        // Example: borrowFlag "platformLoan" posts to loanGateway/platformBorrowSubmit.do?, while
        // "waywardLoan", an unknown flag or "" all post to loanGateway/cashLoanborrowSubmit.do?.
        if ("cityLoan" == borrowFlag) {
            partUrl = LOAN_CITY_BORROW_SUBMIT_URL
        } else if ("platformLoan" == borrowFlag) {
            partUrl = LOAN_PLATFORM_BORROW_SUBMIT_URL
        } else if ("waywardLoan" == borrowFlag) {
            partUrl = LOAN_BORROW_SUBMIT_URL
        } else {
            partUrl = LOAN_BORROW_SUBMIT_URL
        }

        val requestUrl = builderUrl(mainUrl, partUrl, parameterList)
        // Routing: "0000" is success. "4001" or "7404" go to onPwdError, and "4002" or "7405" go
        // to onPwdLocked. Any other code goes to onFail. A null result or a network error gives
        // onFail with an empty message. verifyPwdCB must be a BaseBorrowFragment.PwdVerifyHandler.
        val submitRequest = AuthUploadRequest(Request.Method.POST,
                requestUrl, stringParams, 0,
                Response.Listener { result ->
                    if (result == null) {
                        (verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).onFail("")
                    } else {
                        val errRes = BorrowErrorResponse()
                        errRes.parse(result.result)
                        if ("0000" == errRes.responseCode) {
                            // On success the helper drives the UI itself and calls no callback
                            // method. If the fragment is already destroyed, nothing happens at
                            // all. Otherwise it hides the progress view, starts
                            // RxdPLBorrowResultActivity with the loan details, and finishes the
                            // current activity, removing it from the back stack.
                            if (!ActivityLifeCycleUtil.isFragmentDestory((verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).fragment.activity, (verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).fragment)) {
                                BaseBorrowFragment.dismissProgress((verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).fragment)

                                // Values are read from the fragment when the response arrives, not
                                // when the call was made, so any change made while the request was
                                // in flight is what gets passed on.
                                val tmpBundle = Bundle()
                                tmpBundle.putString("loan_amount", (verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).fragment.loanAmount)
                                tmpBundle.putString("loan_type", (verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).fragment.loanType)
                                tmpBundle.putString("city_dep_amount", (verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).fragment.cityDepAmount)
                                tmpBundle.putString("city_loan_amount", (verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).fragment.cityLoanAmount)
                                tmpBundle.putString("partnerno", (verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).fragment.partnerNo)
                                val tmpIntent = Intent((verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).fragment.activity, RxdPLBorrowResultActivity::class.java)
                                tmpIntent.putExtras(tmpBundle)
                                (verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).fragment.activity.startActivity(tmpIntent)
                                (verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).fragment.activity.finish()
                            }
                        } else if ("4001" == errRes.responseCode || "7404" == errRes.responseCode) {
                            (verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).onPwdError(errRes.responseMsg)
                        } else if ("4002" == errRes.responseCode || "7405" == errRes.responseCode) {
                            (verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).onPwdLocked(errRes.responseMsg)
                        } else {
                            // xdErrorCode is only consulted once the response code matched none of
                            // the known codes; "01" adds a second argument of true to onFail.
                            if ("01" == errRes.xdErrorCode) {
                                (verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).onFail(errRes.responseMsg, true)
                            } else {
                                (verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).onFail(errRes.responseMsg)
                            }
                        }
                    }
                },  Response.ErrorListener {
            (verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).onFail("")
        })

        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(submitRequest, this)
    }

    /**
     * Checks the passwords without submitting. The payload is submitBorrow's minus smsCode, and it
     * goes by GET in the query to loanGateway/verifyPassword.do?.
     */
    private fun verifyPassword(simplePwd : String, borrowPwd : String, verifyId : String, loanUse : String,
                               verifyPwdCB : VerifyPwdCallback){
        val mainUrl = UrlConfig.instance.ftis2TradeUrl
        val params = HashMap<String, String>()
        params["paymentSimplepwd"] = if (TextUtils.isEmpty(simplePwd)) "" else EpaEncrypt.getMD5Str(simplePwd)
        params["paymentPwd"] = borrowPwd
        params["verifieId"] = verifyId
        params["loanUse"] = loanUse

        val url = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(JSONObject(params).toString()), "utf-8")

        val parameterList = ArrayList<NameValuePair>()
        parameterList.add(BasicNameValuePair("data", url))

        val requestUrl = builderUrl(mainUrl, "loanGateway/verifyPassword.do?", parameterList)
        // Error routing matches submitBorrow's, except that unknown failure codes always call
        // onFail with the message alone and never look at xdErrorCode.
        val getRepayTrialRequest = AuthInfoRequest(Request.Method.GET, requestUrl, null,
                Response.Listener { result ->
                    if (result == null) {
                        (verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).onFail("")
                    } else {
                        val errRes = BorrowErrorResponse()
                        errRes.parse(result.result)
                        if ("0000" == errRes.responseCode) {
                            // "02": continue with SMS verification
                            if ("02" == verification) {
                                // This uses the same destroyed-fragment guard as submitBorrow. The
                                // SMS screen is started through the fragment with
                                // startActivityForResult, so its result returns to the fragment
                                // under smsRequestCode. The verification mode and verify id passed
                                // on are read from the fragment's verifyInfo, not from this
                                // helper's field, along with the loan details and the fixed scene
                                // id.
                                if (!ActivityLifeCycleUtil.isFragmentDestory((verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).fragment.activity, (verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).fragment)) {
                                    BaseBorrowFragment.dismissProgress((verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).fragment)

                                    val tmpBundle = Bundle()
                                    tmpBundle.putString("borrowFlag", (verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).fragment.borrowFlag)
                                    tmpBundle.putString("verification", (verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).fragment.verifyInfo.verification)
                                    tmpBundle.putString("verifieId", (verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).fragment.verifyInfo.verifyId)
                                    tmpBundle.putString("loan_amount", (verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).fragment.loanAmount)
                                    tmpBundle.putString("loan_type", (verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).fragment.loanType)
                                    tmpBundle.putString("city_dep_amount", (verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).fragment.cityDepAmount)
                                    tmpBundle.putString("city_loan_amount", (verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).fragment.cityLoanAmount)
                                    tmpBundle.putString("loan_use", (verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).fragment.loanUse)
                                    tmpBundle.putString("partnerno", (verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).fragment.partnerNo)
                                    tmpBundle.putString("sceneId", "FTIS-M-014")
                                    val tmpIntent = Intent((verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).fragment.activity, RxdPLBorrowVerifySmsActivity::class.java)
                                    tmpIntent.putExtras(tmpBundle)
                                    (verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).fragment.startActivityForResult(tmpIntent, (verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).fragment.smsRequestCode)
                                }
                            } else {
                                // Any stored value other than "02" skips SMS. The helper hides the
                                // progress view and hands control back through
                                // BaseBorrowFragment.continueBorrow, again only while the fragment
                                // is alive.
                                if (!ActivityLifeCycleUtil.isFragmentDestory((verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).fragment.activity, (verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).fragment)) {
                                    BaseBorrowFragment.dismissProgress((verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).fragment)

                                    BaseBorrowFragment.continueBorrow((verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).fragment)
                                }
                            }
                        } else if ("4001" == errRes.responseCode || "7404" == errRes.responseCode) {
                            (verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).onPwdError(errRes.responseMsg)
                        } else if ("4002" == errRes.responseCode || "7405" == errRes.responseCode) {
                            (verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).onPwdLocked(errRes.responseMsg)
                        } else {
                            (verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).onFail(errRes.responseMsg)
                        }
                    }
                },  Response.ErrorListener {
            (verifyPwdCB as BaseBorrowFragment.PwdVerifyHandler).onFail("")
        })
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(getRepayTrialRequest, this)
    }

    /**
     * 获取短信验证码
     */
    fun sendSms(pSceneId: String, getSmsCallBack : SendSmsCallback){
        // Only the scene id is sent, encrypted and put in the query like the other GET calls.
        val mainUrl = UrlConfig.instance.ftis2TradeUrl
        val params = HashMap<String, String>()
        params["sceneId"] = pSceneId

        val url = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(JSONObject(params).toString()), "utf-8")

        val parameterList = ArrayList<NameValuePair>()
        parameterList.add(BasicNameValuePair("data", url))

        val requestUrl = builderUrl(mainUrl, "loanGateway/sendSms.do?", parameterList)
        // "0000" calls onSuccess with no data, and any other code calls onFail with the server
        // message. A null result or a network error calls onFail with an empty message.
        // getSmsCallBack must be a RxdPLBorrowVerifySmsActivity.SendSmsHandler.
        val submitRequest = AuthInfoRequest(Request.Method.GET, requestUrl, null,
                Response.Listener { result ->
                    if (result == null) {
                        (getSmsCallBack as RxdPLBorrowVerifySmsActivity.SendSmsHandler).onFail("")
                    } else {
                        val resp = BorrowErrorResponse()
                        resp.parse(result.result)
                        if ("0000" == resp.responseCode) {
                            (getSmsCallBack as RxdPLBorrowVerifySmsActivity.SendSmsHandler).onSuccess();
                        } else {
                            (getSmsCallBack as RxdPLBorrowVerifySmsActivity.SendSmsHandler).onFail(resp.responseMsg)
                        }
                    }
                }, Response.ErrorListener {
            (getSmsCallBack as RxdPLBorrowVerifySmsActivity.SendSmsHandler).onFail("")
        })
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(submitRequest, this)
    }

    /**
     * Submits the borrow with the SMS code. Both passwords are sent empty, the code, scene id,
     * verify id and loan use fill the rest, and the form is posted to the submit path that
     * submitBorrow would pick for the same flag.
     */
    fun verifySms(borrowFlag : String, smsCode : String, pSceneId : String,
                   verifyId: String, loanUse: String, verifySmsCB : VerifySmsCallback){
        val mainUrl = UrlConfig.instance.ftis2TradeUrl
        val params = hashMapOf("paymentSimplepwd" to "", "paymentPwd" to "")
        params["smsCode"] = smsCode
        params["verifieId"] = verifyId
        params["sceneId"] = pSceneId
        params["loanUse"] = loanUse

        val url = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(JSONObject(params).toString()), "utf-8")

        val stringParams = HashMap<String, String>()
        stringParams["data"] = url

        val parameterList = ArrayList<NameValuePair>()
        var partUrl = ""
        if ("cityLoan" == borrowFlag) {
            partUrl = LOAN_CITY_BORROW_SUBMIT_URL
        } else if ("platformLoan" == borrowFlag) {
            partUrl = LOAN_PLATFORM_BORROW_SUBMIT_URL
        } else if ("waywardLoan" == borrowFlag) {
            partUrl = LOAN_BORROW_SUBMIT_URL
        } else {
            partUrl = LOAN_BORROW_SUBMIT_URL
        }

        val requestUrl = builderUrl(mainUrl, partUrl, parameterList)
        // Success only calls onSuccess; unlike submitBorrow, this path does not open the result
        // screen itself. Every failure passes a second argument, which is true only when
        // xdErrorCode is "01". The network-error branch passes VolleyErrorHelper's message for the
        // error and not an empty string; it is the only error listener here that does so.
        // verifySmsCB must be a RxdPLBorrowVerifySmsActivity.VerifySmsHandler.
        val getSmsRequest = AuthUploadRequest(Request.Method.POST,
                requestUrl, stringParams, 0,
                Response.Listener { result ->
                    if (result == null) {
                        (verifySmsCB as RxdPLBorrowVerifySmsActivity.VerifySmsHandler).onFail("", false)
                    } else {
                        val errRes = BorrowErrorResponse()
                        errRes.parse(result.result)
                        if ("0000" == errRes.responseCode) {
                            (verifySmsCB as RxdPLBorrowVerifySmsActivity.VerifySmsHandler).onSuccess()
                        } else {
                            if ("01" == errRes.xdErrorCode) {
                                (verifySmsCB as RxdPLBorrowVerifySmsActivity.VerifySmsHandler).onFail(errRes.responseMsg, true)
                            } else {
                                (verifySmsCB as RxdPLBorrowVerifySmsActivity.VerifySmsHandler).onFail(errRes.responseMsg, false)
                            }
                        }
                    }
                },  Response.ErrorListener { error ->
            var errorMsg = VolleyErrorHelper.getMessage(error)
            (verifySmsCB as RxdPLBorrowVerifySmsActivity.VerifySmsHandler).onFail(errorMsg, false)
        })
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(getSmsRequest, this)
    }

    /**
     * Submits the borrow after a face check. Passwords and the SMS code are sent empty, and
     * channel goes under channelCode and livingtype under bestImg. A null livingtype is sent as an
     * empty string.
     */
    fun verifyFace(borrowFlag : String, channel : String, verifyId : String, loanUse : String, livingtype: String?, verifyFaceCB : VerifyFaceCallback){
        val mainUrl = UrlConfig.instance.ftis2TradeUrl
        val params = hashMapOf("paymentSimplepwd" to "", "paymentPwd" to "")
        params["smsCode"] = ""
        params["verifieId"] = verifyId
        params["loanUse"] = loanUse
        params["channelCode"] = channel
        params["bestImg"] = livingtype ?: ""

        // the JSON is URL-encoded before encryption and the result encoded again
        val url = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(URLEncoder.encode(JSONObject(params).toString(), "utf-8")), "utf-8")

        val stringParams = HashMap<String, String>()
        stringParams["data"] = url

        val parameterList = ArrayList<NameValuePair>()
        var partUrl = ""
        // Routing matches submitBorrow's except for "platformLoan", which posts to its own path,
        // loanGateway/stPlatformBorrowSubmit.do?.
        if ("cityLoan" == borrowFlag) {
            partUrl = LOAN_CITY_BORROW_SUBMIT_URL
        } else if ("platformLoan" == borrowFlag) {
            partUrl = "loanGateway/stPlatformBorrowSubmit.do?"
        } else if ("waywardLoan" == borrowFlag) {
            partUrl = LOAN_BORROW_SUBMIT_URL
        } else {
            partUrl = LOAN_BORROW_SUBMIT_URL
        }
        val requestUrl = builderUrl(mainUrl, partUrl, parameterList)
        val submitRequest = AuthUploadRequest(Request.Method.POST,
                requestUrl, stringParams, 0,
                Response.Listener { result ->
                    if (result == null) {
                        (verifyFaceCB as BaseBorrowFragment.FaceVerifyHandler).onFail("")
                    } else {
                        val errRes = BorrowErrorResponse()
                        errRes.parse(result.result)
                        // On "0000" with the fragment alive, the helper closes the
                        // ProgressViewDialog singleton, not BaseBorrowFragment.dismissProgress. It
                        // then notifies SessionManager that the activity is closing, starts the
                        // result activity and finishes the current one. With a destroyed fragment
                        // nothing happens. Any other code, a null result or a network error goes
                        // to onFail, with no separate handling for password errors or locks.
                        if ("0000" == errRes.responseCode) {
                            if (!ActivityLifeCycleUtil.isFragmentDestory((verifyFaceCB as BaseBorrowFragment.FaceVerifyHandler).fragment.activity, (verifyFaceCB as BaseBorrowFragment.FaceVerifyHandler).fragment)) {
                                ProgressViewDialog.getInstance().dismissProgressDialog()
                                SessionManager.getInstance().notifyClosing((verifyFaceCB as BaseBorrowFragment.FaceVerifyHandler).fragment.activity)

                                val tmpBundle = Bundle()
                                tmpBundle.putString("loan_amount", (verifyFaceCB as BaseBorrowFragment.FaceVerifyHandler).fragment.loanAmount)
                                tmpBundle.putString("loan_type", (verifyFaceCB as BaseBorrowFragment.FaceVerifyHandler).fragment.loanType)
                                tmpBundle.putString("city_dep_amount", (verifyFaceCB as BaseBorrowFragment.FaceVerifyHandler).fragment.cityDepAmount)
                                tmpBundle.putString("city_loan_amount", (verifyFaceCB as BaseBorrowFragment.FaceVerifyHandler).fragment.cityLoanAmount)
                                tmpBundle.putString("partnerno", (verifyFaceCB as BaseBorrowFragment.FaceVerifyHandler).fragment.partnerNo)
                                val tmpIntent = Intent((verifyFaceCB as BaseBorrowFragment.FaceVerifyHandler).fragment.activity, RxdPLBorrowResultActivity::class.java)
                                tmpIntent.putExtras(tmpBundle)
                                (verifyFaceCB as BaseBorrowFragment.FaceVerifyHandler).fragment.activity.startActivity(tmpIntent)
                                (verifyFaceCB as BaseBorrowFragment.FaceVerifyHandler).fragment.activity.finish()
                            }
                        } else {
                            (verifyFaceCB as BaseBorrowFragment.FaceVerifyHandler).onFail(errRes.responseMsg)
                        }
                    }
                },  Response.ErrorListener {
            (verifyFaceCB as BaseBorrowFragment.FaceVerifyHandler).onFail("")
        })

        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(submitRequest, this)
    }

    /**
     * Left empty; each request's own ErrorListener handles its failures.
     */
    override fun onErrorResponse(error: VolleyError?) {

    }

    /**
     * Marker interfaces with no members. When a response arrives, each method casts its callback
     * to a concrete class: RepayTrialHandler, PwdVerifyHandler or FaceVerifyHandler in
     * BaseBorrowFragment, or SendSmsHandler or VerifySmsHandler in RxdPLBorrowVerifySmsActivity.
     * Any other implementation fails at that cast.
     */
    interface RepayTrialCallback
    interface VerifyPwdCallback
    interface VerifySmsCallback
    interface SendSmsCallback
    interface VerifyFaceCallback
}
