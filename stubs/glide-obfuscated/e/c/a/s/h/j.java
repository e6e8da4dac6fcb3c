// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: j is ViewTarget, a target that is a view; getSize takes this copy's h_2, which is also the
// f_2 the size is told to.
package e.c.a.s.h;

import android.view.View;

import com.bumptech.glide.request.target.SizeReadyCallback;

public abstract class j<T extends View, Z> extends com.bumptech.glide.request.target.ViewTarget<T, Z> implements i<Z> {
    public j(T view) {
        super(view);
    }

    public void getSize(h_2 cb) {
        super.getSize(SizeCallbacks.real(cb));
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        getSize(SizeCallbacks.of(cb));
    }
}
