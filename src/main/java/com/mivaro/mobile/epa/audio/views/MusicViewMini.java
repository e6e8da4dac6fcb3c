package com.mivaro.mobile.epa.audio.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.audio.ui.MusicPlayActivity;
import com.mivaro.mobile.epa.music.player.PermissionResult;

/**
 * Compact bar whose whole surface opens the full player screen; it ignores player state and
 * progress.
 */
public class MusicViewMini extends BaseMusicLayout {
    public MusicViewMini(Context context) {
        super(context);
    }

    public MusicViewMini(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        EpaCommonUtils.trackVideoEvent("videoframe");
        Intent intent = new Intent(context, MusicPlayActivity.class);
        // startActivity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK,
        // and this view accepts any context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.music_play_mini_layout;
    }

    @Override
    protected void onProgressChanged(int progress) {
        super.onProgressChanged(progress);
    }


    @Override
    protected void onStateChanged(PermissionResult state) {

    }
}
