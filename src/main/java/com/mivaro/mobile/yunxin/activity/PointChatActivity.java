package com.mivaro.mobile.yunxin.activity;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.fragment.PointChatFragment;
import com.mivaro.mobile.yunxin.ui.base.BackHandledInterface;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;
import com.mivaro.mobile.yunxin.ui.utils.InputManagerUtils;

import text.CommonUtils2;

/**
 * 好友聊天界面
 * 
 */
public class PointChatActivity extends SuningBaseActivity implements BackHandledInterface {
	private final static String TAG = "PointChatActivity";
	
	private PointChatFragment mPointChatFragment;
	private InputManagerUtils mInputManagerUitls;

	@Override
	public void setSelectedFragment(YunxinBaseFragment selectedFragment) {
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (mPointChatFragment != null) {
			mPointChatFragment.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onBackPressed() {
		// The fragment gets the back press first. Returning true consumes it, and the activity
		// stays open.
		if (mPointChatFragment != null && mPointChatFragment.onBackPressed()) {
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Window window = getWindow();
		window.setFormat(PixelFormat.TRANSLUCENT);
		window.setBackgroundDrawableResource(R.drawable.bg_window);

		SuningLog.i(TAG, "onCreate");
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.chat_frag_continer, true);
		mInputManagerUitls = new InputManagerUtils();
		// The same InputManagerUtils instance watches the content root and is handed to the
		// fragment, so both share one layout listener.
		mInputManagerUitls.initViewLayoutListener(findViewById(android.R.id.content));
		// A failure here is only logged, and the activity stays with an empty container.
		try {
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			mPointChatFragment = new PointChatFragment(this);
			mPointChatFragment.setInputManagerUtils(mInputManagerUitls);
			transaction.replace(R.id.fragment_id, mPointChatFragment);
			transaction.commitAllowingStateLoss();
		} catch (Exception e) {
			SuningLog.e(TAG, "onCreate add fragment occurred exception");
		}
	}

	@Override
	public void onNewIntent(Intent intent){
		SuningLog.i(TAG, "_fun#onNewIntent");
		// setIntent is not called, so getIntent keeps returning the launch intent after a new one
		// arrives.
		super.onNewIntent(intent);

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		CommonUtils2.logInfoConcatInt("onRequestPermissionsResult requestCode = ", requestCode, TAG);
		// Results are forwarded only when the fragment and both arrays are present. The base class
		// is not called.
		if(mPointChatFragment != null && permissions != null && grantResults != null){
			mPointChatFragment.doRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public boolean isPointChatActivity() {
		return true;
	}

	@Override
	public String getStatisticsTitle() {
		return "云信消息-好友聊天";
	}
}
