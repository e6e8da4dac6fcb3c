package com.mivaro.mobile.yunxin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.adapter.SubscriptionListAdapter;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.listener.PluginUserInvokeListener;
import com.mivaro.mobile.yunxin.ui.bean.SubscriptionListEntity;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.ui.network.logical.SubscriptionListProcessor;
import com.mivaro.mobile.yunxin.ui.utils.SubscribePinYinComparator;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.view.LetterView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 我的订阅号列表页面
 */
public class SubscriptionListActivity extends SuningBaseActivity implements View.OnClickListener  {
    private static final String TAG = "SubscriptionListActivity";
    /**
     * Request code for opening a subscription; a result flagged UNFOLLOW reloads the list.
     */
    private static final int REQUEST_NEW = 100;

    private List<SubscriptionListEntity> mArrays = new ArrayList<>();

    private LinearLayout mEmptyLayout;
    private TextView mTitleView;
    private SubscriptionListAdapter mAdapter;
    private RecyclerView mRecyclerView;

    private SuningBaseActivity mActivity;

    private Context mContext;
    //切片条
    private LetterView mLetterView;

    private String customerCode;
    /**
     * Only page 1 of 15 entries is requested; pageNo and pageSize never change in this class.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    private void displayLoadView() {
        if (mActivity != null) {
            mActivity.displayInnerLoadView();
        }
    }

    private void hideLoadView() {
        if (mActivity != null) {
            mActivity.hideInnerLoadView();
        }
    }

    private void loadData() {
        new SubscriptionListProcessor(that, new SubscriptionListProcessor.SubscriptionListListener() {
            @Override
            public void onResult(List<SubscriptionListEntity> subscribeList) {
                // A null result keeps whatever mArrays already held. showData still runs,
                // so the empty layout appears only if nothing had loaded before. The sort order is
                // the one the letter bar lookups rely on.
                if (subscribeList != null) {
                    mArrays.clear();
                    if (!subscribeList.isEmpty()) {
                        mArrays.addAll(subscribeList);
                        //排序
                        Collections.sort(mArrays, new SubscribePinYinComparator());
                    }
                }
                showData();
                hideLoadView();
            }
        }).post(customerCode,pageNo,pageSize);
    }

    private void showData() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        showView(mArrays != null && !mArrays.isEmpty());
    }

    private void showView(boolean flag) {
        if (flag) {
            ViewUtils.setViewVisibility(mRecyclerView, View.VISIBLE);
            ViewUtils.setViewVisibility(mEmptyLayout, View.GONE);
            ViewUtils.setViewVisibility(mLetterView, View.VISIBLE);
        } else {
            ViewUtils.setViewVisibility(mRecyclerView, View.GONE);
            ViewUtils.setViewVisibility(mEmptyLayout, View.VISIBLE);
            ViewUtils.setViewVisibility(mLetterView, View.GONE);
            //图片赋值
            try {
                // A configured image of 0 means none is set, so the fallback drawable is used
                // instead. Any failure is only logged, and the empty layout stays visible.
                if (YunXinConfig.getInstance().getMsgNoDataImage() != 0) {
                    ((ImageView) mEmptyLayout.findViewById(R.id.empty_IV)).setImageResource(YunXinConfig.getInstance().getMsgNoDataImage());
                } else {
                    mEmptyLayout.findViewById(R.id.empty_IV).setBackground(ContextCompat.getDrawable(that.getApplication(), VoiceUtils.getComResId(100000)));
                }
            } catch (Exception e) {
                SuningLog.w(TAG, e);
            }
        }

    }


    private YXUserService.LoginResultListener mLoginListener = new YXUserService.LoginResultListener() {
        @Override
        public void onLoginResult(int result) {
            // Only result 3 closes this page; any other login result leaves it open.
            if(result == 3){
                if(mActivity != null && !mActivity.isFinishing()){
                    mActivity.finish();
                }
            }
        }
    };

    public void getLoginUserInfo() {
        if (mActivity == null) {
            return;
        }
        mActivity.getUserInfo(new PluginUserInvokeListener() {

            @Override
            public boolean fail() {
                hideLoadView();
                // On failure the loader is hidden and no list request is made.
                return false;
            }

            @Override
            public void sucess(YXUserInfo data) {
                // Missing user data falls back to the customer code "-1".
                customerCode = data == null ? "-1" : data.custNum;

                // The list is fetched only when nothing is loaded yet; otherwise the loader is
                // just hidden.
                if (mArrays == null || mArrays.isEmpty()) {
                    loadData();
                } else {
                    hideLoadView();
                }
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_NEW && resultCode == RESULT_OK && data != null) {
            boolean unSub = data.getBooleanExtra(AbsSubscribeMsgActivity.UNFOLLOW, false);
            if(unSub){
                loadData();
            }
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (R.id.btn_back == id) {
            if (mActivity != null) {
                mActivity.onBackPressed();
            }
        }
    }

    @Override
    public String getStatisticsTitle() {
        return "云信订阅号消息_列表";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SuningLog.i(TAG, "onCreate");
        setContentView(R.layout.activity_subscription_list, true);
        mActivity = this;
        mContext = that;
      
        if (mTitleLL != null) {
            mTitleLL.setBackgroundResource(R.color.yx_white);
        }
        LinearLayout backBtn = (LinearLayout) mActivity.findViewById(R.id.btn_back);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);

        mTitleView = (TextView) mActivity.findViewById(R.id.title);
        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.setText(mContext.getResources().getString(R.string.my_subscription));

        mRecyclerView = (RecyclerView) mActivity.findViewById(R.id.act_subscription_recycler_view);
        mEmptyLayout = (LinearLayout) mActivity.findViewById(R.id.empty_layout);

        //切片条控件
        mLetterView = (LetterView) mActivity.findViewById(R.id.letterView);
        //设置滚动监听事件
        mLetterView.setOnLetterChangeListener(new LetterView.OnLetterChangeListener() {

            @Override
            public void onLetterChange(int position) {
                // The string maps positions 0 to 27: index 0 is a space, 1 to 26 are A to Z, and
                // 27 is '#'. For example, 3 gives 'C'. Any other position throws
                // StringIndexOutOfBoundsException.
                char str = " ABCDEFGHIJKLMNOPQRSTUVWXYZ#".charAt(position);
                if (mAdapter != null) {
                    int pos = mAdapter.getPositionForGide(String.valueOf(str));
                    mRecyclerView.scrollToPosition(pos);
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    // scrollToPosition only brings the item into view; offset 0 pins it to the top
                    // edge.
                    linearLayoutManager.scrollToPositionWithOffset(pos, 0);
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(that);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        //滚动列表时同步切片条的选中字母
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    if (mAdapter == null){
                        return ;
                    }
                    //获取滑动监听的第一个可见item的position
                    int position = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    int selection = mAdapter.getGuideForPosition(position);//获取点位
                    // The +1 matches the leading space at index 0 of the letter string used in
                    // onLetterChange.
                    mLetterView.setSelected(selection + 1);

                }
            }

        });



        // mArrays is only cleared and refilled, never reassigned, so this list stays the one
        // loadData updates and notifyDataSetChanged reflects.
        mAdapter = new SubscriptionListAdapter(this, mArrays);
        mAdapter.setOnItemClickListener(new SubscriptionListAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                SubscriptionListEntity entity = mArrays.get(position);
                if (entity == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("categoryType", entity.getCategoryType());
                intent.putExtra("categoryCode", entity.getCategoryCode());
                intent.putExtra("subscriptionShopId", entity.getShopId());

                // Feed type 5 opens BrandActivity and every other type opens
                // NewSubscribeMsgActivity. Both use REQUEST_NEW so an unfollow reloads the list.
                if (entity.getFeedType() == 5) {
                    intent.setClass(mActivity, BrandActivity.class);
                } else {
                    intent.setClass(mActivity, NewSubscribeMsgActivity.class);
                }
                mActivity.startPluginActivityForResult(intent, REQUEST_NEW);

            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The loader is shown before the login check. getLoginUserInfo runs right away even while
        // the login page is being opened.
        displayLoadView();
        if (mActivity != null && !mActivity.isLogin()) {
            mActivity.gotoLogin(mLoginListener);
        }
        getLoginUserInfo();
    }

}
