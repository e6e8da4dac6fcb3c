/*
 * Renders a chat voice message as a clickable bubble whose width grows with the clip length, and
 * plays the clip through the shared VoicePlayManager singleton. A click either stops the clip
 * playing for this message or runs startPlayVoice, which plays a cached local file or first
 * downloads it and re-enters playback from onDownloadSuccess. Playback events come back through
 * mVoicePlayListener, which posts codes to a Handler that starts or rewinds the bubble animation
 * and shows the speaker toast. Earpiece or speaker mode lives in a stored preference that
 * playVoice reads on each start.
 */
package com.mivaro.mobile.yunxin.ui.view.message.voice;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.helper.download.DownloadUtils;
import com.mivaro.mobile.yunxin.ui.helper.download.OnDownloadListener;
import com.mivaro.mobile.yunxin.ui.helper.media.VoicePlayManager;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseStateMessageView;

import java.io.File;
import java.util.List;

/**
 * 语音消息（基类）
 *
 */
public abstract class BaseVoiceMessageView extends BaseStateMessageView implements OnDownloadListener {
    /**
     * Base bubble width in dp, before the per-second growth added in showMessage.
     */
    private final int MIN_VOICE_MESSAGE_WIDTH = 55;
    private final int MAX_VOICE_MESSAGE_WIDTH = 250;
    /**
     * Message codes posted to the handler: START and STOP drive the bubble animation, and
     * VOICE_SPEAKER shows the speaker-mode toast.
     */
    private static final int START = 1;
    private static final int STOP = 2;
    private static final int VOICE_SPEAKER = 3;
    protected View mItemVoiceLayout;
    protected TextView mItemVoiceDuration;
    protected ImageView mItemVoiceImage;
    /**
     * Local file path of the clip, refreshed by startPlayVoice and onDownloadSuccess and read by
     * playVoice, so it must be set before playVoice runs.
     */
    protected String mVoiceMsgLocalPath;
    /**
     * Frame animation taken from the voice image background in findView; STOP rewinds it to frame
     * 0 so an idle bubble shows the first frame.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Created without an explicit Looper, so it runs on the looper of the thread that builds the
     * view; listener callbacks post here instead of touching the animation directly.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case START:
                    animationDrawable.start();
                    break;
                case STOP:
                    animationDrawable.selectDrawable(0);
                    animationDrawable.stop();
                    break;
                case VOICE_SPEAKER:
                    toastVoiceSpeaker();
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    public BaseVoiceMessageView(Context context) {
        this(context, null);
    }

    @Override
    protected void confirmDelete() {
        super.confirmDelete();
        if (mMessage != null) {
            mVoiceMsgLocalPath = MessageUtils.getVoiceMsgLocalPath(mMessage);
            if (!TextUtils.isEmpty(mVoiceMsgLocalPath)) {
                File file = new File(mVoiceMsgLocalPath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    public BaseVoiceMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void findView() {
        super.findView();
        mItemVoiceLayout = findViewById(R.id.item_voice_layout);
        mItemVoiceDuration = (TextView) findViewById(R.id.item_voice_duration);
        mItemVoiceImage = (ImageView) findViewById(R.id.item_voice_img);
        animationDrawable = (AnimationDrawable) mItemVoiceImage.getBackground();
    }

    @Override
    protected int getChatItemId() {
        return R.id.item_voice_layout;
    }

    @Override
    public int[] getMenuItems() {
        if (mMessage != null) {
            boolean voiceMode = YunxinPreferenceUtil.getVoiceMode(context, false);
            if (YunXinSwitch.getConfigVideoVoiceSwitch(context)) {
                if (isChatFragment()) {
                    if (voiceMode) {
                        if (MessageUtils.isShowCancelOption(mMessage) && "1".equals(mMessage.getChatType())) {
                            return new int[]{4, 2};
                        } else {
                            return new int[]{4, 1};
                        }
                    } else {
                        if (MessageUtils.isShowCancelOption(mMessage) && "1".equals(mMessage.getChatType())) {
                            return new int[]{3, 2};
                        } else {
                            return new int[]{3, 1};
                        }
                    }
                } else {
                    if (voiceMode) {
                        return new int[]{4, 1};
                    } else {
                        return new int[]{3, 1};
                    }
                }

            } else {
                if (isChatFragment()) {
                    if (MessageUtils.isShowCancelOption(mMessage) && "1".equals(mMessage.getChatType())) {
                        return new int[]{2};
                    } else {
                        return new int[]{1};
                    }
                } else {
                    return new int[]{1};
                }
            }
        } else {
            return null;
        }
    }

    @Override
    protected void voiceEarpiece() {
        super.voiceEarpiece();
        toastVoiceEarpiece();
        YunxinPreferenceUtil.setVoiceMode(context, true);
        if (VoicePlayManager.getInstance(mActivity).voiceIsPlaying()) {
            startPlayVoice();
        }
    }

    @Override
    protected void voiceSpeaker() {
        super.voiceSpeaker();
        toastVoiceSpeaker();
        YunxinPreferenceUtil.setVoiceMode(context, false);
        if (VoicePlayManager.getInstance(mActivity).voiceIsPlaying()) {
            startPlayVoice();
        }
    }

    protected void toastVoiceEarpiece() {
        mActivity.displayToast("已切换到听筒模式");
    }

    protected void toastVoiceSpeaker() {
        mActivity.displayToast("已切换到扬声器模式");
    }

    @Override
    public void onDownloadSuccess(String filePath, final String savePath) {
        if (mActivity == null) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mVoiceMsgLocalPath = savePath;
                File file = new File(mVoiceMsgLocalPath);
                if (file.exists() && file.isFile()) {
                    MessageUtils.setJsonMsgContent(mMessage, "fileUrl", savePath);
                    startPlayVoice();
                } else {
                    SuningLog.w("接收的语音不存在");
                }
            }
        });

    }

    @Override
    public void onDownloadProgress(int progress) {

    }

    @Override
    public void onDownloadFailed() {

    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void showMessage(final SuningBaseActivity activity, final MsgEntity message, final ConversationEntity conversation, List<MsgEntity> datas, int currentPosition) {
        super.showMessage(activity, message, conversation, datas, currentPosition);
        if (mItemVoiceLayout == null || mItemVoiceDuration == null || mItemVoiceImage == null || animationDrawable == null) {
            return;
        }
        if (mActivity == null || mMessage == null || context == null) {
            return;
        }
        // A reused view bound to a message other than the one VoicePlayManager holds gets its
        // animation rewound, so it does not keep animating from an earlier binding.
        if (mMessage != VoicePlayManager.getInstance(mActivity).getCurrentVoiceMsg()) {
            handler.sendEmptyMessage(STOP);
        }
        mItemVoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!YunXinSwitch.getConfigVideoVoiceSwitch(mActivity)) {
                    mActivity.displayToast("语音业务暂时关闭，无法播放");
                    return;
                }
                // Clicking the bubble of the clip that is playing stops it; in every other state
                // this clip is started.
                if (mMessage == VoicePlayManager.getInstance(mActivity).getCurrentVoiceMsg()
                        && VoicePlayManager.getInstance(mActivity).voiceIsPlaying()) {
                    VoicePlayManager.getInstance(mActivity).stopPlayVoice();
                } else {
                    startPlayVoice();
                }
            }
        });

        mItemVoiceLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showMenu();
                return true;
            }
        });

        String duration = null;
        // Chat, group chat and point chat screens read the duration from msgContent1; other
        // screens use msgContent.
        if (isChatFragment() || isGroupChatFragment() || isPointChatActivity()) {
            duration = MessageUtils.getVoiceMsgDuration(mMessage.getMsgContent1());
        } else {
            duration = MessageUtils.getVoiceMsgDuration(mMessage.getMsgContent());
        }
        int timeInt = StringUtils.parseIntValue(duration);
        if (!TextUtils.isEmpty(duration)) {
            ViewUtils.setViewVisibility(mItemVoiceDuration, View.VISIBLE);
            // Durations of 60 or more are labelled 60"; for example, "12" shows as 12".
            if (timeInt < 60) {
                ViewUtils.setViewText(mItemVoiceDuration, duration + "\"");
            } else {
                ViewUtils.setViewText(mItemVoiceDuration, "60" + "\"");
            }
        } else {
            ViewUtils.setViewVisibility(mItemVoiceDuration, View.GONE);
        }
        // Width grows by 3 dp per second over the 55 dp base and is then converted to pixels. For
        // example, a 10 s clip gives 10 × 3 + 55 = 85 dp.
        float width = timeInt * 3.0F + MIN_VOICE_MESSAGE_WIDTH;
        ViewGroup.LayoutParams layoutParams = mItemVoiceLayout.getLayoutParams();
        layoutParams.width = DimenUtils.dip2px(context, width);
        mItemVoiceLayout.setLayoutParams(layoutParams);
    }

    /**
     * 开始播放语音
     */
    protected void startPlayVoice() {
        if (mActivity == null || mMessage == null) {
            return;
        }
        if (mPresenter == null || context == null) {
            return;
        }
        mPresenter.refreshChatFragment();
        // If the cached clip exists it plays now. Otherwise, when a network connection is
        // available, the clip is downloaded from the message's net path with this view as
        // listener, and onDownloadSuccess calls back into this method.
        mVoiceMsgLocalPath = MessageUtils.getVoiceMsgLocalPath(mMessage);
        File file = new File(mVoiceMsgLocalPath);
        if (file.exists() && file.isFile()) {
            playVoice();
        } else {
            if (!NetworkUtil.isNetworkAvailable(mActivity)) {
                mActivity.displayToast("网络连接失败，请检查网络设置");
                return;
            }
            String netPath = MessageUtils.getVoiceMsgNetPath(mMessage);
            DownloadUtils.downloadVoiceFile(context, netPath, this);
        }
    }

