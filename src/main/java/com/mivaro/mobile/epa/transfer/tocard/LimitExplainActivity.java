package com.mivaro.mobile.epa.transfer.tocard;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.auth.AuthManager;
import com.mivaro.mobile.epa.account.auth.AuthNetHelper;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.account.pwdsetting.PayPwdDialogHelper;
import com.mivaro.mobile.epa.advancedauth.ui.AuthResult2;
import com.mivaro.mobile.epa.calendar.util.NoScrollListView;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.transfer2.AccountLimitRequest;
import com.mivaro.mobile.epa.transfer.tocard.limitui.AccountLimitAdapter;
import com.mivaro.mobile.epa.transfer.tocard.limitmodel.AccountLimit;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

import java.util.LinkedList;

import text.CommonUtils2;

/**
 * Lists account limits for the "productType" extra, loaded asynchronously, and offers a way into
 * advanced real-name authentication.
 */
public class LimitExplainActivity extends BaseActivity {

    /**
     * 限额展示列表
     */
    private NoScrollListView limitListView;
    /**
     * 提示信息
     */
    private TextView noticeText;

    /**
     * 限额信息列表
     */
    LinkedList<AccountLimit> limitGroups;
    /**
     * 限额列表适配器
     */
    private AccountLimitAdapter limitAdapter;
    
    /**
     * Message code shared with LimitDataCallback; the handler refreshes the list only for this
     * value.
     */
    int requestWhat = 1;
    private AccountLimitRequest realNameService = AccountLimitRequest.getInstance();
    /**
     * The no-argument Handler binds to the creating thread's Looper, here the main thread, so
     * notifyDataSetChanged runs on the UI thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if (msg.what == requestWhat) {
                if (null != limitAdapter) {
                    limitAdapter.notifyDataSetChanged();
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limit_exlpain_layout);
        setHeadTitle("限额说明");
        setHeadLeftBtn(R.drawable.title_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "");

        limitListView = (NoScrollListView) findViewById(R.id.account_limit_listview);
        noticeText = (TextView) findViewById(R.id.notice);
       final String productType = getIntent().getStringExtra("productType");

        // The adapter holds this same list. LimitDataCallback appends to it, and the rows appear
        // only after the handler calls notifyDataSetChanged.
        limitGroups = new LinkedList<AccountLimit>();

        limitAdapter = new AccountLimitAdapter(this, limitGroups);
        limitListView.setAdapter(limitAdapter);

        RandomPassInfo bean = RandomPassManager.getCurrentInfo();

        AuthNetHelper netHelper = new AuthNetHelper();
        // The upgrade prompt shows only when the simple auth flag is "02"; otherwise the notice
        // keeps its layout state.
        if ("02".equals(bean.getAuthFlagSimple())) {
            noticeText.setVisibility(View.VISIBLE);
            noticeText.setText("提升实名认证等级，享受更多权益吧！前往");
            noticeText.setOnClickListener(new LimitExplainClickListener(this));
        }
        // LimitDataCallback dismisses this dialog when the response arrives.
        ProgressDialogManager.getInstance().showProgressDialog(this, -1, true);
        realNameService.queryAccountLimit(productType, new LimitDataCallback(this));



    }

    /**
     * Descrip  设置交易密码,并且进行高级实名
     */
    final void checkPayPasswordAndAuth() {
        // Does nothing when not logged in. If shouldShowSetPwdSwitch is true, a pay password is
        // set first and auth starts only on success; otherwise advanced auth starts at once.
        final RandomPassInfo bean = RandomPassManager.getCurrentInfo();
        if (EPApp.instance.isLoggedIn()) {
            boolean isSettedPwd = PayPwdDialogHelper.getInstance().shouldShowSetPwdSwitch(bean);
            if(isSettedPwd) {
                PayPwdDialogHelper.getInstance().showSetPayPwdDialog(this, new PayPwdDialogHelper.PayPwdResultCallback() {
                    @Override
                    public void onResponse(boolean success) {
                        CommonUtils2.concatObject("set pay password return result: ", success);
                        // The status on the shared current info changes in both cases: "1"
                        // followed by auth, or "-1" on failure.
                        if (success) {
                            bean.setSimplepwdStatus("1");
                            startRealNameAuth();
                        } else {
                            bean.setSimplepwdStatus("-1");
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                SourceConfig.SourceType sourceType = SourceConfig.SourceType.EPP_ANDROID;
                AuthManager.doAdvancedAuth(this, sourceType, null, null, new AuthManager.AuthCallback() {
                            @Override
                            public void callback(AuthResult2 authResult) {
                                // The result may come after the activity is gone, and is then
                                // ignored.
                                if (com.mivaro.mobile.epa.common.helper.CommonUtils2.isActivityGone(LimitExplainActivity.this)) {
                                    return;
                                }
                                switch (authResult) {
                                    case SUCCESS:
                                        break;
                                    case FAILURE:
                                        com.mivaro.mobile.epa.kits.utils.ToastUtil.showMessage("高级实名失败");
                                        break;
                                    case ABORT:
                                        break;
                                    case NEEDLOGON:
                                        // A NEEDLOGON result starts auto logon for the advanced-auth
                                        // channel; SUCCESS and ABORT take no action here.
                                        HandlerLogonOperation.getInstance().autoLogon("CHANNEL_ADVANCED_AUTH");
                                        break;
                                }
                            }
                        });
            }
        }
    }

    /**
     * Descrip  开始进行实名认证
     */
    private void startRealNameAuth() {
        // Handles results the same way as the direct branch of checkPayPasswordAndAuth, so change
        // both together.
        AuthManager.doAdvancedAuth(this, SourceConfig.SourceType.EPP_ANDROID, null, null, new AuthManager.AuthCallback() {
            @Override
            public void callback(AuthResult2 authResult) {
                if (com.mivaro.mobile.epa.common.helper.CommonUtils2.isActivityGone(LimitExplainActivity.this)) {
                    return;
                }
                switch (authResult) {
                    case SUCCESS:
                        break;
                    case FAILURE:
                        com.mivaro.mobile.epa.kits.utils.ToastUtil.showMessage("高级实名失败");
                        break;
                    case ABORT:
                        break;
                    case NEEDLOGON:
                        HandlerLogonOperation.getInstance().autoLogon("CHANNEL_ADVANCED_AUTH");
                        break;
                }
            }
        });
    }

}
