// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: e_2 is Glide. e(Context) and a(Activity / Fragment / View) are Glide.with, b(Context) is
// Glide.get, c(Context) the photo cache folder, a() clears the disk cache (off the main thread).
package e.c.a;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

import java.io.File;

public class e_2 {
    final Glide real;

    protected e_2(Glide real) {
        this.real = real;
    }

    public static e_2 b(Context context) {
        return new e_2(Glide.get(context));
    }

    public static File c(Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    public static l e(Context context) {
        return new l(b(context), Glide.with(context), context);
    }

    public static l a(Activity activity) {
        return new l(b(activity), Glide.with(activity), activity);
    }

    public static l a(android.app.Fragment fragment) {
        return new l(b(fragment.getActivity()), Glide.with(fragment), fragment.getActivity());
    }

    public static l a(android.support.v4.app.Fragment fragment) {
        return new l(b(fragment.getActivity()), Glide.with(fragment), fragment.getActivity());
    }

    public static l a(View view) {
        return new l(b(view.getContext()), Glide.with(view), view.getContext());
    }

    public void a() {
        real.clearDiskCache();
    }
}
