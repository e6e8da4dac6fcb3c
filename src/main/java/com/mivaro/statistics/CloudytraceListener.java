package com.mivaro.statistics;

import com.mivaro.statistics.log.Logger;

public interface CloudytraceListener {

    /**
     *日志采样率回调
     * */
    void getCustomSamplineRule(int resultCode, String message, boolean normalRate, boolean urgentRate);


    /**
     * SUCCESS maps to 0 and FAILED maps to 1.
     */
    enum CloudytraceListenerResult {
        SUCCESS(0), FAILED(1);

        public int getCode() {
            return code;
        }

        public int code;

        CloudytraceListenerResult(int code) {

            this.code = code;
        }
    }

    /**
     * Default listener that only logs the sampling result.
     */
    class CloudytraceSimpleListener implements CloudytraceListener {
        @Override
        public void getCustomSamplineRule(int resultCode, String message, boolean normalRate, boolean urgentRate) {
            // resultCode 1 is logged as a value saved locally earlier. Any other code is logged as
            // coming from a server request.
            Logger.debug("采样率获取回调结果： resultCode " + resultCode + " ---->" + (resultCode == 1 ? "本地之前保存" : "服务端请求")
                    + " 日志急时采样率:" + urgentRate + " 非急时采样率：" + normalRate);
        }
    }
}
