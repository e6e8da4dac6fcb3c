// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: g_2 is SimpleTarget under its obfuscated name, whose onResourceReady takes d_2.
package e.c.a.s.h;

import e.c.a.s.i.Transition;
import e.c.a.s.i.TransitionAdapter;
import e.c.a.s.i.d_2;

public abstract class g_2<Z> extends SimpleTarget<Z> {
    public g_2() {
    }

    public g_2(int width, int height) {
        super(width, height);
    }

    public abstract void onResourceReady(Z resource, d_2<? super Z> transition);

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        onResourceReady(resource, (d_2) TransitionAdapter.of((com.bumptech.glide.request.transition.Transition) transition));
    }
}
