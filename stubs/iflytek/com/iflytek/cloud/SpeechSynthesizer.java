// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): the text-to-speech synthesizer. It hands
// on to the platform's android.speech.tts.TextToSpeech; the parameters "speed" and "volume"
// (0..100, 50 the normal speed) are applied, the others are kept.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<String, String>();
    private final Map<String, SynthesizerListener> pending = new HashMap<String, SynthesizerListener>();
    private TextToSpeech tts;
    private int utterances;

    private SpeechSynthesizer(Context context, final InitListener listener) {
        tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (listener != null) {
                    listener.onInit(status == TextToSpeech.SUCCESS ? ErrorCode.SUCCESS : ErrorCode.ERROR_ENGINE_INIT_FAIL);
                }
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String id) {
                final SynthesizerListener l = listener(id, false);
                if (l != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            l.onSpeakBegin();
                        }
                    });
                }
            }

            @Override
            public void onDone(String id) {
                finish(id, null);
            }

            @Override
            public void onError(String id) {
                finish(id, new SpeechError(ErrorCode.ERROR_ENGINE_CALL_FAIL, "语音合成失败"));
            }
        });
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer(context, listener);
    }

    private synchronized SynthesizerListener listener(String id, boolean remove) {
        return remove ? pending.remove(id) : pending.get(id);
    }

    private void finish(String id, final SpeechError error) {
        final SynthesizerListener l = listener(id, true);
        if (l != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    l.onCompleted(error);
                }
            });
        }
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    /** Speaks text, flushing what is still being spoken; returns ErrorCode.SUCCESS when queued. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        if (tts == null) {
            return ErrorCode.ERROR_ENGINE_INIT_FAIL;
        }
        String id;
        synchronized (this) {
            id = "utterance" + (++utterances);
            if (listener != null) {
                pending.put(id, listener);
            }
        }
        tts.setSpeechRate(percent("speed", 50) / 50f);
        Bundle b = new Bundle();
        b.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, percent("volume", 100) / 100f);
        int r = tts.speak(text, TextToSpeech.QUEUE_FLUSH, b, id);
        if (r != TextToSpeech.SUCCESS) {
            listener(id, true);
            return ErrorCode.ERROR_ENGINE_CALL_FAIL;
        }
        return ErrorCode.SUCCESS;
    }

    private int percent(String key, int dflt) {
        try {
            return Math.max(0, Math.min(100, Integer.parseInt(params.get(key))));
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    public void stopSpeaking() {
        if (tts != null) {
            tts.stop();
        }
    }

    public boolean destroy() {
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
        return true;
    }
}
