package com.mivaro.mobile.epa.utils.image;

import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import e.c.a.i;
import e.c.a.o.g_2;
import e.c.a.o.l;
import e.c.a.o.n.h_2;
import e.c.a.o.p.c.k;
import e.c.a.s.d_2;

/**
 * Each override calls the superclass and casts its result to GlideOptions, so chained calls keep
 * this type. The casts hold only while the superclass returns a GlideOptions.
 */
public final class GlideOptions extends d_2 implements Cloneable {

    @Override
    public d_2 F() {
        // Unlike the other overrides, this one returns this whatever the superclass call returns.
        super.F();
        return this;
    }

    @Override
    @CheckResult
    public d_2 G() {
        return (GlideOptions) super.G();
    }

    @Override
    @CheckResult
    public d_2 H() {
        return (GlideOptions) super.H();
    }

    @Override
    @CheckResult
    public d_2 I() {
        return (GlideOptions) super.I();
    }

    @Override
    public d_2 a() {
        return (GlideOptions) super.a();
    }

    /**
     * These final overloads return GlideOptions and are the ones used by the with* helpers in
     * GlideRequest.
     */
    @CheckResult
    public final GlideOptions a(@NonNull h_2 diskCacheStrategy) {
        return (GlideOptions) super.a(diskCacheStrategy);
    }

    @Override
    @CheckResult
    public d_2 b() {
        return (GlideOptions) super.b();
    }

    @Override
    @CheckResult
    public d_2 clone() {
        // The cast holds only if super.clone() keeps the runtime class, as Object.clone does.
        return (GlideOptions) super.clone();
    }

    @CheckResult
    public final GlideOptions a(boolean flag) {
        return (GlideOptions) super.a(flag);
    }

    @Override
    @CheckResult
    public d_2 a(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideOptions) super.a(sizeMultiplier);
    }

    @Override
    @CheckResult
    public d_2 b(boolean flag) {
        return (GlideOptions) super.b(flag);
    }

    @Override
    @CheckResult
    public d_2 d() {
        return (GlideOptions) super.d();
    }

    @Override
    @CheckResult
    public d_2 e() {
        return (GlideOptions) super.e();
    }

    @Override
    @CheckResult
    public d_2 c() {
        return (GlideOptions) super.c();
    }

    @Override
    @CheckResult
    public d_2 a(@Nullable Drawable drawable) {
        return (GlideOptions) super.a(drawable);
    }


    @CheckResult
    public final GlideOptions a(@DrawableRes int resourceId) {
        return (GlideOptions) super.a(resourceId);
    }

    @Override
    @CheckResult
    public d_2 b(@Nullable Drawable drawable) {
        return (GlideOptions) super.b(drawable);
    }

    @Override
    @CheckResult
    public d_2 c(@DrawableRes int resourceId) {
        return (GlideOptions) super.c(resourceId);
    }

    @Override
    @CheckResult
    public d_2 b(@DrawableRes int resourceId) {
        return (GlideOptions) super.b(resourceId);
    }

    @Override
    @CheckResult
    public d_2 a(@NonNull i priority) {
        return (GlideOptions) super.a(priority);
    }

    @Override
    @CheckResult
    public d_2 a(int width, int height) {
        return (GlideOptions) super.a(width, height);
    }

    @Override
    @CheckResult
    public d_2 a(@NonNull e.c.a.o.h_2 option, @NonNull Object value) {
        return (GlideOptions) super.a(option, value);
    }

    @Override
    @CheckResult
    public d_2 a(@NonNull g_2 option) {
        return (GlideOptions) super.a(option);
    }

    @Override
    @CheckResult
    public d_2 a(@NonNull l transformation) {
        return (GlideOptions) super.a(transformation);
    }

    @Override
    @CheckResult
    public d_2 a(@NonNull Class resourceClass) {
        return (GlideOptions) super.a(resourceClass);
    }

    @Override
    @CheckResult
    public d_2 a(@NonNull k downsampleStrategy) {
        return (GlideOptions) super.a(downsampleStrategy);
    }

    /**
     * GlideRequests.b uses this overload to copy any other options object into a GlideOptions.
     */
    @CheckResult
    public final GlideOptions a(@NonNull d_2 other) {
        return (GlideOptions) super.a(other);
    }
}
