package com.mivaro.mobile.yunxin.groupchat.groupmanager.network;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean.BaseGroupEntity;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.network.BaseGroupJsonTask;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Posts a new image URL for a group. Parsing into BaseGroupEntity is done by BaseGroupJsonTask,
 * and the outcome goes to the listener given here.
 */
public class YXGroupImageChangeProcessor extends BaseGroupJsonTask<BaseGroupEntity> {

    private final Context context;
    private String groupId;
    private String groupImageUrl;
    public YXGroupImageChangeProcessor( Context context,SuningNetTask.OnResultListener listener) {
        this.context = context;
        setOnResultListener(listener);
    }

    @Override
    protected Class<BaseGroupEntity> getModuleClass() {
        return BaseGroupEntity.class;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> requestPars = new ArrayList<>();
        // The session ID is read from ConnectionManager when the body is built, not passed in by
        // the caller.
        requestPars.add(new BasicNameValuePair("sessionId", ConnectionManager.getInstance().getSessionId()));
        requestPars.add(new BasicNameValuePair("groupId", groupId));
        requestPars.add(new BasicNameValuePair("groupImage", groupImageUrl));
        requestPars.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return requestPars;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getGroupImageChangeUrl();
    }

    /**
     * The fields must be set before execute() because getRequestBody reads them from this
     * instance.
     */
    public void post(String groupId ,String groupImageUrl) {
        this.groupId = groupId;
        this.groupImageUrl = groupImageUrl;
        execute();
    }
}
