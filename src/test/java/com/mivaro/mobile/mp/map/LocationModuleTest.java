package com.mivaro.mobile.mp.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.mivaro.mobile.mp.R;
import com.mivaro.mobile.mp.SMPConfig;
import com.mivaro.mobile.mp.SMPPackage;
import com.mivaro.mobile.mp.map.ui.OpenLocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A mini program's openLocation call (the SLocationModule bridge that SMPPackage registers): the map screen opens on the
 * place given, naming it and its address; a place without coordinates is refused at once.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationModuleTest {

    @Test
    public void openLocationShowsThePlace() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(page.getApplication());
        context.onHostResume(page);
        LocationModule module = null;
        for (NativeModule registered : new SMPPackage(new SMPConfig.Builder().build()).createNativeModules(context)) {
            if ("SLocationModule".equals(registered.getName())) {
                module = (LocationModule) registered;
            }
        }
        final List<String> answers = new ArrayList<>();

        module.openLocation(JavaOnlyMap.of("name", "West Lake"), args -> answers.add("ok"), args -> answers.add("fail"));
        assertEquals("[fail]", answers.toString());
        assertNull(shadowOf(page).getNextStartedActivity());

        module.openLocation(JavaOnlyMap.of("latitude", 30.25, "longitude", 120.15, "name", "West Lake",
                "address", "Hangzhou"), args -> answers.add("ok"), args -> answers.add("fail"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(OpenLocationActivity.class.getName(), open.getComponent().getClassName());

        OpenLocationActivity screen = Robolectric.buildActivity(OpenLocationActivity.class, open).setup().get();
        assertEquals("West Lake", ((TextView) screen.findViewById(R.id.open_location_name)).getText().toString());
        assertEquals("Hangzhou", ((TextView) screen.findViewById(R.id.open_location_address)).getText().toString());
        screen.findViewById(R.id.open_location_back).performClick();
        assertTrue(screen.isFinishing());
        module.onActivityResult(page, 50001, Activity.RESULT_OK, null);
        assertEquals("[fail, ok]", answers.toString());
    }
}
