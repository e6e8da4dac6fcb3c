package com.mivaro.share.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.mivaro.mobile.epa.kits.provider.EpaKitsFileProvider;
import com.mivaro.mobile.epa.kits.utils.BitmapUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.share.R;
import com.mivaro.share.ShareConfig;
import com.mivaro.share.bean.ShareBean;
import com.mivaro.share.bean.ShareWXminiParamsBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import text.CommonUtils2;

/**
 * Builds WeChat share requests through the open SDK. wxApi is only assigned in doShare and
 * shareMiniProgram, and createImageContent reads it, so content must be built after one of those
 * has run.
 */
public class WXShareHandler extends ShareBase {
    private IWXAPI wxApi;

    /**
     * The transaction id is the share type followed by the current millis, e.g. type 3 at 12345 ms
     * gives "312345". Two shares of one type in the same millisecond get the same id.
     */
    private String buildTransaction(int shareTypeWeb) {
        return shareTypeWeb + String.valueOf(System.currentTimeMillis());
    }

    /**
     * Link share to a single chat. The title falls back to the url when empty, and the thumbnail
     * comes only from an already cached image; without one, no thumbData is set.
     */
    @Override
    public Object createWebContent(ShareBean shareBean) {
        LogUtils.d("WXFriendShare", "generateWebPageShareContent");

        WXWebpageObject webpage = new WXWebpageObject();

        webpage.webpageUrl = shareBean.url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = TextUtils.isEmpty(shareBean.title) ? shareBean.url : shareBean.title;
        msg.description = shareBean.text;

        Bitmap bitmap = VoiceUtils.getCachedBitmap((Context) activity, shareBean.imageUrl);
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // Fit the longest side to 150, keeping the ratio with integer division. 600x300
            // becomes 150x75; 3000x200 gives 10, which is raised to the 15 floor, so very thin
            // images are stretched.
            if (width > height) {
                if (width > 150) {
                    height = height * 150 / width;
                    width = 150;
                    if (height < 15) {
                        height = 15;
                    }
                }

            } else if (width < height) {
                if (height > 150) {
                    width = width * 150 / height;
                    height = 150;
                    if (width < 15) {
                        width = 15;
                    }
                }

            } else {
                // Squares larger than 150 become 150x150. Images within 150 on both sides keep
                // their size.
                if (width > 150) {
                    width = height = 150;
                }
            }

            LogUtils.d("WXFriendShare", "set thumbData");
            msg.thumbData = VoiceUtils.bitmapToJpegBytes(Bitmap.createScaledBitmap(bitmap, width, height,
                    true), true);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(shareBean.type);
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        return req;
    }

