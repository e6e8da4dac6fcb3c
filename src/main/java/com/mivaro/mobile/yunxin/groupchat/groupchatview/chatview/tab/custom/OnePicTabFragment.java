package com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.tab.custom;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.QueryTabActivityEntity;
import com.mivaro.mobile.yunxin.groupchat.grouputils.InterestGroupHidePointUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;

import java.util.List;

/**
 * 显示一张图片Fragment
 *
 */

public class OnePicTabFragment extends YunxinBaseFragment {

    public static final String TAB_ONE_PICTURE = "tab_one_pic";
    private ImageView mImageView;
    private String tabType;
    private String groupId;
    private String catalogId;

    public OnePicTabFragment() {
    }

    @SuppressLint("ValidFragment")
    public OnePicTabFragment(SuningBaseActivity activity) {
        super(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final View mRootView = inflater.inflate(R.layout.item_group_tab_one_pic, container, false);
        mImageView = (ImageView) mRootView.findViewById(R.id.tab_pic);
        Bundle mBundle = getArguments();
        if (mBundle == null || mActivity == null) {
            return mRootView;
        }

        groupId = getArguments().getString("groupId");
        catalogId = getArguments().getString("catalogId");
        tabType = getArguments().getString("tabType");
        QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent mActivityContent = mBundle.getParcelable(TAB_ONE_PICTURE);

        if (mActivityContent == null) {
            return mRootView;
        }
        final List<QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent.ActivityInfo> activityList = mActivityContent.getActivityList();
        if (activityList == null || activityList.isEmpty()) {
            return mRootView;
        }
        QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent.ActivityInfo mActivityInfo = activityList.get(0);
        String imageUrl = mActivityInfo.getActivityImage();
        final String clickUrl = mActivityInfo.getActivityUrl();
        //按屏幕宽度等比调整图片高度
        int mWidth = DimenUtils.getScreenWidth(mActivity) - DimenUtils.dip2px(mActivity, 24);
        int mOriginalWidth = mActivityInfo.getActivityImageWidth();
        int mOriginalHeight = mActivityInfo.getActivityImageHeight();

        YXImageUtils.changeImageHeightByScale(mWidth, mOriginalWidth, mOriginalHeight, mImageView);
        YXImageUtils.loadImageWithDefault(mActivity, mImageView, imageUrl, R.drawable.default_background_small);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(clickUrl)) {
                    BaseModule.homeBtnForward(mActivity.that, clickUrl);
                }
                if ("3".equals(tabType)) {
                    InterestGroupHidePointUtils.custTab1ClickHidePoints(2, groupId, catalogId);
                } else if ("4".equals(tabType)) {
                    InterestGroupHidePointUtils.custTab2ClickHidePoints(2, groupId, catalogId);
                }
            }
        });

        return mRootView;
    }

    @Override
    public String getPagerStatistics() {
        return null;
    }

    @Override
    public String getStatisticsTitle() {
        return null;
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
