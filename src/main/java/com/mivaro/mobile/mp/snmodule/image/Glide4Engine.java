package com.mivaro.mobile.mp.snmodule.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.zhihu.matisse.engine.ImageEngine;

import e.c.a.Glide;
import e.c.a.Priority;
import e.c.a.s.RequestOptions;

/**
 * Glide-based ImageEngine handed to the picker spec in ImageModule.
 */
public class Glide4Engine implements ImageEngine {

    @Override
    public void loadGifImage(Context paramContext, int paramInt1, int paramInt2, ImageView paramImageView, Uri paramUri) {
        // The GIF and still-image loaders differ only in the call that follows
        // Glide.e(paramContext).
        Glide.e(paramContext).c().a(paramUri).a(new RequestOptions()
                .a(paramInt1, paramInt2)
                .a(Priority.HIGH)
                .e()).a(paramImageView);
    }

    @Override
    public void loadGifThumbnail(Context paramContext, int paramInt, Drawable paramDrawable, ImageView paramImageView, Uri paramUri) {
        // The single size value is passed as both arguments.
        Glide.e(paramContext).a().a(paramUri).a(new RequestOptions()
                .a(paramInt, paramInt)
                .b(paramDrawable)
                .b()).a(paramImageView);
    }

    @Override
    public void loadImage(Context paramContext, int paramInt1, int paramInt2, ImageView paramImageView, Uri paramUri) {
        Glide.e(paramContext).a(paramUri).a(new RequestOptions()
                .a(paramInt1, paramInt2)
                .a(Priority.HIGH)
                .e()).a(paramImageView);
    }

    @Override
    public void loadThumbnail(Context paramContext, int paramInt, Drawable paramDrawable, ImageView paramImageView, Uri paramUri) {
        // Built the same way as loadGifThumbnail: the one size value goes in twice.
        Glide.e(paramContext).a().a(paramUri).a(new RequestOptions()
                .a(paramInt, paramInt)
                .b(paramDrawable)
                .b()).a(paramImageView);
    }

    /**
     * Always true, whatever the source.
     */
    public boolean supportAnimatedGif() {
        return true;
    }
}
