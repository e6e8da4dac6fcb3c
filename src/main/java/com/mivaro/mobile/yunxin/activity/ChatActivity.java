package com.mivaro.mobile.yunxin.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.WindowManager;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.statusbar.TranslucentBarUtil;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.fragment.ChatFragment;
import com.mivaro.mobile.yunxin.activity.fragment.SaleAfterChannelFragment;
import com.mivaro.mobile.yunxin.ui.activity.IChatActivityHandleFragment;
import com.mivaro.mobile.yunxin.ui.base.BackHandledInterface;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;
import com.mivaro.mobile.yunxin.ui.utils.InputManagerUtils;

import text.CommonUtils2;

import java.util.HashMap;

/**
 * 聊天界面activity
 *
 */
public class ChatActivity extends SuningBaseActivity implements BackHandledInterface, IChatActivityHandleFragment {
    private YunxinBaseFragment mCurrentFragment;
    ChatFragment chatFragment;
    SaleAfterChannelFragment mSaleAfterChannelFragment;
    private InputManagerUtils mInputManagerUtils;
    private boolean mIsCStore;
    private boolean mIsSWL;
    private String mComeFromPage;
    private String mContactType;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The flag is written before the super call so it goes into the same bundle the superclass
        // then saves.
        if (outState != null) {
            SuningLog.i(TAG, "onSaveInstanceState not restore fragments state");
            outState.putBoolean("UnRestoreFragmentsState", true);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SuningLog.i(this, "--ChatActivity----onCreate---");
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_window);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        setContentView(R.layout.activity_chat_full_screen, false);
        TranslucentBarUtil.setTranslucent(this, true);
        mInputManagerUtils = new InputManagerUtils();
        mInputManagerUtils.initViewLayoutListener(findViewById(android.R.id.content));
        Intent intent = getIntent();
        chatFragment = new ChatFragment(this);
        chatFragment.setInputManagerUtils(mInputManagerUtils);
        mSaleAfterChannelFragment = new SaleAfterChannelFragment(this);
        mSaleAfterChannelFragment.setInputManagerUtils(mInputManagerUtils);

        showPageByType(intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        SuningLog.d(this, "---onNewIntent--intent--" + intent);
        showPageByType(intent);
    }

