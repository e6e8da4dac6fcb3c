package com.mivaro.mobile.mp.snview.textarea;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The value prop replaces the text; a cleared value empties it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextAreaManagerTest {

    @Test
    public void clearedValueEmptiesText() {
        Application app = RuntimeEnvironment.getApplication();
        TextAreaManager manager = new TextAreaManager(new ReactApplicationContext(app));
        TextArea view = new TextArea(app);
        manager.setValue(view, "hello");
        assertEquals(5, view.getSelectionStart());
        manager.setValue(view, null);
        assertEquals("", view.getText().toString());
    }
}
