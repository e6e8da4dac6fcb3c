package com.mivaro.mobile.epa.riskcontrolkba.module;

import android.content.Context;

import com.sensetime.liveness.silent.session.ConfirmListener;
import com.sensetime.liveness.silent.session.SessionManager;
import com.mivaro.mobile.epa.riskcontrolkba.RiskControlKbaApplication;
import com.mivaro.mobile.epa.riskcontrolkba.bean.OssAuthBean;
import com.mivaro.mobile.epa.riskcontrolkba.constants.UrlConsts;
import com.mivaro.mobile.epa.riskcontrolkba.utils.net.NetRequestUtils;
import com.mivaro.mobile.epa.symencrypt.SymCrypto;
import com.mivaro.mobile.epaencryption.RSAEncrypt;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷脸
 */
public class BrushFaceModule {
    /**
     * 获取OSS临时授权
     *
     * @param callback
     */
    public void getOssAuth(final ModuleCallback callback) {
        // The bean is handed to the callback whether or not the request succeeded, so callers must
        // check the flag before using it.
        String ossUrl = UrlConsts.getftpgsHttpsUrl() + "basic/ossAuth/grantCsiOssAuth";
        /**
         * aes生成随机
         */
        String aesCode = SymCrypto.generateRandomKey();
        /**
         * 初始化的时候生成秘钥
         */
        SymCrypto.setKey(aesCode);

        JSONObject param = new JSONObject();
        try {
            param.put("businessType", "csiPhoto");
            param.put("fileSuffix", "png");
            param.put("aesCode", aesCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String des = "data=";
        try {
            // If encryption or encoding throws, the body stays as a bare "data=" and the request
            // is still sent.
            String s = RSAEncrypt.encryptByFTISPublicKey(param.toString(), RiskControlKbaApplication.getInstance().isPrd());
            des += URLEncoder.encode(s, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        NetRequestUtils.getInstance().doHttpsPostRequest(ossUrl, des, new NetRequestUtils.NetRequestListener<OssAuthBean>() {
            @Override
            public void onResponse(boolean isSuccess, OssAuthBean ossAuthBean) {
                if (isSuccess) {
                    callback.callBack(true, ossAuthBean);
                } else {
                    callback.callBack(false, ossAuthBean);
                }
            }
        });
    }

    /**
     * 开始刷脸认证
     *
     * @param context
     * @param moduleCallback
     */
    public void startBrushFace(Context context, final ModuleCallback moduleCallback) {
        // Only confirm() is forwarded, always as success with a null bean; no failure path reaches
        // moduleCallback from here.
        SessionManager.getInstance().start(context, new ConfirmListener() {
            @Override
            public void confirm() {
                moduleCallback.callBack(true, null);
            }
        }, null);
    }

    /**
     * 图片上传
     *
     * @param filePath
     * @param bucketName
     * @param authorize
     * @param address
     * @param imageBytes
     */
    public void uploadImage(String filePath, String bucketName, String authorize, String address, byte[] imageBytes,
                            String keyId, NetRequestUtils.NetRequestUploadImageListener uploadImageListener) {
        NetRequestUtils.getInstance().uploadImage(filePath, bucketName, authorize, address, imageBytes, keyId, uploadImageListener);
    }

    /**
     * 页面销毁时调用。模块自身不持有页面或回调（回调随每次请求传入），没有要放开的。
     */
    public void onDestroy() {
    }
}
