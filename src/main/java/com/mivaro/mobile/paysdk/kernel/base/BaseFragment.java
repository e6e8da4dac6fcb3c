package com.mivaro.mobile.paysdk.kernel.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.paysdk.kernel.ActivityStack;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;

public abstract class BaseFragment extends Fragment {
	/**
	 * Taken from the runtime class, so log lines name the concrete fragment.
	 */
	private String className = getClass().getSimpleName();

	/**
	 * Replaces any existing click listener with one that only logs, which swallows the view's
	 * clicks.
	 */
	public void interceptViewClickListener(View view) {

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LogUtils2.logDebug("EPA_", "onClick intercepted");

			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LogUtils2.logWarn("BaseFragment",
				String.format("onActivityCreated %s", className));

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		LogUtils2.logWarn("BaseFragment",
				String.format("onAttach %s", className));

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils2.logWarn("BaseFragment",
				String.format("onCreate %s", className));

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils2.logWarn("BaseFragment",
				String.format("onDestroy %s", className));

	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();

		LogUtils2.logWarn("BaseFragment",
				String.format("onDestroyView %s", className));

	}

	@Override
	public void onDetach() {
		super.onDetach();

		LogUtils2.logWarn("BaseFragment",
				String.format("onDetach %s", className));

	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtils2.logWarn("BaseFragment",
				String.format("onPause %s", className));

	}

	@Override
	public void onResume() {

		super.onResume();

		LogUtils2.logWarn("BaseFragment",
				String.format("onResume %s", className));

		// Logs the fragment tag. This is null for fragments added without a tag.
		ActivityStack.getInstance().appendLog(getTag());
	}

	@Override
	public void onStart() {

		super.onStart();
		LogUtils2.logWarn("BaseFragment",
				String.format("onStart %s", className));

	}

	@Override
	public void onStop() {

		super.onStop();
		LogUtils2.logWarn("BaseFragment",
				String.format("onStop %s", className));

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		LogUtils2.logWarn("BaseFragment",
				String.format("onViewCreated %s", className));

	}

	/**
	 * Does nothing when the fragment is detached or when the host is not a BaseActivity.
	 */
	public void setHeadTitle(String title) {
		Activity act = getActivity();
		if (act instanceof BaseActivity) {
			((BaseActivity) act).setHeadTitle(title);
		}

	}
}
