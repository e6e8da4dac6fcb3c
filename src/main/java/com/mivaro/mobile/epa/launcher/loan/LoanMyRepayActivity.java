package com.mivaro.mobile.epa.launcher.loan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.launcher.loan.model.CommonLoanInfoModel;
import com.mivaro.mobile.epa.launcher.loan.model.MyRepayModel;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.utils.PageRouterUtil;

/**
 * My repayments: one row per loan product the loan tab handed over in "myrepay", with the amount
 * due; a tap opens the product's repayment page (its overdue page when overdue). Without products
 * the page says there is nothing to repay.
 */
public class LoanMyRepayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_my_repay);
        setHeadTitle(R.string.loan_my_repay_title);
        setHeadLeftBtn(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "");
        LinearLayout list = (LinearLayout) findViewById(R.id.loan_my_repay_list);
        TextView empty = (TextView) findViewById(R.id.loan_my_repay_empty);
        MyRepayModel repayModel = null;
        if (getIntent() != null && getIntent().getExtras() != null) {
            getIntent().setExtrasClassLoader(MyRepayModel.class.getClassLoader());
            repayModel = getIntent().getParcelableExtra("myrepay");
        }
        int rows = 0;
        if (repayModel != null) {
            for (final CommonLoanInfoModel model : repayModel.getModels()) {
                if (model == null) {
                    continue;
                }
                View row = View.inflate(this, R.layout.layout_loan_my_repay_item, null);
                ((TextView) row.findViewById(R.id.loan_my_repay_item_name)).setText(model.name);
                ((TextView) row.findViewById(R.id.loan_my_repay_item_amount)).setText(model.needPayAmount);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = model.overdue && !TextUtils.isEmpty(model.overdueUrl) ? model.overdueUrl : model.url;
                        if (!TextUtils.isEmpty(url)) {
                            PageRouterUtil.getInstance().gotoPageWithFlag(LoanMyRepayActivity.this, url, true);
                        }
                    }
                });
                list.addView(row);
                rows++;
            }
        }
        empty.setVisibility(rows == 0 ? View.VISIBLE : View.GONE);
    }
}
