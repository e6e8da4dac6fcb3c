package com.mivaro.mobile.epa.eticket;

import android.content.Context;
import android.content.Intent;

import com.mivaro.mobile.epa.eticket.activity.NewETicketActivity;
import com.mivaro.mobile.epa.eticket.util.EticketModuleInfo;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

import org.apache.http.client.CookieStore;

/**
 * Entry point of the e-ticket module. It records the caller's identity, exchanges a random number,
 * and then opens the coupon list.
 */
public class ETicketProxy {

    /**
     * Shared with the activities. The details screen calls ticketUse on it, and each goToEticket
     * call replaces it.
     */
    public static IETicket listener;

    /**
     * @param userId       用户ID
     * @param sourceType   来源方
     * @param deviceId     设备ID
     * @param context      上下文
     * @param token        token
     * @param cookieStore  兑换随机数请求使用的CookieStore
     * @param newListener  结果及“立即使用”的回调
     */
    public static void goToEticket(String userId, SourceConfig.SourceType sourceType, String deviceId,  final Context context, String token, CookieStore cookieStore, IETicket newListener) {
        // Stored before the request starts, so the async callback and any screens opened later
        // reach the newest listener.
        listener = newListener;

        // Module info is set first, so it is already in place when the exchange request runs.
        EticketModuleInfo.setModuleInfo(userId, sourceType, deviceId);
        //兑换随机数
        ExchangeRandomNumUtils.sendExchangeRequest(userId, ExchangeRandomNumUtils.PlatformType.fromValue(sourceType.getResult()), deviceId, token, context, cookieStore, new ExchangeRandomNumUtils.ResultCallback() {
            @Override
            public void callBack(ExchangeRandomNumUtils.ResultCode result, RandomPassInfo randomPassInfo, String errorMsg) {

                //关闭进度
                ProgressViewDialog.getInstance().dismissProgressDialog();

                // SUCCESS opens NewETicketActivity without notifying the listener. FAIL and
                // NEED_LOGON go to the listener with errorMsg.
                switch (result) {
                    case SUCCESS:
                        // Skips opening the screen if the context's activity was destroyed while
                        // the request ran.
                        if (!ActivityLifeCycleUtil.isActivityDestory(context)) {
                            context.startActivity(new Intent(context, NewETicketActivity.class));
                        }
                        break;
                    case FAIL:
                        if (listener != null){
                            listener.callBack(ETicketResult.FAIL, errorMsg);
                        }

                        break;
                    case NEED_LOGON:
                        if (listener != null){
                            listener.callBack(ETicketResult.NEED_LOGON, errorMsg);
                        }
                        break;
                }
            }
        });
    }
}
