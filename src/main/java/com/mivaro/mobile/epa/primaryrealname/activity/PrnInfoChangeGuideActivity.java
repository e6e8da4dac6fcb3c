package com.mivaro.mobile.epa.primaryrealname.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.base.BaseActivity2;
import com.mivaro.mobile.epa.primaryrealname.presenter.IdChangeChecker;
import com.mivaro.mobile.epa.primaryrealname.url.UrlConfig;
import com.mivaro.mobile.epa.primaryrealname.util.RealNameConfig;
import com.mivaro.mobile.epa.primaryrealname.view.TitleView;

/**
 * Activity：身份信息变更引导页面
 */

public class PrnInfoChangeGuideActivity extends BaseActivity2 implements View.OnClickListener {
    /**
     * The "false" passed with the message dialog below is a flag of
     * CustomAlertDialog.showNoTitleRightBtn.
     */
    private TextView changeButton;// 找客服修改按钮
    private TextView helpButton;//帮助按钮
    private IdChangeChecker changeService;//身份信息校验
    private UomBean uomBean = new UomBean("sfbg", "JR01050500510009001", "PrnInfoChangeGuideActivity");

    /**
     * 身份信息校验回调
     */
    private IdChangeChecker.IdChangeCallback changeCallback = new IdChangeChecker.IdChangeCallback() {

        // Runs once the identity check passes. The destroyed check comes first so nothing touches
        // the dialog or starts pages from a finished activity.
        @Override
        public void success() {
            if (ActivityLifeCycleUtil.isActivityDestory(PrnInfoChangeGuideActivity.this)) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // The scene value is appended straight onto the SMS-code URL, so that URL must end
            // where the scene can follow.
            openH5Page(UrlConfig.getInstance().getSendSmsCodeUrl() + RealNameConfig.getJrScene());
            // The guide closes as soon as the H5 page starts, so going back from that page does
            // not return here.
            finish();
        }

        @Override
        public void onCheckFail(String code, String msg) {
            if (ActivityLifeCycleUtil.isActivityDestory(PrnInfoChangeGuideActivity.this)) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            // A999 and A556 switch to the error layout. A551 and A555 show a dialog whose only
            // button closes the page. Any other code only toasts the message and leaves the guide
            // open.
            if ("A999".equals(code) || "A556".equals(code)) {
                showErrorState();
            } else if ("A551".equals(code) || "A555".equals(code)) {
                CustomAlertDialog.showNoTitleRightBtn(getFragmentManager(), msg, "确定",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        }, false);
            } else {
                ToastUtil.showMessage(msg);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.prn_sdk_activity_guide;
    }

    /**
     * Hides the guide, shows the error layout and sets the tip text. It only toggles visibility
     * and resets text, so it is harmless to call more than once.
     */
    private void showErrorState() {
        findViewById(R.id.prn_sdk_layout_guide).setVisibility(View.GONE);
        findViewById(R.id.prn_sdk_layout_error).setVisibility(View.VISIBLE);

        SpannableString span = new SpannableString(getResources().getString(R.string.prn_sdk_kefu_tip));

        // Colors the last 5 characters of the tip string, so the string resource must be at least
        // 5 characters long. For a 20-character tip, characters 15 to 20 are colored.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#3399ff")), span
                        .length() - 5,
                span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView textView = (TextView) findViewById(R.id.prn_sdk_kefu_tip);

        textView.setText(span);

        // Tapping the tip opens the dialer with the number filled in. ACTION_DIAL does not place
        // the call.
        findViewById(R.id.prn_sdk_kefu_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:5550100"));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The progress dialog shown here is dismissed only in the checker callbacks.
        if (id == R.id.prn_sdk_towap_change) {
            ProgressViewDialog.getInstance().showProgressDialog(this);
            changeService.checkIdInfoChange(changeCallback, this, uomBean);
        } else if (id == R.id.prn_sdk_towap_help) {
            String sfxx = UrlConfig.getInstance().getHelpCenterUrl();
            Intent intent = new Intent(this, PrnH5Activity.class);
            intent.putExtra("url", sfxx);
            startActivity(intent);
        } else if (id == R.id.prn_sdk_confirm) {
            finish();
        }
    }

    /**
     * Activity创建
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.prn_sdk_activity_guide);

        TitleView titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setTitle("变更身份信息");
        titleView.hideRightButtons();
        titleView.setBackButtonVisible(true);
        titleView.setBackClickListener(new GuideBackClickListener(this));

        changeButton = (TextView) findViewById(R.id.prn_sdk_towap_change);
        helpButton = (TextView) findViewById(R.id.prn_sdk_towap_help);
        changeButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        findViewById(R.id.prn_sdk_confirm).setOnClickListener(this);

        // The checker is created after the click listeners are set. Clicks arrive only after
        // onCreate returns, so it is set by then.
        changeService = new IdChangeChecker();
    }

    /**
     * 打开H5界面
     *
     * @param url
     */
    private void openH5Page(String url) {
        Intent intent = new Intent(this, PrnH5Activity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

}
