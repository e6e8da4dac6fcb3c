package com.mivaro.mobile.epa.launcher.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.launcher.home.util.ToAppHintProxy;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.logon.session.FingerprintData;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.view.RoundImageView;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.dialog.HotLineDialog;
import com.mivaro.mobile.yunxin.depend.YunxinChatManager;

/**
 * Dialog screen asking whether to keep using the signed-in account or log in with another.
 */
public class ToAppHintActivity extends BaseActivity{
    private TextView login_account;
    private RoundImageView login_img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toapphint);
        login_img = (RoundImageView) findViewById(R.id.login_img);
        login_account = (TextView)findViewById(R.id.login_account);
        String account = "";
        if (EPApp.instance.isLogin()) {
            // Casts the current session info, which must be an ExchangeRmdNumBean.
            account = ((ExchangeRmdNumBean)RandomPassManager.getCurrentInfo()).getLogonId();
        }
        // Falls back to stored logon info only when no account was found and the token is valid.
        // account can still end up "".
        if(TextUtils.isEmpty(account) && LogonProxyUtil.getInstance().hasValidToken()){
            FingerprintData userLogonInfo = LogonUserInfoUtil.getUserLogonInfo();
            if (userLogonInfo != null) {
                account =  userLogonInfo.getUserId();
            }

        }
        // The masked text is also reused in the dialog message, so the full account is never
        // displayed.
        login_account.setText(EpaUtils.maskSensitive(account));
        // The head image is looked up by the unmasked account.
        LoadImageSetBackground.loadHeadImageByVolley(login_img, PreferenceUtil.getHeadImageUrl(account), R.drawable.ic_head_portrait);
        Bundle bundle = new Bundle();
        bundle.putString("title", "帐号不一致");
        bundle.putInt("titleColor", getResources().getColor(R.color.color_353D44));
        bundle.putBoolean("titleBold", false);

        bundle.putString("content", "已登录" + login_account.getText() + "帐号\n是否继续使用");

        bundle.putString("leftBtnTxt", "其他帐号登录");
        bundle.putString("rightBtnTxt",
                getResources().getString(R.string.ok));
        bundle.putBoolean("leftGray", true);
        HotLineDialog.showHotLineCancelable(getSupportFragmentManager(), bundle, false);
        // Listeners are set after the dialog is shown and act on that dialog.
        HotLineDialog.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final EPApp app = EPApp.instance;
                if (app.isLogin()) {
                    // Chat logout runs before logonOut, and only while logged in, because it reads
                    // the current account number.
                    YunxinChatManager.getInstance().logout(EPApp.instance,((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
                }
                HandlerLogonOperation.getInstance().logonOut("ACCOUNT_NOTSAME");
                CustomStatisticsProxy.setLogout();
                Bundle bundle = new Bundle();
                bundle.putBoolean("home", true);
                // "home" is passed to the logon screen.
                LogonProxyUtil.getInstance().startLogonActivity(ToAppHintActivity.this, bundle, null);
                finish();
                HotLineDialog.dismissDialog();
            }
        });
        HotLineDialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeping the account closes the screen and dialog, then runs the registered
                // callback if one exists.
                finish();
                HotLineDialog.dismissDialog();
                if (ToAppHintProxy.getInstance().getICallBack()!=null){
                    ToAppHintProxy.getInstance().getICallBack().onClick();
                }
            }
        });
    }
}
