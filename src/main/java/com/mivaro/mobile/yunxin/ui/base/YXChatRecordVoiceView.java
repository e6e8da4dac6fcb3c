package com.mivaro.mobile.yunxin.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.helper.media.VoicePlayManager;
import com.mivaro.mobile.yunxin.ui.helper.media.VoiceRecorder;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.FilesUtils;
import com.mivaro.mobile.yunxin.ui.view.record.LineWaveVoiceView;

public class YXChatRecordVoiceView extends FrameLayout {
    private static final int MSG_CANCEL_VOICE_SHORT_TIP = 1;
    private static final int MSG_RECORD_FAILED = 128;
    protected VoiceRecorder voiceRecorder;
    private RecordListener mListener;
    protected ConversationEntity mConversation;
    private ImageView mRecordIV;
    private TextView mRecordTimeTV;
    private SuningBaseActivity mActivity;
    private PopupWindow mVoiceShortPop;
    private PopupWindow mVoiceCancelPop;
    protected int recordCountTime = -1;
    protected boolean isSend;
    protected LineWaveVoiceView mWaveVoiceView;

    public YXChatRecordVoiceView(Context context) {
        this(context, null);
    }

    public YXChatRecordVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YXChatRecordVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Field initializers run before this constructor body, so micImageHandler and
        // voiceRecordListener already exist when handed to the recorder here.
        voiceRecorder = new VoiceRecorder(audioManager, micImageHandler);
    }

    private void initListener() {
        mRecordIV.setOnTouchListener(new PressToSpeakListen());
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_chat_record_voice_view, this);
        mRecordTimeTV = findViewById(R.id.chat_tools_record_time_tv);
        mRecordIV = findViewById(R.id.chat_tools_record_iv);
        mWaveVoiceView = findViewById(R.id.horvoiceview);
        initListener();
    }

    protected VoiceRecorder.OnVoiceRecordListener voiceRecordListener = new VoiceRecorder.OnVoiceRecordListener() {
        @Override
        public void onFailed() {
            micImageHandler.sendEmptyMessage(MSG_RECORD_FAILED);
        }
    };

    private void updateRecordText(String tip) {
        if (mListener != null) {
            mListener.onShowVoiceTip(tip);
        }
    }

    public void updateRecordText(int resId) {
        if (mListener != null) {
            mListener.onShowVoiceTip(getResources().getString(resId));
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler micImageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // This literal equals MSG_CANCEL_VOICE_SHORT_TIP, the delayed message that closes
                // the too-short popup.
                case 1:
                    hideVoiceTooShortPop();
                    break;
                case MSG_RECORD_FAILED:
                    updateRecordText(R.string.press_to_speak);
                    break;
                default:
                    // Ticks that arrive after recording has stopped are dropped, so a late message
                    // cannot redraw the timer or send a second time.
                    if (voiceRecorder != null && !voiceRecorder.isRecord()) {
                        break;
                    }
                    // For ticks, arg1 is the remaining-seconds count from the recorder; -1 means
                    // no count and leaves the display unchanged.
                    recordCountTime = msg.arg1;
                    if (recordCountTime == -1) {
                        return;
                    }
                    if (recordCountTime > 1) {
                        showRecordTime(recordCountTime);
                    } else {
                        mRecordTimeTV.setText("00:00");
                    }

                    // The tip appears only for counts 2 to 11 and shows one less than the count.
                    // For example, a count of 5 shows a tip ending in 4.
                    if (recordCountTime < 12 && recordCountTime > 1) {
                        SuningLog.d("recordCountTime " + recordCountTime);
                        updateRecordText(getResources().getString(R.string.recoding_count_down) + " " + (recordCountTime - 1) + "”");
                    }

                    // When the count reaches 1 or less, the clip is sent once automatically.
                    // isSend then stops both later ticks and ACTION_UP from stopping the recorder
                    // again.
                    if (recordCountTime <= 1 && !isSend) {
                        isSend = true;
                        sendTimeoutMsg();
                        mWaveVoiceView.setVisibility(GONE);
                        mRecordTimeTV.setVisibility(GONE);
                    }
                    break;
            }
        }
    };

    private void showRecordTime(int time) {
        SuningLog.d("time " + time);
        // Elapsed seconds are 61 minus the remaining count. For example, 50 shows "00:11" and 55
        // shows "00:06". Counts of 61 or more leave the text unchanged. Because callers pass only
        // counts above 1, the value stays at 59 or below and fits two digits.
        int recordTipTime = 61 - time;
        if (recordTipTime > 0) {
            String str;
            if (recordTipTime < 10) {
                str = "00:0" + recordTipTime;
            } else {
                str = "00:" + recordTipTime;
            }
            mRecordTimeTV.setText(str);
        }
    }

    public void closeVoice() {
        setVisibility(GONE);
    }

    public void displayToast(String content) {
        if (mActivity != null) {
            mActivity.displayToast(content);
        }
    }

    protected void displayVoiceCancelPop() {
        if (mVoiceCancelPop == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.alert_dialog_voice_cancel, null);
            int pxSize = DimenUtils.dip2px(getContext(), 120);
            mVoiceCancelPop = new PopupWindow(view, pxSize, pxSize);
            mVoiceCancelPop.setFocusable(false);
            mVoiceCancelPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.yx_transparent));
            mVoiceCancelPop.setBackgroundDrawable(dw);
            mVoiceCancelPop.setOutsideTouchable(true);
        }
        if (!mVoiceCancelPop.isShowing()) {
            mVoiceCancelPop.showAtLocation(YXChatRecordVoiceView.this, Gravity.CENTER, 0, -DimenUtils.dip2px(getContext(), 67));
        }
    }

    private void hideVoiceCancelPop() {
        if (mVoiceCancelPop != null && mVoiceCancelPop.isShowing()) {
            mVoiceCancelPop.dismiss();
            // Dropping the reference means the next display builds a new popup.
            mVoiceCancelPop = null;
        }
    }

    protected void displayVoiceTooShortPop() {
        // The old dismiss message is cleared before a new one is posted. Otherwise an earlier 2 s
        // timer could close this popup early.
        hideVoiceTooShortPop();
        if (micImageHandler != null) {
            micImageHandler.removeMessages(MSG_CANCEL_VOICE_SHORT_TIP);
        }
        if (mVoiceShortPop == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.alert_dialog_hint, null);
            int pxSize = DimenUtils.dip2px(getContext(), 120);
            mVoiceShortPop = new PopupWindow(view, pxSize, pxSize);
            mVoiceShortPop.setFocusable(false);
            mVoiceShortPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.yx_transparent));
            mVoiceShortPop.setBackgroundDrawable(dw);
            mVoiceShortPop.setOutsideTouchable(true);
        }
        if (micImageHandler != null) {
            // The popup closes itself 2000 ms after being shown, through the
            // MSG_CANCEL_VOICE_SHORT_TIP case.
            micImageHandler.sendEmptyMessageDelayed(MSG_CANCEL_VOICE_SHORT_TIP, 2000);
        }
        mVoiceShortPop.showAtLocation(YXChatRecordVoiceView.this, Gravity.CENTER, 0, -DimenUtils.dip2px(getContext(), 67));
    }

    private void hideVoiceTooShortPop() {
        if (mVoiceShortPop != null && mVoiceShortPop.isShowing()) {
            mVoiceShortPop.dismiss();
            mVoiceShortPop = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hideVoiceTooShortPop();
        if (micImageHandler != null) {
            // Pending ticks and dismiss messages are cleared so nothing touches these views after
            // detach. Any recording still in progress is then thrown away.
            micImageHandler.removeCallbacksAndMessages(null);
        }
        if (voiceRecorder != null) {
            voiceRecorder.discardRecording();
        }
    }

    public void openVoice(SuningBaseActivity activity, ConversationEntity conversation) {
        this.mActivity = activity;
        this.mConversation = conversation;
        setVisibility(VISIBLE);
    }

    public void sendMessage() {
        if (mListener != null) {
            mListener.onSendVoice(voiceRecorder);
        }
    }

    public void setRecordListener(RecordListener listener) {
        this.mListener = listener;
    }

    /**
     * Runs when the countdown ends while the finger is still down. Any exception from stopping is
     * reported as a missing microphone permission.
     */
    public void sendTimeoutMsg() {
        hideVoiceTooShortPop();
        updateRecordText(R.string.press_to_speak);
        try {
            int duration = voiceRecorder.stopRecoding();
            if (duration > 0) {
                YunXinDepend.getInstance().setClickEvent("1430222");
                sendMessage();
            }
        } catch (Exception e) {
            displayToast("当您使用语音时需要系统授权麦克风访问权限");
        }
    }


    class PressToSpeakListen implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Returning false leaves the gesture unconsumed, so this view receives no MOVE
                    // or UP for that press.
                    if (!FilesUtils.isSDCardMounted()) {
                        displayToast("无法访问SD卡");
                        return false;
                    }
                    mRecordTimeTV.setVisibility(VISIBLE);
                    mWaveVoiceView.setVisibility(VISIBLE);
                    mRecordTimeTV.setText("00:00");
                    mWaveVoiceView.startRecord(voiceRecorder);
                    // Reset before recording so the timeout auto-send can fire once for this
                    // press.
                    isSend = false;
                    try {
                        v.setPressed(true);
                        // Any playing voice clip is stopped before recording starts.
                        if (VoicePlayManager.getInstance(mActivity).voiceIsPlaying()) {
                            VoicePlayManager.getInstance(mActivity).stopPlayVoice();
                        }
                        voiceRecorder.startRecording(mConversation.getChannelId(), voiceRecordListener);
                        updateRecordText("手指上滑，取消发送");
                    } catch (Exception e) {
                        // Any failure while starting undoes the pressed state and discards the
                        // partial recording. The press is then declined.
                        v.setPressed(false);
                        if (voiceRecorder != null) {
                            voiceRecorder.discardRecording();
                        }
                        displayToast("当您使用语音时需要系统授权麦克风访问权限");
                        updateRecordText("按住说话");
                        mWaveVoiceView.stopRecord();
                        mWaveVoiceView.setVisibility(GONE);
                        mRecordTimeTV.setVisibility(GONE);
                        return false;
                    }
                    return true;
                case MotionEvent.ACTION_MOVE: { // 拖动手指继续与结束时
                    int mSlideUpY = 0;//上滑距离px
                    // getY is relative to this view, so a negative value means the finger is above
                    // the view's top edge. ACTION_UP uses the same 0 px threshold to decide on
                    // discarding.
                    if (event.getY() < mSlideUpY) {//上滑松开，不发送语音
                        displayVoiceCancelPop();
                    } else {
                        hideVoiceCancelPop();
                    }

                    return true;
                }
                case MotionEvent.ACTION_UP:
                    updateRecordText("按住说话");
                    v.setPressed(false);
                    hideVoiceCancelPop();
                    // Releasing above the view discards the clip instead of sending it.
                    if (event.getY() < 0) {
                        if (voiceRecorder != null) {
                            voiceRecorder.discardRecording();
                        }
                    } else {
                        // Skipped when the timeout already stopped and sent the clip.
                        if (!YXChatRecordVoiceView.this.isSend) {
                            try {
                                int duration = voiceRecorder.stopRecoding();
                                // A positive duration is sent. The recorder's -1011 result is
                                // reported as a missing microphone permission. Any other
                                // non-positive result is treated as a clip too short to send.
                                if (duration > 0) {
                                    YunXinDepend.getInstance().setClickEvent("1430222");
                                    sendMessage();
                                } else if (duration == -1011) {
                                    displayToast("当您使用语音时需要系统授权麦克风访问权限");
                                } else {
                                    displayVoiceTooShortPop();
                                }
                            } catch (Exception e) {
                                displayToast("当您使用语音时需要系统授权麦克风访问权限");
                            }

                        }
                    }
                    updateRecordText(R.string.press_to_speak);
                    mWaveVoiceView.stopRecord();
                    mWaveVoiceView.setVisibility(GONE);
                    mRecordTimeTV.setVisibility(GONE);
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    v.setPressed(false);
                    hideVoiceCancelPop();
                    if (voiceRecorder != null) {
                        voiceRecorder.discardRecording();
                    }
                    updateRecordText(R.string.press_to_speak);
                    mWaveVoiceView.stopRecord();
                    mWaveVoiceView.setVisibility(GONE);
                    mRecordTimeTV.setVisibility(GONE);
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * Callback for the host. onShowVoiceTip receives hint text, and onSendVoice receives the
     * recorder after it has stopped with a positive duration.
     */
    public interface RecordListener {
        void onShowVoiceTip(String tip);

        void onSendVoice(VoiceRecorder recorder);
    }
}
