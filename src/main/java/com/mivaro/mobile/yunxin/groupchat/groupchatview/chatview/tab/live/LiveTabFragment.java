package com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.tab.live;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.QueryTabActivityEntity;
import com.mivaro.mobile.yunxin.groupchat.grouputils.InterestGroupHidePointUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;

import text.CommonUtils2;

import java.math.BigDecimal;
import java.util.List;

public class LiveTabFragment extends YunxinBaseFragment {
    private static final String TAG = "LiveTabFragment";


    public static final String TAB_LIVE = "tab_live";
    private ImageView mImageView;
    private ImageView mIvAvatar;
    private RelativeLayout mRvLiveAlpha;
    private TextView mTvName;
    private TextView mTvDesc;
    private TextView mLiveState;
    private TextView mLiveStateInfo;
    private String groupId;
    private String catalogId;
    private String liveLinkUrl;

    public LiveTabFragment() {
    }

    @SuppressLint("ValidFragment")
    public LiveTabFragment(SuningBaseActivity activity) {
        super(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final View mRootView = inflater.inflate(R.layout.item_group_tab_live, container, false);
        mImageView = (ImageView) mRootView.findViewById(R.id.tab_live_pic);
        mRvLiveAlpha = (RelativeLayout) mRootView.findViewById(R.id.tab_live_alpha);
        mIvAvatar = (ImageView) mRootView.findViewById(R.id.live_avatar);
        mTvName = (TextView) mRootView.findViewById(R.id.live_name);
        mTvDesc = (TextView) mRootView.findViewById(R.id.live_desc);
        mLiveState = (TextView) mRootView.findViewById(R.id.live_state);
        mLiveStateInfo = (TextView) mRootView.findViewById(R.id.live_state_info);

        Bundle mBundle = getArguments();
        if (mBundle == null || mActivity == null) {
            return mRootView;
        }

        groupId = getArguments().getString("groupId");
        catalogId = getArguments().getString("catalogId");

        QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent mActivityContent = mBundle.getParcelable(TAB_LIVE);
        if (mActivityContent == null) {
            return mRootView;
        }
        final List<QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent.ActivityInfo> activityList = mActivityContent.getActivityList();
        if (activityList == null || activityList.isEmpty()) {
            return mRootView;
        }
        QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent.ActivityInfo mActivityInfo = activityList.get(0);
        String livePageImageUrl = mActivityInfo.getActivityImage();


        handleLiveInfo(mActivityInfo.getActivityName());//直播信息

        //对图片做处理 宽高比处理
        int mWidth = DimenUtils.getScreenWidth(mActivity) - DimenUtils.dip2px(mActivity, 24);
        int mOriginalWidth = mActivityInfo.getActivityImageWidth();
        int mOriginalHeight = mActivityInfo.getActivityImageHeight();
        //未配置图片宽高时使用默认尺寸
        if (mOriginalWidth == 0 || mOriginalHeight == 0) {
            mOriginalWidth = 702;
            mOriginalHeight = 384;
            mActivityInfo.setActivityImageWidth(mOriginalWidth);
            mActivityInfo.setActivityImageHeight(mOriginalHeight);
        }
        YXImageUtils.changeImageHeightByScale(mWidth, mOriginalWidth, mOriginalHeight, mImageView);

        YXImageUtils.loadImageWithDefault(mActivity, mImageView, livePageImageUrl, R.drawable.default_background_small);

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterestGroupHidePointUtils.liveTabClickHidePoints(2, groupId, catalogId);
                if (!TextUtils.isEmpty(liveLinkUrl)) {
                    BaseModule.homeBtnForward(mActivity.that, liveLinkUrl);
                }
            }
        });
        return mRootView;
    }


    private void handleLiveInfo(String liveId) {

        if (TextUtils.isEmpty(liveId)) {
            SuningLog.e(TAG, "");
            return;
        }
        YXQueryLiveProcessor queryActivityProcessor = new YXQueryLiveProcessor(mActivity.that);
        queryActivityProcessor.post(ConnectionManager.getInstance().getSessionId(), liveId, groupId);
        queryActivityProcessor.setListener(new YXQueryLiveProcessor.OnYXQueryLiveTabListener() {
            @Override
            public void succeed(LiveTabEntity liveTabEntity) {
                if (liveTabEntity == null || liveTabEntity.getActivityLiveInfo() == null) {
                    return;
                }
                liveLinkUrl = liveTabEntity.getActivityLiveInfo().getLinkUrl();
                handleLiveView(liveTabEntity.getActivityLiveInfo());

            }

            @Override
            public void failed(String result) {
                SuningLog.e(TAG, result);


            }
        });
    }


    private void handleLiveView(LiveTabEntity.ActivityLiveInfo entity) {

        mRvLiveAlpha.setVisibility(View.VISIBLE);
        String headPicUrl = entity.getHeadPicUrl();
        if (!TextUtils.isEmpty(headPicUrl)) {
            YXImageUtils.loadImageWithDefault(mActivity, mImageView, headPicUrl, R.drawable.default_background_small);
        }

        YXImageUtils.loadImageWithDefault(mActivity, mIvAvatar, entity.getAnchorHeadPic(), R.drawable.default_background_small);
        mTvName.setText(entity.getNickName());
        mTvDesc.setText(entity.getTitle());

        Rect bounds = new Rect(0, 0, DimenUtils.dip2px(mActivity.that, 11), DimenUtils.dip2px(mActivity.that, 11));
        if (LiveTabEntity.ActivityLiveInfo.LIVE_REPLAY.equals(entity.getOnlineFlag())) {
            mLiveState.setText("");
            Drawable drawable = ContextCompat.getDrawable(mActivity.that, R.drawable.ic_live_replay);
            drawable.setBounds(bounds);
            mLiveState.setCompoundDrawables(drawable, null, null, null);
            if (!TextUtils.isEmpty(entity.getMockCount())) {
                CommonUtils2.setTextConcat(getPersonNumber(entity.getMockCount()), "", mLiveStateInfo);
            }
        } else if (LiveTabEntity.ActivityLiveInfo.LIVE_PRE_1.equals(entity.getOnlineFlag()) || LiveTabEntity.ActivityLiveInfo.LIVE_PRE_2.equals(entity.getOnlineFlag())) {
            mLiveState.setText("");
            Drawable drawable = ContextCompat.getDrawable(mActivity.that, R.drawable.ic_live_play_pre);
            drawable.setBounds(bounds);
            mLiveState.setCompoundDrawables(drawable, null, null, null);
            String date = handleDate(entity.getBeginTime());
            mLiveStateInfo.setText(date);
        } else {
            mLiveState.setText("");
            Drawable drawable = ContextCompat.getDrawable(mActivity.that, R.drawable.ic_on_live);
            drawable.setBounds(bounds);
            mLiveState.setCompoundDrawables(drawable, null, null, null);
            if (!TextUtils.isEmpty(entity.getMockCount())) {
                CommonUtils2.setTextConcat(getPersonNumber(entity.getMockCount()), "", mLiveStateInfo);
            }
        }
    }


    private String handleDate(String date) {
        if (!TextUtils.isEmpty(date)) {
            try {
                return date.substring(date.indexOf('-') + 1, date.lastIndexOf(':')).replace('-', '/');
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    private String getPersonNumber(String mockCount) {
        int mockCountInt = Integer.valueOf(mockCount);
        if (mockCountInt > 10000) {
            BigDecimal bigDecimal = new BigDecimal(mockCountInt / 10000.0f);//看直播人数
            double fifty = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            String value = Math.ceil(fifty * 10) / 10 + "";
            return value;
        }
        return mockCount;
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
