package com.mivaro.mobile.mp.snview.simage;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewTreeObserver;

import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.views.image.GlobalImageLoadListener;
import com.facebook.react.views.image.ReactImageView;
import com.mivaro.mobile.mp.util.SMPImageUtil;

import javax.annotation.Nullable;

/**
 * The image of SMPImage and SMPCoverImage: a React image view that takes its source as one string
 * (a web address, a data: address or a file path), tells JS onbindload (with the image size in dp)
 * or onbinderror, crops without scaling for the cut modes, sizes itself from a percentage width or
 * height, and with lazyLoad loads only once it is on screen.
 */
public class SImage extends ReactImageView {

    private final AbstractDraweeControllerBuilder draweeControllerBuilder;
    private final Object callerContext;
    private final BaseControllerListener<ImageInfo> controllerListener;
    private String source;
    private String cutType;
    private boolean lazyLoad;
    private boolean loaded;
    private int width = -1;
    private int height = -1;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (!loaded && isOnScreen()) {
                maybeUpdateView();
            }
        }
    };

    public SImage(Context context, AbstractDraweeControllerBuilder draweeControllerBuilder,
                  @Nullable GlobalImageLoadListener globalImageLoadListener, Object callerContext) {
        super(context, draweeControllerBuilder, globalImageLoadListener, callerContext);
        this.draweeControllerBuilder = draweeControllerBuilder;
        this.callerContext = callerContext;
        controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                WritableMap detail = Arguments.createMap();
                if (imageInfo != null) {
                    detail.putDouble("width", PixelUtil.toDIPFromPixel(imageInfo.getWidth()));
                    detail.putDouble("height", PixelUtil.toDIPFromPixel(imageInfo.getHeight()));
                }
                sendEvent("onbindload", detail);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                WritableMap detail = Arguments.createMap();
                detail.putString("errMsg", throwable == null ? "" : String.valueOf(throwable.getMessage()));
                sendEvent("onbinderror", detail);
            }
        };
        setControllerListener(controllerListener);
    }

    /**
     * A path without a scheme is read as a local file.
     */
    public void setSource(String src) {
        source = SMPImageUtil.isFile(src) && !src.startsWith("file://") ? "file://" + src : src;
        loaded = false;
        JavaOnlyMap map = new JavaOnlyMap();
        map.putString("uri", source);
        setSource(JavaOnlyArray.of(map));
    }

    public void setCutType(String cutType) {
        this.cutType = cutType;
    }

    public void setLazyLoad(boolean lazyLoad) {
        this.lazyLoad = lazyLoad;
    }

    public void setWidth(int width) {
        this.width = width;
        requestLayout();
    }

    public void setHeight(int height) {
        this.height = height;
        requestLayout();
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        super.layout(l, t, width >= 0 ? l + width : r, height >= 0 ? t + height : b);
    }

    @Override
    public void maybeUpdateView() {
        if (lazyLoad && !isOnScreen()) {
            return;
        }
        if (TextUtils.isEmpty(cutType) || TextUtils.isEmpty(source) || getWidth() == 0) {
            super.maybeUpdateView();
        } else {
            CutPostprocessor cut = new CutPostprocessor();
            cut.setType(cutType);
            cut.setViewWidth(getWidth());
            cut.setViewHeight(getHeight());
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(source))
                    .setPostprocessor(cut)
                    .build();
            draweeControllerBuilder.reset();
            draweeControllerBuilder.setOldController(getController())
                    .setCallerContext(callerContext)
                    .setControllerListener(controllerListener)
                    .setImageRequest(request);
            setController(draweeControllerBuilder.build());
        }
        loaded = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if ((!TextUtils.isEmpty(cutType) || (lazyLoad && !loaded)) && w > 0 && h > 0) {
            maybeUpdateView();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    private boolean isOnScreen() {
        return isShown() && getLocalVisibleRect(new Rect());
    }

    private void sendEvent(String name, WritableMap detail) {
        if (!(getContext() instanceof ReactContext)) {
            return;
        }
        WritableMap event = Arguments.createMap();
        event.putMap("detail", detail);
        ((ReactContext) getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(getId(), name, event);
    }
}
