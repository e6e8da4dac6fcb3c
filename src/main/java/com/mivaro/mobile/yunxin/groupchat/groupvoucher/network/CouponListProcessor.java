package com.mivaro.mobile.yunxin.groupchat.groupvoucher.network;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.network.BaseGroupJsonTask;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.bean.CouponListEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the coupon list of one group. Results go to the listener given at construction, parsed
 * as CouponListEntity.
 */
public class CouponListProcessor extends BaseGroupJsonTask {

    /**
     * Starts as "", so a body built before post sends an empty groupId.
     */
    private String groupId = "";
    private Context context;

    public CouponListProcessor(Context context, SuningNetTask.OnResultListener listener) {
        this.context = context;
        setOnResultListener(listener);
    }

    @Override
    protected Class getModuleClass() {
        return CouponListEntity.class;
    }


    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionId", ConnectionManager.getInstance().getSessionId()));
        params.add(new BasicNameValuePair("groupId", groupId));
        params.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        // The same app code is sent under both appCode and sessionAppCode.
        params.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return params;

    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getCouponListUrl();
    }

    /**
     * Overwrites the group id from any earlier call, then sends. groupId is not checked for null
     * or empty.
     */
    public void post(String groupId) {
        this.groupId = groupId;
        execute();
    }
}
