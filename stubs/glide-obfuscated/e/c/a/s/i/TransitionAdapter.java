// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: a Glide transition under the types the stand-in targets hand to their callers.
package e.c.a.s.i;

public final class TransitionAdapter<R> implements d_2<R> {
    private final com.bumptech.glide.request.transition.Transition<R> real;

    private TransitionAdapter(com.bumptech.glide.request.transition.Transition<R> real) {
        this.real = real;
    }

    /** The transition as a d_2, or null for none. */
    @SuppressWarnings("unchecked")
    public static <R> d_2<R> of(com.bumptech.glide.request.transition.Transition<R> real) {
        if (real == null || real instanceof d_2) {
            return (d_2<R>) real;
        }
        return new TransitionAdapter<R>(real);
    }

    @Override
    public boolean transition(R current, ViewAdapter adapter) {
        return real.transition(current, adapter);
    }
}
