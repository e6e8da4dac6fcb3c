package com.mivaro.mobile.epa.launcher.loan.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.launcher.home.HomeCardClickInterface;
import com.mivaro.mobile.epa.launcher.home.model.CommonAdvertInfo;
import com.mivaro.mobile.epa.launcher.home.net.LoadImageSetBackground;
import com.mivaro.mobile.epa.launcher.loan.model.CreditAdvertGroup;

/**
 * The credit card floor of the loan tab: one row per advert of a complete group (three or four).
 * A tap opens the advert's link. Exposure is reported once until resetExposure.
 */
public class LoanCreditView extends LinearLayout {
    private CreditAdvertGroup group;
    private HomeCardClickInterface cardClickListener;
    private boolean exposed = false;

    public LoanCreditView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LoanCreditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public LoanCreditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setCardClickListener(HomeCardClickInterface listener) {
        this.cardClickListener = listener;
    }

    public void setData(CreditAdvertGroup group) {
        this.group = group;
        removeAllViews();
        if (group == null || group.adverts == null) {
            return;
        }
        int size = group.adverts.size();
        for (int i = 0; i < size; i++) {
            final CommonAdvertInfo advert = group.adverts.get(i);
            final int index = i + 1;
            View item = inflate(getContext(), R.layout.layout_loan_credit_item, null);
            ImageView image = (ImageView) item.findViewById(R.id.loan_credit_item_img);
            TextView title = (TextView) item.findViewById(R.id.loan_credit_item_title);
            TextView desc = (TextView) item.findViewById(R.id.loan_credit_item_desc);
            LoadImageSetBackground.loadFloorImageByVolley(image, advert.imgUrl);
            title.setText(advert.contentTitle);
            desc.setText(advert.contentDesc);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils2.trackClick("rQB", "loanCredit", String.valueOf(index), advert.adid, advert.trickPoint, null, advert.customerId);
                    if (cardClickListener != null) {
                        cardClickListener.onItemClick(advert.linkUrl);
                    }
                }
            });
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void resetExposure() {
        exposed = false;
    }

    /**
     * Reports every advert once the view's top enters the visible height after scrolling by
     * scrollY.
     */
    public void checkExposure(int scrollY, int height) {
        if (exposed || group == null || group.adverts == null || height <= getTop() - scrollY) {
            return;
        }
        exposed = true;
        int size = group.adverts.size();
        for (int i = 0; i < size; i++) {
            CommonAdvertInfo advert = group.adverts.get(i);
            CommonUtils2.trackExposure("rQB", "loanCredit", String.valueOf(i + 1), advert.adid, advert.trickPoint, null, advert.customerId, null);
        }
    }
}
