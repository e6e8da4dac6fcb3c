package com.mivaro.mobile.epa.mobilerecharge.regular.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.activity.MrBaseActivity;
import com.mivaro.mobile.epa.mobilerecharge.adapter2.RegularTaskAdapter;
import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;
import com.mivaro.mobile.epa.mobilerecharge.contract.RegularListView;
import com.mivaro.mobile.epa.mobilerecharge.model2.BannerItem;
import com.mivaro.mobile.epa.mobilerecharge.model2.RegularTask;
import com.mivaro.mobile.epa.mobilerecharge.presenter2.RegularListPresenterImpl;
import com.mivaro.mobile.epa.mobilerecharge.view.banner.BannerLayout;

import java.util.List;

/**
 * 定期充值首页：用户的定期充值任务列表和推广位。点任务进入编辑，"添加"先查询能否开通，再进入新建。
 */
public class RegularHomeActivity extends MrBaseActivity implements RegularListView {

    static final int REQUEST_TASK = 1;

    private RegularListPresenterImpl presenter;
    private RegularTaskAdapter taskAdapter;
    private View emptyView;
    private BannerLayout bannerLayout;
    private List<BannerItem> banners;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_charge_regular_home_activity);
        setHeadTitle(R.string.mobile_charge_regular_title);
        setHeadLeftBtn(R.drawable.mobile_charge_btn_webview_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "");
        hideHeadRightBtn();

        ListView taskList = (ListView) findViewById(R.id.regular_task_list);
        emptyView = findViewById(R.id.regular_task_empty);
        bannerLayout = (BannerLayout) findViewById(R.id.regular_banner);
        taskAdapter = new RegularTaskAdapter(this);
        taskList.setAdapter(taskAdapter);
        taskList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RegularTask task = taskAdapter.getItem(position);
                Bundle args = new Bundle();
                args.putSerializable("task", task);
                startActivityForResult(RegularTaskActivity.newIntent(RegularHomeActivity.this,
                        RegularTaskActivity.PAGE_EDIT, args), REQUEST_TASK);
            }
        });
        bannerLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (banners != null && position < banners.size()) {
                    ChargeHelper.routeToPage(RegularHomeActivity.this, banners.get(position).link);
                }
            }
        });
        findViewById(R.id.regular_task_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.checkRechargeStatus();
            }
        });

        presenter = new RegularListPresenterImpl();
        presenter.view = this;
        presenter.loadRegularTasks(true);
        presenter.loadBanners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A task added, changed or deleted reloads the list.
        if (requestCode == REQUEST_TASK && resultCode == Activity.RESULT_OK) {
            presenter.loadRegularTasks(false);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showRegularTasks(List<RegularTask> tasks) {
        emptyView.setVisibility(View.GONE);
        taskAdapter.setData(tasks);
    }

    @Override
    public void showEmptyTasks() {
        emptyView.setVisibility(View.VISIBLE);
        taskAdapter.setData(null);
    }

    @Override
    public void showBanners(List<BannerItem> items) {
        banners = items;
        bannerLayout.setVisibility(View.VISIBLE);
        bannerLayout.setItems(items);
    }

    @Override
    public void showEmptyBanners() {
        banners = null;
        bannerLayout.setVisibility(View.GONE);
    }

    @Override
    public void showRechargeEntry() {
        startActivityForResult(RegularTaskActivity.newIntent(this, RegularTaskActivity.PAGE_ADD, new Bundle()),
                REQUEST_TASK);
    }

    @Override
    public void onError(String code, String msg) {
        ToastUtil.showMessage(msg);
    }
}
