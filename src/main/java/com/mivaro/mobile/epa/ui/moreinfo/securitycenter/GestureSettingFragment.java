package com.mivaro.mobile.epa.ui.moreinfo.securitycenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.gesture.GestureManager;
import com.mivaro.mobile.epa.dialog.HotLineDialog;
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.moreinfo.gesturepwd.SetPasswordActivity;

/**
 * One listener serves the change row and both switches, dispatched by view id.
 */
public class GestureSettingFragment extends BaseFragment implements View.OnClickListener {
	private RelativeLayout gestureChangeLayout;
	private RelativeLayout isShowLayout;
	private ImageView gestureSwitch;
	private ImageView isShowSwitch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gesturesetting,container,false);
        gestureChangeLayout = (RelativeLayout) view.findViewById(R.id.gesturesetting_changelayout);
        isShowLayout = (RelativeLayout) view.findViewById(R.id.gesturesetting_isshowlayout);
        gestureSwitch = (ImageView) view.findViewById(R.id.gesturesetting_switch);
        isShowSwitch = (ImageView) view.findViewById(R.id.gesturesetting_isshowswitch);

        gestureChangeLayout.setOnClickListener(this);
        gestureSwitch.setOnClickListener(this);
        isShowSwitch.setOnClickListener(this);

        // The starting layout depends on whether a gesture is already stored.
        if (GestureManager.getInstance().isGestureEnabled()) {
            showViews();
        } else {
            resetViews();
        }
        return view;
    }

	/**
	 * The trace switch icon always mirrors GestureManager's stored trace status.
	 */
	private void updateIsShowSwitch() {
		if (GestureManager.getInstance().isContrailOn()) {
			isShowSwitch.setImageResource(R.drawable.on);
		} else {
			isShowSwitch.setImageResource(R.drawable.off);
		}
	}

	/**
	 * The change and trace rows only apply while a gesture exists, so they are hidden here.
	 */
	private void resetViews() {
		gestureChangeLayout.setVisibility(View.GONE);
		isShowLayout.setVisibility(View.GONE);
		gestureSwitch.setImageResource(R.drawable.off);
	}
	
	public void showViews(){
		gestureChangeLayout.setVisibility(View.VISIBLE);
		isShowLayout.setVisibility(View.VISIBLE);
		gestureSwitch.setImageResource(R.drawable.on);
        updateIsShowSwitch();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 3 is shared by the change, open and close flows. A RESULT_OK reply must
		// carry extras holding a boolean "result".
		if (requestCode == 3) {
			if (resultCode == Activity.RESULT_OK) {
				boolean tag = data.getExtras().getBoolean("result");
				if (tag == true) {
					String message = String.valueOf(tag);
					showViews();
				} else {
					// A false result clears the stored gesture and restores the same state as
					// resetViews.
					GestureManager.getInstance().clearGesture(LogonUserInfoUtil.getUserLogonInfo().getUserId());
					gestureChangeLayout.setVisibility(View.GONE);
					isShowLayout.setVisibility(View.GONE);
					gestureSwitch.setImageResource(R.drawable.off);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gesturesetting_changelayout:
            CustomStatisticsProxy.setCustomEvent("click", "clickno",
                    CommonUtils2.getAppStringById(R.string.statistics_setting_sc_resetpaypwd));
			Intent intent = new Intent(getActivity(), SetPasswordActivity.class);
			// Changing the gesture asks SetPasswordActivity to verify the old one first.
			intent.putExtra("needVerify",true);
			startActivityForResult(intent, 3);
			break;
		case R.id.gesturesetting_switch:
			if(GestureManager.getInstance().isGestureEnabled()){
                CustomStatisticsProxy.setCustomEvent("click", "clickno",
                        CommonUtils2.getAppStringById(R.string.statistics_setting_sc_gestureclose));
				Bundle args = new Bundle();
				args.putString("content", CommonUtils2.getAppStringById(R.string.ges_pwd_off_content));
				args.putString("leftBtnTxt", CommonUtils2.getAppStringById(R.string.dialog_cancel));
				args.putString("rightBtnTxt", CommonUtils2.getAppStringById(R.string.dialog_confirm));
                // Turning gestures off needs confirmation. The right-button listener is set before
                // the dialog is shown, and confirming opens SetPasswordActivity in close mode.
                HotLineDialog.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(),SetPasswordActivity.class);
                        intent.putExtra("closeGesture",true);
                        startActivityForResult(intent,3);
                        HotLineDialog.dismissDialog();
                    }
                });
                HotLineDialog.showHotLine(getFragmentManager(), args);
			}else {
                CustomStatisticsProxy.setCustomEvent("click", "clickno",
                        CommonUtils2.getAppStringById(R.string.statistics_setting_sc_gestureopen));
				Intent intent2 = new Intent(getActivity(), SetPasswordActivity.class);
				// With no gesture stored, the switch opens SetPasswordActivity to create one from
				// settings.
				intent2.putExtra("isFromSetting",true);
				startActivityForResult(intent2, 3);
			}
			break;
		case R.id.gesturesetting_isshowswitch:
			if(GestureManager.getInstance().isContrailOn()){
                CustomStatisticsProxy.setCustomEvent("click", "clickno",
                        CommonUtils2.getAppStringById(R.string.statistics_setting_sc_discontrail));
				// Trace status 0 is off and 1 is on; the icon is refreshed right after each
				// change.
				GestureManager.getInstance().setContrailStatus(0);
                updateIsShowSwitch();
			}else{
                CustomStatisticsProxy.setCustomEvent("click", "clickno",
                        CommonUtils2.getAppStringById(R.string.statistics_setting_sc_showcontrail));
				GestureManager.getInstance().setContrailStatus(1);
                updateIsShowSwitch();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
        // Unlike the activities, statistics are reported here after the default lifecycle
        // handling.
        CustomStatisticsProxy.onPause(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
        CustomStatisticsProxy.onResume(getActivity(), CommonUtils2.getAppStringById(R.string.securitycenter_gesture));
	}
}