    private void playVoice() {
        // Every listed dependency and a non-empty local path are required; without them nothing
        // plays.
        if (mActivity == null || mMessage == null || mPresenter == null || mVoicePlayListener == null) {
            return;
        }
        if (TextUtils.isEmpty(mVoiceMsgLocalPath)) {
            return;
        }
        boolean voiceMode = YunxinPreferenceUtil.getVoiceMode(context, false);
        // Registers this message as the current clip before starting, which is what showMessage
        // and the click handler compare against. The stored mode, true after voiceEarpiece, is
        // passed through to playback.
        VoicePlayManager.getInstance(mActivity).setCurrentVoiceMsg(mMessage).setVoicePlayListener(mVoicePlayListener).startPlayVoice(mVoiceMsgLocalPath, voiceMode);
    }

    /**
     * Receives playback events from VoicePlayManager and forwards them to the handler as message
     * codes.
     */
    VoicePlayManager.VoicePlayListener mVoicePlayListener = new VoicePlayManager.VoicePlayListener() {
        @Override
        public void voicePlayStop() {
            handler.sendEmptyMessage(STOP);
        }

        @Override
        public void voicePlayStart() {
            handler.sendEmptyMessage(START);
        }

        @Override
        public void voicePlayBySpeaker() {
            Message msg = new Message();
            msg.what = VOICE_SPEAKER;
            // The speaker-mode toast is posted 500 ms after the event.
            handler.sendMessageDelayed(msg, 500);
        }
    };
}
