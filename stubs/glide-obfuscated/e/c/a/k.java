// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: k is RequestBuilder, one load being set up. a(model) sets what is loaded (Object, String,
// Uri or resource id), a(d_2) adds options, a() is the options so far (the field f), a(m) sets the
// transition, a(MeteorRequestListener) adds a listener told of each result, a(ImageView) and a(target)
// start the load into a view or a target, b() preloads it, clone_2() copies the builder.
package e.c.a;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.MeteorRequestListener;

import e.c.a.s.d_2;

public class k<TranscodeType> implements Cloneable {
    /** The options the load runs with. */
    protected d_2 f;
    RequestBuilder<TranscodeType> real;

    @SuppressWarnings("unchecked")
    public k(e_2 glide, l requestManager, Class<TranscodeType> transcodeClass, Context context) {
        real = requestManager.real.as((Class<TranscodeType>) (Class<?>) d_2Real(transcodeClass));
        d_2 defaults = requestManager.defaults;
        f = defaults != null ? defaults.clone() : new d_2();
    }

    private static Class<?> d_2Real(Class<?> c) {
        return c == e.c.a.o.p.g.c_2.class ? com.bumptech.glide.load.resource.gif.GifDrawable.class : c;
    }

    public d_2 a() {
        return f;
    }

    public k<TranscodeType> a(d_2 options) {
        f = f.clone().a(options);
        return this;
    }

    @SuppressWarnings("unchecked")
    public k<TranscodeType> a(m<?, ? super TranscodeType> transitionOptions) {
        if (transitionOptions != null && transitionOptions.factory != null) {
            real.transition(GenericTransitionOptions.with((com.bumptech.glide.request.transition.TransitionFactory<? super TranscodeType>) transitionOptions.factory));
        }
        return this;
    }

    /** Adds a listener told of each load's result, with this copy's target and data source types. */
    public k<TranscodeType> a(final MeteorRequestListener listener) {
        real.listener(listener == null ? null : new RequestListener<TranscodeType>() {
            @Override
            public boolean onLoadFailed(GlideException failure, Object model, Target<TranscodeType> target, boolean isFirstResource) {
                return listener.onLoadFailed(failure == null ? null : new e.c.a.o.n.o(failure.getMessage()), model,
                        target instanceof e.c.a.s.h.i ? (e.c.a.s.h.i) target : null, isFirstResource);
            }

            @Override
            public boolean onResourceReady(TranscodeType resource, Object model, Target<TranscodeType> target,
                                           DataSource dataSource, boolean isFirstResource) {
                return listener.onResourceReady(resource, model, target instanceof e.c.a.s.h.i ? (e.c.a.s.h.i) target : null,
                        dataSource == null ? null : e.c.a.o.a_2.valueOf(dataSource.name()), isFirstResource);
            }
        });
        return this;
    }

    public k<TranscodeType> a(Object model) {
        real.load(model);
        return this;
    }

    public k<TranscodeType> a(String url) {
        real.load(url);
        return this;
    }

    public k<TranscodeType> a(Uri uri) {
        real.load(uri);
        return this;
    }

    public k<TranscodeType> a(Integer resourceId) {
        real.load(resourceId);
        return this;
    }

    /** Starts the load into an image view. */
    public void a(ImageView view) {
        real.apply(f).into(view);
    }

    /** Starts the load into a target, which is returned. */
    public <Y extends e.c.a.s.h.i<TranscodeType>> Y a(Y target) {
        real.apply(f).into(target);
        return target;
    }

    /** Loads into the caches without showing it. */
    public void b() {
        real.apply(f).preload();
    }

    @SuppressWarnings("unchecked")
    public k<TranscodeType> clone_2() {
        try {
            k<TranscodeType> copy = (k<TranscodeType>) super.clone();
            copy.real = real.clone();
            copy.f = f.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
