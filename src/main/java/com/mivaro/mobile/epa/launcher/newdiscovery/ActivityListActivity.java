package com.mivaro.mobile.epa.launcher.newdiscovery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.launcher.newdiscovery.adapter.DiscoveryAdapter;
import com.mivaro.mobile.epa.launcher.newdiscovery.d.ActivityItem;
import com.mivaro.mobile.epa.launcher.newdiscovery.d.ActivityList;
import com.mivaro.mobile.epa.launcher.newdiscovery.d.DiscoveryEvent;
import com.mivaro.mobile.epa.launcher.newdiscovery.d.ResultCallback;
import com.mivaro.mobile.epa.launcher.newdiscovery.e.ActivityListRequest;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.NoLeakHandler;
import com.mivaro.mobile.epa.utils.PageRouterUtil;

import java.util.List;

public class ActivityListActivity extends BaseActivity{

    private RecyclerView recyclerView;
    private DiscoveryAdapter listAdapter;
    private ActivityListRequest dataRequest;
    private boolean dataLoaded = false;
    private Handler uiHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_list);
        uiHandler = new UiHandler(this);
        setHeadTitle("全部活动");
        setHeadLeftBtn(R.drawable.title_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "");
        recyclerView = (RecyclerView) findViewById(R.id.activity_recycler_view);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Setup and the fetch wait for the first window focus; dataLoaded keeps later focus
        // changes from fetching again or rebuilding the adapter.
        if (hasFocus && !dataLoaded) {
            dataLoaded = true;
            dataRequest = new ActivityListRequest();
            listAdapter = new DiscoveryAdapter(this);
            listAdapter.setResultCallback(linkListener);
            listAdapter.setOnItemClickListener(trackListener);
            recyclerView.setAdapter(listAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            ProgressDialogManager.getInstance().showProgressDialog(this, -1, true);
            dataRequest.fetchActivityList(requestCallback);
        }
    }
    private DiscoveryAdapter.OnItemClickListener trackListener = new DiscoveryAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(DiscoveryEvent event) {
            if (event != null) {
                // Any failure here, such as a non-numeric position, is swallowed so a tracking
                // problem never breaks the click.
                try {
                    // Only the first ten positions have a tracking id
                    int position = Integer.valueOf(event.position);
                    // This bound keeps the index inside ITEM_TRACK_IDS.
                    if (position > -1 && position < 10) {
                        final String ci = "JR010505002100030005";
                        final String track = "div20191227100517620";
                        CommonUtils2.trackClick(ci, track, DiscoveryAdapter.ITEM_TRACK_IDS[position], event.elementName, event.elementValue, "", "");
                    }
                } catch (Exception e) {
                }

            }
        }
    };

    private ResultCallback linkListener = new ResultCallback() {
        @Override
        public void onResult(String link) {
            // Navigation happens only for a non-empty link when the click is not blocked.
            if (!CommonUtils2.isActivityInvalid(ActivityListActivity.this) && !TextUtils.isEmpty(link)) {
                PageRouterUtil.getInstance().gotoPageWithFlag(ActivityListActivity.this, link, true);
            }
        }
    };
    private ActivityListRequest.ListCallback requestCallback = new ActivityListRequest.ListCallback() {
        @Override
        public void onSuccess(ActivityList list) {
            // Results that arrive after the activity is destroyed are dropped, and the progress
            // dialog is left alone then.
            if (!ActivityLifeCycleUtil.isActivityDestory(ActivityListActivity.this) && uiHandler != null) {
                ProgressDialogManager.getInstance().dismissProgress();
                // This what-code must match the one checked in UiHandler, or the list is never
                // bound.
                Message message = uiHandler.obtainMessage(204);
                // A null list still sends the message with a null obj, which the handler ignores,
                // so the page stays empty.
                if (list != null) {
                    message.obj = list;
                }
                uiHandler.sendMessage(message);
            }
        }

        @Override
        public void queryFail(String errorCode, String errorMsg) {
            if (!ActivityLifeCycleUtil.isActivityDestory(ActivityListActivity.this) && uiHandler != null) {
                ProgressDialogManager.getInstance().dismissProgress();
                // When the error message is empty, the dialog closes with no toast.
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.showMessage(errorMsg);
                }
            }
        }
    };

    class UiHandler extends NoLeakHandler {
        public UiHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void continueHandleMessage(Message msg) {
            // Binding runs here on the handler's thread rather than inside the request callback.
            if (msg.what == 204) {
                Object obj = msg.obj;
                if (obj != null && obj instanceof ActivityList) {
                    ActivityList list = ((ActivityList) obj);
                    bindData(list);
                }
            }
        }
    }
    private void bindData(ActivityList data) {
        if (data != null) {
            List<ActivityItem> dataList = data.items;
            // A null or empty item list leaves the adapter's current contents unchanged.
            if (dataList != null && dataList.size() > 0) {
                listAdapter.setData(data.items);
                listAdapter.notifyDataSetChanged();
            }
        }
    }
}
