package com.mivaro.mobile.yunxin.ui.view.message.voicetext;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.helper.download.DownloadUtils;
import com.mivaro.mobile.yunxin.ui.helper.download.OnDownloadListener;
import com.mivaro.mobile.yunxin.ui.helper.media.VoicePlayManager;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.utils.common.NetworkUtil;

import java.io.File;

/**
 * 自定义播放语音VIEW
 */
public class VoicePlayView extends FrameLayout implements OnDownloadListener {

    protected SuningBaseActivity mActivity;
    protected YXChatPresenter mPresenter;
    protected Context context;
    private ImageView mVoicePlayIcon;
    private WaveVoiceView mWaveView;
    private TextView mVoiceTextTimeTV;
    private String mVoiceMsgLocalPath;
    private MsgEntity mDownloadMsg;

    private final static int START = 1;
    private final static int STOP = 2;
    private final static int VOICE_SPEAKER = 3;

    private VoiceTextContentBean mVoiceTextContent;
    private MsgEntity mMessage;

    public VoicePlayView(Context context) {
        this(context, null);
    }

    public VoicePlayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoicePlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_chat_voice_play_view, this);
        mVoicePlayIcon = (ImageView) findViewById(R.id.voicePlayIcon);
        mVoiceTextTimeTV = (TextView) findViewById(R.id.voiceTextTimeTV);

        mWaveView = (WaveVoiceView) findViewById(R.id.waveView);

        mVoicePlayIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!YunXinSwitch.getConfigVideoVoiceSwitch(mActivity)) {
                    mActivity.displayToast("语音业务暂时关闭，无法播放");
                    return;
                }

                // Reference comparison: tapping stops playback only when this exact MsgEntity
                // object is the one playing. Any other case, including a different instance of the
                // same message, starts playback of this row.
                if (mMessage == VoicePlayManager.getInstance(mActivity).getCurrentVoiceMsg()
                        && VoicePlayManager.getInstance(mActivity).voiceIsPlaying()) {
                    VoicePlayManager.getInstance(mActivity).stopPlayVoice();
                } else {
                    startPlayVoice();
                }
            }
        });
    }

    /**
     * 播放语音消息
     */
    private void startPlayVoice() {
        // setData must have run first. Without a remote voice URL there is nothing to play or
        // download, so the tap does nothing.
        if (mActivity == null || mMessage == null || mPresenter == null || mVoiceTextContent == null || mVoiceTextContent.getVoiceUrl() == null) {
            return;
        }

        // A cached file from an earlier download is reused. Otherwise the file is downloaded and
        // playback continues in onDownloadSuccess.
        mVoiceMsgLocalPath = mVoiceTextContent.getLocalVoiceUrl();
        // 如果本地已存在，则播放本地语音文件
        if (!TextUtils.isEmpty(mVoiceMsgLocalPath)) {
            File file = new File(mVoiceMsgLocalPath);
            if (file.exists() && file.isFile()) {
                playVoice();
                return;
            }
        }

        // 检查网络是否连接
        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            mActivity.displayToast("网络连接失败，请检查网络设置");
            return;
        }

        String mediaUrl = mVoiceTextContent.getVoiceUrl();
        // This view is the listener, so the result comes back to onDownloadSuccess on this
        // instance, even if the row has since been rebound.
        mDownloadMsg = mMessage;
        DownloadUtils.downloadVoiceFile(context, mediaUrl, VoicePlayView.this);

    }

    /**
     * 播放
     */
    private void playVoice() {
        if (mActivity == null || mMessage == null || mPresenter == null || mVoicePlayListener == null || TextUtils.isEmpty(mVoiceMsgLocalPath)) {
            return;
        }
        // 听筒模式开启状态
        boolean voiceMode = YunxinPreferenceUtil.getVoiceMode(context, false);

        // Registering this message as current is what lets setData and the tap handler later match
        // this row by identity.
        VoicePlayManager.getInstance(mActivity).setCurrentVoiceMsg(mMessage).setVoicePlayListener(mVoicePlayListener).startPlayVoice(mVoiceMsgLocalPath, voiceMode);
    }

    @Override
    public void onDownloadSuccess(String fileUrl, final String localUrl) {
        // When the activity is not resumed, the downloaded path is not recorded and nothing plays.
        // The next tap downloads again.
        if (mActivity == null || !mActivity.isMyResumed()) {
            return;
        }
        // The row was rebound to another message while downloading.
        if (mDownloadMsg != mMessage) {
            return;
        }

        // The local path is written back into the message's JSON content. When the row is bound
        // again, the parsed bean already carries it and the download is skipped.
        mVoiceMsgLocalPath = localUrl;
        //更新语音信息的状态数据
        mVoiceTextContent.setLocalVoiceUrl(mVoiceMsgLocalPath);
        Gson gson = new Gson();
        mMessage.setMsgContent(gson.toJson(mVoiceTextContent));

        // startPlayVoice repeats the local-file check, so the file just saved is played without a
        // second download.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                // 播放
                File file = new File(mVoiceMsgLocalPath);
                if (file.exists() && file.isFile()) {
                    startPlayVoice();
                } else {
                    SuningLog.w("接收的语音不存在");
                }
            }
        });
    }

    @Override
    public void onDownloadFailed() {

    }

    @Override
    public void onDownloadProgress(int progress) {

    }

    /**
     * Every icon and wave change goes through this handler, so player callbacks are applied in the
     * order they were sent. Returning false has no effect because the handler has no handleMessage
     * override.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case START:
                    mVoicePlayIcon.setImageResource(R.drawable.icon_voice_text_pause);
                    mWaveView.startVoice();
                    break;
                case STOP:
                    mVoicePlayIcon.setImageResource(R.drawable.icon_voice_text_play);
                    mWaveView.stopVoice();
                    break;
                case VOICE_SPEAKER:
                    // 扬声器播放模式
                    toastVoiceSpeaker();
                    break;
                default:
                    break;
            }
            return false;
        }
    });


    /**
     * Called on every bind, so the icon state is recomputed from the player each time.
     * voiceTextContent must not be null. A duration of "12" shows as "12's".
     */
    public void setData(SuningBaseActivity activity, YXChatPresenter presenter, Context context, MsgEntity message, VoiceTextContentBean voiceTextContent) {
        mActivity = activity;
        mPresenter = presenter;
        this.context = context;
        mVoiceTextContent = voiceTextContent;
        mMessage = message;
        mVoiceTextTimeTV.setText(mVoiceTextContent.getFileDuration() + "'s");

        /*
         * 1、检查当前播放的语音消息是否为本条消息 2、是，检查播放状态，更新icon状态 3、不是，更新icon状态
         */
        if (mMessage != VoicePlayManager.getInstance(mActivity).getCurrentVoiceMsg()) {
            handler.sendEmptyMessage(STOP);
        } else if (VoicePlayManager.getInstance(mActivity).voiceIsPlaying()) {
            handler.sendEmptyMessage(START);
        } else {
            handler.sendEmptyMessage(STOP);
        }
    }

    /**
     * 语音播放监听器
     */
    VoicePlayManager.VoicePlayListener mVoicePlayListener = new VoicePlayManager.VoicePlayListener() {

        @Override
        public void voicePlayStart() {
            handler.sendEmptyMessage(START);
        }

        @Override
        public void voicePlayStop() {
            handler.sendEmptyMessage(STOP);
        }

        @Override
        public void voicePlayBySpeaker() {
            Message msg = new Message();
            msg.what = VOICE_SPEAKER;
            // The speaker toast is sent 500 ms later.
            handler.sendMessageDelayed(msg, 500L);
        }
    };

    /**
     * Only the cached audio file is removed. The stored path stays in the content, so a later play
     * finds no file and downloads again.
     */
    protected void confirmDelete() {
        if (mVoiceTextContent != null) {
            mVoiceMsgLocalPath = mVoiceTextContent.getLocalVoiceUrl();
            // 删除本地文件
            if (!TextUtils.isEmpty(mVoiceMsgLocalPath)) {
                File file = new File(mVoiceMsgLocalPath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * false stores speaker mode. Playback in progress is restarted through startPlayVoice so that
     * the new mode is applied.
     */
    protected void voiceSpeaker() {
        // Toast提示
        toastVoiceSpeaker();
        // 保存开关
        YunxinPreferenceUtil.setVoiceMode(context, false);
        if (VoicePlayManager.getInstance(mActivity).voiceIsPlaying()) {
            startPlayVoice();
        }
    }

    protected void toastVoiceSpeaker() {
        if (mActivity != null) {
            mActivity.displayToast("已切换到扬声器模式");
        }
    }

    /**
     * true stores earpiece mode. Playback in progress is restarted so that the new mode is
     * applied.
     */
    protected void voiceEarpiece() {
        // Toast提示
        toastVoiceEarpiece();
        // 保存开关
        YunxinPreferenceUtil.setVoiceMode(context, true);
        // 切换播放模式
        if (VoicePlayManager.getInstance(mActivity).voiceIsPlaying()) {
            startPlayVoice();
        }
    }

    protected void toastVoiceEarpiece() {
        if (mActivity != null) {
            mActivity.displayToast("已切换到听筒模式");
        }
    }
}
