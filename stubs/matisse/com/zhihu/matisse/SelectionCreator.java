// Stand-in for Matisse (com.zhihu.matisse): the settings of one pick, ending in forResult, which
// opens the picker (com.zhihu.matisse.ui.MatisseActivity).
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.Set;

public final class SelectionCreator {
    private final Matisse matisse;
    private final Set<MimeType> types;
    private final boolean showSingleMediaType;
    private int maxSelectable = 1;
    private int theme;
    private boolean countable;
    private int spanCount = 3;
    private int orientation = -1;
    private float thumbnailScale = 0.5f;
    private boolean capture;
    private boolean originalEnable;
    private int maxOriginalSize = Integer.MAX_VALUE;

    SelectionCreator(Matisse matisse, Set<MimeType> types, boolean showSingleMediaType) {
        this.matisse = matisse;
        this.types = types;
        this.showSingleMediaType = showSingleMediaType;
    }

    public SelectionCreator maxSelectable(int max) {
        maxSelectable = Math.max(1, max);
        return this;
    }

    public SelectionCreator theme(int themeId) {
        theme = themeId;
        return this;
    }

    /** Selected items show their number. */
    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    /** The columns of the grid. */
    public SelectionCreator spanCount(int span) {
        spanCount = Math.max(1, span);
        return this;
    }

    /** An ActivityInfo screen orientation, -1 for none. */
    public SelectionCreator restrictOrientation(int screenOrientation) {
        orientation = screenOrientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine engine) {
        MatisseActivity.engine = engine;
        return this;
    }

    /** Whether the picker offers the camera. */
    public SelectionCreator capture(boolean enable) {
        capture = enable;
        return this;
    }

    /** Whether the original, uncompressed picture can be chosen. */
    public SelectionCreator originalEnable(boolean enable) {
        originalEnable = enable;
        return this;
    }

    /** The largest original size, in MB. */
    public SelectionCreator maxOriginalSize(int megabytes) {
        maxOriginalSize = megabytes;
        return this;
    }

    /** Opens the picker; its result comes to the activity under requestCode. */
    public void forResult(int requestCode) {
        Activity activity = matisse.activity.get();
        if (activity == null) {
            return;
        }
        ArrayList<String> mimes = new ArrayList<String>();
        for (MimeType t : types) {
            mimes.add(t.toString());
        }
        Intent intent = new Intent(activity, MatisseActivity.class)
                .putStringArrayListExtra(MatisseActivity.EXTRA_MIME_TYPES, mimes)
                .putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, maxSelectable)
                .putExtra(MatisseActivity.EXTRA_SPAN_COUNT, spanCount)
                .putExtra(MatisseActivity.EXTRA_COUNTABLE, countable)
                .putExtra(MatisseActivity.EXTRA_ORIENTATION, orientation)
                .putExtra(MatisseActivity.EXTRA_THUMBNAIL_SCALE, thumbnailScale)
                .putExtra(MatisseActivity.EXTRA_THEME, theme);
        activity.startActivityForResult(intent, requestCode);
    }
}
