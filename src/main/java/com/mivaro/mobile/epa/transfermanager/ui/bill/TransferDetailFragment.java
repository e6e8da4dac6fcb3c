package com.mivaro.mobile.epa.transfermanager.ui.bill;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.base.PermissionFragment;

/**
 * Base for bill detail screens built on a three-row timeline. Subclasses fill the rows in
 * showView().
 */
public abstract class TransferDetailFragment extends PermissionFragment implements View.OnClickListener {

    protected TextView firstTypeView;
    protected TextView firstTimeView;
    protected TextView secondTypeView;
    protected TextView secondTimeView;
    protected ImageView thirdImageView;
    protected TextView thirdTypeView;
    protected TextView thirdTimeView;

    protected String orderType;
    protected String firstTime;
    protected String secondTime;
    protected String thirdTime;

    @Override
    protected int getLayoutId() {
        // The header title is set as a side effect of supplying the layout id.
        setHeadTitle("账单详情");
        return R.layout.transfer_manager_t_to_bankcard_detail;

    }

    @Override
    protected void initView(View view) {
        ImageView firstImageView = (ImageView) view.findViewById(R.id.transfer_detail_first_img);

        LinearLayout firstLayout = (LinearLayout) view.findViewById(R.id.transfer_detail_first_layout);
        // All three rows use the same child ids, so each lookup is scoped to its row layout; a
        // lookup from the root would return the first row's views every time.
        firstTypeView = (TextView) firstLayout.findViewById(R.id.transfer_history_detail_type);
        firstTimeView = (TextView) firstLayout.findViewById(R.id.transfer_history_detail_time);

        ImageView secondImageView = (ImageView) view.findViewById(R.id.transfer_detail_second_img);

        LinearLayout secondLayout = (LinearLayout) view.findViewById(R.id.transfer_detail_second_layout);
        secondTypeView = (TextView) secondLayout.findViewById(R.id.transfer_history_detail_type);
        secondTimeView = (TextView) secondLayout.findViewById(R.id.transfer_history_detail_time);

        thirdImageView = (ImageView) view.findViewById(R.id.transfer_detail_third_img);

        LinearLayout thirdLayout = (LinearLayout) view.findViewById(R.id.transfer_detail_third_layout);
        thirdTypeView = (TextView) thirdLayout.findViewById(R.id.transfer_history_detail_type);
        thirdTimeView = (TextView) thirdLayout.findViewById(R.id.transfer_history_detail_time);
    }

    @Override
    protected void initData() {
        // Fields are filled before showView() so subclasses can read them. Missing keys leave the
        // times null.
        orderType = getArguments().getString("orderType");
        firstTime = getArguments().getString("firstTime");
        secondTime = getArguments().getString("secondTime");
        thirdTime = getArguments().getString("thirdTime");
        showView();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        CustomStatisticsProxy.onResume(getActivity(), CommonUtils2.getStringById(R.string.transfer_histroy_timeline));
        super.onResume();
    }

    protected abstract void showView();

    /**
     * Refund timeline labels: the first row "转账失败" (transfer failed), the second "退款处理中" (refund
     * in progress) and the third "退款成功" (refund succeeded).
     */
    protected void showRefundStatus() {
        firstTypeView.setText("转账失败");
        firstTimeView.setText(firstTime);
        secondTypeView.setText("退款处理中");
        secondTimeView.setText(secondTime);
        thirdTypeView.setText("退款成功");
        // An empty third time, or the text "null" in any case, counts as absent: a reminder text
        // and the fail-process icon are shown instead.
        if (TextUtils.isEmpty(thirdTime) || thirdTime.equalsIgnoreCase("null")) {
            thirdTimeView.setText(R.string.mybill_transfer_refund_remind);
            thirdImageView.setImageResource(R.drawable.transfer_manager_my_bill_process_fail);
        } else {
            // Once the refund has a time, the first row is relabelled "提交至银行" (submitted to bank)
            // in place of the failure label.
            firstTypeView.setText("提交至银行");
            thirdTimeView.setText(thirdTime);

        }
    }

    @Override
    public void onClick(View v) {

    }


}
