package com.mivaro.mobile.yunxin.base;

import android.content.Intent;
import android.text.TextUtils;

import com.mivaro.mobile.yunxin.activity.ImagePagerActivity;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;

import text.CommonUtils2;

import java.util.ArrayList;

public class PreviewUtils {
    private static final String EXTRA_IMAGE_URLS = "image_urls";
    private static final String EXTRA_IMAGE_INDEX = "image_index";

    /**
     * 打开图片预览界面
     * @param activity
     * @param urls
     * @param curIndex
     */
    public static void previewImage(SuningBaseActivity activity, ArrayList<String> urls, int curIndex){
        // Null or empty input, or an index outside the list (such as 3 for three URLs), opens
        // nothing.
        if (activity == null || urls == null || urls.isEmpty() || curIndex < 0 || curIndex >= urls.size()){
            return;
        }
        Intent intent = new Intent(activity,ImagePagerActivity.class);
        intent.putExtra(EXTRA_IMAGE_URLS, urls);
        intent.putExtra(EXTRA_IMAGE_INDEX, curIndex);
        // The switch only decides whether the preview opens with an animation.
        if (YxSwitchManager.getInstance().getNeedActivityAnimSwitch(activity)){
            activity.startPluginActivityWithAnim(intent);
        }else {
            activity.startPluginActivity(intent);
        }
    }

    /**
     * 预览视频
     * @param activity
     * @param videoUrl
     */
    public static void previewVideo(SuningBaseActivity activity,String videoUrl){
        if (activity == null || TextUtils.isEmpty(videoUrl)){
            return;
        }

        // 小视频语音播放开关
        if(!YunXinSwitch.getConfigVideoVoiceSwitch(activity)){
            activity.displayToast("小视频业务暂时关闭，无法播放视频");
            return;
        }

        // When fileExists reports false, returns without any message.
        if (!CommonUtils2.fileExists(videoUrl)){
            return;
        }

        ActivityJumpUtils.goToPlayVideo(activity,videoUrl);
    }
}
