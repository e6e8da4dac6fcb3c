package com.mivaro.mobile.ebuy.snsdk.meteor.options;

import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;

/**
 * Mutable chainable holder of load settings, where every setter returns this. Defaults are
 * placeholder 0, no size override and the memory cache in use.
 */
public class LoadOptions {

    private int placeholderResId;
    private String replaceUrl;
    /**
     * -1 means no override. setOutputSize stores whatever values it is given without checking
     * them.
     */
    private int overrideWidth = -1;
    private int overrideHeight = -1;
    private boolean skipMemoryCache = false;
    private View view;
    private LoadListener loadListener;

    public static LoadOptions with(View view) {
        return new LoadOptions().into(view);
    }

    public static LoadOptions with(View view, int placeHolderResId) {
        return new LoadOptions().into(view).placeHolder(placeHolderResId);
    }

    public static LoadOptions with(View view, String replaceUrl) {
        return new LoadOptions().into(view).replaceWith(replaceUrl);
    }

    public static LoadOptions with(View view, String replaceUrl, int placeHolderResId) {
        return new LoadOptions().into(view).replaceWith(replaceUrl).placeHolder(placeHolderResId);
    }

    public static LoadOptions with(View view, int overrideWidth, int overrideHeight, int placeholderResId) {
        return new LoadOptions().into(view).setOutputSize(overrideWidth, overrideHeight).placeHolder(placeholderResId);
    }

    /**
     * Options built from a listener alone carry no target view.
     */
    public static LoadOptions with(LoadListener loadListener) {
        return new LoadOptions().callback(loadListener);
    }

    public static LoadOptions with(String replaceUrl, LoadListener loadListener) {
        return new LoadOptions().replaceWith(replaceUrl).callback(loadListener);
    }

    /**
     * Behaves exactly like with(LoadListener).
     */
    @Deprecated
    public static LoadOptions whit(LoadListener loadListener) {
        return new LoadOptions().callback(loadListener);
    }

    public LoadOptions into(View view) {
        this.view = view;
        return this;
    }

    public LoadOptions placeHolder(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    public LoadOptions replaceWith(String replaceUrl) {
        this.replaceUrl = replaceUrl;
        return this;
    }

    public LoadOptions setOutputSize(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return this;
    }

    public LoadOptions skipMemoryCache(boolean skipMemoryCache) {
        this.skipMemoryCache = skipMemoryCache;
        return this;
    }

    public LoadOptions callback(LoadListener loadListener) {
        this.loadListener = loadListener;
        return this;
    }

    public View getView() {
        return view;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public String getReplaceUrl() {
        return replaceUrl;
    }

    public int getOutputWidth() {
        return overrideWidth;
    }

    public int getOutputHeight() {
        return overrideHeight;
    }

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    public LoadListener getCallback() {
        return loadListener;
    }
}
