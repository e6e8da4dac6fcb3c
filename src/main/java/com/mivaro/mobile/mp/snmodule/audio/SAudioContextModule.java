/*
 * Lets JavaScript control SAudio views already present in the current activity, each addressed by
 * the native id stored in its R.id.view_tag_native_id tag. A lookup first checks an LRU cache of
 * up to 16 views and drops entries whose view has left the window; on a miss it searches the view
 * tree from the activity's content view and caches what it finds. One play status covers every
 * native id and decides which calls take effect: pause needs START, seek and stop need START or
 * PAUSE, and play picks its branch from the status.
 */
package com.mivaro.mobile.mp.snmodule.audio;

import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.mivaro.mobile.mp.R;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.snmodule.SModuleConstants;
import com.mivaro.mobile.mp.snview.saudio.SAudio;
import com.mivaro.mobile.mp.util.SMPLog;

public class SAudioContextModule extends SBaseModule {

    @Override
    public String getName() {
        return SModuleConstants.MODULE_NAME_SAUDIOCONTEXTMODULE;
    }

    private static final int STATUS_INIT = 1;
    private static final int STATUS_START = 2;
    private static final int STATUS_PAUSE = 3;
    private static final int STATUS_STOP = 4;
    /**
     * Shared by all native ids, so a status set while driving one view also gates calls made for
     * another.
     */
    private int mPlayStatus = STATUS_INIT;
    /**
     * Holds at most 16 id-to-view entries, evicting the least recently used when a 17th is added.
     */
    private LruCache<String, SAudio> mSAudioLruCache = new LruCache<String, SAudio>(16);

    public SAudioContextModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    private SAudio findSAudioByNativeId(String nativeId) {
        SAudio sAudio = mSAudioLruCache.get(nativeId);
        // A null window token means the view is no longer attached, so the stale entry is removed
        // and the tree is searched again.
        if (sAudio != null && sAudio.getWindowToken() == null) {
            mSAudioLruCache.remove(nativeId);
            sAudio = null;
        }
        if (sAudio == null) {
            sAudio = findSAudioView((ViewGroup) getCurrentActivity().getWindow().getDecorView().findViewById(android.R.id.content), nativeId);
            if (sAudio != null) {
                mSAudioLruCache.put(nativeId, sAudio);
            }
        }
        return sAudio;
    }

    /**
     * Depth-first search that returns the first match in child order; an SAudio node is not
     * searched inside, and children that are not ViewGroups are skipped.
     */
    private SAudio findSAudioView(ViewGroup viewGroup, String nativeId) {
        if (viewGroup instanceof SAudio) {
            // A view with no tag fails equals and yields null for its branch.
            if (nativeId.equals((String) viewGroup.getTag(R.id.view_tag_native_id))) {
                return (SAudio) viewGroup;
            } else {
                return null;
            }
        }
        int count = viewGroup.getChildCount();
        SAudio audio = null;
        for (int i = 0; i < count; i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                audio = findSAudioView((ViewGroup) view, nativeId);
                if (audio != null) {
                    return audio;
                }
            }
        }
        return audio;
    }

    /**
     * Exceptions from play are only logged, and the callers in play still move the status to
     * START.
     */
    private void handlePlay(String nativeId) {
        SAudio sAudio = findSAudioByNativeId(nativeId);
        if (sAudio != null) {
            try {
                sAudio.play();
            } catch (Exception e) {
                SMPLog.e(e.toString());
            }
        }
    }

    @ReactMethod
    public void createAudioContext(String nativeId) {
        // An empty id is ignored; otherwise the lookup only warms the cache and starts nothing.
        if (TextUtils.isEmpty(nativeId)) {
            return;
        }
        findSAudioByNativeId(nativeId);
    }

    @ReactMethod
    public void pause(String nativeId) {
        // The status changes only when the view is found, so an unknown id leaves START in place.
        if (mPlayStatus == STATUS_START) {
            SAudio sAudio = findSAudioByNativeId(nativeId);
            if (sAudio != null) {
                sAudio.playOrPause();
                mPlayStatus = STATUS_PAUSE;
            }
        }
    }

    @ReactMethod
    public void play(String nativeId) {
        // From INIT the view starts and the status becomes START; from START, stop resets to INIT
        // and playback restarts; from PAUSE, playOrPause resumes.
        if (mPlayStatus == STATUS_INIT) {
            handlePlay(nativeId);
            mPlayStatus = STATUS_START;
        } else if (mPlayStatus == STATUS_START) {
            stop(nativeId);
            handlePlay(nativeId);
            mPlayStatus = STATUS_START;
        } else if (mPlayStatus == STATUS_PAUSE) {
            SAudio sAudio = findSAudioByNativeId(nativeId);
            if (sAudio != null) {
                sAudio.playOrPause();
                mPlayStatus = STATUS_START;
            }
        }
    }

    @ReactMethod
    public void seek(String nativeId, int seconds) {
        // Seconds are passed unchanged to SAudio.seek, and any exception is logged.
        if (mPlayStatus == STATUS_START || mPlayStatus == STATUS_PAUSE) {
            try {
                SAudio sAudio = findSAudioByNativeId(nativeId);
                if (sAudio != null) {
                    sAudio.seek(seconds);
                }
            } catch (Exception e) {
                SMPLog.e(e.toString());
            }

        }
    }

    @ReactMethod
    public void setSrc(String nativeId, String url) {
        SAudio sAudio = findSAudioByNativeId(nativeId);
        if (sAudio != null) {
            sAudio.setUrl(url);
            // Every branch below also sets mode 4, so the mode ends as 4 for any url, including an
            // empty one.
            sAudio.setMode(4);
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("https") || url.startsWith("http")) {
                    sAudio.setMode(4);
                } else {
                    sAudio.setMode(4);
                }
            }
        }
    }

    @ReactMethod
    public void stop(String nativeId) {
        // The status returns to INIT even when no view matches the id.
        if (mPlayStatus == STATUS_START || mPlayStatus == STATUS_PAUSE) {
            SAudio sAudio = findSAudioByNativeId(nativeId);
            if (sAudio != null) {
                sAudio.stop();
            }
            mPlayStatus = STATUS_INIT;
        }

    }
}
