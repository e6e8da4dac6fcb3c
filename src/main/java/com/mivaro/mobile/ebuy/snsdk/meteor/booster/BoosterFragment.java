package com.mivaro.mobile.ebuy.snsdk.meteor.booster;

import android.app.Fragment;

import com.mivaro.mobile.ebuy.snsdk.meteor.Booster;

/**
 * DESC forwards lifecycle events to its booster
 */
public class BoosterFragment extends Fragment{

	private static final int DEFAULT_REQUEST_CODE = 1;

	private Booster mBooster;

	public Booster getBooster(){
		return mBooster;
	}

	private String getTargetFragmentInfo(){
		Fragment targetFragment = getTargetFragment();
		if (targetFragment == null){
			return "none";
		}else {
			return targetFragment.toString();
		}
	}

	public void setBooster(Booster booster){
		this.mBooster = booster;
	}

	/**
	 * Each callback calls super first, then forwards. Before setBooster, the events are dropped.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
        if(mBooster != null){
            mBooster.onDestroy();
        }
	}

	@Override
	public void onStart() {
		super.onStart();
        if(mBooster != null){
            mBooster.onStart();
        }
	}

	@Override
	public void onStop() {
		super.onStop();
        if(mBooster != null){
            mBooster.onStop();
        }
	}


	@Override
	public String toString() {
		// Appends the target fragment, or "none" when there is no target.
		return super.toString()+ "{target =" + getTargetFragmentInfo() +"}";
	}
}
