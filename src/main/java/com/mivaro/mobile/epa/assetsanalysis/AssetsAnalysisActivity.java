package com.mivaro.mobile.epa.assetsanalysis;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.assetsanalysis.detail.AssetsAnalysisHomeFragment;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * 资产分析 Activity
 */
public class AssetsAnalysisActivity extends BaseActivity {
    /**
     * The intent extras become the fragment's arguments before initFragment, so the fragment sees
     * them on creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = new AssetsAnalysisHomeFragment();
        fragment.setArguments(getIntent().getExtras());
        initFragment(fragment, AssetsAnalysisHomeFragment.class.getName());
        setHeadTitle(R.string.asset_analyse_title);
        // The back button only finishes this activity.
        setHeadLeftBtn(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "");
    }
}
