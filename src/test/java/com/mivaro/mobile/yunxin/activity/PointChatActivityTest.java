package com.mivaro.mobile.yunxin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.ContactEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The one-to-one chat, opened as a group member's page opens it (the app's code as the source page,
 * the member as the contact): the title is the stored contact's name; without a contact the screen
 * closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PointChatActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private Intent pointChat(String contactId) {
        Intent intent = new Intent(app, PointChatActivity.class);
        intent.putExtra("comeFrompage", YunXinConfig.getInstance().getAppCode());
        intent.putExtra("SNYX_ONLINESERVICE_CONTACT_ID", contactId);
        return intent;
    }

    @Test
    public void showsTheContactsName() {
        ContactEntity contact = new ContactEntity();
        contact.setContactId("C901");
        contact.setNickName("Li Lei");
        DataBaseManager.insertContact(app, contact);

        PointChatActivity chat = Robolectric.buildActivity(PointChatActivity.class, pointChat("C901")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Li Lei", ((TextView) chat.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void closesWithoutAContact() {
        ActivityController<PointChatActivity> controller =
                Robolectric.buildActivity(PointChatActivity.class, pointChat("")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
    }
}
