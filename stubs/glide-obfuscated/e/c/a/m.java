// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: m is TransitionOptions, the transition a request shows its resource with; a(factory) sets it.
package e.c.a;

import com.bumptech.glide.request.transition.TransitionFactory;

public abstract class m<CHILD extends m<CHILD, TranscodeType>, TranscodeType> {
    TransitionFactory<? super TranscodeType> factory;

    @SuppressWarnings("unchecked")
    public final CHILD a(TransitionFactory<? super TranscodeType> transitionFactory) {
        factory = transitionFactory;
        return (CHILD) this;
    }
}
