package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.groupimage.BaseGroupImageMessageView;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.helper.download.DownloadUtils;
import com.mivaro.mobile.yunxin.ui.helper.download.OnDownloadListener;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ChatUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.FilesUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.MD5Utils;
import com.mivaro.mobile.yunxin.ui.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.ui.view.common.RoundProgressBar;
import com.mivaro.mobile.yunxin.ui.view.common.image.ProRoundImageView;

import text.CommonUtils2;

import java.util.List;

/**
 * Shared video bubble. It shows a thumbnail with either a play icon or a progress ring, and plays
 * from a local copy, downloading one first when none exists.
 */
public abstract class BaseGroupVideoMessageView extends BaseGroupImageMessageView {

    protected ImageView mVideoPlayIcon;
    protected ProRoundImageView mVideoPlayImage;
    protected RoundProgressBar mDownloadProgress;

    public BaseGroupVideoMessageView(Context context) {
        super(context);
    }

    public BaseGroupVideoMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With no network it shows a toast and keeps the play icon. Otherwise the icon is swapped for
     * the progress ring before the download starts.
     */
    private void downloadVideo(final String path) {

        if (mActivity != null && !NetworkUtil.isNetworkAvailable(mActivity)) {
            mActivity.displayToast("网络连接失败，请检查网络设置");
            return;
        }
        ViewUtils.setViewVisibility(mDownloadProgress, View.VISIBLE);
        ViewUtils.setViewVisibility(mVideoPlayIcon, View.GONE);

        DownloadUtils.downloadVideoFile(mMessage, path, new OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path, String filePath) {
                if (null != mVideoPlayImage) {
                    // Playback is posted to the UI thread and runs only if the activity is still
                    // resumed, so a download that finishes after leaving opens no player.
                    mVideoPlayImage.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mActivity != null && mActivity.isMyResumed()) {
                                goToVideoPlay(filePath);
                            }
                        }
                    });
                }
            }

            @Override
            public void onDownloadFailed() {
                // The failure toast is skipped when the activity is no longer resumed.
                if (mActivity != null && mActivity.isMyResumed()) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mActivity.displayToast("下载文件失败");
                        }
                    });
                }
            }

            @Override
            public void onDownloadProgress(int progress) {

            }
        });
    }

    private void goToVideoPlay(String filePath) {
        ActivityJumpUtils.goToPlayVideo(mActivity, filePath);
    }

    /**
     * Lookup order: the local path in msgContent, then the cached copy of the remote URL, then a
     * download.
     */
    private void gotoPlayVideo() {

        // The switch is checked first, so turning the service off blocks even videos already on
        // disk.
        if( context != null && !YunXinSwitch.getConfigVideoVoiceSwitch(context)){
            if( mActivity != null )
                mActivity.displayToast("小视频业务暂时关闭，无法播放视频");
            return;
        }
        if (mMessage == null) {
            return;
        }

        String path = MessageUtils.getVideoMsgFileUrl(mMessage.getMsgContent());
        if (CommonUtils2.fileExists(path)) {
            goToVideoPlay(path);
        } else {
            final String httpPath = MessageUtils.getVideoMsgFileUrl(mMessage.getMsgContent1());
            // The cache name is the MD5 of the remote URL plus ".mp4", so the same URL always maps
            // to the same cached file.
            String diskPath = FilesUtils.cacheVideoDirectory() + MD5Utils.md5(httpPath) + ".mp4";

            if (CommonUtils2.fileExists(diskPath)) {
                goToVideoPlay(diskPath);
            } else {
                // On non-wifi networks the user is asked once. Accepting sets the static ChatUtils
                // flag, so later videos download without asking again.
                if ("wifi".equals(NetworkUtil.getNetType(mActivity)) || ChatUtils.mAllowPlayByMobileNetwork) {
                    // Skips starting a second download while this message is already downloading.
                    if (!mMessage.isDownloading()) {
                        downloadVideo(httpPath);
                    }
                } else {
                    mActivity.displayChatAlertMessage("流量提醒", CommonUtils2.newBuilderString("当前为非wifi网络，即将消耗").append(MessageUtils.getVideoMsgFileSize(mMessage.getMsgContent1())).append("流量").toString(), "取消", null, "确认", new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            ChatUtils.mAllowPlayByMobileNetwork = true;
                            if (!mMessage.isDownloading()) {
                                downloadVideo(httpPath);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Tapping either the thumbnail or the play icon starts playback. A long press opens the
     * message menu, and returning true stops the tap from also firing.
     */
    private void initListener() {
        mVideoPlayIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPlayVideo();
            }
        });

        mVideoPlayImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPlayVideo();
            }
        });
        mVideoPlayIcon.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showMenu();
                return true;
            }
        });

        mVideoPlayImage.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showMenu();
                return true;
            }
        });
    }

    @Override
    protected void findView() {
        super.findView();
        mVideoPlayIcon = findViewById(R.id.play);
        mVideoPlayImage = findViewById(R.id.video_icon);
        mDownloadProgress = findViewById(R.id.downloadProgress);
        // initListener dereferences the play icon and thumbnail, so it must run after they are
        // looked up, and the layout must contain both ids.
        initListener();
    }

    /**
     * Requires a non-null mMessage. The ring shows while this message, or any download of the same
     * remote URL, is in progress. Otherwise the play icon shows.
     */
    protected void showDownLoadProgressOrPlayIcon() {
        if (mMessage.isDownloading()) {
            mDownloadProgress.setProgress(mMessage.getProgress());
            ViewUtils.setViewVisibility(mVideoPlayIcon, View.GONE);
            ViewUtils.setViewVisibility(mDownloadProgress, View.VISIBLE);
        } else {
            String path = MessageUtils.getVideoMsgFileUrl(mMessage.getMsgContent1());
            if (!TextUtils.isEmpty(path) && DownloadUtils.isDownloading(path)) {
                ViewUtils.setViewVisibility(mVideoPlayIcon, View.GONE);
                ViewUtils.setViewVisibility(mDownloadProgress, View.VISIBLE);
            } else {
                ViewUtils.setViewVisibility(mVideoPlayIcon, View.VISIBLE);
                ViewUtils.setViewVisibility(mDownloadProgress, View.GONE);
            }
        }
    }

    @Override
    public void showMessage(SuningBaseActivity context, MsgEntity entity, ConversationEntity conversation, List<MsgEntity> extraInfo, int messageIndex) {
        super.showMessage(context, entity, conversation, extraInfo, messageIndex);
        if (mMessage == null || mVideoPlayImage == null) {
            return;
        }
        String imageUrl = MessageUtils.getVideoMsgThumbnailUrl(mMessage);

        if (imageUrl != null) {
            // The tag holds the last thumbnail URL, so rebinding with the same URL skips
            // reloading. A null URL shows the default background and clears the tag.
            if (mVideoPlayImage.getTag() == null ||
                    (!imageUrl.equals(mVideoPlayImage.getTag().toString()))) {
                if (this.context != null)
                    loadImage(mVideoPlayImage, imageUrl); // 加载缩略图
            }
        } else {
            mVideoPlayImage.setImageResource(R.drawable.default_background_small);
        }
        mVideoPlayImage.setTag(imageUrl);
    }

    /**
     * Left empty, so video bubbles set no header image here.
     */
    @Override
    protected void showHeaderImageView(SuningBaseActivity context, MsgEntity entity) {
    }
}
