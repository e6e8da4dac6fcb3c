package com.mivaro.mobile.mp.snmodule.voice;

import com.mivaro.mobile.mp.snview.saudio.SAudio;

/**
 * Forwards playback events to the callbacks stored by the module's latest playVoice call.
 */
class SVoiceModule$2
        implements SAudio.OnPlayStatusListener
{

    SVoiceModule$2(SVoiceModule svoicemodule)
    {
        this.voiceModule = svoicemodule;
    }

    public void onBinderror(int i)
    {
        // Null until playVoice has stored a callback; invoked with no arguments.
        if(this.voiceModule.mOnFailCallback != null)
            this.voiceModule.mOnFailCallback.invoke(new Object[0]);
    }

    public void onBindended()
    {
    }

    public void onBindpause()
    {
    }

    public void onBindplay()
    {
        // Success is reported when playback starts, not when it ends.
        if(voiceModule.mOnSuccessCallback != null)
            voiceModule.mOnSuccessCallback.invoke(new Object[0]);
    }

    public void onBindtimeupdate(long l, long l1)
    {
    }

    public void onBindwaiting()
    {
    }

    public void onCanplay()
    {
    }

    public void onSeeked()
    {
    }

    public void onSeeking()
    {
    }

    public void onStop()
    {
    }

    final SVoiceModule voiceModule;
}
