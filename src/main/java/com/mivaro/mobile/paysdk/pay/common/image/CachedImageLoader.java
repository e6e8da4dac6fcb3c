package com.mivaro.mobile.paysdk.pay.common.image;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.paysdk.kernel.utils.network.RequestManager;

public class CachedImageLoader extends ImageLoader{

    public CachedImageLoader() {
        super(RequestManager.getInstance().getPaysdkQueue(), new LruBitmapCache());
    }

    @Override
    public ImageContainer get(String requestUrl, ImageListener imageListener, int maxWidth, int maxHeight) {
        return super.get(requestUrl, imageListener, maxWidth, maxHeight);
    }

    @Override
    public ImageContainer get(String requestUrl, ImageListener imageListener) {
        return super.get(requestUrl, imageListener);
    }
}
