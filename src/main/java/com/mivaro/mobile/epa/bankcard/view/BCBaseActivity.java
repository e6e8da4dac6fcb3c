package com.mivaro.mobile.epa.bankcard.view;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.bankcard.R;

/**
 * Base of the bank card screens: a title bar (back button, title, right button or help icon) over
 * a container the screen's fragments go into. A screen with its own layout keeps the title bar's
 * ids in it.
 */
public class BCBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_base);
    }

    public void setTitleText(int titleId) {
        setTitleText(getString(titleId));
    }

    public void setTitleText(String title) {
        TextView titleView = (TextView) findViewById(R.id.title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * @param iconRes  the button's icon, 0 to keep the one it has
     * @param listener what a tap does
     * @param text     the button's text
     */
    public void setLeftButton(int iconRes, View.OnClickListener listener, String text) {
        TextView back = (TextView) findViewById(R.id.btn_back);
        if (back == null) {
            return;
        }
        if (iconRes != 0) {
            back.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        }
        back.setText(text);
        back.setOnClickListener(listener);
        back.setVisibility(View.VISIBLE);
    }

    public void showRightButton(int textId, View.OnClickListener listener) {
        Button right = (Button) findViewById(R.id.btn_right);
        right.setText(textId);
        right.setOnClickListener(listener);
        showRightButton();
    }

    public void showRightButton() {
        findViewById(R.id.btn_right).setVisibility(View.VISIBLE);
    }

    public void hideRightButton() {
        findViewById(R.id.btn_right).setVisibility(View.GONE);
    }

    /**
     * The icon button at the right of the title bar.
     */
    public void showHeadImageButton(int iconRes, View.OnClickListener listener) {
        ImageView image = (ImageView) findViewById(R.id.head_image_help);
        image.setImageResource(iconRes);
        image.setOnClickListener(listener);
        image.setVisibility(View.VISIBLE);
    }

    public void replaceFragment(Fragment fragment) {
        replaceFragment(fragment, null, false);
    }

    public void replaceFragment(Fragment fragment, String tag) {
        replaceFragment(fragment, tag, false);
    }

    /**
     * @param isStack true puts the change on the back stack, so back returns to the fragment before
     */
    public void replaceFragment(Fragment fragment, String tag, boolean isStack) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment, tag);
        if (isStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }

    public void addFragment(Fragment fragment, boolean isStack) {
        addFragment(fragment, null, isStack);
    }

    /**
     * Puts the fragment over those already shown.
     */
    public void addFragment(Fragment fragment, String tag, boolean isStack) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, fragment, tag);
        if (isStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }
}
