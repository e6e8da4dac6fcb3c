/*
 * Click handler for the close and to-auth views of the guide dialog built by
 * RecommendGuideManager; it tells them apart by view ID. Close dismisses the dialog. To-auth
 * starts default-source authorization, dismisses the dialog on both response and failure, and
 * opens RecommendAuthResultActivity only on response.
 */
package com.mivaro.mobile.epa.utils;

import android.app.Activity;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.auth.AuthManager2;
import com.mivaro.mobile.epa.account.auth.RecommendAuthResultActivity;

import text.CommonUtils2;

class RecommendGuideClickListener implements View.OnClickListener {
    /**
     * guideDialog is read from the manager each time a click or callback runs, so the dialog
     * dismissed is whichever one the manager holds then, which may be newer than the one clicked.
     */
    final RecommendGuideManager owner;
    final Activity activity;

    RecommendGuideClickListener(RecommendGuideManager manager, Activity activity) {
        owner = manager;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            owner.guideDialog.dismiss();
        } else if (v.getId() == R.id.to_auth) {
            AuthManager2.getInstance().startAuth(activity, AuthManager2.AuthSource.SOURCE_DEFAULT.toString(), AuthManager2.AuthSource.SOURCE_DEFAULT.toString(), false, new AuthManager2.AuthCallback() {
                @Override
                public void onResponse() {
                    owner.guideDialog.dismiss();
                    CommonUtils2.startActivityClass(activity, RecommendAuthResultActivity.class);
                }
            }, new AuthManager2.AuthFailCallback() {
                @Override
                public void onFail(String code, String msg) {
                    owner.guideDialog.dismiss();
                }
            });
        }
    }
}
