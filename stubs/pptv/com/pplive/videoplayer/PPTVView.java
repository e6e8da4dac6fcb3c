// Stand-in for the PPTV player SDK (com.pplive.videoplayer): the player view. It hands on to the
// platform's VideoView. playUrl plays a stream URL; play plays the "url" parameter of its play
// string ("key=value&..."), and, as the vendor's cloud is not served, reports an error (what
// 88212) for a play string that only names a video id. Times are in seconds.
package com.pplive.videoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.pplive.videoplayer.bean.BoxPlay2;
import com.pplive.videoplayer.bean.PPTVMediaInfo;
import com.pplive.videoplayer.bean.PPTVPlayCost;

import java.util.ArrayList;
import java.util.List;

public class PPTVView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PPTVPlayCost cost = new PPTVPlayCost();
    private final PPTVMediaInfo mediaInfo = new PPTVMediaInfo();
    private VideoView video;
    private BasePlayerStatusListener listener;
    private boolean keepLastFrame;
    private int adScaleType;
    private int pendingSeek;
    private long playRequested;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (video != null && video.isPlaying() && listener != null) {
                listener.onProgressUpdate((int) getRelTime(), (int) getDuration());
            }
            handler.postDelayed(this, 1000);
        }
    };

    public PPTVView(Context context) {
        super(context);
    }

    public PPTVView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initVideoView(Context context, View pauseAdView) {
        if (video != null) {
            return;
        }
        video = new VideoView(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                cost.videoPlayCost = System.currentTimeMillis() - playRequested;
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer m, int what, int extra) {
                        if (listener != null) {
                            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                                listener.onBufferStart();
                            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                                listener.onBufferEnd();
                            }
                            listener.onStatus(what);
                        }
                        return false;
                    }
                });
                mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer m) {
                        if (listener != null) {
                            listener.onSeekComplete((int) getRelTime(), 0);
                        }
                    }
                });
                if (listener != null) {
                    listener.onSizeChanged(mp.getVideoWidth(), mp.getVideoHeight());
                    listener.onPrepared();
                }
                if (pendingSeek > 0) {
                    video.seekTo(pendingSeek * 1000);
                    pendingSeek = 0;
                }
                video.start();
                handler.removeCallbacks(progress);
                handler.post(progress);
                if (listener != null) {
                    listener.onStarted();
                }
            }
        });
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(progress);
                if (listener != null) {
                    listener.onCompletion();
                }
            }
        });
        video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                handler.removeCallbacks(progress);
                if (listener != null) {
                    listener.onError(1, what, extra);
                }
                return true;
            }
        });
    }

    public void unInitVideoView() {
        handler.removeCallbacks(progress);
        if (video != null) {
            video.stopPlayback();
            removeView(video);
            video = null;
        }
    }

    public void setOnPlayerStatusListener(BasePlayerStatusListener l) {
        listener = l;
    }

    public void setKeepLastFrame(boolean keep) {
        keepLastFrame = keep;
    }

    public void setAdScaleType(int type) {
        adScaleType = type;
    }

    /** Closes the pause advert; there are no adverts here. */
    public void stopPauseAD() {
        if (listener != null) {
            listener.onPauseAdFinished();
        }
    }

    private static String param(String params, String key) {
        if (params == null) {
            return null;
        }
        for (String pair : params.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(key)) {
                return Uri.decode(pair.substring(eq + 1));
            }
        }
        return null;
    }

    public void play(Context context, String params) {
        String url = param(params, "url");
        if (url == null) {
            if (listener != null) {
                listener.onPlayInfoErrorCode("play", param(params, "vid"));
                listener.onError(1, 88212, 0);
            }
            return;
        }
        playUrl(context, url, params);
    }

    public void playUrl(Context context, String url, String params) {
        if (video == null) {
            initVideoView(context, null);
        }
        String seek = param(params, "seekTime");
        try {
            pendingSeek = seek == null ? 0 : Integer.parseInt(seek);
        } catch (NumberFormatException e) {
            pendingSeek = 0;
        }
        playRequested = System.currentTimeMillis();
        mediaInfo.bid = url;
        if (listener != null) {
            listener.onLoading(true);
        }
        video.setVideoURI(Uri.parse(url));
    }

    public void pause(boolean showAd) {
        if (video != null && video.isPlaying()) {
            video.pause();
            if (listener != null) {
                listener.onPaused();
            }
        }
    }

    public void resume() {
        if (video != null && !video.isPlaying()) {
            video.start();
            handler.removeCallbacks(progress);
            handler.post(progress);
            if (listener != null) {
                listener.onStarted();
            }
        }
    }

    public void stop(boolean keepFrame) {
        handler.removeCallbacks(progress);
        if (video != null) {
            video.stopPlayback();
        }
        if (listener != null) {
            listener.onStoped();
        }
    }

    public void replay() {
        if (video != null) {
            video.seekTo(0);
            resume();
        }
    }

    /** Seeks to a time in seconds. */
    public void seek(int seconds) {
        if (video != null) {
            video.seekTo(Math.max(0, seconds) * 1000);
        }
    }

    public long getRelTime() {
        return video == null ? 0 : video.getCurrentPosition() / 1000;
    }

    public long getDuration() {
        return video == null ? 0 : Math.max(0, video.getDuration()) / 1000;
    }

    /** The offset of a live stream's time line; 0 for videos on demand. */
    public long getBoxplayTimeOffset() {
        return 0;
    }

    public int getCurrentFt() {
        return 0;
    }

    public int getCurrentScaleType() {
        return 0;
    }

    /** The resolutions of the stream: only the one the URL gives. */
    public List<BoxPlay2.Channel.Item> getFtList() {
        List<BoxPlay2.Channel.Item> list = new ArrayList<BoxPlay2.Channel.Item>();
        list.add(new BoxPlay2.Channel.Item(0));
        return list;
    }

    public PPTVMediaInfo getPPTVMediaInfo() {
        mediaInfo.currentServerTime = System.currentTimeMillis() / 1000;
        return mediaInfo;
    }

    public PPTVPlayCost getPPTVPlayCost() {
        return cost;
    }
}
