package com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.WindowManager;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.ui.base.BackHandledInterface;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;
import com.mivaro.mobile.yunxin.ui.utils.InputManagerUtils;
import com.mivaro.mobile.yunxin.ui.utils.YXSystemUIUtils;

import text.CommonUtils2;

public class GroupChatActivity extends SuningBaseActivity implements BackHandledInterface {
    private GroupChatFragment mGroupFragment;
    private static final String TAG = "GroupChatActivity";
    private YunxinBaseFragment mCurrentFragment;
    private InputManagerUtils mInputManagerUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SuningLog.i(this, "--GroupChatActivity----onCreate---");
        super.onCreate(savedInstanceState);

        this.getWindow().setBackgroundDrawableResource(R.drawable.bg_window);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_chat_full_screen, false);
        YXSystemUIUtils.setTransparentForWindow(that);
        mInputManagerUtils = new InputManagerUtils();
        // The listener is set up on the content root before the fragment exists, so the fragment
        // is handed an already-initialised instance.
        mInputManagerUtils.initViewLayoutListener(findViewById(android.R.id.content));
        mGroupFragment = new GroupChatFragment(this);
        mGroupFragment.setInputManagerUtils(mInputManagerUtils);
        showFragment();
    }

    private void showFragment() {
        if (mGroupFragment == null) {
            return;
        }
        // The first call adds the fragment; later calls replace the slot with the same instance.
        // commitAllowingStateLoss avoids the exception a plain commit throws after the state has
        // been saved, as can happen when onNewIntent runs.
        FragmentTransaction tr = getFragmentManager().beginTransaction();
        if (mCurrentFragment == null) {
            tr.add(R.id.fragment_id, mGroupFragment).commitAllowingStateLoss();
            mCurrentFragment = mGroupFragment;
        } else {
            tr.replace(R.id.fragment_id, mGroupFragment).commitAllowingStateLoss();
            mCurrentFragment = mGroupFragment;
        }
    }

    public YunxinBaseFragment getCurrentFragment() {
        return mCurrentFragment;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent() would keep returning the intent that first launched the
        // activity.
        setIntent(intent);
        SuningLog.d(this, "---onNewIntent--intent--" + intent);
        showFragment();
    }

    @Override
    public String getStatisticsTitle() {
        SuningLog.i(TAG, "getStatisticsTitle ----- ");
        if (mCurrentFragment != null) {
            SuningLog.i(TAG, "getStatisticsTitle ----- " + mCurrentFragment.getStatisticsTitle());
            return mCurrentFragment.getStatisticsTitle();
        } else {
            // Empty title when no fragment has been shown yet.
            return "";
        }
    }


    @Override
    public void setSelectedFragment(YunxinBaseFragment selectedFragment) {

    }

    @Override
    public boolean isGroupChatFragment() {
        YunxinBaseFragment yunxinBaseFragment = getCurrentFragment();
        if (yunxinBaseFragment != null && yunxinBaseFragment instanceof GroupChatFragment) {
            GroupChatFragment groupChatFragment = (GroupChatFragment) yunxinBaseFragment;
            return true;
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            SuningLog.i(TAG, "onSaveInstanceState not restore fragments state");
            // Written before super saves the bundle, so the flag is part of the saved state.
            outState.putBoolean("UnRestoreFragmentsState", true);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        CommonUtils2.logValue("onRequestPermissionsResult requestCode = ", requestCode, TAG);
        Fragment fragment = mCurrentFragment;
        // The result is dropped if there is no fragment or either array is null. The cast relies
        // on mCurrentFragment being a YunxinBaseFragment. Super is not called here.
        if (fragment != null && permissions != null && grantResults != null) {
            ((YunxinBaseFragment) fragment).doRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment fragment = mCurrentFragment;
        // The fragment only receives the result because it is forwarded here explicitly; super
        // still runs afterwards.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The fragment handles back first; returning true consumes it and skips the default
        // finish.
        if (mCurrentFragment != null) {
            if (mCurrentFragment.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
