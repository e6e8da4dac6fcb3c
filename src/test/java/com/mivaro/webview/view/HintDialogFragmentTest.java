package com.mivaro.webview.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.webview.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The web screens' hint dialog, as the photo upload screen shows it for a picture that is too
 * large: the content and one button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HintDialogFragmentTest {

    private FragmentManager fm;

    @Before
    public void setUp() {
        EpaKitsApplication.setContext((Application) RuntimeEnvironment.getApplication());
        fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
    }

    private View shown() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag("my_hint_dialog");
        return dialog == null ? null : dialog.getView();
    }

    @Test
    public void oneButtonHintShowsItsTextAndRunsTheListener() {
        final boolean[] clicked = new boolean[1];
        HintDialogFragment.showHintDialog("图片尺寸过大，请重新选择", null, "重新选择", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked[0] = true;
            }
        }, fm, false);
        View view = shown();
        assertEquals("图片尺寸过大，请重新选择", ((TextView) view.findViewById(R.id.dialog_myhint_content)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.dialog_leftbtn).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.dialog_myhint_title).getVisibility());
        TextView right = view.findViewById(R.id.dialog_rightbtn);
        assertEquals("重新选择", right.getText().toString());
        right.performClick();
        assertTrue(clicked[0]);
    }

    @Test
    public void withoutListenersTheButtonsCloseTheDialogAndANewHintReplacesTheOld() {
        HintDialogFragment.showHintDialog("first", "取消", "确定", null, null, fm, true);
        shown();
        HintDialogFragment.showHintDialog("second", "取消", null, null, null, fm, true);
        View view = shown();
        assertEquals(1, fm.getFragments().size());
        assertEquals("second", ((TextView) view.findViewById(R.id.dialog_myhint_content)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.dialog_rightbtn).getVisibility());
        view.findViewById(R.id.dialog_leftbtn).performClick();
        assertNull(shown());
    }
}
