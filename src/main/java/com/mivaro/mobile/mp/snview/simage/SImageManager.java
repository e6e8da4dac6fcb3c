package com.mivaro.mobile.mp.snview.simage;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.annotations.ReactPropGroup;
import com.facebook.react.views.image.GlobalImageLoadListener;
import com.facebook.react.views.image.ImageResizeMethod;
import com.facebook.react.views.image.ImageResizeMode;
import com.facebook.yoga.YogaConstants;
import com.mivaro.mobile.mp.snview.base.SBaseSimpleViewManager;
import com.mivaro.mobile.mp.snview.base.SBaseViewTag;
import com.mivaro.mobile.mp.snview.sevent.SEventContants;

import text.CommonUtils2;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * React Native view manager that exposes SImage to JavaScript as "SMPImage". Each prop is stored
 * on the view as it arrives, and the view is refreshed once at the end of each update batch.
 */
public class SImageManager extends SBaseSimpleViewManager<SImage> {

    private static final String REACT_CLASS = "SMPImage";

    @Nullable
    private AbstractDraweeControllerBuilder mDraweeControllerBuilder;
    @Nullable
    private final Object mCallerContext;
    @Nullable
    private GlobalImageLoadListener mGlobalImageLoadListener;

    /**
     * No builder is stored here; getDraweeControllerBuilder creates a Fresco one on first use. The
     * global load listener stays null.
     */
    public SImageManager() {
        mDraweeControllerBuilder = null;
        mCallerContext = null;
    }

    public SImageManager(
            AbstractDraweeControllerBuilder draweeControllerBuilder, Object callerContext) {
        this(draweeControllerBuilder, null, callerContext);
    }

    public SImageManager(AbstractDraweeControllerBuilder draweeControllerBuilder,
                         @Nullable GlobalImageLoadListener globalImageLoadListener,
                         Object callerContext) {
        mDraweeControllerBuilder = draweeControllerBuilder;
        mGlobalImageLoadListener = globalImageLoadListener;
        mCallerContext = callerContext;
    }

    public Object getCallerContext() {
        return mCallerContext;
    }

