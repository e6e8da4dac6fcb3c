package com.mivaro.mobile.mp.snview.saudio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.react.uimanager.ThemedReactContext;
import com.pplive.player.PPTVPlayerStatusListener;
import com.pplive.sdk.PlayType;
import com.pplive.videoplayer.BasePlayerStatusListener;
import com.pplive.videoplayer.PPTVView;
import com.pplive.videoplayer.bean.PPTVMediaInfo;
import com.pplive.videoplayer.bean.PPTVPlayCost;
import com.mivaro.mobile.mp.R;
import com.mivaro.mobile.mp.snview.svideo.NumberFormatUtils;
import com.mivaro.mobile.mp.util.SMPLog;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class SAudio extends FrameLayout implements View.OnClickListener {

    public interface OnPlayStatusListener {

        void onCanplay();

        void onBinderror(int code);

        void onBindpause();

        void onBindplay();

        void onBindended();

        void onBindwaiting();

        void onBindtimeupdate(long cur, long dur);

        void onSeeked();

        void onStop();

        void onSeeking();
    }

    protected PPTVView mVideoView = null;
    public String mParam;
    private String mVid;
    private int mType;
    private int mMode;

    private View mControllerLayout;
    private ImageView ivPlayOrPause;
    private TextView mCurrentTimeTv = null;
    private SeekBar mSeekBar = null;
    private int mBufferPercent;
    private int mStatus = 0;
    private long liveSeektime = 0; // 直播时移时间
    private long livePlayertime = 0; // 直播当前播放时间点(毫秒)
    private int mSeekTo = 0;
    private long mSeekPos = 0;
    private String mUrl = "";
    private TextView mNameTv;
    private TextView mAuthorTv;
    private String mAuthor;
    private String mName;
    private int mSeekTime = 0;
    private boolean mLoop;
    private boolean mControls = true;
    private String poster;
    private SimpleDraweeView pauseAdImageView;
    private View mContainView;
    private AudioManager mAudioManager;
    private long liveStartTime;
    private static final int ON_SEEK_COMPLETE = 9002;
    private static final int ON_START = 1002;
    private static final int ON_STATUS = 1003;
    private static final int ON_BUFFER_START = 1005;
    private static final int ON_BUFFER_END = 1006;
    private static final int ON_ONBUFFERING_UPDATE = 1004;
    private static final int ON_PLAY_END = 8001;
    private static final int ON_PLAY_ERROR = 9001;
    private static final int ON_REPLAY = 3000;
    public static final int ON_CONTINUE_PLAY = 6001;
    private static final int ON_PROGRESS = 5000;
    private static final int ON_UPDATE_PROGRESS = 4000; // 更新播放进度条

    private static final long LIVE_DURATION = 1800;

    protected static final int MAXPROGRESS = 100;
    private OnPlayStatusListener mOnPlayStatusListener;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ON_REPLAY:
                    mVideoView.replay();
                    break;
                case ON_UPDATE_PROGRESS:
                    int percent = msg.arg1;
                    // At 100 the bar sits at the live edge, so only the bar moves and no seek is
                    // issued.
                    if (percent < MAXPROGRESS) {
                        int seekTo = (int) mVideoView.getBoxplayTimeOffset() + percent;
                        mVideoView.seek(seekTo);
                        if (mOnPlayStatusListener != null) {
                            mOnPlayStatusListener.onSeeking();
                        }
                    }
                    mSeekBar.setProgress(percent);
                    break;
                case ON_PLAY_ERROR:
                    if (mOnPlayStatusListener != null) {
                        mOnPlayStatusListener.onBinderror(msg.arg1);
                    }
                    break;
                case ON_PLAY_END:
                    ivPlayOrPause.setImageResource(R.drawable.smp_ic_audio_play);
                    abandonAudioFocus();
                    if (mOnPlayStatusListener != null) {
                        mOnPlayStatusListener.onBindended();
                    }
                    break;
                case ON_SEEK_COMPLETE:
                    if (mOnPlayStatusListener != null) {
                        mOnPlayStatusListener.onSeeked();
                    }
                    break;
                case ON_START:
                    if (mOnPlayStatusListener != null) {
                        mOnPlayStatusListener.onCanplay();
                    }
                    break;
                case ON_STATUS:
                    // The icon follows mStatus. 7 shows pause, 8 shows play, and 5 or 10 also
                    // reset both progress bars.
                    if (mStatus == 7) {
                        ivPlayOrPause.setImageResource(R.drawable.smp_ic_audio_pause);
                    } else if (mStatus == 8) {
                        ivPlayOrPause.setImageResource(R.drawable.smp_ic_audio_play);
                    } else if (mStatus == 5
                            || mStatus == 10) {
                        ivPlayOrPause.setImageResource(R.drawable.smp_ic_audio_play);
                        // 结束时重置进度条
                        mSeekBar.setProgress(0);
                        mSeekBar.setSecondaryProgress(0);
                    }
                    break;
                case ON_CONTINUE_PLAY:
                    play();
                    break;
                case ON_ONBUFFERING_UPDATE:
                    int buffer = msg.arg1;
                    mSeekBar.setSecondaryProgress(buffer);
                    mBufferPercent = buffer;
                    break;
                case ON_PROGRESS:
                    Bundle data = msg.getData();
                    String cur = data.getString("current");
                    setTimeText(cur);
                    break;
                case ON_BUFFER_END:

                    break;
                case ON_BUFFER_START:
                    if (mOnPlayStatusListener != null) {
                        mOnPlayStatusListener.onBindwaiting();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private BasePlayerStatusListener listener = new PPTVPlayerStatusListener() {

        @Override
        public void onBufferEnd() {

            Message msg = mHandler.obtainMessage(ON_BUFFER_END);
            // obtainMessage does not enqueue anything, so this clears only older pending copies.
            // At most one buffer-end message stays queued.
            mHandler.removeMessages(ON_BUFFER_END);
            mHandler.sendMessage(msg);

        }

        @Override
        public void onAdLoading() {

        }

        @Override
        public void onAdWebViewVisibleChanged(int visible) {

        }

        @Override
        public void onBufferStart() {

            Message msg = mHandler.obtainMessage(ON_BUFFER_START);
            mHandler.removeMessages(ON_BUFFER_START);
            mHandler.sendMessage(msg);

        }

        @Override
        public void onLoading(boolean b) {

        }

        @Override
        public void onCompletion() {

            // The hasMessages check stops a repeated completion from queuing two restarts. When
            // looping, no ON_PLAY_END is sent, so focus and the play state are kept.
            if (mLoop) {
                if (!mHandler.hasMessages(ON_CONTINUE_PLAY)) {
                    Message msg = mHandler.obtainMessage(ON_CONTINUE_PLAY);
                    mHandler.sendMessage(msg);
                }
            } else {
                Message msg = mHandler.obtainMessage(ON_PLAY_END);
                mHandler.sendMessage(msg);
            }
        }

        @Override
        public void onError(int category, final int what, int extra) {

            Message msg = mHandler.obtainMessage(ON_PLAY_ERROR);
            mHandler.removeMessages(ON_PLAY_ERROR);
            int code = 2;
            if (what == 88212) {
                code = 3;
            } else if (what == 88301) {
                code = 4;
            }
            msg.arg1 = code;
            mHandler.sendMessage(msg);

            // The toast is posted so it runs on the handler's thread, after the error message has
            // been queued.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(), "播放失败 错误码 ：" + what, Toast.LENGTH_SHORT).show();
                }
            });

        }

        @Override
        public void onSeekComplete(int pos, int arg) {
            Message msg = mHandler.obtainMessage(ON_SEEK_COMPLETE);
            mHandler.removeMessages(ON_SEEK_COMPLETE);
            mHandler.sendMessage(msg);
        }

        @Override
        public void onPaused() {

        }

        @Override
        public void onProgressUpdate(int cur, int dur) {
            SMPLog.e("pptv_sdk", "460 onProgressUpdate current =" + cur + ",duration =" + dur);
            PPTVMediaInfo mediaInfo = mVideoView.getPPTVMediaInfo();

            SMPLog.e("liux", "111 onProgressUpdate bid =" + mediaInfo.bid);
            SMPLog.e("liux", "111 onProgressUpdate currentServerTime =" + mediaInfo.currentServerTime);
            if (mType == PlayType.LIVE.getValue()) {
                Calendar calendar = GregorianCalendar.getInstance();
                // For live, the "current" label shows the clock time of liveStartTime and
                // "duration" shows the clock time now, both as HH:MM:SS.
                calendar.setTimeInMillis(liveStartTime);
                String current = String.format("%02d:%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
                calendar.setTimeInMillis(System.currentTimeMillis());
                String duration = String.format("%02d:%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
                mHandler.removeMessages(ON_PROGRESS);
                Message msg = mHandler.obtainMessage(ON_PROGRESS);
                Bundle data = msg.getData();
                data.putString("current", current);
                data.putString("duration", duration);
                msg.setData(data);
                mHandler.sendMessage(msg);

                // A livePlayertime of 0 means no live seek has been made yet, so the bar is pinned
                // at the live edge.
                if (livePlayertime != 0) {
                    livePlayertime += 1000;
                    // Each progress callback is counted as one second of playback. Example: start
                    // one hour back and livePlayertime half-way gives 1,800,000 * 100 / 3,600,000
                    // = 50.
                    int percent = (int) ((livePlayertime - liveStartTime) * 100 / (System.currentTimeMillis() - liveStartTime));
                    if (percent != mSeekBar.getProgress()) {
                        mSeekBar.setProgress(percent);
                    }
                } else {
                    mSeekBar.setProgress(100);
                }
            } else if (mType == PlayType.VOD.getValue()) {
                mHandler.removeMessages(ON_PROGRESS);
                Message msg = mHandler.obtainMessage(ON_PROGRESS);
                Bundle data = msg.getData();
                data.putString("current", NumberFormatUtils.secToTime(cur));
                data.putString("duration", NumberFormatUtils.secToTime(dur));
                msg.setData(data);
                mHandler.sendMessage(msg);

                // Float math keeps short positions from truncating to 0. Example: cur 30, dur 120
                // gives 25.
                int percent = (int) ((float) cur * 100 / dur);
                if (percent != mSeekBar.getProgress()) {
                    mSeekBar.setProgress(percent);
                }
            }
        }

        @Override
        public void onStatus(int status) {
            SMPLog.e("pptv_sdk", "onStatus: status=" + mStatus + ", new status=" + status);

            switch (status) {
                // Statuses 701 and 702 are dropped here, so mStatus keeps its previous value
                // through them.
                case 701:
                case 702:
                    break;
                default:
                    // When status 2000 arrives right after status 12, a replay is triggered and
                    // the method returns. mStatus keeps 12 and no ON_STATUS is sent.
                    if (status == 2000 && mStatus == 12) {
                        mHandler.sendEmptyMessage(ON_REPLAY);
                        return;
                    }
                    mStatus = status;

                    Message msg = mHandler.obtainMessage(ON_STATUS);
                    mHandler.removeMessages(ON_STATUS);
                    mHandler.sendMessage(msg);
            }
        }

        @Override
        public void onAdFinished() {
            SMPLog.e("pptv_sdk", "---onAdFinished--");
        }

        @Override
        public void onAdError(int errtype, int errcode) {

        }

        @Override
        public void onPauseAdView() {

        }

        @Override
        public void onPauseAdFinished() {

        }

        @Override
        public void onResolutionChanged(int ft) {

        }

        @Override
        public void onSizeChanged(int width, int height) {

        }

        @Override
        public void onAdSizeChanged(int width, int height) {

        }

        @Override
        public void onPrepared() {
            long duration = mVideoView.getDuration();
            Integer default_ft = mVideoView.getCurrentFt();
            Integer default_scale = mVideoView.getCurrentScaleType();
            SMPLog.e("pptv_sdk", "onPrepared: totaltime=" + duration + ", default_ft=" + default_ft
                    + ", default_scale=" + default_scale);

            if (mType == PlayType.LIVE.getValue()) {
                int percent;
                if (mSeekPos > 0) {
                    // The bar position is derived from how far back mSeekPos sits in
                    // LIVE_DURATION. Example: mSeekPos 900 gives 100 - 100 * 900 / 1800 = 50.
                    percent = (int) (MAXPROGRESS - MAXPROGRESS * mSeekPos / LIVE_DURATION);
                } else {
                    percent = MAXPROGRESS;
                }
                Message msg = mHandler.obtainMessage(ON_UPDATE_PROGRESS);
                msg.arg1 = percent;
                mHandler.sendMessage(msg);
            }
        }

        @Override
        public void onStarted() {
            Message msg = mHandler.obtainMessage(ON_START);
            mHandler.removeMessages(ON_START);
            mHandler.sendMessage(msg);

            PPTVPlayCost cost = mVideoView.getPPTVPlayCost();
            SMPLog.e("pptv_sdk", "onStarted: streamSdkCost=" + cost.streamSdkCost + ", requestAdCost=" + cost.requestAdCost
                    + ", videoPlayCost=" + cost.videoPlayCost + ", p2pFristKeyCost=" + cost.p2pFristKeyCost);
        }

        @Override
        public void onStoped() {
            SMPLog.e("pptv_sdk", "player onStoped");
        }

        @Override
        public void onPlayInfoErrorCode(final String group, final String sid) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(), group + "---" + sid, Toast.LENGTH_SHORT).show();
                }
            });
        }
    };

    public SAudio(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater;
        if (context instanceof ThemedReactContext) {
            inflater = (LayoutInflater) (((ThemedReactContext) context).getCurrentActivity()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } else {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // The view is inflated without a parent, so the root layout's params are dropped and
        // addView applies FrameLayout defaults.
        View view = inflater.inflate(R.layout.smp_view_saudio_player, null, false);
        addView(view);
        mContainView = view;
        // The live seek window starts one hour before this view is constructed and grows as time
        // passes.
        liveStartTime = System.currentTimeMillis() - 60 * 60 * 1000;
        pauseAdImageView = (SimpleDraweeView) view.findViewById(R.id.pause_ad_iv);
        mControllerLayout = (RelativeLayout) view.findViewById(R.id.rl_controller);
        ivPlayOrPause = view.findViewById(R.id.ic_play_or_pause);
        ivPlayOrPause.setOnClickListener(this);
        mNameTv = view.findViewById(R.id.tv_name);
        mAuthorTv = view.findViewById(R.id.tv_author);
        mCurrentTimeTv = view.findViewById(R.id.current_time);
        mSeekBar = view.findViewById(R.id.seekbar);
        mSeekBar.setMax(MAXPROGRESS);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seek, int pos, boolean fromuser) {
                // play progress change caused by user
                if (fromuser && mStatus != 10
                        && mStatus != 5) {
                    SMPLog.i("pptv_sdk", "onProgressChanged: status=" + mStatus);
                    if (mType == PlayType.LIVE.getValue()) {
                        // This is the inverse of the onPrepared mapping. Example: pos 25 gives
                        // (100 - 25) * 1800 / 100 = 1350, which the next onPrepared turns back
                        // into 25.
                        mSeekPos = ((100 - pos) * LIVE_DURATION / 100);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seek) {
                int offset = seek.getProgress();
                if (mType == PlayType.LIVE.getValue()) {
                    long livedur = System.currentTimeMillis() - liveStartTime;// ms
                    // The bar spans liveStartTime to now. With livedur 3,600,000 ms and offset 75,
                    // playback resumes 2,700,000 ms after start, and liveSeektime is 900,000 ms
                    // back from now.
                    livePlayertime = (long) (offset * livedur / 100f) + liveStartTime;
                    // The player is stopped and restarted, not seeked. play() sends liveSeektime
                    // to the player in seconds, so this example becomes seekTime=900.
                    liveSeektime = (long) (livedur * (100 - offset) / 100f);

                    abandonAudioFocus();
                    mVideoView.stop(false);
                    play();
                } else if (mType == PlayType.VOD.getValue()) {
                    // 回放
                    mVideoView.seek((int) (mVideoView.getDuration() * offset / 100));
                    if (mOnPlayStatusListener != null) {
                        mOnPlayStatusListener.onSeeking();
                    }
                }
                SMPLog.e("pptv_sdk", "onStopTrackingTouch mSeekTo = " + mSeekTo);

            }
        });
        mVideoView = view.findViewById(R.id.video_view);
        mVideoView.initVideoView(context, pauseAdImageView);
        mVideoView.setKeepLastFrame(true);
        mVideoView.setOnPlayerStatusListener(listener);
        mVideoView.setAdScaleType(0);

        // just play normal media
        mType = 1;
        // update progress
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mStatus == 7) {

                    if (mOnPlayStatusListener != null) {
                        mOnPlayStatusListener.onBindtimeupdate(mVideoView.getRelTime(),
                                mVideoView.getDuration());
                    }

                    String current = NumberFormatUtils.secToTime((int) mVideoView.getRelTime());
                    setTimeText(current);
                }
                mHandler.postDelayed(this, 250);
            }
        }, 250);
        mAudioManager = getAudioManager(context);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * The application context keeps the AudioManager from holding an activity. If that context is
     * null, the existing field is returned unchanged.
     */
    public AudioManager getAudioManager(Context context) {
        Context ctx = context.getApplicationContext();
        if (null != ctx) {
            mAudioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        }
        return mAudioManager;
    }

    private boolean requestAudioFocus() {
        if (mAudioManager == null) return false;

        // Focus is requested as transient, and playback continues whether or not it is granted.
        int result = mAudioManager.requestAudioFocus(mAfChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    private void abandonAudioFocus() {
        if (mAudioManager == null) return;
        mAudioManager.abandonAudioFocus(mAfChangeListener);
    }

    private AudioManager.OnAudioFocusChangeListener mAfChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {
            // A transient loss pauses only from status 7, and a gain resumes only from status 8,
            // so a pause the user made is not undone. A permanent loss stops playback and gives
            // focus up.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                if (mVideoView != null
                        && mStatus == 7) {
                    mVideoView.pause(true);
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                if (mVideoView != null
                        && mStatus == 8) {
                    mVideoView.resume();
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                if (mVideoView != null) {
                    if (mStatus == 7) {
                        mVideoView.stop(true);
                        if (mOnPlayStatusListener != null) {
                            mOnPlayStatusListener.onStop();
                        }
                    }
                }
                abandonAudioFocus();
            }
        }
    };

    public void play() {
        requestAudioFocus();

        // Status 8 resumes the existing stream. Any other status builds fresh parameters for the
        // current mode and starts over.
        if (mStatus == 8) {
            mVideoView.resume();
        } else {
            String param = "";
            switch (mMode) {
                case 1:
                    // Example: mUrl "a" with mSeekTime 30 gives "encodeurl=a&seekTime=30". A seek
                    // time of 0 or less adds nothing.
                    param = String.format("%s=%s", "encodeurl", mUrl);
                    if (mSeekTime > 0) {
                        param = String.format("%s&%s=%d", param, "seekTime", mSeekTime);
                    }
                    mParam = param;
                    break;
                case 2:
                    if (mType == PlayType.VOD.getValue()) {
                        param = String.format("%s=%s", "playType", 1);
                        if (mSeekTime > 0) {
                            param = String.format("%s&%s=%d", param, "seekTime", mSeekTime);
                        }
                    } else {
                        if (mType == PlayType.LIVE.getValue()) {
                            param = String.format("%s=%s", "playType", 2);
                        }
                        // Live seek time is kept in milliseconds and sent in seconds.
                        if (liveSeektime > 0) {
                            param = String.format("%s&%s=%d", param, "seekTime", liveSeektime / 1000);
                        }
                    }
                    // The vid is appended last, after playType and seekTime.
                    if (!TextUtils.isEmpty(mVid)) {
                        param = String.format("%s&%s=%s", param, "vid", mVid);
                    }
                    mParam = param;
                    break;
                case 4:
                    try {
                        param = "";
                        if (mSeekTime > 0) {
                            param = String.format("%s=%s", "seekTime", mSeekTime);
                        }
                        // Mode 4 plays the URL directly and returns, so it skips the shared play()
                        // call below and leaves mParam unchanged.
                        mVideoView.playUrl(getContext(), mUrl, param);
                        if (mOnPlayStatusListener != null) {
                            mOnPlayStatusListener.onBindplay();
                        }
                    } catch (Exception e) {
                        SMPLog.e(e.toString());
                    }
                    return;
                default:
                    break;
            }
            // If the player throws, the error is only logged and onBindplay is not reported.
            try {
                mVideoView.play(getContext(), param);
                if (mOnPlayStatusListener != null) {
                    mOnPlayStatusListener.onBindplay();
                }
            } catch (Exception e) {
                SMPLog.e(e.toString());
            }
        }
    }

    public void seek(int offset) {
        // Seeks are accepted only in statuses 7, 702 and 8. In any other status the call is
        // ignored.
        if (mStatus == 7
                || mStatus == 702
                || mStatus == 8) {
            int tmpSeek = offset;
            // The offset is clamped to the range 1 to 99% of duration. Example: duration 200 with
            // offset 250 seeks to 198.
            if (offset < 1) {
                tmpSeek = 1;
            } else if (mVideoView != null) {
                if (offset >= mVideoView.getDuration()) {
                    tmpSeek = (int) (mVideoView.getDuration() * 0.99);
                }
            }
            if (mVideoView != null) {
                mVideoView.seek(tmpSeek);
                if (mOnPlayStatusListener != null) {
                    mOnPlayStatusListener.onSeeking();
                }
            }

        }
    }

    public void playOrPause() {
        if (mStatus == 7 || mStatus == 702) {
            // Focus is given up before pausing, and on resume it is requested before resuming.
            // onClick keeps the same order.
            abandonAudioFocus();
            mVideoView.pause(true);
            if (mOnPlayStatusListener != null) {
                mOnPlayStatusListener.onBindpause();
            }
        } else if (mStatus == 8) {
            if (mOnPlayStatusListener != null) {
                mOnPlayStatusListener.onBindplay();
            }
            requestAudioFocus();
            mVideoView.resume();
        }
    }

    /**
     * This only acts in statuses 7, 702 and 8. Afterwards mVideoView is null, so getDuration and
     * getCurrentPosition return -1.
     */
    public void stop() {
        if (mStatus == 7
                || mStatus == 702
                || mStatus == 8) {
            if (mVideoView != null) {
                mVideoView.stop(false);
                if (mOnPlayStatusListener != null) {
                    mOnPlayStatusListener.onStop();
                }

                mVideoView.unInitVideoView();
                mVideoView.setOnPlayerStatusListener(null);
                mVideoView = null;
            }
            if (mHandler != null) {
                // Clearing the handler also ends the 250 ms polling loop.
                mHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    public long getCurrentBuffered() {
        // The buffer share is applied to the duration. Example: duration 200,000 with 40 percent
        // buffered gives 80,000.
        return this.getDuration() * mBufferPercent / 100;
    }

    public long getCurrentPosition() {
        if (mVideoView != null) {
            return mVideoView.getRelTime();
        }
        return -1;
    }

    public long getDuration() {
        if (mVideoView != null) {
            return mVideoView.getDuration();
        }
        return -1;
    }

    public boolean isPaused() {
        // Every status other than 7 counts as paused, including before playback starts.
        return mStatus != 7;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public void setVid(String vid) {
        mVid = vid;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setTimeText(String current) {
        mCurrentTimeTv.setText(current);
    }

    public void setOnPlayStatusListener(OnPlayStatusListener listener) {
        this.mOnPlayStatusListener = listener;
    }

    public void setSeekTime(int time) {
        mSeekTime = time;
    }

    public void setLoop(boolean isLoop) {
        mLoop = isLoop;
    }

    public void setPoster(String poster) {
        if (pauseAdImageView != null) {
            pauseAdImageView.setImageURI(poster);
        }
    }

    public void setAuthor(String author) {
        mAuthor = author;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setControls(boolean controls) {
        mControls = controls;
    }

    /**
     * Empty names and authors fall back to placeholder text.
     */
    public void updateStatus() {

        if (TextUtils.isEmpty(mName)) {
            mNameTv.setText("未知音频");
        } else {
            mNameTv.setText(mName);
        }
        if (TextUtils.isEmpty(mAuthor)) {
            mAuthorTv.setText("未知作者");
        } else {
            mAuthorTv.setText(mAuthor);
        }
        if (mControls) {
            mVideoView.setVisibility(View.VISIBLE);
            mControllerLayout.setVisibility(View.VISIBLE);
        } else {
            mVideoView.setVisibility(View.INVISIBLE);
            mControllerLayout.setVisibility(View.GONE);

            // The container and this view are both set to one shared params object of 1 by 1.
            mContainView.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = mContainView.getLayoutParams();
                    layoutParams.height = 1;
                    layoutParams.width = 1;
                    mContainView.setLayoutParams(layoutParams);
                    SAudio.this.setLayoutParams(layoutParams);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Once the player is released a click does nothing. Otherwise it closes the pause ad
        // first, before the button id is checked.
        if (mVideoView == null) {
            return;
        }
        closePauseAD();
        if (id == R.id.ic_play_or_pause) {
            SMPLog.e("pptv_sdk", "mStatus =" + mStatus);
            switch (mStatus) {
                // Statuses 5, 10 and 0 start playback from scratch through play().
                case 5:
                case 10:
                case 0:
                    play();
                    break;
                case 7:
                case 702:
                    abandonAudioFocus();
                    mVideoView.pause(true);
                    if (mOnPlayStatusListener != null) {
                        mOnPlayStatusListener.onBindpause();
                    }
                    break;
                case 8:
                    if (mOnPlayStatusListener != null) {
                        mOnPlayStatusListener.onBindplay();
                    }
                    requestAudioFocus();
                    mVideoView.resume();
                    break;
                default:
                    SMPLog.e("pptv_sdk", "unknown state: " + mStatus);
                    break;

            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        abandonAudioFocus();
        if (mVideoView != null) {
            mVideoView.stop(false);
            if (mOnPlayStatusListener != null) {
                mOnPlayStatusListener.onStop();
            }
            mVideoView.unInitVideoView();
            mVideoView.setOnPlayerStatusListener(null);
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void closePauseAD(){
        mVideoView.stopPauseAD();
    }
}
