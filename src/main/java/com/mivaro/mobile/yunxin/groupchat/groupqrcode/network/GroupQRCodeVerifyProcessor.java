package com.mivaro.mobile.yunxin.groupchat.groupqrcode.network;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean.QRCodeVerifyEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;

import java.util.ArrayList;
import java.util.List;

public class GroupQRCodeVerifyProcessor extends BaseGroupJsonTask<QRCodeVerifyEntity> {

    private String groupQR;
    private Context context;
    private OnQRCodeVerifyListener mListener;

    @Override
    protected Class<QRCodeVerifyEntity> getModuleClass() {
        return QRCodeVerifyEntity.class;
    }

    public GroupQRCodeVerifyProcessor(Context context, OnQRCodeVerifyListener listener) {
        mListener = listener;
        this.context = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> requestBody = new ArrayList<>();
        requestBody.add(new BasicNameValuePair("sessionId", ConnectionManager.getInstance().getSessionId()));
        //群二维码
        requestBody.add(new BasicNameValuePair("groupQR", groupQR));
        requestBody.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return requestBody;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getVerifyGroupQRCodeUrl();
    }

    public void post(String groupQR) {
        this.groupQR = groupQR;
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
                QRCodeVerifyEntity data = (QRCodeVerifyEntity) ((CommonNetResult) result).getData();
                if (data == null) {
                    mListener.onFail(null);
                    return;
                }
                if (data.isSuccess()) {
                    mListener.onQRCodeInEffect(data);
                } else {
                    if (QRCodeVerifyEntity.QR_CODE_INVALID.equals(data.getErrorCode())) {
                        //二维码失效
                        mListener.onQRCodeInvalid(data.getReturnMsg());
                        return;
                    }
                    mListener.onFail(data.getReturnMsg());
                }
            } else {
                SuningLog.w(TAG, "");
                mListener.onFail(null);
            }
        }
    };

    public interface OnQRCodeVerifyListener {
        /**
         * 请求失败
         */
        void onFail(String msg);

        /**
         * 二维码有效
         */
        void onQRCodeInEffect(QRCodeVerifyEntity data);

        /**
         * 二维码无效
         */
        void onQRCodeInvalid(String msg);
    }
}
