package com.mivaro.mobile.epa.ui.mybills;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.AccountBaseFragment;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

/**
 * Description : 转账详情基类
 */

public abstract class TransferDetailBaseFragment extends AccountBaseFragment implements View.OnClickListener {

    /**
     * third step image view
     */
    protected ImageView thirdImageView;
    /**
     * first step
     */
    protected TextView firstTypeView, firstTimeView;
    /**
     * second step
     */
    protected TextView secondTypeView, secondTimeView;
    /**
     * third step
     */
    protected TextView thirdTypeView, thirdTimeView;
    /**
     * order type
     */
    protected String orderType;
    /**
     * first Time
     */
    protected String firstTime;
    /**
     * second Time
     */
    protected String secondTime;
    /**
     * third Time
     */
    protected String thirdTime;


    /**
     * Also sets the page title as a side effect of supplying the layout.
     */
    @Override
    protected int getLayoutId() {
        setHeadTitle("账单详情");
        return R.layout.transfer_to_bankcard_detail;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // getArguments() must be non-null here, but a missing key just gives a null string.
        orderType = getArguments().getString("orderType");
        firstTime = getArguments().getString("firstTime");
        secondTime = getArguments().getString("secondTime");
        thirdTime = getArguments().getString("thirdTime");

        // Runs after the arguments are read, so subclasses can rely on orderType and the three
        // times.
        showView();
    }

    protected abstract void showView();

    /**
     * All three step layouts reuse the same child ids, so each lookup is scoped to its own step
     * layout.
     */
    @Override
    protected void initView(View view) {
        LinearLayout linearLayout;
        ImageView imageView;
        // first
        imageView = (ImageView) view.findViewById(R.id.transfer_detail_first_img);
        linearLayout = (LinearLayout) view.findViewById(R.id.transfer_detail_first_layout);
        firstTypeView = (TextView) linearLayout.findViewById(R.id.transfer_history_detail_type);
        firstTimeView = (TextView) linearLayout.findViewById(R.id.transfer_history_detail_time);

        // second
        imageView = (ImageView) view.findViewById(R.id.transfer_detail_second_img);
        linearLayout = (LinearLayout) view.findViewById(R.id.transfer_detail_second_layout);
        secondTypeView = (TextView) linearLayout.findViewById(R.id.transfer_history_detail_type);
        secondTimeView = (TextView) linearLayout.findViewById(R.id.transfer_history_detail_time);

        // third
        thirdImageView = (ImageView) view.findViewById(R.id.transfer_detail_third_img);
        linearLayout = (LinearLayout) view.findViewById(R.id.transfer_detail_third_layout);
        thirdTypeView = (TextView) linearLayout.findViewById(R.id.transfer_history_detail_type);
        thirdTimeView = (TextView) linearLayout.findViewById(R.id.transfer_history_detail_time);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The statistics proxy is notified before super in both onPause and onResume.
     */
    @Override
    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        CustomStatisticsProxy.onResume(getActivity(), CommonUtils2.getAppStringById(R.string.transfer_histroy_timeline));
        super.onResume();
    }

    /**
     * 还款失败
     */
    protected void showRepaymentFailed() {
        firstTypeView.setText("还款失败");
        secondTypeView.setText("退款处理中");
        thirdTypeView.setText("退款成功");

        firstTypeView.setText("支付成功");
        // The literal string "null" (any case) counts as missing. It then shows the
        // estimated-arrival text and the failure image instead of a time. Only the third step's
        // time is set in this method.
        if (!TextUtils.isEmpty(thirdTime) && !thirdTime.equalsIgnoreCase("null")) {
            thirdTimeView.setText(thirdTime);
        } else {
            thirdTimeView.setText("预计2-3个工作日到账");
            thirdImageView.setImageResource(R.drawable.my_bill_process_fail);
        }
    }

    /**
     * 转账失败
     */
    protected void showTransferFailed() {
        // Fills all three step times. Only the third falls back when missing or "null".
        firstTypeView.setText("转账失败");
        firstTimeView.setText(firstTime);

        secondTypeView.setText("退款处理中");
        secondTimeView.setText(secondTime);

        thirdTypeView.setText("退款成功");

        firstTypeView.setText("支付成功");

        if (!TextUtils.isEmpty(thirdTime) && !thirdTime.equalsIgnoreCase("null")) {
            thirdTimeView.setText(thirdTime);
        } else {
            thirdTimeView.setText(R.string.mybill_transfer_refund_remind);
            thirdImageView.setImageResource(R.drawable.my_bill_process_fail);
        }
    }
}
