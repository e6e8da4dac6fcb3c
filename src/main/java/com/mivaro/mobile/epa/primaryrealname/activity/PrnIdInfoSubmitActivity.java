/*
 * Chooses which identity-info screen to show and hosts it as a fragment. With no stored user info
 * the activity simply closes. If the user info reports a pending picture, the under-review screen
 * is shown at once. Otherwise RemainApplyChecker runs a query, and its callback adds either the
 * submit fragment, given this intent's extras, or the under-review fragment. A failed query or the
 * back key reports CANCEL with the login state and closes.
 */
package com.mivaro.mobile.epa.primaryrealname.activity;

import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;
import com.mivaro.mobile.epa.primaryrealname.base.FragmentHostActivity;
import com.mivaro.mobile.epa.primaryrealname.fragment.IdInfoSubmitFragment;
import com.mivaro.mobile.epa.primaryrealname.fragment.IdInfoUnderReviewFragment;
import com.mivaro.mobile.epa.primaryrealname.presenter.RemainApplyChecker;
import com.mivaro.mobile.epa.primaryrealname.util.RealNameConfig;

/**
 * 查询是否有审核中的记录
 */
public class PrnIdInfoSubmitActivity extends FragmentHostActivity {
    private RemainApplyChecker submitHelper;

    @Override
    protected void setupFragments() {
        if (RealNameConfig.getUserInfo() == null) {
            finish();
            return;
        }
        if (((ExchangeRmdNumBean) RealNameConfig.getUserInfo()).isExistRemainPic()) {
            IdInfoUnderReviewFragment fragment = new IdInfoUnderReviewFragment();
            addFragment(fragment);
        } else {
            boolean isRefresh = true;
            if (getIntent().getExtras() != null) {
                // needRefresh defaults to true when the intent has no extras or lacks the key.
                isRefresh = getIntent().getExtras().getBoolean("needRefresh", true);
            }
            submitHelper = new RemainApplyChecker(PrnIdInfoSubmitActivity.this);
            RemainApplyChecker.RemainApplyCallback callback = new RemainApplyChecker.RemainApplyCallback() {
                @Override
                public void onNoPendingApply() {
                    IdInfoSubmitFragment fragment = new IdInfoSubmitFragment();
                    fragment.setArguments(getIntent().getExtras());
                    addFragment(fragment);
                }

                @Override
                public void onHasPendingApply() {
                    IdInfoUnderReviewFragment fragment = new IdInfoUnderReviewFragment();
                    addFragment(fragment);
                }

                @Override
                public void queryFail(String errorMsg) {
                    // Shows the query's error message, then reports cancellation and closes, so no
                    // fragment is added.
                    ToastUtil.showMessage(errorMsg);
                    cancelAndFinish();
                }
            };
            submitHelper.checkRemainApply(callback, new UomBean("cjsmx", "2011", PrnIdInfoSubmitActivity.class.getName()));
        }
    }

    private void cancelAndFinish() {
        RealNameConfig.notifyResult(PrimaryRealNameProxy.ProcessResult.CANCEL, RealNameConfig.isLoggedIn(), "");
        finish();
    }

    /**
     * Does not call super. It reports a CANCEL result through RealNameConfig with the current
     * login state, then finishes.
     */
    @Override
    public void onBackPressed() {
        RealNameConfig.notifyResult(PrimaryRealNameProxy.ProcessResult.CANCEL, RealNameConfig.isLoggedIn(), "");
        finish();
    }
}
