package com.mivaro.mobile.epa.excharge;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.config2.CommonPrefs;
import com.mivaro.mobile.epa.excharge.adapter.ExchangePagerAdapter;
import com.mivaro.mobile.epa.excharge.common.AmountInputHelper;
import com.mivaro.mobile.epa.excharge.common.CurrencyConverter;
import com.mivaro.mobile.epa.excharge.common.CurrencyInfoRepository;
import com.mivaro.mobile.epa.excharge.common.HackyViewPager;
import com.mivaro.mobile.epa.excharge.common.ResultCallback;
import com.mivaro.mobile.epa.excharge.common.TabPageIndicator;
import com.mivaro.mobile.epa.excharge.model.CurrencyItemGroups;
import com.mivaro.mobile.epa.excharge.model.CurrencyItemInfo;
import com.mivaro.mobile.epa.excharge.r.ExchangeRateRequest;
import com.mivaro.mobile.epa.excharge.widget.cashierkeyboard.ExchargeKeyboardView;
import com.mivaro.mobile.epa.excharge.widget.cashierkeyboard.ExchargeKeyboardView.KeyType;
import com.mivaro.mobile.epa.excharge.widget.cashierkeyboard.ExchargeKeyboardView.KeyboardListener;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.view.HomeSimplePullToRefreshScrollView;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.CommonUtils2;

import org.json.JSONArray;


public class ExchargeHomeActivity extends BaseActivity implements View.OnClickListener, ResultCallback {

    private HackyViewPager viewPager;
    private HomeSimplePullToRefreshScrollView scrollView;

    /**
     * 兑换、被兑换币种输入框
     */
    TextView exchangeAmountView;
    TextView targetAmountView;

