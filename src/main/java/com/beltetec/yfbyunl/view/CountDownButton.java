package com.beltetec.yfbyunl.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button that counts down from countdown, 60 by default, driven by CountDownRunnable on a Handler
 * created at attach time.
 */
public class CountDownButton extends Button{
    Handler handler;
    Runnable ticker;
    boolean finished = false;
    int countdown = 60;    
    /**
     * Captured in the constructor, so it holds the text from the XML attributes or empty, not text
     * set later.
     */
    CharSequence originalText;
    public CountDownButton(Context context){
        super(context);
        saveOriginalText();
    }
    public CountDownButton(Context context, AttributeSet attrs){
        super(context, attrs);
        saveOriginalText();
    }
    public CountDownButton(Context context, AttributeSet attrs, int style){
        super(context, attrs, style);
        saveOriginalText();
    }
    private void saveOriginalText(){
        originalText = getText();
    }
    public void setCountdown(int countdown){
        // Negative values are clamped to 0.
        if(countdown < 0){
            this.countdown = 0;
        }else{
            this.countdown = countdown;
        }
    }
    CountDownListener listener;
    public void setListener(CountDownListener listener){
        this.listener = listener;
    }
    @Override
    public void onAttachedToWindow() {
        // Reset before the ticker starts so that a view that is reattached counts down again.
        finished = false;
        super.onAttachedToWindow();
        handler = new Handler();
        ticker = new CountDownRunnable(this);
        // The first tick runs immediately on the UI thread rather than being posted.
        ticker.run();
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only sets the flag; the ticker is expected to stop on its next tick.
        finished = true;
    }
}
