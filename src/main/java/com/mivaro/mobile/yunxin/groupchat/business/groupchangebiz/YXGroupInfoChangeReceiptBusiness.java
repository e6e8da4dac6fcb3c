package com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.groupchat.business.BaseYXGroupPlusBusiness;
import com.mivaro.mobile.yunxin.groupchat.business.IResponse;
import com.mivaro.mobile.yunxin.groupchat.business.bizhelper.IYXGroupExecuteBizHelper;
import com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz.groupinfobizhelper.YXGroupCancelBizHelper;
import com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz.groupinfobizhelper.YXGroupFroceDeleteBizHelper;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

import java.util.Map;

public class YXGroupInfoChangeReceiptBusiness extends BaseYXGroupPlusBusiness implements IResponse {

    private static final String TAG = "YXGroupInfoChangeReceip";

    public YXGroupInfoChangeReceiptBusiness(Context context) {
        super(context, null);
    }

    /**
     * Only "10009" selects the cancel helper. Every other msgType, including null, falls through
     * to force-delete handling.
     */
    private IYXGroupExecuteBizHelper createHelper(String msgType) {
        if ("10009".equals(msgType)) {
            return new YXGroupCancelBizHelper();
        }

        return new YXGroupFroceDeleteBizHelper();
    }

    @Override
    public void response(Header header, Map<String, ?> params) {
        String messageId = header.getId();
        String retCode = (String) params.get("retCode");
        String cmd = (String) params.get("chatType");
        SuningLog.i(TAG, "_fun#response:retCode = " + retCode);
        SuningLog.i(TAG, "_fun#response:chatType = " + cmd);
        String msgType = (String) params.get("msgType");
        IYXGroupExecuteBizHelper helper = createHelper(msgType);
        // Only retCode "1000" counts as success. Any other value, including a missing one, is
        // treated as a failure and logged with the code.
        if ("1000".equals(retCode)) {
            //消息发送成功
            SuningLog.i(TAG, "_fun#response:send message success");
            helper.executeMsgSuccess(context, messageId);
        } else {
            //消息发送失败
            SuningLog.i(TAG, "_fun#response:send message failed");
            helper.executeMsgFailure(messageId, "消息发送失败");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context
                    , "云信连接", ""
                    , LogStatisticsUtils.getLogCode("appsocket", "2100011")
                    , "响应状态码错误 code = " + retCode);
        }

    }
}
