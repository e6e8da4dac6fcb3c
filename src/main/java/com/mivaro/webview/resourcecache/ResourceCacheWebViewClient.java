package com.mivaro.webview.resourcecache;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.switchmodule.api.IModuleSwitch;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;
import com.mivaro.mobile.epa.switchmodule.config.SwitchCache;
import com.mivaro.statistics.tools.JSUCWebViewClient;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import text.CommonUtils2;

public class ResourceCacheWebViewClient extends JSUCWebViewClient {

    private String pageUrl = null;
    private String cacheDir = null;
    private ResourceCacheManager cacheManager = null;
    private boolean htmlCacheOn = false;
    private List<String> missingUrls = new ArrayList<>();
    private List<String> syncMissingUrls = Collections.synchronizedList(missingUrls);
    private int htmlCacheSourceId = -1;

    /**
     * 加载缓存等级开关和ResourceId
     */
    public ResourceCacheWebViewClient() {
        IModuleSwitch method = SwitchCache.getFunctionItem("htmlCache");
        if (method != null) {
            ModuleSwitchBean bea = (ModuleSwitchBean) method;
            String status = bea.getStatus();
            if ("open".equals(status)) {
                htmlCacheOn = true;
                int id = -1;
                String desc = bea.getDesc();
                if (desc != null && !"".equals(desc) && !"null".equalsIgnoreCase(desc)) {
                    try {
                        id = Integer.valueOf(desc);
                    } catch (Exception e0) {
                    }
                }
                htmlCacheSourceId = id;
            }
        }
    }

