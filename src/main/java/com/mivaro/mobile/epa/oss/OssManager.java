package com.mivaro.mobile.epa.oss;

import com.mivaro.mobile.epa.oss.e.UploadInfoBean;

import java.util.List;
import java.util.Map;

/**
 * 描述：oss图片批量上传管理类
 */
public class OssManager {

    /**
     * service is assigned only inside getInstance, together with instance, so every instance
     * method runs with service already created.
     */
    private static OssManager instance;
    private static OssUploadPresenter service;

    /**
     * Lazy creation: the outer check skips the lock once built, the inner check stops two threads
     * that both passed it from creating two instances.
     */
    public static OssManager getInstance() {
        if (instance == null) {
            synchronized (OssManager.class) {
                if (instance == null) {
                    instance = new OssManager();
                    service = new OssUploadPresenter();
                }
            }
        }
        return instance;
    }

    /**
     * 功能：上传单个图片
     * @param url 图片上传地址
     * @param body byte[]格式图片
     * @param contentType 图片类型
     * @param expire 有效期
     * @param authorization token
     * @param date 当前日期
     * @param callback stringCallback 图片上传成功后返回string类型的key
     * @param exceptionCallback FailCallback 异常处理接口
     */
    public void uploadFile(String url, byte[] body,String contentType,String expire,String authorization,String date,StringCallback callback,FailCallback exceptionCallback){
        // Single upload goes straight to the presenter; unlike the batch methods, no argument is
        // checked here.
        service.uploadBytes(url,body,contentType,expire,authorization,date,callback,exceptionCallback);
    }

    /**
     * 功能：获取上传授权，图片上传，封装方法
     * @param fileNames 图片文件名称
     * @param uploadDataList 图片文件数据
     * @param successCallback 图片上传成功后返回map<String,String>类型的key值
     * @param exceptionCallback 异常处理接口
     */
    public void uploadBatchAsync(String bizType,List<String> fileNames, Map<String,byte[]> uploadDataList, MapCallback successCallback, FailCallback exceptionCallback){
        // Any null argument ends the call; the fail callback is told only when it is itself
        // present, otherwise the call returns silently.
        if (fileNames == null || uploadDataList == null || successCallback == null || exceptionCallback == null) {
            if (exceptionCallback != null){
                exceptionCallback.fail("some param is null");
            }
            return;
        }
        //图片数据与文件名称不相同，不用继续
        if (fileNames.size() != uploadDataList.size()){
            // Only the counts are compared; the names in fileNames are never matched against the
            // keys of uploadDataList.
            exceptionCallback.fail("file's size is not the same as data's size");
            return;
        }
        // The handler pairs the i-th returned upload info with the i-th key of uploadDataList, so
        // fileNames order and the map's key iteration order must agree.
        MapUploadHandler handler = new MapUploadHandler(this,uploadDataList,successCallback,exceptionCallback);

        // Uploads start only after the authorization reply hands the handler its list of upload
        // infos.
        service.grantOssAuth(bizType,fileNames,handler,exceptionCallback);
    }

    /**
     * 功能：获取上传授权，图片上传，封装方法
     * @param fileNames 图片文件名称
     * @param uploadDataList 图片文件数据
     * @param successCallback 图片上传成功后返回map<String,String>类型的key值
     * @param exceptionCallback 异常处理接口
     */
    public void uploadAll(List fileNames, Map uploadDataList, MapCallback successCallback, FailCallback exceptionCallback){
        if (fileNames == null || uploadDataList == null || successCallback == null || exceptionCallback == null) {
            if (exceptionCallback != null){
                exceptionCallback.fail("some param is null");
            }
            return;
        }
        //图片数据与文件名称不相同，不用继续
        if (fileNames.size() != uploadDataList.size()){
            exceptionCallback.fail("file's size is not the same as data's size");
            return;
        }
        // Same flow as uploadBatchAsync but with raw types, no bizType and a different
        // authorization call.
        UploadHandler handler = new UploadHandler(this,uploadDataList,successCallback,exceptionCallback);

        service.grantUploadAuthority(fileNames,handler,exceptionCallback);
    }
    public void uploadFileWithProgress(String url, byte[] uploadData, String token, String outTime, String contentType, String date, StringCallback callback, TripleCallback tripleCallback, KeyCallback keyCallback) {
        service.uploadFileToOss(url,uploadData,token,outTime,contentType,date,callback,tripleCallback,keyCallback);
    }

    public void uploadBatch(String bizType,List<String> fileNames, Map<String,byte[]> uploadDataList, MapCallback successCallback, FailCallback exceptionCallback){
        if (fileNames == null || uploadDataList == null || successCallback == null || exceptionCallback == null) {
            if (exceptionCallback != null){
                exceptionCallback.fail("some param is null");
            }
            return;
        }
        //图片数据与文件名称不相同，不用继续
        if (fileNames.size() != uploadDataList.size()){
            exceptionCallback.fail("file's size is not the same as data's size");
            return;
        }
        // Same checks as uploadBatchAsync; here the upload infos come from requestUploadUrls.
        ListUploadHandler handler = new ListUploadHandler(this,uploadDataList,successCallback,exceptionCallback);

        service.requestUploadUrls(bizType,fileNames,handler,exceptionCallback);
    }

    /**
     * Receives data-map key to upload key, once, after every file of a batch has succeeded.
     */
    public interface MapCallback {
        void success(Map<String,String> uploadKeys);
    }

    public interface TripleCallback {
        void onParts(String expiration, String accessKeyId, String policy);
    }

    public interface KeyCallback {
        void onKey(String key);
    }

    public interface StringCallback {
        void success(String response);
    }

    /**
     * The same instance is given to the authorization call and to every per-file upload of a
     * batch.
     */
    public interface FailCallback {
        void fail(String msg);
    }

    public interface ListCallback{
        void success(List<UploadInfoBean> infoList);
    }

}
