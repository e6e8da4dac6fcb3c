package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.pay.PaySdkContext;
import com.mivaro.mobile.paysdk.pay.R;

/**
 * Shows a two-state switch image and keeps checked in step with the image shown.
 */
public class SdkSwitchView extends ImageView{
	private boolean checked = false;
	public SdkSwitchView(Context context, AttributeSet attrs){
		super(context,attrs);
		// Only this constructor installs the click toggle, so a view built with the
		// single-argument constructor does not react to clicks.
		setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				if(checked){
					setImageResource(R.drawable.paysdk_switchoff);
				}else {
					setImageResource(R.drawable.paysdk_siwtchon);
				}
				// The image is swapped before the flag flips, so the listener receives the new
				// state.
				checked =!checked;
				if(switchListener !=null){
					switchListener.onSwitchChanged(checked);
				}

			}
		});
	}

	public SdkSwitchView(Context context){
		super(context);
	}
	/**
	 * Restores the saved "sdkSwitch" value, defaulting to off, without notifying the listener.
	 */
	public void loadSwitchState(){
		boolean cs = VoiceUtils.getSdkBoolean(PaySdkContext.getApplication(), "sdkSwitch", false);
		if(cs){
			setImageResource(R.drawable.paysdk_siwtchon);
		}else {
			setImageResource(R.drawable.paysdk_switchoff);
		}
		checked = cs;
	}

	public void setOnSwitchChangeListener(OnSwitchChangeListener listener){
		this.switchListener = listener;
	}

	public OnSwitchChangeListener switchListener;
	public interface  OnSwitchChangeListener{
		public void onSwitchChanged(boolean checked);
	}
}
