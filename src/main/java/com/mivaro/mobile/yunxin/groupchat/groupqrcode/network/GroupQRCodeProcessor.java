package com.mivaro.mobile.yunxin.groupchat.groupqrcode.network;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean.QRCodeEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;

import java.util.ArrayList;
import java.util.List;

public class GroupQRCodeProcessor extends BaseGroupJsonTask<QRCodeEntity> {

    private String groupId;
    private String catalogId;
    private Context context;
    private GroupResultListener<QRCodeEntity> mListener;

    @Override
    protected Class<QRCodeEntity> getModuleClass() {
        return QRCodeEntity.class;
    }

    public GroupQRCodeProcessor(Context context, GroupResultListener<QRCodeEntity> listener) {
        mListener = listener;
        this.context = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> requestBody = new ArrayList<>();
        requestBody.add(new BasicNameValuePair("sessionId", ConnectionManager.getInstance().getSessionId()));
        //群组Id
        requestBody.add(new BasicNameValuePair("groupId", groupId));
        //群分类id
        requestBody.add(new BasicNameValuePair("catalogId", catalogId));
        return requestBody;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getGroupQRCodeUrl();
    }

    public void post(String groupId, String catalogId) {
        this.groupId = groupId;
        this.catalogId = catalogId;
        setOnResultListener(onResultListener);
        execute();
    }

    private OnResultListener onResultListener = new OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (mListener == null) {
                return;
            }
            if (result != null && result.isSuccess()) {
                QRCodeEntity data = (QRCodeEntity) ((CommonNetResult) result).getData();
                if (data == null) {
                    mListener.onFail(null);
                    return;
                }
                if (data.isSuccess()) {
                    mListener.onSuccess(data);
                } else {
                    mListener.onFail(data.getReturnMsg());
                    return;
                }
            } else {
                SuningLog.w(TAG, "");
                mListener.onFail(null);
            }
        }
    };

}
