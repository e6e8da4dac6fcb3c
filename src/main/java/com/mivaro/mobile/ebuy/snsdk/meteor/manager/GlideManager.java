package com.mivaro.mobile.ebuy.snsdk.meteor.manager;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.util.Util;
import com.mivaro.mobile.ebuy.snsdk.meteor.Booster;
import com.mivaro.mobile.ebuy.snsdk.meteor.booster.BoosterFragment;
import com.mivaro.mobile.ebuy.snsdk.meteor.booster.ErrorBooster;
import com.mivaro.mobile.ebuy.snsdk.meteor.booster.GlideBooster;
import com.mivaro.mobile.ebuy.snsdk.meteor.booster.SupportBoosterFragment;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one application-wide Booster and attaches page Boosters to a headless tagged fragment, so
 * repeated lookups on the same FragmentManager return the same instance.
 */
public class GlideManager implements BoosterManager, Handler.Callback {

    private static final String TAG = "GlideManager";

    /**
     * Holds fragments whose add has been committed but which cannot yet be found by tag. A second
     * lookup before the commit lands reuses the entry here instead of adding another fragment.
     */
    final Map<FragmentManager, BoosterFragment> pendingBoosterFragments = new HashMap<>();
    final Map<android.support.v4.app.FragmentManager, SupportBoosterFragment> supportPendingBoosterFragments = new HashMap<>();

    /**
     * Both fragment kinds use this tag, and lookups cast whatever fragment sits under it.
     */
    private static final String FRAGMENT_TAG = "meteor.manager.GlideManager";
    private static final int ID_REMOVE_FRAGMENT_MANAGER = 1;
    private static final int ID_REMOVE_SUPPORT_FRAGMENT_MANAGER = 2;

    private Booster applicationBooster;
    private Booster errorBooster;

    /**
     * Runs on the main looper. Cleanup messages are sent after their commit, so they are handled
     * after the queued fragment transaction.
     */
    private final Handler handler;
    private RequestManager applicationRequestManager;

    /**
     * Each GlideBooster copies this when it is created, so changing it later leaves existing
     * boosters as they are.
     */
    private int defaultPlaceHolderResId = -1;

    public GlideManager(int resId) {
        handler = new Handler(Looper.getMainLooper(), this);
        defaultPlaceHolderResId = resId;
    }

    /**
     * Double-checked so the shared request manager is built once, and always from the application
     * context rather than a page context.
     */
    private void ensureApplicationRequestManager(Context context) {
        if (applicationRequestManager == null) {
            synchronized (this) {
                if(applicationRequestManager == null) {
                    applicationRequestManager = Glide.with(context.getApplicationContext());
                }
            }
        }
    }

    /**
     * Created lazily without locking. Returned whenever there is no usable page to attach to.
     */
    private Booster getErrorBooster() {
        if (errorBooster == null) {
            errorBooster = new ErrorBooster();
        }
        return errorBooster;
    }

    @Override
    public Booster getApplicationBooster(Context context) {
        // The first caller's context builds the instance. Later callers get that same booster
        // whatever context they pass.
        ensureApplicationRequestManager(context);
        if(applicationBooster == null) {
            synchronized (this) {
                if(applicationBooster == null) {
                    applicationBooster = new GlideBooster(context, applicationRequestManager, handler, defaultPlaceHolderResId);
                }
            }
        }
        if (SuningLog.logEnabled) {
            SuningLog.w(TAG, "Get application booster " + context.toString());
        }
        return applicationBooster;
    }

    @Override
    public Booster getBooster(Context context) {
        if (context == null) {
            return getErrorBooster();
        }
        if (Util.isOnMainThread() && !(context instanceof Application)) {
            if (context instanceof Activity) {
                return getBooster((Activity) context);
            } else if (context instanceof ContextWrapper) {
                return getBooster(((ContextWrapper) context).getBaseContext());
            }
        }
        return getApplicationBooster(context);
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean result = true;
        Object key = null;
        Object removed = null;
        switch (msg.what) {
            case ID_REMOVE_SUPPORT_FRAGMENT_MANAGER:
                key = (android.support.v4.app.FragmentManager) msg.obj;
                removed = supportPendingBoosterFragments.remove(key);
                break;
            case ID_REMOVE_FRAGMENT_MANAGER:
                key = (FragmentManager) msg.obj;
                removed = pendingBoosterFragments.remove(key);
                break;
            default:
                result = false;
        }
        if (result && removed == null && SuningLog.logEnabled) {
            SuningLog.w(TAG, "Failed to remove expected request manager fragment, "
                    + "manager: " + key);
        }
        return result;
    }

