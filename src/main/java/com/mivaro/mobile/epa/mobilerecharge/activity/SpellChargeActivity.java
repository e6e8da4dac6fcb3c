package com.mivaro.mobile.epa.mobilerecharge.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.mobilerecharge.R;
import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;
import com.mivaro.mobile.epa.mobilerecharge.config.UrlConfig;
import com.mivaro.mobile.epa.mobilerecharge.listeners.AbstractFragment;
import com.mivaro.webview.share.ShareDialogFragment;
import com.mivaro.mobile.epa.mobilerecharge.listeners.SpellChargeFragment;
import com.mivaro.mobile.epa.mobilerecharge.listeners.SpellChargeFragment2;
import com.mivaro.mobile.epa.mobilerecharge.model.ProtocolInfo;
import com.mivaro.mobile.epa.mobilerecharge.model.ShareBean2;
import com.mivaro.mobile.permission2.AppSettingsOpener;

public class SpellChargeActivity extends MrBaseActivity implements View.OnClickListener {
    private static final String TAG = SpellChargeActivity.class.getSimpleName();
    private SpellChargeFragment homeFragment;
    private TextView spellingFeeTab;
    private TextView spellingFlowTab;
    private RelativeLayout shareLayout;
    private RelativeLayout introduceLayout;
    private RelativeLayout agreementLayout;
    private TextView helpNotesView;
    private String phoneNumber = "";
    private String agreementUrl = "";
    private Fragment currentFragment;

    /**
     * Switches the container to the fragment tagged with clazz's simple name and returns the
     * fragment that is now current. If that fragment is already current, nothing is committed and
     * it is returned as is.
     */
    public Fragment showFragment(FragmentManager fm, int contentId, Fragment currentFrgment, Class<? extends Fragment> clazz, boolean needAdd) {
        Fragment f = currentFrgment;
        FragmentTransaction mTransaction = fm.beginTransaction();
        String fTag = clazz.getSimpleName();
        Fragment tF = fm.findFragmentByTag(fTag);
        if (tF != null) {
            // When the tagged fragment is already current, no transaction is committed, so
            // repeated taps on the same tab do not hide and re-show it.
            if (tF != f) {
                if (f != null) {
                    mTransaction.hide(f);
                }
                mTransaction.show(tF);
                if (needAdd) {
                    mTransaction.addToBackStack(null);
                }
                mTransaction.commitAllowingStateLoss();
            }
            f = tF;
        } else {
            // Any fragment not yet added is created as the flow spell fragment
            tF = SpellChargeFragment2.newInstance(phoneNumber);
            if (f != null) {
                mTransaction.hide(f);
            }
            // The tag is clazz's simple name, so a later call with the same class finds this
            // instance instead of adding another.
            mTransaction.add(contentId, tF, fTag);
            if (needAdd) {
                mTransaction.addToBackStack(null);
            }
            mTransaction.commitAllowingStateLoss();
            f = tF;
        }
        return f;
    }