    /**
     * Creates the Fresco builder on first call, so Fresco must be initialized before the first
     * view is created.
     */
    public AbstractDraweeControllerBuilder getDraweeControllerBuilder() {
        if (mDraweeControllerBuilder == null) {
            mDraweeControllerBuilder = Fresco.newDraweeControllerBuilder();
        }
        return mDraweeControllerBuilder;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public SImage createViewInstance(ThemedReactContext context) {
        SImage image = new SImage(
                context,
                getDraweeControllerBuilder(),
                mGlobalImageLoadListener,
                getCallerContext());
        image.setTag(new SBaseViewTag());
        return image;
    }

    @ReactProp(name = "borderWidth")
    public void setBorderWidth(SImage view, float width) {
        view.setBorderWidth(width);
    }

    /**
     * Index 0 is the shorthand "borderRadius"; indices 1 to 4 become corners 0 to 3 in the listed
     * order. The default 1E21 is Yoga's undefined value and is passed through unconverted, so the
     * view can tell an unset radius from zero.
     */
    @ReactPropGroup(
            names = {
                    "borderRadius",
                    "borderTopLeftRadius",
                    "borderTopRightRadius",
                    "borderBottomRightRadius",
                    "borderBottomLeftRadius",
            },
            defaultFloat = 1E21F)
    public void setBorderRadius(SImage view, int index, float borderRadius) {
        // Only defined values are converted from dp to px; e.g. 8 dp at density 2 becomes 16 px.
        if (!YogaConstants.isUndefined(borderRadius)) {
            borderRadius = PixelUtil.toPixelFromDIP(borderRadius);
        }
        if (index == 0) {
            view.setBorderRadius(borderRadius);
        } else {
            view.setBorderRadius(borderRadius, index - 1);
        }
    }

    @ReactProp(name = "borderColor", customType = "Color")
    public void setBorderColor(SImage view, @Nullable Integer borderColor) {
        // A removed prop arrives as null and resets the border to transparent.
        if (borderColor == null) {
            view.setBorderColor(Color.TRANSPARENT);
        } else {
            view.setBorderColor(borderColor);
        }
    }

    @ReactProp(customType = "Color", name = "overlayColor")
    public void setOverlayColor(SImage view, @Nullable Integer overlayColor) {
        if (overlayColor == null) {
            view.setOverlayColor(Color.TRANSPARENT);
        } else {
            view.setOverlayColor(overlayColor);
        }
    }

    /**
     * A percentage is resolved against the parent's current pixel width; e.g. "50%" of a 720 px
     * parent gives 360. With no parent, or a parent of width 0, the prop is dropped and not
     * retried. Strings without "%" are ignored, and a malformed number throws
     * NumberFormatException.
     */
    @ReactProp(name = "width")
    public void setWidth(SImage view, Dynamic width) {
        if (width.isNull()) return;
        if (width.getType() == ReadableType.String) {
            String widthStr = width.asString();
            if (widthStr.endsWith("%")) {
                float value = Float.parseFloat(widthStr.substring(0, widthStr.length() - 1));
                if (view.getParent() != null) {
                    View parent = (View) view.getParent();
                    int w = parent.getWidth();
                    if (w > 0) {
                        view.setWidth((int) ((value * w) * 1.0 / 100.0));
                    }
                }
            }
        } else {
            // Numbers are dp, converted to px and truncated toward zero.
            view.setWidth((int) PixelUtil.toPixelFromDIP(width.asDouble()));
        }
    }

    @ReactProp(name = "_visible")
    public void setVisible(SImage view, boolean visible) {
        // 该属性不做处理
    }

    /**
     * Same rules as width, using the parent's height.
     */
    @ReactProp(name = "height")
    public void setHeight(SImage view, Dynamic height) {
        if (height.isNull()) return;
        if (height.getType() == ReadableType.String) {
            String heightStr = height.asString();
            if (heightStr.endsWith("%")) {
                float value = Float.parseFloat(heightStr.substring(0, heightStr.length() - 1));
                if (view.getParent() != null) {
                    View parent = (View) view.getParent();
                    int h = parent.getHeight();
                    if (h > 0) {
                        view.setHeight((int) ((value * h) * 1.0 / 100.0));
                    }
                }
            }
        } else {
            view.setHeight((int) PixelUtil.toPixelFromDIP(height.asDouble()));
        }
    }

    @ReactProp(name = "resizeMode")
    public void setResizeMode(SImage view, @Nullable String resizeMode) {
        view.setScaleType(ImageResizeMode.toScaleType(resizeMode));
    }

    @ReactProp(name = "mode")
    public void setMode(SImage view, String mode) {
        // Cut types are checked first. A mode that matches neither list is ignored and the
        // previous setting stays.
        if (SImageMode.isCutType(mode)) {
            view.setCutType(mode);
        } else if (SImageMode.isScaleType(mode)){
            view.setScaleType(SImageMode.toScaleType(mode));
        }
    }

    @ReactProp(name = "blurRadius")
    public void setBlurRadius(SImage view, float blurRadius) {
        view.setBlurRadius(blurRadius);
    }

    @ReactProp(name = "src")
    public void setSource(SImage view, @Nullable String source) {
        // A null or empty src is ignored, so clearing the prop keeps the last image.
        if (!TextUtils.isEmpty(source)) {
            view.setSource(source);
        }
    }

    /**
     * Goes through setSource, so an empty value is ignored here too.
     */
    @ReactProp(name = "srcBase64")
    public void setSourceBase64(SImage view, String base64) {
        setSource(view, base64);
    }

    @ReactProp(name = "tintColor", customType = "Color")
    public void setTintColor(SImage view, @Nullable Integer tintColor) {
        // Null removes the tint. Otherwise SRC_IN keeps the image's alpha and replaces its colors
        // with the tint.
        if (tintColor == null) {
            view.clearColorFilter();
        } else {
            view.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Determines whether image loading events should be emitted by the view.
     */
    @ReactProp(name = "shouldNotifyLoadEvents", defaultBoolean = true)
    public void setLoadHandlersRegistered(SImage view, boolean shouldNotifyLoadEvents) {
        view.setShouldNotifyLoadEvents(shouldNotifyLoadEvents);
    }

    @ReactProp(name = "fadeDuration")
    public void setFadeDuration(SImage view, int durationMs) {
        view.setFadeDuration(durationMs);
    }

    @ReactProp(name = "progressiveRenderingEnabled")
    public void setProgressiveRenderingEnabled(SImage view, boolean enabled) {
        view.setProgressiveRenderingEnabled(enabled);
    }

    @ReactProp(name = "lazyLoad")
    public void setlazyLoad(SImage view, boolean lazyLoad) {
        view.setLazyLoad(lazyLoad);
    }

    @ReactProp(name = "headers")
    public void setHeaders(SImage view, @Nullable ReadableMap headers) {
        view.setHeaders(headers);
    }

    @ReactProp(name = "resizeMethod")
    public void setResizeMethod(SImage view, @Nullable String resizeMethod) {
        // A missing value means AUTO. Any other unknown string throws and surfaces as a JS error.
        if (resizeMethod == null || "auto".equals(resizeMethod)) {
            view.setResizeMethod(ImageResizeMethod.AUTO);
        } else if ("resize".equals(resizeMethod)) {
            view.setResizeMethod(ImageResizeMethod.RESIZE);
        } else if ("scale".equals(resizeMethod)) {
            view.setResizeMethod(ImageResizeMethod.SCALE);
        } else {
            throw new JSApplicationIllegalArgumentException(CommonUtils2.concatThree("Invalid resize method: '", resizeMethod, "'"));
        }
    }

    @ReactProp(name = "loadingIndicatorSrc")
    public void setLoadingIndicatorSource(SImage view, @Nullable String name) {
        view.setLoadingIndicatorSource(name);
    }

    /**
     * Runs after every prop in the batch is set, so the view rebuilds once instead of once per
     * prop.
     */
    @Override
    protected void onAfterUpdateTransaction(SImage view) {
        super.onAfterUpdateTransaction(view);
        view.maybeUpdateView();
    }

    /**
     * Adds onbinderror and onbindload to the shared event map. Each registration name equals its
     * event name, so JS handlers use the same lowercase names.
     */
    @Override
    @Nullable
    public Map getExportedCustomDirectEventTypeConstants() {
        Map eventsConstants = SEventContants.getEventsMapBuilder()
                .build();
        eventsConstants.put("onbinderror", MapBuilder.of("registrationName", "onbinderror"));
        eventsConstants.put("onbindload", MapBuilder.of("registrationName", "onbindload"));
        return eventsConstants;
    }
}
