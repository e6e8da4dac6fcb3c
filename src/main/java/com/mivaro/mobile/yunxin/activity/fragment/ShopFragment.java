package com.mivaro.mobile.yunxin.activity.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.adapter.ShopListAdapter;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;
import com.mivaro.mobile.yunxin.ui.base.listener.PluginUserInvokeListener;
import com.mivaro.mobile.yunxin.ui.bean.SubscriptionListEntity;
import com.mivaro.mobile.yunxin.ui.bean.SubscriptionsEntity;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.ui.network.logical.QueryCustNoFollowsProcessor;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义 店铺商品
 */
public class ShopFragment extends YunxinBaseFragment implements XListView.IXListViewListener {
    private final static String TAG = "ShopFragment";
    private SuningBaseActivity mActivity;
    private LinearLayout mEmptyLayout;
    private int totalPage = 0;
    private String custNum;
    private ShopListAdapter mAdapter;
    private XListView mListView;
    private int pageNum = 1;
    private List<SubscriptionListEntity> mDataArray = new ArrayList<>();
    private static final int MSG_NUMBER = 20; //公众号消息返回20条为一页

    @SuppressLint("ValidFragment")
    public ShopFragment(SuningBaseActivity mActivity){
        super(mActivity);
        this.mActivity = mActivity;
    }

