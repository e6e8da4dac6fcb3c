package com.mivaro.mobile.paysdk.pay.assist.singleclick;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.PayPageManager;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.assist.singleclick.open.PayAssistBaseFragment;
import com.mivaro.mobile.paysdk.pay.assist.singleclick.open.PinFragment;
import com.mivaro.mobile.paysdk.pay.assist.singleclick.open.ScpGuideFragment;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import text.CommonUtils2;

import java.util.List;
import java.util.Map;

/**
 * 免密Activity Container
 */
public class PayAssistScpEnterActivity extends BaseActivity {


    private Bundle extras;
    /**
     * Set by onAuthSuccess and consumed once in onResume, so the fragment switch runs only when
     * the activity is in the foreground again.
     */
    private boolean fragmentSwitchPending;

    final Map<String, String> getTrackParams() {
        // The map returned by mapOf must be mutable, because "eleid" is added to it afterwards.
        Map<String, String> params = CommonUtils2.mapOf("pageid", "JR010101003100090001", "modid", "div20191025144219378");
        params.put("eleid", "pit20191025144337259");
        return params;
    }

    /**
     * This only records the request; onResume performs the switch.
     */
    public void onAuthSuccess() {
        fragmentSwitchPending = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh start reads the intent extras. After recreation, the saved bundle holds only
        // "assistBean" (see onSaveInstanceState).
        if (savedInstanceState == null) {
            extras = getIntent().getExtras();
        } else {
            extras = savedInstanceState;
        }
        setHeadTitle(R.string.paysdk_app_title_new_fastpay);
        setHeadBackground(R.color.paysdk_colorWhite);
        ((TextView) findViewById(R.id.title)).setTextColor(Color.BLACK);
        setHeadLeftBtn(new PayAssistAbortClickListener(this));
        Button btnBack = (Button) findViewById(R.id.btn_back);
        Drawable drawable = getResources().getDrawable(R.drawable.paysdk2_act_close_black);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        btnBack.setCompoundDrawables(drawable,null,null,null);
        // A new ScpGuideFragment is built on every onCreate, including recreation, and gets the
        // same extras.
        Fragment fragment = new ScpGuideFragment();
        fragment.setArguments(extras);
        initFragment(fragment, "PayAssistScpMainFragment");
    }

    @Override
    public void onBackPressed() {
        // With an empty back stack the back key does nothing, so the guide page is left only
        // through the header close button.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager();
            PayPageManager.refreshFragments();
            List<Fragment> fragmentList = PayPageManager.fragments;
            // The top page is popped unless it is a PayAssistBaseFragment whose isProcessing()
            // returns true.
            if (fragmentList != null && fragmentList.size() > 0 && fragmentList.get(fragmentList.size() - 1) instanceof PayAssistBaseFragment) {
                if (!((PayAssistBaseFragment) fragmentList.get(fragmentList.size() - 1)).isProcessing()) {
                    getSupportFragmentManager().popBackStack();
                }
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (fragmentSwitchPending) {
            // The flag is cleared first, so a later resume does not add a second PinFragment.
            fragmentSwitchPending = false;
            // The current top entry is replaced by PinFragment, which is pushed as its own back
            // stack entry.
            getSupportFragmentManager().popBackStack();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = new PinFragment();
            fragment.setArguments(extras);
            transaction.add(R.id.layout_fullscreen_fragment, fragment, null);
            transaction.addToBackStack(null);
            // This allows state loss, so the commit does not throw if state was already saved.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The class loader is set so "assistBean" can be unparceled when this bundle comes back in
        // onCreate.
        outState.setClassLoader(PayAssistScpEnterActivity.class.getClassLoader());
        outState.putParcelable("assistBean", extras.getParcelable("assistBean"));
    }

}
