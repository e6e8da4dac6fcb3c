package com.mivaro.mobile.epa.paymentcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.model.bill.BillDetail;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.mybills.MyBillsDetailActivity;
import com.mivaro.mobile.epa.kits.utils.AmountUtils;

/**
 * 电子券返还结果界面
 */
public class VirtualArchRestitutionActivity extends BaseActivity {
	//整个页面
	private LinearLayout wholePageLayout;
	//电子券名称
	private TextView couponNameView;
	//此界面Content部分
	private LinearLayout contentLayout;
	//金额
	private TextView amountView;
	//完成按钮
	private Button finishButton;
	//提示
	private TextView tipView;

	//传递过来的需要显示的数据
	private String amount = "";
	private String couponName = "";
	private String orderId = "";

	private void readIntentExtras() {
		// Missing extras come back as null and replace the empty-string defaults, so later code
		// must accept null values.
		amount = getIntent().getStringExtra("amount");
		couponName = getIntent().getStringExtra("couponName");
		orderId = getIntent().getStringExtra("orderId");
	}

	private void initViews() {
		amountView = (TextView) findViewById(R.id.tv_virtual_ticket_restitution_coupon_amount);
		couponNameView = (TextView) findViewById(R.id.tv_virtual_ticket_restitution_coupon_name);
		finishButton = (Button) findViewById(R.id.bt_virtual_ticket_restitution_finish);
		wholePageLayout = (LinearLayout)findViewById(R.id.wholepage);
		contentLayout = (LinearLayout)findViewById(R.id.contentpage);
		tipView = (TextView) findViewById(R.id.tip);
		amountView.setText(AmountUtils.amountFormat(amount));
		couponNameView.setText(couponName);

		String uncolorStr = "您可以到";
		String colorStr = "示例支付-电子券";
		// Builds one line with only the middle segment highlighted. The colours are embedded as
		// HTML font tags and rendered by Html.fromHtml.
		String tipHtmlString = "<font color=\"#999999\">"+uncolorStr+"</font><font color=\"#ffe400\">"+colorStr+"</font><font color=\"#999999\">"+"中查看"+"</font>";
		tipView.setText(Html.fromHtml(tipHtmlString));

		finishButton.setOnClickListener(new FinishClickListener(this));
		// Tapping anywhere on the page goes to the listener. The content area has its own
		// listener, presumably so that taps inside it are handled separately.
		wholePageLayout.setOnClickListener(new WholePageClickListener(this));
		contentLayout.setOnClickListener(new ContentClickListener(this));
	}

	/**
	 * With an order id the user is sent on to the bill detail; with a null or empty id the screen
	 * just closes.
	 */
	final void finishOrOpenDetail() {
		if(!TextUtils.isEmpty(orderId)) {
			openBillDetail(orderId);
		}else {
			finish();
		}
	}

	private void openBillDetail(String orderId) {
		Intent intent = new Intent(VirtualArchRestitutionActivity.this, MyBillsDetailActivity.class);
		BillDetail bill = new BillDetail();
		// The detail screen is given only an order number. In this bill the order id is placed in
		// the orderNo field.
		bill.setOrderNo(orderId);
		intent.putExtra("bill", bill);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_virtual_ticket_restitution);
		readIntentExtras();
		initViews();
	}
}
