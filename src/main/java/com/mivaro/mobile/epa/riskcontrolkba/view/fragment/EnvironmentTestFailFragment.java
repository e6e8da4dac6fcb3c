package com.mivaro.mobile.epa.riskcontrolkba.view.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.riskcontrolkba.R;
import com.mivaro.mobile.epa.riskcontrolkba.RiskControlKbaApplication;
import com.mivaro.mobile.epa.riskcontrolkba.RiskControlKbaManager;
import com.mivaro.mobile.epa.riskcontrolkba.RiskControlKbaStatics;
import com.mivaro.mobile.epa.riskcontrolkba.base.RiskControlKbaBaseFragment;
import com.mivaro.mobile.epa.riskcontrolkba.utils.ActivitiesManagerUtils;
import com.mivaro.mobile.epa.riskcontrolkba.utils.KBAStatisticsUtil;

/**
 * 描述: 环境检测失败
 */

public class EnvironmentTestFailFragment extends RiskControlKbaBaseFragment implements View.OnClickListener{

    private Button btBack;
    private TextView tvCustomerService;
    private String msg = "";
    @Override
    protected int getLayoutResID() {
        return R.layout.rckba_fragment_test_fail;
    }

    /**
     * Uses tvCustomerService, so initView must already have run.
     */
    @Override
    protected void initData() {
        refreshTitle(false,getString(R.string.rckba_test_result));
        Bundle bundle = getArguments();
        // A non-empty "msg" is shown as is and also returned through the callback. Otherwise the
        // default text is shown and the callback receives "".
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("msg"))){
            msg = bundle.getString("msg");
            tvCustomerService.setText(msg);
        } else {
            SpannableString spannableString = new SpannableString(getString(R.string.rckba_customer_service));
            // Colors characters 8 to 12 (end exclusive). The string must be at least 13 characters
            // long, or setSpan throws.
            spannableString.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.rckba_color_247cf0)),8,13,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCustomerService.setText(spannableString);
        }
    }

    @Override
    protected void initView(View view) {
        btBack = view.findViewById(R.id.rckba_bt_back);
        btBack.setOnClickListener(this);
        tvCustomerService = view.findViewById(R.id.rckba_tv_customer_service);
    }

    @Override
    public void onClick(View view) {

        //埋点
        KBAStatisticsUtil.statisticsClickEvent(getContext(), R.string.rckba_page_id
                , R.string.rckba_mod_id_fail, R.string.rckba_ele_id_back);

        // Reports FAIL to the caller first, then closes all activities, then clears the shared
        // static data.
        RiskControlKbaApplication.getInstance().getCallBack().callback(RiskControlKbaManager.Result.FAIL,msg);
        ActivitiesManagerUtils.getInstance().finishAll();
        RiskControlKbaStatics.resetAllData();
    }

    /**
     * Not an override here. It runs the same steps as the button, but without the statistics
     * event.
     */
    public void onBackPressed() {
        RiskControlKbaApplication.getInstance().getCallBack().callback(RiskControlKbaManager.Result.FAIL,msg);
        ActivitiesManagerUtils.getInstance().finishAll();
        RiskControlKbaStatics.resetAllData();
    }
}
