package com.mivaro.sastatistics.http;

import android.content.Context;

import com.mivaro.sastatistics.tools.encrypt.CryptoProvider;
import com.mivaro.sastatistics.tools.entity.UploadData;

import org.json.JSONObject;

/**
 * In VolleyService each call blocks for up to 10 seconds. A true result from upload also covers
 * data that should be dropped rather than retried.
 */
public interface HttpService {
    /**
     * 网络访问有效性检测
     *
     * @param context 句柄
     * @return true/false
     */
    boolean isNetworkAvailable(Context context);

    /**
     * 数据上报
     *
     * @param url 链接地址
     * @param ob  上报数据
     * @param cp  加密工具
     * @return true/false
     */
    boolean upload(String url, UploadData ob, CryptoProvider cp);

    /**
     * 配置下载
     *
     * @param url 链接地址
     * @return 接口返回信息
     */
    JSONObject fetchConfig(String url);
}
