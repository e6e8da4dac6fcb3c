package com.mivaro.mobile.mp.snmodule.common;

import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.PixelUtil;
import com.mivaro.mobile.mp.SMPContext;
import com.mivaro.mobile.mp.sloader.preloadreact.PreLoadReactActivity;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.snview.base.SBaseViewTag;

/**
 * 小程序模块
 */
@ReactModule(name = FindViewModule.MODULE_NAME)
public class FindViewModule extends SBaseModule {
    public static final String MODULE_NAME = "FindViewModule";

    public FindViewModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * 查找页面
     */
    private View findPageView() {
        // The page is looked up by the same native-id search as any element, so the page view must
        // carry the current page id as its native-id tag.
        String pageId = SMPContext.getCurrentPageId(getReactApplicationContext());
        return findViewWithNativeId(pageId);
    }

    private View findViewWithNativeId(String nativeId) {
        // With no PreLoadReactActivity this returns null, and every query below then reports null
        // to JS.
        PreLoadReactActivity activity = SMPContext.getPreLoadReactActivity(getReactApplicationContext());
        if (activity != null) {
            return FindViewUtil.findView(activity.getReactRootView(), nativeId);
        }
        return null;
    }

    /**
     * A null view gives a null map. Coordinates are on-screen pixels converted to dp. For example,
     * at density 3, x=300px and width=150px give left 100, right 150 and width 50.
     */
    private WritableMap makeNodeRect(View view) {
        WritableMap result = null;
        if (view != null) {
            result = Arguments.createMap();
            result.putString("id", FindViewUtil.getNativeId(view));
            if (view.getTag() instanceof SBaseViewTag) {
                SBaseViewTag sBaseViewTag = (SBaseViewTag) view.getTag();
                if (sBaseViewTag.getDataSet() != null) {
                    WritableMap dataset = Arguments.createMap();
                    // The dataset is copied into a new map rather than putting the tag's own map
                    // into the result.
                    dataset.merge(sBaseViewTag.getDataSet());
                    result.putMap("dataset", dataset);
                }
            }
            // Screen coordinates, not coordinates relative to the parent or the root view.
            int[] loc = new int[]{0, 0};
            view.getLocationOnScreen(loc);
            result.putDouble("left", PixelUtil.toDIPFromPixel(loc[0]));
            result.putDouble("right", PixelUtil.toDIPFromPixel(loc[0] + view.getWidth()));
            result.putDouble("top", PixelUtil.toDIPFromPixel(loc[1]));
            result.putDouble("bottom", PixelUtil.toDIPFromPixel(loc[1] + view.getHeight()));
            result.putDouble("width", PixelUtil.toDIPFromPixel(view.getWidth()));
            result.putDouble("height", PixelUtil.toDIPFromPixel(view.getHeight()));
        }
        return result;
    }

    /**
     * A null view gives a null map. Scroll values are the view's own scroll position in dp.
     */
    private WritableMap makeOffset(View view) {
        WritableMap result = null;
        if (view != null) {
            result = Arguments.createMap();
            result.putString("id", FindViewUtil.getNativeId(view));
            if (view.getTag() instanceof SBaseViewTag) {
                SBaseViewTag sBaseViewTag = (SBaseViewTag) view.getTag();
                if (sBaseViewTag.getDataSet() != null) {
                    WritableMap dataset = Arguments.createMap();
                    dataset.merge(sBaseViewTag.getDataSet());
                    result.putMap("dataset", dataset);
                }
            }
            result.putDouble("scrollLeft", PixelUtil.toDIPFromPixel(view.getScrollX()));
            result.putDouble("scrollTop", PixelUtil.toDIPFromPixel(view.getScrollY()));
            // Scroll size comes from the single child, the scrolled content. With zero or several
            // children, the view's own size is used instead.
            View contentView = FindViewUtil.findContentView(view);
            if (contentView == null) {
                result.putDouble("scrollHeight", PixelUtil.toDIPFromPixel(view.getHeight()));
                result.putDouble("scrollWidth", PixelUtil.toDIPFromPixel(view.getWidth()));
            } else {
                result.putDouble("scrollHeight", PixelUtil.toDIPFromPixel(contentView.getHeight()));
                result.putDouble("scrollWidth", PixelUtil.toDIPFromPixel(contentView.getWidth()));
            }
        }
        return result;
    }

    /**
     * 获取节点尺寸
     */
    @ReactMethod()
    public void boundingClientRect(String nativeId, Callback callback) {
        View view = findViewWithNativeId(nativeId);
        WritableMap result = makeNodeRect(view);
        // Invoked with null when no view has this native id.
        callback.invoke(result);
    }

    /**
     * Blocks the JS caller and returns the same map as the callback version.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap boundingClientRectSync(String nativeId) {
        View view = findViewWithNativeId(nativeId);
        WritableMap result = makeNodeRect(view);
        return result;
    }

    /**
     * 获取ReactNativeID
     */
    @ReactMethod()
    public void findReactTag(String nativeId, Callback callback) {
        View view = findViewWithNativeId(nativeId);
        WritableMap result = null;
        if (view != null) {
            result = Arguments.createMap();
            // The React tag is the view's Android id.
            result.putInt("reactTag", view.getId());
        }
        callback.invoke(result);
    }

    /**
     * 获取滚动偏移量
     */
    @ReactMethod()
    public void scrollOffset(String nativeId, Callback callback) {
        View view = findViewWithNativeId(nativeId);
        WritableMap result = makeOffset(view);
        callback.invoke(result);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap scrollOffsetSync(String nativeId) {
        View view = findViewWithNativeId(nativeId);
        WritableMap result = makeOffset(view);
        return result;
    }

    /**
     * 获取可视区域尺寸
     */
    @ReactMethod()
    public void viewportBoundingClientRect(Callback callback) {
        // The viewport is the current page's view, so its rect is the page's on-screen bounds.
        View view = findPageView();
        WritableMap result = makeNodeRect(view);
        callback.invoke(result);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap viewportBoundingClientRectSync() {
        View view = findPageView();
        WritableMap result = makeNodeRect(view);
        return result;
    }

    /**
     * 可视区域滚动偏移量
     */
    @ReactMethod()
    public void viewportScrollOffset(Callback callback) {
        View view = findPageView();
        WritableMap result = makeOffset(view);
        callback.invoke(result);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap viewportScrollOffsetSync() {
        View view = findPageView();
        WritableMap result = makeOffset(view);
        return result;
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }
}
