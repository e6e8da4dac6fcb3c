package com.mivaro.mobile.epa.account.authorized.ebuy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.CommonUtils2;


/**
 * 授权页面
 */

public class ToEbuyAuthorizeActivity extends BaseActivity {

    private String source = "";
    AuthRequester authRequester;

    AuthRequester.AuthCallback authCallback = new AuthRequester.AuthCallback() {
        @Override
        public void onAuthSuccess(String authCode, String payMA) {
            //校验成功，返回授权码
            Intent intent = new Intent();
            intent.putExtra("code", authCode);
            intent.putExtra("payMA", TextUtils.isEmpty(payMA)? "": payMA);
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void onAuthFailed(String message) {
            ProgressDialogManager.getInstance().dismissProgress();
            ToastUtil.showMessage(message);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toebuy_authorize);

        if (null == getIntent().getExtras() || TextUtils.isEmpty(getIntent().getExtras().getString("source"))) {
            finish();
            return;
        }
        source = getIntent().getExtras().getString("source");

        setHeadTitle(com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.ebuy_authorize_title));
        setHeadLeftBtn(R.drawable.title_back, new BackClickListener(this), "");
        int sourceIcon;
        int sourceName;
        String sourceTip;
        if (EbuySource.SNXD.getCode().equals(source)) {
            sourceIcon = R.drawable.ebuy_source_snxd;
            sourceName = R.string.ebuy_authorize_source_xd;
            sourceTip = getResources().getString(R.string.ebuy_authorize_source_tip, "");
        } else if (EbuySource.SNYG.getCode().equals(source)) {
            sourceIcon = R.drawable.ebuy_source_snyg;
            sourceName = R.string.ebuy_authorize_source_yg;
            sourceTip = getResources().getString(R.string.ebuy_authorize_source_tip, "");
        } else {
            sourceIcon = R.drawable.ic_yifubao_logo;
            sourceName = R.string.ebuy_authorize_source_snjr;
            sourceTip = getResources().getString(R.string.ebuy_authorize_source_tip, "");
        }

        ((ImageView) findViewById(R.id.ebuy_source_icon)).setImageResource(sourceIcon);
        ((TextView) findViewById(R.id.ebuy_source_name)).setText(sourceName);
        ((TextView) findViewById(R.id.ebuy_source_tip)).setText(sourceTip);

        ImageView myHeadImg = (ImageView) findViewById(R.id.head_img);
        String logonId = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId();
        String userName = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserName();
        if (TextUtils.isEmpty(userName)) {
            findViewById(R.id.my_name_hiden).setVisibility(View.GONE);
        } else {
            TextView myNameView = (TextView) findViewById(R.id.my_name_hiden);
            String maskedName = "";
            //姓名脱敏显示
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(userName)) {
                if (userName.length() > 3) {
                    text.CommonUtils2.appendSubstring(userName, 2, userName.length(), builder.append(""));
                } else if (userName.length() > 1) {
                    text.CommonUtils2.appendSubstring(userName, 1, userName.length(), builder.append(""));
                } else {
                    builder.append("*");
                }
                maskedName = builder.toString();
            }
            myNameView.setText(maskedName);
        }

        LoadImageSetBackground.loadHeadImageByVolley(myHeadImg, PreferenceUtil.getHeadImageUrl(logonId), R.drawable.ic_head_portrait);
        ((TextView) findViewById(R.id.my_account_hiden)).setText(CommonUtils2.maskEmail(logonId));

        authRequester = new AuthRequester();

        findViewById(R.id.get_auth).setOnClickListener(new AuthClickListener(this));

    }


    @Override
    public void onBackPressed() {
        finish();
    }

}
