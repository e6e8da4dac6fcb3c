package com.mivaro.mobile.yunxin.ui.service.biz.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.ui.bean.SessionInfoEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.logical.CustomerIdentityRefreshProcessor;
import com.mivaro.mobile.yunxin.ui.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.ui.service.im.event.ConnectAction;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;

import java.util.Map;

/**
 * Handles biz type 0006, the answer to a connection attempt, and turns its retCode into connection
 * events.
 */
public class ConnectionBusiness extends AbstractBusiness {

    private static final String TAG = "ConnectionBusiness";

    public ConnectionBusiness(Context context) {
        super(context);
    }

    @Override
    public String getBizType() {
        return "0006";
    }

    @Override
    protected void response(Packet<Map<String, ?>> packet) {
        // 0006连接
        if (packet == null) {
            SuningLog.w(TAG, "_fun#response: packet is null!");
            return;
        }
        Header header = packet.getHead();
        if (header != null) {
            // The clock offset is recorded before the body check, so it is updated even when the
            // body is missing. Non-positive server times are skipped.
            long serverTime = DataUtils.getMessageTime(header.getDate());
            if (serverTime > 0) {
                // Local time minus server time: a device at 1,000,500 ms against a server at
                // 1,000,000 ms stores 500. The value is negative when the device clock is behind.
                long yxTimeStep = System.currentTimeMillis() - serverTime;
                YunxinChatConfig.yxTimeStep = yxTimeStep;
                SuningLog.w(TAG, "_fun#response: setYxTimeStep = " + yxTimeStep);
            }
        }
        Map<String, ?> body = packet.getBody();
        if (body == null) {
            SuningLog.w(TAG, "_fun#response: body is null!");
            return;
        }

        // Final because the refresh listener below reads it.
        final String resultCode = (String) body.get("retCode");
        if ("10001".equals(resultCode)) {
            SuningLog.i(TAG, "_fun#response: connection success");
            EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_SUCCESS, "10001 success");
        } else if ("10004".equals(resultCode)) {
            SuningLog.i(TAG, "_fun#response: 10004");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                    "云信连接", "", LogStatisticsUtils.getLogCode("appsocket", "2100061"),
                    "响应状态码错误 code = " + resultCode, ConnectionBusiness.class);
        } else if ("403".equals(resultCode)) {
            SuningLog.i(TAG, "_fun#response: 403");
            EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_NO_PERMISSION, "403 no permission");
        } else if ("2001".equals(resultCode)) { // 需要调用refresh_token接口
            SuningLog.i(TAG, "_fun#response: 2001");
            // The stored refresh token defaults to "" when absent.
            SharedPreferences sharedPreferences = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            String refreshToken = "";
            if (sharedPreferences != null) {
                refreshToken = sharedPreferences.getString("refresh_token", "");
            }
            CustomerIdentityRefreshProcessor refreshProcessor = new CustomerIdentityRefreshProcessor(context,
                    new CustomerIdentityRefreshProcessor.OnCustomerIdentityRefreshListener() {
                        @Override
                        public void onSuccess(SessionInfoEntity infoEntity) {
                            // A successful refresh saves the new session but still reports
                            // CONN_FAILED with the original code. A null entity fires no event at
                            // all.
                            if (infoEntity != null && context != null) {
                                ConnectionManager.getInstance().saveSessionInfo(infoEntity);
                                EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_FAILED, resultCode + " error ");
                            }
                        }

                        @Override
                        public void onFailed(int errorType) {
                            // Failure clears the session before reporting CONN_FAILED.
                            ConnectionManager.getInstance().clearSessionInfo();
                            EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_FAILED, resultCode + " error ");
                        }
                    });

            refreshProcessor.post(YXUserService.getInstance().getUserId(), refreshToken);
        } else if ("2002".equals(resultCode)) {//refresh_token失效
            SuningLog.i(TAG, "_fun#response: 2002");
            EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_REFRESH_TOKEN_INVALID, resultCode + " error ");
        } else {
            // Any other code, including null, both fires CONN_FAILED and logs to statistics.
            SuningLog.w(TAG, "_fun#response: connection failed resultCode = " + resultCode);
            EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_FAILED, resultCode + " error ");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                    "云信连接", "", LogStatisticsUtils.getLogCode("appsocket", "2100061"),
                    "响应状态码错误 code = " + resultCode, ConnectionBusiness.class);
        }
    }
}
