package com.mivaro.mobile.yunxin.groupchat.groupmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The group welcome, opened as the group settings open it (the group's id and stored welcome): it
 * shows the welcome, and its edit button opens the welcome editor with the group and the welcome.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupWelcomeViewActivityTest {

    @Test
    public void showsTheWelcomeAndOpensTheEditor() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, GroupWelcomeViewActivity.class);
        intent.putExtra("groupId", "G713");
        intent.putExtra("groupWelcome", "Hi all");
        GroupWelcomeViewActivity welcome = Robolectric.buildActivity(GroupWelcomeViewActivity.class, intent).setup().get();

        assertEquals("Hi all", ((TextView) welcome.findViewById(R.id.welcome_tv)).getText().toString());
        assertEquals(View.GONE, welcome.findViewById(R.id.empty_layout).getVisibility());
        welcome.findViewById(R.id.tx_title_calcel).performClick();
        Intent editor = shadowOf(welcome).getNextStartedActivity();
        assertEquals(GroupWelcomeEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("G713", editor.getStringExtra("groupId"));
        assertEquals("Hi all", editor.getStringExtra("groupWelcome"));
    }
}
