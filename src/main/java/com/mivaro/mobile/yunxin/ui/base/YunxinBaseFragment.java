package com.mivaro.mobile.yunxin.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.mivaro.mobile.SuningNetworkActivity;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.service.YXBaseChatService;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;
import com.mivaro.service.ebuy.service.statistics.StatisticsFragment;

import java.lang.ref.WeakReference;

/**
 * mActivity is set only by the one-argument constructor. After re-creation through the no-argument
 * constructor it is null.
 */
public abstract class YunxinBaseFragment extends StatisticsFragment {
    protected SuningBaseActivity mActivity;

    protected MyHandler mHandler = new MyHandler(this);
    public abstract boolean onKeyDown(int keyCode, KeyEvent event);
    protected BackHandledInterface mBackHandledInterface;
    public  abstract boolean onBackPressed();
    public abstract String getStatisticsTitle() ;

    /**
     * 统计页面名称，同 getStatisticsTitle
     */
    public String getPagerStatistics() {
        return getStatisticsTitle();
    }


    /**
     * Keeps only a weak reference, so posted messages never keep a destroyed fragment alive.
     * Messages that arrive after the fragment is collected are dropped.
     */
    public static class MyHandler extends Handler {
        private final WeakReference mHandlerReference;

        public MyHandler(YunxinBaseFragment fragment) {
            mHandlerReference = new WeakReference(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final YunxinBaseFragment fragment = (YunxinBaseFragment) mHandlerReference.get();

            if (fragment != null) {
                fragment.handleMessage(msg);
            }
        }
    }

    public YunxinBaseFragment() {
    }

    public YunxinBaseFragment(SuningBaseActivity activity) {
        this.mActivity = activity;
    }

    protected void handleMessage(Message msg) {
    }



    public   void doRequestPermissionsResult(int requestCode, String permission[], int[] grantResults){}
    @Override
    public  StatisticsData getPageStatisticsData() {
        // The hide point is reported twice: first with the raw title, then with the filled
        // statistics data.
        YunXinDepend.getInstance().setPageHidePoint(mActivity, getStatisticsTitle());
        String pageTitle = getStatisticsTitle();
        // A null title returns the parent's data unchanged. An empty title still sets the page
        // name and layers 1 and 3 but skips layer 4.
        if (pageTitle == null) {
            return super.getPageStatisticsData();
        }
        StatisticsData mStatisticsData = super.getPageStatisticsData();
        // 这里设置页面名称
        mStatisticsData.setPageName(pageTitle);
        mStatisticsData.setLayer1("10009");
        mStatisticsData.setLayer3("100044" + "/" + "null");
        if (!TextUtils.isEmpty(pageTitle)) {
            // Example: "云信消息-聊天_详情" first becomes "云信消息-聊天/详情", then "云信消息/聊天/详情".
            String layer4 = pageTitle.replace("_", "/").replace("云信消息-", "云信消息/");
            // 设置四层key
            mStatisticsData.setLayer4(layer4);
        }
        YunXinDepend.getInstance().setPageHidePoint(mActivity, mStatisticsData);
        return mStatisticsData;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SuningLog.e("YunxinBaseFragment", "Fragment = " + this.getClass().getName());
        // A null mActivity also fails this check, so a fragment made without an activity finishes
        // its host right away.
        if (mActivity instanceof BackHandledInterface) {
            this.mBackHandledInterface = (BackHandledInterface) mActivity;
        } else {
            SuningLog.e("YunxinBaseFragment", "Hosting Activity must implement BackHandledInterface");
            getActivity().finish();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pop-up messages are switched back on once this page is paused; they stay off while it is resumed.
        YunxinChatConfig.getInstance(mActivity).setShowPopMessage(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        YunxinChatConfig.getInstance(mActivity).setShowPopMessage(false);
        // The chat service is restarted when the connection has dropped or no service instance
        // exists yet.
        if (!ConnectionManager.getInstance().isConnected() || YXBaseChatService.getInstance() == null){
            startChatService();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 告诉 FragmentActivity, 当前 Fragment 在栈顶
        if(mBackHandledInterface != null) {
            mBackHandledInterface.setSelectedFragment(this);
        }
    }

    protected void startChatService(){
        SuningNetworkActivity activity = this.mActivity;
        // No start is attempted without an activity or while it is finishing.
        if (activity != null && !activity.isFinishing()){
            ActivityJumpUtils.startChatService(mActivity.that);
        }
    }

}
