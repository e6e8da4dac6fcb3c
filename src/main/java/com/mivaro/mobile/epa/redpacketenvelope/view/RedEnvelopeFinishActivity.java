package com.mivaro.mobile.epa.redpacketenvelope.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.redpacketenvelope.R;
import com.mivaro.mobile.epa.redpacketenvelope.base.RedPacketEnvelopeBaseActivity;
import com.mivaro.mobile.epa.redpacketenvelope.base.RedPacketEnvelopeBaseFragment;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * 红包、提现成功页
 */
public class RedEnvelopeFinishActivity extends RedPacketEnvelopeBaseActivity implements View.OnClickListener {
	String tag="RedEnvelopeFinishActivity";
	RedPacketEnvelopeBaseFragment contentFragment;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_OK, new Intent());
        finish();
    }

	@Override
	public void onClick(View arg0) {
		if(arg0!=null) {
			if(arg0.getId()==R.id.btn_back) {
				onBackPressed();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.red_envelope_activity);

        // The 完成 button records a statistics event, then returns RESULT_OK with an empty intent.
        setHeadRightBtn("完成", new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				CustomStatisticsProxy.setCustomEventOnClick("clickno", RechargeUtil.getResString(R.string.statistics_red_envelope_success_finish));

				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		
		Bundle intentExtras = this.getIntent().getExtras();
		
		// Only finish_key equal to the string "1" shows the red packet result. A missing key, any
		// other value or no extras at all shows the withdraw result.
		if(intentExtras!=null&&intentExtras.containsKey("finish_key")
				&& "1".equals(intentExtras.getString("finish_key"))) {
			contentFragment=new RedEnvelopeFinishFragment();
		}else{
			contentFragment=new WithdrawFinishFragment();
		}

		// The whole extras bundle, which may be null, is handed to whichever fragment was chosen.
		contentFragment.setArguments(intentExtras);
		
		initFragment(contentFragment, tag);
		
	}
}
