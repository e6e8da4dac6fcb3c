package com.mivaro.mobile.share.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.mivaro.share.ShareConfig;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page to WeChat, through the app's WeChat api (made and registered once, with the
 * app id of the share settings).
 */
public class ShareUtil {

    private static IWXAPI wxApi;

    public static IWXAPI getWXapi(Context context) {
        if (wxApi == null) {
            String appId = ShareConfig.getWxAppId(context);
            wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, false);
            wxApi.registerApp(appId);
        }
        return wxApi;
    }

    /**
     * Whether the app of the package is there: 1 installed, 0 not installed, 2 the installed apps
     * can't be read, 3 installed but too old to share to the moments.
     */
    public static int isAppInstalled2(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        } catch (RuntimeException e) {
            return 2;
        }
        if (getWXapi(context).getWXAppSupportAPI() < Build.TIMELINE_SUPPORTED_SDK_INT) {
            return 3;
        }
        return 1;
    }

    /**
     * Sends the page at {@code url} with its title, text and a thumbnail (at most 150 pixels a
     * side) to WeChat; {@code scene} is the WeChat scene's number ("0" a chat, "1" the moments).
     */
    public static boolean shareToWeiXin(Context context, String title, String description, Bitmap thumb,
                                        String url, String scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            int width = thumb.getWidth();
            int height = thumb.getHeight();
            int side = Math.max(width, height);
            if (side > 150) {
                width = Math.max(1, width * 150 / side);
                height = Math.max(1, height * 150 / side);
            }
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, width, height, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = Integer.parseInt(scene);
        return getWXapi(context).sendReq(req);
    }
}
