package com.mivaro.mobile.yunxin.activity.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import com.mivaro.mobile.yunxin.activity.adapter.DaRenListAdapter;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;
import com.mivaro.mobile.yunxin.ui.base.listener.PluginUserInvokeListener;
import com.mivaro.mobile.yunxin.ui.bean.SubscriptionListEntity;
import com.mivaro.mobile.yunxin.ui.bean.SubscriptionsEntity;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.ui.network.logical.QueryCustNoFollowsDaRenProcessor;
import com.mivaro.mobile.yunxin.ui.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

public class DaRenFragment extends YunxinBaseFragment implements XListView.IXListViewListener {
    private static final String TAG = "DaRenFragment";
    /**
     * This is the page size. A page with fewer than 20 entries is treated as the last page.
     */
    private static final int MSG_NUMBER = 20;
    private SuningBaseActivity mActivity;
    private XListView mListView;
    private LinearLayout mEmptyLayout;
    private DaRenListAdapter mAdapter;

    private int totalPage = 0;
    /**
     * pageNum starts at 1. It advances only when a page result arrives and goes back to 1 on
     * pull-to-refresh.
     */
    private int pageNum = 1;
    private boolean mLoading = false;//列表请求进行中
    private List<SubscriptionListEntity> mDataArray = new ArrayList<SubscriptionListEntity>();

