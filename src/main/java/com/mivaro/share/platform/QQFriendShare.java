package com.mivaro.share.platform;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.share.R;
import com.mivaro.share.ShareConfig;
import com.mivaro.share.bean.ShareBean;
import com.mivaro.share.cache.ShareFileUtils;
import com.mivaro.share.callback.QqShareListener;
import com.tencent.tauth.Tencent;

import java.util.List;

/**
 * <p>ClassName: QQFriendShare</p>
 */
public class QQFriendShare extends ShareBase {

    /**
     * Web shares here also need imageUrl already cached locally. Image shares never reach this
     * method, because checkBeforeShare checks the cache itself for type 1.
     */
    @Override
    public boolean validateBean(ShareBean bean) {
        if(super.validateBean(bean)){
            if(TextUtils.isEmpty(VoiceUtils.getCachedFilePath(activity,bean.imageUrl))){
                LogUtils.e("QQFriendShare", "shareErrorInfo>>>>>图片不能为空");
            }else {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns "" when the image is not cached. Above Android 10 the cached path is passed as is,
     * and doShare registers the file provider authority for that case. Otherwise the file is
     * copied into the share cache first.
     */
    private String resolveImagePath(String imagePath) {
        String resolvedImagePath;
        String filePath = VoiceUtils.getCachedFilePath(activity, imagePath);
        if (TextUtils.isEmpty(filePath)) {
            resolvedImagePath = "";
        } else {
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q){//高于Android 10时直接使用缓存路径
                resolvedImagePath = filePath;
            }else {
                resolvedImagePath = ShareFileUtils.copyFileToCache(activity, filePath, imagePath);
            }
        }
        return resolvedImagePath;
    }

    @Override
    public Object createImageContent(ShareBean bean) {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 5);
        bundle.putString("appName", VoiceUtils.getAppLabel(activity));
        String imagePath = resolveImagePath(bean.imageUrl);
        LogUtils.d("QQFriendShare", "Image getFilePath = " + imagePath);
        // When no path resolves, the key is left out rather than set to an empty string.
        if (!TextUtils.isEmpty(imagePath)) {
            bundle.putString("imageLocalUrl", imagePath);
        }
        return bundle;
    }

    @Override
    public Object createWebContent(ShareBean bean) {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        // A null or empty title falls back to the url, so the title is never blank after
        // validation.
        bundle.putString("title", TextUtils.isEmpty(bean.title) ? bean.url : bean.title);
        bundle.putString("targetUrl", bean.url);
        bundle.putString("summary", bean.text);
        bundle.putString("appName", VoiceUtils.getAppLabel(activity));

        String imagePath = resolveImagePath(bean.imageUrl);
        LogUtils.d("QQFriendShare", "WebPage getFilePath = " + imagePath);
        if (!TextUtils.isEmpty(imagePath)) {
            bundle.putString("imageUrl", imagePath);
        }
        return bundle;
    }

    @Override
    public void doShare(ShareBean bean) {
        // QQ counts as installed only if this exact package name appears among the installed
        // packages.
        final PackageManager packageManager = activity.getPackageManager();
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        boolean installedQQ=false;
        for(PackageInfo packageInfo : packageInfoList){
            String pn = packageInfo.packageName;
            if(pn.equals("com.tencent.mobileqq")){
                installedQQ = true;
                break;
            }
        }
        if(installedQQ){
            Tencent mTencent;
            // The authority is needed for the Android 10+ branch of resolveImagePath, which passes
            // cached paths directly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                mTencent = Tencent.createInstance(ShareConfig.getQqAppId(activity), activity, "com.mivaro.mobile.epa.kits.fileprovider");
            } else {
                mTencent = Tencent.createInstance(ShareConfig.getQqAppId(activity), activity);
            }
            // A null instance ends the share silently. Failed checks show their toast inside
            // checkBeforeShare.
            if (null != mTencent) {
                if (checkBeforeShare(bean)){
                    mTencent.shareToQQ(activity, (Bundle) createContent(bean), new QqShareListener(activity));
                }
            }
        }else {
            Toast.makeText(activity, R.string.qq_notinstall, Toast.LENGTH_LONG).show();
        }
    }
}
