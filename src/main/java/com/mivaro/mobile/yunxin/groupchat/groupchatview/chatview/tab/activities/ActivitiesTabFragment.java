package com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.tab.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.yunxin.activity.adapter.SpaceItemDecoration;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.QueryTabActivityEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.tab.activities.views.ActivityRecyclerView;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.tab.activities.views.RightView;
import com.mivaro.mobile.yunxin.groupchat.grouputils.InterestGroupHidePointUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;

/**
 * Activities tab. A header row of up to four icon activities sits above a vertical list of picture
 * activities, and both live in one RecyclerView through ActivityTabAdapterWrapper.
 */
public class ActivitiesTabFragment extends YunxinBaseFragment {
    public static final String TAB_ACTIVITIES = "tab_activities";

    private QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent mActivityContent;
    private ActivityTabAdapterWrapper mAdapter;
    private ActivityRecyclerView mTabRecyclerView;
    private IconActivityAdapter mIconAdapter;

    private int maxHeight;
    private RightView mRightView;
    private float mScale;
    private OnTabChangeListener mListener;
    private View mIconView;

    private String mGroupId;
    private String mCatalogId;
    private int mGroupType;

    /**
     * This constructor takes the host activity. The no-argument one below is the one the framework
     * uses when it re-creates the fragment.
     */
    @SuppressLint("ValidFragment")
    public ActivitiesTabFragment(SuningBaseActivity that) {
        super(that);
    }

    public ActivitiesTabFragment() {
    }

    @Override
    public String getPagerStatistics() {
        return null;
    }

