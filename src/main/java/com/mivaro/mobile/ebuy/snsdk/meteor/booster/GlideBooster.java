package com.mivaro.mobile.ebuy.snsdk.meteor.booster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.mivaro.mobile.ebuy.snsdk.meteor.Booster;
import com.mivaro.mobile.ebuy.snsdk.meteor.model.MeteorGlideUrl;
import com.mivaro.mobile.ebuy.snsdk.meteor.options.LoadOptions;
import com.mivaro.mobile.ebuy.snsdk.meteor.options.MeteorRequestOptions;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.MeteorFitCenter;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.MeteorRequestListener;
import com.mivaro.mobile.ebuy.snsdk.meteor.target.BitmapTarget;
import com.mivaro.mobile.ebuy.snsdk.meteor.target.DrawableTarget;
import com.mivaro.mobile.ebuy.snsdk.meteor.target.MeteorTarget;
import com.mivaro.mobile.ebuy.snsdk.meteor.target.MeteorViewTarget;
import com.mivaro.mobile.ebuy.snsdk.meteor.target.ViewDrawableTarget;
import com.mivaro.mobile.ebuy.snsdk.meteor.transform.blur.BlurTransformation;
import com.mivaro.mobile.ebuy.snsdk.meteor.utils.LoadUtil;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * DESC do load image
 */
public class GlideBooster implements Booster{

	private Context mContext;
	private RequestManager requestManager;
	private Handler mHandler;
	/**
	 * -1 means no default placeholder. Only ids above 0 are turned into drawables.
	 */
	private int defaultPlaceHolderResId = -1;

	/**
	 * Set by onDestroy and cleared by onStart. Every load method returns early while it is set.
	 */
	private boolean isDestroyed;

	public GlideBooster(Context context, RequestManager requestManager,Handler handler, int defaultPlaceHolderResId ){
		super();
		this.mContext = context;
		this.requestManager = requestManager;
		this.mHandler = handler;
		this.defaultPlaceHolderResId = defaultPlaceHolderResId;
	}

	/**
	 * Resolves through the application context. On OutOfMemoryError it logs and returns null, and
	 * that null still goes into the options.
	 */
	private Drawable getApplicationDrawable(int placeholdResId){
        Drawable result = null;
        try {
            if(mContext != null && mContext.getApplicationContext() != null){
                result = mContext.getApplicationContext().getResources().getDrawable(placeholdResId);
            }
        }catch (OutOfMemoryError outOfMemoryError){
            if(SuningLog.logEnabled)
                SuningLog.e("GlideBooster",outOfMemoryError.getMessage());
        }
		return result;
	}

	/**
	 * Same as getApplicationDrawable, but resolves through mContext itself.
	 */
	private Drawable getDrawable(int placeholdResId){
        Drawable result = null;
        try {
            if(mContext != null){
                result = mContext.getResources().getDrawable(placeholdResId);
            }
        }catch (OutOfMemoryError outOfMemoryError){
            if(SuningLog.logEnabled)
                SuningLog.e("GlideBooster",outOfMemoryError.getMessage());
        }
		return result;
	}

	/**
	 * Ids above 0 are shown; -2 leaves the current image untouched; any other value (0, -1) clears
	 * it. An ImageView gets the image drawable, any other view the background.
	 */
	private void setPlaceholder(View view, int placeholdResId){
		if(view == null){
			return;
		}
        try {
            if(view instanceof ImageView){
                if(placeholdResId > 0){
                    ((ImageView) view).setImageResource(placeholdResId);
                }else if(placeholdResId != -2){
                    ((ImageView) view).setImageDrawable(null);
                }
            }else {
                if(placeholdResId > 0){
                    view.setBackgroundResource(placeholdResId);
                }else if(placeholdResId != -2){
                    view.setBackgroundDrawable(null);
                }
            }
        }catch(OutOfMemoryError error){
            if(SuningLog.logEnabled){
                SuningLog.e("GlideBooster",error);
            }
        }
	}

