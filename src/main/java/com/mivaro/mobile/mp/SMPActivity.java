package com.mivaro.mobile.mp;

import android.os.Bundle;

import com.mivaro.mobile.mp.keyboard.KeyboardHeightObserver;
import com.mivaro.mobile.mp.keyboard.KeyboardHeightProvider;
import com.mivaro.mobile.mp.sloader.preloadreact.PreLoadReactActivity;
import com.mivaro.mobile.mp.util.SMPLog;

import java.util.ArrayList;
import java.util.List;

public class SMPActivity extends PreLoadReactActivity implements KeyboardHeightObserver{

    private KeyboardHeightProvider mKeyboardHeightProvider;
    private List<KeyboardHeightObserver> mKeyboardHeightObservers;

    /**
     * Creates the list on first use and skips an observer already present, judged by equals.
     */
    public void addKeyboardHeightObserver(KeyboardHeightObserver keyboardHeightObserver) {
        if (mKeyboardHeightObservers == null) mKeyboardHeightObservers = new ArrayList<>();
        if (!mKeyboardHeightObservers.contains(keyboardHeightObserver))
            mKeyboardHeightObservers.add(keyboardHeightObserver);
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onResume();

    @Override
    public native void onPause();

    @Override
    public void onDestroy() {
        // Any exception from close, including a provider that was never set, is only logged so
        // super.onDestroy still runs.
        try {
            mKeyboardHeightProvider.close();
        } catch(Exception e) {
            SMPLog.e(e.toString());
        }
        super.onDestroy();
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // Forwards to every observer in insertion order; with no observer added, nothing happens.
        if (mKeyboardHeightObservers != null) {
            for (KeyboardHeightObserver observer:mKeyboardHeightObservers)
            {
                observer.onKeyboardHeightChanged(height, orientation);
            }
        }
    }
}
