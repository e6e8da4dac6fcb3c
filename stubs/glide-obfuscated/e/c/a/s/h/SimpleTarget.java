// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: SimpleTarget, a target that is no view; its onResourceReady takes this copy's Transition.
package e.c.a.s.h;

import e.c.a.s.i.Transition;
import e.c.a.s.i.TransitionAdapter;

public abstract class SimpleTarget<Z> extends com.bumptech.glide.request.target.SimpleTarget<Z> implements i<Z> {
    public SimpleTarget() {
    }

    public SimpleTarget(int width, int height) {
        super(width, height);
    }

    public abstract void onResourceReady(Z resource, Transition<? super Z> transition);

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onResourceReady(Z resource, com.bumptech.glide.request.transition.Transition<? super Z> transition) {
        onResourceReady(resource, (Transition) TransitionAdapter.of((com.bumptech.glide.request.transition.Transition) transition));
    }
}