	@Override
	public void loadImage(String url, LoadListener listener) {
		// An empty url or a destroyed booster returns without ever calling the listener.
		if(isDestroyed || TextUtils.isEmpty(url)){
			return;
		}
        // Filtered first, so the GIF and file checks see the final url.
        url = LoadUtil.httpFilter(url);
        Object model = url;
		RequestBuilder<Drawable> draw;
		// GIF urls go through requestManager.asDrawable() with a DrawableTarget. All others go
		// through asBitmap() with a BitmapTarget.
		if(LoadUtil.isGif(url)) {
			draw = requestManager.asDrawable();
			RequestOptions options = new RequestOptions();
			options.downsample(MeteorFitCenter.METEOR_FIT_CENTER);
			draw.apply(options);
            if (SuningLog.logEnabled) {
                draw.listener(new MeteorRequestListener());
            }
            // Local files load by their path string. Only remote urls are wrapped in
            // MeteorGlideUrl.
            if (!LoadUtil.isFile(url)) {
                model = MeteorGlideUrl.build(url);
            }
			MeteorTarget target = new DrawableTarget(mHandler);
			target.setLoadListener(listener);
			draw.load(model).into(target);
		}else {
			RequestBuilder<Bitmap> draw1 = requestManager.asBitmap();
			RequestOptions options = new RequestOptions();
			options.downsample(MeteorFitCenter.METEOR_FIT_CENTER);
			draw1.apply(options);
            if (SuningLog.logEnabled) {
                draw1.listener(new MeteorRequestListener());
            }
            if (!LoadUtil.isFile(url)) {
                model = MeteorGlideUrl.build(url);
            }
			MeteorTarget target = new BitmapTarget(mHandler);
			target.setLoadListener(listener);
			draw1.load(model).into(target);
		}
	}

	@Override
	public void loadImage(String url, View targetView) {
		// true makes the default placeholder resolve through the application context. An explicit
		// placeholder uses mContext.
		loadImage(url, targetView, defaultPlaceHolderResId, true);
	}

	@Override
	public void loadImage(String url, View targetView, int placeholdResId) {
		loadImage(url, targetView, placeholdResId, false);
	}

	/**
	 * With an empty url the placeholder rules of setPlaceholder still apply, so a reused view
	 * drops its old image. If the booster is destroyed and the url is not empty, the view is left
	 * untouched.
	 */
	private void loadImage(String url, View targetView, int placeholdResId, boolean isApp){
		if(isDestroyed || TextUtils.isEmpty(url) || targetView == null){
			if(TextUtils.isEmpty(url)){
				setPlaceholder(targetView, placeholdResId);
			}
			return;
		}
        url = LoadUtil.httpFilter(url);
        Object model = url;
		RequestBuilder glideDrawableRequestBuilder = null;
		glideDrawableRequestBuilder = requestManager.asDrawable();
		RequestOptions options = new RequestOptions();
		options.downsample(MeteorFitCenter.METEOR_FIT_CENTER);
		// Ids of 0 or below add no placeholder to the request, whereas setPlaceholder clears the
		// view for them.
		if(placeholdResId > 0){
			Drawable placeholdDrawable = null;
			if(isApp){
				placeholdDrawable = getApplicationDrawable(placeholdResId);
			}else{
				placeholdDrawable = getDrawable(placeholdResId);
			}
			options.placeholder(placeholdDrawable);
			options.error(placeholdDrawable);
		}
		glideDrawableRequestBuilder.apply(options);
        if(SuningLog.logEnabled){
            glideDrawableRequestBuilder.listener(new MeteorRequestListener());
        }
        if(!LoadUtil.isFile(url)){
            model = MeteorGlideUrl.build(url);
        }
		MeteorViewTarget target = new ViewDrawableTarget(targetView,mHandler);
		glideDrawableRequestBuilder.load(model).into(target);
	}

    @Override
    public void loadImage(String url, View targetView, LoadListener listener) {
        loadImage(url, targetView, defaultPlaceHolderResId, listener, true);
    }

    @Override
    public void loadImage(String url, View targetView, int placeholdResId, LoadListener listener) {
        loadImage(url, targetView, placeholdResId, listener, false);
    }