    private TextView detailButton;
    /**
     * 兑换、被兑换币种键盘
     */
    private ExchargeKeyboardView exchangeKeyboard, targetKeyboard;
    TextView exchangeEquationView;
    TextView targetEquationView;
    private TextView rateTextView;
    private ImageView exchangeImageView;
    private ImageView targetImageView;
    private ImageView backButton;
    ExchangePagerAdapter pagerAdapter;
    CommonPrefs preferences;
    ExchangeRateRequest rateLoader;
    private TextView exchangeNameView, targetNameView;
    private String selectedExchangeCode;
    private String selectedTargetCode;
    String rate = "";
    int activeSide;// 用户当前操作的方向，0初始状态，1兑换侧，2目标侧
    CurrencyConverter converter = new CurrencyConverter();
    String inputBuffer = "";//输入的金额算式
    private AmountInputHelper inputHandler = new AmountInputHelper();
    /**
     * 下拉刷新
     */
    private HomeSimplePullToRefreshScrollView.OnRefreshListener onRefreshListener = new HomeSimplePullToRefreshScrollView.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (ExchargeHomeActivity.this == null || ExchargeHomeActivity.this.isFinishing()) {
                return;
            }
            if (!CommonUtils2.isNetworkConnected()) {
                ToastUtil.showMessage(R.string.no_network);
                handler.sendEmptyMessage(1);
                return;
            }
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    };
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    scrollView.reset();
                    break;
            }
        }
    };

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.exchangeAmount:// 兑换币种输入金额
                activeSide = 1;
                TextView exchangeAmountTextView = (TextView) v;
                readAmount(exchangeAmountTextView);
                exchangeAmountView.setTextColor(com.mivaro.mobile.epa.common.helper.CommonUtils2.getColor(R.color.color_1f86ed));
                targetAmountView.setTextColor(Color.BLACK);
                exchangeEquationView.setVisibility(View.VISIBLE);
                targetEquationView.setVisibility(View.GONE);
                targetEquationView.setText("");
                exchangeKeyboard.setVisibility(View.VISIBLE);
                targetKeyboard.setVisibility(View.GONE);
                break;
            case R.id.targetAmount:
                TextView targetAmountTextView = (TextView) v;
                readAmount(targetAmountTextView);
                activeSide = 2;
                exchangeAmountView.setTextColor(Color.BLACK);
                targetAmountView.setTextColor(com.mivaro.mobile.epa.common.helper.CommonUtils2.getColor(R.color.color_1f86ed));
                exchangeEquationView.setVisibility(View.GONE);
                targetEquationView.setVisibility(View.VISIBLE);
                exchangeEquationView.setText("");
                targetKeyboard.setVisibility(View.VISIBLE);
                exchangeKeyboard.setVisibility(View.GONE);
                break;
            case R.id.exchangeName:
                //切换兑换币种
                Intent exchangeIntent = new Intent(this, ExchargeSwitchActivity.class);
                exchangeIntent.putExtra("selectedCode", selectedExchangeCode);
                ExchargeHomeActivity.this.startActivityForResult(exchangeIntent, 2001);
                break;
            case R.id.targetName:
                //切换目标币种
                Intent targetIntent = new Intent(this, ExchargeSwitchActivity.class);
                targetIntent.putExtra("selectedCode", selectedTargetCode);
                ExchargeHomeActivity.this.startActivityForResult(targetIntent, 2002);
                break;

            case R.id.excharge_detail_btn:
                Intent intent = new Intent(ExchargeHomeActivity.this, ExchargeDetailActivity.class);
                intent.putExtra("exchargeCode", selectedExchangeCode);
                intent.putExtra("targetCode", selectedTargetCode);
                startActivity(intent);
                break;
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2001 && resultCode == 1001 && data != null) {
            if (data.hasExtra("currencyItem")) {
                CurrencyItemInfo item = data.getParcelableExtra("currencyItem");
                selectedExchangeCode = item.currencyCode;
                exchangeNameView.setText(item.currencyName + "  " + item.currencyCode);
                // 设置图片
                ImageLoader imageLoader = RequestManager.getInstance().getImageLoader();
                imageLoader.get(item.imageUrl, ImageLoader.getImageListener(exchangeImageView, R.drawable.currency_cny, R.drawable.currency_cny));
                //数据刷新
                pagerAdapter.updateCurrency(selectedExchangeCode, selectedTargetCode);
            }
        } else if (requestCode == 2002 && resultCode == 1001 && data != null) {
            if (data.hasExtra("currencyItem")) {
                CurrencyItemInfo item = data.getParcelableExtra("currencyItem");
                selectedTargetCode = item.currencyCode;
                targetNameView.setText(item.currencyName + "  " + item.currencyCode);
                // 设置图片
                ImageLoader imageLoader = RequestManager.getInstance().getImageLoader();
                imageLoader.get(item.imageUrl, ImageLoader.getImageListener(targetImageView, R.drawable.currency_cny, R.drawable.currency_cny));
                //数据刷新
                pagerAdapter.updateCurrency(selectedExchangeCode, selectedTargetCode);
            }
        }

    }

    /**
     * 兑换币种操作，于相关按钮和兑换金额输入框
     */
    KeyboardListener exchangeKeyboardListener = new KeyboardListener() {
        @Override
        public void onKeyLongPress(KeyType type, String value) {
            //数字退格键长时间
            if (type == KeyType.del) {
                inputBuffer = "";
                exchangeEquationView.setText(inputBuffer);// 兑换的方程式
                exchangeAmountView.setText(inputBuffer);// 兑换币种金额
                targetAmountView.setText("");// 目标币种金额

                exchangeAmountView.setHint("100");// 兑换币种默认金额
                if (!TextUtils.isEmpty(rate)) {
                    targetAmountView.setHint(converter.formatAmount(Float.valueOf(rate)
                            * Float.valueOf(converter.normalizeAmount("100"))));// 目标币种默认金额
                }
            }
        }

        @Override
        public void onKeyRelease(KeyType type, String value) {
            if (KeyType.arrow == type) { // 隐藏键盘
                exchangeKeyboard.setVisibility(View.GONE);
                targetKeyboard.setVisibility(View.GONE);
            } else {
                inputBuffer = inputHandler.handleKeyInput(type, inputBuffer, value, exchangeAmountView);
                String displayAmount = inputBuffer;
                if (inputBuffer.length() > 50) {
                    displayAmount = inputBuffer.substring(inputBuffer.length() - 50, inputBuffer.length());
                }
                exchangeEquationView.setText(displayAmount);// 兑换的方程式
                if (inputHandler.hasOperator(inputBuffer)) {
                    exchangeAmountView.setText(converter.formatDisplay(inputBuffer));
                } else {
                    exchangeAmountView.setText(inputBuffer);
                }

            }
        }
    };
    /**
     * 被兑换币种操作，于相关按钮和目标币种输入框
     */
    KeyboardListener targetKeyboardListener = new KeyboardListener() {
        @Override
        public void onKeyLongPress(KeyType type, String value) {
            //数字退格键长时间按下
            if (type == KeyType.del) {
                inputBuffer = "";
                targetEquationView.setText(inputBuffer);// 目标的方程式
                targetAmountView.setText(inputBuffer);// 目标币种金额
                exchangeAmountView.setText("");// 兑换币种金额
                exchangeAmountView.setHint("100");// 兑换币种默认金额
                if (!TextUtils.isEmpty(rate)) {
                    targetAmountView.setHint(converter.formatAmount(Float.valueOf(rate)
                            * Float.valueOf(converter.normalizeAmount("100"))));
                }
            }
        }

        @Override
        public void onKeyRelease(KeyType type, String value) {
            if (KeyType.arrow == type) {// 隐藏键盘
                exchangeKeyboard.setVisibility(View.GONE);
                targetKeyboard.setVisibility(View.GONE);
            } else {
                inputBuffer = inputHandler.handleKeyInput(type, inputBuffer, value, targetAmountView);
                String displayAmount = inputBuffer;
                if (inputBuffer.length() > 50) {
                    displayAmount = inputBuffer.substring(inputBuffer.length() - 50, inputBuffer.length());
                }
                targetEquationView.setText(displayAmount);// 目标的方程式
                if (inputHandler.hasOperator(inputBuffer)) {
                    targetAmountView.setText(converter.formatDisplay(inputBuffer));
                } else {
                    targetAmountView.setText(inputBuffer);
                }

            }
        }
    };

    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_excharge_home);

        ContextThemeWrapper ctw = new ContextThemeWrapper(this.getApplicationContext(), R.style.Widget_TabPageIndicator);
        this.getLayoutInflater().cloneInContext(ctw);

        scrollView = (HomeSimplePullToRefreshScrollView) findViewById(R.id.main_layout);
        scrollView.initHeader((LinearLayout) scrollView.findViewById(R.id.scroll_head));
        backButton = (ImageView) findViewById(R.id.btn_back);
        viewPager = (HackyViewPager) findViewById(R.id.viewPager);
        viewPager.setLocked(false);// 是否可以滑动切换

        exchangeAmountView = (TextView) findViewById(R.id.exchangeAmount);// 兑换货币框
        rateTextView = (TextView) findViewById(R.id.exchangeRateText);// 汇率
        targetAmountView = (TextView) findViewById(R.id.targetAmount);// 目标货币框

        exchangeKeyboard = (ExchargeKeyboardView) findViewById(R.id.exchargeKeyboard);// 键盘
        targetKeyboard = (ExchargeKeyboardView) findViewById(R.id.targetKeyboard);// 目标键盘

        exchangeEquationView = (TextView) findViewById(R.id.exchange_equation);// 兑换的方程式
        targetEquationView = (TextView) findViewById(R.id.target_equation);// 目标

        exchangeNameView = (TextView) findViewById(R.id.exchangeName);// 兑换币种
        targetNameView = (TextView) findViewById(R.id.targetName);// 目标币种

        exchangeImageView = (ImageView) findViewById(R.id.exchangeImage);// 兑换币种图标
        targetImageView = (ImageView) findViewById(R.id.targetImage);// 目标币种图标
        detailButton = (TextView) findViewById(R.id.excharge_detail_btn);// 详情按钮
        setHeadTitle("");
        scrollView.setRefreshListener(onRefreshListener);
        exchangeKeyboard.setKeyListener(exchangeKeyboardListener);
        targetKeyboard.setKeyListener(targetKeyboardListener);
        exchangeEquationView.addTextChangedListener(new ExchangeAmountWatcher(this));// 兑换币种输入金额
        targetEquationView.addTextChangedListener(new TargetAmountWatcher(this));// 目标币种输入金额

        // Get last time user's exchange currency
        preferences = new CommonPrefs(this);
        selectedExchangeCode = preferences.getExchargeCode();
        selectedTargetCode = preferences.getTargetCode();

        if ("".equals(selectedExchangeCode) && "".equals(selectedTargetCode)) {
            exchangeImageView.setImageResource(R.drawable.currency_cny);
            exchangeNameView.setText("");
            targetImageView.setImageResource(R.drawable.currency_usd);
            targetNameView.setText("");
        } else {
            String currencyListString = preferences.getCurrencyList();
            if (!TextUtils.isEmpty(currencyListString)) {
                try {
                    CurrencyItemGroups currencyGroups = CurrencyInfoRepository.parseCurrencyGroups(new JSONArray(
                            currencyListString));
                    CurrencyInfoRepository.cachedCurrencies = currencyGroups.hotCurrencies;
                } catch (Exception e) {
                    // Do nothing by now
                }
            } else {
                rateLoader = new ExchangeRateRequest();
                rateLoader.setCurrencyTypesCallback(new CurrencyTypesCallback(this));
                rateLoader.requestCurrencyTypes();
                ProgressDialogManager.getInstance().showProgressDialog(this, -1, false);
            }
            if (CurrencyInfoRepository.cachedCurrencies.size() != 0) {
                refreshCurrencyViews();
            }
        }

        activeSide = 1;// 用户当前操作的方向，0初始状态，1兑换侧，2目标侧
        String strAmount = "";
        // 兑换币种金额，如果按输入的为空，则以默认的提示设置
        if (!TextUtils.isEmpty(exchangeAmountView.getText().toString())) {
            strAmount = exchangeAmountView.getText().toString();
        } else {
            strAmount = exchangeAmountView.getHint().toString();
        }
        pagerAdapter = new ExchangePagerAdapter(getSupportFragmentManager(),
                selectedExchangeCode, selectedTargetCode,
                Float.valueOf(strAmount));// 币种兑换信息模块
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(2);
        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);// 币种兑换二级菜单
        indicator.setViewPager(viewPager);
        indicator.setCurrentItem(0);
        /**
         * 点击事件
         */
        exchangeAmountView.setOnClickListener(this);
        targetAmountView.setOnClickListener(this);
        exchangeNameView.setOnClickListener(this);
        targetNameView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        /**
         * 添加编辑事件
         */
        exchangeAmountView.addTextChangedListener(new ExchangeAmountInputWatcher(this));// 兑换币种输入编辑金额
        targetAmountView.addTextChangedListener(new TargetAmountInputWatcher(this));// 目标币种输入编辑金额
    }

    protected void onDestroy() {
        if (preferences != null) {
            preferences.setExchargeCode(selectedExchangeCode);
            preferences.setTargetCode(selectedTargetCode);
        }
        super.onDestroy();
    }

    final void refreshCurrencyViews() {
        CurrencyItemInfo item = CurrencyInfoRepository.findCurrency(selectedExchangeCode);
        if (item != null) {
            exchangeNameView.setText(item.currencyName + " " + item.currencyCode);
            ImageLoader imageLoader = RequestManager.getInstance().getImageLoader();
            imageLoader.get(item.imageUrl, ImageLoader.getImageListener(exchangeImageView, R.drawable.currency_cny, R.drawable.currency_cny));
        }
        item = CurrencyInfoRepository.findCurrency(selectedTargetCode);
        if (item != null) {
            targetNameView.setText(item.currencyName + " " + item.currencyCode);
            ImageLoader imageLoader = RequestManager.getInstance().getImageLoader();
            imageLoader.get(item.imageUrl, ImageLoader.getImageListener(targetImageView, R.drawable.currency_cny, R.drawable.currency_cny));
        }
    }

    @Override
    public void onResult(final String rate) {
        boolean isRateError = false;
        String strAmount = "";
        if (TextUtils.isEmpty(rate)) {
            isRateError = true;
            this.rate = "";
            rateTextView.setText("");
        } else {
            this.rate = rate;// 根据有效的汇率重新赋值
        }
        /**
         * 如果汇率是有效的，则根据用户的方向状态来赋值
         */
        if (!isRateError) {
            if (activeSide == 1) {
                strAmount = exchangeAmountView.getText().toString();
                if (TextUtils.isEmpty(strAmount)) {
                    strAmount = exchangeAmountView.getHint().toString();
                    targetAmountView.setHint(converter.formatAmount(Float.valueOf(rate)
                            * Float.valueOf(converter.normalizeAmount(strAmount))));
                } else {
                    targetAmountView.setText(converter.formatAmount(Double.valueOf(rate)
                            * Double.valueOf(converter.normalizeAmount(strAmount))));
                }
            }
            if (activeSide == 2) {
                if (TextUtils.isEmpty(targetAmountView.getText().toString())) {
                    exchangeAmountView.setHint(converter.formatDisplay(converter
                            .normalizeAmount(targetAmountView.getHint().toString()) + "" + rate));
                } else {
                    exchangeAmountView.setText(converter.formatDisplay(converter
                            .normalizeAmount(targetAmountView.getText().toString()) + "" + rate));
                }
            }
            StringBuilder sb = text.CommonUtils2.startWith("1");
            text.CommonUtils2.appendAll(sb, selectedExchangeCode, "", rate, "");
            text.CommonUtils2.appendAndSetText(sb, selectedTargetCode, rateTextView);
        }
    }

    // 用户输入所有金额操作，归一化
    private void readAmount(TextView view) {
        inputBuffer = converter.normalizeAmount(view.getText().toString());
        if ("Infinity".equals(inputBuffer)) {
            inputBuffer = "";
        }
    }
}
