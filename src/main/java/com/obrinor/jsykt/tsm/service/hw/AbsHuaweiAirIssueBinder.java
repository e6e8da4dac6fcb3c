package com.obrinor.jsykt.tsm.service.hw;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.nfc.sdk.service.IHwTransitOpenService;
import com.obrinor.jsykt.constant.BusCard;
import com.obrinor.jsykt.constant.Constant;
import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.entity.general.CardRecord;
import com.obrinor.jsykt.tsm.entity.general.TsmApduResult;
import com.obrinor.jsykt.tsm.entity.general.TsmCard;
import com.obrinor.jsykt.tsm.entity.huawei.CplcData;
import com.obrinor.jsykt.tsm.entity.huawei.HuaweiResult;
import com.obrinor.jsykt.tsm.entity.request.EnrollCardTsmRequest;
import com.obrinor.jsykt.tsm.entity.request.RechargeRequest;
import com.obrinor.jsykt.tsm.service.AbsNfcBinder;
import com.obrinor.jsykt.utils.AsynTaskWrapper;
import com.obrinor.jsykt.utils.JsonUtil;
import com.obrinor.jsykt.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p/>
 * 华为空中发卡
 */
public abstract class AbsHuaweiAirIssueBinder extends AbsNfcBinder {

    public static final String SPID = "YOUR_SPID";

    protected HuaweiAirIssueService huaweiAirIssueService;

    private CplcData cplc;

    protected IHwTransitOpenService hwTransitOpenService;

    /**
     * Subclasses supply the issuer ID, setsm code, card type and product ID. The wallet binder is
     * attached later through setHwTransitOpenService. Until then, every operation fails with a
     * "disconnected" code.
     */
    public AbsHuaweiAirIssueBinder(HuaweiAirIssueService huaweiAirIssueService) {
        this.huaweiAirIssueService = huaweiAirIssueService;
    }

    @Override
    public void checkDeviceStatus(final TsmCallback<Object> callback) {
        try {
            if (hwTransitOpenService == null) {
                callback.onTsmOperateFail("-9999", "与华为钱包断开连接");
                return;
            }
            // Both the int-returning check and the JSON check run on every call, and both are
            // needed for the decision below. Unlike the other operations, this method calls the
            // binder on the caller's thread.
            int err = hwTransitOpenService.checkIssueCardConditions(this.getIssuerID());
            Map<String, String> checkCondition = new HashMap<>();
            checkCondition.put("issuerID", getIssuerID());
            String checkIssueCondition = hwTransitOpenService.checkIssueConditions(checkCondition);
            LogUtil.i(checkIssueCondition);
            HuaweiResult result = new HuaweiResult();
            result = JsonUtil.fromJson(checkIssueCondition, HuaweiResult.class);
            String errCode = result.getResultCode();
            if (TextUtils.isEmpty(errCode)) {
                errCode = result.getResultCd();
            }
            // Passes if the JSON check returns "0", or if it returns "1001" while the older int
            // check returned 0. The code is taken from resultCode and falls back to resultCd when
            // that is empty. The success callback receives the int result, not the JSON one.
            if ("0".equals(errCode) || (err == 0 && "1001".equals(errCode))) {
                LogUtil.i("ServiceConnection", "++++++++++++++++++IHwTransitOpenService++++++++++++++checkIssueCardConditions:success");
                callback.onTsmOperateSuccess(err);
            } else {
                LogUtil.e("ServiceConnection", "++++++++++++++++++IHwTransitOpenService++++++++++++++checkIssueCardConditions:err");
                callback.onTsmOperateFail(errCode, HuaweiErrorCode.getMsgByCode(result.getResultCode()));
            }
            LogUtil.d("ServiceConnection", "++++++++++++++++++IHwTransitOpenService++++++++++++++checkIssueCardConditions:" + err);
        } catch (DeadObjectException e) {
            callback.onTsmOperateFail("-6666", "与华为钱包连接中断, 请重启应用恢复");
        } catch (Exception e) {
            LogUtil.e("check device error : " + e.getMessage());
            callback.onTsmOperateFail("-8888", "连接华为pay出错");
        }
    }

