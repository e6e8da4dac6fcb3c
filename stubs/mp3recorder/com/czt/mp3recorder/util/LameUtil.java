// Stand-in for mp3recorder's LAME binding (com.czt.mp3recorder.util), whose encoder is native code
// that this build has no library for. It keeps the encoder settings the recorder starts it with.
package com.czt.mp3recorder.util;

public class LameUtil {
    private static int inSampleRate;
    private static int outChannels;
    private static int outSampleRate;
    private static int outBitrate;
    private static int quality;

    public static void init(int inSamplerate, int outChannel, int outSamplerate, int outBitrateKbps, int qualityLevel) {
        inSampleRate = inSamplerate;
        outChannels = outChannel;
        outSampleRate = outSamplerate;
        outBitrate = outBitrateKbps;
        quality = Math.max(0, Math.min(9, qualityLevel));
    }
}
