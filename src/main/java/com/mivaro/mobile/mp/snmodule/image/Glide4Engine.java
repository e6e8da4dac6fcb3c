package com.mivaro.mobile.mp.snmodule.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * Glide-based ImageEngine handed to the picker spec in ImageModule.
 */
public class Glide4Engine implements ImageEngine {

    @Override
    public void loadGifImage(Context paramContext, int paramInt1, int paramInt2, ImageView paramImageView, Uri paramUri) {
        // The GIF and still-image loaders differ only in the call that follows
        // Glide.with(paramContext).
        Glide.with(paramContext).asGif().load(paramUri).apply(new RequestOptions()
                .override(paramInt1, paramInt2)
                .priority(Priority.HIGH)
                .fitCenter()).into(paramImageView);
    }

    @Override
    public void loadGifThumbnail(Context paramContext, int paramInt, Drawable paramDrawable, ImageView paramImageView, Uri paramUri) {
        // The single size value is passed as both arguments.
        Glide.with(paramContext).asBitmap().load(paramUri).apply(new RequestOptions()
                .override(paramInt, paramInt)
                .placeholder(paramDrawable)
                .centerCrop()).into(paramImageView);
    }

    @Override
    public void loadImage(Context paramContext, int paramInt1, int paramInt2, ImageView paramImageView, Uri paramUri) {
        Glide.with(paramContext).load(paramUri).apply(new RequestOptions()
                .override(paramInt1, paramInt2)
                .priority(Priority.HIGH)
                .fitCenter()).into(paramImageView);
    }

    @Override
    public void loadThumbnail(Context paramContext, int paramInt, Drawable paramDrawable, ImageView paramImageView, Uri paramUri) {
        // Built the same way as loadGifThumbnail: the one size value goes in twice.
        Glide.with(paramContext).asBitmap().load(paramUri).apply(new RequestOptions()
                .override(paramInt, paramInt)
                .placeholder(paramDrawable)
                .centerCrop()).into(paramImageView);
    }

    /**
     * Always true, whatever the source.
     */
    public boolean supportAnimatedGif() {
        return true;
    }
}
