package com.mivaro.mobile.epa.logonpwdmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.slidingdraglayout.SlidingButtonLayout;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.logonpwdmanager.LogonPwdManager;
import com.mivaro.mobile.epa.logonpwdmanager.R;
import com.mivaro.mobile.epa.logonpwdmanager.input.LogonPwdState;
import com.mivaro.mobile.epa.logonpwdmanager.model.SupportTypeItem;
import com.mivaro.mobile.epa.logonpwdmanager.net.AccountQueryService;

import text.CommonUtils2;

import java.util.List;

import org.json.JSONObject;

/**
 * Entry screen of login password recovery: takes the account, checks its status, then opens
 * RLPManagerActivity (499) and next either method selection (498) or new-password entry (503).
 */
public class RLPAccountActivity extends Activity {

    EditText accountInput;
    ImageView clearButton;
    SlidingButtonLayout confirmLayout;
    SafeKeyboardPopup keyboard;
    AccountQueryService verifier;

    UomBean uomBean = new UomBean("dlmm", "JR010505005100090052", RLPAccountActivity.class.getName());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("RLPAccountActivity", "onCreate");
        setContentView(R.layout.rlp_sdk_activity_account);

        accountInput = (EditText) findViewById(R.id.rlp_sdk_account);
        clearButton = (ImageView) findViewById(R.id.rlp_sdk_account_del);
        confirmLayout = (SlidingButtonLayout) findViewById(R.id.rlp_sdk_account_confirm);
        confirmLayout.setSlideEnabled(false);

        // 标题
        ((TextView) findViewById(R.id.rlp_activity_title)).setText("找回登录密码");
        findViewById(R.id.rlp_img_back).setOnClickListener(new AccountBackListener(this));
        // 键盘
        keyboard = new SafeKeyboardPopup(RLPAccountActivity.this, accountInput, 0);

        // 输入监听
        accountInput.addTextChangedListener(new AccountTextWatcher(RLPAccountActivity.this));
        clearButton.setOnClickListener(new ClearAccountListener(this));
        confirmLayout.setOnDragDoneListener(new DragDoneListener(this));

        // 校验
        verifier = new AccountQueryService();

        // 如果有账号，直接填入账号，否则弹出键盘
        if (!TextUtils.isEmpty(getIntent().getStringExtra("account"))) {
            // The text watcher is added above, so it also sees this prefilled account.
            accountInput.setText(getIntent().getStringExtra("account"));
        } else {
            // The keyboard pops up only when no account was passed in.
            keyboard.show();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (keyboard != null) {
            keyboard.dismiss(true);
        }
    }

    /**
     * An account containing "@" passes only when longer than 5 characters. Any other account must
     * be 1 followed by 10 digits once spaces are removed, e.g. "138 0013 8000". Every rejection
     * shows a toast.
     */
    final boolean isValidAccount(String account) {
        if (account.contains("@")) {
            if (account.length() <= 5) {
                EpaCommonUtils.showToast("请输入正确的用户名");
                return false;
            }
        } else {
            if (!CommonUtils2.findPattern("^1\\d{10}$", account.replace(" ", ""))) {
                EpaCommonUtils.showToast("请输入正确的用户名");
                return false;
            }
        }
        return true;
    }

    /**
     * Two-step check: the account is first resolved to a user number, then that number's status is
     * queried with the same tracking bean.
     */
    AccountQueryService.UserNoCallback verifyCallback = new AccountQueryService.UserNoCallback() {

        @Override
        public void onUserNoFound(String userNo) {
            verifier.queryAccountStatus(userNo, verifyStepListener,uomBean);
        }

        @Override
        public void onFailure(String msg) {
            CommonUtils2.showToastDismiss(msg);
            // Resetting the slide lets the user try again after a failed lookup.
            confirmLayout.reset();
        }
    };

    private AccountQueryService.AccountStatusCallback verifyStepListener = new AccountQueryService.AccountStatusCallback() {

        @Override
        public void onAccountNormal() {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            EpaCommonUtils.notifyClickTrack("clickno", "140801");

            // Clears earlier flow state before RLPManagerActivity fills it again.
            LogonPwdState.clear();
            Intent intent = new Intent(RLPAccountActivity.this, RLPManagerActivity.class);
            intent.putExtra("alias", accountInput.getText().toString());
            // RLPManagerActivity answers 499 with the supported methods in the "methods" extra.
            startActivityForResult(intent, 499);
            confirmLayout.reset();
        }

        @Override
        public void onAccountAbnormal() {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // An abnormal account ends the flow; the dialog's button closes this screen.
            CustomAlertDialog.showTitleRightBtn(getFragmentManager(), getString(R.string.rlp_no_change),
                    null, getString(R.string.rlp_ok), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, false);
        }

        @Override
        public void onFailure(String msg) {
            CommonUtils2.showToastDismiss(msg);
            confirmLayout.reset();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 如果状态正确，开始风控验证。
        if (requestCode == 499 && resultCode == RESULT_OK && data != null) {
            List<SupportTypeItem> types = data.getParcelableArrayListExtra("methods");
            // A single "1000000" method skips the selection screen. It goes straight to
            // new-password entry with an empty session object "{}" and the same extras
            // RLPCheckMethodsActivity.openNewPassword sends.
            if (types != null && types.size() == 1 && "1000000".equals(types.get(0).code)) {
                JSONObject result = new JSONObject();
                Intent intent = new Intent(RLPAccountActivity.this, RLPNewPwdActivity.class);
                intent.putExtra("code", "1000000");
                intent.putExtra("deviceId", LogonPwdState.getUserNo());
                intent.putExtra("source", LogonPwdState.getAuthKey());
                intent.putExtra("sessionJson", result.toString());
                startActivityForResult(intent, 503);
            } else {
                Intent intent = new Intent(RLPAccountActivity.this, RLPCheckMethodsActivity.class);
                intent.putExtra("alias", accountInput.getText().toString());
                // 传入支持的验证列表
                intent.putExtras(data.getExtras());
                startActivityForResult(intent, 498);
            }
        } else if (requestCode == 498 && resultCode == RESULT_OK) {
            finish();
        } else if (requestCode == 503 && resultCode == RESULT_OK) {
            // Only a completed password change (503) reports success to the caller.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reports CANCEL after the default back handling has closed the screen.
        LogonPwdManager.getInstance().notifyResult(LogonPwdManager.Result2.CANCEL, "");
    }

}
