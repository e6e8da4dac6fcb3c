package com.mivaro.mobile.mp.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.mivaro.mobile.mp.R;
import com.mivaro.mobile.mp.SMPConfig;
import com.mivaro.mobile.mp.SMPPackage;
import com.mivaro.mobile.mp.map.ui.ChooseLocationActivity;
import com.mivaro.mobile.mp.map.ui.OpenLocationActivity;
import com.mivaro.mobile.mp.map.ui.SearchLocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A mini program's openLocation and chooseLocation calls (the SLocationModule bridge that
 * SMPPackage registers): the map screen opens on the place given, naming it and its address, and a
 * place without coordinates is refused at once; the choosing screen confirms nothing until a place
 * is picked, and left without one answers fail; its search screen clears what was typed.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationModuleTest {

    /** The location module as the mini program host registers it, on the page's context. */
    private static LocationModule moduleOn(Activity page) {
        ReactApplicationContext context = new ReactApplicationContext(page.getApplication());
        context.onHostResume(page);
        for (NativeModule registered : new SMPPackage(new SMPConfig.Builder().build()).createNativeModules(context)) {
            if ("SLocationModule".equals(registered.getName())) {
                return (LocationModule) registered;
            }
        }
        return null;
    }

    @Test
    public void openLocationShowsThePlace() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        LocationModule module = moduleOn(page);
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

    @Test
    public void chooseLocationLeftWithoutAPlaceAnswersFail() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        LocationModule module = moduleOn(page);
        final List<String> answers = new ArrayList<>();
        module.chooseLocation(args -> answers.add("ok"), args -> answers.add("fail"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent choose = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(ChooseLocationActivity.class.getName(), choose.getComponent().getClassName());

        ChooseLocationActivity screen = Robolectric.buildActivity(ChooseLocationActivity.class, choose).setup().get();
        screen.findViewById(R.id.choose_location_confirm).performClick();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.choose_location_back).performClick();
        assertTrue(screen.isFinishing());
        module.onActivityResult(page, 50000, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("[fail]", answers.toString());
    }

    @Test
    public void chooseScreenOpensTheSearchWhichClearsItsText() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        moduleOn(page).chooseLocation(args -> { }, args -> { });
        shadowOf(Looper.getMainLooper()).idle();
        ChooseLocationActivity choose = Robolectric.buildActivity(ChooseLocationActivity.class,
                shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
        choose.findViewById(R.id.choose_location_search).performClick();
        Intent search = shadowOf(choose).getNextStartedActivityForResult().intent;
        assertEquals(SearchLocationActivity.class.getName(), search.getComponent().getClassName());

        SearchLocationActivity screen = Robolectric.buildActivity(SearchLocationActivity.class, search).setup().get();
        EditText text = screen.findViewById(R.id.search_location_edittext);
        View delete = screen.findViewById(R.id.search_location_delete);
        assertEquals(View.GONE, delete.getVisibility());
        text.setText("West Lake");
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertEquals("", text.getText().toString());
        assertEquals(View.GONE, delete.getVisibility());
    }
}
