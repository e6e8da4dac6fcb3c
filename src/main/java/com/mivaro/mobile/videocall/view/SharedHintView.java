package com.mivaro.mobile.videocall.view;

/**
 * Created on first call and reused after that; it is a separate object from
 * HintView.getInstance().
 */
public class SharedHintView extends HintView {

    // 单例持有
    private static SharedHintView instance;

    /**
     * 获取唯一实例
     *
     * @return SharedHintView
     */
    public static SharedHintView getInstance() {
        if (instance == null) {
            instance = new SharedHintView();
        }
        return instance;
    }
}
