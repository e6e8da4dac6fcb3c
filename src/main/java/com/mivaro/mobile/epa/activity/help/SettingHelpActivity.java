package com.mivaro.mobile.epa.activity.help;

import android.os.Bundle;
import android.widget.ExpandableListView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.RootActivity;
import com.mivaro.mobile.epa.adapter.SettingHelpAdapter;

public class SettingHelpActivity extends RootActivity {

	private SettingHelpAdapter adapter;
	/**
	 * Questions and answers are parallel by index, and each answer row holds one child entry for
	 * its question.
	 */
	private String[] questions = {
			"手机充值是否有充值限制?",
			"200元面值的充值为什么会多次到账?",
			"手机充值可以使用优惠券吗?",
			"手机充值是否需要手续费?",
			"手机充值后如何获取发票?",
			"可以通过哪些其他方式找到用户号呢?",
			"示例钱包水费，电费，煤气费，支持哪些支付方式?",
			"缴水费、电费、煤气费，有金额限制吗?" };
	private String[][] answers = {
			{ "答：单个手机号码或单个账户当日充值总额不能超过800元，当月充值总额不能超过2000元。" },
			{ "答：200元充值面值产品非运营商标准产品，会出现多次到账的现象，敬请谅解。" },
			{ "答：手机充值暂不支持各种优惠券的使用。" },
			{ "答：手机充值不但不需要手续费，还可以享受不定期的优惠。" },
			{ "答：示例商城暂不提供手机充值业务发票，用户充值成功后，可向当地运营商咨询发票获取政策。对于运营商无法打印发票的情况，示例商城可协助（但不保证）提供部分运营商、省份、面值的定额发票，具体详情可联系示例商城客服咨询。" },
			{ "答：您可以在催交单，银行缴费回执中，水电煤卡上找到户号。" },
			{ "答：目前支持示例钱包余额支付、网银在线支付及其组合支付方式。" },
			{ "答：您所要缴纳的金额是根据缴费出账单的金额缴纳，没有缴纳金额限制。" } };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_help);
		adapter = new SettingHelpAdapter(this);
		adapter.setData(questions, answers);
		ExpandableListView listview = (ExpandableListView) findViewById(R.id.expandableListView);
		listview.setAdapter(adapter);
		// The first question opens expanded, and setGroupIndicator(null) removes the default
		// expand arrow.
		listview.expandGroup(0);
		listview.setGroupIndicator(null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		answers = null;
		questions = null;
	}
	
}
