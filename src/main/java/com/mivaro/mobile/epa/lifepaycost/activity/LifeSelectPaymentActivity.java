package com.mivaro.mobile.epa.lifepaycost.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.mivaro.mobile.epa.lifepaycost.R;
import com.mivaro.mobile.epa.lifepaycost.model.CompanyBean;
import com.mivaro.mobile.epa.lifepaycost.view.adapter.PayUnitAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 单位选择
 */
public class LifeSelectPaymentActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private ListView listView;
    List<CompanyBean> paymentCompanies;
    Bundle extraBundle;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lifepaycost_select_payment_activity);
        Intent intent = getIntent();
        if (intent != null) {
            // extraBundle holds the Bundle the caller passed to start() under "bundle"; both
            // fields stay null if the extras are missing.
            paymentCompanies = (List<CompanyBean>) intent.getSerializableExtra("paymentCompany");
            extraBundle = intent.getBundleExtra("bundle");
        }
        setHeadTitle("缴费单位选择");
        backButton = (ImageView) findViewById(R.id.goBack);
        listView = (ListView) findViewById(R.id.select_payment_list);
        backButton.setOnClickListener(this);
        PayUnitAdapter adapter = new PayUnitAdapter(this, paymentCompanies);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SelectItemClickListener(this));
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.goBack) {
            finish();
        }
    }

    /**
     * 跳转到本页
     */
    public static void start(Context context, List<CompanyBean> paymentCompanies, Bundle bundle) {
        Intent intent = new Intent(context, LifeSelectPaymentActivity.class);
        intent.putExtra("paymentCompany", (Serializable) paymentCompanies);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }
}
