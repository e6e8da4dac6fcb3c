package com.mivaro.mobile.epa.launcher.loan.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.launcher.home.HomeCardClickInterface;
import com.mivaro.mobile.epa.launcher.loan.model.CommonLoanInfoModel;

/**
 * Head of the loan tab: the available credit of two loan products side by side. A product with a
 * quota shows its available amount; one without shows its description. A tap opens the product's
 * page. Exposure is reported once until resetExposure.
 */
public class LoanHeadView extends LinearLayout {
    private TextView leftName;
    private TextView leftAmount;
    private TextView leftDesc;
    private TextView rightName;
    private TextView rightAmount;
    private TextView rightDesc;
    private View leftCell;
    private View rightCell;
    private CommonLoanInfoModel leftModel;
    private CommonLoanInfoModel rightModel;
    private HomeCardClickInterface cardClickListener;
    private boolean exposed = false;

    public LoanHeadView(Context context) {
        super(context);
        init(context);
    }

    public LoanHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoanHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.layout_loan_head_view, this);
        leftCell = findViewById(R.id.loan_head_left);
        leftName = (TextView) findViewById(R.id.loan_head_left_name);
        leftAmount = (TextView) findViewById(R.id.loan_head_left_amount);
        leftDesc = (TextView) findViewById(R.id.loan_head_left_desc);
        rightCell = findViewById(R.id.loan_head_right);
        rightName = (TextView) findViewById(R.id.loan_head_right_name);
        rightAmount = (TextView) findViewById(R.id.loan_head_right_amount);
        rightDesc = (TextView) findViewById(R.id.loan_head_right_desc);
        leftCell.setOnClickListener(clickListener);
        rightCell.setOnClickListener(clickListener);
    }

    private final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            CommonLoanInfoModel model = v == leftCell ? leftModel : rightModel;
            if (model == null) {
                return;
            }
            CommonUtils2.trackClick("rQB", "loanHead", v == leftCell ? "1" : "2", null, model.productType, null, null);
            if (cardClickListener != null) {
                cardClickListener.onItemClick(model.url);
            }
        }
    };

    public void setCardClickListener(HomeCardClickInterface listener) {
        this.cardClickListener = listener;
    }

    /**
     * A null model hides its cell; with both null the whole head is hidden.
     */
    public void setData(CommonLoanInfoModel left, CommonLoanInfoModel right) {
        this.leftModel = left;
        this.rightModel = right;
        bindCell(leftCell, leftName, leftAmount, leftDesc, left);
        bindCell(rightCell, rightName, rightAmount, rightDesc, right);
        setVisibility(left == null && right == null ? GONE : VISIBLE);
    }

    private void bindCell(View cell, TextView name, TextView amount, TextView desc, CommonLoanInfoModel model) {
        if (model == null) {
            cell.setVisibility(GONE);
            return;
        }
        cell.setVisibility(VISIBLE);
        name.setText(model.name);
        if (model.quotaFlag && !TextUtils.isEmpty(model.subUsableCredit)) {
            amount.setVisibility(VISIBLE);
            amount.setText(model.subUsableCredit);
            desc.setVisibility(GONE);
        } else {
            amount.setVisibility(GONE);
            desc.setVisibility(VISIBLE);
            desc.setText(model.desc);
        }
    }

    public void resetExposure() {
        exposed = false;
    }

    public void reportExposure() {
        if (exposed) {
            return;
        }
        exposed = true;
        if (leftModel != null) {
            CommonUtils2.trackExposure("rQB", "loanHead", "1", null, leftModel.productType, null, null, null);
        }
        if (rightModel != null) {
            CommonUtils2.trackExposure("rQB", "loanHead", "2", null, rightModel.productType, null, null, null);
        }
    }

    /**
     * Reports once the view's top enters the visible height after scrolling by scrollY.
     */
    public void checkExposure(int scrollY, int height) {
        if (!exposed && height > getTop() - scrollY) {
            reportExposure();
        }
    }
}
