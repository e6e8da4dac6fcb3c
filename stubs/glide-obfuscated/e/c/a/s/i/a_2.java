// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: a_2 is DrawableCrossFadeFactory, which fades a loaded drawable in over what was shown; a_3
// is its builder, whose a() builds it.
package e.c.a.s.i;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class a_2 extends DrawableCrossFadeFactory {
    public static class a_3 {
        private int duration = 300;
        private boolean crossFade;

        public a_3 a(int durationMillis) {
            duration = durationMillis;
            return this;
        }

        public a_3 a(boolean crossFadeEnabled) {
            crossFade = crossFadeEnabled;
            return this;
        }

        public a_2 a() {
            return new a_2(duration, crossFade);
        }
    }

    protected a_2(int duration, boolean crossFadeEnabled) {
        super(duration, crossFadeEnabled);
    }
}
