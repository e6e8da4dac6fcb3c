package com.mivaro.mobile.epa.mobilerecharge.regular.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.activity.MrBaseActivity;
import com.mivaro.mobile.epa.mobilerecharge.regular.ui.task.RegularTaskAddFragment;
import com.mivaro.mobile.epa.mobilerecharge.regular.ui.task.RegularTaskBaseFragment;
import com.mivaro.mobile.epa.mobilerecharge.regular.ui.task.TaskEditFragment;

/**
 * Hosts one regular recharge page: a new task (RegularTaskAddFragment) or the edit page of an
 * existing one (TaskEditFragment, with the task under "task"). Back goes to the page first.
 */
public class RegularTaskActivity extends MrBaseActivity {

    static final String EXTRA_PAGE = "page";
    static final int PAGE_ADD = 0;
    static final int PAGE_EDIT = 1;

    private RegularTaskBaseFragment page;

    static Intent newIntent(Context context, int page, Bundle args) {
        Intent intent = new Intent(context, RegularTaskActivity.class);
        intent.putExtra(EXTRA_PAGE, page);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean edit = getIntent().getIntExtra(EXTRA_PAGE, PAGE_ADD) == PAGE_EDIT;
        setHeadTitle(edit ? R.string.mobile_charge_regular_edit_title : R.string.mobile_charge_regular_add_title);
        setHeadLeftBtn(R.drawable.mobile_charge_btn_webview_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, "");
        hideHeadRightBtn();
        page = edit ? new TaskEditFragment() : new RegularTaskAddFragment();
        page.setArguments(getIntent().getExtras());
        replaceFragment(page, page.getClass().getSimpleName(), false);
    }

    @Override
    public void onBackPressed() {
        if (page == null || !page.handleBackPress()) {
            super.onBackPressed();
        }
    }
}
