package com.mivaro.mobile.epa.excharge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.config2.CommonPrefs;
import com.mivaro.mobile.epa.excharge.adapter.CurrencyListAdapter;
import com.mivaro.mobile.epa.excharge.common.CurrencyInfoRepository;
import com.mivaro.mobile.epa.excharge.model.CurrencyItemGroups;
import com.mivaro.mobile.epa.excharge.model.CurrencyItemInfo;
import com.mivaro.mobile.epa.excharge.r.ExchangeRateRequest;
import com.mivaro.mobile.epa.excharge.widget.SideLetterBar;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

import org.json.JSONArray;

/**
 * 币种兑换：切换货币币种页面
 */
public class ExchargeSwitchActivity extends BaseActivity implements View.OnClickListener {

    ListView listView;
    CurrencyListAdapter adapter;
    private ImageView backButton;
    private SideLetterBar letterBar;
    public CurrencyItemGroups currencyList = new CurrencyItemGroups();
    private ExchangeRateRequest rateLoader;
    String selectedCode;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:// 返回上一级操作
                finish();
                break;
        }
    }

    public void returnCurrency(CurrencyItemInfo item) {
        Intent data = new Intent();
        data.putExtra("currencyItem", item);
        setResult(1001, data);
        finish();
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_excharge_switch);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Intent intent = getIntent();
        selectedCode = intent.getStringExtra("selectedCode");
        setHeadTitle("");
        listView = (ListView) findViewById(R.id.listview_all_currency);
        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        TextView overlayView = (TextView) findViewById(R.id.tv_letter_overlay);
        letterBar = (SideLetterBar) findViewById(R.id.side_letter_bar);
        letterBar.setHintView(overlayView);
        letterBar.setOnLetterChangeListener(new LetterChangeListener(this));
        rateLoader = new ExchangeRateRequest();
        CommonPrefs preferences = new CommonPrefs(this);
        String items = preferences.getCurrencyList();
        if (!TextUtils.isEmpty(items)) {
            try {
                currencyList = CurrencyInfoRepository.parseCurrencyGroups(new JSONArray(items));
                adapter = new CurrencyListAdapter(this, currencyList.allCurrencies, currencyList.hotCurrencies, selectedCode);
                adapter.setOnCurrencySelectedListener(new CurrencySelectionListener(this));
                listView.setAdapter(adapter);
                rateLoader.setCurrencyTypesCallback(new CachedCurrencyTypesCallback(this));
                rateLoader.requestCurrencyTypes();
            } catch (Exception e) {
                // Do nothing by now
            }
        } else {
            rateLoader.setCurrencyTypesCallback(new FetchedCurrencyTypesCallback(this));
            rateLoader.requestCurrencyTypes();
            ProgressDialogManager.getInstance().showProgressDialog(this, -1, true);
        }
    }
}
