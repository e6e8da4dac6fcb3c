package com.mivaro.mobile.epa.floatingaudioplayer.ui;

import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.LayoutRes;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.floatingaudioplayer.audio.player.AudioPlayer;
import com.mivaro.mobile.epa.floatingaudioplayer.audio.player.PlayerListener;
import com.mivaro.mobile.epa.model.contact.Contact;
import com.mivaro.mobile.epa.model.contact.ContactGroup;
import com.mivaro.mobile.epa.model.enums.PlayState;
import com.mivaro.mobile.epa.util.RomUtils;
import com.mivaro.mobile.epa.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 悬浮窗管理类
 */
public class FloatingAudioManager implements FloatingWindowHost {
    /**
     * Single manager for the floating player window. setContext must be called before
     * attachAndShow, since window and view creation use that context.
     */
    private static FloatingAudioManager instance;
    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;
    private MiniPlayerView playerView;
    private Context context;
    private boolean pendingPlaylistUpdate = false;
    private List<Contact> pendingPlaylist = new ArrayList<>();
    private FloatingActionReceiver receiver;
    private ViewGroup rootView;
    private ViewGroup.LayoutParams viewParams;
    @LayoutRes
    private int layoutRes = R.layout.comui_floating_audio_player_view;
    OnAudioItemListener primaryListener;
    OnAudioItemListener secondaryListener;

    /**
     * Built lazily. After removeFloatingView clears it, the next call creates a fresh root.
     */
    private FrameLayout ensureRootView() {
        if (rootView == null) {
            rootView = new FrameLayout(context);
        }
        return (FrameLayout) rootView;
    }


    private FloatingAudioManager() {

    }

    public static FloatingAudioManager getInstance() {
        if (instance == null) {
            synchronized (FloatingAudioManager.class) {
                if (instance == null) {
                    instance = new FloatingAudioManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stays null while no context is set. Callers that add or remove the view wrap this in try
     * blocks.
     */
    private WindowManager getWindowManager() {
        if (windowManager == null) {
            if (context != null) {
                windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            }
        }
        return windowManager;
    }

    /**
     * Posted to the main looper so it may be called from animator callbacks or other threads.
     * Errors are swallowed, and playerView is cleared even on failure so addFloatingView can build
     * a new view.
     */
    final void removeFloatingView() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (playerView != null) {
                    try {
                        if (ensureRootView().getChildCount() > 0) {
                            ensureRootView().removeView(playerView);
                        }
                        getWindowManager().removeView(ensureRootView());
                        // Cleared only after a successful removal. On failure the old root is
                        // kept.
                        rootView = null;
                    } catch (Exception e) {
                        //防止java.lang.IllegalArgumentException: View not attached to window manager出错误
                    }
                    playerView = null;
                }

            }
        });
    }

