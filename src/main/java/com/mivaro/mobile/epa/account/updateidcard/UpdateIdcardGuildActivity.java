package com.mivaro.mobile.epa.account.updateidcard;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.updateidcard.upgrade.UpgradeIdCardRequest;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * 身份证升级引导：登录账户的身份证号为 15 位时，填写 18 位身份证号提交升级。升级成功后以 RESULT_OK
 * 结束本页，登录后的引导随之继续；失败时提示服务端的说明并留在本页。
 */
public class UpdateIdcardGuildActivity extends BaseActivity {

    private final UpgradeIdCardRequest request = new UpgradeIdCardRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_idcard_guild);
        setHeadTitle(R.string.update_idcard_guild);
        final EditText input = (EditText) findViewById(R.id.update_idcard_input);
        findViewById(R.id.update_idcard_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String idNo = input.getText().toString().trim();
                request.upgradeEighteenIdNo(idNo, new UpdateCallback<ApiResponse>() {
                    @Override
                    public void onUpdate(ApiResponse response) {
                        if (isFinishing()) {
                            return;
                        }
                        if ("0000".equals(response.getResponseCode())) {
                            ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).setIdNo(idNo);
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.showMessage(response.getResponseMsg());
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        request.cancelPendingRequests();
        super.onDestroy();
    }
}
