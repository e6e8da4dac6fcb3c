package com.mivaro.share.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.mivaro.mobile.epa.permission.PermissionHelper;
import com.mivaro.mobile.epa.permission.PermissionManagerImpl;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.share.R;
import com.mivaro.share.ShareChannelRegistry;
import com.mivaro.share.ShareManager;
import com.mivaro.share.bean.ShareBean;
import com.mivaro.share.bean.ShareItem;
import com.mivaro.share.bean.ShareWXminiParamsBean;
import com.mivaro.share.ui.adapter.ShareAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享页
 */
public class ShareActivity extends Activity {
    ShareAdapter adapter;
    ShareBean shareBean;
    ShareWXminiParamsBean wxMiniParams;
    private String[] sharePaths;
    PermissionHelper permissionHelper;
    private String pageName = CustomStatisticsProxy.getSANewPageName("JR010505002100090055", "分享组件", null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restored state takes precedence over the launching intent. onSaveInstanceState copies
        // the intent extras under the same keys, so a recreated activity reads back the original
        // extras.
        if (savedInstanceState != null) {
            sharePaths = savedInstanceState.getStringArray("sharePath");
            shareBean = savedInstanceState.getParcelable("shareBean");
            wxMiniParams = savedInstanceState.getParcelable("WXMiniParamsBean");
        } else if (getIntent() != null) {
            sharePaths = getIntent().getStringArrayExtra("sharePath");
            shareBean = getIntent().getParcelableExtra("shareBean");
            wxMiniParams = getIntent().getParcelableExtra("WXMiniParamsBean");
        }

        setContentView(R.layout.share_sdk_activity_share);

        // With no channel list there is nothing to show, so the activity closes without reporting
        // to ShareManager.callback.
        if (sharePaths == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomStatisticsProxy.setCustomEvent("comclick", buildEventParams("cancel"));
                if (ShareManager.callback != null) {
                    ShareManager.callback.callBack(2, getResources().getString(R.string.share_sdk_share_cancel));
                }
                ShareManager.callback = null;
                finish();
            }

        });
        ((TextView) findViewById(R.id.cancel_view)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomStatisticsProxy.setCustomEvent("comclick", buildEventParams("cancel"));
                if (ShareManager.callback != null) {
                    ShareManager.callback.callBack(2, getResources().getString(R.string.share_sdk_share_cancel));
                }
                ShareManager.callback = null;
                finish();
            }

        });
        GridView gv = findViewById(R.id.sharePath);
        // With fewer than 3 channels, the column count equals the channel count. For example, 2
        // channels give 2 columns. Otherwise the layout's own column count applies.
        if (sharePaths != null && sharePaths.length < 3) {
            gv.setNumColumns(sharePaths.length);
        }
        adapter = new ShareAdapter(sharePaths, this);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(new ItemClickListener(this));
        // A single channel is triggered at once, as position 0, without a tap. Its handler
        // normally finishes the activity.
        if (sharePaths.length == 1) {
            gv.performItemClick(null, 0, 0);
        }
        // Every key must be registered in ShareChannelRegistry.channels, because the looked-up
        // item is dereferenced.
        for (String type : sharePaths) {
            ShareItem shareItem = ShareChannelRegistry.channels.get(type);
            CustomStatisticsProxy.setExporeEvent(buildEventParams(shareItem.label));
        }
        CustomStatisticsProxy.setExporeEvent(buildEventParams("cancel"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page statistics are skipped when there is only one channel, since that case is shared
        // straight from onCreate.
        if (sharePaths != null && sharePaths.length > 1) {
            CustomStatisticsProxy.onPauseForSA(this, "分享组件-分享组件-分享组件", null, pageName,
                    null, null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The helper is created here as well, because after recreation the field is null even when
        // a request is still pending.
        if (permissionHelper == null)
            permissionHelper = new PermissionManagerImpl();
        ((PermissionManagerImpl) permissionHelper).handleResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sharePaths != null && sharePaths.length > 1) {
            CustomStatisticsProxy.onResumeForSA(this, "分享组件-分享组件-分享组件", pageName, null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The intent extras are merged in so that onCreate can restore sharePath, shareBean and
        // WXMiniParamsBean.
        if (outState == null) {
            outState = new Bundle();
        }
        if (getIntent() != null) {
            outState.putAll(getIntent().getExtras());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds the common click and exposure parameters. For any event other than "cancel",
     * shareBean must be non-null. Type 0 is labelled as a link share, and any other type as a
     * large-image share.
     */
    final Map<String, String> buildEventParams(String event) {
        Map<String, String> pams = new HashMap<>();
        pams.put("pageid", "share");
        pams.put("modid", "share");
        pams.put("eleid", event);
        if (!"cancel".equals(event)) {
            pams.put("text", shareBean.type == 0 ? "链接分享" : "大图分享");
        }
        return pams;
    }
}
