package com.mivaro.share.platform;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseRequest;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.share.R;
import com.mivaro.share.bean.ShareBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <p>ClassName: WeiboShare</p>
 */
public class WeiboShare extends ShareBase {
    private IWeiboShareAPI weiboApi;

    /**
     * Returns null when imageUrl is not cached. It returns an empty ImageObject when the file is
     * cached but no bitmap loads.
     */
    private ImageObject createImageObject(ShareBean bean){
        ImageObject imageObject = new ImageObject();
        if (TextUtils.isEmpty(VoiceUtils.getCachedFilePath(activity,bean.imageUrl))) {
            return null;
        }
        Bitmap oriBitmap = VoiceUtils.getCachedBitmap(activity, bean.imageUrl);
        if(oriBitmap != null){
            imageObject.setImageObject(oriBitmap);
        }
        return imageObject;
    }

    /**
     * Besides the base url and text limits, this requires a cached image. Text plus title length
     * must also stay at or below 512.
     */
    @Override
    public boolean validateBean(ShareBean bean) {
        if(super.validateBean(bean)){
            // A null or empty title counts as 0. For example, 400 text characters plus a
            // 120-character title gives 520, which is rejected. 400 plus 112 gives exactly 512 and
            // passes.
            int titleLength = bean.text.length() + (TextUtils.isEmpty(bean.title)?0:bean.title.length());
            if(titleLength>512){
                LogUtils.e("share_android", "shareErrorInfo>>>>>标题不能为空，并且长度需要在0-512之间");
            }else {
                if(TextUtils.isEmpty(VoiceUtils.getCachedFilePath(activity,bean.imageUrl))){
                    LogUtils.e("share_android", "shareErrorInfo>>>>>图片不能为空");
                }else {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public Object createImageContent(ShareBean bean) {
        // 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // This can be null. The title, when present, is the only text sent with an image share.
        weiboMessage.imageObject = createImageObject(bean);
        if(!TextUtils.isEmpty(bean.title)){
            TextObject textObject = new TextObject();
            textObject.text = bean.title;
            weiboMessage.textObject = textObject;
        }
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The transaction id is the current time in milliseconds.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        return request;
    }

    @Override
    public Object createWebContent(ShareBean bean) {
        // 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // An empty url passes the base check, but it produces a message with no media and no
        // image.
        if(!TextUtils.isEmpty(bean.url)){
            WebpageObject mediaObject = new WebpageObject();
            mediaObject.identify = Utility.generateGUID();
            // The title is the title joined directly to the text. For example, "Sale" and "today"
            // give "Saletoday". With no title, only the text is used.
            mediaObject.title = TextUtils.isEmpty(bean.title) ? bean.text:(bean.title + bean.text);
            mediaObject.description = bean.text;
            // 设置缩略图
            Bitmap oriBitmap = VoiceUtils.getCachedBitmap(activity, bean.imageUrl);
            if(oriBitmap != null){
                // The thumbnail is forced to 100x100, so non-square images get distorted.
                mediaObject.setThumbImage( Bitmap.createScaledBitmap(oriBitmap , 100, 100, true));
            }
            mediaObject.actionUrl = bean.url;
            mediaObject.defaultText = bean.text;
            weiboMessage.mediaObject = mediaObject;
            // The same cached image is also attached at full size next to the webpage.
            weiboMessage.imageObject = createImageObject(bean);
        }

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        return request;
    }

    @Override
    public void doShare(ShareBean bean) {
        final PackageManager packageManager1 = activity.getPackageManager();
        // Weibo counts as installed only if its package is both listed here and owns a launcher
        // activity found by queryIntentActivities.
        final List<ApplicationInfo> packageInfoList1 = packageManager1.getInstalledApplications(PackageManager.MATCH_UNINSTALLED_PACKAGES);
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> resolveInfos = packageManager1.queryIntentActivities(mainIntent, 0);
        Set<String> allowedPackageNames = new HashSet<>();
        for(ResolveInfo resolveInfo : resolveInfos){
            allowedPackageNames.add(resolveInfo.activityInfo.packageName);
        }

        //筛选白名单
        List<ApplicationInfo> installedList = new ArrayList<ApplicationInfo>();
        for(ApplicationInfo packageInfo1 : packageInfoList1){
            if(allowedPackageNames.contains(packageInfo1.packageName)){
                installedList.add(packageInfo1);
            }
        }

        boolean installedWebo=false;
        for(ApplicationInfo applicationInfo : installedList){
            String pn = applicationInfo.packageName;
            if("com.sina.weibo".equals(pn)){
                installedWebo = true;
                break;
            }
        }
        if(installedWebo){
            weiboApi = WeiboShareSDK.createWeiboAPI(activity,
                    activity.getSharedPreferences("share_keys",Context.MODE_PRIVATE).getString("wbAppId", "")
                    , false);
            // Registration happens before validation, so it runs even when checkBeforeShare then
            // stops the share.
            weiboApi.registerApp();
            if (!checkBeforeShare(bean)){
                return;
            }
            // The response callback is empty, so any result carried by the activity's intent is
            // ignored.
            weiboApi.handleWeiboResponse(activity.getIntent(), new IWeiboHandler.Response() {
                @Override
                public void onResponse(BaseResponse baseResponse) {
                }
            });

            // The cast holds because checkBeforeShare has already excluded the types for which
            // createContent returns null.
            weiboApi.sendRequest((BaseRequest)createContent(bean));
        }else {
            Toast toast =  Toast.makeText(activity, R.string.webo_notinstall, Toast.LENGTH_LONG);
            toast.show();
        }
    }
}
