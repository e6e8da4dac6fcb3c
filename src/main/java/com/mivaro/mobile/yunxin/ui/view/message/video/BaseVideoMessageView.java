package com.mivaro.mobile.yunxin.ui.view.message.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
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
import com.mivaro.mobile.yunxin.ui.view.message.image.BaseImgShowMessageView;

import text.CommonUtils2;

import java.util.List;

/**
 * Chat row for a video message: a thumbnail, a play icon and a round download progress that takes
 * the icon's place while the file is fetched. Tapping the thumbnail or the icon plays the video; a
 * long press on either opens the message menu.
 */
public abstract class BaseVideoMessageView extends BaseImgShowMessageView {
    protected ImageView mVideoPlayIcon;
    protected ProRoundImageView mVideoPlayImage;
    protected RoundProgressBar mDownloadProgress;

    public BaseVideoMessageView(Context context) {
        super(context);
    }

    public BaseVideoMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findView() {
        super.findView();
        mVideoPlayIcon = (ImageView) findViewById(R.id.play);
        mVideoPlayImage = (ProRoundImageView) findViewById(R.id.video_icon);
        mDownloadProgress = (RoundProgressBar) findViewById(R.id.downloadProgress);
        // Must run after the lookups above, since it attaches listeners to the views they return.
        initListener();
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msg, ConversationEntity cors, List<MsgEntity> msgs, int position) {
        super.showMessage(activity, msg, cors, msgs, position);
        if (mMessage != null && mVideoPlayImage != null) {
            String thumbnailUrl = MessageUtils.getVideoMsgThumbnailUrl(mMessage);
            if (thumbnailUrl != null) {
                boolean refreshImage = true;
                // The tag holds the thumbnail URL last bound to this view, so a rebind with the
                // same URL skips reloading the image.
                if (mVideoPlayImage.getTag() != null && thumbnailUrl.equals(mVideoPlayImage.getTag().toString())) {
                    refreshImage = false;
                }
                if (refreshImage && context != null) {
                    loadImage(mVideoPlayImage, thumbnailUrl);
                }
            } else {
                mVideoPlayImage.setImageResource(R.drawable.default_background_small);
            }
            // Stored even when null, so a row that showed the placeholder loads the image once a
            // URL appears.
            mVideoPlayImage.setTag(thumbnailUrl);
        }
    }

    private void initListener() {
        mVideoPlayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPlayVideo();
            }
        });

        mVideoPlayImage.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Expects mMessage to be set. The ring is also shown when the message flag is clear but the
     * downloader already has this URL in flight, such as a download started from another row.
     */
    protected void showDownLoadProgressOrPlayIcon() {
        if (mMessage.isDownloading()) {
            mDownloadProgress.setProgress(mMessage.getProgress());
            ViewUtils.setViewVisibility(mVideoPlayIcon,View.GONE);
            ViewUtils.setViewVisibility(mDownloadProgress,View.VISIBLE);
        } else {
            String fileUrl = MessageUtils.getVideoMsgFileUrl(mMessage.getMsgContent1());
            if (!TextUtils.isEmpty(fileUrl) && DownloadUtils.isDownloading(fileUrl)) {
                ViewUtils.setViewVisibility(mVideoPlayIcon,View.GONE);
                ViewUtils.setViewVisibility(mDownloadProgress,View.VISIBLE);
            } else {
                ViewUtils.setViewVisibility(mVideoPlayIcon,View.VISIBLE);
                ViewUtils.setViewVisibility(mDownloadProgress,View.GONE);
            }
        }
    }

    /**
     * Tries sources in order: the path in getMsgContent(), then the cached copy of the
     * getMsgContent1() URL, then a download. While the video switch is off, nothing plays; when
     * context is null, that check is skipped.
     */
    private void gotoPlayVideo() {
        if (context != null && !YunXinSwitch.getConfigVideoVoiceSwitch(context)) {
            if (mActivity != null)
                mActivity.displayToast("小视频业务暂时关闭，无法播放视频");
            return;
        }
        if (mMessage == null) return;
        final String fileUrl = MessageUtils.getVideoMsgFileUrl(mMessage.getMsgContent());
        if (CommonUtils2.fileExists(fileUrl)) {
            goToVideoPlay(fileUrl);
        } else {
            final String videoFileUrl = MessageUtils.getVideoMsgFileUrl(mMessage.getMsgContent1());
            // The cache file name depends only on the URL (MD5 of the URL plus ".mp4"). A video
            // downloaded once is found here on the next tap without network.
            final String path = FilesUtils.cacheVideoDirectory() + MD5Utils.md5(videoFileUrl) + ".mp4";
            if (CommonUtils2.fileExists(path)) {
                goToVideoPlay(path);
            } else {
                // Downloads directly on wifi. On any other network, a confirm dialog showing the
                // file size comes first.
                if ("wifi".equals(NetworkUtil.getNetType(mActivity)) || ChatUtils.mAllowPlayByMobileNetwork) {
                    // Skipped while this message is already downloading, so repeated taps do not
                    // start a second download.
                    if (!mMessage.isDownloading()) downloadVideo(videoFileUrl);
                } else {
                    mActivity.displayChatAlertMessage("流量提醒", CommonUtils2.newBuilderString("当前为非WIFI网络，即将消耗")
                            .append(MessageUtils.getVideoMsgFileSize(mMessage.getMsgContent1())).append("流量").toString(), "取消", null, "确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stored in a class-level field, so later videos are not asked about
                            // again.
                            ChatUtils.mAllowPlayByMobileNetwork = true;
                            if (!mMessage.isDownloading()) downloadVideo(videoFileUrl);
                        }
                    });
                }
            }
        }
    }

    private void downloadVideo(String url) {
        if (null != mActivity && !NetworkUtil.isNetworkAvailable(mActivity)) {
            mActivity.displayToast("网络连接失败，请检查网络设置");
            return;
        }
        // The ring replaces the play icon before the download starts.
        ViewUtils.setViewVisibility(mDownloadProgress,View.VISIBLE);
        ViewUtils.setViewVisibility(mVideoPlayIcon,View.GONE);
        DownloadUtils.downloadVideoFile(mMessage, url, new OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String file, final String path) {
                if (mVideoPlayImage != null) {
                    // Posted to the view, so the player is launched from the UI thread. It plays
                    // only if the activity is resumed when the post runs; a download that finishes
                    // in the background does not open the player.
                    mVideoPlayImage.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mActivity != null && mActivity.isMyResumed()) {
                                goToVideoPlay(path);
                            }
                        }
                    });
                }
            }

            @Override
            public void onDownloadFailed() {
                // The resumed check is made when the callback fires. A failure while the activity
                // is paused shows no toast.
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

    private void goToVideoPlay(String path) {
        ActivityJumpUtils.goToPlayVideo(mActivity, path);
    }
}