    @Override
    public String getStatisticsTitle() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.item_group_tab_activities, container, false);

        if (getArguments() != null) {
            mActivityContent = getArguments().getParcelable(TAB_ACTIVITIES);
            mGroupId = getArguments().getString("groupId");
            mCatalogId = getArguments().getString("catalogId");
            mGroupType = getArguments().getInt("groupType");
        }
        // Without content or a host activity, only the empty layout is returned, and the listener
        // never receives a height.
        if (mActivityContent == null || mActivity == null || mActivity.that == null) {
            return rootView;
        }
        initView(rootView);
        // initView must run first, because initItemActivityInfo uses mTabRecyclerView. mScale must
        // be set before both init calls, since both size views from it. Icons come before items
        // because mIconView becomes the list header and mIconAdapter is read in changeTabHeight.
        mScale = getPictureScale(mActivityContent);
        initIconActivityInfo();
        initItemActivityInfo();
        return rootView;
    }

    /**
     * Height-to-width ratio of the first activity image. For example, 600 wide and 300 high gives
     * 0.5. It stays 0 for an empty or null list, a null first item or a zero width, and callers
     * treat 0 as unknown.
     */
    private float getPictureScale(QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent activityContent) {
        float scale = 0;
        if (activityContent.getActivityList() != null && !activityContent.getActivityList().isEmpty()) {
            QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent.ActivityInfo activityInfo = activityContent.getActivityList().get(0);
            if (activityInfo != null) {
                int pictureWidth = activityInfo.getActivityImageWidth();
                int pictureHeight = activityInfo.getActivityImageHeight();
                if (pictureWidth != 0) {
                    scale = pictureHeight * 1.0f / pictureWidth;
                }
            }

        }
        return scale;
    }

    private void initView(View rootView) {
        mRightView = rootView.findViewById(R.id.right_view);
        mTabRecyclerView = rootView.findViewById(R.id.tab_recyclerview);
        //添加一个item全屏回调
        mTabRecyclerView.setOnFullScreenListener(() -> {
            // Only grows when there is more than one real list item; the header is not counted.
            if (mAdapter == null || mTabRecyclerView == null || mAdapter.getRealItemCount() <= 1) {
                return;
            }

            ViewGroup.LayoutParams layoutParams = mTabRecyclerView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mTabRecyclerView.setLayoutParams(layoutParams);
            if (mListener != null) {
                mListener.onTabChange(true);
            }
        });
    }

    private void initIconActivityInfo() {
        // Inflated without a parent because it is handed to the wrapper adapter as a header view.
        mIconView = LayoutInflater.from(mActivity.that).inflate(R.layout.item_group_tab_icon_activities, null);
        RecyclerView recyclerLayout = mIconView.findViewById(R.id.icon_recyclerview);
        LinearLayout recycleParent = mIconView.findViewById(R.id.recycler_parent);
        // 设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity.that);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerLayout.setLayoutManager(layoutManager);
        int count = 0;
        if (mActivityContent.getIconActivityList() != null) {
            count = mActivityContent.getIconActivityList().size();
        }
        // count is the full icon list size, while IconActivityAdapter shows at most four of them.
        int space = ViewUtils.getItemSpace(getActivity(), count, 4, DimenUtils.dip2px(mActivity.that, 50), DimenUtils.dip2px(mActivity.that, 12));
        if (space > 0) {
            recyclerLayout.addItemDecoration(new SpaceItemDecoration(space));
        }

        // 设置适配器
        mIconAdapter = new IconActivityAdapter(mActivity.that, mActivityContent.getIconActivityList());
        mIconAdapter.setOnItemClickListener((position, url) -> {
            if (!TextUtils.isEmpty(url)) {
                BaseModule.homeBtnForward(mActivity.that, url);
            }
            // Clicks are reported only for group type 3. Icon position 0 is reported as 2.
            if (mGroupType == 3) {
                InterestGroupHidePointUtils.activityTabClickHidePoints(position + 2, mGroupId, mCatalogId);
            }
        });
        recyclerLayout.setAdapter(mIconAdapter);

        // The header height follows the activity image ratio when it is known, otherwise a fixed
        // 110/429 ratio. Width is the screen minus 24dp.
        if (mIconAdapter.getItemCount() > 0) {
            int screenWidth = DimenUtils.getScreenWidth(mActivity.that) - DimenUtils.dip2px(mActivity.that, 24);
            if (mScale > 0) {
                YXImageUtils.changeViewHeightByScale(screenWidth, mScale, recycleParent);
            } else {
                // 若没找到与服务端约定的正常图片的高度比例
                YXImageUtils.changeViewHeightByScale(screenWidth, 110.0f / 429.0f, recycleParent);
            }
        }
    }

    private void initItemActivityInfo() {
        ActivityTabAdapter adapter = new ActivityTabAdapter(mActivityContent.getActivityList(), mActivity.that);
        adapter.setOnItemClickListener((position, url) -> {
            if (!TextUtils.isEmpty(url)) {
                BaseModule.homeBtnForward(mActivity.that, url);
            }
            if (mGroupType == 3) {
                // List position 0 is reported as 6. The position is the index in the inner
                // adapter, without the header.
                InterestGroupHidePointUtils.activityTabClickHidePoints(position + 6, mGroupId, mCatalogId);
            }
        });
        // 封装一个Adapter使用多个recycleView
        mAdapter = new ActivityTabAdapterWrapper(adapter);
        // Header view type is 100000.
        mAdapter.addHeaderView(mIconView);

        mTabRecyclerView.setAdapter(mAdapter);
        mTabRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity.that));
        changeTabHeight();
    }

    /**
     * 通过判断一共有多少宫格动态改变控件高度
     */
    private void changeTabHeight() {
        int screenWidth = DimenUtils.getScreenWidth(mActivity.that) - DimenUtils.dip2px(mActivity.that, 24);
        //动态调整recycleView的高度
        int iconCount = mIconAdapter.getItemCount();
        if (iconCount > 0 && mAdapter.getRealItemCount() > 0 && mScale > 0) {
            maxHeight = YXImageUtils.changeViewHeightByScale(screenWidth, mScale, mTabRecyclerView, 2, DimenUtils.dip2px(mActivity.that, 30));
            mRightView.init(mAdapter.getRealItemCount(), true);
        } else if (mAdapter.getRealItemCount() > 0 && mScale > 0) {
            int column = mAdapter.getRealItemCount() > 1 ? 2 : 1;
            boolean flag = mAdapter.getRealItemCount() > 1;
            maxHeight = YXImageUtils.changeViewHeightByScale(screenWidth, mScale, mTabRecyclerView, column, DimenUtils.dip2px(mActivity.that, 30));
            mRightView.init(mAdapter.getRealItemCount(), flag);
        }
        if (mListener != null) {
            mListener.onObtainHeightAndRightView(maxHeight, mRightView);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public interface OnTabChangeListener {
        void onTabChange(boolean isFull);

        void onObtainHeightAndRightView(int height, RightView mRightView);
    }

    /**
     * Must be set before onCreateView, because the height callback is made only from there.
     */
    public void setmListener(OnTabChangeListener listener) {
        this.mListener = listener;
    }
}
