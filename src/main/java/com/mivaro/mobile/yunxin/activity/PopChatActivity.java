package com.mivaro.mobile.yunxin.activity;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.statusbar.TranslucentBarUtil;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.fragment.ChatFragment;
import com.mivaro.mobile.yunxin.activity.fragment.PopChatFragment;
import com.mivaro.mobile.yunxin.activity.fragment.SaleAfterChannelFragment;
import com.mivaro.mobile.yunxin.ui.activity.IChatActivityHandleFragment;
import com.mivaro.mobile.yunxin.ui.base.BackHandledInterface;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;
import com.mivaro.mobile.yunxin.ui.utils.InputManagerUtils;

import text.CommonUtils2;

import java.util.HashMap;

public class PopChatActivity extends SuningBaseActivity implements BackHandledInterface, IChatActivityHandleFragment {

	private String TAG = "PopChatActivity";
	private ChatFragment chatFragment;
	private YunxinBaseFragment mCurrentFragment;
	private String mComeFromPage;
	private boolean mIsCStore;
	private boolean mIsSWL;
	private InputManagerUtils mInputManagerUtils;
	private View outArea;
	private String mContactType;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The current fragment sees the result before the base class does.
		if (mCurrentFragment != null) {
			mCurrentFragment.onActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		if (mCurrentFragment != null && mCurrentFragment.onBackPressed()) {
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		SuningLog.i(this, "--PopChatActivity----onCreate---");
		super.onCreate(savedInstanceState);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setNavigationBarColor(ContextCompat.getColor(that, R.color.yx_color_222222));
		}
		setContentView(R.layout.activity_chat_pop, false);
		TranslucentBarUtil.setTranslucent(this, true);

		// A tap outside the chat area goes through onBackPressed, so the fragment can still
		// consume it.
		outArea = findViewById(R.id.out_area);
		outArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		mInputManagerUtils = new InputManagerUtils();
		mInputManagerUtils.initViewLayoutListener(findViewById(android.R.id.content));


		Intent intent = getIntent();
		// The fragment is created before showPageByType, which switches to it.
		chatFragment = new PopChatFragment(this);
		chatFragment.setInputManagerUtils(mInputManagerUtils);
		showPageByType(intent);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// This replaces the stored intent so later getIntent calls see the new extras.
		setIntent(intent);
		SuningLog.d(this, "---onNewIntent--intent--" + intent);
		showPageByType(intent);
	}

	/**
	 * 根据是否是聚合页消息和来源确定展示页面
	 * @param intent
	 */
	private void showPageByType(Intent intent) {
		if (intent != null) {
			mIsCStore = intent.getBooleanExtra("isCStore", false);
			mIsSWL = intent.getBooleanExtra("isSWL", false);
			mComeFromPage = intent.getStringExtra("comeFrompage");
			HashMap<String, String> map = (HashMap<String, String>) intent.getSerializableExtra("map");
			if (map != null) {
				// When a map is present, its contactType overrides the "isCStore" extra. A missing
				// contactType defaults to "2", and only "2" yields true.
				if (map.get("contactType") != null) {
					mContactType = map.get("contactType").toString();
				} else {
					mContactType = "2";
				}
				mIsCStore = "2".equals(mContactType);
			}
		}
		SuningLog.i(TAG, CommonUtils2.newBuilderString("comeFromPage:").append(mComeFromPage).append("-isCStore:").append(mIsCStore).append("-isSWL:").append(mIsSWL).toString());
		// Every branch ends in the chat fragment. The branches differ only in the extras written
		// into the intent before the switch.
		if ("default".equals(mComeFromPage)) {
			showChatFragment();
		} else if ("fourGoodpage".equals(mComeFromPage)) {
			showChatFragment();
		} else if ("kefuyun".equals(mComeFromPage)) {
			intent.putExtra("isCStore", false);
			intent.putExtra("specialService", "1");
			showChatFragment();
		} else if (mIsCStore && !mIsSWL) {
			showChatFragment();
		} else {
			// A non-empty gId means group chat and gets no "specialService" flag.
			String gId = (intent == null ? "" : intent.getStringExtra("gId"));
			if (!TextUtils.isEmpty(gId)) {
				// 群聊天
				showChatFragment();
			} else {

				intent.putExtra("specialService", "1");
				showChatFragment();
			}
		}
	}

