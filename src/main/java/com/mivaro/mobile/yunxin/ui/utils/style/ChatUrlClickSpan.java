package com.mivaro.mobile.yunxin.ui.utils.style;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ChatUtils;
import com.mivaro.mobile.yunxin.ui.utils.RuntimeUtils;

import text.CommonUtils2;

/**
 * Span for a link or phone number in chat text. A click either offers copy/call for a number or
 * routes the link, and only while isClick is true.
 */
public class ChatUrlClickSpan extends ClickableSpan {

    private static final String TAG = "ChatUrlClickSpan";
    private SuningBaseActivity mActivity;
    private Boolean isClick = true;
    private String url;
    private boolean isTel;
    private boolean isFromServer = false;

    /**
     * 1 必须为activity 2 url会进行调整，不需要进行httpHead的确保
     */
    public ChatUrlClickSpan(SuningBaseActivity mActivity, Boolean isClick, String url, boolean isTel,boolean isFromServer) {
        this.mActivity = mActivity;
        this.isClick = isClick;
        this.url = url;
        this.isTel = isTel;
        this.isFromServer = isFromServer;
    }

    private void showTelPhoneDialog() {
        if (mActivity == null) {
            return;
        }
        View.OnClickListener oncl = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is stored in the static field before the call starts, so it is
                // already set while the call runs.
                RuntimeUtils.REQUEST_CALL_URL = url;
                RuntimeUtils.call(mActivity, url);
            }
        };
        View.OnClickListener oncl2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatUtils.copyToClipBoard(mActivity, url);
            }
        };
        mActivity.displayChatAlertMessage(
                CommonUtils2.appendTwoReturn(new StringBuilder(), url, "可能是一个电话号码或订单号，你可以"),
                "复制", oncl2, "拨打", oncl, true);
    }

    @Override
    public void onClick(View widget) {
        // isClick must be non-null: it is unboxed here, outside the try.
        if (isClick) {
            try {
                SuningLog.w(TAG, "url = " + url);
                if (isTel) {
                    SuningLog.w(TAG, "my tel = " + url);
                    showTelPhoneDialog();
                } else {
                    // url分为两种 短连接和长连接，长连接直接使用，短连接通过https://str此种形式进行跳转
                    if (!TextUtils.isEmpty(url)
                            && !url.startsWith("http")) {
                        url = "https://" + url;
                    }
                    ActivityJumpUtils.jumpPageRouter(mActivity, url);
                }
            } catch (Exception e) {
                // Any failure while jumping is only logged, so a bad url never crashes the click.
                CommonUtils2.logExceptionWithPrefix("fun#onClick :", e, TAG);
            }
        } else {
            SuningLog.w(TAG, "url span-----------------FALSE");
        }

    }

    public void setIsClick(Boolean isClick) {
        this.isClick = isClick;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Links from the server are drawn orange and all others white. Both are always underlined.
        if (isFromServer){
            ds.setColor(0xFFFF5500);
        } else {
            ds.setColor(Color.WHITE);
        }
        ds.setUnderlineText(true);

    }

}