    @Override
    public void onBackPressed() {
        Fragment f = currentFragment;

        // Back is never passed to super; the current fragment decides what back does. The cast
        // requires every fragment placed here to extend AbstractFragment.
        if (f != null) {
            ((AbstractFragment) f).onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_spelling_flow) {
            ChargeHelper.reportPageClick("拼流量", getString(R.string.mobile_spell_charge_icon_four), getString(R.string.mobile_spell_charge_icon_pos_three));
            // Both tabs are cleared before one is selected, so exactly one tab is highlighted
            // whatever the previous state was.
            spellingFeeTab.setSelected(false);
            spellingFlowTab.setSelected(false);
            spellingFlowTab.setSelected(true);
            // Popups of the outgoing fee fragment are closed before it is hidden, so they do not
            // stay over the flow page.
            if (this.currentFragment instanceof SpellChargeFragment) {
                ((SpellChargeFragment) this.currentFragment).dismissPopups();
            }
            this.currentFragment = showFragment(fragmentManager, R.id.content_fragment, this.currentFragment, SpellChargeFragment2.class, false);
            // showFragment can return either fragment type, so the refresh call is chosen by the
            // type it actually returned.
            if (this.currentFragment instanceof SpellChargeFragment) {
                ((SpellChargeFragment) this.currentFragment).refreshSpell();
            } else if (this.currentFragment instanceof SpellChargeFragment2) {
                ((SpellChargeFragment2) this.currentFragment).requestSpellList();
            }
        } else if (id == R.id.tv_spelling_fee) {
            ChargeHelper.reportPageClick("拼话费", getString(R.string.mobile_spell_charge_icon_four), getString(R.string.mobile_spell_charge_icon_pos_four));
            spellingFeeTab.setSelected(false);
            spellingFlowTab.setSelected(false);
            spellingFeeTab.setSelected(true);
            // Popups of the outgoing flow fragment are closed before it is hidden.
            if (this.currentFragment instanceof SpellChargeFragment2) {
                ((SpellChargeFragment2) this.currentFragment).dismissAllPopups();
            }
            this.currentFragment = showFragment(fragmentManager, R.id.content_fragment, this.currentFragment, SpellChargeFragment.class, false);
            if (this.currentFragment instanceof SpellChargeFragment) {
                ((SpellChargeFragment) this.currentFragment).refreshSpell();
                ((SpellChargeFragment) this.currentFragment).dismissPopups();
            } else if (this.currentFragment instanceof SpellChargeFragment2) {
                ((SpellChargeFragment2) this.currentFragment).requestSpellList();
                ((SpellChargeFragment2) this.currentFragment).dismissAllPopups();
            }
        } else if (id == R.id.rl_share_activity) {
            ChargeHelper.reportPageClick("分享活动", getString(R.string.mobile_spell_charge_icon_four), getString(R.string.mobile_spell_charge_icon_pos_nine));
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.mobile_charge_spell_share);
            Bundle shareBundle = new Bundle();
            ShareBean2 shareBean = new ShareBean2(UrlConfig.getInstance().spellRechargeUrl,
                    "",
                    getResources().getString(R.string.mobile_charge_spell_share_title),
                    getResources().getString(R.string.mobile_charge_spell_share_content));
            shareBundle.putSerializable("shareBean", shareBean);
            ShareDialogFragment.show(SpellChargeActivity.this, getFragmentManager(), true, shareBundle, bitmap);
        } else if (id == R.id.tv_help_notes) {
            ChargeHelper.routeToPage(SpellChargeActivity.this, UrlConfig.getInstance().rechargeCenterUrl);
        } else if (id == R.id.rl_play_introduce) {
            ChargeHelper.routeToPage(SpellChargeActivity.this, UrlConfig.getInstance().spellRulesUrl);
        } else if (id == R.id.rl_agreement_parent) {
            // The agreement entry can be visible with an empty URL, so a tap then does nothing.
            if (!TextUtils.isEmpty(agreementUrl)) {
                ChargeHelper.routeToPage(SpellChargeActivity.this, agreementUrl);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_charge_spell_charge_activity);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setHeadTitle(R.string.mobile_charge_collage);
        setHeadLeftBtn(R.drawable.mobile_charge_btn_webview_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "");
        setHeadRightBtn(R.string.mobile_charge_spell_charge_about, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SpellChargeActivity.this, SpellChargeOrderDetailsActivity.class);
                startActivity(intent);
            }
        });
        spellingFeeTab = (TextView) findViewById(R.id.tv_spelling_fee);
        spellingFlowTab = (TextView) findViewById(R.id.tv_spelling_flow);
        shareLayout = (RelativeLayout) findViewById(R.id.rl_share_activity);
        helpNotesView = (TextView) findViewById(R.id.tv_help_notes);
        introduceLayout = (RelativeLayout) findViewById(R.id.rl_play_introduce);
        agreementLayout = (RelativeLayout) findViewById(R.id.rl_agreement_parent);

        shareLayout.setOnClickListener(this);
        helpNotesView.setOnClickListener(this);
        introduceLayout.setOnClickListener(this);
        spellingFeeTab.setOnClickListener(this);
        spellingFlowTab.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);

        spellingFeeTab.setSelected(true);
        Intent intent = getIntent();
        if (intent != null) {
            // Replaces the empty default with null when the extra is absent; that value is passed
            // on to both fragments.
            phoneNumber = intent.getStringExtra("mobile_phone_key");
        }
        //展示话费拼充fragment
        FragmentTransaction mTransaction = fragmentManager.beginTransaction();
        homeFragment = SpellChargeFragment.newInstance(phoneNumber);
        // Set before the commit so onBackPressed and onNewIntent have a fragment to act on
        // straight away.
        currentFragment = homeFragment;
        // Tagged with SpellChargeFragment's simple name so showFragment finds this instance when
        // the fee tab is tapped again, rather than adding a new one.
        mTransaction.add(R.id.content_fragment, homeFragment, SpellChargeFragment.class.getSimpleName());
        mTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Whichever fragment is current has its progress indicator hidden when the activity is
        // brought back with a new intent.
        Fragment currentFragment = this.currentFragment;

        if (currentFragment instanceof SpellChargeFragment) {
            ((SpellChargeFragment) currentFragment).hideProgress();
        } else if (currentFragment instanceof SpellChargeFragment2) {
            ((SpellChargeFragment2) currentFragment).hideProgress();
        }
        super.onNewIntent(intent);

    }

    @Override
    protected void onPause() {
        super.onPause();

        ChargeHelper.onPagePause(this, "拼充首页", "JR011010001100010001");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.e(TAG, "onRequestPermissionsResult");
        // Results are forwarded only when a requester exists; the requester is cast to
        // AppSettingsOpener.
        if (permissionRequester != null) {
            ((AppSettingsOpener) getPermissionRequester()).onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        ChargeHelper.onPageResume(this, "拼充首页", "JR011010001100010001");
    }

    public void showProtocolInfo(ProtocolInfo protocolInfo) {
        //考虑服务器实时控制下架入口
        if (protocolInfo == null || TextUtils.isEmpty(protocolInfo.protocolName)) {
            // With no protocol or no protocol name, the entry is hidden; agreementUrl keeps any
            // earlier value, but the hidden layout cannot be tapped.
            agreementLayout.setVisibility(View.GONE);
        } else {
            agreementLayout.setVisibility(View.VISIBLE);
            // The URL is stored only when the entry is shown, and may still be empty.
            agreementUrl = protocolInfo.protocolUrl;
        }
    }
}
