package com.mivaro.mobile.epa.riskinfomodule.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.riskinfomodule.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The permission list of the risk pre-check screen: one row a permission the server asks for, a
 * recycled row shows its new permission, and a new list replaces the old one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionListAdapterTest {

    @Test
    public void rowsShowThePermissionsAsked() {
        Application app = RuntimeEnvironment.getApplication();
        PermissionListAdapter adapter = new PermissionListAdapter(app);
        FrameLayout parent = new FrameLayout(app);
        adapter.setItems(Arrays.asList(app.getString(R.string.risk_info_permission_location),
                app.getString(R.string.risk_info_permission_storage)));

        View row = adapter.getView(0, null, parent);
        assertEquals("位置信息", ((TextView) row.findViewById(R.id.tv_check_permission)).getText().toString());
        View recycled = adapter.getView(1, row, parent);
        assertEquals("存储空间", ((TextView) recycled.findViewById(R.id.tv_check_permission)).getText().toString());
        assertNull(adapter.getItem(2));

        adapter.setItems(null);
        assertEquals(0, adapter.getCount());
    }
}
