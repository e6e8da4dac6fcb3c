package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;

public class FastPayActivity extends BaseActivity {
    // When set, the current page is replaced by the simple password page on the next resume.
    private boolean pendingPwdPage;

    /**
     * Only sets the flag; the page switch waits for onResume, when the activity is back in the
     * foreground.
     */
    public void requestPwdPage() {
        this.pendingPwdPage = true;
    }

    @Override
    public void onBackPressed() {
        // Back only pops fragments. With an empty back stack, or once the activity is finishing,
        // it does nothing and the activity stays open.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0
                && !VoiceUtils.isActivityFinished(this)) {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Puts the saved extras back into the intent, so fragments that read getIntent() see the
        // same values after recreation.
        if (savedInstanceState != null) {
            getIntent().putExtras(savedInstanceState);
        }
        setHeadTitle(R.string.paysdk_app_title_fastpay);
        dismissHeadLeftBtn();
        initFragment(new FastPayGuideFragment(), FastPayGuideFragment.class.getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.pendingPwdPage) {
            this.pendingPwdPage = false;
            // Pops the top entry first, so the simple password page replaces it rather than
            // stacking on it. commitAllowingStateLoss does not throw if state was already saved.
            getSupportFragmentManager().popBackStack();

            FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
            FastPaySimpleFragment pwdFragment = new FastPaySimpleFragment();
            ft.add(R.id.layout_fullscreen_fragment, pwdFragment, null);
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These four extras are saved so that onCreate can restore them into the intent.
        outState.putString("helpUrl", this.getIntent().getStringExtra("helpUrl"));
        outState.putString("protocalUrl", this.getIntent().getStringExtra("protocalUrl"));
        outState.putString("singleClickPaySerialNo", this.getIntent().getStringExtra("singleClickPaySerialNo"));
        outState.putString("pwdType", this.getIntent().getStringExtra("pwdType"));
    }
}
