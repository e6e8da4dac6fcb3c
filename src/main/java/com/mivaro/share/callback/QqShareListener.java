/*
 * Turns share outcomes reported through IUiListener into calls on the static
 * ShareManager.callback. The codes are 0 for success, 1 for error, 2 for cancel and 3 for warning,
 * each with a localized message. Every handler reads the callback, calls it once and clears it, so
 * a later event for the same share finds null and does nothing.
 */
package com.mivaro.share.callback;

import android.app.Activity;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.share.R;
import com.mivaro.share.ShareManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * @remark QQ分享回调处理
 */
public class QqShareListener implements IUiListener {
    private Activity activity;

    /**
     * The activity is used only to look up the localized result strings.
     */
    public QqShareListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object o) {
        ShareManager.ShareCallback callback = ShareManager.callback;
        if (callback != null) {
            callback.callBack(0, VoiceUtils.getActivityString(activity, R.string.share_sdk_share_success));
            ShareManager.callback = null;
        }
    }

    @Override
    public void onError(UiError uiError) {
        ShareManager.ShareCallback callback = ShareManager.callback;
        if (callback != null) {
            callback.callBack(1, VoiceUtils.getActivityString(activity, R.string.share_sdk_share_fail));
            ShareManager.callback = null;
        }
    }

    @Override
    public void onCancel() {
        ShareManager.ShareCallback callback = ShareManager.callback;
        if (callback != null) {
            callback.callBack(2, VoiceUtils.getActivityString(activity, R.string.share_sdk_share_cancel));
            ShareManager.callback = null;
        }
    }

    @Override
    public void onWarning(int code) {
        // The callback is read once into a local, so the null check and the call use the same
        // instance.
        ShareManager.ShareCallback callback = ShareManager.callback;
        if (callback != null) {
            callback.callBack(3, VoiceUtils.getActivityString(activity, R.string.share_sdk_share_warning));
            ShareManager.callback = null;
        }
    }
}
