package com.mivaro.mobile.epa.epascan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.epascan.EpaScanManager;
import com.mivaro.mobile.epa.epascan.R;
import com.mivaro.mobile.epa.epascan.fragment.BaseScanFragment;
import com.mivaro.mobile.epa.epascan.fragment.CaptureFragment;
import com.mivaro.mobile.epa.epascan.fragment.OnScanFragmentListener;
import com.mivaro.mobile.epa.epascan.pay.ScanState;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.permission.PermissionHelper;
import com.mivaro.mobile.epa.permission.PermissionManagerImpl;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.switchmodule.SwitchProxy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the capture and AR tabs. Each tab view id keeps one fragment, so switching back reuses the
 * same instance.
 */
public class ScanActivity extends BaseScanActivity implements View.OnClickListener,
        OnScanFragmentListener {
    /**
     * Keyed by tab view id and sized for the two tabs.
     */
    private SparseArray<BaseScanFragment> fragments = new SparseArray<>(2);
    private int currentTabId;
    private int scanType;

    private ImageView backButton;
    private TextView titleText;
    private View captureLayout;
    private View arLayout;
    private TextView rightButton;
    View tabLayout;
    private PermissionHelper permissionHelper;

    public PermissionHelper getPermissionHelper() {
        if (permissionHelper == null) {
            permissionHelper = new PermissionManagerImpl();
        }
        return permissionHelper;
    }

    /**
     * The result goes to the capture-tab fragment, if it exists, before the default handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (fragments.get(R.id.epa_scan_capture_layout) != null) {
            fragments.get(R.id.epa_scan_capture_layout).onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The AR animation disables the back button and, on the home type, hides the tab bar. This
     * restores both.
     */
    @Override
    public void onArAnimEnd() {
        if (scanType == EpaScanManager.ScanType.SCAN_HOME.getValue()) {
            tabLayout.setVisibility(View.VISIBLE);
            backButton.setEnabled(true);
        } else if (scanType == EpaScanManager.ScanType.SCAN_AR.getValue()) {
            backButton.setEnabled(true);
        }
    }

    @Override
    public void onArAnimStart() {
        if (scanType == EpaScanManager.ScanType.SCAN_HOME.getValue()) {
            tabLayout.setVisibility(View.GONE);
            backButton.setEnabled(false);
        } else if (scanType == EpaScanManager.ScanType.SCAN_AR.getValue()) {
            backButton.setEnabled(false);
        }
    }

    /**
     * Fragments are told after the activity's own back handling, in key order.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        for (int i = 0; i < fragments.size(); i++) {
            fragments.valueAt(i).onBackPressed();
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.epa_scan_back_img) {
            onBackPressed();

        } else if (v.getId() == R.id.epa_scan_capture_layout) {
            selectTab(v.getId());
            trackClick("arScan", "arScan", "scan");
        } else if (v.getId() == R.id.epa_scan_ar_layout) {
            selectTab(v.getId());
            trackClick("scan", "scan", "arScan");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epasc_activity_scan);
        // The type is set here, before any branch below reads it.
        scanType = EpaScanManager.ScanType.SCAN_CAPTURE.getValue();
        backButton = (ImageView) findViewById(R.id.epa_scan_back_img);
        titleText = (TextView) findViewById(R.id.epa_scan_title_text);
        captureLayout = findViewById(R.id.epa_scan_capture_layout);
        arLayout = findViewById(R.id.epa_scan_ar_layout);
        rightButton = (TextView) findViewById(R.id.epa_scan_right_btn);
        findViewById(R.id.epa_scan_top_layout);
        tabLayout = findViewById(R.id.epa_scan_tab_layout);
        backButton.setOnClickListener(this);

        captureLayout.setOnClickListener(this);
        arLayout.setOnClickListener(this);

        // On the home type, ArSwitchListener sets the tab bar's visibility once the switch query
        // answers.
        if (scanType == EpaScanManager.ScanType.SCAN_HOME.getValue()) {
            VolleyRequestController.getInstance().getCookieStore();
            // Ask the switch service whether the AR scan tab is enabled
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("functionKey", "module_Scan");
                jsonObject.put("functionVersion", "1.2.3");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonObject);
            // The callback writes tabLayout directly, so tabLayout must be assigned before this
            // query is sent.
            SwitchProxy.queryModuleSwitchWithVersion("1", SourceConfig.SourceType.EPP_ANDROID, DeviceInfoUtil.getVerName(this), jsonArray, this, new ArSwitchListener(this));
            selectTab(R.id.epa_scan_capture_layout);
        } else {
            if (scanType == EpaScanManager.ScanType.SCAN_CAPTURE.getValue()) {
                selectTab(R.id.epa_scan_capture_layout);
            } else if (scanType == EpaScanManager.ScanType.SCAN_AR.getValue()) {
                selectTab(R.id.epa_scan_ar_layout);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno", getString(R.string.epasc_statistics_scan_code_return_button));
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the code held in ScanState.state and code 1 reach the permission manager. Other
        // codes get no handling.
        if (requestCode == ScanState.state || requestCode == 1) {
            ((PermissionManagerImpl) getPermissionHelper()).handleRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onTitleChanged(String title) {
        titleText.setText(title);
    }

    /**
     * Choosing the current tab again returns early, so no transaction or exposure event repeats.
     * currentTabId starts at 0, which no resource id uses, so the first call proceeds.
     */
    public void selectTab(int id) {
        if (currentTabId == id) {
            return;
        }
        currentTabId = id;
        if (id == R.id.epa_scan_capture_layout) {
            captureLayout.setSelected(true);
            arLayout.setSelected(false);
            rightButton.setVisibility(View.VISIBLE);

            // The other tab is disabled for 1500 ms, so a quick tap cannot start a second switch
            // while this one settles.
            arLayout.setEnabled(false);
            arLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    arLayout.setEnabled(true);
                }
            }, 1500);

            // The other tab's exposure counts only while the tab bar is shown.
            if (tabLayout.getVisibility() == View.VISIBLE) {
                trackExposure("scan", "scan", "arScan");
            }
        } else if (id == R.id.epa_scan_ar_layout) {
            captureLayout.setSelected(false);
            arLayout.setSelected(true);
            rightButton.setVisibility(View.GONE);

            captureLayout.setEnabled(false);
            captureLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    captureLayout.setEnabled(true);
                }
            }, 1500);
            if (tabLayout.getVisibility() == View.VISIBLE) {
                trackExposure("arScan", "arScan", "scan");
            }
        }
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();

        // Fragments are created once per tab id and reused afterwards.
        BaseScanFragment fragment = fragments.get(id);
        if (fragment == null) {
            if (id == R.id.epa_scan_capture_layout) {
                fragment = new CaptureFragment();
            } else if (id == R.id.epa_scan_ar_layout) {
                fragment = new CaptureFragment();
            }
            fragments.put(id, fragment);
        }
        // The new fragment becomes the window listener, so only the visible tab gets touch and
        // focus events.
        transaction.replace(R.id.epa_scan_container, fragment);
        if (fragment != null) {
            fragment.setFragmentListener(this);
            setWindowListener(fragment);
        }
        // This lets the switch run after state was saved, but the switch can be lost when the
        // activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * rightButton is visible only on the capture tab.
     */
    public void setRightButtonListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }
}