    /**
     * Same as the listener-less variant, but the listener is attached to the view target. On an
     * empty url the listener is not called.
     */
    private void loadImage(String url, View targetView, int placeholdResId,LoadListener listener, boolean isApp){
        if(isDestroyed || TextUtils.isEmpty(url) || targetView == null){
            if(TextUtils.isEmpty(url)){
                setPlaceholder(targetView, placeholdResId);
            }
            return;
        }
        url = LoadUtil.httpFilter(url);
        Object model = url;
        RequestBuilder drawableTypeRequest = requestManager.asDrawable();
        RequestOptions options = new RequestOptions();
        options.downsample(MeteorFitCenter.METEOR_FIT_CENTER);
        if(placeholdResId > 0){
            Drawable placeholdDrawable = null;
            if(isApp){
                placeholdDrawable = getApplicationDrawable(placeholdResId);
            }else{
                placeholdDrawable = getDrawable(placeholdResId);
            }
            options.placeholder(placeholdDrawable);
            options.error(placeholdDrawable);
        }
        drawableTypeRequest.apply(options);
        if(SuningLog.logEnabled){
            drawableTypeRequest.listener(new MeteorRequestListener());
        }
        if(!LoadUtil.isFile(url)){
            model = MeteorGlideUrl.build(url);
        }
        MeteorViewTarget target = new ViewDrawableTarget(targetView,mHandler);
        target.setLoadListener(listener);
        drawableTypeRequest.load(model).into(target);
    }

	@Override
	public void loadGifImage(int resId, View targetView) {
		if(isDestroyed || targetView == null){
			return;
		}
		// Loads a resource id, not a url. resId is not checked, and only the default placeholder
		// is used, always through the application context.
		RequestBuilder gifRequest = requestManager.as(Drawable.class);
		RequestOptions gifOption = RequestOptions.decodeTypeOf(GifDrawable.class);
		if(defaultPlaceHolderResId > 0){
			Drawable placeDrawable = getApplicationDrawable(defaultPlaceHolderResId);
			gifOption.placeholder(placeDrawable);
			gifOption.error(placeDrawable);
		}
		gifRequest.apply(gifOption);
		gifRequest.load(Integer.valueOf(resId)).into(new ViewDrawableTarget(targetView,mHandler));
	}

	@Override
	@Deprecated
	public void loadHwImage(String url, View targetView, int placeHolderResId) {
		loadImage(url,targetView,placeHolderResId, false);
	}

	@Override
	public void onDestroy() {
		// Later loads are ignored. Requests already started are not cancelled here.
		isDestroyed = true;
	}

	@Override
	public void onStart() {
		// Clears the flag, so a restarted host can load again.
		isDestroyed = false;
	}

	@Override
	public void onStop() {

	}

	@Override
	public void loadBlurImage(String url, View targetView) {
		// The default placeholder is used only for an empty url. The blurred request itself gets
		// none.
		if(isDestroyed || TextUtils.isEmpty(url) || targetView == null){
			if(TextUtils.isEmpty(url)){
				setPlaceholder(targetView,defaultPlaceHolderResId);
			}
			return;
		}
        url = LoadUtil.httpFilter(url);
        Object model = url;
		RequestBuilder glideDrawableRequestBuilder = null;

		glideDrawableRequestBuilder = requestManager.asDrawable();
		RequestOptions options = new RequestOptions();
		options.downsample(MeteorFitCenter.METEOR_FIT_CENTER);
		options.transform(new BlurTransformation());
		glideDrawableRequestBuilder.apply(options);
        if(SuningLog.logEnabled){
            glideDrawableRequestBuilder.listener(new MeteorRequestListener());
        }
        if(!LoadUtil.isFile(url)){
            model = MeteorGlideUrl.build(url);
        }
		MeteorViewTarget target = new ViewDrawableTarget(targetView,mHandler);
		glideDrawableRequestBuilder.load(model).into(target);
	}

	@Override
	public void loadImage(String url, MeteorRequestOptions meteorRequestOptions, LoadListener loadListener) {

        // meteorRequestOptions is never read. Only the listener is attached.
        if(isDestroyed || TextUtils.isEmpty(url)){
            return;
        }
        url = LoadUtil.httpFilter(url);
        Object model = url;
        RequestBuilder glideDrawableRequestBuilder = requestManager.asDrawable();
        RequestOptions options = new RequestOptions();
        options.downsample(MeteorFitCenter.METEOR_FIT_CENTER);
        glideDrawableRequestBuilder.apply(options);
        if(SuningLog.logEnabled){
            glideDrawableRequestBuilder.listener(new MeteorRequestListener());
        }
        MeteorTarget target = new DrawableTarget(mHandler);
        target.setLoadListener(loadListener);
        if(!LoadUtil.isFile(url)){
            model = MeteorGlideUrl.build(url);
        }
        glideDrawableRequestBuilder.load(model).into(target);
	}

