package com.mivaro.mobile.epa.search.widget.layout.result;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.mivaro.mobile.epa.mobilerecharge.MobileRechargeViewEntryHelper;
import com.mivaro.mobile.epa.search.R;
import com.mivaro.mobile.epa.search.callback2.SearchItemCallback;
import com.mivaro.mobile.epa.search.model.TaggedValue;

/**
 * Hosts a view created by the shared mobile recharge helper inside its container.
 */
public class RechargeLayout extends RelativeLayout implements SearchItemCallback {

    private Activity activity;
    private View rechargeView;
    private FrameLayout container;

    public RechargeLayout(Activity context) {
        super(context);
        activity = context;
        LayoutInflater.from(activity).inflate(R.layout.search_sdk_item_layout_result_recharge, this);
        MobileRechargeViewEntryHelper mobileRechargeViewEntryHelper = MobileRechargeViewEntryHelper.getInstance();
        rechargeView = mobileRechargeViewEntryHelper.peekInstance().createView(activity);
        container = (FrameLayout) findViewById(R.id.search_sdk_fl_container);
        // If the helper returns no view, the container stays empty.
        if (rechargeView != null) {
            container.addView(rechargeView);
        }
    }

    @Override
    public void bindItem(TaggedValue taggedValue, final View.OnClickListener onClickListener, boolean statisticsFalg) {
        if (statisticsFalg) {
            MobileRechargeViewEntryHelper mobileRechargeViewEntryHelper = MobileRechargeViewEntryHelper.getInstance();
            mobileRechargeViewEntryHelper.peekInstance().releaseView();
        }
    }
}
