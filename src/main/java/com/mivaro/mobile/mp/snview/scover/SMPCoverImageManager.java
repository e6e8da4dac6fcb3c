package com.mivaro.mobile.mp.snview.scover;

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
import com.mivaro.mobile.mp.R;
import com.mivaro.mobile.mp.snview.base.SBaseSimpleViewManager;
import com.mivaro.mobile.mp.snview.base.SBaseViewTag;
import com.mivaro.mobile.mp.snview.sevent.SEventContants;
import com.mivaro.mobile.mp.snview.simage.SImage;
import com.mivaro.mobile.mp.snview.simage.SImageMode;

import text.CommonUtils2;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * View manager that exposes SImage to JavaScript as "SMPCoverImage"; each prop setter forwards to
 * the view, and the view applies the result in maybeUpdateView.
 */
public class SMPCoverImageManager extends SBaseSimpleViewManager<SImage> {

    public static final String REACT_CLASS = "SMPCoverImage";


    private @Nullable
    AbstractDraweeControllerBuilder mDraweeControllerBuilder;

    private @Nullable
    GlobalImageLoadListener mGlobalImageLoadListener;

    private final @Nullable
    Object mCallerContext;

    public SMPCoverImageManager(
            AbstractDraweeControllerBuilder draweeControllerBuilder,
            @Nullable GlobalImageLoadListener globalImageLoadListener,
            Object callerContext) {
        mDraweeControllerBuilder = draweeControllerBuilder;
        mGlobalImageLoadListener = globalImageLoadListener;
        mCallerContext = callerContext;
    }

    public SMPCoverImageManager(AbstractDraweeControllerBuilder draweeControllerBuilder,
                                Object callerContext) {
        this(draweeControllerBuilder, null, callerContext);
    }

    /**
     * With this constructor the builder is created lazily on first use and no global load listener
     * is set.
     */
    public SMPCoverImageManager() {
        mDraweeControllerBuilder = null;
        mCallerContext = null;
    }


    public Object getCallerContext() {
        return mCallerContext;
    }


    /**
     * Creates the Fresco builder on first call and reuses it afterwards, so Fresco must be
     * initialized before the first view is created.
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
        SImage simage = new SImage(context, getDraweeControllerBuilder(), mGlobalImageLoadListener, getCallerContext());
        // The default tag holds an SBaseViewTag and the keyed tag_id slot holds the component
        // name.
        simage.setTag(new SBaseViewTag());
        simage.setTag(R.id.tag_id, getName());
        return simage;
    }


    @Nullable
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // A fresh map is built on every call, so adding the two bind events does not change the
        // shared builder.
        Map eventTypeConstants = SEventContants.getEventsMapBuilder().build();
        eventTypeConstants.put("onbinderror", MapBuilder.of("registrationName", "onbinderror"));
        eventTypeConstants.put("onbindload", MapBuilder.of("registrationName", "onbindload"));
        return eventTypeConstants;
    }


    @Override
    protected void onAfterUpdateTransaction(SImage view) {
        super.onAfterUpdateTransaction(view);
        // Runs once after all props of a batch are set, so the view is rebuilt with the full new
        // prop set rather than once per prop.
        view.maybeUpdateView();
    }

    @ReactProp(name = "lazyLoad")
    public void setlazyLoad(SImage image, boolean needLazy) {
        image.setLazyLoad(needLazy);
    }


    @ReactProp(defaultBoolean = true, name = "shouldNotifyLoadEvents")
    public void setLoadHandlersRegistered(SImage image, boolean shouldNotifyLoadEvents) {
        image.setShouldNotifyLoadEvents(shouldNotifyLoadEvents);
    }


    @ReactProp(name = "blurRadius")
    public void setBlurRadius(SImage image, float blurRadius) {
        image.setBlurRadius(blurRadius);
    }


    @ReactProp(customType = "Color", name = "borderColor")
    public void setBorderColor(SImage image, @Nullable Integer borderColor) {
        // A null color, meaning the prop was removed, resets the border to transparent.
        if (borderColor == null) {
            image.setBorderColor(Color.TRANSPARENT);
        } else {
            image.setBorderColor(borderColor);
        }
    }


    /**
     * 1E21F is Yoga's undefined value. Index 0 sets all corners; indices 1 to 4 map to corners 0
     * to 3 in the order top-left, top-right, bottom-right, bottom-left.
     */
    @ReactPropGroup(
            names = {
                    "borderRadius",
                    "borderTopLeftRadius",
                    "borderTopRightRadius",
                    "borderBottomRightRadius",
                    "borderBottomLeftRadius"
            },
            defaultFloat = 1E21F)
    public void setBorderRadius(SImage image, int index, float borderRadius) {
        // Undefined is passed through unconverted so the view can tell "not set" apart from a real
        // radius.
        if (!YogaConstants.isUndefined(borderRadius)) {
            borderRadius = PixelUtil.toPixelFromDIP(borderRadius);
        }

        if (index == 0) {
            image.setBorderRadius(borderRadius);
        } else {
            image.setBorderRadius(borderRadius, index - 1);
        }
    }


    @ReactProp(name = "borderWidth")
    public void setBorderWidth(SImage image, float width) {
        image.setBorderWidth(width);
    }