    /**
     * Leaves mActivity null, so onCreateView only logs and finishes the host activity. This is
     * what happens when the system recreates the fragment through this constructor.
     */
    public ShopFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.activity_shop,container,false);
        // Nothing can load without the activity passed to the constructor, so the host is closed
        // and the bare inflated view is returned.
        if (null == mActivity) {
            SuningLog.i(TAG,"mActivity is null");
            if (null != getActivity()){
                getActivity().finish();
            }

        } else {
            initView(view);

            // When a login has to start first, loading waits. The login callback calls
            // getLoginUserInfo once login succeeds.
            if (checkNeedLogin())
                return view;

            getLoginUserInfo();

        }
        return view;
    }

    private void initView(View view) {
        mListView = (XListView) view.findViewById(R.id.xlistview);
        mEmptyLayout = (LinearLayout)view.findViewById(R.id.empty_layout);
        if (null == mAdapter) {
            // The adapter is kept when the view is recreated, so it stays bound to the same
            // mDataArray.
            mAdapter = new ShopListAdapter(mActivity.that, mDataArray,mActivity);
        }
        mListView.setAdapter(mAdapter);
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.pullRefreshing();
        mListView.setDividerHeight(0);
        mListView.setOnItemClickListener(mItemClick);
    }

    private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            SubscriptionListEntity entity = (SubscriptionListEntity) parent.getItemAtPosition(position);
            if (null == entity)
                return;

            // A non-empty action goes to jumpPageRouter. Otherwise pageRouter gets the empty
            // action together with the action type.
            if (!TextUtils.isEmpty(entity.getAction())) {
                ActivityJumpUtils.jumpPageRouter(mActivity,entity.getAction());
            } else {
                ActivityJumpUtils.pageRouter(mActivity,0,entity.getAction(),entity.getActionType(),null);

            }
        }
    };

    @Override
    public void onRefresh() {
        // Runs after a one second delay. The list is cleared and paging restarts at page 1 before
        // the request is sent. stopRefresh runs as soon as the request is posted, not when data
        // arrives.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clearAdapter();
                pageNum = 1;
                getMsgList();
                mListView.stopRefresh();
            }
        }, 1000);

    }

    /**
     * 清空Adapter中的数据
     */
    private void clearAdapter() {
        mDataArray.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

    }
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // pageNum is the next page to request. With totalPage 3, pageNum reaches 4 after
                // pages 1 to 3 load, so loading more stops.
                if (pageNum > totalPage) {
                    mListView.hideFooterView();
                    mListView.setPullLoadEnable(false);

                } else {
                    getMsgList();
                    mListView.stopLoadMore();
                }
            }
        }, 1000);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Replies that arrive after the activity is gone or finishing are dropped.
            if (null == mActivity || mActivity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                // 列表数据返回
                case 589894:
                    // pageNum advances only on a successful reply, so a failed page is requested
                    // again on the next load.
                    pageNum += 1;
                    mActivity.hideInnerLoadView();
                    refreshAdapter((SubscriptionsEntity) msg.obj);
                    break;

                // 请求失败
                case 589895:
                    mActivity.hideInnerLoadView();
                    refreshEmptyLayout();
                    break;
            }
        }
    };

    private void refreshAdapter(SubscriptionsEntity result) {
        if (null == result) {
            mListView.hideFooterView();
            mListView.setPullLoadEnable(false);
            return;
        }
        totalPage = result.getTotalPage();
        List<SubscriptionListEntity> addDataafterSort = result.getSubscriptionsListEntity();
        // A page with fewer than MSG_NUMBER items is taken as the last one. For example, 13 items
        // hides the footer and turns off loading more.
        if (addDataafterSort == null || addDataafterSort.size() < MSG_NUMBER) {
            mListView.hideFooterView();
            mListView.setPullLoadEnable(false);
            mAdapter.setHideDvider(true);

        } else {
            mListView.showFooterView();
            mListView.setPullLoadEnable(true);
        }
        // An empty page shows the empty layout only if no earlier page added data.
        if (addDataafterSort == null || addDataafterSort.isEmpty()) {
            refreshEmptyLayout();

        } else {
            for (SubscriptionListEntity subscriptionLsit : addDataafterSort) {
                // Duplicates from overlapping pages are skipped, as judged by the entity's equals.
                if (!mDataArray.contains(subscriptionLsit)) {
                    mDataArray.add(subscriptionLsit);
                }
            }
            // Keeps the scroll position across the invalidate, so appending a page does not jump
            // the list back to the top.
            int pos = mListView.getFirstVisiblePosition();
            mAdapter.notifyDataSetInvalidated();
            mListView.setSelection(pos);
            mListView.setSelected(true);

        }
    }

    private void refreshEmptyLayout() {
        if (null == mDataArray || mDataArray.isEmpty()) {
            showData(false);
        } else {
            showData(true);
        }
    }

    private void showData(boolean isData) {
        if (isData) {
            mEmptyLayout.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
            try {
                // A configured no-data image is used when its resource id is nonzero, otherwise
                // the default drawable. A failure here is only logged, and the list is still
                // hidden.
                if (YunXinConfig.getInstance().getMsgNoDataImage() != 0) {
                    ((ImageView) mEmptyLayout.findViewById(R.id.empty_IV)).setImageResource(YunXinConfig.getInstance().getMsgNoDataImage());
                } else {
                    mEmptyLayout.findViewById(R.id.empty_IV).setBackground(ContextCompat.getDrawable(mActivity.that.getApplication(), VoiceUtils.getComResId(100000)));
                }
            } catch (Exception e) {
                SuningLog.w(TAG, e);
            }
            mListView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取公众号列表
     */
    private void getMsgList() {
        // The full-screen loading view appears only while the list is empty. Later pages rely on
        // the list footer.
        if (mDataArray.isEmpty()){
            mActivity.displayInnerLoadView();
        }
        QueryCustNoFollowsProcessor processor = new QueryCustNoFollowsProcessor(mActivity.that,mHandler);
        processor.post(custNum,pageNum,"6");

    }

    //获取用户登录信息
    public void getLoginUserInfo() {
        if (null != mActivity){
            mActivity.getUserInfo(new PluginUserInvokeListener() {
                @Override
                public void sucess(YXUserInfo result) {
                    // custNum has to be set before getMsgList, because it is sent with every
                    // request.
                    custNum = result.custNum;
                    // With data already shown, only the loading view is hidden and no request is
                    // made.
                    if (mDataArray.isEmpty()) {
                        getMsgList();
                    } else {
                        if (null != mActivity){
                            mActivity.hideInnerLoadView();

                        }
                    }

                }

                @Override
                public boolean fail() {
                    if (null != mActivity){
                        mActivity.hideInnerLoadView();

                    }
                    return false;
                }
            });
        }
   }

    //是否需要登录
    private boolean checkNeedLogin() {
        // A missing activity counts as needing login, so onCreateView stops before loading.
        if (null == mActivity) {
            return true;
        }
        if (!mActivity.isLogin()) {
            mActivity.gotoLogin(new YXUserService.LoginResultListener() {
                @Override
                public void onLoginResult(int result) {
                    // Result 3 closes the host activity and result 1 resumes loading user info.
                    // Any other result leaves the screen unchanged.
                    if (result == 3) {
                        if (null != mActivity && !mActivity.isFinishing()){
                            mActivity.finish();
                        }
                    } else if (result == 1) {
                        getLoginUserInfo();
                    }
                }
            });
            // True means a login was started. Loading then continues from the callback, not from
            // onCreateView.
            return true;
        } else {
            return false;
        }

    }

    @Override
    public String getPagerStatistics() {
        return null;
    }

    @Override
    public String getStatisticsTitle() {
        return "";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onTouchDown() {

    }
}
