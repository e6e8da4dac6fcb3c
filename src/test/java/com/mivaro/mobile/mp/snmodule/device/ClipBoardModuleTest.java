package com.mivaro.mobile.mp.snmodule.device;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.mivaro.mobile.mp.SMPConfig;
import com.mivaro.mobile.mp.SMPPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The mini program's clipboard read: a copied link, which holds no text, is answered with a
 * failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClipBoardModuleTest {

    @Test
    public void failsOnACopiedLink() {
        Application app = RuntimeEnvironment.getApplication();
        ReactApplicationContext context = new ReactApplicationContext(app);
        ClipBoardModule module = null;
        for (NativeModule registered : new SMPPackage(new SMPConfig.Builder().build()).createNativeModules(context)) {
            if (registered instanceof ClipBoardModule) {
                module = (ClipBoardModule) registered;
            }
        }
        final List<String> answers = new ArrayList<>();

        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newRawUri(null, Uri.parse("https://example.invalid/pay")));
        module.getClipboardData(args -> answers.add("got"), args -> answers.add("fail"));

        assertEquals("[fail]", answers.toString());
    }
}
