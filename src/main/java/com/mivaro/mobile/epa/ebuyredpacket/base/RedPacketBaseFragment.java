package com.mivaro.mobile.epa.ebuyredpacket.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

public abstract class RedPacketBaseFragment extends Fragment {
	private String className = this.getClass().getSimpleName();

	/**
	 * Replaces any click listener already set with one that only logs, so clicks on this view do
	 * nothing else.
	 */
	public void interceptViewClickListener(View view) {
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LogUtils.d("onClick intercepted");
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LogUtils.i("CreditCardBaseFragment",String.format("onActivityCreated %s", className));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		LogUtils.i("CreditCardBaseFragment",String.format("onAttach %s", className));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.i("CreditCardBaseFragment",String.format("onCreate %s", className));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.i("CreditCardBaseFragment",String.format("onDestroy %s", className));
	}

	@Override
	public void onDetach() {
		super.onDetach();
		LogUtils.i("CreditCardBaseFragment",String.format("onDetach %s", className));
	}
	
	/**
	 * Hiding or showing a fragment does not call onPause or onResume. This method reports those
	 * page leave and enter events to statistics instead.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
				super.onHiddenChanged(hidden);
		// Statistics are skipped once the activity is destroyed.
		if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
			if (!hidden) {
				CustomStatisticsProxy.onResume(getActivity(), getPageName());

			} else {
				CustomStatisticsProxy.onPause(getActivity());

			}
		}
		
	}
	   /**
	    * Defaults to the fully qualified class name. Subclasses may override it to report a
	    * different page name.
	    */
	   public String getPageName() {
	        return getClass().getName();
	    }
	@Override
	public void onPause() {
		super.onPause();
		LogUtils.i("CreditCardBaseFragment",String.format("onPause %s", className));
		// This pairs with the onResume report. Both are skipped when the activity is destroyed.
		if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
			CustomStatisticsProxy.onPause(getActivity());
		}

	}
	

	@Override
	public void onResume() {
		super.onResume();
		LogUtils.i("CreditCardBaseFragment",String.format("onResume %s", className));
		if (!ActivityLifeCycleUtil.isActivityDestory(getActivity())) {
			CustomStatisticsProxy.onResume(getActivity(), getPageName());

		}
	}

	@Override
	public void onStart() {
		super.onStart();
		LogUtils.i("CreditCardBaseFragment",String.format("onStart %s", className));
	}

	@Override
	public void onStop() {
		super.onStop();
		LogUtils.i("CreditCardBaseFragment",String.format("onStop %s", className));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		LogUtils.i("CreditCardBaseFragment",String.format("onViewCreated %s", className));
	}

}
