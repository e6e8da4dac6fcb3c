package com.obrinor.jsykt.tsm.service;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.obrinor.jsykt.http.business.response.GetAppletAidResult;
import com.obrinor.jsykt.tsm.TsmCallback;
import com.obrinor.jsykt.tsm.entity.general.TsmCard;
import com.obrinor.jsykt.tsm.service.ct.JsyktCtccWalletAirIssueService;
import com.obrinor.jsykt.tsm.service.cu.JsyktCuccWalletAirIssueService;
import com.obrinor.jsykt.tsm.service.hw.HuaweiJstAirIssueService;
import com.obrinor.jsykt.tsm.service.nfc.UnionNfcCardAirIssueService;
import com.obrinor.jsykt.utils.LogUtil;
import com.obrinor.jsykt.utils.MemberPref;
import com.obrinor.jsykt.utils.MobileInfoUtil;

import text.CommonUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsyktIssueCardHandler {
    private static final String TAG = "JsyktIssueCardHandler";
    /**
     * These classes serve as keys for ServiceOperator and for JustGoAirIssueServiceHelper.
     */
    public static final Class BT_CUCC = JsyktCuccWalletAirIssueService.class;
    public static final Class CTCC = JsyktCtccWalletAirIssueService.class;
    public static final Class HUAWEI = HuaweiJstAirIssueService.class;
    public static final Class NFC_CARD = UnionNfcCardAirIssueService.class;
    private static JsyktIssueCardHandler jsyktIssueCardHandler = null;
    private static List<GetAppletAidResult.CityInfo> supportCity;
    /**
     * Static and shared across the process. Keys are terminal_service, bt_service, sim_service and
     * nfc_service. A null value means the last read had no card number.
     */
    public static Map<String, TsmCard> mCacheTsmCardMap = new HashMap();
    private Context mainActivityContext;

    // 依次尝试每个支持城市的发卡方，直到读到卡片或出现非“卡不存在”类错误
    private void getCityHuaweiCardInfo(final Context context, final TsmCallback<TsmCard> callback, final int i) {
        LogUtil.e(TAG, "get huawei cardInfo:" + i);
        AbsNfcBinder binder = (AbsNfcBinder) ServiceOperator.getInstance().getBinder(context, HUAWEI);
        // If the Huawei service was never started or is not bound yet, the scan ends here with -1.
        if (binder == null) {
            callback.onTsmOperateFail("-1", "该机型不支持空中开卡");
            return;
        }
        List<GetAppletAidResult.CityInfo> list = supportCity;
        // Running past the last city, or a null list, ends the scan with -2. With an empty list
        // that happens at index 0.
        if (list != null && i < list.size() && i >= 0) {
            LogUtil.e(TAG, CommonUtils2.newBuilderString("get huawei cardInfo:").append(supportCity.get(i).getCityCode()).append(", ").append(supportCity.get(i).getIssuerId()).toString());
            // An empty issuer id stops the whole scan with -3 and does not skip to the next city.
            if (TextUtils.isEmpty(supportCity.get(i).getIssuerId())) {
                callback.onTsmOperateFail("-3", "无效的城市配置信息");
            } else {
                binder.readCardInfo(new TsmCallback<TsmCard>() {
                    public void onTsmOperateFail(String str, String msg) {
                        LogUtil.e(JsyktIssueCardHandler.TAG, "get huawei cardInfo fail :" + str + ", " + msg);
                        // Only these two codes move on to the next city, so recursion depth is at
                        // most the list size. Any other code ends the scan.
                        if ("10201".equals(str) || "10009".equals(str)) {
                            JsyktIssueCardHandler.this.getCityHuaweiCardInfo(context, callback, i + 1);
                        } else {
                            callback.onTsmOperateFail(str, msg);
                        }
                    }

                    public void onTsmOperateSuccess(TsmCard tsmCard) {
                        // Callbacks on this path run on the binder's calling thread and are not
                        // posted to the main looper like the BT path.
                        tsmCard.setSetsmCode("HW");
                        tsmCard.setCardBusiness("1");
                        // The card is cached before the caller is notified, so the caller already
                        // sees it in the map.
                        JsyktIssueCardHandler.this.putCard2Map("terminal_service", tsmCard);
                        callback.onTsmOperateSuccess(tsmCard);
                    }
                }, supportCity.get(i).getIssuerId(), "");
            }
        } else {
            callback.onTsmOperateFail("-2", "当前应用支持的城市卡片不存在");
        }
    }

    public static JsyktIssueCardHandler getInstance() {
        if (jsyktIssueCardHandler == null) {
            synchronized (JsyktIssueCardHandler.class) {
                jsyktIssueCardHandler = new JsyktIssueCardHandler();
            }
        }
        return jsyktIssueCardHandler;
    }

    /**
     * A null card or an empty card number still writes the key, with a null value. containsKey is
     * then true while get returns null.
     */
    final void putCard2Map(String str, TsmCard tsmCard) {
        if (tsmCard == null || TextUtils.isEmpty(tsmCard.getCardNo())) {
            mCacheTsmCardMap.put(str, null);
        } else if (tsmCard != null && TextUtils.isEmpty(tsmCard.getCardNo())) {
            mCacheTsmCardMap.put(str, null);
        } else if (tsmCard != null && !TextUtils.isEmpty(tsmCard.getCardNo())) {
            mCacheTsmCardMap.put(str, tsmCard);
        }
    }

    private void readCardInSim(Context context, TsmCallback<TsmCard> tsmCallback) {
        // SIM reads always fail with -998 and never reach SimCardCallback here.
        tsmCallback.onTsmOperateFail("-998", "不支持SIM卡");
    }

    private void readCardInTerminal(Context context, TsmCallback<TsmCard> tsmCallback) {
        // The helper switches to HUAWEI before the manufacturer check, so later getNfcBinder calls
        // target it even on other devices.
        JustGoAirIssueServiceHelper.getInstance().setServiceClazz(HUAWEI);
        if (Build.MANUFACTURER.toUpperCase().equals("HUAWEI")) {
            // The city list is reloaded on every read. It must not be null, because its size is
            // logged before the scan checks it.
            supportCity = MemberPref.getInstance(context).getAppIDConfig().getCityInfoList();
            LogUtil.e(TAG, CommonUtils2.newBuilderString("get huawei cardInfo all support size:").append(supportCity.size()).toString());
            getCityHuaweiCardInfo(context, tsmCallback, 0);
            return;
        }
        tsmCallback.onTsmOperateFail("-99", "当前不支持非华为设备开卡");
    }

    /**
     * Results are posted to the main looper of the stored context, so a start or restart call must
     * run first. A null callback is dropped.
     */
    final <T> void responseFail(final TsmCallback<T> tsmCallback, final String str, final String msg) {
        new Handler(this.mainActivityContext.getMainLooper()).post(new Runnable() {
            public void run() {
                TsmCallback callback = tsmCallback;
                if (callback != null) {
                    callback.onTsmOperateFail(str, msg);
                }
            }
        });
    }

    final <T> void responseSucc(final TsmCallback<T> tsmCallback, final T t) {
        new Handler(this.mainActivityContext.getMainLooper()).post(new Runnable() {
            public void run() {
                TsmCallback callback = tsmCallback;
                if (callback != null) {
                    callback.onTsmOperateSuccess(t);
                }
            }
        });
    }

    public void clearNFCCardInfo() {
        // Removes the key entirely, while putCard2Map leaves a null entry.
        mCacheTsmCardMap.remove("nfc_service");
    }

    public Map<String, TsmCard> getCacheCardMap() {
        return mCacheTsmCardMap;
    }

    public TsmCard getNFCCardInfo() {
        return mCacheTsmCardMap.get("nfc_service");
    }

    public void putNFCCardInfo(TsmCard tsmCard) {
        mCacheTsmCardMap.put("nfc_service", tsmCard);
    }

    public void readCardInBT(Context context, final TsmCallback<TsmCard> tsmCallback) {
        // This also switches JustGoAirIssueServiceHelper to BT_CUCC before the read.
        JustGoAirIssueServiceHelper.getInstance().setServiceClazz(BT_CUCC);
        LogUtil.i("in sim read cucc bt card info");
        AbsNfcBinder binder = (AbsNfcBinder) ServiceOperator.getInstance().getBinder(context, BT_CUCC);
        if (binder == null) {
            responseFail(tsmCallback, "-99", "启动蓝牙服务失败");
        } else {
            binder.readCardInfo(new TsmCallback<TsmCard>() {
                public void onTsmOperateFail(String str, String msg) {
                    JsyktIssueCardHandler.this.responseFail(tsmCallback, str, msg);
                }

                public void onTsmOperateSuccess(TsmCard tsmCard) {
                    tsmCard.setCardBusiness("2");
                    tsmCard.setSetsmCode("CU-BT-ZQ");
                    JsyktIssueCardHandler.this.putCard2Map("bt_service", tsmCard);
                    JsyktIssueCardHandler.this.responseSucc(tsmCallback, tsmCard);
                }
            }, "", "");
        }
    }

    /**
     * Dispatch is by setsmCode string. An unknown code fails synchronously on the caller's thread,
     * while BT results arrive via the main looper.
     */
    public void readCardInfoByType(Context context, String str, TsmCallback<TsmCard> tsmCallback) {
        if ("HW".equals(str)) {
            readCardInTerminal(context, tsmCallback);
        } else if ("CU-BT-ZQ".equals(str)) {
            readCardInBT(context, tsmCallback);
        } else if ("CT-SWP".equals(str)) {
            readCardInSim(context, tsmCallback);
        } else {
            tsmCallback.onTsmOperateFail("-987", "不支持的卡片类型");
        }
    }

    public void restartService(Context context) {
        LogUtil.w("connect 2 aidl fail, restart service...");
        // The stop always runs, but the rebind happens only on Huawei devices.
        ServiceOperator.getInstance().stop(context, HUAWEI);
        this.mainActivityContext = context.getApplicationContext();
        if (Build.MANUFACTURER.toUpperCase().equals("HUAWEI")) {
            ServiceOperator.getInstance().start(ServiceOperator.ConnFlags.BIND, context, HUAWEI, null);
        }
    }

    public void startIssueService(Context context) {
        this.mainActivityContext = context.getApplicationContext();
        LogUtil.i(CommonUtils2.newBuilderString("phone type :").append(Build.MANUFACTURER).toString());
        if (Build.MANUFACTURER.toUpperCase().equals("HUAWEI")) {
            // Huawei is bound only on Huawei devices. BT_CUCC is bound on every device.
            ServiceOperator.getInstance().start(ServiceOperator.ConnFlags.BIND, context, HUAWEI, null);
        }
        MobileInfoUtil.getPhoneType(context);
        LogUtil.w("start cucc BT services");
        ServiceOperator.getInstance().start(ServiceOperator.ConnFlags.BIND, context, BT_CUCC, null);
    }

    public void startNFCService(Context context) {
        this.mainActivityContext = context.getApplicationContext();
        LogUtil.w("start NFC services");
        ServiceOperator.getInstance().start(ServiceOperator.ConnFlags.BIND, context, NFC_CARD, null);
    }

    /**
     * Uses the context stored by an earlier start call.
     */
    public void stopIssueService() {
        if (Build.MANUFACTURER.toUpperCase().equals("HUAWEI")) {
            ServiceOperator.getInstance().stop(this.mainActivityContext, HUAWEI);
        }
        MobileInfoUtil.getPhoneType(this.mainActivityContext);
        ServiceOperator.getInstance().stop(this.mainActivityContext, BT_CUCC);
    }

    public void stopNFCService() {
        LogUtil.w("stop NFC services");
        ServiceOperator.getInstance().stop(this.mainActivityContext, NFC_CARD);
    }

    private JsyktIssueCardHandler() {
    }
}
