package com.mivaro.mobile.epa.webview.resourcecache;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.model.moreinfo.SwitchConfigManager2;
import com.mivaro.statistics.tools.JSUCWebViewClient;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebView;

import text.CommonUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Note：主要用于 H5静态资源 本地缓存处理
 */
public class SNEPAUCWebViewClient extends JSUCWebViewClient {

    private String mCurLoadUrl = null;

    private String mCacheResDir = null;

    private LocalResourceManager mResManager = null;

    private boolean mStaticResSwitch = false;
    private List<String> urlsWithoutNativeRes = new ArrayList<>();

    private int publicResId = -1;

    public SNEPAUCWebViewClient() {
        // 判断开关是否开启
        SwitchConfigManager2.SwitchItem htmlCacheItem = SwitchConfigManager2.getInstance().getItem("htmlCache");
        if(htmlCacheItem != null && TextUtils.equals("open", htmlCacheItem.status)) {
            mStaticResSwitch = true;
            publicResId = LocalResourceManager.getPublicResId(htmlCacheItem.desc);
        }
    }

    /**
     * 判断资源是否命中
     */
    private WebResourceResponse checkHasNativeRes(Uri resourceUrl) {
        String inputUrl = null;

        try {
            inputUrl = URLEncoder.encode(resourceUrl.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {

        }
        WebResourceResponse response = null;
        if(mResManager == null) {
            mResManager = LocalResourceManager.getInstance();
        }
        LocalResource resource = null;
        if (urlsWithoutNativeRes.isEmpty() || !urlsWithoutNativeRes.contains(mCurLoadUrl)) {
            resource = mResManager.getResourceByUrl(mCurLoadUrl);
            if(resource == null) {
                urlsWithoutNativeRes.add(mCurLoadUrl);
            }
        }
        if(resource == null) {
            if(publicResId != -1) {
                resource = mResManager.getResourceById(publicResId);
            }
        }
        if(resource != null) {
            // 强制更新标记为0时，才加载本地缓存数据
            String forceUpdateFlag = resource.getForceFlag();
            if (!TextUtils.isEmpty(forceUpdateFlag) && "0".equals(forceUpdateFlag)) {
                if(TextUtils.isEmpty(mCacheResDir)) {
                    mCacheResDir = EPApp.instance.getDir("resourceCache", Context.MODE_PRIVATE).toString() + "/";
                }

                inputUrl = LocalResourceManager.handleImageUri(inputUrl);

                // 检查文件是否存在
                String resourceDir = mCacheResDir + "" + resource.getSourceId() + File.separator + inputUrl;
                File cacheData = new File(resourceDir);
                // 资源存在
                if (cacheData.exists()) {
                    response = getWebResResponse(cacheData, resource);
                }
            }
        }
        return response;
    }

    private String getMimeType(File data) {
        String contentType = "text/html";
        String fileName = data.getName();
        try {
            if (!TextUtils.isEmpty(fileName)) {
                fileName = URLDecoder.decode(fileName, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
        }
        String fileEnd = fileName.substring(fileName.lastIndexOf(".") + 1,
                fileName.length()).toLowerCase();
        if (fileEnd.contains("?")) {
            fileEnd = fileEnd.substring(0, fileEnd.indexOf("?"));
        }
        if (fileEnd.contains("")) {
            contentType = "application/javascript";
        } else if (fileEnd.contains("css")) {
            contentType = "text/css";
        } else if (!fileEnd.contains("") && !fileEnd.contains("") && !fileEnd.contains("")) {
            contentType = "application/octet-stream";
        } else {
            contentType = "text/html";
        }
        return contentType;
    }

    /**
     * 加载本地缓存
     */
    private WebResourceResponse getWebResResponse(File cacheData, LocalResource resource) {
        WebResourceResponse response = null;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(cacheData);

            String mimeType = getMimeType(cacheData);

            String ecnoding = "UTF-8";
            response = new WebResourceResponse(mimeType, ecnoding, inputStream);
        } catch (FileNotFoundException ef) {
        }

        return response;
    }

    /**
     * 加载本地缓存 H5 静态资源
     */
    private WebResourceResponse loadNativeRes(Uri reqUrl) {
        WebResourceResponse response = null;
        if(reqUrl != null && !TextUtils.isEmpty(mCurLoadUrl)) {
            String scheme = reqUrl.getScheme();
            if(TextUtils.isEmpty(scheme)) {
                return null;
            }
            if(!scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https")) {
                return null;
            }
            response = checkHasNativeRes(reqUrl);
        }
        return response;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        mCurLoadUrl = url;
        super.onPageStarted(webView, url, bitmap);
    }

    /**
     * 静态资源（图片）加载
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest reqParam) {
        if (!mStaticResSwitch) {
            return super.shouldInterceptRequest(webView, reqParam);
        }

        //先检查本地资源，是否有对应的本地资源
        WebResourceResponse response = null;
        if (reqParam != null) {
            if(TextUtils.isEmpty(mCurLoadUrl)) {
                mCurLoadUrl = reqParam.getUrl().toString();
            }
            response = loadNativeRes(reqParam.getUrl());
        }
        if (response == null) {
            response = super.shouldInterceptRequest(webView, reqParam);
        }
        return response;
    }

    /**
     * 静态资源（图片）加载
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        String changedUrl = url;
        Context context = EPApp.instance;
        // 对配置了图片参数的域名，给图片链接追加该参数
        if (!TextUtils.isEmpty(url) && context != null) {
            String loweriedUrl = url.toLowerCase();
            if (loweriedUrl.startsWith("http://") || loweriedUrl.startsWith("https://")) {
                String domainName = CommonUtils2.substringAfter(url, "", 3);
                int beginIndex = domainName.indexOf("/");
                if (beginIndex > 0) {
                    domainName = domainName.substring(0, beginIndex);
                }

                String imageViewParam = "";

                if (!TextUtils.isEmpty(domainName)) {
                    SharedPreferences sp = context.getSharedPreferences("webp_get_image_view_config", Context.MODE_PRIVATE);
                    if (sp != null) {
                        if (sp.contains(domainName)) {
                            imageViewParam = sp.getString(domainName, "");
                        }
                    }
                }

                if (!TextUtils.isEmpty(imageViewParam)) {
                    if (loweriedUrl.contains(".jpg") || loweriedUrl.contains(".png")) {
                        if (!url.contains(imageViewParam)) {
                            if (!loweriedUrl.contains(".jpg?") && !loweriedUrl.contains(".png?")) {
                                changedUrl = CommonUtils2.concatTwo(url, "?");
                            } else {
                                changedUrl = CommonUtils2.concatTwo(url, "&");
                            }
                            changedUrl = CommonUtils2.concatTwo(changedUrl, imageViewParam);
                        } else {
                            changedUrl = url;
                        }
                    }
                }
            }
        }
        if (!mStaticResSwitch) {
            return super.shouldInterceptRequest(webView, changedUrl);
        }
        //先检查本地资源，是否有对应的本地资源
        WebResourceResponse response = null;
        if (!TextUtils.isEmpty(url)) {
            if(TextUtils.isEmpty(mCurLoadUrl)) {
                mCurLoadUrl = url;
            }
            Uri resUrl = Uri.parse(url);
            int sdkVersion = Build.VERSION.SDK_INT;
            response = loadNativeRes(resUrl);
        }
        if (response == null) {
            response =  super.shouldInterceptRequest(webView, changedUrl);
        }
        return response;

    }
}
