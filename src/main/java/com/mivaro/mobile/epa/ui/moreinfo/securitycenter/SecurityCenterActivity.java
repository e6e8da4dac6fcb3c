package com.mivaro.mobile.epa.ui.moreinfo.securitycenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.moreinfo.aboutus.UserFeedbackActivity;

/**
 * 设置
 *
 */
public class SecurityCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.sc_securitycenter);
        setHeadLeftBtn(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button finishes this page directly instead of going through
                // onBackPressed.
                SecurityCenterActivity.this.finish();
            }
        }, "");
        setHeadRightBtn(R.string.about_user_feedback, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The feedback click is logged before the feedback screen opens.
                CustomStatisticsProxy.setCustomEvent("click", "clickno",
                        CommonUtils2.getAppStringById(R.string.statistics_setting_sc_feedback));
                Intent intent = new Intent(SecurityCenterActivity.this,
                        UserFeedbackActivity.class);
                SecurityCenterActivity.this.startActivity(intent);
            }
        });
        initFragment(new SecurityCenterFragment(), SecurityCenterFragment.TAG);
    }

    @Override
    public void onPause() {
        // The statistics pause is reported before the default pause handling; onResume does the
        // same in mirror order.
        CustomStatisticsProxy.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // The page name for statistics is read from a string resource.
        CustomStatisticsProxy.onResume(this, CommonUtils2.getAppStringById(R.string.account_safely_setting_page));
        super.onResume();
    }
}
