package com.mivaro.mobile.epa.audio.views;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.music.player.MusicManager;
import com.mivaro.mobile.epa.music.player.PermissionResult;
import com.mivaro.mobile.epa.music.player.PermissionCallback;

/**
 * Subclasses supply the layout and find their views; every instance registers its own player
 * listener with the shared MusicManager as soon as it is built.
 */
public abstract class BaseMusicLayout extends LinearLayout implements View.OnClickListener {
    protected Context context;
    /**
     * Optional extra callback; LayoutPlayerListener forwards each player event to it after this
     * layout has handled the event.
     */
    PermissionCallback listener;

    public BaseMusicLayout(Context context) {
        super(context);
        this.context = context;
        // getLayoutId and initViews run inside this constructor, before any subclass field
        // initializer, so subclass fields set in initViews must not have initializers of their
        // own.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        initViews();
        MusicManager.getInstance().registerListener(new LayoutPlayerListener(this));
    }

    protected abstract void initViews();

    protected void onProgressChanged(int progress) {
    }

    public void onSecondaryProgressChanged(int errorCode) {
    }

    protected abstract void onStateChanged(PermissionResult result);

    @LayoutRes
    protected abstract int getLayoutId();

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }

    public void setListener(PermissionCallback callback) {
        listener = callback;
    }

    public BaseMusicLayout(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        context = ctx;
        LayoutInflater.from(ctx).inflate(getLayoutId(), this);
        initViews();
        MusicManager.getInstance().registerListener(new LayoutPlayerListener(this));
    }
}
