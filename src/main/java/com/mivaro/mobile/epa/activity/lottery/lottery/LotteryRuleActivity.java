package com.mivaro.mobile.epa.activity.lottery.lottery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.RootActivity;
import com.mivaro.mobile.epa.model.lottery.LotteryTicket;

/**
 * 展示彩票规则、声明
 */
public class LotteryRuleActivity extends RootActivity {

    /**
     * 标题
     */
    private TextView titleText;
    /**
     * 协议按钮
     */
    private Button declareButton;
    /**
     * 规则按钮
     */
    private Button ruleButton;
    /**
     * 切换视图
     */
    private ViewSwitcher switcher;
    /**
     * 协议内容
     */
    private WebView declareWebView;
    /**
     * 规则内容
     */
    private WebView ruleWebView;
    /**
     * 彩票投注单
     */
    private LotteryTicket ticket;

    /**
     * 标签切换事件监听
     */
    private View.OnClickListener onClickListener = new TabClickListener(this);

    /**
     * 初始化视图
     */
    private void initViews() {

        // Throws if the intent has no extras or if "lotteryTicket" is missing.
        if (ticket == null) {
            Intent intent = this.getIntent();
            Bundle extra = intent.getExtras();
            ticket = (LotteryTicket) extra.getSerializable("lotteryTicket");
        }

        this.titleText = (TextView) this.findViewById(R.id.tv_title_bar_title);
        this.titleText.setText(ticket.getName());

        this.declareButton = (Button) this.findViewById(R.id.lottery_declare);
        this.ruleButton = (Button) this.findViewById(R.id.lottery_rule);
        this.declareButton.setOnClickListener(this.onClickListener);
        // The declaration tab starts selected, matching the switcher's first child.
        this.declareButton.setSelected(true);
        this.ruleButton.setOnClickListener(this.onClickListener);
        this.ruleButton.setSelected(false);

        this.switcher = (ViewSwitcher) this.findViewById(R.id.lottery_directions);
        this.declareWebView = (WebView) this.findViewById(R.id.lottery_declare_content);
        this.ruleWebView = (WebView) this.findViewById(R.id.lottery_rule_content);
        // Both pages use single column layout and the same background so they look the same when
        // switching tabs.
        this.declareWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        this.ruleWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        this.declareWebView.setBackgroundColor(this.getResources().getColor(R.color.bg_webview));
        this.ruleWebView.setBackgroundColor(this.getResources().getColor(R.color.bg_webview));
        this.declareWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        this.ruleWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        String code = ticket.getCode();

        this.loadAgreements(code);
    }

    /**
     * 加载用户相关协议、规则
     *
     * @param code 票种编码
     */
    private void loadAgreements(String code) {
        String declareUrl = "file:///android_asset/user_agent_agreement.html";
        String ruleUrl = "file:///android_asset/user_security_agreement.html";

        // Code "0" only relabels the buttons; it still loads the two default agreement pages.
        if (code.equals("0")) {
            this.declareButton.setText("用户代购协议");
            this.ruleButton.setText("用户信息安全协议");
        }
        // Each known ticket code maps to its own declaration and rule pages; an unknown code keeps
        // the default agreement pages.
        if (code.equals("01")) {
            declareUrl = "file:///android_asset/doublecolor_declare.html";
            ruleUrl = "file:///android_asset/doublecolor.html";
        } else if (code.equals("50")) {
            declareUrl = "file:///android_asset/bigluck_declare.html";
            ruleUrl = "file:///android_asset/bigluck.html";
        } else if (code.equals("03")) {
            declareUrl = "file:///android_asset/welfare_declare.html";
            ruleUrl = "file:///android_asset/welfare.html";
        } else if (code.equals("51")) {
            declareUrl = "file:///android_asset/sevenstar_declare.html";
            ruleUrl = "file:///android_asset/sevenstar.html";
        } else if (code.equals("07")) {
            declareUrl = "file:///android_asset/sevenluck_declare.html";
            ruleUrl = "file:///android_asset/sevenluck.html";
        } else if (code.equals("53")) {
            declareUrl = "file:///android_asset/arrange_three_declare.html";
            ruleUrl = "file:///android_asset/arrange_three.html";
        } else if (code.equals("52")) {
            declareUrl = "file:///android_asset/arrange_five_declare.html";
            ruleUrl = "file:///android_asset/arrange_five.html";
        }
        this.declareWebView.loadUrl(declareUrl);
        this.ruleWebView.loadUrl(ruleUrl);
    }

    /**
     * 切换用户协议、规则视图
     *
     * @param isDeclare 是否为协议标签
     */
    private void switchTab(boolean isDeclare) {
        // ViewSwitcher holds two children, so previous and next always land on the declaration and
        // the rule view; calling with the tab already shown moves to the other view.
        if (isDeclare) {
            this.switcher.showPrevious();
        } else {
            this.switcher.showNext();
        }
        this.declareButton.setSelected(isDeclare);
        this.ruleButton.setSelected(!isDeclare);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_lottery_rule);
        this.initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
