// Stand-in for Matisse (com.zhihu.matisse): the entry to the media picker.
package com.zhihu.matisse;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Set;

public final class Matisse {
    final WeakReference<Activity> activity;

    private Matisse(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /** Picks among these kinds of media; with showSingleMediaType only one kind is shown at once. */
    public SelectionCreator choose(Set<MimeType> types, boolean showSingleMediaType) {
        return new SelectionCreator(this, types, showSingleMediaType);
    }
}
