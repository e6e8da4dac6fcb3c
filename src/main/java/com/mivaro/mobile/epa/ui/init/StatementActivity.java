package com.mivaro.mobile.epa.ui.init;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.kits.utils.FileUtil;
import com.mivaro.mobile.epa.storage.AppSettings;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.webview.H5UCBaseActivity;
import com.mivaro.mobile.epa.dialog.HotLineDialog;

/**
 * First-run statement screen. Accept stores isShownStatement and returns RESULT_OK, back returns
 * RESULT_CANCELED, and refuse asks whether to quit the app.
 */
public class StatementActivity extends BaseActivity {
    private PrivacyStatementLoader protocolHelper;

    /**
     * On success the loaded URL opens. On failure the bundled private.html opens, so the policy
     * link always shows a page.
     */
    private PrivacyStatementLoader.StatementCallback protocolListener = new StatementLoadCallback(this);

    static class StatementLoadCallback implements PrivacyStatementLoader.StatementCallback {
        final StatementActivity statementActivity;

        StatementLoadCallback(StatementActivity activity) {
            statementActivity = activity;
        }
    }

    final void onStatementLoadFailed() {
        openWebPage("file:///android_asset/private.html");
    }

    /*
    * 打开用户协议页面
    * */
    private void openUserAgreement() {
        // Online, the agreement URL opens in H5UCBaseActivity without a title. Offline, the
        // bundled EppAccountProtocol.html goes through openWebPage instead.
        if (com.mivaro.mobile.epa.utils.NetworkUtils.isNetworkConnected()) {
            String url = EndpointConfig.getInstance().accountProtocolUrl;
            Intent intent = new Intent(this, H5UCBaseActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        } else {
            openWebPage("file:///android_asset/EppAccountProtocol.html");
        }

    }

    /*
    * 打开协议页面
    * */
    final void openWebPage(String url) {
        // Every page opened here is titled 隐私协议, including the offline user agreement.
        Intent intent = new Intent(this, StateAgreementActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "隐私协议");
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statement);
        protocolHelper = new PrivacyStatementLoader();

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            EpaUtils.setTranslucentStatusBar(this);
            EpaUtils.setStatusBarLightMode(this, true);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        TextView tvStatement = findViewById(R.id.tv_statement);
        tvStatement.setText(Html.fromHtml("<font>隐私政策和用户协议</font>"));
        TextView tvStatementContent = findViewById(R.id.tv_statement_content);
        // statement.txt replaces the built-in text; the inline HTML is used when it is null or
        // empty. Either text must use the hrefs statement_url_user and statement_url_private for
        // its links to respond.
        String statement = FileUtil.readAssetsfile(this, "protocal/statement.txt");
        tvStatementContent.setText(Html.fromHtml(TextUtils.isEmpty(statement) ? "<font>&nbsp;&nbsp;&nbsp;&nbsp;星河钱包服务是由星河数字集团（以下简称“星河钱包”）向广大用户提供的星河钱包软件服务系统，以及为用户提供的代收代付贷款的中介服务。星河钱包与用户通过签订具体的协议约定各项规则。具体详见<a href='statement_url_user' style='text-decoration:none;'>《星河钱包服务协议》</a>" + "<br/>" + "&nbsp;&nbsp;&nbsp;&nbsp;欢迎使用星河理财客户端软件，为了保证客户端的正常运行，及更全面的给您提供功能服务，我们将向系统申请以下权限：" +
                "启用SD卡读写数据功能；使用手机拍照功能；申请指纹/面容权限，用于指纹解锁/指纹支付；申请蓝牙传输权限，用于ETC充值/圈存；申请获取手机应用列表，用于扫描手机中的木马病毒恶意程序；申请开机启动权限，用于接收您订阅的最新信息；申请手机设备信息，包括IMEI、(IMSI)、MAC等后台行为，用于数据统计，通知消息等；向系统申请语音功能，方便您语音搜索您想浏览的金融业务；向系统申请图片权限，用于上传证件，设置头像等；申请访问通讯录，用于虚拟充值，邀请好友等；向系统申请位置服务，为用户定位身边的财富中心。以上权限都是系统公开权限。" +
                "<br/>" +
                "&nbsp;&nbsp;&nbsp;&nbsp;如您想关闭或开启部分权限，您可在手机设置--应用程序管理--星河理财--权限管理中更改状态（各厂商机型设置路径可能存在不一致，您可参考厂商设置说明）" + "<br/>" +
                "&nbsp;&nbsp;&nbsp;&nbsp;使用权限列表中详细隐私声明，您可参考：" + "<a href='statement_url_private' style='text-decoration:none;'>《隐私政策》</a>"
                + "</font>" : statement));

        // 添加超链点击事件
        tvStatementContent.setMovementMethod(LinkMovementMethod.getInstance());
        // 将内容改成修改过的SpannableString
        CharSequence htmlTxt = tvStatementContent.getText();
        // A plain URLSpan would try to open its href as a real address, but these hrefs are only
        // keys. Each one is swapped for a UrlClickableSpan that acts on the key.
        if (htmlTxt instanceof Spannable) {
            int end = htmlTxt.length();
            Spannable sp = (Spannable) htmlTxt;
            // Spans and their offsets come from the original text; the copy holds the same
            // characters, so the same offsets fit.
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);

            SpannableStringBuilder style = new SpannableStringBuilder(htmlTxt);
            // This also removes the styling produced from the HTML, so only the link spans remain.
            style.clearSpans();// 移除HTML代码中原有的Span
            // 为URL设置自定义Span
            for (URLSpan url : urls) {
                UrlClickableSpan myURLSpan = new UrlClickableSpan(url.getURL());
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 为URL增加特定格式
            }

            tvStatementContent.setText(style);
            // Set again after setText so the new spans still receive touch events.
            tvStatementContent.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // 不同意，弹出退出确认框
        findViewById(R.id.tv_statement_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showQuitDialog();
            }
        });
        // 同意，进应用
        findViewById(R.id.tv_statement_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only accept stores isShownStatement; back and refuse leave it unset.
                AppSettings.getInstance().putBoolean("isShownStatement", true);

                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    /**
     * The left button exits the whole app through exit2; the right button only closes the dialog
     * and keeps this screen.
     */
    private void showQuitDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("content", CommonUtils2.getString(R.string.splash_privacy_statement_quit_content));
        bundle.putBoolean("contentBold", true);
        bundle.putBoolean("contentBlack", true);
        bundle.putBoolean("leftGray", true);
        bundle.putString("leftBtnTxt", CommonUtils2.getString(R.string.splash_privacy_statement_quit_confirm));
        bundle.putString("rightBtnTxt", CommonUtils2.getString(R.string.splash_privacy_statement_quit_cancel));
        HotLineDialog.showHotLineCancelable(getSupportFragmentManager(), bundle, false);
        HotLineDialog.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotLineDialog.dismissDialog();

                EPApp.instance.exit2();
            }
        });
        HotLineDialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotLineDialog.dismissDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private class UrlClickableSpan extends ClickableSpan {

        /**
         * Stays "" for a null or empty href, which matches neither key, so the click does nothing.
         */
        private String url = "";

        public UrlClickableSpan(String url) {
            if (!TextUtils.isEmpty(url)) {
                this.url = url;
            }
        }

        @Override
        public void onClick(View view) {
            if ("statement_url_private".equals(url)) {
                // The policy loads asynchronously, and the result arrives through
                // protocolListener.
                if (protocolHelper != null) {
                    protocolHelper.loadPrivacyStatement(protocolListener);
                }
            } else if ("statement_url_user".equals(url)) {
                openUserAgreement();
            }

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Links are drawn blue, rgb(31,134,237), with no underline, in place of the TextView's
            // link colour.
            ds.setColor(Color.rgb(31, 134, 237));
            ds.setUnderlineText(false);
        }
    }

}
