// Stand-in for SenseTime's motion liveness sample (com.sensetime.liveness.motion.voice): sounds the prompt of a motion: one short tone a motion, as many tones as the motion's
// number plus one, so the motions sound apart.
package com.sensetime.liveness.motion.voice;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;

public final class VoicePrompter {
    private static final VoicePrompter INSTANCE = new VoicePrompter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ToneGenerator tones;

    private VoicePrompter() {
    }

    public static VoicePrompter getInstance() {
        return INSTANCE;
    }

    public void play(Context context, int motion) {
        stop();
        try {
            tones = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
        } catch (RuntimeException e) {
            tones = null;
            return;
        }
        final ToneGenerator t = tones;
        for (int i = 0; i <= Math.max(0, motion); i++) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (t == tones) {
                        t.startTone(ToneGenerator.TONE_PROP_BEEP, 120);
                    }
                }
            }, i * 250L);
        }
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        if (tones != null) {
            tones.release();
            tones = null;
        }
    }
}
