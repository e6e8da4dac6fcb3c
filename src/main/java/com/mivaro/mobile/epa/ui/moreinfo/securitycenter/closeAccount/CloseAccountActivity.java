package com.mivaro.mobile.epa.ui.moreinfo.securitycenter.closeAccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CloseAccountActivity extends BaseActivity {

    private boolean accountClosed = false;

    @Override
    public void onBackPressed() {
        if (accountClosed) {
            HandlerLogonOperation.getInstance().logonOut("CLOSEACCOUNT_SUCCESS");
            Intent intent = new Intent(CloseAccountActivity.this, LauncherActivity.class);
            intent.putExtra("openApps", "home");
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.ac_title);
        setHeadLeftBtn(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, "");
        initFragment(new CloseAccountHintFragment(), CloseAccountHintFragment.TAG);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(CloseAccountEvent event) {
        int type = event.getType();
        switch (type) {

            // account cannot be closed: show the reasons
            case 1:
                setHeadTitle(R.string.ac_title);
                CloseAccountFailFragment closeAccFailFragment = new CloseAccountFailFragment();
                closeAccFailFragment.loadReasons(event.getArray());
                initFragment(closeAccFailFragment, CloseAccountFailFragment.TAG);
                break;
            // account closed
            case 2:
                accountClosed = true;
                setHeadTitle(R.string.ac_title);
                CloseAccountSuccessFragment closeSuccessFragment = new CloseAccountSuccessFragment();
                initFragment(closeSuccessFragment, CloseAccountSuccessFragment.TAG);
                setResult(Activity.RESULT_OK);
                break;

        }
    }
}
