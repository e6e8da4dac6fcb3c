package com.mivaro.mobile.epa.etc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.etc.R;
import com.mivaro.mobile.epa.etc.recharge.BaseFragment;

/**
 * Hosts one ETC fragment, named by its class in the intent, under a title bar the fragment sets.
 * A result the fragment sets on this activity goes back to whoever started the container.
 */
public class EtcContainerActivity extends FragmentActivity {

    private static final String EXTRA_FRAGMENT = "fragmentClass";
    private static final String EXTRA_ARGUMENTS = "fragmentArguments";

    private TextView titleText;
    private Fragment fragment;

    public static void startContainer(Activity activity, Class<? extends Fragment> fragmentClass, Bundle bundle,
                                      int requestCode) {
        activity.startActivityForResult(containerIntent(activity, fragmentClass, bundle), requestCode);
    }

    /** The result comes back to the fragment's onActivityResult. */
    public static void startContainerFromFragment(Fragment fragment, Class<? extends Fragment> fragmentClass,
                                                  Bundle bundle, int requestCode) {
        fragment.startActivityForResult(containerIntent(fragment.getActivity(), fragmentClass, bundle), requestCode);
    }

    private static Intent containerIntent(Activity activity, Class<? extends Fragment> fragmentClass, Bundle bundle) {
        Intent intent = new Intent(activity, EtcContainerActivity.class);
        intent.putExtra(EXTRA_FRAGMENT, fragmentClass.getName());
        if (bundle != null) {
            intent.putExtra(EXTRA_ARGUMENTS, bundle);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.snetc_activity_container);
        titleText = (TextView) findViewById(R.id.snetc_container_title);
        findViewById(R.id.snetc_container_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (savedInstanceState == null) {
            String fragmentName = getIntent().getStringExtra(EXTRA_FRAGMENT);
            if (fragmentName == null) {
                finish();
                return;
            }
            fragment = Fragment.instantiate(this, fragmentName, getIntent().getBundleExtra(EXTRA_ARGUMENTS));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.snetc_container_content, fragment).commit();
        } else {
            fragment = getSupportFragmentManager().findFragmentById(R.id.snetc_container_content);
        }
    }

    public void setTitleText(int titleId) {
        titleText.setText(titleId);
    }

    @Override
    public void onBackPressed() {
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
