// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: a Glide SizeReadyCallback under the types the stand-in targets hand to their callers.
package e.c.a.s.h;

import com.bumptech.glide.request.target.SizeReadyCallback;

import e.c.a.s.f_2;

final class SizeCallbacks implements h_2, f_2 {
    private final SizeReadyCallback real;

    private SizeCallbacks(SizeReadyCallback real) {
        this.real = real;
    }

    static h_2 of(SizeReadyCallback real) {
        return real instanceof h_2 ? (h_2) real : new SizeCallbacks(real);
    }

    static SizeReadyCallback real(h_2 cb) {
        return cb instanceof SizeCallbacks ? ((SizeCallbacks) cb).real : cb;
    }

    @Override
    public void onSizeReady(int width, int height) {
        real.onSizeReady(width, height);
    }

    @Override
    public void a(int width, int height) {
        real.onSizeReady(width, height);
    }
}
