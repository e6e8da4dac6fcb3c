package com.mivaro.mobile.epa.kits.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.provider.EpaKitsFileProvider;
import com.mivaro.mobile.epa.kits.utils.BitmapUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import text.CommonUtils2;

import java.io.File;

/**
 * <p/>
 * 微信好友 及 朋友圈分享 分享类目:文本,图片,链接,音乐,视频
 */
public class WXShare extends IShare {
    private static final String TAG = "WXShare";
    /**
     * Longest thumbnail edge in pixels. The other edge keeps the aspect ratio but is never below
     * 15.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes; a quality-100 JPEG larger than this ends image sharing
     * before any file is written.
     */
    private final static int MAX_SIZE = 10 * 1024 * 1024;
    protected SendMessageToWX.Req req;
    private IWXAPI api;
    private ShareType type = ShareType.WebpageObject;
    private String musicUrl;
    private String videoUrl;
    private String appKey;

    public enum ShareType {
        WebpageObject("webpage"), ImageObject("img"), MusicObject("music"), TextObject("text"), VideoObject("video");

        private String type;

        ShareType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public WXShare(Activity act, String shareTitle, String shareDescription, String shareUrl, Bitmap bitmap) {
        this(act, shareTitle, shareDescription, shareUrl, bitmap, ShareConstants.getWxAppId());
    }

    /**
     * A null or empty appKey throws NullPointerException, so every instance holds a non-empty key.
     */
    public WXShare(Activity act, String shareTitle, String shareDescription, String shareUrl, Bitmap bitmap,
                   String appKey) {
        super(act, shareTitle, shareDescription, shareUrl, bitmap);
        if (TextUtils.isEmpty(appKey)) {
            throw new NullPointerException();
        }
        this.appKey = appKey;
        api = WXAPIFactory.createWXAPI(act, appKey, false);
    }

    /**
     * The id is the type tag followed by the current time in milliseconds, e.g. "img" plus that
     * count. A null type gives only the time.
     */
    private String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : CommonUtils2.newBuilderString(type)
                .append(System.currentTimeMillis()).toString();
    }

    public IShare buildMusic(String music) {
        musicUrl = music;
        return this;
    }

    public IShare buildVideo(String video) {
        videoUrl = video;
        return this;
    }

    public IShare buildShareType(ShareType _type) {
        type = _type;
        return this;
    }

    /**
     * @return 微信版本支持分享
     */
    public boolean checkVersionValid() {
        return api.getWXAppSupportAPI() >= 0x27000D00;
    }

    /**
     * @return android 版本支持
     */
    public boolean checkAndroidVersion() {
        // True only above Android Q, i.e. API 30 and up.
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q);
    }

    /**
     * Registers the key, then builds a fresh req on every call. The image case returns early,
     * without a message or transaction, when the bitmap is missing, too large, or cannot be
     * stored.
     */
    @Override
    protected void generateShareContent() {
        if (TextUtils.isEmpty(appKey)) {
            api.registerApp(ShareConstants.getWxAppId());
        } else {
            api.registerApp(appKey);
        }
        req = new SendMessageToWX.Req();
        WXMediaMessage.IMediaObject mediaObj = null;
        byte[] r = null;
        switch (type) {
        case WebpageObject:
            mediaObj = new WXWebpageObject();
            ((WXWebpageObject) mediaObj).webpageUrl = shareUrl;

            break;
        case ImageObject:
            if (bitmap == null) {
                return;
            }
            // 先判断大小
            r = BitmapUtil.bitmap2Bytes(bitmap, 100, Bitmap.CompressFormat.JPEG, false);
            File file = null;
            Uri contentUri = null;
            if (r == null || r.length > MAX_SIZE) {
                return;
            }
            // When both checks pass, the image goes as a content Uri to a cached file. Otherwise
            // the compressed bytes are embedded in the message.
            if (checkVersionValid() && checkAndroidVersion()) {
                LogUtils.d(TAG, "ImageObject FileProvide");

                file = BitmapUtil.saveBitmap(act, bitmap, "TempCache.jpg");
                if (file != null) {
                    contentUri = EpaKitsFileProvider.getUriForFileAdaptAll(act, file);
                }
                if (contentUri == null) {
                    return;
                }
                LogUtils.d(TAG, CommonUtils2.newBuilderString("contentUri : ").append(contentUri.toString()).toString());
                // Lets the client's process open the content Uri. Without this grant it cannot
                // read the file.
                act.grantUriPermission("com.tencent.mm", contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

                mediaObj = new WXImageObject();
                ((WXImageObject) mediaObj).setImagePath(contentUri.toString());
            } else {
                LogUtils.d(TAG, "ImageObject byte[]");

                int compressQuality = 300;
                r = BitmapUtil.qualityCompress(bitmap, compressQuality);
                if (r == null) {
                    return;
                }
                // 微信图片分享大小为500K
                if (((double) (r.length) * 1.0) / 1024 > 500) {
                    return;
                }
                mediaObj = new WXImageObject(r);
            }
            break;
        case MusicObject:
            mediaObj = new WXMusicObject();
            ((WXMusicObject) mediaObj).musicUrl = musicUrl;
            break;
        case TextObject:
            mediaObj = new WXTextObject();
            ((WXTextObject) mediaObj).text = shareDescription;
            break;
        case VideoObject:
            mediaObj = new WXVideoObject();
            ((WXVideoObject) mediaObj).videoUrl = videoUrl;
            break;

        default:
            break;
        }

        WXMediaMessage msg = new WXMediaMessage(mediaObj);
        msg.title = shareTitle;
        msg.description = shareDescription;
        // Longest edge is capped at 150 and the aspect ratio is kept. For example, 600x300 gives
        // 150x75, 3000x200 gives 150x10 raised to 15, and a square becomes min(side, 150).
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int thumb_height = height;
            int thumb_width = width;
            if (width > height) {
                if (width > THUMB_SIZE) {
                    thumb_width = THUMB_SIZE;
                    thumb_height = Math.max((height * thumb_width) / width, 15);
                }
            } else if (width < height) {
                if (height > THUMB_SIZE) {
                    thumb_height = THUMB_SIZE;
                    thumb_width = Math.max((width * thumb_height) / height, 15);
                }
            } else {
                thumb_width = thumb_height = Math.min(width, THUMB_SIZE);
            }
            msg.thumbData = BitmapUtil
                    .bitmap2Bytes(Bitmap.createScaledBitmap(bitmap, thumb_width, thumb_height, true), 100,
                            Bitmap.CompressFormat.JPEG, true);
        }
        req.transaction = buildTransaction(type.getType());
        req.message = msg;
    }

    @Override
    public void sendShareReq() {
        try {
            // Nothing is built or sent when the client is missing. Exceptions from building or
            // sending are logged, not rethrown.
            if (!api.isWXAppInstalled()) {
                ToastUtil.showMessage("请先安装微信客户端");
            } else {
                generateShareContent();
                api.sendReq(req);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
