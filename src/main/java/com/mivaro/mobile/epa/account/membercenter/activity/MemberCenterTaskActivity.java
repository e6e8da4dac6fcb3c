package com.mivaro.mobile.epa.account.membercenter.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.credits.TaskInfoRequest;
import com.mivaro.mobile.epa.account.membercenter.adapter.GroupedTaskAdapter;
import com.mivaro.mobile.epa.account.membercenter3.TaskGroups;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.utils.PageRouterUtil;

/**
 * 任务中心：按分组列出会员任务，点击任务的"去完成"按任务链接跳转。
 */
public class MemberCenterTaskActivity extends BaseActivity {

    private ListView taskList;
    private GroupedTaskAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membercenter_task);
        setHeadTitle("任务中心");
        taskList = (ListView) findViewById(R.id.mc_task_list);
        adapter = new GroupedTaskAdapter(this);
        adapter.setListener(new GroupedTaskAdapter.OnGroupClickListener() {
            @Override
            public void onGroupClick(String key) {
                PageRouterUtil.getInstance().gotoPageWithFlag(MemberCenterTaskActivity.this, key, true);
            }
        });
        taskList.setAdapter(adapter);
        new TaskInfoRequest().queryTaskInfo(new TaskInfoRequest.TaskInfoCallback() {
            @Override
            public void onSuccess(TaskGroups groups) {
                if (isFinishing()) {
                    return;
                }
                adapter.setDataSource(groups);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String msg) {
                if (!isFinishing()) {
                    ToastUtil.showMessage(msg);
                }
            }
        });
    }
}
