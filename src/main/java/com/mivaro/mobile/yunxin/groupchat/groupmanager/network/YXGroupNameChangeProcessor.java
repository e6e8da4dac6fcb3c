package com.mivaro.mobile.yunxin.groupchat.groupmanager.network;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean.BaseGroupEntity;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.network.BaseGroupJsonTask;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Renames a group and turns the reply into onComplete plus exactly one of onChangeSucess or
 * onChangeFail.
 */
public class YXGroupNameChangeProcessor extends BaseGroupJsonTask<BaseGroupEntity> {

    private String groupId;
    private String groupName;
    private final Context context;
    private final GroupNameChangeListener mGroupNameChangeListener;
    public YXGroupNameChangeProcessor(Context context, GroupNameChangeListener groupNameChangeListener) {
        this.context = context;
        this.mGroupNameChangeListener = groupNameChangeListener;
        // Field initializers run before this constructor body, so mOnResultListener is already
        // assigned although it is declared further down.
        setOnResultListener(mOnResultListener);
    }

    @Override
    protected Class<BaseGroupEntity> getModuleClass() {
        return BaseGroupEntity.class;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> requestPars = new ArrayList<>();
        requestPars.add(new BasicNameValuePair("sessionId", ConnectionManager.getInstance().getSessionId()));
        requestPars.add(new BasicNameValuePair("groupId", groupId));
        requestPars.add(new BasicNameValuePair("groupName", groupName));
        requestPars.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return requestPars;
    }

    @Override
    public int getMethod() {
        // This is the only task in this package returning 0 rather than 1. Parameters still come
        // from getRequestBody.
        return 0;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getGroupNickNameChangeUrl();
    }
    public interface GroupNameChangeListener {
        void onChangeSucess();
        void onComplete();
        void onChangeFail();
    }
    public void post(String groupId ,String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
        execute();
    }
    /**
     * The listener is called with no null check, so the constructor must receive a non-null
     * GroupNameChangeListener.
     */
    private final SuningNetTask.OnResultListener mOnResultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // onComplete always fires first, even on success, so callers can end loading state
            // before handling the outcome.
            mGroupNameChangeListener.onComplete();
            // Success needs both a successful result and entity.isSuccess(). A null result, other
            // data types or a server-side failure all fall through to onChangeFail.
            if (result != null && result.isSuccess()) {
                Object data = result.getData();
                if (data != null && data instanceof BaseGroupEntity) {
                    BaseGroupEntity entity = ((BaseGroupEntity) data);
                    SuningLog.d(CommonUtils2.newBuilderString("changeGoupName:").append(entity.getReturnMsg()).toString());
                    if (entity.isSuccess()) {
                        mGroupNameChangeListener.onChangeSucess();
                        return;
                    }
                }
            }
            mGroupNameChangeListener.onChangeFail();
        }
    };
}
