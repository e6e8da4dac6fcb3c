package com.mivaro.share.platform;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.share.R;
import com.mivaro.share.bean.ShareBean;

/**
 * <p>ClassName: ShareBase</p>
 */
public abstract class ShareBase<T> {

    protected Activity activity;

    public void setActivity(Activity activity){
        this.activity = activity;
    }


    /**
     * Rejects a null url or text, but an empty string passes. Both limits are inclusive: a url of
     * 512 characters and a text of 1024 characters are accepted. A null bean throws
     * NullPointerException here.
     */
    public boolean validateBean(ShareBean bean){
        if(bean.url==null || bean.url.length()>512){
            LogUtils.e("share_android", "shareErrorInfo>>>>>网页地址不能为空，并且长度需要在0-512之间");
            return false;
        }

        if(bean.text==null || bean.text.length()>1024){
            LogUtils.e("share_android", "shareErrorInfo>>>>>描述不能为空，并且长度需要在0-1024之间");
            return false;
        }

        return true;
    }

    public abstract void doShare(ShareBean bean);

    public abstract T createImageContent(ShareBean bean);

    public abstract T createWebContent(ShareBean bean);

    // type 1: 图片分享, 0: 网页分享
    T createContent(ShareBean bean) {
        if (bean.type== 1){
            return createImageContent(bean);
        }else if(bean.type== 0){
            return createWebContent(bean);
        }
        // Any type other than 0 or 1 yields null. The doShare callers cast this result, so they
        // run only after checkBeforeShare has rejected other types.
        return null;
    }

    /**
     * A null bean or an unknown type fails. Image shares need only a cached file for imageUrl. Web
     * shares go through validateBean, which subclasses may tighten. Every failure shows the same
     * toast, so callers need not show their own.
     */
    boolean checkBeforeShare(ShareBean bean){
        boolean canShare = false;
        if(bean!=null){
            if(bean.type== 1){
                if(TextUtils.isEmpty(VoiceUtils.getCachedFilePath(activity,bean.imageUrl))){
                    LogUtils.e("share_android", "shareErrorInfo>>>>>图片不能为空");
                }else {
                    canShare = true;
                }
            }else if(bean.type== 0){
                canShare = validateBean(bean);
            }
        }
        if(!canShare){
            Toast.makeText(activity,VoiceUtils.getActivityString(activity, R.string.share_sdk_share_fail),Toast.LENGTH_LONG).show();
        }
        return canShare;
    }

}