    /**
     * Does nothing while a player view exists. A failed window add still leaves playerView set, so
     * later calls do not retry.
     */
    private void addFloatingView() {
        synchronized (this) {
            if (playerView == null) {
                playerView = new MiniPlayerView(context, layoutRes);
                if (viewParams == null) {
                    viewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                playerView.setLayoutParams((FrameLayout.LayoutParams) viewParams);
                ensureRootView().addView(playerView);

                try {
                    // A rejected add, such as one without overlay permission, is ignored. The view
                    // still runs its show animation inside an unattached root.
                    getWindowManager().addView(ensureRootView(), getWindowParams());
                } catch (Exception e) {
                }

                playerView.show();
            }
        }
    }

    private WindowManager.LayoutParams getWindowParams() {
        if (windowParams == null) {
            windowParams = new WindowManager.LayoutParams();
        }
        return windowParams;
    }

    /**
     * Without permission and with an existing root, tears down through destroy. Otherwise it only
     * makes the root visible again.
     */
    public FloatingAudioManager show() {
        if (!checkOverlayPermission(false) && rootView != null) {
            destroy();
            return this;
        }

        if (null != rootView) {
            rootView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public Contact getCurrentAudio() {
        return AudioPlayer.getInstance().getCurrentItem();
    }

    public FloatingAudioManager hideRootView() {
        if (null != rootView) {
            rootView.setVisibility(View.GONE);
        }
        return this;
    }

    public FloatingAudioManager pausePlayback() {
        AudioPlayer.getInstance().pause();
        return this;
    }

    /**
     * The receiver is registered at most once. Window params are reapplied on every call, and the
     * listener is replaced even when the view already existed.
     */
    public FloatingAudioManager attachAndShow() {
        if (receiver == null && context != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.mivaro.mobile.epa.intent.action.INTENT_ACTION_IS_FOREGROUND");
            intentFilter.addAction("com.mivaro.mobile.epa.intent.action.INTENT_ACTION_CLOSE_FLOAT");

            try {
                receiver = new FloatingActionReceiver();
                LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
            } catch (Exception e) {
                receiver = null;
            }
        }

        if (!checkOverlayPermission(false)) {
            return this;
        }

        // From API 26 an overlay window must use TYPE_APPLICATION_OVERLAY. MIUI on Android O takes
        // a separate raw type value.
        if (Build.VERSION.SDK_INT >= 26) {
            if (RomUtils.isMiuiAndroidO()) {
                getWindowParams().type = 2037;
            } else {
                getWindowParams().type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
        } else {
            getWindowParams().type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // Not focusable and not touch-modal, so key input and touches outside the panel still
        // reach the app below.
        getWindowParams().flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        getWindowParams().gravity = Gravity.BOTTOM | Gravity.LEFT;

        getWindowParams().format = PixelFormat.TRANSLUCENT;
        getWindowParams().width = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindowParams().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindowParams().x = 0;
        // Anchored bottom-left and raised 60 dp from the bottom edge.
        getWindowParams().y = DisplayUtils.dpToPx(EPApp.instance, 60f);
        addFloatingView();
        MiniPlayerListener l = new FloatingWindowHolder();

        if (playerView != null) {
            playerView.setListener(l);
        }
        return this;
    }

    public FloatingAudioManager setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * The window is not removed here. It goes away when the close animation ends. With no player
     * view, only the player and receiver are released.
     */
    public FloatingAudioManager destroy() {
        AudioPlayer.getInstance().release();
        if (context != null && receiver != null) {
            try {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
                receiver = null;
            } catch (Exception e) {
                //防止上面的意外抛出的异常
            }
        }
        if (playerView != null) {
            playerView.hide();
        }
        return this;
    }

    public FloatingAudioManager setSecondaryListener(OnAudioItemListener listener) {
        this.secondaryListener = listener;
        return this;
    }

    /**
     * Null items are ignored. Without permission, deferring also opens the permission settings and
     * keeps a copy, which the foreground broadcast replays.
     */
    public FloatingAudioManager setPlaylist(List<Contact> items, boolean deferWhenNotReady) {
        if (items == null) {
            return this;
        } else if (!checkOverlayPermission(deferWhenNotReady)) {
            if (deferWhenNotReady) {
                pendingPlaylist.clear();
                pendingPlaylist.addAll(items);
                pendingPlaylistUpdate = true;
            }
        } else {
            ContactGroup group = new ContactGroup();
            group.filterContacts(items);
            group.setPageSize(0);
            // An empty list, or one that filtering empties, leaves the player as it is.
            if (group.getContacts().isEmpty()) {
                return this;
            }

            final Contact currentItem = AudioPlayer.getInstance().getCurrentItem();
            Contact newItem = group.getContacts().get(0);

            // A matching non-empty id toggles play and pause on the current track. Any other case
            // stops the player and reinitializes it with the new group.
            boolean sameDataSource = currentItem != null && newItem != null && !CommonUtils2.isNullOrEmpty(currentItem.getId()) && currentItem.getId().equals(newItem.getId());

            if (sameDataSource) {
                AudioPlayer.getInstance().setPlaylist(group);
                AudioPlayer.getInstance().togglePlayPause();
            } else {
                AudioPlayer.getInstance().stop();
                AudioPlayer.getInstance().setPlaylist(group);
                AudioPlayer.getInstance().initialize(context);
            }

            if (playerView != null) {
                playerView.updateVoiceIcon();
                // Replaces any earlier audio listener with callbacks that do nothing.
                playerView.setPlayerListener(new PlayerListener() {
                    @Override
                    public void onStateChanged(PlayState state) {

                    }

                    @Override
                    public void onBufferingUpdate(int percent) {

                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
            }
        }
        return this;
    }

    /**
     * Returns true below KitKat, for MIUI on Android O, and on other pre-M ROMs. With
     * openWhenNotReady set, a denial opens the overlay settings page, falling back to app details.
     */
    private boolean checkOverlayPermission(boolean openWhenNotReady) {
        boolean result = true;
        Context errorContext = context;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (RomUtils.isMiuiAndroidO()) {
                result = true;
            } else {
                result = Settings.canDrawOverlays(errorContext);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean isMeizuPhone = false;
            boolean isMiuiPhone = false;

            try {
                String Str_Display = Build.DISPLAY;
                String Str_FingerPrint = Build.FINGERPRINT;
                String Str_Incremental = Build.VERSION.INCREMENTAL;

                isMeizuPhone = ((!TextUtils.isEmpty(Str_Display)) && Str_Display.contains("Flyme"))
                        || ((!TextUtils.isEmpty(Str_FingerPrint)) && Str_FingerPrint.contains("Flyme"))
                        || ((!TextUtils.isEmpty(Str_Incremental)) && Str_Incremental.contains("Flyme"));
            } catch (Exception err) {
                //if <isMeizuPhone == true>, It is a Meizu Phone.
                isMeizuPhone = false;
            }


            // Flyme builds take the same app-ops check as MIUI.
            isMiuiPhone = isMeizuPhone || RomUtils.hasMiuiVersionName();

            if (isMiuiPhone) {
                try {
                    AppOpsManager appOpsMgr = (AppOpsManager) errorContext.getSystemService(Context.APP_OPS_SERVICE);
                    // 24 is the app-ops code for drawing over other apps
                    int mode = (Integer) AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class).invoke(appOpsMgr, 24, Binder.getCallingUid(), errorContext.getApplicationContext().getPackageName());
                    if (mode != AppOpsManager.MODE_ALLOWED) {
                        result = false;
                    }
                } catch (Exception e) {
                    // A reflection failure counts as denied.
                    result = false;
                }
            }
        }


        if (!result && openWhenNotReady) {
            try {
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = Uri.parse("package:" + errorContext.getPackageName());
                intent.setData(uri);
                errorContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                //权限未开启前, 跳转到应用详情页
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", errorContext.getPackageName(), null);
                intent.setData(uri);
                errorContext.startActivity(intent);
            }
        }

        return result;
    }

    public FloatingAudioManager setPrimaryListener(OnAudioItemListener listener) {
        this.primaryListener = listener;
        return this;
    }

    /**
     * Listener handed to the player view; the view closes the window through its manager.
     */
    class FloatingWindowHolder implements MiniPlayerListener {
        /**
         * Lets the player view reach the manager to remove the window after the close animation.
         */
        final FloatingAudioManager manager = FloatingAudioManager.this;
    }

    private class FloatingActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.mivaro.mobile.epa.intent.action.INTENT_ACTION_IS_FOREGROUND")) {
                boolean isForeground = intent.getBooleanExtra("isForeground", true);
                if (isForeground) {
                    // The flag is cleared before replaying. Passing false prevents a second trip
                    // to the settings page.
                    if (pendingPlaylistUpdate) {
                        pendingPlaylistUpdate = false;
                        if (pendingPlaylist != null && pendingPlaylist.size() > 0) {
                            attachAndShow().setPlaylist(pendingPlaylist, false);
                        }
                    } else {
                        show();
                    }
                } else {
                    // Going to the background only hides the root. Playback and the window are
                    // kept.
                    hideRootView();
                }
            } else if (action.equals("com.mivaro.mobile.epa.intent.action.INTENT_ACTION_CLOSE_FLOAT")) {
                destroy();
            }
        }
    }
}
