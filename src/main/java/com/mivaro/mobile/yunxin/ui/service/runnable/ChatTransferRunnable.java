package com.mivaro.mobile.yunxin.ui.service.runnable;

import android.os.Handler;

import com.mivaro.mobile.yunxin.ui.view.common.LoadingView;

/**
 * 会话转接提示: shows the text on the loading view (posted to the screen's handler, so it runs on
 * the screen's thread).
 */
public class ChatTransferRunnable implements Runnable {

    private final Handler handler;

    private final LoadingView loadingView;

    private final String text;

    /** the kind of wait the text tells of, as the screen gave it */
    private final int type;

    public ChatTransferRunnable(Handler handler, LoadingView loadingView, String text, int type) {
        this.handler = handler;
        this.loadingView = loadingView;
        this.text = text;
        this.type = type;
    }

    @Override
    public void run() {
        if (loadingView != null) {
            loadingView.show(text);
        }
    }
}