    @Override
    public void enrollCard(final EnrollCardTsmRequest request, final TsmCallback<TsmApduResult> callback) {
        AsynTaskWrapper.execute(new AsynTaskWrapper.OnAsyncTaskCallback<HuaweiResult>() {

            @Override
            public HuaweiResult onExecute() {
                // The order map is built before the null check, so it exists even on the -9999
                // path, where it is never sent.
                Map<String, String> createOrderInfo = new HashMap<>();
                createOrderInfo.put("issuerID", getIssuerID());
                createOrderInfo.put("orderNo", request.getOrderID());
                createOrderInfo.put("spID", getSpid());
                createOrderInfo.put("operation", "1");
                createOrderInfo.put("cityCode", "00");
                LogUtil.i("enroll card to hw request : " + createOrderInfo);
                // The binder can be replaced or cleared at any time through
                // setHwTransitOpenService. A null binder is reported as -9999 instead of being
                // called.
                if (hwTransitOpenService == null) {
                    HuaweiResult huaweiResult = new HuaweiResult();
                    huaweiResult.setResultCd("-9999");
                    huaweiResult.setResultMsg("与华为钱包断开连接");
                    return huaweiResult;
                }
                HuaweiResult huaweiResult = null;
                try {

                    // The steps run in a fixed order: service status, then preIssueCard, then
                    // issueCard. Each step runs only if the previous one returned "0". When a step
                    // fails, its own result is returned and reported, so the callback sees the
                    // code of the first failing step.
                    Map<String, String> checkCondition = new HashMap<>();
                    checkCondition.put("issuerID", getIssuerID());
                    checkCondition.put("serviceID", "issueCardService");
                    String serviceStatus = hwTransitOpenService.checkServiceStatus(checkCondition);
                    LogUtil.e("ServiceConnection", "++++++++++++++++++IHwTransitOpenService++++++++++++++1.serviceStatus:" + serviceStatus);
                    huaweiResult = JsonUtil.fromJson(serviceStatus, HuaweiResult.class);
                    String errorCode = huaweiResult.getResultCode();
                    if (TextUtils.isEmpty(errorCode)) {
                        errorCode = huaweiResult.getResultCd();
                    }
                    if ("0".equals(errorCode)) {
                        LogUtil.e("ServiceConnection", "++++++++++++++++++IHwTransitOpenService++++++++++++++ready pre");
                        // preIssueCard and issueCard receive the same order map, so both carry the
                        // same orderNo and spID.
                        String preIssue = hwTransitOpenService.preIssueCard(createOrderInfo);
                        LogUtil.e("ServiceConnection", "++++++++++++++++++IHwTransitOpenService++++++++++++++preIssueCard:" + preIssue);
                        huaweiResult = JsonUtil.fromJson(preIssue, HuaweiResult.class);
                        // This step is judged on resultCd alone, whereas the service status check
                        // above prefers resultCode.
                        if (huaweiResult.getResultCd().equals("0")) {
                            LogUtil.e("ServiceConnection", "++++++++++++++++++IHwTransitOpenService++++++++++++++ready issuer");
                            String issue = hwTransitOpenService.issueCard(createOrderInfo); // 空中发卡响应
                            LogUtil.e("ServiceConnection", "++++++++++++++++++IHwTransitOpenService++++++++++++++issueCard:" + issue);
                            huaweiResult = JsonUtil.fromJson(issue, HuaweiResult.class);
                        }
                    }
                } catch (DeadObjectException e1) {
                    huaweiResult = new HuaweiResult();
                    huaweiResult.setResultCd("-6666");
                    huaweiResult.setResultMsg("与华为钱包连接中断, 请重启应用恢复");
                } catch (Exception e) {

                    e.printStackTrace();
                    huaweiResult = new HuaweiResult();
                    huaweiResult.setResultCd("-8888");
                    huaweiResult.setResultMsg("连接华为pay出错");
                }
                return huaweiResult;
            }

            @Override
            public void onSuccess(HuaweiResult result) {
                // Success is decided on resultCd alone. The code handed to the callback is
                // resultCd, while the message is looked up from resultCode.
                if (result.getResultCd().equals("0")) {
                    if (callback != null) {
                        callback.onTsmOperateSuccess(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onTsmOperateFail(result.getResultCd(), HuaweiErrorCode.getMsgByCode(result.getResultCode()));
                    }
                }
            }
        });
    }

    /**
     * Subclasses can override this to change the spID sent with enroll, recharge and set-default
     * requests.
     */
    protected String getSpid() {
        return Constant.CURRENT_SPID;
    }

    @Override
    public void readCardInfo(final TsmCallback<TsmCard> callback, final String ordeNo, final String setsmCode) {
        AsynTaskWrapper.execute(new AsynTaskWrapper.OnAsyncTaskCallback<HuaweiResult>() {
            @Override
            public HuaweiResult onExecute() {
                HuaweiResult huaweiResult = null;
                if (hwTransitOpenService == null) {
                    LogUtil.e("ServiceConnection", "++++++++++++++++++尚未与华为钱包建立连接");
                    huaweiResult = new HuaweiResult();
                    huaweiResult.setResultCd("-9999");
                    huaweiResult.setResultMsg("与华为钱包断开连接");
                    return huaweiResult;
                }
                try {
                    // Only the order number and the fixed argument 15 are passed. The setsm code
                    // reported on the card comes from getSetsmCode(), not from the parameter.
                    String queryTrafficCardInfo = hwTransitOpenService.queryTrafficCardInfo(ordeNo, 15);
                    LogUtil.e("ServiceConnection", "++++++++++++++++++IHwTransitOpenService++++++++++++++readCardInfo:" + queryTrafficCardInfo);
                    huaweiResult = JsonUtil.fromJson(queryTrafficCardInfo, HuaweiResult.class);
                } catch (DeadObjectException e1) {
                    huaweiResult = new HuaweiResult();
                    huaweiResult.setResultCd("-6666");
                    huaweiResult.setResultMsg("与华为钱包连接中断, 请重启应用恢复");
                } catch (Exception e) {
                    e.printStackTrace();
                    huaweiResult = new HuaweiResult();
                    huaweiResult.setResultCd("-8888");
                    huaweiResult.setResultMsg("连接华为pay出错");
                }
                return huaweiResult;
            }

            @Override
            public void onSuccess(HuaweiResult result) {
                if (result.getResultCd().equals("0")) {
                    // The card number, validity date, balance and every transaction record come
                    // from the data block of a result whose resultCd is "0".
                    List<HuaweiResult.DataBean.TransRecordsBean> transRecords = result.getData().getTransRecords();
                    TsmCard tsmCard = new TsmCard();
                    tsmCard.setSetsmCode(getSetsmCode());
                    tsmCard.setCardNo(result.getData().getCardNo());
                    tsmCard.setValidityDate(result.getData().getValidateDate());
                    tsmCard.setBalance(result.getData().getBalance());

                    ArrayList<CardRecord> cardRecordList = new ArrayList<>();
                    for (HuaweiResult.DataBean.TransRecordsBean transRecord : transRecords) {
                        CardRecord cardRecord = new CardRecord();
                        // The transaction type is copied into the record's card type field as a
                        // string.
                        cardRecord.setCardType(transRecord.getTransType() + "");
                        cardRecord.setAmount(transRecord.getTransAmount());
                        cardRecord.setDateTime(transRecord.getTransDate());
                        cardRecordList.add(cardRecord);
                    }
                    tsmCard.setCardRecords(cardRecordList);
                    if (callback != null) {
                        callback.onTsmOperateSuccess(tsmCard);
                    }
                } else {
                    LogUtil.e("query err : " + result.getResultCd() + ", " + HuaweiErrorCode.getMsgByCode(result.getResultCode()));
                    if (callback != null) {
                        callback.onTsmOperateFail(result.getResultCd(), HuaweiErrorCode.getMsgByCode(result.getResultCode()));
                    }
                }
            }
        });
    }

    @Override
    public void readSEIDNow(final TsmCallback<String> callback) {
        // A CPLC is reused only when a non-empty value was fetched earlier. A stored response with
        // an empty value does not count, so the next call queries the wallet again.
        if (cplc != null && cplc.getData() != null && !TextUtils.isEmpty(cplc.getData().getCplc())) {
            callback.onTsmOperateSuccess(cplc.getData().getCplc());
            return;
        }
        Gson gson = new Gson();
        try {
            if (hwTransitOpenService == null) {
                // These failure codes (-999, -99, -95) differ from the -9999/-6666/-8888 set used
                // by the other operations.
                callback.onTsmOperateFail("-999", "华为钱包未连接");
                return;
            }
            // The parsed response is kept in the field even when its value is empty or it reports
            // failure.
            cplc = gson.fromJson(hwTransitOpenService.queryCplc(), CplcData.class);
            if (cplc != null && cplc.getData() != null) {
                final String cplcValue = cplc.getData().getCplc();
                if (!TextUtils.isEmpty(cplcValue)) {
                    callback.onTsmOperateSuccess(cplcValue);
                } else {
                    callback.onTsmOperateFail(cplc.getResultCode(), cplc.getResultMsg());
                }
                return;
            }
            callback.onTsmOperateFail("-99", "获取cplc失败");
        } catch (RemoteException e) {
            LogUtil.e("cplc info is invalid, refresh cplc:" + e.getMessage());
            callback.onTsmOperateFail("-95", "获取cplc异常");
        }
    }

    @Override
    public void recharge(final RechargeRequest request, final TsmCallback<TsmApduResult> callback) {
        AsynTaskWrapper.execute(new AsynTaskWrapper.OnAsyncTaskCallback<HuaweiResult>() {

            @Override
            public HuaweiResult onExecute() {
                Map<String, String> createOrderInfo = new HashMap<>();
                createOrderInfo.put("issuerID", getIssuerID());
                createOrderInfo.put("orderNo", request.getOrderID());
                createOrderInfo.put("spID", getSpid());
                createOrderInfo.put("operation", "1");
                createOrderInfo.put("cityCode", "00");
                if (hwTransitOpenService == null) {
                    HuaweiResult huaweiResult = new HuaweiResult();
                    huaweiResult.setResultCd("-9999");
                    huaweiResult.setResultMsg("与华为钱包断开连接");
                    return huaweiResult;
                }
                HuaweiResult huaweiResult = null;
                try {
                    // Recharging follows the same pattern as enrolling, but with serviceID
                    // "rechargeService" and a single recharge call after it. If the status is not
                    // "0", the status result itself is reported as the failure.
                    Map<String, String> checkCondition = new HashMap<>();
                    checkCondition.put("issuerID", getIssuerID());
                    checkCondition.put("serviceID", "rechargeService");
                    String serviceStatus = hwTransitOpenService.checkServiceStatus(checkCondition);
                    LogUtil.e("ServiceConnection", "++++++++++++++++++IHwTransitOpenService++++++++++++++1.serviceStatus:" + serviceStatus);
                    huaweiResult = JsonUtil.fromJson(serviceStatus, HuaweiResult.class);
                    String errorCode = huaweiResult.getResultCode();
                    if (TextUtils.isEmpty(errorCode)) {
                        errorCode = huaweiResult.getResultCd();
                    }
                    if ("0".equals(errorCode)) {
                        LogUtil.e("ServiceConnection", "++++++++++++++++++IHwTransitOpenService++++++++++++++ready recharge");
                        String str = hwTransitOpenService.recharge(createOrderInfo); // 充值交易
                        LogUtil.e("ServiceConnection", "++++++++++++++++++IHwTransitOpenService++++++++++++++tsmRecharge:" + str);
                        HuaweiResult rechargeResult = JsonUtil.fromJson(str, HuaweiResult.class);
                        huaweiResult = rechargeResult;
                    }

                } catch (DeadObjectException e1) {
                    LogUtil.e(e1.getMessage());
                    huaweiResult = new HuaweiResult();
                    huaweiResult.setResultCd("-6666");
                    huaweiResult.setResultMsg("与华为钱包连接中断, 请重启应用恢复");
                } catch (Exception e) {
                    e.printStackTrace();
                    huaweiResult = new HuaweiResult();
                    huaweiResult.setResultCd("-8888");
                    huaweiResult.setResultMsg("连接华为pay出错");
                }
                return huaweiResult;
            }

            @Override
            public void onSuccess(HuaweiResult result) {
                if (result.getResultCd().equals("0")) {
                    if (callback != null) {
                        callback.onTsmOperateSuccess(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onTsmOperateFail(result.getResultCd(), HuaweiErrorCode.getMsgByCode(result.getResultCode()));
                    }
                }
            }
        });

    }

    public void setDefaultCard(final TsmCallback<Object> callback) {
        AsynTaskWrapper.execute(new AsynTaskWrapper.OnAsyncTaskCallback<HuaweiResult>() {
            @Override
            public HuaweiResult onExecute() {
                if (hwTransitOpenService == null) {
                    HuaweiResult huaweiResult = new HuaweiResult();
                    huaweiResult.setResultCd("-9999");
                    huaweiResult.setResultMsg("与华为钱包断开连接");
                    return huaweiResult;
                }
                HuaweiResult huaweiResult = null;
                try {
                    // Setting the default card skips the service status check and calls
                    // startSetDefault directly.
                    Map<String, String> checkCondition = new HashMap<>();
                    checkCondition.put("issuerID", getIssuerID());
                    checkCondition.put("spID", getSpid());
                    {
                        String str = hwTransitOpenService.startSetDefault(checkCondition);
                        LogUtil.e("ServiceConnection", "++++++++++++++++++IHwTransitOpenService++++++++++++++startSetDefault:" + str);
                        HuaweiResult startSetDefaultResult = JsonUtil.fromJson(str, HuaweiResult.class);
                        huaweiResult = startSetDefaultResult;
                    }
                } catch (DeadObjectException e1) {
                    huaweiResult = new HuaweiResult();
                    huaweiResult.setResultCd("-6666");
                    huaweiResult.setResultMsg("与华为钱包连接中断, 请重启应用恢复");
                } catch (Exception e) {
                    e.printStackTrace();
                    huaweiResult = new HuaweiResult();
                    huaweiResult.setResultCd("-8888");
                    huaweiResult.setResultMsg("连接华为pay出错");
                }
                return huaweiResult;
            }

            @Override
            public void onSuccess(HuaweiResult result) {
                // Unlike enroll and recharge, the outcome here prefers resultCode and uses
                // resultCd only when that is empty. The chosen code is also the one passed to the
                // callback on failure.
                String errorCode = result.getResultCode();
                if (TextUtils.isEmpty(errorCode)) {
                    errorCode = result.getResultCd();
                }
                if ("0".equals(errorCode)) {
                    if (callback != null) {
                        // The callback is given a fresh Object rather than null on success.
                        callback.onTsmOperateSuccess(new Object());
                    }
                } else {
                    if (callback != null) {
                        callback.onTsmOperateFail(errorCode, HuaweiErrorCode.getMsgByCode(result.getResultCode()));
                    }
                }
            }
        });
    }

    protected abstract BusCard getCardType();

    protected abstract String getIssuerID();

    protected abstract String getSetsmCode();

    protected abstract String getProductID();

    /**
     * 华为空中发卡错误定义
     */
    private enum HuaweiErrorCode {
        /**
         * The three negative codes are the ones this class builds itself when the binder is null
         * (-9999), the wallet process has died (-6666), or any other exception occurs (-8888).
         * They are listed here so that getMsgByCode resolves them too.
         */
        ERR_UNKNOW("-8888", "-8888", "系统繁忙请稍后再试"),
        ERR_HUAWEI_SERVICE_DISCONNECT("-9999", "-9999", "系统繁忙请稍后再试"),
        ERR_HUAWEI_DEAD_OBJ_SERVICE("-6666", "-6666", "系统繁忙请稍后再试"),
        ERR_INVALID_PARAMS("1001", "10001", "系统繁忙请稍后再试"),
        ERR_NO_NETWORK("1002", "10002", "网络不可用请确保连接上网络后重试"),
        ERR_NFC_NOT_OPEN("1003", "10003", "NFC开关未打开请前往系统设置打开后重试"),
        ERR_INVALID_APK("1004", "10004", "华为钱包系统异常请稍后再试"),
        ERR_NO_PERMISSION("1005", "10005", "请开启华为钱包的电话权限"),
        ERR_ACC_NOT_LOGIN("1006", "10006", "请在华为钱包中登录华为账号"),
        ERR_NOT_SUPPORT("1018", "10007", "当前手机机型不支持"),
        ERR_NOT_ALLOW("1018", "10008", "华为钱包系统异常请稍后再试"),
        ERR_NOT_ALLOW_THE_CARD("1018", "10009", "暂不支持该类型卡片操作"),
        ERR_NOT_DEFAULT("1018", "10010", "请在NFC设置中将默认付款应用切换成华为钱包"),
        ERR_WALLET_INNER_ERR("1018", "10099", "华为钱包系统异常请稍后再试"),
        ERR_GET_CPLC("1010", "10101", "请在华为钱包中一键修复后，再重新打开App后重试"),
        ERR_NOT_COMPARE("1030", "10204", "请确保当前手机系统登录的账号为领卡时的手机账号"),
        ERR_OPEN_CARD_SERVICE("1016", "10301", "华为开卡服务暂不可用请稍后再试"),
        ERR_RECHARGE_SERVICE("1017", "10302", "华为充值服务暂不可用请稍后再试"),
        ERR_ROM_NOT_SUPPORT("1007", "10401", "当前华为系统ROM不支持请检查并升级ROM版本"),
        ERR_VERSION_LOW("1008", "10402", "华为钱包版本过低请先升级华为钱包应用"),
        ERR_NOT_ALLOW_CARD("1008", "10403", "当前手机机型不支持"),
        ERR_CANNOT_OPEN_MORE("1009", "10404", "当前手机开通卡片数量已达上限"),
        ERR_CANNOT_OPEN_MORE_NEW("1015", "10405", "当前手机开通交通卡数量已达上限"),
        ERR_HAS_OPENED("1019", "10406", "卡片已经存在"),
        ERR_HAS_OPENING("1019", "10407", "卡片正在开通中"),
        ERR_HAS_OPENED_OLD("1031", "10408", "卡片对应的旧卡已存在"),
        ERR_OPEN_FAIL_CARD_OPENING("1020", "10502", "卡片在外部应用操作流程中请稍后再试"),
        ERR_RECHARGE_FAIL("1012", "10601", "华为充值服务异常请稍后再试"),
        ERR_ACCOUNT_NOT_COMPARE("1012", "10602", "当前登录的华为账号不是开卡时的账号请切换登录账号"),
        ERR_DELETE_FAIL_OPEN_FAIL("1014", "10702", "当前登录的华为账号不是开卡时的账号请切换登录账号"),
        ERR_SET_DEFAULT_FAIL("1014", "10801", "卡片未开通成功不支持设置默认卡"),
        ERR_NOW_IS_DEFAULT("1014", "10802", "卡片目前已设置默认卡"),
        ERR_SET_DEFAULT_ACCOUNT_NOT_COMPARE("1014", "10803", "当前登录的华为账号不是开卡时的账号请切换登录账号"),
        ERR_SET_DEFAULT_EXCEPTION("1014", "10805", "设置默认卡失败"),
        ERR_CHECK_STATUS_NOT_OPEN("1014", "10901", "卡片未开通");

        private String mErrCode;

        private String mNewErrCode;

        private String mErrMsg;

        HuaweiErrorCode(String errCode, String newErrCode, String errMsg) {
            this.mErrCode = errCode;
            this.mNewErrCode = newErrCode;
            this.mErrMsg = errMsg;
        }

        public String getmErrCode() {
            return mErrCode;
        }

        public String getmErrMsg() {
            return mErrMsg;
        }

        public String getmNewErrCode() {
            return mNewErrCode;
        }

        /**
         * Returns "code:message" for the code given, e.g. "10003" gives
         * "10003:NFC开关未打开请前往系统设置打开后重试". Both the old and the new code columns are searched, in
         * declaration order, and the first hit wins. Old codes such as "1018" and "1014" appear on
         * several entries, so "1018" always yields the ERR_NOT_SUPPORT message. Any unmatched
         * code, null included, gets the ERR_UNKNOW message, e.g. "null:系统繁忙请稍后再试".
         */
        public static String getMsgByCode(String errCode) {
            for (HuaweiErrorCode errorCode : HuaweiErrorCode.values()) {
                if (errorCode.getmErrCode().equals(errCode) ||
                        errorCode.getmNewErrCode().equals(errCode)) {
                    return errCode + ":" + errorCode.getmErrMsg();
                }
            }
            return errCode + ":" + ERR_UNKNOW.getmErrMsg();
        }

    }

    /**
     * Enroll, recharge, read and set-default read this field from a background task, so it may be
     * replaced while a call is in flight.
     */
    public void setHwTransitOpenService(IHwTransitOpenService hwTransitOpenService) {
        this.hwTransitOpenService = hwTransitOpenService;
    }
}
