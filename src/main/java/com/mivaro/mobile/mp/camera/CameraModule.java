package com.mivaro.mobile.mp.camera;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIBlock;
import com.facebook.react.uimanager.UIManagerModule;
import com.mivaro.mobile.mp.snmodule.SBaseModule;

import java.io.File;

/**
 * The camera component's context: takePhoto on the SMPCamera of the given tag writes the picture
 * into the mini program's cache and answers {tempImagePath}.
 */
@ReactModule(name = CameraModule.NAME)
public class CameraModule extends SBaseModule {

    static final String NAME = "SCameraModule";

    public CameraModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void takePhoto(final int reactTag, final Callback success, final Callback fail) {
        UIManagerModule uiManager = getReactApplicationContext().getNativeModule(UIManagerModule.class);
        uiManager.addUIBlock(new UIBlock() {
            @Override
            public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                Object view;
                try {
                    view = nativeViewHierarchyManager.resolveView(reactTag);
                } catch (RuntimeException e) {
                    view = null;
                }
                if (!(view instanceof CameraView)) {
                    fail.invoke("takePhoto:fail no camera");
                    return;
                }
                File dir = getUserAppCacheFileDir();
                File file = new File(dir != null ? dir : getReactApplicationContext().getCacheDir(),
                        "photo_" + System.currentTimeMillis() + ".jpg");
                ((CameraView) view).takePhoto(file, new CameraView.PhotoCallback() {
                    @Override
                    public void onPhoto(File photo) {
                        WritableMap result = Arguments.createMap();
                        result.putString("tempImagePath", "file://" + photo.getAbsolutePath());
                        success.invoke(result);
                    }

                    @Override
                    public void onError(String message) {
                        fail.invoke("takePhoto:fail " + message);
                    }
                });
            }
        });
    }
}
