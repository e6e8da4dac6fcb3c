/*
 * Hosts AddBankcardFragment for adding a bank card and passes the launching intent's extras to it
 * as arguments. It wires a help-center right button, which requests an H5 jump through
 * BankcardSession and records a click, and a back button routed to onBackPressed. On back, the
 * fragment tag found decides which result, if any, is reported through BankcardSession in debug
 * mode before the normal back handling runs.
 */
package com.mivaro.mobile.epa.bankcard.view.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.bankcard.GoBankcardProxy;
import com.mivaro.mobile.epa.bankcard.R;
import com.mivaro.mobile.epa.bankcard.util.BankcardSession;
import com.mivaro.mobile.epa.bankcard.view.BCBaseActivity;
import com.mivaro.mobile.epa.bankcard.view.card.AddBankcardFragment;
import com.mivaro.mobile.epa.kits.common.Environment_Config;

/**
 * 新增银行卡Activity
 */
public class BCAddShortCutCardActivity extends BCBaseActivity {

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // This tag is checked before the initial fragment's tag. In debug mode it reports SUCCESS
        // with the card info string and then clears cardInfo so later reports cannot reuse it.
        if (getFragmentManager().findFragmentByTag("add_shortcut_card") != null) {
            if (BankcardSession.isDebugMode()) {
                BankcardSession.notifyCallBack(GoBankcardProxy.ResultCode2.SUCCESS, BankcardSession.getCardInfoString());
                BankcardSession.cardInfo = null;
            }
            finish();
        } else if (getFragmentManager().findFragmentByTag("BCAddShortCutCardFragment") != null) {
            if (BankcardSession.isDebugMode()) {
                BankcardSession.notifyCallBack(GoBankcardProxy.ResultCode2.CANCEL, "");
            }
        }
        // Runs in every branch, after any callback has been sent.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showRightButton(R.string.bc_help_center, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fixed query parameters are appended directly with no separator, so the
                // configured base URL must already end where a parameter can follow.
                String url = Environment_Config.getInstance().getHelpCenterUrl() + "chnCd=all&sndCatCd=kjzf";
                BankcardSession.notifyJumpFunction(GoBankcardProxy.JumpType.TOH5, url);
                EpaCommonUtils.trackClick(getString(R.string.bc_sa_add_pageId), getString(R.string.bc_sa_add_modid), getString(R.string.bc_sa_add_eleid1));
            }
        });
        setLeftButton(R.drawable.bc_btn_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the header back button through the same path as the hardware back key, so
                // both report the same results.
                onBackPressed();
            }
        }, "");
        Fragment fragment;
        fragment = new AddBankcardFragment();
        // Arguments are set only when the intent has extras; otherwise the fragment keeps null
        // arguments.
        if (getIntent().getExtras() != null) {
            fragment.setArguments(getIntent().getExtras());
        }
        // This tag must match the one onBackPressed looks up, or back would report nothing.
        replaceFragment(fragment, "BCAddShortCutCardFragment");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
