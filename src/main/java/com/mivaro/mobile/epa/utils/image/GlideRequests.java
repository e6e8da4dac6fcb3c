package com.mivaro.mobile.epa.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import e.c.a.k;
import e.c.a.l;
import e.c.a.p.h_2;
import e.c.a.p.m;
import e.c.a.s.d_2;

public class GlideRequests extends l {
    public GlideRequests(@NonNull e.c.a.e_2 glide, @NonNull h_2 requestTracker, @NonNull m requestManagerTreeNode, Context context) {
        super(glide, requestTracker, requestManagerTreeNode, context);
    }

    @Override
    @CheckResult
    public GlideRequest<Bitmap> a() {
        return (GlideRequest) super.a();
    }

    @Override
    @CheckResult
    public k b() {
        return (GlideRequest) super.b();
    }

    @Override
    @CheckResult
    public GlideRequest<e.c.a.o.p.g.c_2> c() {
        return (GlideRequest) super.c();
    }

    @Override
    @CheckResult
    public <ResourceType> GlideRequest<ResourceType> a(@NonNull Class<ResourceType> resourceClass) {
        // Each request built here is a GlideRequest for the given class, whatever resource type is
        // asked for.
        return new GlideRequest<>(a, this, resourceClass, b);
    }

    @Override
    protected void b(@NonNull d_2 options) {
        // Options that are not GlideOptions are copied into one before being stored, so what gets
        // stored is always GlideOptions.
        if (options instanceof GlideOptions) {
            super.b(options);
        } else {
            super.b(new GlideOptions().a(options));
        }
    }

    @CheckResult
    @Override
    public l a(@NonNull d_2 options) {
        super.a(options);
        return this;
    }

    @Override
    @CheckResult
    public k a(@Nullable Object object) {
        // This loads through b(), so the request type is whatever b() produces.
        return (GlideRequest) b().a(object);
    }
}
