package com.mivaro.mobile.epa.ui.moreinfo.setheadimage;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * Hosts HeadImageFragment and forwards its permission results.
 */
public class SetHeadImageActivity extends BaseActivity {

    private HeadImageFragment headImageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.settings_head_image);
        headImageFragment = new HeadImageFragment();
        initFragment(headImageFragment);
        setHeadLeftBtn(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, "");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 10100 goes to the Safely variant and 10101 to the other. Any other code is dropped. The
        // fragment's own requests all use 10101.
        if (requestCode == 10100){
            if (headImageFragment != null){
                headImageFragment.dispatchPermissionResultSafely(requestCode,permissions,grantResults);
            }
        } else if (requestCode == 10101) {
            if (headImageFragment != null){
                headImageFragment.dispatchPermissionResult(requestCode,permissions,grantResults);
            }
        }
    }


}
