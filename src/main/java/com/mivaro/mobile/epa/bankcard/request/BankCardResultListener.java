package com.mivaro.mobile.epa.bankcard.request;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.bankcard.GoBankcardProxy;
import com.mivaro.mobile.epa.bankcard.model.NoticeInfo;
import com.mivaro.mobile.epa.bankcard.util.BankcardSession;
import com.mivaro.mobile.epa.bankcard.util.NoticeBar;

public class BankCardResultListener implements NetDataListener {

    private Activity activity;
    String cardNo;
    public BankCardResultListener(Activity activity, String cardNo) {
        this.activity = activity;
        this.cardNo = cardNo;
    }

    @Override
    public void onUpdate(Object data) {
        NoticeInfo noticeInfo = (NoticeInfo) data;

        // A missing or finishing activity, or null data, drops the notice silently, so no bar is
        // attached to a closing window.
        if (activity != null && !activity.isFinishing() && noticeInfo != null) {
            if ("0000".equals(noticeInfo.getResponseCode())) {
                // A bar appears only for code 0000 with non-empty notice text.
                if (!TextUtils.isEmpty(noticeInfo.getNoticeInfo())) {
                    final String url = noticeInfo.getUrl();
                    NoticeBar.showNotice(activity, noticeInfo, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BankcardSession.notifyJumpFunction(GoBankcardProxy.JumpType.TOH5, url);
                        }
                    });
                }
            }
        }
    }
}
