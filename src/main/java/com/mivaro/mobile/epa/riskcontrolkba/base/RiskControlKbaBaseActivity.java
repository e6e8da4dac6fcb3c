package com.mivaro.mobile.epa.riskcontrolkba.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.riskcontrolkba.R;
import com.mivaro.mobile.epa.riskcontrolkba.utils.ActivitiesManagerUtils;

/**
 * KBA 任务页的外框：标题栏（返回键、标题）与放各步骤页面的容器。
 */
public abstract class RiskControlKbaBaseActivity extends FragmentActivity {

    protected ImageView ivBackIcon;
    protected TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitiesManagerUtils.getInstance().add(this);
        setContentView(R.layout.rckba_activity_kba_task);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        ActivitiesManagerUtils.getInstance().remove(this);
        super.onDestroy();
    }

    protected void initView() {
        ivBackIcon = (ImageView) findViewById(R.id.rckba_iv_back_icon);
        tvTitle = (TextView) findViewById(R.id.rckba_tv_title);
        ivBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    protected abstract void initData();

    /** 放入内容区；addToBack 为 true 时返回键回到上一步 */
    protected void add(Fragment fragment, String tag, boolean addToBack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.rckba_fl_content, fragment, tag);
        if (addToBack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }
}