    private void showPageByType(Intent intent) {
        // With a null intent the flags and source page keep the values from the previous call.
        if (intent != null) {
            mIsCStore = intent.getBooleanExtra("isCStore", false);
            mIsSWL = intent.getBooleanExtra("isSWL", false);
            mComeFromPage = intent.getStringExtra("comeFrompage");
            // The cast needs the "map" extra to be a HashMap; any other Serializable type throws
            // ClassCastException here.
            HashMap<?, ?> map = (HashMap<?, ?>) intent.getSerializableExtra("map");
            if (map != null) {
                if (map.get("contactType") != null) {
                    mContactType = map.get("contactType").toString();
                } else {
                    // A map without "contactType" counts as contact type "2".
                    mContactType = "2";
                }
                // When the map is present, it overrides the "isCStore" extra: only contact type
                // "2" counts as a C store.
                mIsCStore = "2".equals(mContactType);
            }
        }
        SuningLog.i(TAG, "comeFromPage:" + mComeFromPage + "-isCStore:" + mIsCStore + "-isSWL:" + mIsSWL);
        // Every branch ends in showChatFragment. They differ only in the extras written onto the
        // intent first.
        if ("default".equals(mComeFromPage)) {
            showChatFragment();
        } else if ("fourGoodpage".equals(mComeFromPage)) {
            showChatFragment();
        } else if ("kefuyun".equals(mComeFromPage)) {
            intent.putExtra("isCStore", false);
            intent.putExtra("specialService", "1");
            showChatFragment();
        } else {
            if (mIsCStore && !mIsSWL) {
                showChatFragment();
            } else {
                // An intent with no "gId" gets the same "specialService" extra as the kefuyun
                // path.
                String gId = intent == null ? "" : intent.getStringExtra("gId");
                if (!TextUtils.isEmpty(gId)) {
                    showChatFragment();
                } else {
                    intent.putExtra("specialService", "1");
                    showChatFragment();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (mCurrentFragment != null && mCurrentFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void setSelectedFragment(YunxinBaseFragment selectedFragment) {
        this.mCurrentFragment = selectedFragment;
    }

    @Override
    public YunxinBaseFragment getCurrentFragment() {
        return mCurrentFragment;
    }

    private String TAG = "ChatActivity";

    /**
     * 切换Fragment
     *
     * @param showFragment
     */
    public void switchFragment(YunxinBaseFragment showFragment) {
        if (showFragment == null) {
            return;
        }
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (mCurrentFragment == null) {//fragment的切换--首次初始化
            // commitAllowingStateLoss lets a switch that runs after onSaveInstanceState go through
            // instead of throwing IllegalStateException.
            transaction.add(R.id.fragment_id, showFragment).commitAllowingStateLoss();
            mCurrentFragment = showFragment;
        } else if (showFragment != mCurrentFragment) {
            transaction.replace(R.id.fragment_id, showFragment).commitAllowingStateLoss();
            mCurrentFragment = showFragment;
        } else {
            // The same instance is not re-added. It is only told that its hidden state changed.
            hideCurrAndShowSelectFrag(showFragment);
            mCurrentFragment = showFragment;
        }
    }

    /**
     * 通知所选fragment隐藏状态先后变化（显示、隐藏）
     *
     * @param selectFragment
     */
    private void hideCurrAndShowSelectFrag(YunxinBaseFragment selectFragment) {
        // The order is fixed: the fragment sees shown, then hidden. No transaction actually hides
        // it.
        selectFragment.onHiddenChanged(false);
        selectFragment.onHiddenChanged(true);
    }

    @Override
    public void showChatFragment() {
        switchFragment(chatFragment);
    }

    @Override
    public void showSelectChannelFragment() {
        // The replacement intent carries only "specialService", so earlier extras such as "map"
        // and "gId" are dropped.
        Intent intent = new Intent();
        intent.putExtra("specialService", "1");
        setIntent(intent);
        if (that != null) {
            that.setIntent(intent);
        }
        // A fresh instance differs from mCurrentFragment, so switchFragment does a replace rather
        // than the hidden-state toggle.
        chatFragment = new ChatFragment(this);
        chatFragment.setInputManagerUtils(mInputManagerUtils);
        showChatFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCurrentFragment != null) {
            // The current fragment sees the result before the superclass does.
            mCurrentFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        CommonUtils2.logWithValue("onRequestPermissionsResult requestCode = ", String.valueOf(requestCode), TAG);
        // Results go only to the current fragment. The superclass is not called.
        if (mCurrentFragment != null && permissions != null && grantResults != null) {
            mCurrentFragment.doRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public String getStatisticsTitle() {
        SuningLog.i(TAG, "getStatisticsTitle ----- ");
        if (getCurrentFragment() != null) {
            SuningLog.i(TAG, "getStatisticsTitle ----- " + getCurrentFragment().getStatisticsTitle());
            return getCurrentFragment().getStatisticsTitle();
        } else {
            return "";
        }
    }

    @Override
    public boolean isChatFragment() {
        YunxinBaseFragment yunxinBaseFragment = getCurrentFragment();
        if (yunxinBaseFragment != null && yunxinBaseFragment instanceof ChatFragment) {
            return ((ChatFragment) yunxinBaseFragment).isNormalTalk();
        } else {
            return false;
        }
    }

    @Override
    public boolean isShowReadState() {
        YunxinBaseFragment yunxinBaseFragment = getCurrentFragment();
        if (yunxinBaseFragment != null && yunxinBaseFragment instanceof ChatFragment) {
            // Returns the same value as isChatFragment.
            return ((ChatFragment) yunxinBaseFragment).isNormalTalk();
        } else {
            return false;
        }

    }

}
