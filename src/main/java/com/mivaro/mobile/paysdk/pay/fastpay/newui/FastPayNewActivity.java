package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;

public class FastPayNewActivity extends BaseActivity {
    private boolean needsReload;
    private Bundle extras;

    /**
     * 标记需要在onResume时重新加载页面
     */
    public void markForReload() {
        // Only sets the flag. The reload itself happens in the next onResume.
        needsReload = true;
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity. It does nothing when the stack is empty or the cashier
        // top fragment is showing, and otherwise pops one entry.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0
                || VoiceUtils.isCashierTopFragmentShowing(this)) {
            return;
        }
        getSupportFragmentManager().popBackStack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data comes from the intent on first launch, and from the saved keys after
        // recreation.
        if (savedInstanceState == null) {
            extras = getIntent().getExtras();
        } else {
            extras = savedInstanceState;
        }
        // A leadType of "UPDATE_SCP" picks the update title. Any other value, including a missing
        // key, picks the new-open title.
        if ("UPDATE_SCP".equals(extras.getString("leadType",""))) {
            setHeadTitle(R.string.paysdk_app_title_update_fastpay);
        } else {
            setHeadTitle(R.string.paysdk_app_title_new_fastpay);
        }
        setHeadBackground(R.color.paysdk_colorWhite);
        TextView title = (TextView) findViewById(R.id.title);
        title.setTextColor(Color.BLACK);

        setHeadLeftBtn(new HeadLeftClickListener(this));
        Button backBtn = (Button) findViewById(R.id.btn_back);
        Drawable drawable = getResources().getDrawable(R.drawable.paysdk2_act_close_black);
        // setCompoundDrawables draws nothing unless bounds are set, so they are sized to the
        // drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        backBtn.setCompoundDrawables(drawable, null, null, null);

        Fragment fragment = new FastPayGuideFragment();
        fragment.setArguments(extras);
        // HeadLeftClickListener finds the guide fragment by this tag, so both must use the same
        // string.
        initFragment(fragment, "FastPayNewFragment");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag first means one mark causes exactly one reload. The top entry is
        // replaced by the simple fragment, and state-loss commit lets this run even after state
        // was saved.
        if (needsReload) {
            needsReload = false;
            getSupportFragmentManager().popBackStack();
            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            Fragment fragment = new FastPaySimpleFragment();
            fragment.setArguments(extras);
            tx.add(R.id.layout_fullscreen_fragment, fragment, null);
            tx.addToBackStack(null);
            tx.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The class loader is set so the custom parcelables below can be read back on restore.
        outState.setClassLoader(FastPayNewActivity.class.getClassLoader());
        // Only these keys survive recreation, and onCreate then uses this bundle as the fragment
        // arguments.
        outState.putParcelable("singleClickPaySecurity", extras.getParcelable("singleClickPaySecurity"));
        outState.putParcelable("singleClickPayLeadInfo", extras.getParcelable("singleClickPayLeadInfo"));
        outState.putBoolean("isOnlyOpen",extras.getBoolean("isOnlyOpen",false));
        outState.putString("leadType", extras.getString("leadType", ""));
        outState.putBoolean("isPre", extras.getBoolean("isPre",false));
    }
}
