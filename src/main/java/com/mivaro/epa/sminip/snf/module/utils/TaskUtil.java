package com.mivaro.epa.sminip.snf.module.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.mivaro.mobile.epa.kits.view.suspendview.SuspendViewBean;
import com.mivaro.mobile.epa.kits.view.suspendview.SuspendViewController;

public class TaskUtil {
    public TaskUtil() {
    }

    /**
     * Returns null for a null or empty url, or when parsing throws.
     */
    public static Uri getStringUri(String url) {
        try {
            if(!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                return uri;
            }
        } catch (Exception e) {
            ;
        }

        return null;
    }

    /**
     * Null data does nothing and never calls the callback. url must not be null, since it is
     * trimmed first. An empty or unparseable url sends the error message to the callback, if there
     * is one.
     */
    public static void setCountdownTask(final Activity activity, String url, ReadableMap data, Callback callback) {
        if(data != null) {
            String url1 = url.trim();
            Uri uri = getStringUri(url1);
            if(uri == null) {
                if(callback != null) {
                    String message = "Uri入参不完整";
                    callback.invoke(message);
                }

            } else {
                String key = uri.getQueryParameter("key");
                String scheme = uri.getScheme();
                String host = uri.getHost();
                // With key=web, the target comes from the "url" query parameter and is null if
                // that parameter is absent. A scheme other than http or https clears the target to
                // "". Otherwise the trimmed url is kept.
                if("web".equals(key)) {
                    url1 = uri.getQueryParameter("url");
                } else if(!"http".equals(scheme) && !"https".equals(scheme)) {
                    url1 = "";
                }

                String showTaskUrl = null;
                if(data.hasKey("showTaskUrl")) {
                    showTaskUrl = data.getString("showTaskUrl");
                }

                // A missing countDownTime stays 0, and missing string fields stay null.
                int countDownTime = 0;
                if(data.hasKey("countDownTime")) {
                    countDownTime = data.getInt("countDownTime");
                }

                String imageUrl = null;
                if(data.hasKey("imageUrl")) {
                    imageUrl = data.getString("imageUrl");
                }

                String endMsg = null;
                if(data.hasKey("endMsg")) {
                    endMsg = data.getString("endMsg");
                }

                String bizContent = null;
                if(data.hasKey("bizContent")) {
                    bizContent = data.getString("bizContent");
                }

                String bizType = null;
                if(data.hasKey("bizType")) {
                    bizType = data.getString("bizType");
                }

                String pageId = null;
                if(data.hasKey("pageId")) {
                    pageId = data.getString("pageId");
                }

                SuspendViewBean suspendViewBean = new SuspendViewBean(url1, showTaskUrl, imageUrl, endMsg, bizContent, bizType, pageId, countDownTime);
                // The bean is stored in the controller singleton before any show flag is set
                // below.
                SuspendViewController.Companion.getSington().setSuspendViewBean(suspendViewBean);
                final String iconUrl = imageUrl;
                // The download starts on the UI thread. The bitmap is not kept; it is recycled as
                // soon as it arrives.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        LoadImageSetBackground.AsynDownloadImg(iconUrl, new LoadImageSetBackground.AsynDownloadImgListener() {
                            public void success(Bitmap bitmap) {
                                LogUtils.d("icon下载成功！");
                                if(bitmap != null) {
                                    bitmap.recycle();
                                }

                            }

                            public void fail() {
                                LogUtils.d("icon下载失败！");
                            }
                        });
                    }
                });
                // Native display is used when key is not web and the scheme is not http/https or
                // the host is empty, e.g. a custom scheme. key=web, or an http/https URL with a
                // host, sets both the SNFMP and H5 flags instead.
                if(!"web".equals(key) && (!"http".equals(scheme) && !"https".equals(scheme) || TextUtils.isEmpty(host))) {
                    SuspendViewController.Companion.getSington().setNativeShow(true);
                } else {
                    SuspendViewController.Companion.getSington().setSNFMPShow(true);
                    SuspendViewController.Companion.getSington().setH5Show(true);
                }

            }
        }
    }
}
