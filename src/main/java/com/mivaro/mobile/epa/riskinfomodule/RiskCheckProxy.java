package com.mivaro.mobile.epa.riskinfomodule;

import android.content.Context;
import android.content.Intent;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.riskinfomodule.activity.RiskCheckActivity;
import com.mivaro.mobile.epa.riskinfomodule.check.EnvironmentChecker;
import com.mivaro.mobile.epa.riskinfomodule.device.DeviceInfo2;
import com.mivaro.mobile.epa.riskinfomodule.device.DeviceInfoUtils2;

/**
 * 风控安全检测入口类
 */
public class RiskCheckProxy {
    private static RiskCheckProxy instance;
    private static RiskInfoBuilder builder;

    private RiskCheckProxy() {
        // The builder is only ever assigned here, so it stays null until the first getInstance
        // call.
        builder = new RiskInfoBuilder();
    }

    public static RiskCheckProxy getInstance() {
        if (instance == null) {
            synchronized (RiskCheckProxy.class) {
                if (instance == null) {
                    instance = new RiskCheckProxy();
                }
            }
        }
        return instance;
    }


    /**
     * Calling getInstance when builder is null runs the constructor, so callers never receive a
     * null builder.
     */
    public static synchronized RiskInfoBuilder getBuilder() {
        if (builder == null) {
            getInstance();
        }
        return builder;
    }

    /**
     * 启动安全检测界面
     */
    public void startRiskCheck(Context context, String riskEventCode, CheckCallback listener) {
        // A null context or an empty event code reports FAIL, with an empty requestId and a null
        // checker, and no screen is opened.
        if (context == null || StringUtil.isEmptyOrNull(riskEventCode)) {
            LogUtils.i("RCProxy", "参数不完整");
            if (listener != null) {
                listener.callBack(ResultCode2.FAIL, "", null);
            }
            return;
        }
        // The listener is registered before the activity starts so that the screen can report its
        // result through it.
        DeviceInfoUtils2.setListener(listener);
        Intent intent = new Intent(context, RiskCheckActivity.class);
        intent.putExtra("eventCode", riskEventCode);
        context.startActivity(intent);
        LogUtils.i("RCProxy", "进入安全检测");
    }


    /**
     * 检查结果码
     */
    public enum ResultCode2 {
        /**
         * 检查完成
         */
        CHECK_FINISH("CHECK_FINISH"),
        /**
         * 失败，例如不完整的参数
         */
        FAIL("FAIL"),
        /**
         * 取消检查
         */
        CANCEL("CANCEL"),
        /**
         * 检查被拒绝
         */
        REFUSE("REFUSE"),
        /**
         * 该设备不需要做校验
         */
        NO_NEED_CHECK("NO_NEED_CHECK"),
        /**
         * 需要登录
         */
        NEED_LOGIN("5015");

        private String value;

        ResultCode2(String value) {
            this.value = value;
        }

        /**
         * This returns the stored value, which for NEED_LOGIN is "5015" rather than the constant
         * name.
         */
        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * 安全检查界面回调
     */
    public static interface CheckCallback {
        /**
         * @param resultCode 结果码
         * @param requestId  请求标识
         * @param checker    参数的信息获取类
         */
        void callBack(ResultCode2 resultCode, String requestId, EnvironmentChecker checker);
    }

    /**
     * 设置风控参数
     */
    public static class RiskInfoBuilder {

        public RiskInfoBuilder setEventCode(String param) {
            // A null or empty code is ignored, so any previously cached value is kept and chaining
            // still works.
            if (StringUtil.isEmptyOrNull(param))
                return this;
            DeviceInfo2.setCachedMeid(param);
            return this;
        }

    }
}
