package com.mivaro.mobile.epa.ebuyredpacket.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.ebuyredpacket.R;
import com.mivaro.mobile.epa.ebuyredpacket.base.RedPacketBaseFragment;
import com.mivaro.mobile.epa.ebuyredpacket.helper.PageRouterUtil;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * 
 * 红包提现成功
 *
 */
public class WithdrawSuccessFragment extends RedPacketBaseFragment {

    private View viewBalanceButton;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == null) {
                return;
            }
            int viewId = v.getId();
            if (viewId == R.id.head_right) {
            	CustomStatisticsProxy.setCustomEventOnClick("clickno",
            			getString(R.string.statistics_ebuy_redpkg_done));
                // Done closes the whole activity.
                getActivity().finish();
            } else if (viewId == R.id.btn_withdraw_view_balance) {
            	CustomStatisticsProxy.setCustomEventOnClick("clickno",
            			getString(R.string.statistics_ebuy_redpkg_check));
                //跳转到账户余额页
                PageRouterUtil.openPageRouter(getActivity(), "com.mivaro.jr://?key=accountbalance");
                // Finish after opening the balance page, so going back from it does not return to
                // this result page.
                getActivity().finish();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.erp_fragment_redpacket_withdraw_success, container, false);
        interceptViewClickListener(mainView);

        TextView titleView = (TextView) mainView.findViewById(R.id.title);
        titleView.setText(EpaCommonUtils.getResourceString(R.string.new_redpkg_title_withdraw_success));

        ImageView backIcon = (ImageView) mainView.findViewById(R.id.back_icon);
        // There is no back icon; this page is left only through Done or the view-balance button.
        backIcon.setVisibility(View.GONE);

        TextView doneButton = (TextView) mainView.findViewById(R.id.head_right);
        doneButton.setText(EpaCommonUtils.getResourceString(R.string.new_redpkg_title_done));
        doneButton.setOnClickListener(clickListener);

        // 查看余额
        viewBalanceButton = mainView.findViewById(R.id.btn_withdraw_view_balance);
        viewBalanceButton.setOnClickListener(clickListener);

        return mainView;
    }

    @Override
    public void onPause() {
		super.onPause();
		CustomStatisticsProxy.onPause(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the onPause call above, under the result page name.
		CustomStatisticsProxy.onResume(getActivity(),
				EpaCommonUtils.getResourceString(R.string.page_ebuy_redpkg_withdraw_result));
	}
}