    /**
     * Item clicks are accepted but do nothing.
     */
    private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };
    private String custNum; // cust no

    @SuppressLint("ValidFragment")
    public DaRenFragment(SuningBaseActivity activity){
        super(activity);
        this.mActivity = activity;
    }

    public DaRenFragment(){

    }

    /**
     * 是否需要登录
     */
    private boolean checkNeedLogin() {
        if (mActivity == null) {
            return true;
        }

        if (!mActivity.isLogin()) {
            mActivity.gotoLogin(new YXUserService.LoginResultListener() {
                @Override
                public void onLoginResult(int result) {
                    if (result == 3) {
                        //finish当前的就行了
                        if (mActivity != null && !mActivity.isFinishing()) {
                            mActivity.finish();
                        }
                    } else if (result == 1) {
                        getLoginUserInfo();
                    }
                }
            });
            return true;
        } else {
            return false;
        }
    }

    /**
     * 清空列表数据
     */
    private void clearAdapter() {
        mDataArray.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取当前页数据，列表滚动到底部时会触发加载下一页
     */
    private void getMsgList() {
        if (mLoading) {
            return;
        }
        mLoading = true;
        if (mDataArray.isEmpty()) {
            mActivity.displayInnerLoadView();
        }

        mActivity.hideInnerLoadView();
        // The response comes back through mHandler, not as a return value.
        QueryCustNoFollowsDaRenProcessor queryCustNoFollowsDaRenProcessor = new QueryCustNoFollowsDaRenProcessor(mActivity.that, mHandler);
        queryCustNoFollowsDaRenProcessor.post(custNum, pageNum, "3");
    }

    /**
     * 初始化Viwe
     */
    private void initView(View view) {
        mListView = (XListView) view.findViewById(R.id.xlistview);
        mEmptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout);
        mAdapter = new DaRenListAdapter(mActivity.that, mDataArray, mActivity);
        mListView.setAdapter(mAdapter);

        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.pullRefreshing();
        mListView.setDividerHeight(0);
        mListView.setOnItemClickListener(itemClick);
    }

    /**
     * 刷新列表
     *
     * @param entity 服务器返回数据实体类
     */
    private void refreshAdapter(SubscriptionsEntity entity) {
        // 加载到底部
        if (entity == null) {
            // A null result hides the footer and stops further page loads, leaving the current
            // items unchanged.
            mListView.hideFooterView();
            mListView.setPullLoadEnable(false);
            return;
        }

        List<SubscriptionListEntity> dataArrays = entity.getSubscriptionsListEntity();

        // A full page keeps load-more on. For example 20 entries allows another page, while 12
        // ends paging and hides the divider.
        if (dataArrays != null && dataArrays.size() >= MSG_NUMBER) {
            mListView.showFooterView();
            mListView.setPullLoadEnable(true);
        } else {
            mListView.hideFooterView();
            mListView.setPullLoadEnable(false);
            mAdapter.setHideDvider(true);
        }
        // An empty page adds nothing. The empty layout shows only if the whole list is still
        // empty.
        if (dataArrays == null || dataArrays.isEmpty()) {
            refreshEmptyLayout();
            return;
        }


        for (SubscriptionListEntity daRenEntity : dataArrays) {
            //只添加列表中还没有的数据
            if (!mDataArray.contains(daRenEntity)) {
                mDataArray.add(daRenEntity);
            }
        }
        // The first visible position is saved and restored so that appending a page does not jump
        // the list.
        int currentPosition = mListView.getFirstVisiblePosition();
        mAdapter.notifyDataSetInvalidated();
        mListView.setSelection(currentPosition);
        mListView.setSelected(true);
    }

    @Override
    public void onTouchDown() {
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Results that arrive while the activity is finishing are dropped.
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 589905:
                    mLoading = false;
                    mActivity.hideInnerLoadView();
                    // refreshEmptyLayout leaves earlier pages visible and shows the empty view
                    // only when nothing is loaded.
                    refreshEmptyLayout();
                    break;
                case 589904:
                    // The page counter moves on before the result is checked, even when msg.obj is
                    // null.
                    mLoading = false;
                    pageNum++;
                    mActivity.hideInnerLoadView();
                    refreshAdapter((SubscriptionsEntity) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 列表是否显示空格子图片
     */
    private void refreshEmptyLayout() {
        if (mDataArray == null || mDataArray.isEmpty()) {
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
                // A configured image id of 0 means none is set, so a fallback image is used.
                // Failures are logged so the empty layout still appears.
                if (YunXinConfig.getInstance().getMsgNoDataImage() != 0) {
                    ((ImageView) mEmptyLayout.findViewById(R.id.empty_IV)).setImageResource(YunXinConfig.getInstance().getMsgNoDataImage());
                } else {
                    ((View) mEmptyLayout.findViewById(R.id.empty_IV)).setBackground(ContextCompat.getDrawable(mActivity.that.getApplication(), VoiceUtils.getComResId(100000)));
                }

            } catch (Exception e) {
                SuningLog.w(TAG,e);
            }
            mListView.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_daren, container, false);
        if (mActivity == null) {
            SuningLog.i(TAG, "mActivity is null");
            if (getActivity() != null) {
                getActivity().finish();
            }
            // Without a host activity, the view is returned without list setup or loading.
            return view;
        }

        initView(view);
        if (!checkNeedLogin()) {
            getLoginUserInfo();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLoadMore() {
        // Fetching is delayed by 1 s. stopLoadMore runs right after getMsgList returns.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getMsgList();
                mListView.stopLoadMore();
            }
        }, 1000);
    }

    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Refresh clears the list and resets the page before asking for page 1.
                if (mLoading) {
                    mListView.stopRefresh();
                    return;
                }
                clearAdapter();
                pageNum = 1;
                getMsgList();
                mListView.stopRefresh();
            }
        }, 1000);
    }

    public void getLoginUserInfo() {
        if (mActivity != null) {
            mActivity.getUserInfo(new PluginUserInvokeListener() {
                @Override
                public void sucess(YXUserInfo userInfo) {
                    // custNum must be set before getMsgList, because the request is sent with it.
                    // The fetch happens only when no data is loaded yet.
                    custNum = userInfo.custNum;
                    if (mDataArray.isEmpty()) {
                        getMsgList();
                    } else if (mActivity != null) {
                        mActivity.hideInnerLoadView();
                    }
                }

                @Override
                public boolean fail() {
                    if (mActivity != null) {
                        mActivity.hideInnerLoadView();
                    }
                    // Returns false after hiding the loading view.
                    return false;
                }
            });
        }
    }

    /**
     * 获取页面名称
     */
    @Override
    public String getPagerStatistics() {
        return null;
    }

    @Override
    public String getStatisticsTitle() {
        return "";
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
