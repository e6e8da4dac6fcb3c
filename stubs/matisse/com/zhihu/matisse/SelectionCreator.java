// Stand-in for Matisse (com.zhihu.matisse): the settings of one pick, ending in forResult, which
// opens the picker (com.zhihu.matisse.ui.MatisseActivity). The setters come also under their
// obfuscated names.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.d.ImageEngine;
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

    /** maxSelectable. */
    public SelectionCreator c(int max) {
        maxSelectable = Math.max(1, max);
        return this;
    }

    /** theme. */
    public SelectionCreator f(int themeId) {
        theme = themeId;
        return this;
    }

    /** countable: selected items show their number. */
    public SelectionCreator a(boolean countable) {
        this.countable = countable;
        return this;
    }

    /** spanCount: the columns of the grid. */
    public SelectionCreator e(int span) {
        spanCount = Math.max(1, span);
        return this;
    }

    /** restrictOrientation: an ActivityInfo screen orientation, -1 for none. */
    public SelectionCreator d(int screenOrientation) {
        orientation = screenOrientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        thumbnailScale = scale;
        return this;
    }

    public SelectionCreator a(float scale) {
        return thumbnailScale(scale);
    }

    public SelectionCreator imageEngine(ImageEngine engine) {
        MatisseActivity.engine = engine;
        return this;
    }

    public SelectionCreator a(ImageEngine engine) {
        return imageEngine(engine);
    }

    /** capture: whether the picker offers the camera. */
    public SelectionCreator c(boolean enable) {
        capture = enable;
        return this;
    }

    /** originalEnable: whether the original, uncompressed picture can be chosen. */
    public SelectionCreator b(boolean enable) {
        originalEnable = enable;
        return this;
    }

    /** maxOriginalSize, in MB. */
    public SelectionCreator b(int megabytes) {
        maxOriginalSize = megabytes;
        return this;
    }

    /** forResult: opens the picker; its result comes to the activity under requestCode. */
    public void a(int requestCode) {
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