	// 依次通知显示与隐藏状态变化
	private void hideCurrAndShowSelectFrag(YunxinBaseFragment selectFrag) {
		selectFrag.onHiddenChanged(false);
		selectFrag.onHiddenChanged(true);
	}

	/**
	 * 添加售后频道标记
	 */
	private void addSaleAfterFlag(YunxinBaseFragment selectFrag) {
		if (mCurrentFragment instanceof SaleAfterChannelFragment && selectFrag != null) {
			// The new fragment receives the current fragment's own Bundle object, with the title
			// added.
			Bundle bundle = mCurrentFragment.getArguments();
			if (bundle == null) {
				bundle = new Bundle();
			}
			bundle.putString("title", "苏宁客服");
			selectFrag.setArguments(bundle);
		}
	}

	/**
	 * 切换显示的fragment
	 * @param fragment
	 */
	public void switchFragment(YunxinBaseFragment fragment) {
		if (fragment == null) {
			return;
		}
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		// The first fragment is added, and a different instance replaces it. The same instance is
		// not re-committed; it only receives hidden-state notifications.
		if (mCurrentFragment == null) {
			transaction.add(R.id.fragment_id, fragment).commitAllowingStateLoss();
			mCurrentFragment = fragment;
		} else if (fragment != mCurrentFragment) {
			transaction.replace(R.id.fragment_id, fragment).commitAllowingStateLoss();
			mCurrentFragment = fragment;
		} else {
			hideCurrAndShowSelectFrag(fragment);
			mCurrentFragment = fragment;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		CommonUtils2.logInfoConcatInt("onRequestPermissionsResult requestCode = ", requestCode, TAG);
		if(mCurrentFragment != null && permissions != null && grantResults != null){
			mCurrentFragment.doRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void setSelectedFragment(YunxinBaseFragment selectedFragment) {
		this.mCurrentFragment = selectedFragment;
	}

	@Override
	public YunxinBaseFragment getCurrentFragment() {
		return mCurrentFragment;
	}

	@Override
	public void finish() {
		finish(true);
	}

	@Override
	public void showChatFragment() {
		switchFragment(chatFragment);
	}

	@Override
	public void showSelectChannelFragment() {
		// The fresh intent carries only "specialService", so earlier extras are dropped. The new
		// fragment instance differs from the current one, which forces a replace.
		Intent intent = new Intent();
		intent.putExtra("specialService", "1");
		setIntent(intent);
		if(that != null){
			that.setIntent(intent);
		}
		chatFragment = new PopChatFragment(this);
		chatFragment.setInputManagerUtils(mInputManagerUtils);
		showChatFragment();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (outState != null) {
			SuningLog.i(TAG, "onSaveInstanceState not restore fragments state");
			// The flag is written before the base class saves into the same bundle.
			outState.putBoolean("UnRestoreFragmentsState", true);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public String getStatisticsTitle() {
		SuningLog.i(TAG, "getStatisticsTitle ----- ");
		if (mCurrentFragment != null) {
			SuningLog.i(TAG, CommonUtils2.newBuilderString("getStatisticsTitle ----- ").append(mCurrentFragment.getStatisticsTitle()).toString());
			return mCurrentFragment.getStatisticsTitle();
		} else {
			return "";
		}

	}

	@Override
	public boolean isShowReadState() {
		YunxinBaseFragment fragment = getCurrentFragment();
		// This is true only when the current fragment is a ChatFragment in normal talk.
		// isChatFragment applies the same test.
		if (fragment != null && fragment instanceof ChatFragment) {
			return ((ChatFragment) fragment).isNormalTalk();
		} else {
			return false;
		}
	}

	@Override
	public boolean isChatFragment() {
		YunxinBaseFragment fragment = getCurrentFragment();
		if (fragment != null && fragment instanceof ChatFragment) {
			return ((ChatFragment) fragment).isNormalTalk();
		} else {
			return false;
		}
	}
}
