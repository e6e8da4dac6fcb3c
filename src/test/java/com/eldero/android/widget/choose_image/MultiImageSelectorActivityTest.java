package com.eldero.android.widget.choose_image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.GridView;

import com.eldero.android.jssdklib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The JS SDK's image picker, started as the chooseImage plugin starts it (at most 6 images).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiImageSelectorActivityTest {

    private MultiImageSelectorActivity start(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), MultiImageSelectorActivity.class);
        return Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup().get();
    }

    @Test
    public void pickerShowsTheCameraCellAndNothingChosen() {
        MultiImageSelectorActivity activity = start(new Intent().putExtra("max_select_count", 6));
        Button commit = activity.findViewById(R.id.commit);
        assertEquals("完成(0/6)", commit.getText().toString());
        assertFalse(commit.isEnabled());
        // the device has no images here: the camera cell stands alone
        assertEquals(1, ((GridView) activity.findViewById(R.id.mis_grid)).getAdapter().getCount());
    }

    @Test
    public void aFullSelectionRefusesTheCameraAndIsReturnedOnCommit() {
        ArrayList<String> chosen = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg"));
        MultiImageSelectorActivity activity = start(new Intent()
                .putExtra(MultiImageSelectorActivity.KEY_MAX_COUNT, 2)
                .putStringArrayListExtra(MultiImageSelectorActivity.KEY_DEFAULT_LIST, chosen));
        GridView grid = activity.findViewById(R.id.mis_grid);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.mis_msg_amount_limit), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.commit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(chosen, shadowOf(activity).getResultIntent()
                .getStringArrayListExtra(MultiImageSelectorActivity.KEY_OUTPUT_RESULT));
    }
}