    /**
     * With a new enough WeChat and Android above Q, the image is passed by content uri; otherwise
     * the JPEG bytes are embedded. If no uri can be made, the request goes back with no message.
     */
    @Override
    public Object createImageContent(ShareBean shareBean) {

        LogUtils.d("WXFriendShare", "generateImageShareContent");

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(shareBean.type);

        // 微信版本支持通过content uri分享图片
        boolean sdkFlag = wxApi.getWXAppSupportAPI() >= 654314752;
        // Strictly above Q, so Android 10 itself takes the byte path.
        boolean isThanQ = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q;
        if (sdkFlag && isThanQ) {
            final File contentFile = VoiceUtils.getCachedFile(activity, shareBean.imageUrl);
            final Uri contentUri = EpaKitsFileProvider.getUriForFileAdaptAll(activity, contentFile);

            if (contentUri != null) {
                LogUtils.d("WXFriendShare", CommonUtils2.newBuilderString("contentUri : ").append(contentUri.toString()).toString());

                // WeChat can read the uri only after this read grant to its package.
                activity.grantUriPermission("com.tencent.mm", contentUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);

                WXMediaMessage msg = new WXMediaMessage();

                WXImageObject imageObject = new WXImageObject();
                imageObject.setImagePath(contentUri.toString());

                msg.mediaObject = imageObject;

                Bitmap bitmap = VoiceUtils.getCachedBitmap((Context) activity, shareBean.imageUrl);
                if (bitmap != null) {
                    // Forced to 150x150 whatever the ratio. The source is recycled next, unless
                    // scaling returned it, and must not be used afterwards.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                    if (thumbBmp != bitmap) {
                        bitmap.recycle();
                    }
                    msg.thumbData = VoiceUtils.bitmapToJpegBytes(thumbBmp, true);
                }

                req.message = msg;
            }
        } else {
            Bitmap bitmap = VoiceUtils.getCachedBitmap((Context) activity, shareBean.imageUrl);
            if (bitmap != null) {
                ByteArrayOutputStream baos;
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                LogUtils.d("WXFriendShare", "baos = " + baos.toByteArray().length);
                int quality = 90;
                // Quality steps down 90, 80 ... 20 while over 300 KB. The loop stops after the
                // pass at 20, even if the data is still too large.
                while ((double) (baos.toByteArray().length) / 1024 > 300) { // 循环判断如果压缩后图片是否大于300kb,大于继续压缩
                    baos.reset(); // 重置baos即清空baos
                    LogUtils.d("WXFriendShare", "quality = " + quality);
                    //quality 【0 - 100】
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos); // 这里压缩quality%，把压缩后的数据存放到baos中
                    LogUtils.d("WXFriendShare", "baos = " + baos.toByteArray().length);

                    quality -= 10;
                    if (quality <= 10) {
                        break;
                    }
                }

                byte[] to = baos.toByteArray();
                try {
                    baos.close();
                } catch (IOException e) {
                    LogUtils.e("WXFriendShare", CommonUtils2.newBuilderString("IOException = ").append(e.getMessage()).toString());
                }

                // Bytes still above 500 KB are not sent; the request is returned without a
                // message.
                if ((double) (to.length) / 1024 > 500) {
                    return req;
                }

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = new WXImageObject(to);
                // Scale before recycling, since a recycled bitmap cannot be drawn from.
                Bitmap thum = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                if (thum != bitmap) {
                    bitmap.recycle();
                }
                msg.thumbData = VoiceUtils.bitmapToJpegBytes(thum, true);
                req.message = msg;
            }
        }

        return req;
    }

    /**
     * The api is created and registered on every call, before the checks, so wxApi is set by the
     * time createContent runs. The cast expects createContent to return a BaseReq.
     */
    @Override
    public void doShare(ShareBean shareBean) {
        Activity activity = this.activity;
        wxApi = WXAPIFactory.createWXAPI(activity, ShareConfig.getWxAppId(activity), false);
        wxApi.registerApp(ShareConfig.getWxAppId(this.activity));

        if (!checkBeforeShare(shareBean)) {
            return;
        }
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this.activity, R.string.wechat_notinstall, Toast.LENGTH_LONG).show();
            return;
        }

        Object content = createContent(shareBean);
        wxApi.sendReq((BaseReq) content);
    }

    /**
     * 分享为微信小程序
     */
    public void shareMiniProgram(ShareBean model, ShareWXminiParamsBean wxminiParamsBean) {
        Activity activity = this.activity;
        wxApi = WXAPIFactory.createWXAPI(activity, ShareConfig.getWxAppId(activity), false);
        wxApi.registerApp(ShareConfig.getWxAppId(this.activity));
        boolean checked = checkBeforeShare(model);
        if(!checked){
            return;
        }

        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this.activity, R.string.wechat_notinstall, Toast.LENGTH_LONG).show();
            return;
        }

        // When any mini program parameter is missing, the normal share built by createContent is
        // sent instead.
        boolean ok = wxminiParamsBean != null && !TextUtils.isEmpty(wxminiParamsBean.userName)
                && !TextUtils.isEmpty(wxminiParamsBean.path)
                && !TextUtils.isEmpty(String.valueOf(wxminiParamsBean.miniprogramType));
        if (!ok) {
            Object content = createContent(model);
            wxApi.sendReq((BaseReq) content);
            return;
        }
        IWXAPI api = wxApi;

        // This request always goes to a single chat, even on WXTimelineShare2, whose override only
        // changes createContent.
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(model.type);
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        //兼容低版本的网页链接
        miniProgramObj.webpageUrl = model.url;

        //小程序类型
        miniProgramObj.miniprogramType = wxminiParamsBean.miniprogramType;

        //小程序原始id,需要在微信小程序后台获取
        miniProgramObj.userName = wxminiParamsBean.userName;
        //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        miniProgramObj.path = wxminiParamsBean.path;
        miniProgramObj.withShareTicket = wxminiParamsBean.withShareTicket;
        WXMediaMessage mediaMessage = new WXMediaMessage(miniProgramObj);
        mediaMessage.title = TextUtils.isEmpty(model.title) ? model.url : model.title;
        mediaMessage.description = model.text;
        Bitmap bitmap = null;
        // A cached HD image is preferred and capped at 128 KB. Otherwise the share image is used
        // with each side clamped on its own to 500x400, so the ratio can change, e.g. 800x300
        // becomes 500x300.
        if (!StringUtil.isEmptyOrNull(wxminiParamsBean.hdImageUrl)) {
            bitmap = VoiceUtils.getCachedBitmap((Context) this.activity, wxminiParamsBean.hdImageUrl);
            if (bitmap != null) {
                //小程序要求封面大小128k以内
                mediaMessage.thumbData = bitmapToBytesLimit(bitmap, true, 128 * 1024);
            }
        }
        if (bitmap == null) {
            Bitmap bm = VoiceUtils.getCachedBitmap((Context) this.activity, model.imageUrl);
            if (bm != null) {
                int width = bm.getWidth();
                int height = bm.getHeight();
                if (width > 500) {
                    width = 500;
                }
                if (height > 400) {
                    height = 400;
                }

                mediaMessage.thumbData = bitmapToBytesLimit(Bitmap.createScaledBitmap(bm, width, height, true)
                        , true, 128 * 1024);
            }
        }
        req.message = mediaMessage;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        api.sendReq(req);
    }

    /**
     * 限制图片的最大尺寸输出为byte[]
     *
     * @param bitmap       原来的bitmap
     * @param needLimit    是否需要限制尺寸
     * @param maxByteCount 压缩之后的最大尺寸,如 128k = 128 * 1024
     * @return 压缩后的byte[]
     */
    private byte[] bitmapToBytesLimit(Bitmap bitmap, boolean needLimit, int maxByteCount) {
        //先按100质量获取JPEG byte
        byte[] byteArray = BitmapUtil.bitmap2Bytes(bitmap, 100, Bitmap.CompressFormat.JPEG);
        if (byteArray != null) {
            LogUtils.i("generateShareContent", CommonUtils2.newBuilderString("bitmap2byteByLimit:").append(byteArray.length).toString());
        }
        // Re-encode once at a quality proportional to the overshoot, floored at 10. A 131072 limit
        // with 524288 bytes gives 25; with 2000000 bytes it gives 6, which is raised to 10. The
        // result can still exceed the limit, and maxByteCount * 100 overflows int above about 21
        // million.
        if (needLimit && byteArray != null && maxByteCount > 0 && byteArray.length > maxByteCount) {
            //按照最大尺寸等比计算quality的大小,percent最小是0
            int percent = maxByteCount * 100 / byteArray.length;
            if (percent >= 10) {
                byteArray = BitmapUtil.bitmap2Bytes(bitmap, percent, Bitmap.CompressFormat.JPEG);
            } else {
                //quality最小取10
                byteArray = BitmapUtil.bitmap2Bytes(bitmap, 10, Bitmap.CompressFormat.JPEG);
            }

        }
        // The input bitmap is always recycled, so callers must not use it afterwards.
        if (bitmap != null) {
            bitmap.recycle();
        }
        return byteArray;
    }
}