    @ReactProp(name = "fadeDuration")
    public void setFadeDuration(SImage image, int durationMs) {
        image.setFadeDuration(durationMs);
    }


    @ReactProp(name = "headers")
    public void setHeaders(SImage image, ReadableMap headers) {
        image.setHeaders(headers);
    }


    /**
     * Numbers are dp converted to px and truncated. A "%" string takes that share of the parent's
     * current height, so "50%" of 300 px gives 150. Other strings are ignored.
     */
    @ReactProp(name = "height")
    public void setHeight(SImage image, Dynamic height) {
        if (!height.isNull()) {
            if (height.getType() == ReadableType.String) {
                String heightStr = height.asString();
                // percentage of the parent's height
                if (heightStr.endsWith("%")) {
                    // A non-numeric prefix such as "abc%" makes parseFloat throw
                    // NumberFormatException.
                    float heightRatio = Float.parseFloat(heightStr.substring(0, heightStr.length() - 1));
                    if (image.getParent() != null) {
                        int parentHeigh = ((View) image.getParent()).getHeight();
                        // Before the parent is laid out its height is 0, so the percentage is
                        // dropped and is not applied again later.
                        if (parentHeigh > 0) {
                            image.setHeight((int) (parentHeigh * heightRatio * 1.0 / 100));
                        }
                    }
                }
            } else {
                image.setHeight((int) PixelUtil.toPixelFromDIP(height.asDouble()));
            }
        }
    }


    @ReactProp(name = "loadingIndicatorSrc")
    public void setLoadingIndicatorSource(SImage image, @Nullable String name) {
        image.setLoadingIndicatorSource(name);
    }


    @ReactProp(customType = "Color", name = "overlayColor")
    public void setOverlayColor(SImage image, @Nullable Integer overlayColor) {
        if (overlayColor == null) {
            image.setOverlayColor(Color.TRANSPARENT);
        } else {
            image.setOverlayColor(overlayColor);
        }
    }


    @ReactProp(name = "progressiveRenderingEnabled")
    public void setProgressiveRenderingEnabled(SImage image, boolean enabled) {
        image.setProgressiveRenderingEnabled(enabled);
    }


    @ReactProp(name = "resizeMethod")
    public void setResizeMethod(SImage image, @Nullable String resizeMethod) {
        // A missing value means AUTO. Any value other than auto, resize or scale throws.
        if (resizeMethod == null || "auto".equals(resizeMethod)) {
            image.setResizeMethod(ImageResizeMethod.AUTO);
        } else if ("resize".equals(resizeMethod)) {
            image.setResizeMethod(ImageResizeMethod.RESIZE);
        } else if ("scale".equals(resizeMethod)) {
            image.setResizeMethod(ImageResizeMethod.SCALE);
        } else {
            throw new JSApplicationIllegalArgumentException(
                    CommonUtils2.concatThree("Invalid resize method: '", resizeMethod, "'"));
        }
    }


    @ReactProp(name = "resizeMode")
    public void setResizeMode(SImage image, @Nullable String resizeMode) {
        image.setScaleType(ImageResizeMode.toScaleType(resizeMode));
    }


    @ReactProp(name = "src")
    public void setSource(SImage image,@Nullable String  src) {
        // A null or empty source is ignored, so the previously set image stays.
        if (!TextUtils.isEmpty(src)) {
            image.setSource(src);
        }
    }

    @ReactProp(name = "srcBase64")
    public void setSourceBase64(SImage image,String srcBase64) {
        // A base64 source goes through the same path as src, so an empty value is ignored here as
        // well.
        setSource(image,srcBase64);
    }

    @ReactProp(customType = "Color", name = "tintColor")
    public void setTintColor(SImage image, @Nullable Integer tintColor) {
        if (tintColor == null) {
            image.clearColorFilter();
        } else {
            // SRC_IN keeps the image's alpha and replaces its colors with the tint. A null tint
            // removes the filter.
            image.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        }
    }

    @ReactProp(name = "width")
    public void setWidth(SImage image, Dynamic width) {
        if (!width.isNull()) {
            if (width.getType() == ReadableType.String) {
                String widthStr = width.asString();
                // percentage of the parent's width
                if (widthStr.endsWith("%")) {

                    float widthRatio = Float.parseFloat(widthStr.substring(0, widthStr.length() - 1));
                    if (image.getParent() != null) {
                        int parentWidth = ((View) image.getParent()).getWidth();
                        if (parentWidth > 0) {
                            // With a 200 px parent, "25%" gives 50 px. The result is truncated
                            // toward zero.
                            image.setWidth((int) (parentWidth * widthRatio * 1.0 / 100));
                        }
                    }
                }
            } else {
                image.setWidth((int) PixelUtil.toPixelFromDIP(width.asDouble()));
            }
        }
    }

    @ReactProp(name = "_visible")
    public void setVisible(SImage image, boolean visible) {
        //TODO:处理_visible属性
    }

    @ReactProp(name = "mode")
    public void setMode(SImage image, String mode) {
        // Cut types are checked before scale types. A mode that matches neither is ignored and the
        // current setting stays.
        if (SImageMode.isCutType(mode)) {
            image.setCutType(mode);
        } else if (SImageMode.isScaleType(mode)) {
            image.setScaleType(SImageMode.toScaleType(mode));
        }
    }

}
