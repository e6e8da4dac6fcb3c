package com.mivaro.mobile.epa.activity.pay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.mivaro.mobile.epa.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.activity.home.MainEpaActivity;

/**
 * Payment selection screen that hosts PaySelectFragment and turns the "pay_result" extra returned
 * by a launched activity into a result dialog.
 */
public class PaySelectActivity extends BaseAuthenticatedActivity {

    private boolean backToMain = false;

    private Bundle extras;

    /**
     * A title or message that is null or empty is left off the dialog, and each button appears
     * only when both its text and its listener are non-null, so passing null hides that button.
     */
    public static void showAlertDialog(Context context, String title, String message, String yesButtonText, DialogInterface.OnClickListener listenerYes, String noButtonText,
            DialogInterface.OnClickListener listenerNo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (title != null && title.length() > 0) {
            builder.setTitle(title);
        }
        if (message != null && message.length() > 0) {
            builder.setMessage(message);
        }
        if (yesButtonText != null && listenerYes != null) {
            builder.setPositiveButton(yesButtonText, listenerYes);
        }
        if (noButtonText != null && listenerNo != null) {
            builder.setNegativeButton(noButtonText, listenerNo);
        }

        AlertDialog alert = builder.create();
        alert.show();
    }

    private void showResult(String result) {

        // Only a confirm button is given; the negative button is skipped because its text and
        // listener are null.
        showAlertDialog(this, "支付结果", result, "确定", new ResultDialogListener(this, result), null, null);

    }

    public void setBackToMain(boolean backToMain) {
        this.backToMain = backToMain;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The logon-status broadcast goes out on every returned result, before the payment outcome
        // is checked.
        sendBroadcast(new Intent("com.mivaro.mobile.epa.intent.action.CHANGE_LOGON_STATUS"));
        // Matching is case-insensitive. Any value other than success, fail or cancel, or a missing
        // or empty one, is shown as a payment failure.
        if (data != null && data.getExtras() != null && data.getExtras().containsKey("pay_result") && !TextUtils.isEmpty(data.getExtras().getString("pay_result"))) {
            String str = data.getExtras().getString("pay_result");
            if (str.equalsIgnoreCase("success")) {
                showResult(" 支付成功！ ");
            } else if (str.equalsIgnoreCase("fail")) {
                showResult(" 支付失败！ ");
            } else if (str.equalsIgnoreCase("cancel")) {
                showResult(" 你已取消了本次订单的支付！ ");
            } else {
                showResult(" 支付失败！ ");
            }
        } else {
            showResult(" 支付失败！ ");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent's extras are passed unchanged as the fragment's arguments.
        extras = getIntent().getExtras();
        PaySelectFragment paySelectFragment = new PaySelectFragment();
        paySelectFragment.setArguments(extras);
        initFragment(paySelectFragment, "paySelect");
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While backToMain is set, every key press is consumed with false and never reaches the
        // default handling. Only the first, non-repeated BACK press navigates.
        if (backToMain) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                Intent intent = new Intent();
                // CLEAR_TOP brings back an existing MainEpaActivity and removes the activities
                // above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(this, MainEpaActivity.class);
                startActivity(intent);
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
