package com.mivaro.mobile.yunxin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.adapter.NoticeMsgAdapter;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.listener.PluginUserInvokeListener;
import com.mivaro.mobile.yunxin.ui.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.PushMsgListEntity;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.ui.helper.comparator.MsgDescComparator;
import com.mivaro.mobile.yunxin.ui.network.logical.QueryBrandAllMsgProcessor;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.NoticeUtil;
import com.mivaro.mobile.yunxin.ui.view.xlist.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 品牌全部消息
 */
public class BrandAllMsgListActivity extends SuningBaseActivity implements XListView.IXListViewListener,
        View.OnClickListener {
    /**
     * Same instance as this activity, so the dialog, login and loader calls below act on this
     * page.
     */
    private SuningBaseActivity mActivity;
    private Context mContext;
    /**
     * 消息列表
     */
    private XListView mListView;
    /**
     * 消息列表对应Adapter,
     */
    private NoticeMsgAdapter mAdapter;

    /**
     * This list instance is handed to the adapter in initView. Refresh and paging only clear it or
     * add to it and never reassign the field.
     */
    private List<PushMsgEntity> mDataArray = new ArrayList<>();

    /**
     * totalPage comes from the last successful response. pageNum is the next page to request: it
     * starts at 1 and goes up once per success. With totalPage 3, after pages 1 to 3 have loaded
     * pageNum is 4 and load-more stops.
     */
    private int totalPage = 0;
    private int pageNum = 1;

    /**
     * A page holding fewer than 10 items is treated as the last one and turns off pull-to-load.
     */
    private static final int MSG_NUMBER = 10;
    private static final String TAG = "BrandAllMsgListActivity";

    private TextView mTitleView;
    /**
     * 查询品牌全部消息的接口参数
     */
    private String mFeedId = "", custNum;
    /**
     * 内容布局及消息全为空时布局
     */
    private LinearLayout mRootDataLayout, mEmptyLayout;

    @Override
    public String getStatisticsTitle() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SuningLog.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_msg_list, true);
        mActivity = this;
        mContext = this.that;
        initView();
        getIntentData();
        registerBackReceiver();
    }

    private void initView() {
        initTitleView();
        mRootDataLayout = (LinearLayout) mActivity.findViewById(R.id.content_layout);
        mEmptyLayout = (LinearLayout) mActivity.findViewById(R.id.empty_layout);
        mListView = (XListView) mActivity.findViewById(R.id.xlistview);

        mAdapter = new NoticeMsgAdapter(mActivity, mActivity.that, mDataArray);
        mAdapter.setSubItemClickListener(mSubItemClickListener);
        mListView.setAdapter(mAdapter);
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        // Shows the refreshing header at start. The first fetch itself is triggered from onResume
        // once user info arrives.
        mListView.pullRefreshing();
        mListView.setDividerHeight(0);
        mListView.setOnItemClickListener(mItemClick);
    }

    /**
     * 子View点击接口
     */
    private NoticeMsgAdapter.OnSubItemClickListener mSubItemClickListener = new NoticeMsgAdapter.OnSubItemClickListener() {
        @Override
        public void onClick(String itemAction, String itemHref, String itemAdId, String noticeId) {
            SuningLog.e(TAG, "itemAction = " + itemAction + ",itemHref = " + itemHref + ",itemAdId = " + itemAdId);
            ActivityJumpUtils.goDetailAction(mActivity, itemAction, itemHref, itemAdId, 9, false);
            // Only a non-empty noticeId cancels a notification. The jump happens either way.
            if (!TextUtils.isEmpty(noticeId)) {
                NoticeUtil.cancelNotice(that, noticeId);
            }
        }
    };

    /**
     * 列表点击
     */
    private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            PushMsgEntity msg = (PushMsgEntity) parent.getItemAtPosition(position);
            // Positions with no entity are ignored: no event is recorded and no jump happens.
            if (msg == null) {
                return;
            }
            YunXinDepend.getInstance().setClickEvent("1431106_" + msg.getMsgId());
            YunXinDepend.getInstance().setCustomEvent("comclick",
                    "pageid$@$modid$@$eleid$@$targeturl", "14302$@$1430200$@$143020000");
            ActivityJumpUtils.analysisPushDetailAction(mActivity, msg, 9, false);
            //取消通知
            NoticeUtil.cancelNotice(that, msg.getMsgId());
        }
    };

    private void initTitleView() {
        if (mActivity != null) {
            LinearLayout backBtnLayout = (LinearLayout) mActivity.findViewById(R.id.btn_back);
            backBtnLayout.setVisibility(View.VISIBLE);
            backBtnLayout.setOnClickListener(this);
            mTitleView = (TextView) mActivity.findViewById(R.id.title);
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText("全部消息");
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mFeedId = intent.getStringExtra("feedId");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SuningLog.i(TAG, "onResume");
        if (mActivity != null) {
            mActivity.displayInnerLoadView();
        }
        // The user info query below still runs right away, whether or not the user is logged in.
        if (mActivity != null && !mActivity.isLogin()) {
            mActivity.gotoLogin(mLoginListener);
        }
        getLoginUserInfo();
    }

    /**
     * 登录结果回调，结果码为3时关闭页面
     */
    private YXUserService.LoginResultListener mLoginListener = new YXUserService.LoginResultListener() {

        @Override
        public void onLoginResult(int resultCode) {
            // The isFinishing check avoids calling finish twice when the page is already closing.
            if (resultCode == 3 && mActivity != null && !mActivity.isFinishing()) {
                mActivity.finish();
            }
        }
    };

    public void getLoginUserInfo() {
        if (mActivity != null) {
            mActivity.getUserInfo(new PluginUserInvokeListener() {
                @Override
                public void sucess(YXUserInfo userInfo) {
                    custNum = userInfo.custNum;
                    // Fetches only when nothing is loaded yet. Coming back to a filled list only
                    // hides the loader, so resuming does not reload page 1.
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
                    return false;
                }
            });
        }
    }

    private void getMsgList() {
        // The full-page loader appears only for an empty list, so paging does not cover rows
        // already shown.
        if (mDataArray.isEmpty()) {
            displayInnerLoadView();
        }
        QueryBrandAllMsgProcessor processor = new QueryBrandAllMsgProcessor(that, mHandler);
        processor.post(custNum, mFeedId, pageNum);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Results arriving after the page starts finishing are dropped and never touch views.
            if (mActivity != null && !mActivity.isFinishing()) {
                switch (msg.what) {
                    // 查询消息成功
                    case 589896:
                        // Advanced before the entity is checked, so a null body still moves to the
                        // next page.
                        pageNum++;
                        hideInnerLoadView();
                        final PushMsgListEntity entity = (PushMsgListEntity) msg.obj;
                        refreshAdapter(entity);
                        break;
                    // 请求失败
                    case 589897:
                        hideInnerLoadView();
                        refreshEmptyLayout();
                        break;
                }
            }
        }

    };

    /**
     * 刷新Adapter
     *
     * @param entity 后台返回数据
     */
    private void refreshAdapter(final PushMsgListEntity entity) {
        // A null body only turns off load-more. The empty layout is left as it was.
        if (entity == null) {
            mListView.hideFooterView();
            mListView.setPullLoadEnable(false);
            return;
        }
        totalPage = entity.getTotalPage();
        List<PushMsgEntity> newData = entity.getPushMsgEntityList();
        // A full page of at least 10 items suggests more data, so load-more stays on.
        if (newData != null && newData.size() >= MSG_NUMBER) {
            mListView.showFooterView();
            mListView.setPullLoadEnable(true);
        } else {
            mListView.hideFooterView();
            mListView.setPullLoadEnable(false);
        }
        if (newData != null && !newData.isEmpty()) {
            for (PushMsgEntity item : newData) {
                // Uses PushMsgEntity equality, so items repeated across pages or refreshes are
                // added once.
                if (!mDataArray.contains(item)) {
                    mDataArray.add(item);
                }
            }
            // Sorts the whole merged list, so new pages slot into MsgDescComparator order rather
            // than being appended.
            Collections.sort(mDataArray, new MsgDescComparator());
            // The first visible position is captured before invalidating and restored after, so
            // the list does not jump to the top.
            int index = mListView.getFirstVisiblePosition();
            mAdapter.notifyDataSetInvalidated();
            mListView.setSelection(index);
            mListView.setSelected(true);
        } else {
            // An empty page shows the empty layout only if nothing was loaded before.
            refreshEmptyLayout();
        }
    }

    private void refreshEmptyLayout() {
        // Also used by the failure path: data already loaded stays visible after a failed request.
        if (mDataArray != null && !mDataArray.isEmpty()) {
            showData(true);
        } else {
            showData(false);
        }
    }

    /**
     * 显示内容或空白提示界面
     *
     * @param flag 是否显示内容
     */
    private void showData(boolean flag) {
        if (flag) {
            mEmptyLayout.setVisibility(View.GONE);
            mRootDataLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
            // A failure to load the placeholder image is logged only. The content layout is still
            // hidden.
            try {
                mEmptyLayout.findViewById(R.id.empty_IV).setBackground(
                        ContextCompat.getDrawable
                                (that.getApplication(), VoiceUtils.getComResId(100000)));
            } catch (Exception e) {
                SuningLog.w(TAG, e);
            }
            mRootDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            if (mActivity != null) {
                mActivity.onBackPressed();
            }
        }
    }

    @Override
    public void onTouchDown() {

    }

    @Override
    public void onRefresh() {
        // The 1 s delay runs on mHandler, so onDestroy removes it if the page closes first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The list is cleared and the page reset before the request, so the response
                // replaces the data instead of merging with it.
                clearAdapter();
                pageNum = 1;
                getMsgList();
                mListView.stopRefresh();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // pageNum past totalPage means every page has been fetched. The footer is then
                // hidden without a request.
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

    /**
     * 清空Adapter
     */
    private void clearAdapter() {
        mDataArray.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Passes the key to super, so back is tracked and onBackPressed runs.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Drops pending refresh and load runnables and any queued results before the views are
        // torn down.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
