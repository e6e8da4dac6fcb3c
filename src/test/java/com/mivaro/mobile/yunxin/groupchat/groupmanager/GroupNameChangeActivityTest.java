package com.mivaro.mobile.yunxin.groupchat.groupmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.mivaro.mobile.yunxin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Renaming a group, opened as the group settings open it (group id and name): the field holds the
 * group's name and confirming stays off until it changes; a one-character name is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupNameChangeActivityTest {

    @Test
    public void refusesAOneCharacterName() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupNameChangeActivity.class);
        intent.putExtra("group_id", "G901");
        intent.putExtra("group_name", "Runners");
        GroupNameChangeActivity rename = Robolectric.buildActivity(GroupNameChangeActivity.class, intent).setup().get();
        EditText name = (EditText) rename.findViewById(R.id.et_group_name);
        assertEquals("Runners", name.getText().toString());
        assertFalse(rename.findViewById(R.id.tx_title_calcel).isEnabled());

        name.setText("R");
        rename.findViewById(R.id.tx_title_calcel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("群名称长度不能少于2个字", ShadowToast.getTextOfLatestToast());
        assertFalse(rename.isFinishing());
    }
}
