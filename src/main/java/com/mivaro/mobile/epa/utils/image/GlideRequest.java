package com.mivaro.mobile.epa.utils.image;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Adds with* helpers that keep the request's options stored as a GlideOptions, and returns
 * GlideRequest so chains stay typed.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    GlideRequest(Glide glide, RequestManager requestManager,
                 Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    public RequestBuilder clone() {
        return (GlideRequest) super.clone();
    }


    @CheckResult
    public GlideRequest<TranscodeType> withCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        // Options that are already GlideOptions are updated directly. Any other options are first
        // copied into a new GlideOptions, so every later with* call takes the first branch.
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).diskCacheStrategy(diskCacheStrategy);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).diskCacheStrategy(diskCacheStrategy);
        }
        return this;
    }

    @CheckResult
    public GlideRequest<TranscodeType> withErrorRes(@DrawableRes int err) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).error(err);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).error(err);
        }
        return this;
    }

    @CheckResult
    public GlideRequest<TranscodeType> withFlag(boolean bool) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).skipMemoryCache(bool);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).skipMemoryCache(bool);
        }
        return this;
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType> apply(@NonNull RequestOptions other) {
        super.apply(other);
        return this;
    }

    @CheckResult
    public GlideRequest<TranscodeType> setTransitionOptions(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        super.transition(transitionOptions);
        return this;
    }

    @Override
    @CheckResult
    public RequestBuilder listener(@Nullable RequestListener<TranscodeType> requestListener) {
        // This returns this rather than the superclass result, so the chain stays on this request.
        super.listener(requestListener);
        return this;
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // This overload alone returns the cast superclass result instead of this.
        return (GlideRequest) super.load(resourceId);
    }

    @Override
    @CheckResult
    public RequestBuilder load(@Nullable Object model) {
        super.load(model);
        return this;
    }

    @Override
    @CheckResult
    public RequestBuilder load(@Nullable String string) {
        super.load(string);
        return this;
    }

    /**
     * Same call as load(String), but typed as GlideRequest so that with* helpers can follow it
     * directly.
     */
    @CheckResult
    public GlideRequest<TranscodeType> loadFromString(@Nullable String string) {
        super.load(string);
        return this;
    }

    @Override
    @CheckResult
    public RequestBuilder load(@Nullable Uri uri) {
        super.load(uri);
        return this;
    }

}
