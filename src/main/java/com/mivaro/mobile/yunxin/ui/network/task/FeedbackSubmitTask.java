package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.base.AppInfoUtils;
import com.mivaro.mobile.yunxin.base.DeviceInfoUtils;
import com.mivaro.mobile.yunxin.ui.bean.feedback.BaseNetEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.ChatUtils;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.NetworkUtil;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 提交意见反馈内容接口
 */
public class FeedbackSubmitTask extends SuningJsonTask {
    private static final String TAG = "FeedbackTypeListTask";
    private String customerId;
    private String problemSource;   //问题来源
    private String problemDescribe; //问题描述
    private String imgUrlA; //客户上传的图片
    private String imgUrlB;
    private String imgUrlC;
    private String videoUrl;    //上传的视频URL
    private String videoImgUrl; //上传的视频封面图
    private String utm = "004";
    private int customerIdentity;   //用户身份
    private String phoneNumber; //手机号

    private Context context;

    public FeedbackSubmitTask(Context context) {
        this.context = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Built fresh on each call. The device and network fields at the end are read live here,
        // not taken from setParams.
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("customerId", customerId));
        pairs.add(new BasicNameValuePair("problemSource", problemSource));
        pairs.add(new BasicNameValuePair("problemDescribe", problemDescribe));
        // Optional media fields are sent only when non-empty. setParams turns null into "", so
        // null and "" both leave the pair out. Required fields above and below are always sent,
        // possibly as "".
        if (!TextUtils.isEmpty(imgUrlA)) {
            pairs.add(new BasicNameValuePair("imgUrlA", imgUrlA));
        }
        if (!TextUtils.isEmpty(imgUrlB)) {
            pairs.add(new BasicNameValuePair("imgUrlB", imgUrlB));
        }
        if (!TextUtils.isEmpty(imgUrlC)) {
            pairs.add(new BasicNameValuePair("imgUrlC", imgUrlC));
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            pairs.add(new BasicNameValuePair("videoUrl", videoUrl));
        }
        if (!TextUtils.isEmpty(videoImgUrl)) {
            pairs.add(new BasicNameValuePair("videoImgUrl", videoImgUrl));
        }
        // Sent as decimal text, e.g. 2 becomes "2".
        pairs.add(new BasicNameValuePair("customerIdentity", customerIdentity + ""));
        pairs.add(new BasicNameValuePair("phoneNumber", phoneNumber));
        pairs.add(new BasicNameValuePair("utm", utm));

        // 操作系统例如：android 4.4.4
        pairs.add(new BasicNameValuePair("deviceOs", CommonUtils2.newBuilderString("Android ").append(Build.VERSION.RELEASE).toString()));
        // 机型。例如：u8815
        pairs.add(new BasicNameValuePair("terminal", Build.MODEL));
        // 网络
        pairs.add(new BasicNameValuePair("network", NetworkUtil.getCurrentNetworkType(context)));
        // 下载渠道
        pairs.add(new BasicNameValuePair("channel", AppInfoUtils.getChannel()));
        // 运营商信息
        pairs.add(new BasicNameValuePair("operators", NetworkUtil.getCurrentNetworkOprater(context)));
        // 手机品牌
        pairs.add(new BasicNameValuePair("mobilePhoneMf", Build.BRAND));
        // app版本
        pairs.add(new BasicNameValuePair("appVersion", RuntimeUtils.getAppVersion()));
        // 上报本地客户端的 ip，
        pairs.add(new BasicNameValuePair("ipAddr", ChatUtils.getLocalIpAddress(context)));
        // 终端当前所在的省
        pairs.add(new BasicNameValuePair("province", DeviceInfoUtils.getProvinceName()));
        // 终端当前所在的市
        pairs.add(new BasicNameValuePair("city", DeviceInfoUtils.getCityName()));
        return pairs;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        // 3秒超时：单位毫秒
        return (int) DataUtils.delay5SecLater(3 * 1000);
    }

    @Override
    public String getUrl() {
        String url = YunxinChatConfig.getInstance(context.getApplicationContext()).getFeedbackSubmitUrl();
        return url;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        // Network errors give a failed result with no entity, so callers get a result object here.
        // The two list tasks return null instead.
        return new CommonNetResult<BaseNetEntity>(false, null);
    }

    /**
     * Any String argument may be null or empty and is stored as "". customerIdentity is stored as
     * given.
     */
    public void setParams(String customerId, String problemSource, String problemDescribe,
                          String imgUrlA, String imgUrlB, String imgUrlC,
                          String videoUrl, String videoImgUrl, int customerIdentity, String phoneNumber) {
        this.customerId = TextUtils.isEmpty(customerId) ? "" : customerId;
        this.problemSource = TextUtils.isEmpty(problemSource) ? "" : problemSource;
        this.problemDescribe = TextUtils.isEmpty(problemDescribe) ? "" : problemDescribe;
        this.imgUrlA = TextUtils.isEmpty(imgUrlA) ? "" : imgUrlA;
        this.imgUrlB = TextUtils.isEmpty(imgUrlB) ? "" : imgUrlB;
        this.imgUrlC = TextUtils.isEmpty(imgUrlC) ? "" : imgUrlC;
        this.videoUrl = TextUtils.isEmpty(videoUrl) ? "" : videoUrl;
        this.videoImgUrl = TextUtils.isEmpty(videoImgUrl) ? "" : videoImgUrl;
        this.customerIdentity = customerIdentity;
        this.phoneNumber = TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        // A null response still gives null, not a failed result.
        if (response == null) return null;

        BaseNetEntity baseNetEntity = null;
        try {
            baseNetEntity = new Gson().fromJson(response.toString(), BaseNetEntity.class);
        } catch (Exception e) {}
        // A parse error leaves the entity null, which counts as failure. Success also needs
        // resCode 0.
        boolean isSuccess = (null != baseNetEntity && baseNetEntity.getResCode() == 0);
        if (!isSuccess) {
            // The logged message carries the full raw response text.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信建议反馈页面", getUrl(),
                    LogStatisticsUtils.getLogCode("appfeedbackcommit", "2101"), CommonUtils2.newBuilderString("提交意见反馈失败").append(response.toString()).toString(), FeedbackSubmitTask.class);
        }
        // Unlike the two list tasks, the success flag here follows resCode and parsing.
        return new CommonNetResult<BaseNetEntity>(isSuccess, baseNetEntity);
    }

    @Override
    public boolean encryptRequestBody() {
            // Only this task encrypts request and response bodies. The two list tasks do not
            // override these methods.
            return true;
    }

    @Override
    public boolean encryptResponseBody() {
        return true;
    }
}
