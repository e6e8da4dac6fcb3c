package com.mivaro.mobile.epa.ui.moreinfo.gesturepwd;

import android.content.Intent;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils;
import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.mobile.epa.ui.view.GesturePasswordView;

class LogonCompleteListener implements GesturePasswordView.OnCompleteListener {
    final GestureLogonActivity activity;

    LogonCompleteListener(GestureLogonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String gestureCode) {
        // Once 5 failures are counted, drawings are no longer checked and the dialog is shown
        // again.
        if (activity.failCount >= 5) {
            activity.showTooManyAttemptsDialog();
            return;
        }

        if (activity.gesturePasswordView.verifyPassword(gestureCode)) {


            // Resets the counter that SetPasswordActivity also reads under "gestureVerify".
            PreferencesUtils.putInt(EpaKitsApplication.getInstance(), "gestureVerify", 0);

            // A static callback takes priority over the intent-based navigation.
            GestureLogonActivity.LogonCallback logonCallback = GestureLogonActivity.callback;
            if (logonCallback != null) {
                logonCallback.onRetry();
            } else {
                Intent intent = activity.getIntent();
                if (intent != null && intent.getBooleanExtra("isFromLife", false)) {
                    activity.finish();
                } else if (intent != null && intent.getBooleanExtra("isFromSplash", true)) {
                    Intent intent2 = new Intent(activity, LauncherActivity.class);
                    intent2.putExtras(intent);
                    activity.startActivity(intent2);
                }
            }
            // 重置失败次数
            activity.worker.resetFailCount();
        } else {
            //绘制解锁失败
            activity.failCount++;
            // Stored at once, so restarting does not give back attempts.
            PreferencesUtils.putInt(EpaKitsApplication.getInstance(), "gestureVerify", activity.failCount);

            // 设置提示动画
            activity.gesturePasswordView.markErrorDelayed(500L);

            // Shows 5 minus failures, e.g. 2 failures give 3 tries left. The fifth failure shows 0
            // and the dialog.
            if (activity.failCount < 5 && activity.failCount >= 0) {
                activity.promptTextView.setText(activity.getString(
                        R.string.wrongPwdYouCanTryAgain,
                        String.valueOf(5 - activity.failCount)
                ));
            } else {
                activity.promptTextView.setText(activity.getString(
                        R.string.wrongPwdYouCanTryAgain,
                        String.valueOf(0)
                ));
                activity.showTooManyAttemptsDialog();
            }
            activity.worker.reportFailCount(activity.failCount);
        }
    }
}
