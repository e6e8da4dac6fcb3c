package com.mivaro.mobile.epa.utils.image;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.mivaro.mobile.ebuy.snsdk.meteor.source.MeteorRequestListener;

import e.c.a.k;
import e.c.a.l;
import e.c.a.m;
import e.c.a.o.n.h_2;
import e.c.a.s.d_2;

/**
 * Adds with* helpers that keep the request's options stored as a GlideOptions, and returns
 * GlideRequest so chains stay typed.
 */
public class GlideRequest<TranscodeType> extends k<TranscodeType> implements Cloneable {

    GlideRequest(e.c.a.e_2 glide, l requestManager,
                 Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    public k clone_2() {
        return (GlideRequest) super.clone_2();
    }

    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        // This override delegates to clone_2, so both clone paths yield a GlideRequest; it throws
        // nothing itself.
        return (GlideRequest) super.clone_2();
    }


    @CheckResult
    public GlideRequest<TranscodeType> withCacheStrategy(@NonNull h_2 diskCacheStrategy) {
        // Options that are already GlideOptions are updated directly. Any other options are first
        // copied into a new GlideOptions, so every later with* call takes the first branch.
        if (a() instanceof GlideOptions) {
            f = ((GlideOptions) a()).a(diskCacheStrategy);
        } else {
            f = new GlideOptions().a(f).a(diskCacheStrategy);
        }
        return this;
    }

    @CheckResult
    public GlideRequest<TranscodeType> withErrorRes(@DrawableRes int err) {
        if (a() instanceof GlideOptions) {
            f = ((GlideOptions) a()).a(err);
        } else {
            f = new GlideOptions().a(f).a(err);
        }
        return this;
    }

    @CheckResult
    public GlideRequest<TranscodeType> withFlag(boolean bool) {
        if (a() instanceof GlideOptions) {
            f = ((GlideOptions) a()).a(bool);
        } else {
            f = new GlideOptions().a(f).a(bool);
        }
        return this;
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType> a(@NonNull d_2 other) {
        super.a(other);
        return this;
    }

    @CheckResult
    public GlideRequest<TranscodeType> setTransitionOptions(@NonNull m<?, ? super TranscodeType> transitionOptions) {
        super.a(transitionOptions);
        return this;
    }

    @Override
    @CheckResult
    public k a(@Nullable MeteorRequestListener meteorRequestListener) {
        // This returns this rather than the superclass result, so the chain stays on this request.
        super.a(meteorRequestListener);
        return this;
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType> a(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // This overload alone returns the cast superclass result instead of this.
        return (GlideRequest) super.a(resourceId);
    }

    @Override
    @CheckResult
    public k a(@Nullable Object model) {
        super.a(model);
        return this;
    }

    @Override
    @CheckResult
    public k a(@Nullable String string) {
        super.a(string);
        return this;
    }

    /**
     * Same call as a(String), but typed as GlideRequest so that with* helpers can follow it
     * directly.
     */
    @CheckResult
    public GlideRequest<TranscodeType> loadFromString(@Nullable String string) {
        super.a(string);
        return this;
    }

    @Override
    @CheckResult
    public k a(@Nullable Uri uri) {
        super.a(uri);
        return this;
    }

}