    private String getMimeType(File file) {
        String file_name;
        String suffix;
        String contentType;
        file_name = file.getName();
        try {
            if (!TextUtils.isEmpty(file_name)) {
                file_name = URLDecoder.decode(file_name, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
        }
        suffix = file_name.substring(file_name.lastIndexOf(46) + 1, file_name.length()).toLowerCase();
        if (suffix.contains("?")) {
            // 某些Image后面拼接有参数，如http://xxxxx.jpg?xxxx，所以要去除？后面的字段，以便箭头匹配mimetype
            suffix = suffix.substring(0, suffix.indexOf("?"));
        }
        contentType = "text/html";
        if (suffix.contains("")) {
            contentType = "application/javascript";
        } else if (suffix.contains("css")) {
            contentType = "text/css";
        } else if (suffix.contains("") || suffix.contains("")) {
            contentType = "application/x-font-ttf";
        } else if (!suffix.contains("") && !suffix.contains("") && !suffix.contains("")) {
            contentType = "application/octet-stream";
        }
        return contentType;
    }

    private WebResourceResponse loadNativeRes(Uri uri) {

        String urlString = null;
        WebResourceResponse webResourceResponse = null;

        if ((uri != null) && !TextUtils.isEmpty(pageUrl)) {
            String scheme = uri.getScheme();
            if (TextUtils.isEmpty(scheme)) {
                return null;
            }
            if (!scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https")) {
                return null;
            }
            try {
                urlString = URLEncoder.encode(uri.toString(), "UTF-8");
            } catch (UnsupportedEncodingException e0) {
            }
        } else {
            return null;
        }

        if (cacheManager == null) {
            cacheManager = ResourceCacheManager.getInstance();
        }

        ResourceInfo resourceInfo = null;

        if (missingUrls.isEmpty() || !(missingUrls.contains(pageUrl))) {
            resourceInfo = cacheManager.findByUrl(pageUrl);
            if (resourceInfo == null) {
                syncMissingUrls.add(pageUrl);
            }
        }

        if ((resourceInfo == null) && (-1 != htmlCacheSourceId)) {
            resourceInfo = cacheManager.findById(htmlCacheSourceId);
        }

        if ((resourceInfo != null)) {

            String strForceFlag = resourceInfo.getForceFlag();

            if (!TextUtils.isEmpty(strForceFlag) && "0".equals(strForceFlag)) {

                if (TextUtils.isEmpty(cacheDir)) {
                    Context epaKitsApplication = EpaKitsApplication.getInstance();
                    cacheDir = epaKitsApplication.getDir("resourceCache", Context.MODE_PRIVATE)
                            .toString() + "/";
                }

                if (TextUtils.isEmpty(urlString)) {
                    urlString = "";
                } else if (!TextUtils.isEmpty(urlString)) {
                    String str = urlString.toLowerCase();
                    if ((str.contains(".jpg") || str.contains(".png"))
                            && !urlString.contains("from%3Dmobile")) {
                        if (str.contains(".jpg%3f") || str.contains(".png%3f")) {
                            urlString = CommonUtils2.concatTwo(urlString, "%26from%3Dmobile");
                        } else {
                            urlString = CommonUtils2.concatTwo(urlString, "%3Ffrom%3Dmobile");
                        }
                    }
                }

                File file = new File(cacheDir + resourceInfo.getSourceId() + File.separator
                        + urlString);

                if (file.exists()) {
                    try {
                        FileInputStream inputStream = new FileInputStream(file);
                        String mimetype = getMimeType(file);
                        webResourceResponse = new WebResourceResponse(mimetype, "UTF-8", inputStream);
                    } catch (FileNotFoundException e) {
                    }
                }
            }
        }

        return webResourceResponse;
    }

    @Override
    public void onPageStarted(com.uc.webview.export.WebView view, String url, Bitmap favicon) {
        pageUrl = url;
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(com.uc.webview.export.WebView view, WebResourceRequest request) {
        if (!htmlCacheOn) {
            return super.shouldInterceptRequest(view, request);
        }

        WebResourceResponse filterObj = null;

        if (request != null) {
            if (TextUtils.isEmpty(pageUrl)) {
                pageUrl = request.getUrl().toString();
            }

            filterObj = loadNativeRes(request.getUrl());
        }

        if (filterObj == null) {
            return super.shouldInterceptRequest(view, request);
        }

        return filterObj;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        String appendImageParam = url;

        /* 1. 处理图片的Req&Rsp 添加图片参数 */
        Context context = EpaKitsApplication.getInstance();
        if (!TextUtils.isEmpty(url) && context != null) {
            String prefix = "";
            String lowerUrl = url.toLowerCase();
            if (lowerUrl.startsWith("http://") || lowerUrl.startsWith("https://")) {
                String host = CommonUtils2.substringAfter(url, "", 3);
                int index = host.indexOf("/");
                if (index > 0) {
                    host = host.substring(0, index); // 提取出域名
                }
                if (!TextUtils.isEmpty(host)) {
                    SharedPreferences sp = context.getSharedPreferences("webp_get_image_view_config",
                            Context.MODE_PRIVATE);
                    if (sp != null && sp.contains(host)) {
                        prefix = sp.getString(host, "");
                    }
                }
            }
            if (!TextUtils.isEmpty(prefix) && (lowerUrl.contains(".jpg") || lowerUrl.contains(".png")) &&
                    !url.contains(prefix)) {
                if (lowerUrl.contains(".jpg?") || lowerUrl.contains(".png?")) {
                    appendImageParam = CommonUtils2.concatTwo(CommonUtils2.concatTwo(url, "&"), prefix);
                } else {
                    appendImageParam = CommonUtils2.concatTwo(CommonUtils2.concatTwo(url, "?"), prefix);
                }
            }

        }

        if (!htmlCacheOn) {
            return super.shouldInterceptRequest(view, appendImageParam);
        }

        WebResourceResponse webResourceResponse = null;

        if (!TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(pageUrl)) {
                pageUrl = url;
            }
            Uri uri = Uri.parse(url);
            int sdkInt = Build.VERSION.SDK_INT;
            webResourceResponse = loadNativeRes(uri);
        }

        if (webResourceResponse == null) {
            return super.shouldInterceptRequest(view, appendImageParam);
        }
        return webResourceResponse;
    }

}
