package com.mivaro.mobile.epa.staffcode;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.kits.shortcut.ShortcutFacade;
import com.mivaro.mobile.epa.kits.utils.ProductPermissionUtil;
import com.mivaro.mobile.epa.staffcode.popup.StaffCodePopupWindow;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.mybills.MyBillsMainActivity;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;

public class StaffCodeHomeActivity extends BaseActivity {

    private BaseFragment fragment;
    private StaffCodePopupWindow popup;

    public StaffCodeHomeActivity() {

    }

    View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    View.OnClickListener moreClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            popup = showPopup(menuClickListener);
        }
    };

    /**
     * The popup is dismissed before branching. It is non-null here because this listener is only
     * reachable from buttons inside the shown popup.
     */
    private View.OnClickListener menuClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            popup.dismiss();
            switch (v.getId()) {
            case R.id.pop_btn_first:
                Intent intent = new Intent(StaffCodeHomeActivity.this, MyBillsMainActivity.class);
                startActivity(intent);
                break;
            case R.id.pop_btn_second:
                intent = new Intent(StaffCodeHomeActivity.this, H5UCBaseActivity.class);
                intent.putExtra("url", EndpointConfig.getInstance().ccxlUrl);
                intent.putExtra("cache", true);
                startActivity(intent);
                break;
            case R.id.pop_btn_third:
                // The desktop shortcut is added only after the user confirms the permission
                // dialog. Cancelling does nothing.
                ProductPermissionUtil.showProductPermissionDialog(StaffCodeHomeActivity.this, getFragmentManager(), "shortcut", "staffcode", R.string.staff_code_permission_dialog, new ProductPermissionUtil.ProductPermissionListener() {
                    @Override
                    public void onConfirm() {
                        ShortcutFacade.addShortCut(StaffCodeHomeActivity.this, getString(R.string.staff_code_home), R.drawable.payment_code_shortcut, "paymentCode", createShortcutIntent());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.pop_btn_forth:
                intent = new Intent(StaffCodeHomeActivity.this, H5UCBaseActivity.class);
                intent.putExtra("url", EndpointConfig.getInstance().smfkHelpUrl);
                intent.putExtra("cache", true);
                startActivity(intent);
                break;
            default:
                break;
            }
        }
    };

    /**
     * Targets an activity alias by name inside this package. The extras let the receiving activity
     * recognise a desktop launch of this module.
     */
    private Intent createShortcutIntent() {
        ComponentName componentName = new ComponentName(this.getPackageName(), "com.mivaro.mobile.epa.external.ExternalTransferActivity" + ".staffCode.alias");
        Intent shortcutIntent = new Intent(Intent.ACTION_VIEW).setComponent(componentName);
        shortcutIntent.putExtra("fromDesktop", true);
        shortcutIntent.putExtra("module", "staffCode");  //指定对应的业务代码
        return shortcutIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setHeadTitle(R.string.staff_code_home);
        this.setTitleTextColor(getResources().getColor(R.color.color_WHITE));
        this.setTitleBackground(R.color.staff_code_home_title_color);
        this.setHeadLeftBtn(R.drawable.staff_code_home_back, backClickListener, "");
        this.setHeadRightImageBtn(R.drawable.card_details_more, moreClickListener);
        if (fragment == null) {
            fragment = new StaffCodeHomeFragment();
        }
        initFragment(fragment);
        hideDevideLine();
    }

    /**
     * The popup is built once and then reused. The listener passed in is used only on that first
     * creation; later calls ignore it.
     */
    public StaffCodePopupWindow showPopup(View.OnClickListener menuClickListener) {
        if (popup == null) {
            popup = new StaffCodePopupWindow(StaffCodeHomeActivity.this, menuClickListener);
        }
        // Anchored to the base layout and shown at the bottom of the screen.
        popup.showAtLocation((View) findViewById(R.id.layout_base), Gravity.BOTTOM, 0, 0);
        return popup;
    }

}
