// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: a_2 is AppGlideModule: a() says whether modules are read from the manifest, a(Context, f_2)
// sets Glide up.
package e.c.a.q;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

import e.c.a.f_2;

public abstract class a_2 extends AppGlideModule {
    public boolean a() {
        return true;
    }

    public void a(Context context, f_2 builder) {
    }

    @Override
    public final boolean isManifestParsingEnabled() {
        return a();
    }

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        a(context, new f_2(builder));
    }
}