    public void setDefaultPlaceHolderResId(int resId) {
        defaultPlaceHolderResId = resId;
    }

    @Override
    public Booster getBooster(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return getErrorBooster();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                return getErrorBooster();
            }
        } else {
            if (activity.isFinishing()) {
                return getErrorBooster();
            }
        }
        if (Util.isOnBackgroundThread()) {
            return getBooster(activity.getApplication());
        }
        return getBooster(activity, activity.getFragmentManager(), Glide.with(activity));
    }

    @Override
    public Booster getBooster(Fragment fragment) {
        if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return getErrorBooster();
        }
        if (Util.isOnBackgroundThread()) {
            return getBooster(fragment.getActivity().getApplication());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return getBooster(fragment.getActivity(), fragment.getChildFragmentManager(), Glide.with(fragment));
        }
        return getBooster(fragment.getActivity());
    }

    /**
     * A null parentHint, or one equal to the application request manager, means the application
     * booster. Otherwise returns the booster held by fm's tagged fragment, creating and committing
     * one if neither a committed nor a pending fragment exists.
     */
    private Booster getBooster(Context context, FragmentManager fm, RequestManager parentHint) {
        ensureApplicationRequestManager(context);
        if (parentHint == null || applicationRequestManager.equals(parentHint)) {
            return getApplicationBooster(context);
        }
        Booster booster;
        // Committed fragments are checked before pending ones.
        BoosterFragment fragment = (BoosterFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = pendingBoosterFragments.get(fm);
            if (fragment == null) {
                fragment = new BoosterFragment();
                booster = new GlideBooster(context, parentHint, handler, defaultPlaceHolderResId);
                fragment.setBooster(booster);
                // Registered before committing so a lookup arriving before the commit lands finds
                // it.
                pendingBoosterFragments.put(fm, fragment);
                try {
                    fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
                } catch (IllegalStateException e) {
                    pendingBoosterFragments.remove(fm);
                    return getErrorBooster();
                }
                // Queued after the commit, so the entry is removed only once the fragment can be
                // found by tag.
                handler.obtainMessage(ID_REMOVE_FRAGMENT_MANAGER, fm).sendToTarget();
                if (SuningLog.logEnabled) {
                    SuningLog.d(TAG, "create booster " + context.toString());
                }
            } else {
                booster = fragment.getBooster();
            }
        } else {
            booster = fragment.getBooster();
        }
        // A fragment that holds no booster falls back to the application booster instead of
        // returning null.
        if (booster == null) {
            if (SuningLog.logEnabled) {
                SuningLog.w(TAG, "No Booster found in " + context + ", use application's.");
            }
            booster = getApplicationBooster(context);
        }
        return booster;
    }

    @Override
    public Booster getBooster(android.support.v4.app.Fragment fragment) {
        if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return getErrorBooster();
        }
        if (Util.isOnBackgroundThread()) {
            return getBooster(fragment.getActivity().getApplication());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return getBooster(fragment.getActivity(), fragment.getChildFragmentManager(), Glide.with(fragment));
        }
        return getBooster(fragment.getActivity());
    }

    /**
     * Same flow as the platform variant, with its own pending map and message id.
     */
    private Booster getBooster(Context context, android.support.v4.app.FragmentManager fm, RequestManager parentHint) {
        ensureApplicationRequestManager(context);
        if (parentHint == null || applicationRequestManager.equals(parentHint)) {
            return getApplicationBooster(context);
        }
        Booster booster;
        SupportBoosterFragment fragment = (SupportBoosterFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = supportPendingBoosterFragments.get(fm);
            if (fragment == null) {
                fragment = new SupportBoosterFragment();
                booster = new GlideBooster(context, parentHint, handler, defaultPlaceHolderResId);
                fragment.setBooster(booster);
                supportPendingBoosterFragments.put(fm, fragment);
                try {
                    fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
                } catch (IllegalStateException e) {
                    supportPendingBoosterFragments.remove(fm);
                    return getErrorBooster();
                }
                handler.obtainMessage(ID_REMOVE_SUPPORT_FRAGMENT_MANAGER, fm).sendToTarget();
                if (SuningLog.logEnabled) {
                    SuningLog.d(TAG, "create booster " + context.toString());
                }
            } else {
                booster = fragment.getBooster();
            }
        } else {
            booster = fragment.getBooster();
        }
        if (booster == null) {
            if (SuningLog.logEnabled) {
                SuningLog.w(TAG, "No Booster found in " + context + ", use application's.");
            }
            booster = getApplicationBooster(context);
        }
        return booster;
    }
}