    @Override
    public void loadImage(String url, LoadOptions loadOptions) {
        // A null loadOptions does nothing. An empty url applies the placeholder from loadOptions
        // without calling its callback.
        if(isDestroyed || TextUtils.isEmpty(url) || loadOptions == null){
            if(TextUtils.isEmpty(url) && loadOptions != null){
                setPlaceholder(loadOptions.getView(),loadOptions.getPlaceholderResId());
            }
            return;
        }
        url = LoadUtil.httpFilter(url);
        Object model = url;
        // With neither a view nor a callback there is nowhere to deliver, so no request is made.
        if(loadOptions.getView() == null && loadOptions.getCallback() == null){
            return;
        }
        RequestBuilder drawableTypeRequest = requestManager.asDrawable();
        RequestOptions options = new RequestOptions();
        options.downsample(MeteorFitCenter.METEOR_FIT_CENTER);
        options.skipMemoryCache(loadOptions.isSkipMemoryCache());
        // The size is applied only when both sides are positive. For example, 200x0 keeps the
        // default sizing.
        if(loadOptions.getOutputWidth() > 0 && loadOptions.getOutputHeight() > 0){
            options.override(loadOptions.getOutputWidth(), loadOptions.getOutputHeight());
        }
        if(loadOptions.getPlaceholderResId() > 0){
            Drawable placeholdDrawable = getDrawable(loadOptions.getPlaceholderResId());
            options.placeholder(placeholdDrawable);
            options.error(placeholdDrawable);
        }
        if(SuningLog.logEnabled){
            drawableTypeRequest.listener(new MeteorRequestListener());
        }
        drawableTypeRequest.apply(options);
        if(loadOptions.getView() != null){
            MeteorViewTarget target = new ViewDrawableTarget(loadOptions.getView(),mHandler);
            if(TextUtils.isEmpty(loadOptions.getReplaceUrl())){
                target.setLoadListener(loadOptions.getCallback());
            }else{
                // Failure handling with a replacement url: the first failure is not passed to the
                // callback and triggers the retry instead. If the booster is destroyed, nothing is
                // delivered.
                LoadListener loadListener = new LoadListener() {
                    @Override
                    public void onLoadCompleted(View view, ImageInfo imageInfo) {
                        if(isDestroyed){
                            return;
                        }
                        if(imageInfo.isLoadSuccess()){
                            if(loadOptions.getCallback() != null){
                                loadOptions.getCallback().onLoadCompleted(view,imageInfo);
                            }
                        }else {
                            // retry once with the replacement url
                            String url2 = loadOptions.getReplaceUrl();
                            // Clearing replaceUrl before the recursive call sends the retry down
                            // the direct-callback branch, so there is at most one retry. For
                            // example, A fails, then B loads, and B's result goes straight to the
                            // callback. The caller's loadOptions is left with an empty replaceUrl.
                            loadOptions.replaceWith("");
                            loadImage(url2, loadOptions);
                        }
                    }
                };
                target.setLoadListener(loadListener);
            }
            if(!LoadUtil.isFile(url)){
                model = MeteorGlideUrl.build(url);
            }
            drawableTypeRequest.load(model).into(target);
        }else {
            // Without a view, a failure or a null imageInfo retries once if a replaceUrl is set.
            // Otherwise the result goes to the callback. This branch does not check isDestroyed.
            MeteorTarget target = new DrawableTarget(mHandler);
            LoadListener loadListener = new LoadListener() {
                @Override
                public void onLoadCompleted(View view, ImageInfo imageInfo) {
                    if(imageInfo == null || !imageInfo.isLoadSuccess()){
                        if(!TextUtils.isEmpty(loadOptions.getReplaceUrl())){
                            String url2 = loadOptions.getReplaceUrl();
                            loadOptions.replaceWith("");
                            loadImage(url2, loadOptions);
                        }else if(loadOptions.getCallback() != null){
                            loadOptions.getCallback().onLoadCompleted(view, imageInfo);
                        }
                    }else {
                        if(loadOptions.getCallback() != null){
                            loadOptions.getCallback().onLoadCompleted(view, imageInfo);
                        }
                    }
                }
            };
            target.setLoadListener(loadListener);
            if(!LoadUtil.isFile(url)){
                model = MeteorGlideUrl.build(url);
            }
            drawableTypeRequest.load(model).into(target);
        }
    }
}
