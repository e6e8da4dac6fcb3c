package com.mivaro.mobile.mp.snmodule.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.mivaro.mobile.mp.SMPConfig;
import com.mivaro.mobile.mp.SMPPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A mini program's previewImage call (the image module that SMPPackage registers): the preview
 * screen pages through the call's picture addresses, starting at the current one; a call with no
 * picture address is refused at once.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageModuleTest {

    @Test
    public void previewImageOpensThePicturesAtTheCurrentOne() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(page.getApplication());
        context.onHostResume(page);
        ImageModule module = null;
        for (NativeModule registered : new SMPPackage(new SMPConfig.Builder().build()).createNativeModules(context)) {
            if (registered instanceof ImageModule) {
                module = (ImageModule) registered;
            }
        }
        final List<String> answers = new ArrayList<>();

        module.previewImage(JavaOnlyMap.of("urls", JavaOnlyArray.of(7, 8)), args -> answers.add("ok"), args -> answers.add("fail"));
        assertEquals("[fail]", answers.toString());

        module.previewImage(JavaOnlyMap.of("urls", JavaOnlyArray.of("/sdcard/a.png", "/sdcard/b.png"), "current", "/sdcard/b.png"),
                args -> answers.add("ok"), args -> answers.add("fail"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[fail, ok]", answers.toString());
        Intent preview = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertNull(shadowOf(page).getNextStartedActivityForResult());

        ImagePreviewActivity screen = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        screen.onBackPressed();
        assertEquals(Arrays.asList("/sdcard/a.png", "/sdcard/b.png"),
                shadowOf(screen).getResultIntent().getStringArrayListExtra("selected_list"));
    }
}
