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

import java.util.ArrayList;
import java.util.List;

/**
 * <p>ClassName: QQZoneShare</p>
 */
public class QQZoneShare extends ShareBase {

    /**
     * Web shares here also need imageUrl cached. Image shares are checked for the cache in
     * checkBeforeShare instead.
     */
    @Override
    public boolean validateBean(ShareBean bean) {
        if(super.validateBean(bean)){
            if(TextUtils.isEmpty(VoiceUtils.getCachedFilePath(activity,bean.imageUrl))){
                LogUtils.e("QQZoneShare", "shareErrorInfo>>>>>图片不能为空");
            }else {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns "" when the image is not cached. Above Android 10 the cached path is used directly,
     * which relies on the file provider authority passed in doShare. On older versions the file is
     * copied into the share cache.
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
        LogUtils.d("QQZoneShare", "QQZoneShare WebPage shareTitle = " + bean.title + ", shareUrl = " + bean.url);
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 3);
        bundle.putString("appName", VoiceUtils.getAppLabel(activity));
        String imagePath = resolveImagePath(bean.imageUrl);
        LogUtils.d("QQZoneShare", "QQZoneShare Image getFilePath = " + imagePath);
        // The image list is added only when a path resolved, so an image share without a file
        // carries no imageUrl key.
        if (!TextUtils.isEmpty(imagePath)) {
            ArrayList<String> imageUrls = new ArrayList<String>();
            imageUrls.add(imagePath);
            bundle.putStringArrayList("imageUrl", imageUrls);
        }
        return bundle;
    }

    @Override
    public Object createWebContent(ShareBean bean) {
        LogUtils.d("QQZoneShare", "QQZoneShare WebPage shareTitle = " + bean.title + ", shareUrl = " + bean.url);
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        // A null or empty title falls back to the url.
        bundle.putString("title", TextUtils.isEmpty(bean.title) ? bean.url : bean.title);
        bundle.putString("targetUrl", bean.url);
        bundle.putString("summary", bean.text);
        bundle.putString("appName", VoiceUtils.getAppLabel(activity));

        String imagePath = resolveImagePath(bean.imageUrl);
        LogUtils.d("QQZoneShare", "QQZoneShare WebPage getFilePath = " + imagePath);
        // Unlike the image branch, the list is always added. It holds a single "" when nothing
        // resolves. validateBean normally ensures a cached image before this runs.
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(imagePath);
        LogUtils.d("QQZoneShare", "QQZoneShare getFilePath = " + imagePath);
        bundle.putStringArrayList("imageUrl", imageUrls);
        return bundle;
    }

    @Override
    public void doShare(ShareBean bean) {
        // The install check uses the exact package name. A missing QQ shows a toast, and no
        // instance is created.
        final PackageManager packageManager = activity.getPackageManager();
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        boolean installedQQ = false;
        for (PackageInfo packageInfo : packageInfoList) {
            String pn = packageInfo.packageName;
            if (pn.equals("com.tencent.mobileqq")) {
                installedQQ = true;
                break;
            }
        }
        if (installedQQ) {
            Tencent mTencent;
            // Above Android 10 the file provider authority must accompany the uncopied cache paths
            // from resolveImagePath.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                mTencent = Tencent.createInstance(ShareConfig.getQqAppId(activity), activity, "com.mivaro.mobile.epa.kits.fileprovider");
            } else {
                mTencent = Tencent.createInstance(ShareConfig.getQqAppId(activity), activity);
            }
            // A null instance ends the share silently. checkBeforeShare shows its own toast on
            // failure.
            if (null != mTencent) {
                if (checkBeforeShare(bean)) {
                    // 图片分享走说说发布，其余走空间分享
                    if (bean.type == 1) {
                        mTencent.publishToQzone(activity, (Bundle) createContent(bean), new QqShareListener(activity));
                    } else {
                        mTencent.shareToQzone(activity, (Bundle) createContent(bean), new QqShareListener(activity));
                    }
                }
            }
        } else {
            Toast.makeText(activity, R.string.qq_notinstall, Toast.LENGTH_LONG).show();
        }
    }
}
